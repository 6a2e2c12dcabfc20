package com.lib.menu;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A side menu laid over the screen content: a full-size layer, put above the content in a
 * FrameLayout, that holds the menu panel at its left or right edge. The panel is opened by
 * showMenu() or (touch mode 1) a swipe from that edge, and closed by showContent() or a tap
 * beside it. While closed, the layer lets every other touch through to the content.
 */
public class SideMenu extends FrameLayout {
	private final int gravity;
	private final int edgeWidth;
	private final int touchSlop;
	private View menu;
	private ViewGroup itemsView;
	private Adapter items;
	private int touchMode;
	private OnVisibilityChangeListener visibilityListener;
	private boolean tracking;
	private float downX;

	/** gravity is Gravity.LEFT or Gravity.RIGHT, the edge the menu is on. */
	public SideMenu(Context context, int gravity) {
		super(context);
		this.gravity = gravity;
		// A strip 20 dp wide at the menu's edge; at density 2 that is 40 px.
		edgeWidth = (int) (20 * getResources().getDisplayMetrics().density);
		// The swipe must move further than this before the menu opens, so a tap at the edge does
		// not open it.
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	/** Sets the menu panel, width pixels wide; it starts closed. */
	public void setMenu(View menu, int width) {
		// The layer holds only the panel, so any earlier panel is replaced.
		removeAllViews();
		this.menu = menu;
		// The panel starts GONE so a closed menu draws nothing over the content.
		menu.setVisibility(View.GONE);
		addView(menu, new FrameLayout.LayoutParams(width, FrameLayout.LayoutParams.MATCH_PARENT, gravity));
	}

	/** Fills itemsView (a part of the menu panel) with one row per item of the adapter. */
	public void setItems(ViewGroup itemsView, Adapter items) {
		this.itemsView = itemsView;
		this.items = items;
		refreshItems();
	}

	/** Binds the item rows again to what they show, reusing the row views. */
	public void refresh() {
		// setItems() must have been called first. Row i is reused by position, and a different
		// view returned by getView replaces it at the same index.
		for (int i = 0; i < items.getCount(); i++) {
			View old = itemsView.getChildAt(i);
			View row = items.getView(i, old, itemsView);
			if (row != old) {
				if (old != null) {
					itemsView.removeViewAt(i);
				}
				itemsView.addView(row, i);
			}
		}
		// Rows past the adapter's count are removed. For example, a drop from 5 to 3 items removes
		// index 3 twice.
		while (itemsView.getChildCount() > items.getCount()) {
			itemsView.removeViewAt(items.getCount());
		}
	}

	/** Builds the item rows anew, for when the set of items has changed. */
	public void refreshItems() {
		// With no old rows, getView gets a null old view for every item, so all rows are built
		// new.
		itemsView.removeAllViews();
		refresh();
	}

	/** 0: the menu opens only by showMenu(); 1: also by a swipe from its edge. */
	public void setTouchMode(int mode) {
		touchMode = mode;
	}

	public void setOnVisibilityChangeListener(OnVisibilityChangeListener listener) {
		visibilityListener = listener;
	}

	/**
	 * The visibility of the content under the menu: View.VISIBLE while the menu is closed,
	 * View.GONE while it is open and covers the content.
	 */
	public int getMenuState() {
		return menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE;
	}

	public void showMenu() {
		setMenuShown(true);
	}

	public void showContent() {
		setMenuShown(false);
	}

	private void setMenuShown(boolean shown) {
		// A call that changes nothing does not notify the listener, so repeated showMenu() calls
		// report once.
		if ((menu.getVisibility() == View.VISIBLE) == shown) {
			return;
		}
		menu.setVisibility(shown ? View.VISIBLE : View.GONE);
		if (visibilityListener != null) {
			visibilityListener.onVisibilityChanged(getMenuState());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		boolean left = gravity == Gravity.LEFT;
		boolean open = menu.getVisibility() == View.VISIBLE;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// While open, a touch beside the panel may close the menu; while closed, a touch at
			// its edge may open it (touch mode 1). Other touches on a closed menu pass through.
			tracking = open ? (left ? x > menu.getRight() : x < menu.getLeft())
					: touchMode == 1 && (left ? x < edgeWidth : x > getWidth() - edgeWidth);
			downX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// The swipe has to go inward: rightward for a left menu, leftward for a right one.
			// Clearing tracking opens the menu at most once per gesture.
			if (tracking && !open && (left ? x - downX : downX - x) > touchSlop) {
				tracking = false;
				showMenu();
			}
			break;
		case MotionEvent.ACTION_UP:
			// While open, tracking survives moves, so a drag that starts beside the panel also
			// closes the menu on release.
			if (tracking && open) {
				showContent();
			}
			tracking = false;
			break;
		default:
			// Cancel and any other action end the gesture.
			tracking = false;
		}
		// Returning false on a down outside the edge strip of a closed menu hands the gesture to
		// the content. While the menu is open, every touch reaching this layer is used up.
		return tracking || menu.getVisibility() == View.VISIBLE;
	}
}
