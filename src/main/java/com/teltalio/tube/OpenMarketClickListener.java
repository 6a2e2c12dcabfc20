package com.teltalio.tube;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page, formatting the market URL with the package name.
 */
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
        String url = activity.getApplicationContext().getString(com.teltalio.tube.R.string.appirator_market_url);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(String.format(url, new Object[] {
            activity.getApplicationContext().getPackageName()
        })));
        // 0x10000000 is FLAG_ACTIVITY_NEW_TASK, so the store opens in its own task.
        intent.setFlags(0x10000000);
        activity.startActivity(intent);
    }
}
