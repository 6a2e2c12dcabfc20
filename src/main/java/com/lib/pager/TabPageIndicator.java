package com.lib.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager, each with the page title and the icon of its
 * IconPagerAdapter. Tapping a tab selects its page; the selected tab is set selected (for
 * state-list icons) and underlined, and scrolled into view.
 */
public class TabPageIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener,
		View.OnClickListener {
	private final LinearLayout tabLayout;
	private final Paint underline = new Paint();
	private final int underlineHeight;
	private ViewPager pager;
	private ViewPager.OnPageChangeListener listener;
	private int selectedIndex;

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// Lets the weighted tabs stretch to the full width when together they are narrower than
		// the view.
		setFillViewport(true);
		// Without this, a ViewGroup skips onDraw and the underline would never show.
		setWillNotDraw(false);
		underline.setColor(0xff33b5e5);
		// 3 dp; at density 2 that is 6 px.
		underlineHeight = (int) (3 * getResources().getDisplayMetrics().density);
		tabLayout = new LinearLayout(context);
		// WRAP_CONTENT width lets the tab row grow past the view and scroll.
		addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	/**
	 * Builds the tabs from the pager's adapter (which must be an IconPagerAdapter) and becomes the
	 * pager's page change listener.
	 */
	public void setViewPager(ViewPager view) {
		pager = view;
		// Replaces any listener on the pager; other listeners receive the events through
		// setOnPageChangeListener().
		pager.setOnPageChangeListener(this);
		tabLayout.removeAllViews();
		PagerAdapter adapter = pager.getAdapter();
		// The pager must already have an adapter, and it must implement IconPagerAdapter, or this
		// cast throws.
		IconPagerAdapter icons = (IconPagerAdapter) adapter;
		int pad = (int) (8 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < icons.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setText(adapter.getPageTitle(i));
			tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.getIconResId(i), 0, 0);
			tab.setGravity(Gravity.CENTER);
			tab.setSingleLine();
			// Small enough that five tabs fit the width of a phone.
			tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			// Half of 8 dp, so 4 dp on each side.
			tab.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
			tab.setOnClickListener(this);
			// Weight 1 shares any spare width equally among the tabs.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.MATCH_PARENT, 1));
		}
		selectTab(pager.getCurrentItem());
	}

	/** The listener the pager's page changes are passed on to. */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	/** Shows page item in the pager and marks its tab. */
	public void setCurrentItem(int item) {
		pager.setCurrentItem(item);
		// When the page changes, the pager also calls onPageSelected, so selectTab may run twice
		// with the same index. This direct call marks the tab even when the page is unchanged.
		selectTab(item);
	}

	/** Same as setCurrentItem. */
	public void setCurrentTab(int item) {
		setCurrentItem(item);
	}

	private void selectTab(int index) {
		selectedIndex = index;
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			tabLayout.getChildAt(i).setSelected(i == index);
		}
		final View tab = tabLayout.getChildAt(index);
		// Posted so the tab is laid out first; right after setViewPager its left and width are
		// still 0.
		post(new Runnable() {
			@Override
			public void run() {
				// Centres the tab. For example, a view 1080 wide and a tab at 900 that is 200 wide
				// give 900 - 440 = 460; the scroll view clamps values outside its range.
				smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
			}
		});
		// Redraws so the underline moves to the new tab.
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Null when there are no tabs.
		View tab = tabLayout.getChildAt(selectedIndex);
		if (tab != null) {
			// The canvas is in scrolled content coordinates, so the tab's own left and right keep
			// the underline under it.
			canvas.drawRect(tab.getLeft(), getHeight() - underlineHeight, tab.getRight(), getHeight(), underline);
		}
	}

	@Override
	public void onClick(View tab) {
		// Tabs were added in page order, so a tab's index is its page.
		setCurrentItem(tabLayout.indexOfChild(tab));
	}

	@Override
	public void onPageSelected(int position) {
		// Swipes between pages also move the tab selection.
		selectTab(position);
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}
}
