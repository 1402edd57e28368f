/*
 * Shows a random lottery draw, started either by tapping the main layout or by a shake reported
 * through the accelerometer listener. The game's shape comes from GetLotSettings as a five-int
 * array: main ball count, main maximum, special-ball flag, special count and special maximum. That
 * array is built from a preset lot_type or from the custom ball_num/ball_max preferences. Each
 * draw runs GenArray, shuffleArray and PickNumbers, writes the values into the ball TextViews,
 * colours them with decide_color and hides everything with SetAllInvisible; it then posts a
 * Runnable whose SetVisibility call shows only the views the settings need. An all-zero settings
 * array marks an invalid game and raises a dialog that leads to SettingsActivity, while horizontal
 * swipes open other activities and the shake listener lives between onResume and onPause.
 */
package com.belvilio.lottery.draw;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.v4.app.NavUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Random;

/**
 * Implementing SwipeInterface lets ActivitySwipeDetector, attached in onResume, call back into the
 * four direction methods below with the view that was swiped.
 */
public class LotteryActivity extends Activity implements	SwipeInterface{
	
	/**
	 * Obtained once in onCreate, then used to register the shake listener in onResume and
	 * unregister it in onPause.
	 */
	private SensorManager mSensorManager;
    /**
     * Created once and reused across resumes; its shake callback is set again on every onResume.
     */
    private ShakeEventListener mSensorListener;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lottery);
		// With false, the defaults from R.xml.preferences are written only if defaults have not
		// been applied before, so values the user changed are kept.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mSensorListener = new ShakeEventListener();
		
	}
	
	/**
	 * Display preferences are applied on every start, so changes made in the settings screen show
	 * up when the user returns here.
	 */
	@Override
	public void onStart() {
		super.onStart();
		full_screen();
		BackgroundColor();
		SetGameImage();
		
		
		ImageView numbers = (ImageView) findViewById(R.id.imageView3_lotto);
		// The numbers header stays hidden until a draw's posted SetVisibility shows it.
		numbers.setVisibility(View.INVISIBLE);
	}

	@Override 
	public void  onPause() {
		 super.onPause();
		 // Hiding every ball on pause means the screen comes back empty until the next tap or
		 // shake.
		 SetAllInvisible();
		 // Pairs with the registration in onResume, so accelerometer events stop while the
		 // activity is not in the foreground.
		 mSensorManager.unregisterListener(mSensorListener);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// PressToSee reads preferences now and captures them in its click listener, so a fresh
		// listener is installed on each resume to pick up settings changed elsewhere.
		PressToSee();
		
		ActivitySwipeDetector swipe = new ActivitySwipeDetector(this); 

		LinearLayout swipe_layout =  (LinearLayout) findViewById(R.id.Layout_lot);
		
		// The same layout also gets the click listener installed by PressToSee above.
		swipe_layout.setOnTouchListener(swipe);
		
		// Listens on the default accelerometer at the UI delay rate; each reported shake runs
		// PressToSee_shake, which draws at once instead of waiting for a tap.
		mSensorManager.registerListener(mSensorListener, mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),SensorManager.SENSOR_DELAY_UI);
		mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {	
			
			@Override
			public void onShake() {
				PressToSee_shake();
				
			}
		});
		
	}
	
	@Override 
	public void left2right(View v){
		// Only swipes on the lottery layout navigate. FLAG_ACTIVITY_CLEAR_TOP brings back an
		// existing MainActivity in the task and closes the activities above it, so no new copy is
		// stacked.
		switch(v.getId()){  
        case R.id.Layout_lot: 
        	Intent intent = new Intent (this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	startActivity(intent);
        	break;
        }
	}
	
	@Override 
	public void right2left(View v){ 
		// A right-to-left swipe opens DiceActivity with the same clear-top behaviour.
		switch(v.getId()){  
        case R.id.Layout_lot: 
    		Intent intent = new Intent (this, DiceActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        	startActivity(intent);
        	break;
            }
	}
	
	/**
	 * Vertical swipes are accepted but do nothing.
	 */
	@Override 
	public void top2bottom(View v){
	}
	
	@Override 
	public void bottom2top(View v){ 
	}

	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_lottery, menu);
		return true;
	}

	/**
	 * Returns true for the two handled items; any other id goes to the superclass, and its result
	 * is returned.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean selected = true;
		switch (item.getItemId()){
		case android.R.id.home:
			// Goes up to the parent activity declared for this one, within the current task.
			NavUtils.navigateUpFromSameTask(this);
			break;
		case R.id.menu_settings:
			Intent settings_screen = new Intent(this, SettingsActivity.class);
			startActivity(settings_screen);
			break;
		default: selected = super.onOptionsItemSelected(item);	
		
		}
		return selected;
	}
	
	/**
	 * In-place Fisher–Yates shuffle, which returns the same array it was given. For each i from
	 * the end down to 0, slot i is swapped with a random slot in 0..i, so every ordering is
	 * equally likely; at i = 0 the swap is with itself. An empty array is returned unchanged.
	 */
	public static int[] shuffleArray(int[] array){
        Random rnd = new Random();
        for (int i = array.length - 1; i >= 0; i--){
            int index = rnd.nextInt(i + 1);
            // Simple swap
            int temp = array[index];
            array[index] = array[i];
            array[i] = temp;
        }
        return array;
    }
	
	
    
    /**
     * Builds the pool 1..len in order. For example, len 5 gives {1,2,3,4,5} and len 0 gives an
     * empty array.
     */
    public static int[] GenArray (int len){
    	
    	int[] array = new int[len];
    	
    	for (int i=0;i<array.length;i++){
    		array[i]=i+1;
    		
    	}
    	return array;
    }
    
    /**
     * Takes ball_nr consecutive entries from an already shuffled pool, so the values are distinct
     * because the pool holds no duplicates. The start of the window is random, and sort set to
     * true returns the picks in ascending order.
     */
    public static int[] PickNumbers (int ball_nr, int[] array, Boolean sort){
    
    	int[] picked=new int [ball_nr];
    	
    	Random rn= new Random();
    	// Worked example: a pool of 56 and ball_nr 5 give nextInt in 0..55, minus 5, so -5..50.
    	// Negative starts are clamped to 0 below, and the highest start, 50, reads slots 50..54.
    	int index=rn.nextInt(array.length)-(ball_nr);
    	
    	if (index < 0) index = 0;
    	
    	for (int i=0;i<ball_nr;i++) {
    		picked[i]=array[i+index];
    	}
    	
    	if (sort == true) Arrays.sort(picked);
    	return picked;
    			
    }
    
    /**
     * Installs the tap handler that performs a draw on the lottery layout. Preferences and game
     * settings are read once here rather than on each tap.
     */
    public void  PressToSee(){
    	
    	 SharedPreferences lotto_setting = PreferenceManager.getDefaultSharedPreferences(this);
    	 // Both flags are captured by the click listener, so they stay fixed until the next
    	 // onResume calls this method again.
    	 final Boolean isvibrate = lotto_setting.getBoolean("vibrate", true);
    	 final Boolean is_sort = lotto_setting.getBoolean("sort_numbers", false);
    	
    	 TextView textView=(TextView) findViewById(R.id.textView7);
    	
    	final Vibrator vb;  

		vb=(Vibrator)getSystemService(VIBRATOR_SERVICE);  
		
				
		final	TextView bila1=(TextView) findViewById(R.id.textView1);
		final	TextView bila2=(TextView) findViewById(R.id.textView2);
		final	TextView bila3=(TextView) findViewById(R.id.textView3);
		final	TextView bila4=(TextView) findViewById(R.id.textView4);
		final	TextView bila5=(TextView) findViewById(R.id.textView5);
		final	TextView bila6=(TextView) findViewById(R.id.textView6);
		final	TextView bilas1=(TextView) findViewById(R.id.TextView01);
		final	TextView bilas2=(TextView) findViewById(R.id.TextView02);
			
		// Resets the text colour of every ball and of textView7 to black before any draw.
		bila1.setTextColor(Color.BLACK);
		bila2.setTextColor(Color.BLACK);
		bila3.setTextColor(Color.BLACK);
		bila4.setTextColor(Color.BLACK);
		bila5.setTextColor(Color.BLACK);
		bila6.setTextColor(Color.BLACK);
		bilas1.setTextColor(Color.BLACK);
		bilas2.setTextColor(Color.BLACK);
		textView.setTextColor(Color.BLACK);
		
		final ImageView snumbers = (ImageView) findViewById(R.id.imageView_lotto_sn);	
		
		// Captured once for the listener, whereas SetVisibility reads the preferences again each
		// time it runs.
		final int[] settings=GetLotSettings();
		
		// Created on the UI thread, so posted work runs on the main looper after the click handler
		// returns, once all text and colours below are set.
		final Handler mHandler = new Handler();
		final Runnable codeToRun = new Runnable() {
		  @Override
		  public void run() {
			try {
				 // Sleeping 100 ms on the UI thread keeps the balls hidden briefly before
				 // SetVisibility shows them again.
				 Thread.sleep(100);
					SetVisibility();
					} catch (InterruptedException e) {}
		  }
		};
		
		LinearLayout layout = (LinearLayout) findViewById(R.id.Layout_lot);
		layout.setOnClickListener(new View.OnClickListener()  {
			
	    	
			@Override
		
			public void onClick(View v) {
						
				int[] picked;
				int[] euroballs;
			
				// An all-zero array, from invalid custom settings or an unrecognised lot_type,
				// shows the settings dialog instead of drawing; SetVisibility then leaves only
				// textView7 visible.
				if (settings[0] == 0) {
					alert();
					SetAllInvisible();
					mHandler.post(codeToRun);
				}
				else {
					// Every preset with settings[2] == 1 has five main balls, so exactly five main
					// slots are filled; settings[3] is the special-ball count, one or two, drawn
					// from 1..settings[4].
					if (settings[2]==1) {
						picked=(PickNumbers (settings[0],shuffleArray(GenArray(settings[1])),is_sort));//main numbers
						euroballs=(PickNumbers (settings[3],shuffleArray(GenArray(settings[4])),is_sort)); //special numbers
						
					
						// The order is hide, fill, then post, so the balls change while hidden and
						// reappear together through SetVisibility.
						SetAllInvisible();
					
						bila1.setText(String.valueOf(picked[0]));
						bila2.setText(String.valueOf(picked[1]));
						bila3.setText(String.valueOf(picked[2]));
						bila4.setText(String.valueOf(picked[3]));
						bila5.setText(String.valueOf(picked[4]));
						decide_color(picked[0],bila1);	
						decide_color(picked[1],bila2);
						decide_color(picked[2],bila3);
						decide_color(picked[3],bila4);
						decide_color(picked[4],bila5);
					
						
						bilas1.setText(String.valueOf(euroballs[0]));
						decide_color(euroballs[0],bilas1);
					
											
					    // Single special-ball header, replaced below by the two-ball header when
					    // settings[3] is 2.
					    snumbers.setImageDrawable(getResources().getDrawable(R.drawable.special_number_bt_black));
						mHandler.post(codeToRun);
							
						// With two special balls the views are hidden again and a second reveal is
						// posted. Both posted runs call SetVisibility, which shows bilas2 because
						// settings[3] is 2.
						if (settings[3]==2) {
							SetAllInvisible();
						
						    bilas2.setText(String.valueOf(euroballs[1]));
						    decide_color(euroballs[1],bilas2);
		
						    snumbers.setImageDrawable(getResources().getDrawable(R.drawable.special_numbers_bt_black));
						    mHandler.post(codeToRun);
						
						}
					}
					else{ 
						// For plain games picked.length equals settings[0]. GetLotSettings limits
						// that to 1..6 for custom games and sets it to 6 for preset 4, so one of
						// the cases below matches.
						picked=(PickNumbers (settings[0],shuffleArray(GenArray(settings[1])),is_sort));
							
						switch (picked.length){
						
							case 1:
								SetAllInvisible();
							
								bila1.setText(String.valueOf(picked[0]));
							
								decide_color(picked[0],bila1);	
						
								mHandler.post(codeToRun);
							
									break;
					
							case 2: 
								SetAllInvisible();
							
								bila1.setText(String.valueOf(picked[0]));
								bila2.setText(String.valueOf(picked[1]));
						
								decide_color(picked[0],bila1);	
								decide_color(picked[1],bila2);
									
								mHandler.post(codeToRun);
							
								break;
							
							case 3: 
								SetAllInvisible();
							
								bila1.setText(String.valueOf(picked[0]));
								bila2.setText(String.valueOf(picked[1]));
								bila3.setText(String.valueOf(picked[2]));
							
								decide_color(picked[0],bila1);	
								decide_color(picked[1],bila2);
								decide_color(picked[2],bila3);
							
								mHandler.post(codeToRun);
							
								break;
							case 4:
								SetAllInvisible();
							
								bila1.setText(String.valueOf(picked[0]));
								bila2.setText(String.valueOf(picked[1]));
								bila3.setText(String.valueOf(picked[2]));
								bila4.setText(String.valueOf(picked[3]));
							
								decide_color(picked[0],bila1);	
								decide_color(picked[1],bila2);
								decide_color(picked[2],bila3);
								decide_color(picked[3],bila4);
							
								mHandler.post(codeToRun);
							
								break;
								
							case 5: 
								SetAllInvisible();
										
								bila1.setText(String.valueOf(picked[0]));
								bila2.setText(String.valueOf(picked[1]));
								bila3.setText(String.valueOf(picked[2]));
								bila4.setText(String.valueOf(picked[3]));
								bila5.setText(String.valueOf(picked[4]));	
						
								decide_color(picked[0],bila1);	
								decide_color(picked[1],bila2);
								decide_color(picked[2],bila3);
								decide_color(picked[3],bila4);
								decide_color(picked[4],bila5);
							
								mHandler.post(codeToRun);
				
								break;
							case 6: 
									
								SetAllInvisible();
							
								bila1.setText(String.valueOf(picked[0]));
								bila2.setText(String.valueOf(picked[1]));
								bila3.setText(String.valueOf(picked[2]));
								bila4.setText(String.valueOf(picked[3]));
								bila5.setText(String.valueOf(picked[4]));
								bila6.setText(String.valueOf(picked[5]));
	
								decide_color(picked[0],bila1);	
								decide_color(picked[1],bila2);
								decide_color(picked[2],bila3);
								decide_color(picked[3],bila4);
								decide_color(picked[4],bila5);
								decide_color(picked[5],bila6);
							
								mHandler.post(codeToRun);							
							
								break;
							default: 
								break;
						}
					}
				}	
				// Vibrates for 100 ms on every tap when the vibrate preference is on, which is the
				// default, including the invalid-settings path.
				if (isvibrate)vb.vibrate(100);
			}
		});
		
		 	
    } 
    /**
     * Does one draw right away for a shake, with the same steps as the tap listener in PressToSee.
     * It reads vibrate, sort_numbers and the game settings fresh on each call. Changes to the draw
     * or display rules have to be made in both places to keep taps and shakes consistent.
     */
    public void  PressToSee_shake(){
    	
    	
    	SharedPreferences lotto_setting = PreferenceManager.getDefaultSharedPreferences(this);
    	Boolean isvibrate = lotto_setting.getBoolean("vibrate", true);
    	Boolean is_sort = lotto_setting.getBoolean("sort_numbers", false);
   		
    	TextView textView=(TextView) findViewById(R.id.textView7);
    	
    	int[] picked;
    	int[] euroballs;
    	
    	Vibrator vb;  

		vb=(Vibrator)getSystemService(VIBRATOR_SERVICE);  
		
				
		TextView bila1=(TextView) findViewById(R.id.textView1);
		TextView bila2=(TextView) findViewById(R.id.textView2);
		TextView bila3=(TextView) findViewById(R.id.textView3);
		TextView bila4=(TextView) findViewById(R.id.textView4);
		TextView bila5=(TextView) findViewById(R.id.textView5);
		TextView bila6=(TextView) findViewById(R.id.textView6);
		TextView bilas1=(TextView) findViewById(R.id.TextView01);
		TextView bilas2=(TextView) findViewById(R.id.TextView02);
		
		final ImageView snumbers = (ImageView) findViewById(R.id.imageView_lotto_sn);	
		
		bila1.setTextColor(Color.BLACK);
		bila6.setTextColor(Color.BLACK);
		bila2.setTextColor(Color.BLACK);
		bila3.setTextColor(Color.BLACK);
		bila4.setTextColor(Color.BLACK);
		bila5.setTextColor(Color.BLACK);
		bilas1.setTextColor(Color.BLACK);
		bilas2.setTextColor(Color.BLACK);
		textView.setTextColor(Color.BLACK);
		
		final int[] settings=GetLotSettings();
		
		// A new Handler is made on each shake; the posted reveal still runs on the main looper
		// after this method returns.
		final Handler mHandler = new Handler();
		final Runnable codeToRun = new Runnable() {
		  @Override
		  public void run() {
			try {
				 Thread.sleep(100);
				 SetVisibility();
					} catch (InterruptedException e) {}
		  }
		};
		// Same invalid-settings path as the tap handler: the dialog, and afterwards only
		// textView7.
		if (settings[0] == 0) {
			alert();
			SetAllInvisible();
			mHandler.post(codeToRun);
		}
		else {
			// Special-ball games fill five main slots and one or two special slots, as in the tap
			// handler.
			if (settings[2]==1) {
				picked=(PickNumbers (settings[0],shuffleArray(GenArray(settings[1])),is_sort));//main numbers
				euroballs=(PickNumbers (settings[3],shuffleArray(GenArray(settings[4])),is_sort)); //special numbers
				
							
				SetAllInvisible();
			
				bila1.setText(String.valueOf(picked[0]));
				bila2.setText(String.valueOf(picked[1]));
				bila3.setText(String.valueOf(picked[2]));
				bila4.setText(String.valueOf(picked[3]));
				bila5.setText(String.valueOf(picked[4]));
				decide_color(picked[0],bila1);	
				decide_color(picked[1],bila2);
				decide_color(picked[2],bila3);
				decide_color(picked[3],bila4);
				decide_color(picked[4],bila5);
			
				
				bilas1.setText(String.valueOf(euroballs[0]));
				decide_color(euroballs[0],bilas1);
			
									
			    snumbers.setImageDrawable(getResources().getDrawable(R.drawable.special_number_bt_black));
				mHandler.post(codeToRun);
				
				if (settings[3]==2) {
				SetAllInvisible();
			
				    bilas2.setText(String.valueOf(euroballs[1]));
				    decide_color(euroballs[1],bilas2);

				    snumbers.setImageDrawable(getResources().getDrawable(R.drawable.special_numbers_bt_black));
				    mHandler.post(codeToRun);
				
				}
			}	
			else{
				picked=(PickNumbers (settings[0],shuffleArray(GenArray(settings[1])),is_sort));
				// One case for each main-ball count from 1 to 6 that GetLotSettings can produce
				// for plain games.
				switch (picked.length){
				
				case 1: 
					SetAllInvisible();

				    bila1.setText(String.valueOf(picked[0]));
					
					decide_color(picked[0],bila1);	
			
					mHandler.post(codeToRun);
					
					break;
				
				case 2: 
					SetAllInvisible();
				
					bila1.setText(String.valueOf(picked[0]));
					bila2.setText(String.valueOf(picked[1]));
			
					decide_color(picked[0],bila1);	
					decide_color(picked[1],bila2);
						
					mHandler.post(codeToRun);
				
					break;
					
				case 3: 
					SetAllInvisible();
			
					bila1.setText(String.valueOf(picked[0]));
					bila2.setText(String.valueOf(picked[1]));
					bila3.setText(String.valueOf(picked[2]));
				
					decide_color(picked[0],bila1);	
					decide_color(picked[1],bila2);
					decide_color(picked[2],bila3);
				
					mHandler.post(codeToRun);
				
					break;
				case 4:
					SetAllInvisible();
				
					bila1.setText(String.valueOf(picked[0]));
					bila2.setText(String.valueOf(picked[1]));
					bila3.setText(String.valueOf(picked[2]));
					bila4.setText(String.valueOf(picked[3]));
				
					decide_color(picked[0],bila1);	
					decide_color(picked[1],bila2);
					decide_color(picked[2],bila3);
					decide_color(picked[3],bila4);
				
					mHandler.post(codeToRun);
				
					break;
					
				case 5: 
					SetAllInvisible();
							
					bila1.setText(String.valueOf(picked[0]));
					bila2.setText(String.valueOf(picked[1]));
					bila3.setText(String.valueOf(picked[2]));
					bila4.setText(String.valueOf(picked[3]));
					bila5.setText(String.valueOf(picked[4]));	

					decide_color(picked[0],bila1);	
					decide_color(picked[1],bila2);
					decide_color(picked[2],bila3);
					decide_color(picked[3],bila4);
					decide_color(picked[4],bila5);
				
					mHandler.post(codeToRun);

								
								
					break;
				case 6: 
						
					SetAllInvisible();

					bila1.setText(String.valueOf(picked[0]));
					bila2.setText(String.valueOf(picked[1]));
					bila3.setText(String.valueOf(picked[2]));
					bila4.setText(String.valueOf(picked[3]));
					bila5.setText(String.valueOf(picked[4]));
					bila6.setText(String.valueOf(picked[5]));

					decide_color(picked[0],bila1);	
					decide_color(picked[1],bila2);
					decide_color(picked[2],bila3);
					decide_color(picked[3],bila4);
					decide_color(picked[4],bila5);
					decide_color(picked[5],bila6);
					mHandler.post(codeToRun);
							
								
					break;
				
				default: break;
				}
			}	
		}
		
		// The 100 ms vibration also runs after the dialog path when the preference is on.
		if (isvibrate) vb.vibrate(100);	
    	
    } 

	/**
	 * Returns true only when Integer.parseInt accepts the whole string. For example, "12" and "-3"
	 * give true, while "1.5", "" and null give false, because any exception is swallowed.
	 */
	public boolean isInteger( String input ) {
		boolean ok = false;  
		try{  
    
		Integer.parseInt(input);
		ok = true;
			}
		catch(Exception e) {
		}
			return ok;
			}
	
	/**
	 * Adds or clears the window's fullscreen flag from the full_screen preference, which defaults
	 * to off. It is called from onStart, so a changed setting applies when the activity comes back
	 * into view.
	 */
	public void full_screen(){
		
		Boolean full;
		
		SharedPreferences full_screen = PreferenceManager.getDefaultSharedPreferences(this); 
		full = full_screen.getBoolean("full_screen", false);
			 
		if (full==false){
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);			
		}
		else{
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
	
	/**
	 * Maps the bckgnd_color preference to one of five background drawables. The stored string must
	 * parse as an integer, and values outside 1..5 leave the layout's current background.
	 */
	public void BackgroundColor() {
		
		String b_color2;
		
		SharedPreferences b_colr = PreferenceManager.getDefaultSharedPreferences(this); 
		b_color2 = b_colr.getString("bckgnd_color", "");
		
		View mlayout1 = findViewById(R.id.Layout_lot);
		
		int num=Integer.parseInt(b_color2);
		
		switch(num){
		
		case 1:
			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bricks_background));
			break;
		case 2:
			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wood_v2));
			break;
		case 3:
			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebackground));
			break;
		case 4:
			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_blue_bg));
			break;  
		case 5:
			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_back));
			break; 
		default: break;
		}
	}
	
	/**
	 * Custom games always show the custom-game image. Otherwise lot_type 1..4 picks a logo, and
	 * any other number keeps the image from the layout.
	 */
	public void SetGameImage(){
		
		SharedPreferences LotSettings = PreferenceManager.getDefaultSharedPreferences(this); 
		final Boolean is_custom = LotSettings.getBoolean("is_custom", false);
		
		ImageView game_logo= (ImageView) findViewById(R.id.imageView2_lotto);
		
		if (is_custom==false) {
		
			String game_type;
		
			game_type = LotSettings.getString("lot_type", "1");
		
			switch(Integer.parseInt(game_type)){
			case 1:
				game_logo.setImageDrawable(getResources().getDrawable(R.drawable.megamillions_logo));
				break;
			case 2:
				game_logo.setImageDrawable(getResources().getDrawable(R.drawable.powerball_logo));
				break;
			case 3:
				game_logo.setImageDrawable(getResources().getDrawable(R.drawable.euromillions_logo));
				break;
			case 4:
				game_logo.setImageDrawable(getResources().getDrawable(R.drawable.romania_logo));
				break;
			default: break;
			}
		}
		else { 
			game_logo.setImageDrawable(getResources().getDrawable(R.drawable.custom_game_bt_black));
		}
		
	}
	
	/**
	 * Returns {main count, main maximum, special flag, special count, special maximum}. For
	 * example, lot_type "1" gives {5,56,1,1,46} and "3" gives {5,50,1,2,11}. Indices the chosen
	 * branch does not set stay 0, and an all-zero result means no valid game; the draw handlers
	 * and SetVisibility test that through index 0.
	 */
	public int[] GetLotSettings(){
		
		
		SharedPreferences LotSettings = PreferenceManager.getDefaultSharedPreferences(this);
		final Boolean is_custom = LotSettings.getBoolean("is_custom", false);
	
		int[] game = new int[5];
		
		if (is_custom==false){
			String game_type;
			game_type = LotSettings.getString("lot_type", "1");
			switch(Integer.parseInt(game_type)){
			
			
			case 1: 
				game[0]=5;
				game[1]=56;
				game[2]=1;
				game[3]=1;
				game[4]=46;
				break;
			
			case 2:
				game[0]=5;
				game[1]=59;
				game[2]=1;
				game[3]=1;
				game[4]=39;
				break;
			
			case 3: 
				game[0]=5;
				game[1]=50;
				game[2]=1;
				game[3]=2;
				game[4]=11;
				break;
			// Preset 4 leaves indices 2..4 at zero, so it runs as a plain game of six numbers from
			// 1..49.
			case 4:
				game[0]=6;
				game[1]=49;
				break;
			default: break;
			
			}
		}
		else{ 
			
			String ball_num, ball_max;
		
			// Custom values are stored as strings; when a key is absent the defaults are 1 ball
			// with a maximum of 59.
			ball_num = LotSettings.getString("ball_num", "1");
			ball_max = LotSettings.getString("ball_max", "59");
			
			// A non-numeric value in either field also gives all zeros, which the callers treat as
			// invalid.
			if (isInteger(ball_num)==true && isInteger(ball_max)==true)
			{
				// Worked example: "6" and "49" give {6,49,0,0,0}. "7" with "49" fails the
				// more-than-six check, and "5" with "5" fails because the count must be below the
				// maximum, so both give all zeros.
				game[0]=Integer.parseInt(ball_num);
				game[1]=Integer.parseInt(ball_max);
			
				// invalid custom settings are reported as all zeros
				if (game[0]>=game[1]||game[0]>6||game[1]>99||game[0]<1||game[1]<1) game= new int [5];
			
				}
			else 
				{game= new int [5];
			}
		}
		return game;
	
	}
	
	/**
	 * Picks the ball background by decade of the number: 1–9 blue, 10–19 orange, 20–29 yellow,
	 * 30–39 red, 40–49 green, 50–59 black, 60–69 light blue, 70–79 and 90–99 grey, 80–89 pink. For
	 * example, 37 falls in 30..39 and gets the red ball. Numbers outside 1..99 keep the current
	 * background.
	 */
	public void decide_color(int number, View v){
		if ((1<=number) && (number<10))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_bila100px));
		if ((10<=number) && (number<20))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.orange_bila100px));
		if ((20<=number) && (number<30))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_bila100px));	
		if ((30<=number) && (number<40))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.red_bila100px));
		if ((40<=number) && (number<50))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.green_bila100px));
		if ((50<=number) && (number<60))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.black_bila100px));
		if ((60<=number) && (number<70))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.light_blue_bila100px));
		if ((70<=number) && (number<80))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_bila100px));
		if ((80<=number) && (number<90))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_bila100px));
		if ((90<=number) && (number<100))
			v.setBackgroundDrawable(getResources().getDrawable(R.drawable.grey_bila100px));
		
	}
	
	/**
	 * Shows exactly the views the current settings need after a draw, and hides the rest. It reads
	 * the settings again when it runs, so it follows the preferences at display time.
	 */
	public void SetVisibility(){
		
		int[] settings=GetLotSettings();
		
		TextView bila1=(TextView) findViewById(R.id.textView1);
		TextView bila2=(TextView) findViewById(R.id.textView2);
		TextView bila3=(TextView) findViewById(R.id.textView3);
		TextView bila4=(TextView) findViewById(R.id.textView4);
		TextView bila5=(TextView) findViewById(R.id.textView5);
		TextView bila6=(TextView) findViewById(R.id.textView6);
		TextView bilas1=(TextView) findViewById(R.id.TextView01);
		TextView bilas2=(TextView) findViewById(R.id.TextView02);
		
		ImageView numbers = (ImageView) findViewById(R.id.imageView3_lotto);
		ImageView snumbers = (ImageView) findViewById(R.id.imageView_lotto_sn);
		TextView textView=(TextView) findViewById(R.id.textView7);
				
		// Invalid game: only textView7 is shown, and every ball and header is hidden.
		if (settings[0] ==0 ) {
			textView.setVisibility(View.VISIBLE);
			bila1.setVisibility(View.INVISIBLE);
			bila2.setVisibility(View.INVISIBLE);
			bila3.setVisibility(View.INVISIBLE);
			bila4.setVisibility(View.INVISIBLE);
			bila5.setVisibility(View.INVISIBLE);
			bila6.setVisibility(View.INVISIBLE);
			bilas1.setVisibility(View.INVISIBLE);
			bilas2.setVisibility(View.INVISIBLE);
			numbers.setVisibility(View.INVISIBLE);
			snumbers.setVisibility(View.INVISIBLE);
		}
		else{
			// Special-ball game: five main balls, the first special ball and its header are shown,
			// and bilas2 appears only when settings[3] is 2.
			if (settings[2]==1){
				textView.setVisibility(View.INVISIBLE);
				numbers.setVisibility(View.VISIBLE);
				bila1.setVisibility(View.VISIBLE);
				bila2.setVisibility(View.VISIBLE);
				bila3.setVisibility(View.VISIBLE);
				bila4.setVisibility(View.VISIBLE);
				bila5.setVisibility(View.VISIBLE);
				bila6.setVisibility(View.INVISIBLE);
				bilas1.setVisibility(View.VISIBLE);
				bilas2.setVisibility(View.INVISIBLE);
				snumbers.setVisibility(View.VISIBLE);
				if (settings[3]==2) {
					bilas2.setVisibility(View.VISIBLE);
					snumbers.setVisibility(View.VISIBLE);
				}
					
			}
			else {
				textView.setVisibility(View.INVISIBLE);
				bilas1.setVisibility(View.INVISIBLE);
				bilas2.setVisibility(View.INVISIBLE);
				numbers.setVisibility(View.VISIBLE);
				snumbers.setVisibility(View.INVISIBLE);
				// Plain game: balls 1..N are shown and the rest are hidden, where N is
				// settings[0]; for example, N = 3 shows textView1–3 and hides textView4–6.
				switch (settings[0]){
				case 1:
					bila1.setVisibility(View.VISIBLE);
					bila2.setVisibility(View.INVISIBLE);
					bila3.setVisibility(View.INVISIBLE);
					bila4.setVisibility(View.INVISIBLE);
					bila5.setVisibility(View.INVISIBLE);
					bila6.setVisibility(View.INVISIBLE);
					break;
				case 2:
					bila1.setVisibility(View.VISIBLE);
					bila2.setVisibility(View.VISIBLE);
					bila3.setVisibility(View.INVISIBLE);
					bila4.setVisibility(View.INVISIBLE);
					bila5.setVisibility(View.INVISIBLE);
					bila6.setVisibility(View.INVISIBLE);
					break;
				case 3:
					bila1.setVisibility(View.VISIBLE);
					bila2.setVisibility(View.VISIBLE);
					bila3.setVisibility(View.VISIBLE);
					bila4.setVisibility(View.INVISIBLE);
					bila5.setVisibility(View.INVISIBLE);
					bila6.setVisibility(View.INVISIBLE);
					break;
				case 4:
					bila1.setVisibility(View.VISIBLE);
					bila2.setVisibility(View.VISIBLE);
					bila3.setVisibility(View.VISIBLE);
					bila4.setVisibility(View.VISIBLE);
					bila5.setVisibility(View.INVISIBLE);
					bila6.setVisibility(View.INVISIBLE);
					break;
				case 5:
					bila1.setVisibility(View.VISIBLE);
					bila2.setVisibility(View.VISIBLE);
					bila3.setVisibility(View.VISIBLE);
					bila4.setVisibility(View.VISIBLE);
					bila5.setVisibility(View.VISIBLE);
					bila6.setVisibility(View.INVISIBLE);
					break;
				case 6:
					bila1.setVisibility(View.VISIBLE);
					bila2.setVisibility(View.VISIBLE);
					bila3.setVisibility(View.VISIBLE);
					bila4.setVisibility(View.VISIBLE);
					bila5.setVisibility(View.VISIBLE);
					bila6.setVisibility(View.VISIBLE);
					break;
				default:break;
				}
			}	
		}	
	}
	
	/**
	 * Hides every ball, both headers and textView7. Each draw calls it before filling in new
	 * values, and onPause calls it to clear the screen.
	 */
	public void SetAllInvisible (){
		
		TextView bila1=(TextView) findViewById(R.id.textView1);
		TextView bila2=(TextView) findViewById(R.id.textView2);
		TextView bila3=(TextView) findViewById(R.id.textView3);
		TextView bila4=(TextView) findViewById(R.id.textView4);
		TextView bila5=(TextView) findViewById(R.id.textView5);
		TextView bila6=(TextView) findViewById(R.id.textView6);
		TextView bilas1=(TextView) findViewById(R.id.TextView01);
		TextView bilas2=(TextView) findViewById(R.id.TextView02);
		
		ImageView numbers = (ImageView) findViewById(R.id.imageView3_lotto);
		ImageView snumbers = (ImageView) findViewById(R.id.imageView_lotto_sn);
		TextView textView=(TextView) findViewById(R.id.textView7);
		
				textView.setVisibility(View.INVISIBLE);
				bila1.setVisibility(View.INVISIBLE);
				bila2.setVisibility(View.INVISIBLE);
				bila3.setVisibility(View.INVISIBLE);
				bila4.setVisibility(View.INVISIBLE);
				bila5.setVisibility(View.INVISIBLE);
				bila6.setVisibility(View.INVISIBLE);
				bilas1.setVisibility(View.INVISIBLE);
				bilas2.setVisibility(View.INVISIBLE);
				numbers.setVisibility(View.INVISIBLE);
				snumbers.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shown when the game settings are invalid. Its single neutral button opens the settings
	 * screen so the user can fix the game.
	 */
	private void alert() {
		
		new AlertDialog.Builder(this)
		  .setTitle(R.string.alert_title)
		  .setMessage(R.string.alert_body)
	          .setNeutralButton(R.string.alert_button, new DialogInterface.OnClickListener() {
	          public void onClick(DialogInterface dialog, int id) {
	            StartSettings();
	          }
	        })
	      .show();
		
	}
	
	/**
	 * Opens SettingsActivity on top of this activity without clear-top flags, so Back returns
	 * here, and onStart and onResume then reapply the changed preferences.
	 */
	public void StartSettings(){
		
		Intent settings_screen= new Intent(this, SettingsActivity.class);
      	startActivity(settings_screen);
		
	}

}
