/*
 * Hosts the preference screen; PreferenceActivity saves each change itself, so there is no saving
 * code here.
 */
package com.belvilio.lottery.draw;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * Settings screen. It shows R.xml.preferences, whose keys the other screens read from the default
 * shared preferences.
 */
public class SettingsActivity extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come after super.onCreate, which sets up the preference manager it adds to.
		addPreferencesFromResource(R.xml.preferences);
	}

}
