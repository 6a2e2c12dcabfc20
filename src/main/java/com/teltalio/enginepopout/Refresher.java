package com.teltalio.enginepopout;

/**
 * Callback to ask the owner to redraw.
 */
public interface Refresher {
    void refresh();
}
