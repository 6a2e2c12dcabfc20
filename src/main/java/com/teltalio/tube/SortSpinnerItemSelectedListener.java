/*
 * Applies the spinner's chosen sort order to the current search, looking the order up in
 * MainActivity.sortOrders by the selected position.
 */
package com.teltalio.tube;

import android.view.View;
import android.widget.AdapterView;

final class SortSpinnerItemSelectedListener implements
		AdapterView.OnItemSelectedListener {
	final MainActivity activity;

    SortSpinnerItemSelectedListener(MainActivity activity) {
		this.activity=activity;
	}

	@Override
	public final void onItemSelected(AdapterView<?> parent,
			View view, int position, long id) {
		// Skipped when no keyword is set, so picking a sort before any search does nothing.
		if ((activity.searchKeyword != null)
				&& (!activity.searchKeyword.equalsIgnoreCase(""))) {
			MainActivity.applySortOrder(activity,MainActivity.sortOrders[position]);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> parent) {
	}
}
