/*
 * Runs the start screen, which opens the lottery, dice, coin and settings screens. Each time the
 * screen becomes visible, it applies the full-screen and background preferences to the window and
 * the main layout. On resume it attaches a swipe detector to that layout, and only a right-to-left
 * swipe there does anything.
 */
package com.belvilio.lottery.draw;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

public class MainActivity extends Activity implements SwipeInterface {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		//load default values
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		
				
	}
	
	@Override
	public void onStart(){
		super.onStart();
		
		// Done in onStart rather than onCreate, so changes made in the settings screen take effect
		// on return.
		full_screen();
		BackgroundColor();
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// A new detector is attached on every resume, replacing the layout's previous touch
		// listener.
		ActivitySwipeDetector swipe = 
          new ActivitySwipeDetector(this);

		//Using swipe for information layout from main
        LinearLayout swipe_layout =
                (LinearLayout)
                findViewById(R.id.main_layout0);
			swipe_layout.setOnTouchListener(swipe);
	}
	

	//swipe events
public void top2bottom(View v){
	
}

public void bottom2top(View v){
	
}

public void left2right(View v){
	
}


public void right2left(View v){
	
	switch(v.getId()) {
	
	// FLAG_ACTIVITY_CLEAR_TOP reuses a lottery screen already in the task and closes the
	// activities above it, instead of stacking another.
	case R.id.main_layout0:
		Intent SwipeIntent = 
				new Intent(this, LotteryActivity.class)
				.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(SwipeIntent);
	break;

	
    }
	
}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_main, menu);
		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean retValue;
		
		switch (item.getItemId()) {
        case R.id.menu_settings: {
        	// The new View only satisfies StartSettings' signature; other items go to the
        	// superclass.
        	StartSettings(new View(this));
            retValue = true;
            break;
        }
        default:
            retValue = super.onOptionsItemSelected(item);
            break;
        }
		
		return retValue;
	}
	
	public void StartLottery(View v){
		
		Intent MainToLottery = new Intent(this, LotteryActivity.class);
		startActivity(MainToLottery);
	}
	
     public void StartDice(View v){
		
    	 Intent MainToDice = new Intent(this, DiceActivity.class);
    	 startActivity(MainToDice);
		
	}

     public void StartCoin(View v){
 		
    	 Intent MainToCoin = new Intent(this, CoinActivity.class);
    	 startActivity(MainToCoin);
 		
 	}
     
     public void StartSettings(View v){
    	 
    	 Intent MainSettings = new Intent(this, SettingsActivity.class);
    	 startActivity(MainSettings);
     }
     
     
     //get full screen 
     public void full_screen(){
 		
 		Boolean full = PreferenceManager.
 				getDefaultSharedPreferences(this)
 				.getBoolean("full_screen", 
 				false);
 		
 		// A missing value counts as false, which clears the flag, so turning the setting off
 		// restores the status bar.
 		if (full == false){
 			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
 		} else {
 			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);}
 		
 		
 	}
     
     public void BackgroundColor(){
    	 String b_color2 = 
					PreferenceManager.getDefaultSharedPreferences(this).
					getString("bckgnd_color", 
					"");
			
			View mlayout1 = 
					findViewById(R.id.main_layout0);
			
			// The choice is stored as a numeric string: "3" parses to 3 and selects the blue
			// background, and numbers outside 1 to 5 leave the background unchanged.
			switch(Integer.parseInt(b_color2)){
			
			case 1: mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bricks_background)); break;
			case 2: mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.wood_v2)); break;
			case 3: mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.bluebackground)); break;
			case 4: mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.yellow_blue_bg)); break;
			case 5: mlayout1.setBackgroundDrawable(getResources().getDrawable(R.drawable.pink_back)); break;
			}
    	 
    	 
     }

}
