/*
 * Dialog button handler that opens this app's store page in a new task and then finishes the
 * activity, whichever button index arrives.
 */
package com.teltalio.tube;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class MarketRedirectDialogListener
    implements android.content.DialogInterface.OnClickListener
{
    final MainActivity activity;

    MarketRedirectDialogListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(DialogInterface dialoginterface, int i)
    {
        // appirator_market_url is used as a format pattern: String.format puts this app's package
        // name at its specifier, and the result becomes the VIEW intent's Uri.
        String url = activity.getApplicationContext().getString(com.teltalio.tube.R.string.appirator_market_url);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(url, new Object[] {
            activity.getApplicationContext().getPackageName()
        })));
        // FLAG_ACTIVITY_NEW_TASK starts the store in its own task, and finish() then ends this
        // activity, so Back from the store does not return to it.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
