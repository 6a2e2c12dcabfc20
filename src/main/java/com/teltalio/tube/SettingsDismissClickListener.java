/*
 * Closes the activity's settings dialog on click; that dialog must already be set on the activity.
 */
package com.teltalio.tube;

import android.view.View;

final class SettingsDismissClickListener implements View.OnClickListener {
    final MainActivity activity;

    SettingsDismissClickListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.settingsDialog.dismiss();
    }
}
