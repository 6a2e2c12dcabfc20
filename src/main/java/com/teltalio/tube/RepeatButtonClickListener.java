/*
 * Cycles the current playlist's repeat option or, outside playlist mode, toggles autoplay, then
 * updates the repeat button to match.
 */
package com.teltalio.tube;

import android.view.View;

final class RepeatButtonClickListener implements View.OnClickListener {
    final MainActivity activity;

    RepeatButtonClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isPlaylistMode()) {
            int option = activity.currentPlaylist.getRepeatOption();
            // The cycle runs 0 to 2, 2 to 1, 1 to 0; any other value is written back unchanged.
            if (option == 0) {
                option = 2;
            } else if (option == 2) {
                option = 1;
            } else if (option == 1) {
                option = 0;
            }
            activity.currentPlaylist.setRepeatOption(option);
            MainActivity.updateRepeatButton(activity, option);
        } else {
            // Outside playlist mode the button shows state 1 for autoplay on and 0 for off.
            activity.autoplayEnabled = !activity.autoplayEnabled;
            if (activity.autoplayEnabled) {
                MainActivity.updateRepeatButton(activity, 1);
            } else {
                MainActivity.updateRepeatButton(activity, 0);
            }
        }
    }
}
