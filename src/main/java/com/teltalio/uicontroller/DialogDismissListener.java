/*
 * Hides the soft keyboard through the main activity whenever the attached dialog is dismissed,
 * whatever caused the dismissal.
 */
package com.teltalio.uicontroller;

import android.content.DialogInterface;

import com.teltalio.tube.MainActivity;
import com.teltalio.util.AppUtils;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
    final YTPlaylistItemLayout layout;

    DialogDismissListener(YTPlaylistItemLayout yTPlaylistItemLayout) {
        this.layout = yTPlaylistItemLayout;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppUtils.hideKeyboard(MainActivity.instance);
    }
}
