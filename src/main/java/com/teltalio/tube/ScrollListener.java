package com.teltalio.tube;

/**
 * Callback raised when a view has been scrolled.
 */
public interface ScrollListener {
    void onScroll();
}
