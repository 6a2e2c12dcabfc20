package com.lib.youtube.callback;

/**
 * Told the account name chosen in the picker; an empty name means none was chosen.
 */
public interface AccountListener {
	/**
	 * Check for an empty name before using it as an account.
	 */
	void onAccountSelected(String accountName);
}
