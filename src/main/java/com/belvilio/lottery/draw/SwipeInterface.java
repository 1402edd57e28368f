/*
 * Callbacks for the four swipe directions, each given the swiped view.
 */
package com.belvilio.lottery.draw;

import android.view.View;

public interface SwipeInterface {
	public void top2bottom(View v);
	public void bottom2top(View v);
	public void left2right(View v);
	public void right2left(View v);
	
}
