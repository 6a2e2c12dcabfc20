/*
 * On a playlist video tap, stores the row position as selectedLocalIndex before showing the
 * quick-action popup anchored on the tapped row view.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

final class PlaylistVideoItemClickListener
    implements android.widget.AdapterView.OnItemClickListener
{
    final MainActivity activity;

    PlaylistVideoItemClickListener(MainActivity mainactivity)
    {
        activity = mainactivity;
    }

    public final void onItemClick(AdapterView adapterview, View view, int i, long l)
    {
        activity.selectedLocalIndex = i;
        activity.playlistQuickActions.setAnchorView(view);
        activity.playlistQuickActions.show();
    }
}
