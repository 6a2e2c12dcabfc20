/*
 * Handles the server's answer to removing one video, identified by its playlist item ID, from the
 * layout's playlist. On success a linear search of the adapter finds the matching video. That
 * video is removed from both the adapter and the playlist object, and the total label is
 * refreshed. On failure only a toast appears.
 */
package com.teltalio.uicontroller;

import android.view.View;
import com.teltalio.util.AppUtils;
import com.lib.youtube.task.ResultCallback;
import com.sweettube.data.VideoData;

import java.util.Iterator;

final class DeleteVideoResultCallback implements ResultCallback {
    final YTPlaylistItemLayout layout;
    /**
     * Item ID sent in the delete request, used to find the video once the result arrives.
     */
    private final String playlistItemId;

    DeleteVideoResultCallback(YTPlaylistItemLayout yTPlaylistItemLayout, String str) {
        this.layout = yTPlaylistItemLayout;
        this.playlistItemId = str;
    }

    @Override
    public final void onResult(boolean z, String str) {
        // The progress bar is hidden only while the layout's dialog is still showing.
        if (this.layout.dialog != null && this.layout.dialog.isShowing()) {
            this.layout.searchProgressBar.setVisibility(View.GONE);
        }
        if (z) {
            AppUtils.showToast(this.layout.context, "Successful delete Video in Playlist. It's need a few minute to update on YouTube's server!");
            if (this.layout.videoAdapter != null && this.layout.playlistObject != null) {
                VideoData videoData = null;
                Iterator<VideoData> it = this.layout.videoAdapter.videos.iterator();
                while (it.hasNext()) {
                    VideoData next = it.next();
                    // The first video whose item ID equals the deleted one is taken. If none
                    // matches, the lists and the label stay unchanged.
                    if (next.getPlaylistItemID().equals(this.playlistItemId)) {
                        videoData = next;
                        break;
                    }
                }
                if (videoData != null) {
                    this.layout.videoAdapter.videos.remove(videoData);
                    this.layout.playlistObject.list_videos.remove(videoData);
                    this.layout.videoAdapter.notifyDataSetChanged();
                    this.layout.totalVideosText.setText(this.layout.playlistObject.getmTotalVideos() + " Videos");
                    return;
                }
                return;
            }
            return;
        }
        AppUtils.showToast(this.layout.context, "Failed delete Video in playlist!");
    }
}
