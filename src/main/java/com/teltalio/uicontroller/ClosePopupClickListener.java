/*
 * Click handler that dismisses the dialog captured at construction. The stored layout is kept but
 * plays no part in handling the click.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;

final class ClosePopupClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;
    private final Dialog dialogLocal;

    ClosePopupClickListener(YTPlaylistItemLayout yTPlaylistItemLayout, Dialog dialog) {
        this.layout = yTPlaylistItemLayout;
        this.dialogLocal = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialogLocal.dismiss();
    }
}
