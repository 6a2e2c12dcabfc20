/*
 * Mirrors a checkbox into activity.statusBarSetting, saves it in the activity's private
 * preferences under tubenowsettingstatusbar, then applies it.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class StatusBarSettingListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;

	StatusBarSettingListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCheckedChanged(final CompoundButton paramCompoundButton, final boolean paramBoolean) {
		SharedPreferences.Editor localEditor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		if (paramBoolean){
			activity.statusBarSetting = true;
		}else{
			activity.statusBarSetting = false;
		}
		localEditor.putBoolean("tubenowsettingstatusbar", activity.statusBarSetting);
		localEditor.commit();
		// applyStatusBar runs after the commit, so the screen follows the saved value at once.
		activity.applyStatusBar();
	}
}
