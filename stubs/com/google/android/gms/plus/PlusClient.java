// Stand-in for Google Play services' PlusClient, not the real SDK: a Google+ sign-in kept in memory, with no server.
package com.google.android.gms.plus;

public class PlusClient {

	private boolean connected;

	/**
	 * Connects at once; the real client connects asynchronously and reports through callbacks.
	 */
	public void connect() {
		connected = true;
	}

	public void disconnect() {
		connected = false;
	}

	public void revokeAccessAndDisconnect() {
		connected = false;
	}

	public boolean isConnected() {
		return connected;
	}
}
