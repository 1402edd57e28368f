/*
 * Checks preferences as the screens see them: the defaults written on first launch, every key
 * present on the settings screen, and a value changed there being used once a paused screen
 * resumes.
 */
package com.belvilio.lottery.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.preference.ListPreference;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void firstStartWritesTheDefaultsThatEveryScreenParses() {
		App.launch();

		SharedPreferences prefs = App.prefs();
		// List preferences are stored as strings, so these defaults are the string "1", which each
		// screen has to parse.
		for (String key : new String[] {"bckgnd_color", "dice_number", "dice_color", "coin_type", "lot_type", "ball_num"}) {
			assertEquals(key, "1", prefs.getString(key, null));
		}
		assertEquals("59", prefs.getString("ball_max", null));
		assertTrue(prefs.getBoolean("vibrate", false));
		for (String key : new String[] {"full_screen", "sort_numbers", "is_custom"}) {
			assertFalse(key, prefs.getBoolean(key, true));
		}
	}

	@Test
	public void settingsShowsEverySetting() {
		MainActivity hub = App.launch();
		shadowOf(hub).clickMenuItem(R.id.menu_settings);
		SettingsActivity settings = App.next(hub);

		for (String key : new String[] {"full_screen", "vibrate", "sort_numbers", "bckgnd_color", "dice_number", "dice_color",
				"coin_type", "lot_type", "is_custom", "ball_num", "ball_max"}) {
			assertNotNull(key, settings.findPreference(key));
		}
	}

	@Test
	public void aChangedSettingShowsWhenTheScreenResumes() {
		ActivityController<DiceActivity> dice = App.screen(R.id.button3);
		shadowOf(dice.get()).clickMenuItem(R.id.menu_settings);
		SettingsActivity settings = App.next(dice.get());
		// The dice screen is stopped behind settings as on a device. The setValue below stores
		// into the default shared preferences as a user's choice would, so only the resume can
		// pick the change up.
		dice.pause().stop();

		((ListPreference) settings.findPreference("dice_number")).setValue("2");
		dice.restart().start().resume();
		dice.get().findViewById(R.id.LinearLayout1).performClick();
		App.idle();

		assertEquals(2, JobsTest.shownDice(dice.get()));
	}
}
