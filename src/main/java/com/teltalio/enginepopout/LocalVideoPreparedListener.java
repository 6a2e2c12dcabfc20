/*
 * Seeks and starts a prepared video, then refreshes the controller's play state and progress. A
 * pending resume with a positive resumePosition wins. Otherwise, if resumePositionSetting is 1, a
 * position stored as a string under the view's video id is used. Either seek happens before start,
 * so playback begins at the restored point.
 */
package com.teltalio.enginepopout;

import android.media.MediaPlayer;

import com.teltalio.tube.MainActivity;

final class LocalVideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final VideoView view;
    private final MediaController controller;
    final PlayVideoTask owner;

    LocalVideoPreparedListener(final PlayVideoTask owner,final VideoView view, final MediaController controller) {
        this.owner = owner;
        this.view = view;
        this.controller = controller;
    }

    @Override
    public final void onPrepared(final MediaPlayer mediaPlayer) {

        if(MainActivity.instance != null && MainActivity.instance.resumePending && MainActivity.instance.resumePosition > 0)
        {
            view.seekTo(MainActivity.instance.resumePosition);
        }
        else if(MainActivity.instance != null && MainActivity.instance.resumePositionSetting == 1)
        {
            MainActivity main_obj = MainActivity.instance;

            String currentPlayWindow = view.getVideoId();
            if(main_obj.resumePositions.containsKey(currentPlayWindow))
            {
                String timeStored = main_obj.resumePositions.get(currentPlayWindow);
                try{
                    // A stored "90000" parses to 90000 and is sought to. A non-numeric entry is
                    // printed and the video starts without seeking.
                    int num = Integer.parseInt(timeStored);
                    view.seekTo(num);
                }catch(Exception e)
                {
                    e.printStackTrace();
                }
            }

        }
        // The resume request is used up once the video is prepared, whichever branch ran; with the
        // app screen closed there is none.
        if (MainActivity.instance != null)
            MainActivity.instance.resumePending = false;
        view.start();
        controller.updatePlayState();
        controller.updateProgress();

    }
}
