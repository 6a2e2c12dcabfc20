/*
 * Click handler that only dismisses the dialog passed to its constructor. Clicking never reads the
 * layout reference it keeps.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;
    private final Dialog dialog;

    CloseDialogClickListener(YTPlaylistItemLayout yTPlaylistItemLayout, Dialog dialog) {
        this.layout = yTPlaylistItemLayout;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }
}
