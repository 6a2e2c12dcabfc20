package com.teltalio.quickaction;

import android.content.Context;

import com.teltalio.popup.DropDownPopup;

/**
 * The quick-action menu of a list row. All the work is done by DropDownPopup; the quick-action
 * listeners of this package are popup listeners too.
 */
public class QuickActionBar extends DropDownPopup {

	/**
	 * Takes no arguments beyond the context; all behaviour comes from DropDownPopup.
	 */
	public QuickActionBar(Context context) {
		super(context);
	}
}
