/*
 * Sends accelerometer events to whatever listeners a screen registered. A shake must act like a
 * tap on each draw screen, while a reading at rest, or a shake sent to a paused screen, does
 * nothing.
 */
package com.belvilio.lottery.draw;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeTest {

	/**
	 * SHAKE has a length of about 24.8, about 15 above gravity and past the threshold of 8.
	 * AT_REST comes to about 9.80, just under gravity.
	 */
	static final float[] SHAKE = {22f, 6f, 9.8f};
	static final float[] AT_REST = {0.2f, 0.1f, 9.8f};

	SensorManager sensors;

	@Before
	public void phoneHasAnAccelerometer() {
		sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
		// A sensor is added so that getDefaultSensor finds one for the screen to register with.
		shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	void read(float[] values) {
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
				.setSensor(sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)).setValues(values).build());
		// The draw is revealed through posted work, so the looper runs before the screen is
		// checked.
		App.idle();
	}

	@Test
	public void aShakeRollsTheDiceAndARestingPhoneDoesNot() {
		DiceActivity dice = App.open(R.id.button3);

		read(AT_REST);
		assertEquals(0, JobsTest.shownDice(dice));

		read(SHAKE);
		// One die, because the default dice_number is 1.
		assertEquals(1, JobsTest.shownDice(dice));
	}

	@Test
	public void aShakeDrawsTheLotteryAndFlipsTheCoin() {
		Activity lottery = App.open(R.id.button2);
		read(SHAKE);
		assertEquals(View.VISIBLE, lottery.findViewById(R.id.textView1).getVisibility());

		Activity coin = App.open(R.id.button4);
		read(SHAKE);
		assertEquals(View.VISIBLE, coin.findViewById(R.id.imageView2).getVisibility());
	}

	@Test
	public void aPausedScreenHearsNoShake() {
		ActivityController<DiceActivity> dice = App.screen(R.id.button3);
		// Pausing must unregister the listener, so the shake reaches no one.
		dice.pause();

		read(SHAKE);
		assertEquals(0, JobsTest.shownDice(dice.get()));
	}
}
