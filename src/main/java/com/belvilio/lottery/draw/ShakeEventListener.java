/*
 * Turns accelerometer readings into shake callbacks. Each reading's vector length, minus standard
 * gravity, is compared with the threshold, and the time of the last reported shake holds back
 * repeats.
 */
package com.belvilio.lottery.draw;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Accelerometer listener that calls OnShakeListener.onShake when the acceleration, less gravity,
 * passes SHAKE_THRESHOLD. Readings within MIN_INTERVAL_MS of a shake belong to that same shake.
 */
public class ShakeEventListener implements SensorEventListener {

	/** In m/s^2 beyond gravity: a hand's shake passes it, a phone at rest does not. */
	static final float SHAKE_THRESHOLD = 8f;
	static final long MIN_INTERVAL_MS = 500;

	public interface OnShakeListener {
		public void onShake();
	}

	private OnShakeListener mShakeListener;
	/**
	 * Starts one interval below zero, so that the first strong reading counts even when uptime is
	 * still near zero.
	 */
	private long mLastShake = -MIN_INTERVAL_MS;

	public void setOnShakeListener(OnShakeListener listener) {
		mShakeListener = listener;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Example: (22, 6, 9.8) has a length of about 24.8, which is about 15 above gravity and so
		// a shake. (0.2, 0.1, 9.8) comes out near 0.
		double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
		long now = SystemClock.uptimeMillis();

		if (acceleration > SHAKE_THRESHOLD && now - mLastShake >= MIN_INTERVAL_MS && mShakeListener != null) {
			// Updated only when a listener is set, because the null check sits in the same
			// condition.
			mLastShake = now;
			mShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

}
