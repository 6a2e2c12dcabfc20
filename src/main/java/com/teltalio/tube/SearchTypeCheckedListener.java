/*
 * Maps the checked radio button to activity.searchTypeIndex (video 0, playlist 1, channel 2), then
 * reruns the search through searchAgain.
 */
package com.teltalio.tube;

import android.widget.RadioGroup;

final class SearchTypeCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final MainActivity activity;

    SearchTypeCheckedListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioButton, int value) {
        // Any other checked id leaves the index unchanged and starts no search.
        if (value == R.id.button_video) {
            activity.searchTypeIndex = 0;
            activity.searchAgain();
        } else if (value == R.id.button_playlist) {
            activity.searchTypeIndex = 1;
            activity.searchAgain();
        } else if (value == R.id.button_channel) {
            activity.searchTypeIndex = 2;
            activity.searchAgain();
        }
    }
}
