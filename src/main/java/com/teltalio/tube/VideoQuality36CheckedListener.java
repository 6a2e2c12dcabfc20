/*
 * Saves video quality 36 when its radio button becomes checked. The three buttons given at
 * construction are passed to MainActivity.uncheckRadioButtons; then the value is set on the
 * activity and stored in its private preferences under "tubenowsettingvideoquality".
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioButton;

final class VideoQuality36CheckedListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final RadioButton firstButton;
    private final RadioButton secondButton;
    private final RadioButton thirdButton;

    VideoQuality36CheckedListener(MainActivity mainActivity, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        activity = mainActivity;
        firstButton = radioButton;
        secondButton = radioButton2;
        thirdButton = radioButton3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also raises this callback; only the checked transition saves anything.
        if (isChecked) {
            MainActivity.uncheckRadioButtons(new RadioButton[] {this.firstButton, this.secondButton, this.thirdButton});
            activity.videoQuality = 36;
            final SharedPreferences.Editor editorInstance = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editorInstance.putInt("tubenowsettingvideoquality", activity.videoQuality);
            // Unlike the orientation listeners, nothing is applied right away; only the field and
            // the preference change.
            editorInstance.commit();
        }
    }
}
