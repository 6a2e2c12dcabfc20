/*
 * One adapter type serves two row kinds chosen at construction: playlist rows, whose thumbnail,
 * title and delete button report the tapped position to the three listeners through
 * RowClickListener, and numbered video rows that handle no taps of their own. getView sets up a
 * row's fixed parts only when it is first inflated, then fills in text, thumbnail and tags on
 * every call. Positions travel from getView to the click handler as Integer tags on the tapped
 * views.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.sweettube.data.PlaylistObject;
import com.sweettube.data.VideoData;

import java.util.ArrayList;

/**
 * Rows of a playlist: either the playlists of the playlist tab, or the videos of one playlist
 * (popout window). The row at currentIndex is marked.
 */
public final class PlaylistAdapter extends ArrayAdapter {
    public ArrayList items;// PlaylistObject rows, or VideoData rows when videoRows
    /**
     * -1 matches no position, so no row is marked.
     */
    public int currentIndex = -1;

    private final boolean videoRows;
    private PlaylistDeleteListener deleteListener;
    private PlaylistSelectListener selectListener;
    private PlaylistItemListener itemListener;

    public PlaylistAdapter(Context context, ArrayList<PlaylistObject> playlists) {
        // The first constructor always makes playlist rows.
        super(context, R.layout.videoitemlayout, playlists);
        this.items = playlists;
        this.videoRows = false;
    }

    public PlaylistAdapter(Context context, ArrayList<VideoData> videos, boolean videoRows) {
        super(context, R.layout.videoitemlayout, videos);
        this.items = videos;
        this.videoRows = videoRows;
    }

    public final void setPlaylistDeleteListener(PlaylistDeleteListener listener) {
        deleteListener = listener;
    }

    public final void setPlaylistSelectListener(PlaylistSelectListener listener) {
        selectListener = listener;
    }

    public final void setPlaylistItemListener(PlaylistItemListener listener) {
        itemListener = listener;
    }

    /**
     * The video of a row; only for video rows.
     */
    @Override
    public final VideoData getItem(int position) {
        return (VideoData) items.get(position);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            LayoutInflater vi = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = vi.inflate(R.layout.videoitemlayout, null);
            // Done once per inflated view; recycled views arrive with this setup already in place.
            view.findViewById(R.id.checkBox_delete).setVisibility(View.GONE);
            view.findViewById(R.id.video_published_date).setVisibility(View.GONE);
            view.findViewById(R.id.video_subscriber_count).setVisibility(View.GONE);
            view.findViewById(R.id.video_viewcount).setVisibility(View.GONE);
            if (!videoRows) {
                // Each view gets its own listener instance; each one only reads the adapter and
                // the tapped view's tag.
                view.findViewById(R.id.thumbvideo).setOnClickListener(new RowClickListener(this));
                view.findViewById(R.id.videotitle).setOnClickListener(new RowClickListener(this));
                view.findViewById(R.id.image_button_delete).setOnClickListener(new RowClickListener(this));
            } else {
                view.findViewById(R.id.image_button_delete).setVisibility(View.GONE);
            }
        }
        TextView title = (TextView) view.findViewById(R.id.videotitle);
        TextView length = (TextView) view.findViewById(R.id.video_length);
        ImageView thumbnail = (ImageView) view.findViewById(R.id.thumbvideo);
        if (videoRows) {
            VideoData video = getItem(position);
            // Rows are numbered from 1: position 0 shows "1. " before the title.
            title.setText((position + 1) + ". " + video.getTitle());
            length.setText(video.getVideo_length());
            // Set before starting the load: LocalThumbnailTask captures this tag and shows its
            // bitmap only if the view still holds the same tag object, so a view recycled to
            // another row drops the stale result.
            thumbnail.setTag(video.getThumbnail());
            if (video.isSDCardVideo()) {
                new LocalThumbnailTask(thumbnail).execute(video.getVideo_Id());
            } else {
                ImageLoader.getInstance().displayImage(video.getThumbnail(), thumbnail);
            }
        } else {
            PlaylistObject playlist = (PlaylistObject) items.get(position);
            title.setText(playlist.getmNamePlayList());
            length.setText(playlist.getmTotalVideos() + " videos");
            ImageLoader.getInstance().displayImage(
                    playlist.getmTotalVideos() > 0 ? playlist.getList_videos().get(0).getThumbnail() : null, thumbnail);
            // These Integer tags are what RowClickListener reads as the position; they are reset
            // on every bind, so a recycled row reports its new position.
            thumbnail.setTag(Integer.valueOf(position));
            title.setTag(Integer.valueOf(position));
            view.findViewById(R.id.image_button_delete).setTag(Integer.valueOf(position));
        }
        // Set on every bind, not only for the marked row, so a recycled view loses the highlight
        // from its old position.
        view.setBackgroundResource(position == currentIndex ? R.color.current_row : android.R.color.transparent);
        return view;
    }

    /**
     * Passes a tap on a playlist row's thumbnail (play), title (open) or delete button to its
     * listener.
     */
    static final class RowClickListener implements View.OnClickListener {
        final PlaylistAdapter adapter;

        RowClickListener(PlaylistAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public final void onClick(View v) {
            // The tag must have been set by getView before a tap; playlist rows always set it.
            int position = (Integer) v.getTag();
            if (v.getId() == R.id.thumbvideo) {
                // An unset listener makes the tap do nothing.
                if (adapter.selectListener != null) {
                    adapter.selectListener.onPlaylistSelect(position);
                }
            } else if (v.getId() == R.id.videotitle) {
                if (adapter.itemListener != null) {
                    adapter.itemListener.onPlaylistItem(position);
                }
            } else if (adapter.deleteListener != null) {
                adapter.deleteListener.onPlaylistDelete(position);
            }
        }
    }
}
