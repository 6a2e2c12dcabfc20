/*
 * Saves orientation mode 0 when its radio button becomes checked, and applies it at once. The
 * three buttons given at construction are first passed to MainActivity.uncheckRadioButtons; then
 * the mode is stored in the activity field and in the activity's private preferences under
 * "flagplaybackground".
 */
package com.teltalio.tube;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioButton;

final class OrientationSensorChangeListener implements CompoundButton.OnCheckedChangeListener {
    final MainActivity activity;
    private final RadioButton firstButton;
    private final RadioButton secondButton;
    private final RadioButton thirdButton;

    OrientationSensorChangeListener(MainActivity mainActivity, RadioButton radioButton, RadioButton radioButton2, RadioButton radioButton3) {
        activity = mainActivity;
        firstButton = radioButton;
        secondButton = radioButton2;
        thirdButton = radioButton3;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking also raises this callback; only the checked transition saves anything, so the
        // other buttons changing state cause no extra writes here.
        if (isChecked) {
            final RadioButton[] radioButtonArray = new RadioButton[] {this.firstButton,
                    this.secondButton, this.thirdButton};
            MainActivity.uncheckRadioButtons(radioButtonArray);
            activity.orientationMode = 0;
            final SharedPreferences.Editor editorInstance = activity.getPreferences(Context.MODE_PRIVATE).edit();
            editorInstance.putInt("flagplaybackground", activity.orientationMode);
            // commit writes synchronously, so the value is persisted before the orientation is
            // applied.
            editorInstance.commit();
            activity.applyScreenOrientation();
        }
    }
}
