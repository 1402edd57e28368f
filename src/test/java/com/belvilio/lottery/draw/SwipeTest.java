/*
 * Sends whole gestures to each screen's layout and checks which screen each horizontal swipe
 * starts. A vertical swipe or a short tap starts no screen, and the tap still draws.
 */
package com.belvilio.lottery.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwipeTest {

	static void swipe(Activity screen, int layout, float fromX, float fromY, float toX, float toY) {
		View view = screen.findViewById(layout);
		// Down, a move to the midpoint, then up, at 0, 10 and 20 ms; the detector reads only the
		// down and up points.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void hubRightToLeftOpensTheLottery() {
		MainActivity hub = App.launch();
		// deltaX -280 and deltaY 10 make a right2left swipe, which on the hub opens the lottery.
		swipe(hub, R.id.main_layout0, 300, 200, 20, 210);
		assertTrue(App.next(hub) instanceof LotteryActivity);
	}

	@Test
	public void lotterySwipesOpenTheHubAndTheDice() {
		LotteryActivity lottery = App.open(R.id.button2);
		// Left to right goes back to the hub and right to left on to the dice; next consumes each
		// started intent.
		swipe(lottery, R.id.Layout_lot, 20, 200, 300, 190);
		assertTrue(App.next(lottery) instanceof MainActivity);
		swipe(lottery, R.id.Layout_lot, 300, 200, 20, 200);
		assertTrue(App.next(lottery) instanceof DiceActivity);
	}

	@Test
	public void diceAndCoinSwipesOpenTheirNeighbours() {
		DiceActivity dice = App.open(R.id.button3);
		swipe(dice, R.id.LinearLayout1, 20, 200, 300, 200);
		assertTrue(App.next(dice) instanceof LotteryActivity);
		swipe(dice, R.id.LinearLayout1, 300, 200, 20, 200);
		CoinActivity coin = App.next(dice);

		swipe(coin, R.id.Layout_coin, 20, 200, 300, 200);
		assertTrue(App.next(coin) instanceof DiceActivity);
	}

	@Test
	public void aTapStillDrawsAndAnUpOrDownSwipeNeither() {
		LotteryActivity lottery = App.open(R.id.button2);
		View ball = lottery.findViewById(R.id.textView1);

		// deltaY 350 against deltaX 20 is a vertical swipe, which must neither draw nor start a
		// screen.
		swipe(lottery, R.id.Layout_lot, 150, 50, 170, 400);
		App.idle();
		assertEquals(View.INVISIBLE, ball.getVisibility());

		// A move of 5 by 5 is under MIN_DISTANCE, so it reaches performClick and draws.
		swipe(lottery, R.id.Layout_lot, 150, 200, 155, 205);
		App.idle();
		assertEquals(View.VISIBLE, ball.getVisibility());
		assertNull(shadowOf(lottery).getNextStartedActivity());
	}
}
