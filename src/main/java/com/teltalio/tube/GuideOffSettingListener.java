/*
 * Handles a switch with inverted meaning. Checking it turns the activity's guideEnabled off and
 * stores 30 under "COUNTHELP_TUBENOW"; unchecking turns guideEnabled on and stores 0.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class GuideOffSettingListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

	GuideOffSettingListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();

		if (isChecked) {
			activity.guideEnabled = false;

			editor.putInt("COUNTHELP_TUBENOW", 30);
		}
		else {
			activity.guideEnabled = true;
			editor.putInt("COUNTHELP_TUBENOW", 0);
		}

		editor.commit();
	}
}
