package com.teltalio.enginepopout;

import android.widget.Toast;

import com.teltalio.tube.MainActivity;
import com.sweettube.data.VideoData;

/**
 * Adds the video of the given window to favorites; SD card videos are skipped.
 */
final class AddToFavoritesRunnable implements Runnable {

    private final int windowId;
    final WidgetsWindow window;

    /**
     * windowId keys videoDataMap, and the lookup is made when run, not here.
     */
    AddToFavoritesRunnable(final WidgetsWindow window, final int windowId) {
        this.window = window;
        this.windowId = windowId;
    }

    @Override
    public final void run() {
        final VideoData data = window.videoDataMap.get(windowId);
        // The window may no longer be in the map if it closed before this ran.
        if (null == data) {
            return;
        }
        if(!data.isSDCardVideo())
        {
            // MainActivity.instance must be set here; this path does not check it for null.
            MainActivity.instance.addToFavorites(data);
            Toast.makeText(window.getApplicationContext(), MainActivity.addFavoriteGuide, Toast.LENGTH_LONG).show();
        }
    }
}
