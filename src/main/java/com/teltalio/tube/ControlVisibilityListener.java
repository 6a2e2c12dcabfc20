/*
 * Reacts to the control menu showing or hiding by swapping the overlay's visibility. When the menu
 * is fully gone, it also refreshes the side list of related videos for the current video.
 */
package com.teltalio.tube;

import android.view.View;

import com.lib.menu.OnVisibilityChangeListener;

final class ControlVisibilityListener implements OnVisibilityChangeListener {
    final MainActivity activity;

    ControlVisibilityListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onVisibilityChanged(int visibility) {
        if (visibility == View.VISIBLE) {
            activity.overlayView.setVisibility(View.GONE);
        } else {
            if (activity.mediaController != null) {
                activity.mediaController.hide();
            }
            activity.overlayView.setVisibility(View.VISIBLE);
        }

        // INVISIBLE takes the overlay branch above but skips this refresh; only GONE reloads.
        // Every reference must be set, and the video must not come from the SD card.
        if (visibility == View.GONE) {
            if (activity.currentVideo != null && activity.accountHelper != null && activity.playlistController != null
                    && activity.rightMenuVideoList != null && !activity.currentVideo.isSDCardVideo()) {
                activity.currentPlayingText.setText(activity.currentVideo.getTitle());
                activity.playlistController.loadRelatedVideos(activity.rightMenuVideoList, activity.currentVideo.getVideo_Id(),
                        activity.rightMenuProgress, activity.rightMenuLoadMoreButton, false);
            }
        }
    }
}
