/*
 * Handles playback errors for one window by reloading the same video, counting attempts on the
 * controller's shared errorCount. The first three errors each reload through
 * WidgetsWindow.loadVideo with the original start flag and view. The fourth error shows a message
 * in the loading area and resets the count, so a later video starts fresh.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.Toast;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.sweettube.data.VideoData;

final class PlaybackErrorListener implements MediaPlayer.OnErrorListener {
      private final VideoView view;
      private final boolean startPlaying;
      private final MediaController controller;
      private final VideoData data;

      PlaybackErrorListener(WidgetsWindow window, MediaController controller1, VideoData data1, boolean z, VideoView videoView1) {
          super();
      	this.window=window;
          this.controller = controller1;
          this.data = data1;
          this.startPlaying = z;
          this.view = videoView1;
      }
      final WidgetsWindow window;

      @Override
      public final boolean onError(MediaPlayer player, int what, int extra) {
          // Counts of 0, 1 and 2 retry and become 1, 2 and 3; an error arriving at 3 gives up.
          if(this.controller.errorCount>=3) {
              String message =  (new StringBuilder(String.valueOf(MainActivity.instance.getString(R.string.VideoView_error_text_unknown)))).append(" type of error: ").append(what).append(" extra code:").append(extra).toString();
              // A system-level extra code replaces the generic text with the too-long message.
              if(extra == MediaPlayer.MEDIA_ERROR_SYSTEM) {
                  message = MainActivity.instance.getString(R.string.media_error_too_long);
              }

              this.controller.loadingProgress.setVisibility(View.GONE);
              this.controller.loadingText.setVisibility(View.VISIBLE);
              this.controller.loadingText.setText(message);
              this.controller.errorCount = 0;
              Toast.makeText(MainActivity.instance, "ERROR on MediaPlayer from device system!!!"+"Msg: "+what+" extra:"+extra, Toast.LENGTH_SHORT).show();
              // Keeps the controller on screen so the message stays visible.
              this.controller.show(360000);
          }
          else {
              this.controller.errorCount++;
              // Clearing the selector drops the old stream choices before the reload.
              this.controller.streamSelector = null;
              this.window.loadVideo(this.data, this.startPlaying, this.view, this.controller);
              // The retry handles the error, so a playlist does not also move on to its next video.
              return true;
          }
          // Only the give-up path reaches here, and it reports the error as unhandled.
          return false;
      }

  }
