/*
 * Single-method callback that callers implement to be told through onHide.
 */
package com.teltalio.enginepopout;

public interface OnHideListener {
    void onHide();
}
