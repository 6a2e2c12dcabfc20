/*
 * Does the same job as the 18 listener for its own button. When the button becomes checked, it
 * passes the other three buttons to MainActivity.uncheckRadioButtons, sets videoQuality to 22 and
 * saves it under "tubenowsettingvideoquality", the key the 18 listener also uses.
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioButton;

final class Quality22Listener implements CompoundButton.OnCheckedChangeListener {
	final MainActivity activity;
	private final RadioButton firstButton;
	private final RadioButton secondButton;
	private final RadioButton thirdButton;

	Quality22Listener(MainActivity activity, RadioButton firstButton, RadioButton secondButton, RadioButton thirdButton) {
		this.activity = activity;
		this.firstButton = firstButton;
		this.secondButton = secondButton;
		this.thirdButton = thirdButton;
	}

	@Override
	public final void onCheckedChanged(CompoundButton compoundbutton, boolean isChecked) {

		// Unchecking does nothing; the preference keeps whichever value was stored last.
		if (isChecked) {

			MainActivity.uncheckRadioButtons(new RadioButton[] {

			this.firstButton, this.secondButton, this.thirdButton });

			activity.videoQuality = 22;

			SharedPreferences.Editor editor = activity.getPreferences(Context.MODE_PRIVATE).edit();
			editor.putInt("tubenowsettingvideoquality", activity.videoQuality);
			editor.commit();
		}
	}
}
