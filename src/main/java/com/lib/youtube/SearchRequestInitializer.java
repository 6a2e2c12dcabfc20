/*
 * Request initializer for the related-video search client that leaves each HTTP request unchanged,
 * so only the API key identifies the call.
 */
package com.lib.youtube;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

final class SearchRequestInitializer implements HttpRequestInitializer {
    final SearchTask owner;

    SearchRequestInitializer(SearchTask param) {
        owner = param;
    }

    @Override
    public final void initialize(HttpRequest request) {
    }
}
