package com.teltalio.enginepopout;

import android.view.View;

/**
 * Hides this window's control strip when the media controller hides.
 */
final class HideControlsListener implements OnHideListener {
      private final int position;

      HideControlsListener(WidgetsWindow window, int position) {
          super();
	      this.window = window;
          this.position = position;
          }
      final WidgetsWindow window;

      @Override
      public final void onHide() {
          View v = window.controlsMap.get(Integer.valueOf(this.position));
          if(v != null) {
              v.setVisibility(View.GONE);
          }
      }

	  }
