/*
 * Binds a list of VideoData to rows of videoitemlayout, caching each row's child views in a
 * ViewHolder stored as the row's tag. Each bind writes the position into the tags of the row's
 * checkbox and delete button. This lets one CheckChangeListener and one DeleteClickListener per
 * row, attached only when the row is inflated, find the current item. CheckChangeListener writes
 * mStateCheck back into videos, and DeleteClickListener forwards to the DeleteListener.
 * selectionMode and displayMode decide which controls a row shows, and getType_Search decides
 * which metadata lines appear.
 */
package com.teltalio.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.teltalio.tube.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

public final class VideoListAdapter extends ArrayAdapter {
    /**
     * The same list is handed to ArrayAdapter, and getCount and getView read it directly.
     */
    public ArrayList<VideoData> videos;//all videos need show
    /**
     * When true, each bound row shows a checkbox reflecting the item's mStateCheck; rows bound
     * before a change keep their old state until getView runs for them again.
     */
    public boolean selectionMode = false;

    /**
     * May stay null; DeleteClickListener then ignores clicks.
     */
    DeleteListener listener;

    /**
     * The two-argument constructor leaves 0; any value other than 2 or 3 shows neither the delete
     * button nor the size text.
     */
    int displayMode = 0;// 2: items with a delete button, 3: local files with their size in MB

    @Override
    public final boolean areAllItemsEnabled() {
        return true;
    }

    @Override
    public final boolean isEnabled(int position) {
        return true;
    }

    @Override
    public final Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they do not follow an item that moves.
        return position;
    }

    public VideoListAdapter(Context context, ArrayList<VideoData> videos) {
        super(context, R.layout.videoitemlayout, videos);
        this.videos = videos;
    }

    public VideoListAdapter(Context context, ArrayList<VideoData> videos, int mode) {
        super(context, R.layout.videoitemlayout, videos);
        this.videos = videos;
        this.displayMode = mode;
    }

    public final void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    public final VideoData getVideo(int position) {
        return videos.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A null convertView means a new row: views are found once, and listeners that read the
        // position from tags at event time are attached once, so recycling never needs new
        // listeners.
        View view = convertView;
        final ViewHolder holder;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.videoitemlayout, null);
            holder = new ViewHolder();
            holder.title = (TextView) view.findViewById(R.id.videotitle);
            holder.thumbnail = (android.widget.ImageView) view.findViewById(R.id.thumbvideo);
            holder.length = (TextView) view.findViewById(R.id.video_length);
            holder.publishedDate = (TextView) view.findViewById(R.id.video_published_date);
            holder.subscriberCount = (TextView) view.findViewById(R.id.video_subscriber_count);
            holder.viewCount = (TextView) view.findViewById(R.id.video_viewcount);
            holder.checkBox = (CheckBox) view.findViewById(R.id.checkBox_delete);
            holder.checkBox.setOnCheckedChangeListener(new CheckChangeListener(this));
            holder.deleteButton = (ImageButton) view.findViewById(R.id.image_button_delete);
            holder.deleteButton.setOnClickListener(new DeleteClickListener(this));
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Positions are shown 1-based, e.g. position 0 with title "Intro" gives "1. Intro".
        holder.title.setText((position + 1) + ". " + videos.get(position).getTitle());
        holder.thumbnail.setTag(videos.get(position).getThumbnail());
        // Mode 3 skips the URL image load; its thumbnail comes from LocalThumbnailTask further
        // down.
        if (displayMode != 3) {
            ImageLoader.getInstance().displayImage(videos.get(position).getThumbnail(), holder.thumbnail);
        }
        // The tags must be refreshed before setChecked below. A recycled row still carries its old
        // position, and setChecked fires CheckChangeListener, which would otherwise write this
        // row's state into the previous item.
        holder.checkBox.setTag(Integer.valueOf(position));
        holder.deleteButton.setTag(Integer.valueOf(position));
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
            // Only 0 leaves the box unchecked; any other value checks it.
            if (videos.get(position).mStateCheck == 0) {
                holder.checkBox.setChecked(false);
            } else {
                holder.checkBox.setChecked(true);
            }
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        if (displayMode == 2) {
            holder.deleteButton.setVisibility(View.VISIBLE);
        } else {
            holder.deleteButton.setVisibility(View.GONE);
        }
        VideoData data = videos.get(position);
        // Type 0 shows length, date and views. Type 1 shows length as "N videos" and date. Type 2
        // adds subscribers and views to that. Any other type leaves these four lines as the
        // recycled row last had them.
        switch (data.getType_Search()) {
            case 0:
                holder.subscriberCount.setVisibility(View.GONE);
                if (data.getVideo_length() != null && !TextUtils.isEmpty(data.getVideo_length())) {
                    holder.length.setText(data.getVideo_length());
                    holder.length.setVisibility(View.VISIBLE);
                } else {
                    holder.length.setVisibility(View.GONE);
                }
                if (data.getVideo_published_date() != null && !TextUtils.isEmpty(data.getVideo_published_date())) {
                    holder.publishedDate.setText("Date: " + data.getVideo_published_date());
                    holder.publishedDate.setVisibility(View.VISIBLE);
                } else {
                    holder.publishedDate.setVisibility(View.GONE);
                }
                if (data.getVideo_viewcount() != null && !TextUtils.isEmpty(data.getVideo_viewcount())) {
                    String view_count = data.getVideo_viewcount() + " views";
                    holder.viewCount.setText(view_count);
                    holder.viewCount.setVisibility(View.VISIBLE);
                } else {
                    holder.viewCount.setVisibility(View.GONE);
                }
                // Each branch that runs fixes the title at three lines, whatever a previous bind
                // set.
                holder.title.setLines(3);
                break;
            case 1:
                holder.subscriberCount.setVisibility(View.GONE);
                if (data.getVideo_length() != null && !TextUtils.isEmpty(data.getVideo_length())) {
                    holder.length.setText(String.valueOf(data.getVideo_length()) + " videos");
                    holder.length.setVisibility(View.VISIBLE);
                } else {
                    holder.length.setVisibility(View.GONE);
                }
                if (data.getVideo_published_date() != null && !TextUtils.isEmpty(data.getVideo_published_date())) {
                    holder.publishedDate.setText("Date: " + data.getVideo_published_date());
                    holder.publishedDate.setVisibility(View.VISIBLE);
                } else {
                    holder.publishedDate.setVisibility(View.GONE);
                }
                holder.viewCount.setVisibility(View.GONE);
                holder.title.setLines(3);
                break;
            case 2:
                if (data.getVideo_subscriber_count() != null && !TextUtils.isEmpty(data.getVideo_subscriber_count())) {
                    String subscriber_count = String.valueOf(data.getVideo_subscriber_count()) + " subscribers";
                    holder.subscriberCount.setText(subscriber_count);
                    holder.subscriberCount.setVisibility(View.VISIBLE);
                } else {
                    holder.subscriberCount.setVisibility(View.GONE);
                }
                if (data.getVideo_length() != null && !TextUtils.isEmpty(data.getVideo_length())) {
                    holder.length.setText(String.valueOf(data.getVideo_length()) + " videos");
                    holder.length.setVisibility(View.VISIBLE);
                } else {
                    holder.length.setVisibility(View.GONE);
                }
                if (data.getVideo_published_date() != null && !TextUtils.isEmpty(data.getVideo_published_date())) {
                    holder.publishedDate.setText("Date: " + data.getVideo_published_date());
                    holder.publishedDate.setVisibility(View.VISIBLE);
                } else {
                    holder.publishedDate.setVisibility(View.GONE);
                }
                if (data.getVideo_viewcount() != null && !TextUtils.isEmpty(data.getVideo_viewcount())) {
                    String view_count = data.getVideo_viewcount() + " views";
                    holder.viewCount.setText(view_count);
                    holder.viewCount.setVisibility(View.VISIBLE);
                } else {
                    holder.viewCount.setVisibility(View.GONE);
                }
                holder.title.setLines(3);
                break;
            default:
                break;
        }
        // In mode 3 the size replaces the view-count text, e.g. "12.5" becomes "12.5 MB".
        // Visibility is left as the switch set it, so the size shows only for types whose branch
        // made viewCount visible.
        if (displayMode == 3) {
            holder.deleteButton.setVisibility(View.GONE);
            // LocalThumbnailTask is given the row's image view and the item's video id.
            new LocalThumbnailTask(holder.thumbnail).execute(data.getVideo_Id());
            holder.viewCount.setText(data.getVideo_viewcount() + " MB");
        }
        return view;
    }

    @Override
    public final int getCount() {
        return videos.size();
    }
}
