// Stand-in for the Google Mobile Ads AdView, not the real SDK: a plain 50 dp banner box with the word "Ad", shown or hidden.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

	public AdView(Context context) {
		this(context, null);
	}

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TextView label = new TextView(context);
		label.setText("Ad");
		label.setGravity(Gravity.CENTER);
		label.setTextColor(0xFF000000);
		label.setBackgroundColor(0xFFFFE082);
		// Fixed at 50 dp tall, whatever ad size is set.
		addView(label, LayoutParams.MATCH_PARENT, (int) (50 * context.getResources().getDisplayMetrics().density));
	}
}
