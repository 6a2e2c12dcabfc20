// Stand-in for Google Play services' GooglePlayServicesUtil, not the real SDK: Play services are always present here.
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {

	private GooglePlayServicesUtil() {
	}

	/** Always 0 (SUCCESS): the stand-in services are part of the app. */
	public static int isGooglePlayServicesAvailable(Context context) {
		return 0;
	}

	/** True for 1 (missing), 2 (update required) and 3 (disabled), which the user can fix. */
	public static boolean isUserRecoverableError(int errorCode) {
		return errorCode >= 1 && errorCode <= 3;
	}

	/** A plain dialog naming the error; there is no services app to start for requestCode. */
	public static Dialog getErrorDialog(int errorCode, Activity activity, int requestCode) {
		// Always builds a dialog, even for success; the real method returns null for codes without
		// a user fix.
		return new AlertDialog.Builder(activity)
				.setMessage("Google Play services error " + errorCode)
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
