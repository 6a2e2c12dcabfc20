/*
 * Turns a click into a bookmark of the video shown in the shared dialog controller. It hands the
 * bookmark to the main activity's playlist controller, hides the add-to-playlist text and shows a
 * notice.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.util.AppUtils;
import com.sweettube.data.PlaylistObject;

final class BookmarkClickListener implements View.OnClickListener {
    final PlaylistDialogController controller;

    BookmarkClickListener(PlaylistDialogController controller) {
        this.controller = controller;
    }

    @Override
    public final void onClick(View v) {
        // Builds the bookmark on its own from the current video data; the dialog keeps its loaded
        // playlist.
        PlaylistObject bookmark = new PlaylistObject(controller.videoData.getTitle());
        bookmark.setmPlaylistID(controller.videoData.getVideo_Id());
	bookmark.setThumbnail(controller.videoData.getThumbnail());

        // Search type 1 is stored with addPlaylistBookmark and type 2 with addChannelBookmark; any
        // other type builds the bookmark but stores nothing, hides nothing and shows no notice.
        if (controller.videoData.getType_Search() == 1) {
            // MainActivity.instance must already be set when the click arrives, as both branches
            // reach the playlist controller through it.
            MainActivity.instance.playlistController.addPlaylistBookmark(bookmark);
            controller.addToPlaylistText.setVisibility(View.GONE);

            AppUtils.showConfirmDialog(
                controller.context,
                controller.context.getString(R.string.txt_notice),
                controller.context.getString(R.string.alert_bookmark_playlist),
                "OK",
                null,
                null
            );
            return;
        }

        if (controller.videoData.getType_Search() == 2) {
            MainActivity.instance.playlistController.addChannelBookmark(bookmark);
            controller.addToPlaylistText.setVisibility(View.GONE);

            AppUtils.showConfirmDialog(
                controller.context,
                controller.context.getString(R.string.txt_notice),
                controller.context.getString(R.string.alert_bookmark_channel),
                "OK",
                null,
                null
            );
        }
    }
}
