/*
 * Steps through repeat modes on each click. In playlist mode, the playlist's repeat option goes 0
 * to 2, 2 to 1 and 1 to 0, while any other value is kept; the result is saved and its icon drawn.
 * Outside playlist mode, the single-video repeatOn flag flips, with icon 1 for on and 0 for off.
 */
package com.teltalio.enginepopout;

import android.view.View;

final class RepeatClickListener implements View.OnClickListener {
    final WidgetsWindow window;
    private final MediaController controller;

    RepeatClickListener(WidgetsWindow widgetsWindow, MediaController mediaController) {
        this.window = widgetsWindow;
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = 2;
        if (this.controller.playlistMode) {
            int repeatOption = this.controller.getPlaylistData().getRepeatOption();
            if (repeatOption != 0) {
                if (repeatOption == 2) {
                    i = 1;
                } else if (repeatOption == 1) {
                    i = 0;
                } else {
                    i = repeatOption;
                }
            }
            this.controller.getPlaylistData().setRepeatOption(i);
            this.window.setRepeatIcon(this.controller, i);
            return;
        }
        this.controller.repeatOn = !this.controller.repeatOn;
        if (this.controller.repeatOn) {
            this.window.setRepeatIcon(this.controller, 1);
        } else {
            this.window.setRepeatIcon(this.controller, 0);
        }
    }
}
