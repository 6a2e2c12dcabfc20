/*
 * Handles a tap on a search result by the activity's search type. Type 0 stores the row index and
 * opens the quick-action popup anchored at the tapped row. Types 1 and 2 open a playlist dialog
 * for the tapped video, and any other type ignores the tap.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

import com.teltalio.uicontroller.PlaylistDialogController;

final class SearchItemClickListener implements AdapterView.OnItemClickListener{
	final SearchTask searchTask;

	SearchItemClickListener(SearchTask searchTask) {
		this.searchTask=searchTask;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (searchTask.activity.searchTypeIndex==0) {
			searchTask.activity.selectedSearchIndex = position;
			searchTask.activity.searchQuickActions.setAnchor(view);
			searchTask.activity.searchQuickActions.show();
		} else if (searchTask.activity.searchTypeIndex==1 || searchTask.activity.searchTypeIndex==2) {
			PlaylistDialogController playlistDialogController = new PlaylistDialogController(searchTask.activity,searchTask.activity.accountHelper, searchTask.activity.searchAdapter.getVideo(position));
			playlistDialogController.showPlaylist();
		}
	}
}
