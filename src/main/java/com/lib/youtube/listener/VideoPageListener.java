package com.lib.youtube.listener;

import com.lib.youtube.callback.VideosCallback;

/**
 * VideosCallback under the name the playlist page callbacks use.
 */
public interface VideoPageListener extends VideosCallback {
}
