package com.teltalio.tube;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A small bubble that explains an option: shown below the view it belongs to, closed by a touch
 * outside it or the back key.
 */
final class HelpPopup {

	private final PopupWindow popup;
	private final TextView textView;

	HelpPopup(Context context) {
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		// The fourth argument makes the window focusable, so the back key reaches it and closes
		// it.
		popup = new PopupWindow(textView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		// A background lets the window close on an outside touch.
		popup.setBackgroundDrawable(context.getResources().getDrawable(android.R.drawable.toast_frame));
		popup.setOutsideTouchable(true);
	}

	void showHelp(View anchor, String text) {
		// One TextView is reused, so each call replaces the previous text.
		textView.setText(text);
		popup.showAsDropDown(anchor);
	}
}
