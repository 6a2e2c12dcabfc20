package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

 /**
  * Stores the clicked position in selectedSearchIndex before showing the search quick actions,
  * so those actions can find the row.
  */
 final class SelectionItemClickListener implements
		AdapterView.OnItemClickListener {
	final MainActivity activity;

    SelectionItemClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		activity.selectedSearchIndex = position;
		activity.searchQuickActions.setAnchor(view);
		activity.searchQuickActions.show();
	}
}
