/*
 * Checks that a six-video playlist's shuffle order maps positions 0–5 onto six distinct real
 * indexes, and that after removing one video the order covers five distinct indexes.
 */
package com.sweettube.data;

import static org.junit.Assert.assertEquals;

import java.util.HashSet;

import org.junit.Test;

public class PlaylistObjectTest {

	private static PlaylistObject playlist(int size) {
		PlaylistObject playlist = new PlaylistObject("list");
		for (int i = 0; i < size; i++) {
			VideoData video = new VideoData();
			video.setVideo_Id("v" + i);
			playlist.addVideoObject(video);
		}
		return playlist;
	}

	@Test
	public void shuffleOrderCoversEveryVideoAndFollowsTheListSize() {
		PlaylistObject playlist = playlist(6);
		playlist.setShuffleOption(4);
		HashSet<Integer> seen = new HashSet<Integer>();
		for (int i = 0; i < 6; i++) {
			seen.add(playlist.getRealIndexFromIndexOfArrayListShuffle(i));
		}
		assertEquals(6, seen.size());

		playlist.removeVideo(0);
		assertEquals(5, playlist.getmTotalVideos());
		seen.clear();
		for (int i = 0; i < 5; i++) {
			seen.add(playlist.getRealIndexFromIndexOfArrayListShuffle(i));
		}
		assertEquals(5, seen.size());
		// With five videos left only indexes 0–4 exist, so the order must not still point at 5.
		assertEquals(false, seen.contains(5));
	}
}
