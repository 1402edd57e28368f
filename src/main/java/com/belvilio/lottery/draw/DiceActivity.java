/*
 * Shows a dice roller where a tap on LinearLayout1 or a device shake rolls one to six dice. Each
 * die face is drawn in the color set set by the dice_color preference, and only as many die views
 * as dice_number asks for are shown. onCreate builds the sensor manager and shake listener once.
 * onResume installs the tap handler through DiceThrow, the swipe detector and the shake callback,
 * and onPause hides every die and the label and unregisters the sensor listener. onStart applies
 * the full-screen and background preferences and shows the prompt label; swiping left to right
 * opens LotteryActivity and right to left opens CoinActivity.
 */
package com.belvilio.lottery.draw;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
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

import java.util.Random;

/**
 * Only left2right and right2left react; the two vertical swipe callbacks are empty.
 */
public class DiceActivity extends Activity implements SwipeInterface{
	
	/** Shake settings */
	private ShakeEventListener mSensorListener;
	/**
	 * Obtained in onCreate; the shake listener is registered with it in onResume and unregistered
	 * in onPause, so it gets readings only while the activity is resumed.
	 */
	private SensorManager mSensorManager;
	
	@Override
	public void onCreate( Bundle savedInstanceState )
	{       	
	
		super.onCreate( savedInstanceState );
		setContentView( R.layout.activity_dice );
		
		// Writes preference defaults unless this has run before, keeping user choices; the
		// parseInt calls on dice_number, dice_color and bckgnd_color need a stored value, since
		// their empty-string fallback does not parse.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
		/** Shake settings */
  	    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            
  	    mSensorListener = new ShakeEventListener();
  	    
        // onStart runs after onCreate and shows this label again with the prompt image.
        ImageView dice = (ImageView) findViewById( R.id.imageView_dice_3);	
    	dice.setVisibility(View.INVISIBLE);
        
        
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_dice, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
	    switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            NavUtils.navigateUpFromSameTask(this);
	            return true;
	            
	        case R.id.menu_settings:
	            Intent intent = new Intent (this, SettingsActivity.class);
		        startActivity (intent);
		        return true;
	        
	    }
	    return super.onOptionsItemSelected(item);
	}
	
    @Override
    public void onStart(){
      super.onStart();
      	
       // Run on every start, so changes made in SettingsActivity apply when the user comes back
       // here.
       full_screen();  
       BackgroundColor();
       
       ImageView text_dice= (ImageView) findViewById( R.id. imageView_dice_3);	
   	
    	text_dice.setVisibility(View.VISIBLE);
        text_dice.setImageDrawable(getResources().getDrawable(R.drawable.roll_the_dice));
    	
        
      } 

    @Override
    public void onPause() 
     {
    	super.onPause();
        // All six die views and the label are hidden on pause; the dice appear again only after a
        // roll calls set_view_visibility.
        ImageView dice1= (ImageView) findViewById( R.id. imageView2 );
        ImageView dice2= (ImageView) findViewById( R.id. imageView3);	
    	ImageView dice3= (ImageView) findViewById( R.id. imageView4);
        ImageView dice4= (ImageView) findViewById( R.id. imageView5);	
    	ImageView dice5= (ImageView) findViewById( R.id. imageView6);	
    	ImageView dice6= (ImageView) findViewById( R.id. imageView7);
        ImageView text_dice= (ImageView) findViewById( R.id. imageView_dice_3);	
    	
    	text_dice.setVisibility(View.INVISIBLE);
        dice1.setVisibility(View.INVISIBLE);
        dice2.setVisibility(View.INVISIBLE);
        dice3.setVisibility(View.INVISIBLE);
        dice4.setVisibility(View.INVISIBLE);
        dice5.setVisibility(View.INVISIBLE);
        dice6.setVisibility(View.INVISIBLE);
        // Stops the accelerometer readings while paused; onResume registers the same listener
        // again.
        mSensorManager.unregisterListener(mSensorListener);
        
     }
    
    @Override
    public void onResume()  
     { 
        super.onResume();
        
        // Reads the dice preferences now and sets the tap handler, replacing the one from an
        // earlier resume.
        DiceThrow();
        
        ActivitySwipeDetector swipe = new ActivitySwipeDetector(this);
        LinearLayout swipe_layout = (LinearLayout) findViewById( R.id.LinearLayout1 );
        swipe_layout.setOnTouchListener(swipe);
        
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        
        // The new callback replaces any set on an earlier resume and rolls through DiceThrow_shake
        // on each shake.
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
        	
        	public void onShake() {
        		DiceThrow_shake();
            }
          });
     }
    
    @Override
    public void left2right( View v ) {
      switch( v.getId() ) {
      case( R.id.LinearLayout1 ):
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing LotteryActivity in the task to the front and
        // finishes the activities above it, instead of stacking another copy.
        Intent intent = new Intent( this,
        LotteryActivity. class ). setFlags( Intent. FLAG_ACTIVITY_CLEAR_TOP );  
        startActivity( intent );
      	  
        break;
      default: 
      }  
     } 
    
    public void bottom2top( View v ) {
      }

    @Override
    public void right2left( View v ) {
      switch( v.getId() ) {
      case( R.id.LinearLayout1 ):    	  
        // Same flag as in left2right, so an existing CoinActivity is reused rather than stacked.
        Intent intent = new Intent( this,
        CoinActivity. class ). setFlags( Intent. FLAG_ACTIVITY_CLEAR_TOP );  
        startActivity( intent );
      	  
        break;
      default: 
      }  
     } 

    public void top2bottom( View v ) {
      }
    
    /**
     * Preferences are read once here and captured by the click handler, so a changed setting takes
     * effect only when DiceThrow runs again on the next resume.
     */
    public void DiceThrow() {
        
        SharedPreferences dice_setting = PreferenceManager.getDefaultSharedPreferences(DiceActivity. this);
    	// dice_number stays a string and is parsed on every roll; it must be 1 to 6, because rolls
    	// index the six-element dice_views array and set_view_visibility handles only 1 to 6.
    	final String m_dice_num1 = dice_setting.getString("dice_number", "");
    	final String color = dice_setting.getString("dice_color", "");
    	final Boolean isvibrate=  dice_setting.getBoolean("vibrate", true);
    	
    	final LinearLayout layout= (LinearLayout) findViewById (R.id. LinearLayout1);
    	
        final Vibrator vb = (Vibrator)getSystemService (VIBRATOR_SERVICE);
        
    	ImageView dice1= (ImageView) findViewById( R.id. imageView2 );
        ImageView dice2= (ImageView) findViewById( R.id. imageView3);	
    	ImageView dice3= (ImageView) findViewById( R.id. imageView4);
        ImageView dice4= (ImageView) findViewById( R.id. imageView5);	
    	ImageView dice5= (ImageView) findViewById( R.id. imageView6);	
    	ImageView dice6= (ImageView) findViewById( R.id. imageView7);
        final ImageView text_dice= (ImageView) findViewById( R.id. imageView_dice_3);	
    	
    	// This order matches the order in which set_view_visibility reveals views, so the first n
    	// dice drawn are exactly the n views shown. For example, with 3 dice the rolls go to
    	// dice3, dice4 and dice2, the views case 3 makes visible.
    	final ImageView[] dice_views = {dice3, dice4, dice2, dice5, dice1, dice6};
    	
        final Random myRandom = new Random();
        
        // Only 1, 2 and 3 pick a color in set_dice_num_col; an empty or non-numeric value makes
        // parseInt throw here, before the click listener is set.
        final int i_color = Integer.parseInt(color);
        
        final Handler mHandler = new Handler(); 
        // Runs on the thread that created the handler, the one running DiceThrow; the 100 ms pause
        // comes from the sleep inside run, after which the right number of dice and the label are
        // shown.
        final Runnable codeToRun = new Runnable() {
            public void run() {
            	try {
            		Thread.sleep (100);
            		set_view_visibility (Integer.parseInt(m_dice_num1));
            	  	text_dice.setVisibility(View.VISIBLE);	
                } catch (InterruptedException e) {
                }
             }
        };
        
        layout.setOnClickListener(new View.OnClickListener() {
   	        
        	public void onClick(View v) {  
        		 
        		// The label switches to the rolled image before it is hidden, so it reappears with
        		// that image when the runnable runs.
        		text_dice.setImageDrawable(getResources().getDrawable(R.drawable.rolled_b_black));
        		
        		int[] rolls= new int[Integer.parseInt(m_dice_num1)];
        		
        		for (int i=0; i< Integer.parseInt(m_dice_num1); i++) {
            	// nextInt(6) returns 0 to 5, so adding 1 gives a face from 1 to 6; a draw of 4,
            	// for example, becomes a five.
            	rolls[i]=myRandom.nextInt(6) + 1;
            	
        		set_dice_num_col (rolls[i], dice_views[i] , i_color);
            	
        		}
        		
       	   	    // Hides the label and all six views, including ones the current dice count will
       	   	    // not show, so views left over from a larger earlier count stay hidden.
       	   	    text_dice.setVisibility(View.INVISIBLE);
        	  	dice1.setVisibility(View.INVISIBLE);
        	  	dice2.setVisibility(View.INVISIBLE);
        	  	dice3.setVisibility(View.INVISIBLE);
        	    dice4.setVisibility(View.INVISIBLE);
        	    dice5.setVisibility(View.INVISIBLE);
        	    dice6.setVisibility(View.INVISIBLE);
        	 
        	    // Queued rather than run inline, so the click handler finishes and the views are
        	    // hidden before the runnable shows them again.
        	    mHandler.post(codeToRun);
        	    
        	    // vibrate defaults to true when the preference is missing, giving a 100 ms buzz
        	    // per roll.
        	    if (isvibrate)
                 	  vb.vibrate(100);
            }
          });      
        
        
    
    }
    
    /**
     * Does one roll at once with the same steps as the tap handler in DiceThrow, for the shake
     * callback; preferences are read again on every shake.
     */
    public void DiceThrow_shake() {
        
        SharedPreferences dice_setting = PreferenceManager.getDefaultSharedPreferences(DiceActivity. this);
    	final String m_dice_num1 = dice_setting.getString("dice_number", "");
    	final String color = dice_setting.getString("dice_color", "");
    	final Boolean isvibrate=  dice_setting.getBoolean("vibrate", true);
    	
    	
        final Vibrator vb = (Vibrator)getSystemService (VIBRATOR_SERVICE);
        
    	final ImageView dice1= (ImageView) findViewById( R.id. imageView2 );
        ImageView dice2= (ImageView) findViewById( R.id. imageView3);	
    	ImageView dice3= (ImageView) findViewById( R.id. imageView4);
        ImageView dice4= (ImageView) findViewById( R.id. imageView5);	
    	ImageView dice5= (ImageView) findViewById( R.id. imageView6);	
    	ImageView dice6= (ImageView) findViewById( R.id. imageView7);
        
    	final  ImageView[] dice_views = {dice3, dice4, dice2, dice5, dice1, dice6};
    	
        final Random myRandom = new Random();
        
        final int i_color = Integer.parseInt(color);
        
        final ImageView text_dice= (ImageView) findViewById( R.id. imageView_dice_3);
        // Set before hiding, so the label reappears showing the rolled image.
        text_dice.setImageDrawable(getResources().getDrawable(R.drawable.rolled_b_black));
        
        final Handler mHandler = new Handler(); 
        final Runnable codeToRun = new Runnable() {
            public void run() {
            	try {
            		Thread.sleep (100);
            		set_view_visibility (Integer.parseInt(m_dice_num1));
            	  	text_dice.setVisibility(View.VISIBLE);	
                } catch (InterruptedException e) {
                }
             }
        };
        
    		// Same rule as the tap handler: dice_number must be 1 to 6 to fit the six-element
    		// dice_views array.
    		int[] rolls= new int[Integer.parseInt(m_dice_num1)];
    		
    		for (int i=0; i< Integer.parseInt(m_dice_num1); i++) {
        	rolls[i]=myRandom.nextInt(6) + 1;
        	
    		set_dice_num_col(rolls[i], dice_views[i], i_color);
        	
    		}
    		
   	   	    text_dice.setVisibility(View.INVISIBLE);
    	  	dice1.setVisibility(View.INVISIBLE);
    	  	dice2.setVisibility(View.INVISIBLE);
    	  	dice3.setVisibility(View.INVISIBLE);
    	    dice4.setVisibility(View.INVISIBLE);
    	    dice5.setVisibility(View.INVISIBLE);
    	    dice6.setVisibility(View.INVISIBLE);
    	 
    	    // The queued runnable sleeps 100 ms and then shows the first dice_number views and the
    	    // label.
    	    mHandler.post(codeToRun);
    	    
    	if (isvibrate)
             	  vb.vibrate(100);
                
            }
    
    
    public void full_screen() {
    	/** Full Screen Mode **/
        
      	SharedPreferences full_screen = PreferenceManager.getDefaultSharedPreferences(DiceActivity. this);
        Boolean full= full_screen.getBoolean("full_screen", false);
        // Clearing the flag when the preference is off undoes full screen set on an earlier start.
        if (full==false){ 
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        else
        {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    	
    }
    
/**
 * Maps bckgnd_color 1 to 5 onto a background drawable for LinearLayout1; any other number leaves
 * the background as it was, and a non-numeric value makes parseInt throw.
 */
public void BackgroundColor() {
        /** Changing the background color **/
        
        SharedPreferences b_color = PreferenceManager.getDefaultSharedPreferences(DiceActivity. this);
      	String b_color2 = b_color.getString("bckgnd_color", "");
      	View mlayout1 = findViewById(R.id.LinearLayout1);
      	
      	int num= Integer.parseInt(b_color2);
    	switch (num) {
    	case (1):
    			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bricks_background));
    			break;
    	case (2):
    			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wood_v2));
    			break;
    	case (3): 
    			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebackground));
    			break;
    	case (4): 
    			mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_blue_bg));
				break;
    	case (5):
				mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_back));
				break;
				}
    	
    }

/**
 * Shows the first num views in the order dice3, dice4, dice2, dice5, dice1, dice6 and hides the
 * rest; for num 4, dice2 to dice5 are visible and dice1 and dice6 hidden. Any value outside 1 to 6
 * changes nothing.
 */
public void set_view_visibility(int num){
	ImageView dice1= (ImageView) findViewById( R.id. imageView2 );
    ImageView dice2= (ImageView) findViewById( R.id. imageView3);	
	ImageView dice3= (ImageView) findViewById( R.id. imageView4);
    ImageView dice4= (ImageView) findViewById( R.id. imageView5);	
	ImageView dice5= (ImageView) findViewById( R.id. imageView6);	
	ImageView dice6= (ImageView) findViewById( R.id. imageView7);
	
	switch (num) {
	
	case(1):
		dice1.setVisibility(View.INVISIBLE);
    	dice2.setVisibility(View.INVISIBLE);
    	dice3.setVisibility(View.VISIBLE);
    	dice4.setVisibility(View.INVISIBLE);
    	dice5.setVisibility(View.INVISIBLE);
    	dice6.setVisibility(View.INVISIBLE);
		break;
	case(2):
		dice1.setVisibility(View.INVISIBLE);
    	dice2.setVisibility(View.INVISIBLE);
    	dice3.setVisibility(View.VISIBLE);
    	dice4.setVisibility(View.VISIBLE);
    	dice5.setVisibility(View.INVISIBLE);
    	dice6.setVisibility(View.INVISIBLE);
		break;
	case(3):
		dice1.setVisibility(View.INVISIBLE);
    	dice2.setVisibility(View.VISIBLE);
    	dice3.setVisibility(View.VISIBLE);
    	dice4.setVisibility(View.VISIBLE);
    	dice5.setVisibility(View.INVISIBLE);
    	dice6.setVisibility(View.INVISIBLE);
		break;
	case(4):
		dice1.setVisibility(View.INVISIBLE);
    	dice2.setVisibility(View.VISIBLE);
    	dice3.setVisibility(View.VISIBLE);
    	dice4.setVisibility(View.VISIBLE);
    	dice5.setVisibility(View.VISIBLE);
    	dice6.setVisibility(View.INVISIBLE);
		break;
	case(5):
		dice1.setVisibility(View.VISIBLE);
    	dice2.setVisibility(View.VISIBLE);
    	dice3.setVisibility(View.VISIBLE);
    	dice4.setVisibility(View.VISIBLE);
    	dice5.setVisibility(View.VISIBLE);
    	dice6.setVisibility(View.INVISIBLE);
		break;
	case(6):
		dice1.setVisibility(View.VISIBLE);
    	dice2.setVisibility(View.VISIBLE);
    	dice3.setVisibility(View.VISIBLE);
    	dice4.setVisibility(View.VISIBLE);
    	dice5.setVisibility(View.VISIBLE);
    	dice6.setVisibility(View.VISIBLE);
		break;
	}
	
}

/**
 * Picks the face drawable by value 1 to 6, with color 1, 2 and 3 choosing the dice_blue,
 * dice_white and dice_red sets; value 3 with color 2, for example, gives dice_white_3. For a value
 * or color outside those ranges the view keeps whatever image it had before.
 */
public void set_dice_num_col(int dice_value, ImageView die, int color) {

	switch (dice_value) {
	case(1):
			if (color==1) {   
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_blue_1));  
						}
			if (color==2) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_white_1) );
						}
			if (color==3) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_red_1));	
						}
		break;
	case(2):
		    if (color==1) {   
					die.setImageDrawable(getResources().getDrawable(R.drawable.dice_blue_2));  
					}
		    if (color==2) {
		    			die.setImageDrawable(getResources().getDrawable(R.drawable.dice_white_2) );
		    			}
		    if (color==3) {
		    			die.setImageDrawable(getResources().getDrawable(R.drawable.dice_red_2));	
		    			}
		break;
	case(3):
			if (color==1) {   
					die.setImageDrawable(getResources().getDrawable(R.drawable.dice_blue_3));  
					}
			if (color==2) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_white_3) );
						}
			if (color==3) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_red_3));	
						}
		break;
	case(4):
			if (color==1) {   
					die.setImageDrawable(getResources().getDrawable(R.drawable.dice_blue_4));  
					}
			if (color==2) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_white_4) );
						}
			if (color==3) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_red_4));	
						}
		break;
	case(5):
			if (color==1) {   
					die.setImageDrawable(getResources().getDrawable(R.drawable.dice_blue_5));  
					}
			if (color==2) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_white_5) );
						}
			if (color==3) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_red_5));	
						}
			break;
	case(6):
			if (color==1) {   
					die.setImageDrawable(getResources().getDrawable(R.drawable.dice_blue_6));  
					}
			if (color==2) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_white_6) );
						}
			if (color==3) {
						die.setImageDrawable(getResources().getDrawable(R.drawable.dice_red_6));	
						}
			break;
			}
	}

}
