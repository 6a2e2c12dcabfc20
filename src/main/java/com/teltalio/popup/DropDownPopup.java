package com.teltalio.popup;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.teltalio.quickaction.ActionItem;
import com.teltalio.tube.R;

import java.util.ArrayList;

/**
 * A PopupWindow shown under (or above) an anchor view. It lists ActionItems as
 * drop_down_list_item rows, or shows any content given with setContentView. Tapping a row calls
 * the action listener with the item's id, then dismisses the popup; every dismiss calls the
 * dismiss listener.
 */
public class DropDownPopup implements View.OnClickListener, PopupWindow.OnDismissListener {
	public final LayoutInflater inflater;
	private final PopupWindow popup;
	private final LinearLayout itemLayout;
	private final ArrayList<ActionItem> items = new ArrayList<ActionItem>();
	private View anchor;
	private OnPopupActionListener actionListener;
	private OnPopupDismissListener dismissListener;

	public DropDownPopup(Context context) {
		inflater = LayoutInflater.from(context);
		itemLayout = new LinearLayout(context);
		itemLayout.setOrientation(LinearLayout.VERTICAL);
		// Focusable (true), so the popup takes touches and the back key.
		popup = new PopupWindow(itemLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popup.setBackgroundDrawable(context.getResources().getDrawable(R.color.md__background));
		// A touch outside the popup dismisses it.
		popup.setOutsideTouchable(true);
		popup.setOnDismissListener(this);
	}

	public void addActionItem(ActionItem item) {
		items.add(item);
		// Each item gets its row as it is added; refreshItems rebuilds the same rows.
		addRow(item);
	}

	/**
	 * Builds the rows again from the items added so far.
	 */
	public void refreshItems() {
		// Cleared first, or every item would get a second row.
		itemLayout.removeAllViews();
		for (ActionItem item : items) {
			addRow(item);
		}
	}

	private void addRow(ActionItem item) {
		ViewGroup row = (ViewGroup) inflater.inflate(R.layout.drop_down_list_item, itemLayout, false);
		ImageView icon = (ImageView) row.findViewById(R.id.icon);
		// The icon is optional; a row without one shows the title only.
		if (item.getIcon() != null) {
			icon.setImageDrawable(item.getIcon());
		} else {
			icon.setVisibility(View.GONE);
		}
		((TextView) row.findViewById(R.id.description)).setText(item.getTitle());
		row.setTag(item);
		row.setOnClickListener(this);
		itemLayout.addView(row);
	}

	public void setOnActionItemClickListener(OnPopupActionListener listener) {
		actionListener = listener;
	}

	public void setOnDismissListener(OnPopupDismissListener listener) {
		dismissListener = listener;
	}

	public void setBackground(Drawable background) {
		popup.setBackgroundDrawable(background);
	}

	/**
	 * Replaces the item rows with the given view.
	 */
	public void setContentView(View content) {
		// After this, rows from addActionItem go to itemLayout, which is no longer shown.
		popup.setContentView(content);
	}

	public void setAnchorView(View view) {
		anchor = view;
	}

	public void setAnchor(View view) {
		setAnchorView(view);
	}

	public void anchorTo(View view) {
		setAnchorView(view);
	}

	/**
	 * Shows the popup under the anchor set last.
	 */
	public void show() {
		// anchor must have been set before this.
		popup.showAsDropDown(anchor);
	}

	public void show(View view) {
		setAnchorView(view);
		show();
	}

	/**
	 * Shows the popup at the given anchor: position 0 under it, 1 above it. With matchAnchorWidth
	 * the popup is as wide as the anchor, otherwise as wide as its content.
	 */
	public void show(View view, int position, boolean matchAnchorWidth) {
		// getWidth is 0 if the anchor has not been laid out yet.
		popup.setWidth(matchAnchorWidth ? view.getWidth() : ViewGroup.LayoutParams.WRAP_CONTENT);
		int yOffset = 0;
		if (position == 1) {
			View content = popup.getContentView();
			// UNSPECIFIED lets the content report its full height.
			content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			// Anchor 48 px high and content 200 px give -248, putting the popup's bottom at the
			// anchor's top.
			yOffset = -(view.getHeight() + content.getMeasuredHeight());
		}
		popup.showAsDropDown(view, 0, yOffset);
	}

	public void dismiss() {
		popup.dismiss();
	}

	/**
	 * A tapped row: the listener gets the item's action id before the popup closes, so the
	 * dismiss listener's reset comes after the action.
	 */
	@Override
	public void onClick(View row) {
		// actionListener must be set before a row is tapped.
		actionListener.onPopupAction(((ActionItem) row.getTag()).getActionId());
		popup.dismiss();
	}

	@Override
	public void onDismiss() {
		if (dismissListener != null) {
			dismissListener.onPopupDismiss();
		}
	}
}
