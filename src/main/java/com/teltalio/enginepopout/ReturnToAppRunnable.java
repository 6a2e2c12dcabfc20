/*
 * Menu action that shows the return label as a toast and launches the main activity in a new task,
 * which Android requires when an activity is started from the window service.
 */
package com.teltalio.enginepopout;

import android.content.Intent;
import android.widget.Toast;

import com.teltalio.tube.MainActivity;

final class ReturnToAppRunnable implements Runnable {
		
		final WidgetsWindow window;

		ReturnToAppRunnable(WidgetsWindow window) {
			super();
			this.window = window;
		}

		@Override
		public final void run() {
			Toast.makeText(window, MainActivity.returnToAppLabel, Toast.LENGTH_SHORT).show();
			Intent intent=new Intent(window.getBaseContext(),MainActivity.class);
		      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		      window.startActivity(intent);
		}

	}
