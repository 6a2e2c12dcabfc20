/*
 * A serializable bean of strings and flags; counts, length and date are held as display text, not
 * numbers. It is what the favourites, history and playlist objects store and what PlaylistAdapter
 * shows.
 */
package com.sweettube.data;

import java.io.Serializable;

/**
 * One list item: a YouTube video, playlist or channel found by search (type 0, 1, 2), or a video
 * file on the device, whose id is then its path.
 */
public class VideoData implements Serializable {

	/**
	 * Part of the saved form: changing it makes objects saved earlier unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * For a device video (sdCardVideo) this holds the file path, which PlaylistAdapter hands to
	 * the thumbnail task.
	 */
	private String video_Id;
	private String title;
	/**
	 * PlaylistAdapter also uses this string as the thumbnail view's tag, to match finished loads
	 * to rows.
	 */
	private String thumbnail;
	/**
	 * Shown as it is in the row's length field.
	 */
	private String video_length;
	private String video_published_date;
	private String video_viewcount;
	private String video_subscriber_count;
	private String playlistItemID;
	private int type_Search;
	private boolean isNew;
	/**
	 * When true, PlaylistAdapter makes the thumbnail from the file instead of loading it by URL.
	 */
	private boolean sdCardVideo;
	/** Check-box state of the row, 0 or 1. */
	public int mStateCheck;

	public VideoData() {
	}

	public String getVideo_Id() {
		return video_Id;
	}

	public void setVideo_Id(String video_Id) {
		this.video_Id = video_Id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getVideo_length() {
		return video_length;
	}

	public void setVideo_length(String video_length) {
		this.video_length = video_length;
	}

	public String getVideo_published_date() {
		return video_published_date;
	}

	public void setVideo_published_date(String video_published_date) {
		this.video_published_date = video_published_date;
	}

	public String getVideo_viewcount() {
		return video_viewcount;
	}

	public void setVideo_viewcount(String video_viewcount) {
		this.video_viewcount = video_viewcount;
	}

	public String getVideo_subscriber_count() {
		return video_subscriber_count;
	}

	public void setVideo_subscriber_count(String video_subscriber_count) {
		this.video_subscriber_count = video_subscriber_count;
	}

	public String getPlaylistItemID() {
		return playlistItemID;
	}

	public void setPlaylistItemID(String playlistItemID) {
		this.playlistItemID = playlistItemID;
	}

	public int getType_Search() {
		return type_Search;
	}

	public void setType_Search(int type_Search) {
		this.type_Search = type_Search;
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}

	public boolean isSDCardVideo() {
		return sdCardVideo;
	}

	public void setSDCardVideo(boolean sdCardVideo) {
		this.sdCardVideo = sdCardVideo;
	}
}
