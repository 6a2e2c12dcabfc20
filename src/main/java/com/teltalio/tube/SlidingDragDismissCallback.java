/*
 * On drag, hides playlistHelpIcon and sets the slidingdrag preference flag. The flag stops
 * MainPageChangeListener from animating the help icon on later visits to page 3.
 */
package com.teltalio.tube;

import android.view.View;

import com.lib2.lib2.OnDragListener;
import com.prefs.PreferenceStore;

final class SlidingDragDismissCallback implements OnDragListener {
	final MainActivity activity;

    SlidingDragDismissCallback(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onDrag() {
		activity.playlistHelpIcon.setVisibility(View.GONE);
		PreferenceStore.getInstance().setFlag("com.teltalio.tube.slidingdrag");
	}
}
