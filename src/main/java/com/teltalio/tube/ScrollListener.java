package com.teltalio.tube;

/**
 * Callback raised when a list has been scrolled to its last item.
 */
public interface ScrollListener {
    void onScrolledToEnd();
}
