/*
 * A tap on a favourites row keeps its position in selectedFavoriteIndex and opens the favourites
 * popup.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

final class FavoriteItemClickListener implements AdapterView.OnItemClickListener {

	final MainActivity activity;

	FavoriteItemClickListener(MainActivity activity2) {
		this.activity = activity2;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.selectedFavoriteIndex = position;
		// setAnchor only stores the row; show then drops the popup below it.
		activity.favoriteQuickActions.setAnchor(view);
		activity.favoriteQuickActions.show();
	}
}
