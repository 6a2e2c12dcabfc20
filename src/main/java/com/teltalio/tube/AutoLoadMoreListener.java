/*
 * Copies the switch state into the activity's autoLoadMore flag and saves it as 1 or 0 under
 * "autoloadmoresearch" in the activity's private preferences.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class AutoLoadMoreListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

	AutoLoadMoreListener(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {
		SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();

		if (isChecked) {
			activity.autoLoadMore = true;

			editor.putInt("autoloadmoresearch", 1);
		}
		else {
			activity.autoLoadMore = false;
			editor.putInt("autoloadmoresearch", 0);
		}

		// commit writes synchronously, so the stored value is already saved when the listener
		// returns.
		editor.commit();
	}
}
