// Stand-in for the Facebook SDK's FacebookDialog, not the real SDK: present() records the share in lastPresented instead of posting it.
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FacebookDialog {

	public interface Callback {
		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	/** A presented share; it holds the share's fields ("link", "name", "description", "picture"). */
	public static class PendingCall {
		final Bundle share;

		PendingCall(Bundle share) {
			this.share = share;
		}
	}

	public enum ShareDialogFeature {
		SHARE_DIALOG
	}

	/** The share last presented, for tests; null before any. */
	public static Bundle lastPresented;

	private final Bundle share;

	FacebookDialog(Bundle share) {
		this.share = share;
	}

	/** Always true: the stand-in dialog needs no Facebook app. */
	public static boolean canPresentShareDialog(Context context, ShareDialogFeature... features) {
		return true;
	}

	public PendingCall present() {
		lastPresented = share;
		return new PendingCall(share);
	}

	/**
	 * Reports a presented call as completed to the callback, with the share as data. Nothing comes
	 * back through onActivityResult here, so the app calls this right after present().
	 */
	public static boolean handleActivityResult(Context context, PendingCall pendingCall, int requestCode,
			Intent data, Callback callback) {
		if (pendingCall == null) {
			return false;
		}
		if (callback != null) {
			callback.onComplete(pendingCall, pendingCall.share);
		}
		return true;
	}

	public static class ShareDialogBuilder {
		private final Bundle share = new Bundle();

		/**
		 * Ignores the activity, which the SDK's builder keeps to present from.
		 */
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setLink(String link) {
			share.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setName(String name) {
			share.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			share.putString("description", description);
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			share.putString("picture", picture);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(share);
		}
	}
}
