/*
 * Bundle of controller, video view and URI that VideoLoadTask passes from its background lookup to
 * its UI-thread steps and to PlaybackStarter.
 */
package com.teltalio.enginepopout;

import android.net.Uri;

final class PlaybackHolder {
    public MediaController controller;
    public Uri uri;
    public VideoView videoView;
    final WidgetsWindow window;

    PlaybackHolder(WidgetsWindow widgetsWindow) {
        this.window = widgetsWindow;
    }
}
