/*
 * Looks up the video stored for its window id. If one exists and is not a local SD-card file, it
 * puts the video's watch URL on the clipboard and reports the result in a toast.
 */
package com.teltalio.enginepopout;

import android.content.ClipData;
import android.os.Build;
import android.text.ClipboardManager;

import com.sweettube.data.VideoData;

/**
 * Copies the watch link of the window's video to the clipboard.
 */
final class CopyLinkRunnable implements Runnable {
    final WidgetsWindow window;
    private final int windowId;

    CopyLinkRunnable(WidgetsWindow widgetsWindow, int windowId) {
        this.window = widgetsWindow;
        this.windowId = windowId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        VideoData videoData = this.window.videoDataMap.get(Integer.valueOf(this.windowId));
        // Nothing is copied and no toast is shown when the window has no video entry or the video
        // is a local file.
        if (videoData != null && !videoData.isSDCardVideo()) {
            try {
                String str = "http://www.youtube.com/watch?v=" + videoData.getVideo_Id();
                // Before Honeycomb only the older text clipboard exists; newer releases get a
                // labelled plain-text ClipData.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
                    ((ClipboardManager) this.window.getSystemService("clipboard")).setText(str);
                } else {
                    ((android.content.ClipboardManager) this.window.getSystemService("clipboard")).setPrimaryClip(ClipData.newPlainText("Video Link: ", str));
                }
                this.window.showToast("Copy link Video to clipboard");
            } catch (Exception e) {
                this.window.showToast("Error when copy link Video to clipboard");
            }
        }
    }
}
