package com.teltalio.enginepopout;

/**
 * Holds a status text and the controller whose loading text shows it.
 */
final class StatusUpdate {
   final WidgetsWindow window;

	/**
	 * Fields are public and can be changed after construction.
	 */
	public StatusUpdate(WidgetsWindow window, String status, MediaController controller1) {
		super();
		this.window = window;
		this.status = status;
		this.controller = controller1;
	}

	public String status;
   public MediaController controller;
  }
