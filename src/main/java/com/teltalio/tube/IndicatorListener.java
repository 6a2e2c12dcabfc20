/*
 * Copies the switch state into indicatorEnabled, saves it as a boolean in the activity's private
 * preferences, and then asks the activity to refresh the tab indicator.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class IndicatorListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

	IndicatorListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();

		if (isChecked) {
			activity.indicatorEnabled = true;

		}
		else {
			activity.indicatorEnabled = false;
		}
		editor.putBoolean("tubenowsettingindicator", activity.indicatorEnabled);

		editor.commit();

		// Runs after the field is set and saved, so the refresh reads the new value.
		activity.updateTabIndicatorVisibility();
	}
}
