/*
 * Mirrors a checkbox into activity.playNextErrorSetting as 1 when checked or 0 when not, and saves
 * it in the activity's private preferences under tubenowsettingplaynexterror.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class PlayNextErrorListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;

	PlayNextErrorListener(final MainActivity activity) {
		this.activity = activity;		
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button,final boolean isChecked) {
		SharedPreferences.Editor localEditor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		if (isChecked){
			activity.playNextErrorSetting  = 1;
		}else{
			activity.playNextErrorSetting  = 0;
		}
		localEditor.putInt("tubenowsettingplaynexterror", activity.playNextErrorSetting);
		// commit writes synchronously, so the value is stored before the handler returns.
		localEditor.commit();
	}
}
