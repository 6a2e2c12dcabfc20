/*
 * A single static instance wraps the default shared preferences; init builds or replaces it, so it
 * must run before any getInstance caller. Flags are plain booleans that read false when absent.
 */
package com.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The app's flags and storage switches in the default shared preferences. getInstance returns
 * null until init has run.
 */
public final class PreferenceStore {

	private static PreferenceStore instance;
	private final SharedPreferences preferences;

	private PreferenceStore(Context context) {
		preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}

	public static void init(Context context) {
		instance = new PreferenceStore(context);
	}

	public static PreferenceStore getInstance() {
		return instance;
	}

	public boolean getBoolean(String key) {
		return preferences.getBoolean(key, false);
	}

	public void putBoolean(String key, boolean value) {
		// commit writes synchronously, so the value is stored when this returns.
		preferences.edit().putBoolean(key, value).commit();
	}

	public void remove(String key) {
		preferences.edit().remove(key).commit();
	}

	/**
	 * Same read as getBoolean: a missing key is false.
	 */
	public boolean hasFlag(String key) {
		return preferences.getBoolean(key, false);
	}

	public void setFlag(String key) {
		putBoolean(key, true);
	}
}
