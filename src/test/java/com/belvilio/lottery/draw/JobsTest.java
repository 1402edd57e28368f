/*
 * Tests the screens end to end under Robolectric. Each test stores preferences, opens a screen
 * through the hub with App, taps as a user would, lets posted work run and then checks the views.
 * The static helpers that read balls and dice back are also used by the settings, shake and swipe
 * tests.
 */
package com.belvilio.lottery.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Vibrator;
import android.view.Menu;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVibrator;

@RunWith(RobolectricTestRunner.class)
public class JobsTest {

	/**
	 * Main and special ball views in screen order. A game of n balls fills the first n and leaves
	 * the rest invisible.
	 */
	static final int[] MAIN_BALLS = {R.id.textView1, R.id.textView2, R.id.textView3, R.id.textView4, R.id.textView5, R.id.textView6};
	static final int[] SPECIAL_BALLS = {R.id.TextView01, R.id.TextView02};
	static final int[] DICE = {R.id.imageView2, R.id.imageView3, R.id.imageView4, R.id.imageView5, R.id.imageView6, R.id.imageView7};
	/**
	 * Ball drawables for 0-9, 10-19 and so on up to 50-59, indexed by number / 10.
	 */
	static final int[] BANDS = {R.drawable.blue_bila100px, R.drawable.orange_bila100px, R.drawable.yellow_bila100px,
			R.drawable.red_bila100px, R.drawable.green_bila100px, R.drawable.black_bila100px};

	/** The numbers on the first count balls, each of which must be shown in the ball of its band. */
	static int[] balls(Activity screen, int[] ids, int count) {
		// Example: for count 5 showing 7, 23, 31, 44 and 50, the balls must be blue, yellow, red,
		// green and black, and the sixth view must be invisible.
		int[] numbers = new int[count];
		for (int i = 0; i < ids.length; i++) {
			TextView ball = screen.findViewById(ids[i]);
			assertEquals(i < count ? View.VISIBLE : View.INVISIBLE, ball.getVisibility());
			if (i < count) {
				numbers[i] = Integer.parseInt(ball.getText().toString());
				assertEquals(BANDS[numbers[i] / 10], App.background(ball));
			}
		}
		return numbers;
	}

	static void assertDrawn(int[] numbers, int max) {
		// A distinct count equal to the length proves that no number was drawn twice.
		assertEquals(numbers.length, Arrays.stream(numbers).distinct().count());
		for (int number : numbers) assertTrue(number + " of 1.." + max, number >= 1 && number <= max);
	}

	static int shownDice(Activity dice) {
		int shown = 0;
		// Dice not yet rolled are hidden, so before any roll this gives 0.
		for (int id : DICE) if (dice.findViewById(id).getVisibility() == View.VISIBLE) shown++;
		return shown;
	}

	@Test
	public void startShowsTheHubWithItsButtonsAndDefaultLook() {
		// With empty preferences the hub must show the brick background and keep the window out of
		// full screen.
		MainActivity hub = App.launch();

		assertEquals(hub.getString(R.string.button_lot), ((Button) hub.findViewById(R.id.button2)).getText().toString());
		assertEquals(hub.getString(R.string.button_dice), ((Button) hub.findViewById(R.id.button3)).getText().toString());
		assertEquals(hub.getString(R.string.button_coin), ((Button) hub.findViewById(R.id.button4)).getText().toString());
		assertEquals(R.drawable.bricks_background, App.background(hub.findViewById(R.id.main_layout0)));
		assertEquals(0, hub.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Test
	public void hubButtonsOpenTheirScreens() {
		// The screen's class is taken from the intent that each button sent, so a button that
		// starts the wrong screen fails here.
		assertTrue(App.open(R.id.button2) instanceof LotteryActivity);
		assertTrue(App.open(R.id.button3) instanceof DiceActivity);
		assertTrue(App.open(R.id.button4) instanceof CoinActivity);
	}

	@Test
	public void menuSettingsOpensSettingsFromEveryScreen() {
		for (Activity screen : new Activity[] {App.launch(), App.open(R.id.button2), App.open(R.id.button3), App.open(R.id.button4)}) {
			Menu menu = new RoboMenu(screen);
			// Inflating into a RoboMenu checks that the item exists; clickMenuItem then runs the
			// screen's own handler for it.
			screen.onCreateOptionsMenu(menu);
			assertNotNull(menu.findItem(R.id.menu_settings));
			shadowOf(screen).clickMenuItem(R.id.menu_settings);
			assertTrue(App.next(screen) instanceof SettingsActivity);
		}
	}

	@Test
	public void tapDrawsTheChosenGameSorted() {
		// lot_type 3 draws 5 numbers of 1..50 plus 2 of 1..11, as RulesTest's table gives, and
		// shows its own logo.
		App.prefs().edit().putString("lot_type", "3").putBoolean("sort_numbers", true).commit();
		LotteryActivity lottery = App.open(R.id.button2);
		assertEquals(R.drawable.euromillions_logo, App.shown(lottery.findViewById(R.id.imageView2_lotto)));

		lottery.findViewById(R.id.Layout_lot).performClick();
		// The balls are revealed by posted work, so they are read only after idle.
		App.idle();

		int[] main = balls(lottery, MAIN_BALLS, 5);
		int[] special = balls(lottery, SPECIAL_BALLS, 2);
		assertDrawn(main, 50);
		assertDrawn(special, 11);
		int[] sorted = main.clone();
		Arrays.sort(sorted);
		assertArrayEquals(sorted, main);
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.imageView3_lotto).getVisibility());
		assertEquals(R.drawable.special_numbers_bt_black, App.shown(lottery.findViewById(R.id.imageView_lotto_sn)));
	}

	@Test
	public void customGameDrawsItsCountOfItsRange() {
		// 4 balls of 1..12 lies within the custom limits, so the custom game replaces the lot_type
		// game and draws no special numbers.
		App.prefs().edit().putBoolean("is_custom", true).putString("ball_num", "4").putString("ball_max", "12").commit();
		LotteryActivity lottery = App.open(R.id.button2);
		assertEquals(R.drawable.custom_game_bt_black, App.shown(lottery.findViewById(R.id.imageView2_lotto)));

		lottery.findViewById(R.id.Layout_lot).performClick();
		App.idle();

		assertDrawn(balls(lottery, MAIN_BALLS, 4), 12);
		// A count of 0 checks that both special views stay invisible.
		balls(lottery, SPECIAL_BALLS, 0);
	}

	@Test
	public void invalidCustomGameShowsTheAlertWhoseButtonOpensSettings() {
		// 7 balls is past the custom limit, so the settings come out as all zeros and the tap
		// draws nothing.
		App.prefs().edit().putBoolean("is_custom", true).putString("ball_num", "7").commit();
		LotteryActivity lottery = App.open(R.id.button2);

		lottery.findViewById(R.id.Layout_lot).performClick();
		App.idle();

		assertEquals(View.VISIBLE, lottery.findViewById(R.id.textView7).getVisibility());
		balls(lottery, MAIN_BALLS, 0);
		AlertDialog alert = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(alert.isShowing());
		// idle lets anything the click posted run before the started intent is read.
		alert.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		App.idle();
		assertTrue(App.next(lottery) instanceof SettingsActivity);
	}

	@Test
	public void tapRollsTheChosenNumberOfDiceInTheirColour() {
		// dice_number 3 shows three of the six dice, and dice_color 3 selects the red faces.
		App.prefs().edit().putString("dice_number", "3").putString("dice_color", "3").commit();
		DiceActivity dice = App.open(R.id.button3);

		dice.findViewById(R.id.LinearLayout1).performClick();
		App.idle();

		assertEquals(3, shownDice(dice));
		for (int id : DICE) {
			ImageView die = dice.findViewById(id);
			if (die.getVisibility() == View.VISIBLE) {
				int face = App.shown(die);
				// This range check relies on the red face ids lying between dice_red_1 and
				// dice_red_6 in R.
				assertTrue(face >= R.drawable.dice_red_1 && face <= R.drawable.dice_red_6);
			}
		}
		assertEquals(R.drawable.rolled_b_black, App.shown(dice.findViewById(R.id.imageView_dice_3)));
	}

	@Test
	public void tapFlipsTheCoinToAFaceOfItsType() {
		// coin_type 3 uses the cents faces, and the label image must match the face that came up.
		App.prefs().edit().putString("coin_type", "3").commit();
		CoinActivity coin = App.open(R.id.button4);

		coin.findViewById(R.id.Layout_coin).performClick();
		App.idle();

		ImageView face = coin.findViewById(R.id.imageView2);
		assertEquals(View.VISIBLE, face.getVisibility());
		boolean heads = App.shown(face) == R.drawable.cents_front;
		assertTrue(heads || App.shown(face) == R.drawable.cents_back);
		assertEquals(heads ? R.drawable.heads_bt_black : R.drawable.tails_bt_black, App.shown(coin.findViewById(R.id.imageView3)));
	}

	@Test
	public void upGoesToTheHub() {
		for (int button : new int[] {R.id.button2, R.id.button3, R.id.button4}) {
			Activity screen = App.open(button);
			assertTrue((screen.getActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);

			// Home must start the hub with FLAG_ACTIVITY_CLEAR_TOP, so the existing hub is reused
			// and the screens above it are dropped. The screen itself must also finish.
			shadowOf(screen).clickMenuItem(android.R.id.home);

			Intent up = App.started(screen);
			assertEquals(MainActivity.class.getName(), up.getComponent().getClassName());
			assertTrue((up.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
			assertTrue(screen.isFinishing());
		}
	}

	@Test
	public void drawsRollsAndFlipsVibrateOnlyWhenSetTo() {
		// Each pair is a hub button and the layout whose click draws, rolls or flips.
		int[][] screens = {{R.id.button2, R.id.Layout_lot}, {R.id.button3, R.id.LinearLayout1}, {R.id.button4, R.id.Layout_coin}};
		for (boolean vibrate : new boolean[] {false, true}) {
			App.prefs().edit().putBoolean("vibrate", vibrate).commit();
			for (int[] screen : screens) {
				Activity activity = App.open(screen[0]);
				// Reset after opening and before the click, so only the click's vibration is seen.
				ShadowVibrator.reset();
				activity.findViewById(screen[1]).performClick();
				ShadowVibrator vibrator = shadowOf((Vibrator) activity.getSystemService(Activity.VIBRATOR_SERVICE));
				// Read straight after the click without idle, because the vibration starts at the
				// tap itself.
				assertEquals(vibrate, vibrator.isVibrating());
				if (vibrate) assertEquals(100, vibrator.getMilliseconds());
			}
		}
	}

	@Test
	public void backgroundAndFullScreenApplyOnEveryScreen() {
		App.prefs().edit().putString("bckgnd_color", "4").putBoolean("full_screen", true).commit();
		// A first entry of 0 marks the hub, which is launched rather than opened; generated
		// resource ids are never 0.
		int[][] screens = {{0, R.id.main_layout0}, {R.id.button2, R.id.Layout_lot}, {R.id.button3, R.id.LinearLayout1}, {R.id.button4, R.id.Layout_coin}};
		for (int[] screen : screens) {
			Activity activity = screen[0] == 0 ? App.launch() : App.open(screen[0]);
			assertEquals(R.drawable.yellow_blue_bg, App.background(activity.findViewById(screen[1])));
			// bckgnd_color 4 selects the yellow and blue background, and full_screen must set the
			// window flag on every screen.
			assertNotEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}
}
