/*
 * Mirrors a row checkbox into its video item: the position comes from the button's tag, and
 * checked stores 1 in mStateCheck, unchecked 0.
 */
package com.teltalio.adapter;

import android.widget.CompoundButton;

/**
 * Update check state of video data items.
 */
final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final VideoListAdapter adapter;

    CheckChangeListener (VideoListAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = (Integer) button.getTag();
        int v = isChecked ? 1 : 0;
        adapter.videos.get(i).mStateCheck = v;
    }
}
