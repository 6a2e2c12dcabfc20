/*
 * Adjusts the activity's UI whenever the ViewPager changes page. onPageSelected sets the side
 * menus' touch modes, opens page-specific bars, and switches between the playback layout on page 4
 * and the normal layout elsewhere. It also runs hint animations on page 3 and finally updates ad
 * visibility. onPageScrolled hides or restores the overlay and media controller while a swipe is
 * in progress. State is shared with the activity through fields such as pageChangeCount,
 * shakeHintCount, fullscreen and overlayView.
 */
package com.teltalio.tube;

import android.content.res.Configuration;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.prefs.PreferenceStore;
import com.teltalio.util.AppUtils;

final class MainPageChangeListener implements ViewPager.OnPageChangeListener {
	final MainActivity activity;

    MainPageChangeListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onPageSelected(int index) {
		
		// Cycles pageChangeCount through 0..5, wrapping back to 0 after it would reach 6.
		activity.pageChangeCount++;
		if (activity.pageChangeCount > 5) {
			activity.pageChangeCount = 0;
		};

		// The left menu gets touch mode 1 only on page 0 and 0 on every other page. The right menu
		// below does the same for page 4.
		if (index == 0) {
			activity.leftMenu.setTouchMode(1);
		} else {
			activity.leftMenu.setTouchMode(0);
		}
		if (index == 4) {
			activity.rightMenu.setTouchMode(1);
		} else {
			activity.rightMenu.setTouchMode(0);
		}
		
		// Page 2 passes true to toggleHistoryBar, the opposite of CloseHistoryBarClickListener's
		// false, and hides the action view.
		if (index == 2) {
			MainActivity.toggleHistoryBar(activity,true);
			activity.controlsHelper.hideActionView();
		}
		
		if (index == 1) {
			MainActivity.toggleFavoriteBar(activity,true);
		}

		// On page 4 the overlay is hidden only while video is playing. The layout follows
		// orientation, and an orientation that is neither landscape nor portrait gets neither
		// layout call.
		if (index == 4) {
			
			if (activity.videoView != null && activity.videoView.isPlaying() && activity.overlayView != null) {
				activity.overlayView.setVisibility(View.GONE);
			} 
			
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				activity.layoutForLandscapePlayback();
			} else if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT){
				activity.layoutForPortraitPlayback();
			}
			
			activity.controlsHelper.hideActionView();
		} else  {
			// On any other page the overlay is restored and a showing media controller is hidden.
			// In landscape, the tab indicator is hidden only when fullscreen is set.
			if (activity.overlayView != null) {
				activity.overlayView.setVisibility(View.VISIBLE);
			}
			if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				if (activity.fullscreen) {
					activity.tabIndicator.setVisibility(View.GONE);
				} else {
					activity.tabIndicator.setVisibility(View.VISIBLE);
				}
			}
			
			if (activity.mediaController != null && activity.mediaController.isShowing()) {
				activity.mediaController.hide();
			}
		}
		
		// Page 3 shows the action view anchored to addPlaylistButton before any hint animation
		// starts.
		if (index == 3) {
			activity.controlsHelper.showActionView(activity.addPlaylistButton);
			
			// The shake hint runs until the flag is set, which happens once the drawer is open, an
			// account name is non-empty, or shakeHintCount passes 5.
			if (PreferenceStore.getInstance() != null && !PreferenceStore.getInstance().hasFlag(
					"com.teltalio.tube.shakeyoutube")) {

				activity.shakeHintCount++;

				Animation anim_shake = AnimationUtils.loadAnimation(activity,
						R.anim.anim_alpha);
				activity.playlistSliceIcon.startAnimation(anim_shake);

				if (activity.youtubeDrawer != null && activity.youtubeDrawer.isOpen()) {
					PreferenceStore.getInstance().setFlag("com.teltalio.tube.shakeyoutube");
				}

				if (activity.accountHelper != null && activity.accountHelper.accountName != null
						&& activity.accountHelper.accountName.length() > 0) {
					PreferenceStore.getInstance().setFlag("com.teltalio.tube.shakeyoutube");
				}

				// shakeHintCount counts visits to page 3, so the hint stops after the sixth visit.
				if (activity.shakeHintCount > 5) {
					PreferenceStore.getInstance().setFlag("com.teltalio.tube.shakeyoutube");
				}
			}

			// The help-icon animation plays only while the drawer exists and is closed.
			// SlidingDragDismissCallback sets the slidingdrag flag, which ends it for good.
			if (PreferenceStore.getInstance() != null && !PreferenceStore.getInstance().hasFlag("com.teltalio.tube.slidingdrag")) {

				if (activity.youtubeDrawer != null && !activity.youtubeDrawer.isOpen()) {
					Animation anim_shake = AnimationUtils.loadAnimation(activity, R.anim.shakey);
					activity.playlistHelpIcon.startAnimation(anim_shake);
				}
			}
		
		}
		
		// Runs on every page selection, after all page-specific changes.
		AppUtils.updateAdVisibility(activity,activity.adView, activity.videoView,activity.pager, false);
		
	}

	@Override
	public final void onPageScrolled(int index, float xOffset, int xOffsetPixels) {
		// The index is the first visible page, so while dragging from page 4 the overlay is hidden
		// and the controller is shown if video is playing. At any other index a hidden overlay is
		// restored and a showing controller hidden.
		if (index==4){
			if (activity.overlayView != null && activity.overlayView.isShown()) {
				activity.overlayView.setVisibility(View.GONE);
				if (activity.mediaController != null && activity.videoView != null && activity.videoView.isPlaying()) {
					activity.mediaController.show();
				}
			} 
		} else if (activity.overlayView != null && !activity.overlayView.isShown()) {
			activity.overlayView.setVisibility(View.VISIBLE);
			if (activity.mediaController != null && activity.mediaController.isShowing()) {
				activity.mediaController.hide();
			}
		}
	}

	@Override
	public final void onPageScrollStateChanged(int index) {
	}

}
