/*
 * Opens this app's store page on click by formatting appirator_market_url with the package name
 * and starting a VIEW intent; unlike MarketRedirectDialogListener, the activity keeps running.
 */
package com.teltalio.tube;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class OpenMarketClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    OpenMarketClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        // String.format places the package name at the pattern's specifier; a pattern with no
        // specifier comes back unchanged.
        String url = activity.getApplicationContext().getString(com.teltalio.tube.R.string.appirator_market_url);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(url, new Object[] {
            activity.getApplicationContext().getPackageName()
        })));
        // FLAG_ACTIVITY_NEW_TASK opens the store in its own task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }
}
