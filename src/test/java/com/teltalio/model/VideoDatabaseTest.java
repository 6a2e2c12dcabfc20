/*
 * Checks that the video database keeps favourites and history as separate lists, turns down a
 * second favourite with the same id, returns stored fields such as the length, and removes the row
 * matching a given video; the database is opened before any call and closed at the end.
 */
package com.teltalio.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sweettube.data.VideoData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class VideoDatabaseTest {

	/**
	 * Every field comes from the id, so two calls with one id give separate objects with equal
	 * content; the removals below pass fresh objects, so the database is expected to match rows by
	 * their fields, not by object identity.
	 */
	private static VideoData video(String id) {
		VideoData video = new VideoData();
		video.setVideo_Id(id);
		video.setTitle("title " + id);
		video.setThumbnail("thumb " + id);
		video.setVideo_length("3:00");
		return video;
	}

	@Test
	public void favouritesAndHistoryAreKeptApartWithoutDuplicates() {
		VideoDatabase database = new VideoDatabase(RuntimeEnvironment.getApplication());
		database.open();
		assertTrue(database.addFavorite(video("a")));
		assertTrue(database.addFavorite(video("b")));
		assertFalse(database.addFavorite(video("a")));
		assertTrue(database.addHistory(video("c")));
		// Two, not three: the history entry "c" must not show up among the favourites.
		assertEquals(2, database.getFavorites().size());
		assertEquals("3:00", database.getFavorites().get(0).getVideo_length());

		database.removeFavorite(video("a"));
		assertEquals(1, database.getFavorites().size());
		assertEquals("b", database.getFavorites().get(0).getVideo_Id());
		assertEquals(1, database.getHistories().size());
		database.removeHistory(video("c"));
		assertTrue(database.getHistories().isEmpty());
		database.close();
	}
}
