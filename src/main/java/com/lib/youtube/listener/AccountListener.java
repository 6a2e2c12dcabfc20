package com.lib.youtube.listener;

/**
 * callback.AccountListener under the method name its implementer uses.
 */
public interface AccountListener extends com.lib.youtube.callback.AccountListener {
	void onAccountChosen(String accountName);

	/**
	 * Every selection the parent interface reports arrives as onAccountChosen.
	 */
	@Override
	default void onAccountSelected(String accountName) {
		onAccountChosen(accountName);
	}
}
