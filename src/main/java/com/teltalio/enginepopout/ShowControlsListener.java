/*
 * Shows a window's playlist control row when its media controller shows, looking the row up in
 * controlsMap by window id and skipping rows that are missing or already on screen.
 */
package com.teltalio.enginepopout;

import android.view.View;

final class ShowControlsListener implements OnShowListener {
      private final int windowId;

      ShowControlsListener(WidgetsWindow window, int windowId) {
          super();
          this.window = window;
	      this.windowId = windowId;
          }

      @Override
      public final void onShow() {
          View v = window.controlsMap.get(Integer.valueOf(this.windowId));
          if(v != null && !v.isShown()) {
              v.setVisibility(View.VISIBLE);
          }
      }

	final WidgetsWindow window;
	  }
