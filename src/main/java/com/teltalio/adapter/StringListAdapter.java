/*
 * Shows a list of strings, one per row inflated from layout_item_person_row, with the string as
 * the title and the same search icon in every row. The list handed to the constructor is kept both
 * by ArrayAdapter and by the items field, and getCount, getItem and getView all read items
 * directly. Item ids are the positions themselves.
 */
package com.teltalio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.teltalio.tube.R;

import java.util.ArrayList;

public final class StringListAdapter extends ArrayAdapter {
    ArrayList<String> items;

    @Override
    public final Object getItem(int position) {
        return getItemString(position);
    }

    @Override
    public final long getItemId(int position) {
        // The id is the position, so an item's id shifts when earlier items are inserted or
        // removed.
        return position;
    }

    public StringListAdapter(Context context, ArrayList<String> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.items = items;
    }

    public final String getItemString(int position) {
        return items.get(position);
    }

    @Override
    public final boolean hasStableIds() {
        return true;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is, and its child views are looked up again on each bind
        // because no holder is cached.
        View vView = null;
        if (convertView == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            vView = vi.inflate(R.layout.layout_item_person_row, null);
        } else {
            vView = convertView;
        }
        TextView vTextView = (TextView) vView.findViewById(R.id.videotitle);
        vTextView.setText(items.get(position));
        ImageView vImageView = (ImageView) vView.findViewById(R.id.thumbvideo);
        // Every row gets the same drawable whatever its string.
        vImageView.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_tab_search_selected));
        return vView;
    }

    @Override
    public final int getCount() {
        return items.size();
    }
}
