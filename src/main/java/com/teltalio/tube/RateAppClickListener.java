/*
 * Formats the appirator_market_url string resource with this package name, parses it as a URI, and
 * starts an ACTION_VIEW intent for it with FLAG_ACTIVITY_NEW_TASK.
 */
package com.teltalio.tube;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class RateAppClickListener implements View.OnClickListener {
	
	final MainActivity activity;

	RateAppClickListener(final MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(final View paramView) {
		activity.startActivity(new Intent("android.intent.action.VIEW", Uri
				.parse(String.format(activity.getApplicationContext().getString(R.string.appirator_market_url), 
						activity.getApplicationContext().getPackageName())))
						.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
