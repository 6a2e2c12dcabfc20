/*
 * Gives the playlist-items YouTube client a request initializer that changes nothing, so requests
 * carry no account credentials.
 */
package com.lib.youtube;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

final class PlaylistItemsRequestInitializer implements HttpRequestInitializer {
    final PlaylistItemsLoadTask owner;

    PlaylistItemsRequestInitializer(PlaylistItemsLoadTask param) {
        owner = param;
    }

    @Override
    public final void initialize(HttpRequest request) {
    }
}
