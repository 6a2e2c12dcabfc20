package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

/**
 * Remembers the clicked row in selectedHistoryIndex, then opens the history quick-action popup
 * anchored to that row.
 */
final class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MainActivity activity;

    HistoryItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent,
            View view, int position, long id) {
        // Set before show(), since the action listener reads it. The dismiss listener resets it to
        // -1.
        activity.selectedHistoryIndex = position;
        activity.historyQuickActions.setAnchor(view);
        activity.historyQuickActions.show();
    }
}
