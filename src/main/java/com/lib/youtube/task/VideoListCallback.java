package com.lib.youtube.task;

import com.lib.youtube.callback.VideosCallback;

/**
 * VideosCallback under the name the dialog's load listeners use.
 */
public interface VideoListCallback extends VideosCallback {
}
