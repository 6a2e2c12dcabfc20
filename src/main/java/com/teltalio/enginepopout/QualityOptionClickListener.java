/*
 * Switches a window's playback to the stream quality chosen from the drop-down. Picking the
 * quality already selected only closes the popup. Otherwise the stream becomes selected and the
 * view gets its URL; playback is sought back to the earlier position, the label updates and the
 * controls stay up.
 */
package com.teltalio.enginepopout;

import android.net.Uri;
import android.view.View;

import com.teltalio.engine.StreamInfo;

final class QualityOptionClickListener implements View.OnClickListener {
    final WidgetsWindow window;
    private final MediaController controller;
    private final StreamInfo stream;
    private final VideoView videoView;

    QualityOptionClickListener(WidgetsWindow widgetsWindow, StreamInfo streamInfo, MediaController mediaController, VideoView videoView) {
        this.window = widgetsWindow;
        this.stream = streamInfo;
        this.controller = mediaController;
        this.videoView = videoView;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        if (!this.stream.getQuality().equals(this.controller.streamSelector.getSelected().getQuality())) {
            this.controller.streamSelector.setSelected(this.stream);
            // Read before setVideoUri, so the old stream's position can be applied to the new one.
            int currentPosition = this.videoView.getCurrentPosition();
            this.videoView.setVideoUri(Uri.parse(this.controller.streamSelector.getSelected().getUrl()));
            this.controller.dropDownView.setText(this.stream.getQuality());
            this.videoView.seekTo(currentPosition);
            this.controller.showFor(3600000);
            // Only itags 17, 36, 18 and 22 are remembered as the controller's quality; any other
            // numeric itag switches the stream but leaves quality unchanged, and a non-numeric
            // itag throws NumberFormatException.
            int parseInt = Integer.parseInt(this.controller.streamSelector.getSelected().getItag());
            if (parseInt == 17 || parseInt == 36 || parseInt == 18 || parseInt == 22) {
                this.controller.quality = parseInt;
            }
        }
        this.controller.dropDownPopup.dismiss();
    }
}
