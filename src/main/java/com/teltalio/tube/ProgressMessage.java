/*
 * Carries one status text from VideoLoadTask's publishProgress to its loading label.
 */
package com.teltalio.tube;

final class ProgressMessage {
	final MainActivity activity;

	public ProgressMessage(MainActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	public String text;

}
