/*
 * Calls resetSettings on the activity, then dismisses the dialog, so the reset runs before the
 * dialog closes.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class ResetAndDismissClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;

    ResetAndDismissClickListener(MainActivity mainactivity, Dialog dialog1)
    {
        activity = mainactivity;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        activity.resetSettings();
        dialog.dismiss();
    }

    final MainActivity activity;
}
