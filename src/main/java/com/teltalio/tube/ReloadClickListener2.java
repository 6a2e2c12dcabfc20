package com.teltalio.tube;

import android.view.View;

final class ReloadClickListener2 implements View.OnClickListener {
	final MainActivity activity;

	ReloadClickListener2(final MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onClick(View view) {
		// Delegates to the activity's shared reload path.
		MainActivity.reloadLocalVideos(activity);
	}
}
