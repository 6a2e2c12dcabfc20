/*
 * On click, dismisses the dialog passed at construction; onClick reads no other state.
 */
package com.teltalio.tube;

import android.app.Dialog;
import android.view.View;

final class CloseDialogClickListener2
    implements android.view.View.OnClickListener
{
    private final Dialog dialog;

    CloseDialogClickListener2(MainActivity mainactivity, Dialog dialog1)
    {
        activity = mainactivity;
        dialog = dialog1;
    }

    public final void onClick(View view)
    {
        dialog.dismiss();
    }

    final MainActivity activity;
}
