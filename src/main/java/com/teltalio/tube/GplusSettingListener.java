/*
 * Forwards each checked-state change of a compound button to MainActivity.updateGplusUi, passing
 * the activity and the new checked value.
 */
package com.teltalio.tube;

import android.widget.CompoundButton;

final class GplusSettingListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

    GplusSettingListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundButton,
			boolean isChecked) {
		
		MainActivity.updateGplusUi(activity,isChecked);
	}
}
