/*
 * Cancel button of the rename dialog. It hides the soft keyboard through the main activity before
 * dismissing the dialog, so the keyboard does not stay open after the dialog closes.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;

import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppUtils;

final class RenameCancelClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;
    private final Dialog dialog;

    RenameCancelClickListener(YTPlaylistItemLayout yTPlaylistItemLayout, Dialog dialog) {
        this.layout = yTPlaylistItemLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.hideKeyboard(MainActivity.instance);
        this.dialog.dismiss();
    }
}
