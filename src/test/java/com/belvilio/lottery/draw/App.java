/*
 * Drives the app through Robolectric the way Android would. A screen is reached by resolving the
 * launcher or by taking the intent that another screen sent, and that intent is then built and run
 * through setup. Tests therefore move between screens by real intents, and they read the state
 * back as drawable resource ids once idle has run the posted work.
 */
package com.belvilio.lottery.draw;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the screens as Android would: from the manifest's launcher, then from the intents they send. */
final class App {

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static <T extends Activity> T launch() {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		// Throws a NullPointerException if the manifest declares no launcher activity.
		ActivityInfo info = app.getPackageManager().resolveActivity(intent, 0).activityInfo;
		return App.<T>start(intent.setClassName(info.packageName, info.name)).get();
	}

	static <T extends Activity> ActivityController<T> start(Intent intent) {
		try {
			// The activity class comes from the intent's component. T is only a cast, so a wrong T
			// fails where the caller uses the result.
			@SuppressWarnings("unchecked")
			Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
			// setup runs create, start and resume and makes the window visible, so views are laid
			// out and listeners registered before a test acts.
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	static Intent started(Activity from) {
		// Takes the next recorded intent off the queue, so each started intent can be read only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity was started", intent);
		return intent;
	}

	/** The activity that the given one started last, started in turn. */
	static <T extends Activity> T next(Activity from) {
		return App.<T>start(started(from)).get();
	}

	/** The screen that a hub button opens. */
	static <T extends Activity> ActivityController<T> screen(int button) {
		// Each call launches a fresh hub, so screens opened in one test come from separate hubs.
		MainActivity hub = launch();
		hub.findViewById(button).performClick();
		return start(started(hub));
	}

	static <T extends Activity> T open(int button) {
		return App.<T>screen(button).get();
	}

	/** Runs what the screen posted, such as the reveal after a draw or, 100 ms on, after a flip. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	static int shown(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	static int background(View view) {
		return shadowOf(view.getBackground()).getCreatedFromResId();
	}
}
