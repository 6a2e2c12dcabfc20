/*
 * A ScrollView that calls an optional ScrollListener on each change of scroll position. The
 * listener gets no coordinates; it only learns that a scroll happened.
 */
package com.teltalio.tube;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MenuScrollView extends ScrollView {

	public MenuScrollView(Context context) {
		super(context);
	}

	public MenuScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MenuScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// The listener stays null until setScrollListener is called; before that, scrolling only
		// runs the normal ScrollView behaviour.
		if (scrollListener != null)
			scrollListener.onScroll();
	}

	private ScrollListener scrollListener;

	public final void setScrollListener(ScrollListener scrollListener) {
		this.scrollListener = scrollListener;
	}
}
