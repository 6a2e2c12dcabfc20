// Stand-in for Google Play services' GoogleAuthUtil, not the real SDK: hands out tokens that name the account.
package com.google.android.gms.auth;

import android.content.Context;

import java.io.IOException;

/**
 * Token format: {@code "token-" + accountName}, e.g. {@code token-someone@gmail.com}; the scope is
 * not part of it. The YouTube stand-in server reads the account name back from the token. Without an
 * account there is no token.
 */
public final class GoogleAuthUtil {

	private GoogleAuthUtil() {
	}

	public static String getToken(Context context, String accountName, String scope)
			throws IOException, GoogleAuthException {
		if (accountName == null) {
			throw new GoogleAuthException("No account chosen");
		}
		// No network call and no device account check, unlike the real service.
		return "token-" + accountName;
	}

	/** Tokens are not stored, so there is nothing to drop. */
	public static void invalidateToken(Context context, String token) {
	}
}
