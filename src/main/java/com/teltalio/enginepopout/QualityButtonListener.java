/*
 * On a click of the quality button, shows the controller's quality drop-down popup against
 * dropDownView. The popup is dismissed again by the option click handler.
 */
package com.teltalio.enginepopout;

import android.view.View;

final class QualityButtonListener implements View.OnClickListener {
    final WidgetsWindow window;
    private final MediaController controller;

    QualityButtonListener(WidgetsWindow widgetsWindow, MediaController mediaController) {
        this.window = widgetsWindow;
        this.controller = mediaController;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.controller.dropDownPopup.show(this.controller.dropDownView, 0, true);
    }
}
