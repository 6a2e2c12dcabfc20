package com.sweettube.data;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

/**
 * A named list of videos, local or from YouTube, with its play state: the current index, the
 * real index after the shuffle mapping, repeat (0 off, 1 one, 2 all) and shuffle (5 off, 4 on).
 */
public class PlaylistObject implements Serializable {

	private static final long serialVersionUID = 1L;

	public ArrayList<VideoData> list_videos = new ArrayList<VideoData>();
	private String mNamePlayList;
	private String mPlaylistID;
	private String thumbnail;
	private String subScriptionID;
	private int indexCurrentPlayingVideo;
	private int realCurrentIndexPlayVideo;
	private int repeatOption = 0;
	/**
	 * 5 means shuffle off; 4 turns it on.
	 */
	private int shuffleOption = 5;
	/**
	 * Saved with the playlist, so a shuffled order survives a restart while the size stays the
	 * same.
	 */
	private ArrayList<Integer> shuffleOrder = new ArrayList<Integer>();
	private boolean isNew;

	public PlaylistObject() {
	}

	public PlaylistObject(String name) {
		mNamePlayList = name;
	}

	public void addVideoObject(VideoData video) {
		list_videos.add(video);
	}

	public void removeVideo(int index) {
		list_videos.remove(index);
	}

	public ArrayList<VideoData> getList_videos() {
		return list_videos;
	}

	public void setList_videos(ArrayList<VideoData> list) {
		// Replacing the list redraws the shuffle order only if the new list has a different size.
		list_videos = list;
	}

	public int getmTotalVideos() {
		return list_videos.size();
	}

	public String getmNamePlayList() {
		return mNamePlayList;
	}

	public void setmNamePlayList(String name) {
		mNamePlayList = name;
	}

	public String getmPlaylistID() {
		return mPlaylistID;
	}

	public void setmPlaylistID(String id) {
		mPlaylistID = id;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public String getSubScriptionID() {
		return subScriptionID;
	}

	public void setSubScriptionID(String id) {
		subScriptionID = id;
	}

	public int getIndexCurrentPlayingVideo() {
		return indexCurrentPlayingVideo;
	}

	public void setIndexCurrentPlayingVideo(int index) {
		indexCurrentPlayingVideo = index;
	}

	public int getRealCurrentIndexPlayVideo() {
		return realCurrentIndexPlayVideo;
	}

	public void setRealCurrentIndexPlayVideo(int index) {
		realCurrentIndexPlayVideo = index;
	}

	public int getRepeatOption() {
		return repeatOption;
	}

	public void setRepeatOption(int option) {
		repeatOption = option;
	}

	public int getShuffleOption() {
		return shuffleOption;
	}

	/**
	 * Turning shuffle on (4) draws a new play order.
	 */
	public void setShuffleOption(int option) {
		shuffleOption = option;
		if (option == 4) {
			// An empty order differs in size from any non-empty list, so the next lookup draws
			// afresh.
			shuffleOrder.clear();
		}
	}

	/**
	 * The list index of the video at the given place in the shuffled order; the order is drawn
	 * again when the list has changed size.
	 */
	public int getRealIndexFromIndexOfArrayListShuffle(int index) {
		// The order is redrawn only when the size changes. Removing one video and adding another
		// keeps the old order.
		if (shuffleOrder.size() != list_videos.size()) {
			shuffleOrder.clear();
			for (int i = 0; i < list_videos.size(); i++) {
				shuffleOrder.add(i);
			}
			// E.g. 3 videos give an order such as [2, 0, 1]; place 0 then plays video 2.
			Collections.shuffle(shuffleOrder);
		}
		// index must be below the number of videos.
		return shuffleOrder.get(index);
	}

	public void setNew(boolean isNew) {
		this.isNew = isNew;
	}
}
