/*
 * Created by StandOutWindow for one id and added by it to the window manager. Close, minimise and
 * restore taps go back to the service, whose hooks may veto them before it calls minimize or
 * restore here. Moves and resizes edit the WindowManager.LayoutParams the window was added with
 * and push them through updateViewLayout, so they need the window to be attached. Drag and pinch
 * each keep their own start fields, reset at the start of each gesture.
 */
package com.librarywindow.popout.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.librarywindow.popout.StandOutWindow;
import com.librarywindow.popout.WindowMenuItem;

/**
 * One floating window: a title bar with menu, minimise/restore and close buttons above the content
 * frame. Dragging the title bar (or a view given this as its touch listener) moves the window; a
 * second finger anywhere on it resizes it.
 */
public class Window extends FrameLayout implements View.OnTouchListener, View.OnClickListener {
	/**
	 * Filled by the service's createContent; cleared and refilled in place when the same id is
	 * shown again.
	 */
	public final FrameLayout content;
	/**
	 * Read by the service so it can restore a minimised window before giving it new content; set
	 * only by minimize and restore.
	 */
	public boolean minimized;

	private final StandOutWindow service;
	private final int id;
	private final WindowManager windowManager;
	private final TextView title;
	private final ImageButton menuButton;
	private final ImageButton minimizeButton;
	private final ImageButton closeButton;
	private final int touchSlop;
	/**
	 * 120 dp in pixels, the floor for both width and height in a pinch resize.
	 */
	private final int minSize;
	private PopupWindow menu;
	/**
	 * Height saved by minimize, because minimising replaces it with WRAP_CONTENT.
	 */
	private int restoreHeight;

	private float downX;
	private float downY;
	private int startX;
	private int startY;
	private boolean dragging;
	/**
	 * Zero means no pinch has started; the first two-finger move sets it, along with the starting
	 * size.
	 */
	private float startSpan;
	private int startWidth;
	private int startHeight;

	public Window(StandOutWindow service, int id) {
		// The themed wrapper makes every child view and the background drawable follow the
		// service's theme.
		super(new ContextThemeWrapper(service, service.getThemeResId()));
		this.service = service;
		this.id = id;
		Context context = getContext();
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		minSize = dp(120);
		setBackgroundDrawable(themeBackground());

		title = new TextView(context);
		title.setSingleLine(true);
		title.setEllipsize(TextUtils.TruncateAt.END);
		title.setGravity(Gravity.CENTER_VERTICAL);
		title.setPadding(dp(8), 0, dp(8), 0);
		title.setText(appLabel());
		// The title has a touch listener for dragging and a click listener for restoring; onTouch
		// returning false on down lets the click still happen.
		title.setOnTouchListener(this);
		title.setOnClickListener(this);
		menuButton = button(android.R.drawable.ic_menu_more);
		minimizeButton = button(android.R.drawable.arrow_down_float);
		closeButton = button(android.R.drawable.ic_menu_close_clear_cancel);

		LinearLayout bar = new LinearLayout(context);
		bar.addView(title, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		bar.addView(menuButton, dp(32), dp(32));
		bar.addView(minimizeButton, dp(32), dp(32));
		bar.addView(closeButton, dp(32), dp(32));
		content = new FrameLayout(context);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		column.addView(bar, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		column.addView(content, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(column);
	}

	/** Hides the content and shrinks the window to its title bar, which then shows text. */
	public void minimize(String text) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		restoreHeight = params.height;
		params.height = LayoutParams.WRAP_CONTENT;
		content.setVisibility(GONE);
		title.setText(text);
		minimizeButton.setImageResource(android.R.drawable.arrow_up_float);
		minimized = true;
		windowManager.updateViewLayout(this, params);
	}

	/** Shows the content again at the height the window had before minimising. */
	public void restore() {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		params.height = restoreHeight;
		content.setVisibility(VISIBLE);
		title.setText(appLabel());
		minimizeButton.setImageResource(android.R.drawable.arrow_down_float);
		minimized = false;
		windowManager.updateViewLayout(this, params);
	}

	@Override
	public void onClick(View view) {
		if (view == closeButton) {
			service.close(id);
		} else if (view == minimizeButton || view == title && minimized) {
			if (minimized) {
				service.restore(id);
			} else {
				service.minimize(id);
			}
		} else if (view == menuButton) {
			showMenu();
		} else if (view.getTag() instanceof WindowMenuItem) {
			// Dismissed first so the popup is gone before the action runs.
			menu.dismiss();
			((WindowMenuItem) view.getTag()).action.run();
		}
	}

	/**
	 * Moves the window with the finger once it has moved past the touch slop; until then the touch
	 * is left to the view, so a tap stays a click.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Raw screen coordinates are used because the window itself moves under the finger,
			// which would shift view-relative ones.
			downX = event.getRawX();
			downY = event.getRawY();
			startX = params.x;
			startY = params.y;
			dragging = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = event.getRawX() - downX;
			float dy = event.getRawY() - downY;
			// Example: with a slop of 8 px, a move of (3, 4) is 5 px and may still be a tap; (30,
			// 40) is 50 px and starts the drag.
			if (!dragging && Math.hypot(dx, dy) < touchSlop) {
				return false;
			}
			dragging = true;
			// Offsets are taken from the position at touch-down, not added up per event, so int
			// rounding never accumulates.
			params.x = startX + (int) dx;
			params.y = startY + (int) dy;
			windowManager.updateViewLayout(this, params);
			return true;
		default:
			// A drag ends without a click.
			return dragging;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		// A second finger takes the gesture from the content for resizing.
		return event.getPointerCount() > 1;
	}

	/** Two fingers scale the window by the change of their distance, e.g. twice apart, twice the size. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && event.getPointerCount() > 1 && !minimized) {
			// Distance between the first two pointers, in view coordinates.
			float span = (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
			if (startSpan == 0) {
				startSpan = span;
				startWidth = getWidth();
				startHeight = getHeight();
			} else {
				WindowManager.LayoutParams params = (WindowManager.LayoutParams) getLayoutParams();
				// Example: from 400 x 300 with a start span of 200, a span of 300 gives 600 x 450;
				// a span of 50 gives 100 x 75, and each side below minSize is raised to it.
				params.width = Math.max(minSize, (int) (startWidth * span / startSpan));
				params.height = Math.max(minSize, (int) (startHeight * span / startSpan));
				windowManager.updateViewLayout(this, params);
			}
		} else if (action != MotionEvent.ACTION_MOVE) {
			// Any non-move event, such as a finger going down or up, ends the pinch, so the next
			// two-finger move takes a fresh baseline.
			startSpan = 0;
		}
		return true;
	}

	private void showMenu() {
		LinearLayout list = new LinearLayout(getContext());
		list.setOrientation(LinearLayout.VERTICAL);
		for (WindowMenuItem item : service.getMenuItems(id)) {
			TextView row = new TextView(getContext());
			// setCompoundDrawables draws nothing without bounds, so each icon is sized to 32 dp
			// here; the drawable is the item's own, so its bounds are set again on each showing.
			item.icon.setBounds(0, 0, dp(32), dp(32));
			row.setCompoundDrawables(item.icon, null, null, null);
			row.setCompoundDrawablePadding(dp(8));
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(dp(8), dp(4), dp(16), dp(4));
			row.setText(item.label);
			// The tag is how onClick tells a menu row from the bar's buttons.
			row.setTag(item);
			row.setOnClickListener(this);
			list.addView(row);
		}
		menu = new PopupWindow(list, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		// A background lets a touch outside the menu close it.
		menu.setBackgroundDrawable(themeBackground());
		menu.showAsDropDown(menuButton);
	}

	private ImageButton button(int imageResId) {
		ImageButton button = new ImageButton(getContext());
		button.setImageResource(imageResId);
		// Removes the default button background so only the icon shows.
		button.setBackgroundResource(0);
		button.setOnClickListener(this);
		return button;
	}

	private CharSequence appLabel() {
		return getContext().getApplicationInfo().loadLabel(getContext().getPackageManager());
	}

	private Drawable themeBackground() {
		TypedArray a = getContext().obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		Drawable background = a.getDrawable(0);
		// The TypedArray must be recycled once the drawable has been read.
		a.recycle();
		return background;
	}

	private int dp(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}
}
