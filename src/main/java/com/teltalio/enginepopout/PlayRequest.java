package com.teltalio.enginepopout;

/**
 * Holds a stream address and the controller that should play it.
 */
final class PlayRequest {
   final WidgetsWindow window;

	public PlayRequest(WidgetsWindow window, String url, MediaController controller1) {
		super();
		this.window = window;
		this.uri = url;
		this.controller = controller1;
	}

	public String uri;
   public MediaController controller;
  }
