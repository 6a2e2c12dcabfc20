/*
 * On click, reports BUTTON_POSITIVE to the given listener, passing the dialog as the
 * DialogInterface, then dismisses. The callback runs before dismissal, and a null listener just
 * dismisses.
 */
package com.teltalio.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

final class OkClickListener implements View.OnClickListener {


    private final Dialog dialog;
private final DialogInterface.OnClickListener listener;

    OkClickListener(final DialogInterface.OnClickListener listener, final Dialog dialog) {
this.listener = listener;
this.dialog = dialog;
}

    @Override
    public final void onClick(final View v) {
        if (listener != null) {
            listener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
        }
        dialog.dismiss();
    }
}
