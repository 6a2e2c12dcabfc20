/*
 * Toggles the current playlist's shuffle option and refreshes its icon; this happens only in
 * playlist mode.
 */
package com.teltalio.tube;

import android.view.View;

final class ShuffleButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    ShuffleButtonClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isPlaylistMode()) {
            int option = activity.currentPlaylist.getShuffleOption();
            // 5 becomes 4; any other value, 4 included, becomes 5.
            option = option == 5 ? 4 : 5;
            activity.currentPlaylist.setShuffleOption(option);
            activity.updateShuffleIcon(option);
        }
    }
}
