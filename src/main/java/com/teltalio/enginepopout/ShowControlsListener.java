package com.teltalio.enginepopout;

import android.view.View;

/**
 * Shows this window's control strip when the media controller appears, if it is not already shown.
 */
final class ShowControlsListener implements OnShowListener {
      private final int position;

      ShowControlsListener(WidgetsWindow window, int position) {
          super();
          this.window = window;
	      this.position = position;
          }

      @Override
      public final void onShow() {
          View v = window.controlsMap.get(Integer.valueOf(this.position));
          if(v != null && !v.isShown()) {
              v.setVisibility(View.VISIBLE);
          }
      }

	final WidgetsWindow window;
	  }
