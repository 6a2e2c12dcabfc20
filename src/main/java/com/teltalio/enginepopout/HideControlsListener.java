/*
 * Hides a window's playlist control row when its media controller hides, finding the row in the
 * service's controlsMap by window id; once the window is closed and its entry removed, nothing
 * happens.
 */
package com.teltalio.enginepopout;

import android.view.View;

final class HideControlsListener implements OnHideListener {
      private final int windowId;

      HideControlsListener(WidgetsWindow window, int windowId) {
          super();
	      this.window = window;
          this.windowId = windowId;
          }
      final WidgetsWindow window;

      @Override
      public final void onHide() {
          View v = window.controlsMap.get(Integer.valueOf(this.windowId));
          if(v != null) {
              v.setVisibility(View.GONE);
          }
      }

	  }
