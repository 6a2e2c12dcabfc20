/*
 * Callback given the list position whose delete button was clicked.
 */
package com.teltalio.adapter;

public interface DeleteListener {
    public void onDeleteRequested(int position);
}
