/*
 * Dismisses its dialog on click. The listener field is fixed to null, so the BUTTON_NEGATIVE
 * callback is skipped and a click only dismisses.
 */
package com.teltalio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class CancelClickListener implements View.OnClickListener {
    private final Dialog dialog;
    private final DialogInterface.OnClickListener listener = null;

    CancelClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        dialog.dismiss();
    }
}
