/*
 * Opens the quality popup anchored on qualityOptionText, passing 1 in landscape and 0 in any other
 * orientation, with false as the third argument either way.
 */
package com.teltalio.tube;

import android.content.res.Configuration;
import android.view.View;

final class QualityPopupClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    QualityPopupClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            activity.qualityPopup.show(activity.qualityOptionText, 1, false);
        else
            activity.qualityPopup.show(activity.qualityOptionText, 0, false);
    }
}
