/*
 * Mirrors a checkbox into activity.resumePositionSetting as 1 when checked or 0 when not, and
 * saves it in the activity's private preferences under tubenowsettingresumeposition2.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

final class ResumePositionListener implements CompoundButton.OnCheckedChangeListener {
	
	final MainActivity activity;

	ResumePositionListener(final MainActivity activity) {
		this.activity = activity;		
	}

	@Override
	public final void onCheckedChanged(final CompoundButton button, final boolean isChecked) {
		SharedPreferences.Editor localEditor = activity.getPreferences(Context.MODE_PRIVATE).edit();
		if (isChecked){
			activity.resumePositionSetting  = 1;
		}else{
			activity.resumePositionSetting  = 0;
		}
		localEditor.putInt("tubenowsettingresumeposition2", activity.resumePositionSetting );
		// commit writes synchronously, so the setting is stored before the handler returns.
		localEditor.commit();
	}
}
