/*
 * On click, hides the soft keyboard through AppUtils for the activity, then dismisses the dialog
 * it was built with; nothing else is applied or stored here.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

import com.teltalio.util.AppUtils;

final class ConfirmAndDismissClickListener
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;

    ConfirmAndDismissClickListener(MainActivity mainactivity, Dialog dialog1)
    {
        activity = mainactivity;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        AppUtils.hideKeyboard(activity);
        dialog.dismiss();
    }

    final MainActivity activity;
}
