/*
 * Runs each tab page's set-up once its view is created: index 0 is search, 1 favorites, 2 history,
 * 3 playlists and 4 the playing tab. Any other index gets no set-up.
 */
package com.teltalio.tube;

import android.view.View;

final class TabInitCallback implements PageCreatedListener {
    final TabPagerAdapter adapter;

    TabInitCallback(TabPagerAdapter adapter) {
        this.adapter=adapter;
    }

    @Override
    public final void onPageCreated(View view, int index) {
        if (index == 0) {
            adapter.activity.initControlTabSearch(view);
        } else if (index == 4) {
            adapter.activity.initControlTabPlaying(view);
        } else if (index == 1) {
            adapter.activity.initControlFavoriteTab(view);
        } else if (index == 2) {
            adapter.activity.initControlHistoryTab(view);
        } else if (index == 3) {
            adapter.activity.initControlPlaylistTab(view);
        }
    }
}
