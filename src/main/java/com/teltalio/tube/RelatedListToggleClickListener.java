/*
 * Toggles the related-video list, but only in playlist mode and only when the list view exists.
 * Showing the list in landscape also hides the player controls. It uses mediaController when set
 * and hideControls otherwise; in other orientations the controls stay.
 */
package com.teltalio.tube;

import android.content.res.Configuration;
import android.view.View;

final class RelatedListToggleClickListener
    implements android.view.View.OnClickListener
{
    final MainActivity activity;

    RelatedListToggleClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onClick(View view)
    {
        if(activity.isPlaylistMode() && activity.relatedListView != null)
            if(activity.relatedListView.isShown())
                activity.hideRelatedList();
            else
            {
                activity.showRelatedListDefault();
                if(activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    if(activity.mediaController != null)
                        activity.mediaController.hide();
                    else
                        activity.hideControls();
            }
    }
}
