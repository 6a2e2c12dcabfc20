/*
 * Menu action that opens the app's store page by filling the package name into the market URL
 * format string; the new-task flag is needed because the start comes from a service context.
 */
package com.teltalio.enginepopout;

import android.content.Intent;
import android.net.Uri;

import com.teltalio.tube.R;

final class RateAppRunnable implements Runnable {
		
		final WidgetsWindow window;

		RateAppRunnable(WidgetsWindow window) {
			super();
			this.window = window;
		}

		@Override
		public final void run() {
			window.startActivity(new 
					Intent (Intent.ACTION_VIEW,Uri.parse(String.format(
							window.getApplicationContext().getString(R.string.appirator_market_url), window.getApplicationContext().getPackageName())))
	                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}

	}
