/*
 * Runs a search for the tapped suggestion. It hides the keyboard, suggestion list and clear
 * button, then passes the adapter's string at that position to MainActivity.searchFor.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

import com.teltalio.util.AppUtils;

final class SuggestionItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

    SuggestionItemClickListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent,
			View view, int position, long id) {
		AppUtils.hideKeyboard(activity);
		activity.suggestionListView.setVisibility(View.GONE);
		activity.searchCloseButton.setVisibility(View.GONE);
		MainActivity.searchFor(activity,activity.spellAdapter.getItemString(position));
	}
}
