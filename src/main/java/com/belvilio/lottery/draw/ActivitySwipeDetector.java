/*
 * Works out what a finished touch on a view was from the offset between its down point and its up
 * point. A long enough move is reported to the SwipeInterface as one of four directions, with that
 * view. A shorter touch goes on to the view's click.
 */
package com.belvilio.lottery.draw;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch listener that turns a swipe on a view into a SwipeInterface call with that view. A touch
 * that moves less than MIN_DISTANCE is no swipe and is handed to the view's click.
 */
public class ActivitySwipeDetector implements View.OnTouchListener {

	static final int MIN_DISTANCE = 100;

	private final SwipeInterface activity;
	/**
	 * Start point of the current gesture, stored on ACTION_DOWN and read on ACTION_UP.
	 */
	private float downX, downY;

	public ActivitySwipeDetector(SwipeInterface activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			downY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			// Example: down at (300, 200) and up at (20, 210) give deltaX -280 and deltaY 10, so
			// right2left. A move of exactly 100 is not above MIN_DISTANCE, so it is still a tap.
			float deltaX = event.getX() - downX;
			float deltaY = event.getY() - downY;

			// The longer direction decides; a move shorter than MIN_DISTANCE either way is a tap.
			if (Math.abs(deltaX) >= Math.abs(deltaY) && Math.abs(deltaX) > MIN_DISTANCE) {
				if (deltaX > 0) activity.left2right(v);
				else activity.right2left(v);
			} else if (Math.abs(deltaY) > Math.abs(deltaX) && Math.abs(deltaY) > MIN_DISTANCE) {
				if (deltaY > 0) activity.top2bottom(v);
				else activity.bottom2top(v);
			} else {
				return v.performClick();
			}
			break;
		}
		// Returning true for ACTION_DOWN keeps this listener getting the move and up events of the
		// same gesture.
		return true;
	}

}
