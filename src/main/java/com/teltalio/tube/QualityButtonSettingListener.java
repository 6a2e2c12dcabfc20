/*
 * Passes the quality toggle's new checked state straight to MainActivity.setQualityVisible for the
 * owning activity.
 */
package com.teltalio.tube;

import android.widget.CompoundButton;

final class QualityButtonSettingListener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;

	QualityButtonSettingListener(final MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onCheckedChanged(CompoundButton button, boolean value) {
		MainActivity.setQualityVisible(activity, value);
	}
}
