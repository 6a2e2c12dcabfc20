/*
 * Supplies the activity's tab pages. Each index gets a new PageFragment with a TabInitCallback, so
 * its controls are set up once its view exists. Titles and icons come from MainActivity's static
 * arrays.
 */
package com.teltalio.tube;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lib.pager.IconPagerAdapter;

final class TabPagerAdapter extends FragmentPagerAdapter implements IconPagerAdapter {
	final MainActivity activity;

	public TabPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity=activity;
	}

	@Override
	public final Fragment getItem(int i) {
		PageFragment f= PageFragment.newInstance(i);
		f.setPageListener(new TabInitCallback(this));
		return f;
	}

	@Override
	public final CharSequence getPageTitle(int position) {
		// The modulo keeps the index in range, e.g. with five titles position 7 maps to 2.
		return MainActivity.tabTitles[position % MainActivity.tabTitles.length].toUpperCase();
	}

	/**
	 * Icons are indexed without a modulo, so tabIcons needs as many entries as tabTitles.
	 */
	@Override public final int getIconResId(int i) { return MainActivity.tabIcons[i]; }

	@Override
	public final int getCount() {
		return MainActivity.tabTitles.length;
	}
}
