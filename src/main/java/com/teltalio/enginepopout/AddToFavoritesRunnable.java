package com.teltalio.enginepopout;

import android.widget.Toast;

import com.teltalio.tube.MainActivity;
import com.sweettube.data.VideoData;

/**
 * Adds the video at the given playlist index to favorites; SD card videos are skipped.
 */
final class AddToFavoritesRunnable implements Runnable {

    private final int index;
    final WidgetsWindow window;

    AddToFavoritesRunnable(final WidgetsWindow window, final int index) {
        this.window = window;
        this.index = index;
    }

    @Override
    public final void run() {
        final VideoData data = window.videoDataMap.get(index);
        // The index may no longer be in the map if the playlist changed before this ran.
        if (null == data) {
            return;
        }
        if(!data.isSDCardVideo())
        {
            MainActivity.instance.addToFavorites(data);
            Toast.makeText(window.getApplicationContext(), MainActivity.addFavoriteGuide, Toast.LENGTH_LONG).show();
        }
    }
}
