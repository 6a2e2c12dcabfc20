/*
 * Shares the video of one window through the main screen. The data is looked up by window id, and
 * missing or SD card data ends the run. The video is stored in the static
 * WidgetsWindow.sharedVideo before MainActivity is started with SHAREGPLUS set to "1". If the
 * screen is already active, shareOnGplus is also called on it directly.
 */
package com.teltalio.enginepopout;

import android.content.Intent;
import android.os.Bundle;

import com.teltalio.tube.MainActivity;
import com.sweettube.data.VideoData;

/**
 * Opens MainActivity with a share flag for the video of the given window; SD card videos cannot be
 * shared.
 */
final class ShareOnGplusRunnable implements Runnable {

    private final int windowId;
    final WidgetsWindow window;

    ShareOnGplusRunnable(final WidgetsWindow window, final int windowId) {
        this.window = window;
        this.windowId = windowId;
    }

    @Override
    public final void run() {
        final VideoData data = window.videoDataMap.get(windowId);
        if (null == data) {
            return;
        }
        if(!data.isSDCardVideo())
        {
            final Intent video_Intent = new Intent(window.getBaseContext(),MainActivity.class);
            // Required when starting an activity from a context that is not an Activity.
            video_Intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Bundle bundleObject = new Bundle();
            bundleObject.putString("SHAREGPLUS", "1");
            video_Intent.putExtras(bundleObject);
            WidgetsWindow.sharedVideo = data;
            window.startActivity(video_Intent);

            if(MainActivity.instance != null && MainActivity.instance.isActive)
            {
                MainActivity.instance.shareOnGplus(data);
            }



        }
    }
}
