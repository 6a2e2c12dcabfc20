/*
 * Click handler that only dismisses the dialog it was built with; AppUtils attaches it to the
 * confirm dialog's back button.
 */
package com.teltalio.util;

import android.app.Dialog;
import android.view.View;

final class DismissClickListener implements View.OnClickListener {
    private final Dialog dialog;

    DismissClickListener(final Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(final View v) {
        dialog.dismiss();
    }
}
