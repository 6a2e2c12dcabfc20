/*
 * Handles the result of a channel subscribe request made from the playlist dialog controller,
 * hiding the loading spinner in either case. On success the subscribe text is hidden and a notice
 * dialog is shown. The returned string is then stored as the playlist's subscription ID before the
 * playlist is added to the main activity's subscriptions. Failure only shows a toast.
 */
package com.teltalio.uicontroller;

import android.view.View;

import com.teltalio.tube.MainActivity;
import com.teltalio.tube.R;
import com.teltalio.util.AppConfig;
import com.teltalio.util.AppUtils;
import com.lib.youtube.task.ResultCallback;

final class ControllerSubscribeResultCallback implements ResultCallback {
    final PlaylistDialogController controller;

    ControllerSubscribeResultCallback(PlaylistDialogController playlistDialogController) {
        this.controller = playlistDialogController;
    }

    @Override
    public final void onResult(boolean z, String str) {
        AppConfig.initialize();
        this.controller.loadingProgress.setVisibility(View.GONE);
        if (z) {
            this.controller.subscribeText.setVisibility(View.GONE);
            AppUtils.showConfirmDialog(this.controller.context, this.controller.context.getString(R.string.txt_notice), this.controller.context.getString(R.string.alert_subcribe_channel), "OK", null, null);
            this.controller.playlist.setSubScriptionID(str);
            MainActivity.instance.playlistController.addSubscription(this.controller.playlist);
            return;
        }
        AppUtils.showToast(this.controller.context, this.controller.context.getString(R.string.alert_subcribe_failed));
    }
}
