/*
 * Shows a coin flip screen where a tap on the layout or a device shake picks heads or tails at
 * random. It then shows the matching coin face, chosen by the coin_type preference, and a heads or
 * tails label. onCreate builds the sensor manager and shake listener once. onResume installs the
 * tap handler through CoinFlip, the swipe detector and the shake callback, and onPause hides both
 * images and unregisters the sensor listener, so every pause and resume pair rebuilds these
 * handlers. onStart applies the full-screen and background preferences and shows the prompt label,
 * and a left-to-right swipe opens DiceActivity.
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
 * Of the four swipe callbacks only left2right reacts; the other three are empty.
 */
public class CoinActivity extends Activity implements SwipeInterface{
		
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
		setContentView( R.layout.activity_coin );	
		
		// Writes the defaults from R.xml.preferences into the default shared preferences; with
		// false as the last argument this is skipped once it has run before, so user choices are
		// kept. The parseInt calls on coin_type and bckgnd_color need a stored value, since their
		// empty-string fallback does not parse.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
			
  		/** Shake settings */
  	    mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            
  	    // Created once and kept across pauses; onResume attaches a fresh shake callback to it each
  	    // time.
  	    mSensorListener = new ShakeEventListener();

  		
		
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_coin, menu);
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
    	
    	ImageView text_moneda= (ImageView) findViewById( R.id. imageView3 );	
    	
    	// Only the prompt label is shown here; onPause hides the coin and it is shown again only
    	// once a flip has set its image.
    	text_moneda.setVisibility(View.VISIBLE);
        text_moneda.setImageDrawable(getResources().getDrawable(R.drawable.flip_the_coin));
        
        
	}  

    @Override
    public void onPause() 
     {
        super.onPause();
        
        ImageView moneda= (ImageView) findViewById( R.id. imageView2 );
        ImageView text_moneda= (ImageView) findViewById( R.id. imageView3 );
        
        moneda.setVisibility(View.INVISIBLE);
        text_moneda.setVisibility(View.INVISIBLE);
        // Stops the accelerometer readings while paused; onResume registers the same listener
        // again.
        mSensorManager.unregisterListener(mSensorListener);
        
     }
    
    @Override
    public void onResume()  
     { 
        super.onResume();   
        
        // Reads the preferences now and sets the tap handler, so settings changed while paused
        // take effect on resume; a later call replaces the previous click listener.
        CoinFlip();
        	
        // A new detector each resume; setting it replaces the touch listener from the previous
        // resume.
        ActivitySwipeDetector swipe = new ActivitySwipeDetector(this);
        LinearLayout swipe_layout = (LinearLayout) findViewById( R.id.Layout_coin );
        swipe_layout.setOnTouchListener(swipe);  
        
        mSensorManager.registerListener(mSensorListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);
        
        // The new callback replaces any set on an earlier resume and flips through CoinFlip_shake
        // on each shake.
        mSensorListener.setOnShakeListener(new ShakeEventListener.OnShakeListener() {
        	
        	public void onShake() {
        		CoinFlip_shake();
            }
          });
        
        
     }
    
    @Override
    public void left2right( View v ) {
      switch( v.getId() ) {
      case( R.id.Layout_coin ):    	  
        Intent intent = new Intent( this,
        DiceActivity. class ). setFlags( Intent. FLAG_ACTIVITY_CLEAR_TOP );  
        startActivity( intent );
      	  
        break;
      default: 
      }  
     } 
    
    public void bottom2top( View v ) {
      }

    public void right2left( View v ) {
      }

    public void top2bottom( View v ) {
      } 

    
    //the general method for coin flipping when tapping the screen
    public void CoinFlip() {
    	
        final Random myRandom = new Random();
        // Preferences are read once per call and captured by the click listener, which keeps these
        // values until CoinFlip runs again.
        SharedPreferences coin = PreferenceManager.getDefaultSharedPreferences(CoinActivity. this);
    	String coin_type = coin.getString("coin_type", "");
    	final Boolean isvibrate=  coin.getBoolean("vibrate", true);
        final ImageView moneda= (ImageView) findViewById( R.id. imageView2 );
        LinearLayout layout= (LinearLayout) findViewById (R.id. Layout_coin);
        
        
        // coin_type chooses the face images in set_coin_heads and set_coin_tails, which handle 1
        // to 4; an empty or non-numeric value makes parseInt throw NumberFormatException here,
        // before the click listener is set.
        final int i_coin = Integer.parseInt(coin_type);

        final Vibrator vb = (Vibrator)getSystemService (VIBRATOR_SERVICE);
        
        final ImageView text_moneda= (ImageView) findViewById( R.id. imageView3 );	
        
        final Handler mHandler = new Handler(); 
        // Posted to this thread's queue to run 100 ms later, without holding the thread, so the
        // coin and label show again after a short blink between flips.
        final Runnable codeToRun = new Runnable() {
            public void run() {
            	moneda.setVisibility(View.VISIBLE);
            	text_moneda.setVisibility(View.VISIBLE);	
             }
        };
        
  
        // Each tap draws one random side, updates both images and vibrates if enabled.
        layout.setOnClickListener(new View.OnClickListener() {
             	        
        	public void onClick(View v) {           
                // A true result gives heads, false gives tails, each with about even odds.
                if (myRandom.nextBoolean()) {
                	// Both images are hidden before their drawables change and the delayed
                	// runnable shows them again, so a repeat of the same side still blinks
                	// visibly.
                	moneda.setVisibility(View.INVISIBLE);
                	text_moneda.setVisibility(View.INVISIBLE);
                	
                	set_coin_heads(i_coin, moneda, text_moneda);
                	
                	mHandler.postDelayed(codeToRun, 100);
                	
               } else {
            	    moneda.setVisibility(View.INVISIBLE);
            	    text_moneda.setVisibility(View.INVISIBLE);

            	    set_coin_tails(i_coin, moneda, text_moneda);
        	  
            	    mHandler.postDelayed(codeToRun, 100);
               }  
                // vibrate defaults to true when the preference is missing, giving a 100 ms buzz
                // per flip.
                if (isvibrate)
             	  vb.vibrate(100);
        	  }
          });              
        }
    
    /**
     * Does one flip at once with the same steps as the tap handler in CoinFlip, for the shake
     * callback; preferences are read again on every shake.
     */
    public void CoinFlip_shake() {
    	
        final Random myRandom = new Random();
        SharedPreferences coin = PreferenceManager.getDefaultSharedPreferences(CoinActivity. this);
    	String coin_type = coin.getString("coin_type", "");
    	final Boolean isvibrate=  coin.getBoolean("vibrate", true);
        final ImageView moneda= (ImageView) findViewById( R.id. imageView2 );
        
        
        final int i_coin = Integer.parseInt(coin_type);

        final Vibrator vb = (Vibrator)getSystemService (VIBRATOR_SERVICE);
        
        final ImageView text_moneda= (ImageView) findViewById( R.id. imageView3 );	
        
        final Handler mHandler = new Handler(); 
        final Runnable codeToRun = new Runnable() {
            public void run() {
            	moneda.setVisibility(View.VISIBLE);
            	text_moneda.setVisibility(View.VISIBLE);	
             }
        };
           
        if (myRandom.nextBoolean()) {
        	moneda.setVisibility(View.INVISIBLE);
        	text_moneda.setVisibility(View.INVISIBLE);
        	
        	set_coin_heads(i_coin, moneda, text_moneda);
        	
        	mHandler.postDelayed(codeToRun, 100);
        	
       } else {
    	    moneda.setVisibility(View.INVISIBLE);
    	    text_moneda.setVisibility(View.INVISIBLE);

    	    set_coin_tails(i_coin, moneda, text_moneda);
	  
    	    mHandler.postDelayed(codeToRun, 100);
       }  
        if (isvibrate)
     	  vb.vibrate(100);
	  }

    
    public void full_screen() {
    	/** Full Screen Mode **/
        
      	SharedPreferences full_screen = PreferenceManager.getDefaultSharedPreferences(CoinActivity. this);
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
 * Maps bckgnd_color 1 to 5 onto a background drawable for Layout_coin; any other number leaves the
 * background as it was, and a non-numeric value makes parseInt throw.
 */
public void BackgroundColor() {
        /** Changing the background color **/
        
        SharedPreferences b_color = PreferenceManager.getDefaultSharedPreferences(CoinActivity. this);
      	String b_color2 = b_color.getString("bckgnd_color", "");
      	View mlayout1 = findViewById(R.id.Layout_coin);
      	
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
 * Sets the heads face for coin types 1 to 4; for any other type the coin image keeps its previous
 * drawable, but the heads label is still set.
 */
public void set_coin_heads (int type, ImageView coin_view, ImageView label_view) {
	
	switch (type) {
	case (1):
		   coin_view.setImageDrawable (getResources ().getDrawable (R. drawable.euro_germany)  );
		break;
	case (2):
		   coin_view.setImageDrawable (getResources ().getDrawable (R. drawable.euro_italy)  );
		break;
	case (3):
		coin_view.setImageDrawable( getResources().getDrawable ( R.drawable.cents_front) );
		break;
	case (4):
		coin_view.setImageDrawable( getResources().getDrawable ( R.drawable.coin_one_pound_front) );
		break;
	}
	
	label_view.setImageDrawable(getResources().getDrawable(R.drawable.heads_bt_black));
	
   }

/**
 * Types 1 and 2 share the euro_common tails image although their heads differ; as with heads, an
 * unknown type changes only the label.
 */
public void set_coin_tails (int type, ImageView coin_view, ImageView label_view) {
	
	switch (type) {
	case(1): 
			coin_view.setImageDrawable(getResources().getDrawable(R.drawable.euro_common));
		break;
	case(2):
			coin_view.setImageDrawable(getResources().getDrawable(R.drawable.euro_common));
		break;
	case(3):
		coin_view.setImageDrawable( getResources().getDrawable ( R.drawable.cents_back) );
		break;
	case(4):
		coin_view.setImageDrawable( getResources().getDrawable ( R.drawable.coin_one_pound_back) );
		break;
	}
	
	label_view.setImageDrawable(getResources().getDrawable(R.drawable.tails_bt_black));
	
   }

}
