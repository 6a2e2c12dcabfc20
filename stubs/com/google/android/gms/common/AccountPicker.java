// Stand-in for Google Play services' AccountPicker, not the real SDK: builds the account-chooser intent; the host or a test gives its result.
package com.google.android.gms.common;

import android.accounts.Account;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public final class AccountPicker {
	public static final String ACTION_CHOOSE_ACCOUNT = "com.google.android.gms.common.account.CHOOSE_ACCOUNT";

	private AccountPicker() {
	}

	/** The result is expected to carry the chosen name in AccountManager.KEY_ACCOUNT_NAME. */
	public static Intent newChooseAccountIntent(Account selectedAccount, ArrayList<Account> allowableAccounts,
			String[] allowableAccountTypes, boolean alwaysPromptForAccount, String descriptionOverrideText,
			String addAccountAuthTokenType, String[] addAccountRequiredFeatures, Bundle addAccountOptions) {
		// Unlike the real picker, no target package is set, so any app handling the action may
		// answer.
		Intent intent = new Intent(ACTION_CHOOSE_ACCOUNT);
		intent.putExtra("selectedAccount", selectedAccount);
		intent.putParcelableArrayListExtra("allowableAccounts", allowableAccounts);
		intent.putExtra("allowableAccountTypes", allowableAccountTypes);
		intent.putExtra("alwaysPromptForAccount", alwaysPromptForAccount);
		intent.putExtra("descriptionTextOverride", descriptionOverrideText);
		intent.putExtra("authTokenType", addAccountAuthTokenType);
		intent.putExtra("addAccountRequiredFeatures", addAccountRequiredFeatures);
		intent.putExtra("addAccountOptions", addAccountOptions);
		return intent;
	}
}
