/*
 * On click, asks the layout to remove the given video by its playlist item ID, then dismisses the
 * dialog. The dialog closes whether or not the removal later succeeds.
 */
package com.teltalio.uicontroller;

import android.app.Dialog;
import android.view.View;

import com.sweettube.data.VideoData;

final class RemoveVideoFromPlaylistClickListener implements View.OnClickListener {
    final YTPlaylistItemLayout layout;
    private final VideoData video;
    private final Dialog dialog;

    RemoveVideoFromPlaylistClickListener(YTPlaylistItemLayout yTPlaylistItemLayout, VideoData videoData, Dialog dialog) {
        this.layout = yTPlaylistItemLayout;
        this.video = videoData;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.layout.removeVideo(this.video.getPlaylistItemID());
        dialog.dismiss();
    }
}
