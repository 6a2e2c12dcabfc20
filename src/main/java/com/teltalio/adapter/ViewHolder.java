/*
 * Caches a row's child views so VideoListAdapter finds them once per inflated row and reuses them
 * through the row's tag.
 */
package com.teltalio.adapter;

import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder {
    public TextView title;
    public TextView length;
    public TextView publishedDate;
    public TextView subscriberCount;
    public TextView viewCount;
    public ImageButton deleteButton;
    public ImageView thumbnail;
    CheckBox checkBox;
}
