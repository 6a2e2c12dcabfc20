/*
 * Supplies the request initializer that the YouTube client builder requires, and leaves every
 * outgoing request unchanged.
 */
package com.teltalio.search;

import com.google.api.client.http.HttpRequest;
import com.google.api.client.http.HttpRequestInitializer;

final class NoOpRequestInitializer implements HttpRequestInitializer {
	  @Override
	  public void initialize(HttpRequest request) {}
}
