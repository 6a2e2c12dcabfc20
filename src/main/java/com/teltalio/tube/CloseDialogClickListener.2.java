package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the given dialog; the activity reference is stored but not used here.
 */
final class CloseDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    private final Dialog dialog;

    CloseDialogClickListener(MainActivity mainActivity, Dialog dialogInstance) {
        activity = mainActivity;
        dialog = dialogInstance;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
    }
}
