package com.lib.youtube;

/**
 * The OAuth scopes YouTubeController asks for: managing the user's playlists and subscriptions
 * needs the full YouTube scope.
 */
final class YouTubeScopes {
	static final String[] SCOPES = { com.google.api.services.youtube.YouTubeScopes.YOUTUBE };
}
