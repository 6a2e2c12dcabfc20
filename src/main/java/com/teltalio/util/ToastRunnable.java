/*
 * Shows a long toast with the activity as context when run. AppUtils posts it through
 * runOnUiThread so the toast is made on the UI thread.
 */
package com.teltalio.util;

import android.app.Activity;
import android.widget.Toast;

final class ToastRunnable implements Runnable {
    private final Activity activity;
    private final String message;

    ToastRunnable(final Activity activity, final String toast_msg) {
        this.activity = activity;
        this.message = toast_msg;
    }

    @Override
    public final void run() {
        Toast.makeText(this.activity, this.message, Toast.LENGTH_LONG).show();

    }
}
