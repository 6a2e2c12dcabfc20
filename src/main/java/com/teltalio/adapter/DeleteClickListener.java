/*
 * Turns a row delete-button click into onDeleteRequested with the position from the button's tag,
 * doing nothing while no listener is set.
 */
package com.teltalio.adapter;

import android.view.View;

final class DeleteClickListener implements View.OnClickListener {
    final VideoListAdapter adapter;

    DeleteClickListener(VideoListAdapter adapter){
        this.adapter = adapter;
    }
    @Override
    public final void onClick(View v) {
        int i = (Integer) v.getTag();
        if (adapter.listener != null) {
            adapter.listener.onDeleteRequested(i);
        }
    }
}
