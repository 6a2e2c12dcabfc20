package com.lib.pager;

/**
 * A pager adapter that also gives an icon for each page, for the tabs of a TabPageIndicator.
 */
public interface IconPagerAdapter {
	/** Drawable resource id of the icon of page index. */
	int getIconResId(int index);

	/**
	 * TabPageIndicator makes one tab per page counted here.
	 */
	int getCount();
}
