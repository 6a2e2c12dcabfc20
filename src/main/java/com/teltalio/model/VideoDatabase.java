package com.teltalio.model;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.sweettube.data.VideoData;

import java.io.File;
import java.util.ArrayList;

/**
 * Wraps favorites and histories storage. open must be called before any other method, because
 * every query uses the database field that open sets.
 */
public final class VideoDatabase {

	// Database object
	private VideoDbHelper helper;
	private SQLiteDatabase database;

	// favorites Table columns names only need one column for search
	private String[] idColumns = { VideoDbHelper.VID_ID };
	public static volatile boolean opening = false;

	/**
	 * When external storage is mounted, the database file lives on it at a fixed path. Otherwise
	 * the app-private favorites.db is used, so the two locations hold separate data.
	 */
	public VideoDatabase(Context context) {
		// initialize dbhelper
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
	        File root = Environment.getExternalStorageDirectory();
	        String path = root + "/tubenow/favorites.db";
	        helper = new VideoDbHelper(context, path);
	    }
	    else {
	        helper = new VideoDbHelper(context);
	    }
	}

	/**
	 * Creates or upgrades the schema on first access through the helper.
	 */
	public final void open() {
		// get writable database
		database = helper.getWritableDatabase();
	}

	/**
	 * Requires open to have been called first, since database is otherwise null.
	 */
	public final void close() {
		helper.close();
		database.close();
	}

	/**
	 * Method to check if a Video is already in Favorites list
	 */
	private boolean isFavorite(String vidid) {
		// Fetches only the id column because existence is all that is checked.
		Cursor cursor = database.query(VideoDbHelper.TABLE_FAVORITES, idColumns, VideoDbHelper.VID_ID + " = ?", new String[] { String.valueOf(vidid) }, null, null, null);

		// A null cursor counts as not found.
		boolean ret = (cursor == null ? false : ((cursor.getCount() > 0)));
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}

	/**
	 * Method to add a Video into Favorites
	 */
	public final boolean addFavorite(VideoData video) {
		// get id
		String id       = video.getVideo_Id();
		// get url thumbnail
		String thumb    = video.getThumbnail();
		// get title
		String title    = video.getTitle();
		
		String videolength = video.getVideo_length();
		String viewcount = video.getVideo_viewcount();
		String publisheddate = video.getVideo_published_date();

		boolean success = false;
		// initialize ContentValues
		ContentValues newFavorite = new ContentValues();
		newFavorite.put(VideoDbHelper.VID_ID, id);
		newFavorite.put(VideoDbHelper.URL_THUMB, thumb);
		newFavorite.put(VideoDbHelper.TITLE, title);
		newFavorite.put(VideoDbHelper.VIDEO_LENGTH, videolength);
		newFavorite.put(VideoDbHelper.VIDEO_VIEWCOUNT, viewcount);
		newFavorite.put(VideoDbHelper.VIDEO_PUBLISHED_DATE, publisheddate);

		// The insert's own result is not checked, so success is true once insert is reached.
		try {
			if (!isFavorite(id)) {
				// insert new row
				database.insert(VideoDbHelper.TABLE_FAVORITES, null, newFavorite);
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Method to delete a Favorite video.
	 */
	public final void removeFavorite(VideoData video) {

		String id       = video.getVideo_Id();

		try {
			// delete a row
			database.delete(VideoDbHelper.TABLE_FAVORITES, VideoDbHelper.VID_ID + " = ?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Method to return all Favorite videos
	 */
	public final ArrayList<VideoData> getFavorites() {
		ArrayList<VideoData> list = new ArrayList<VideoData>();
		Cursor cursor = null;
		try {
			// get all data
			cursor = database.rawQuery("SELECT  * FROM " + VideoDbHelper.TABLE_FAVORITES, null);

			// move to first row
			cursor.moveToFirst();
			// move through rows of the query
			while (!cursor.isAfterLast()) {
				// create a Video item for every database entry
				VideoData fav = cursorToVideo(cursor);
				// add item too array
				list.add(fav);
				// move to next
				cursor.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//close cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		
		return list;
	}

	/**
	 * Method to get a Video from cursor
	 */
	private static VideoData cursorToVideo(Cursor cursor) {

		VideoData video = new VideoData();

		final int idIndex = cursor.getColumnIndex(VideoDbHelper.VID_ID);
		if (idIndex >= 0)
			video.setVideo_Id(cursor.getString(idIndex));

		int thumbIndex = cursor.getColumnIndex(VideoDbHelper.URL_THUMB);
		if (thumbIndex >= 0)
			video.setThumbnail(cursor.getString(thumbIndex));

		int titleIndex = cursor.getColumnIndex(VideoDbHelper.TITLE);
		if (titleIndex >= 0)
			video.setTitle(cursor.getString(titleIndex));
		
		int videoLengthIndex = cursor.getColumnIndex(VideoDbHelper.VIDEO_LENGTH);
		if (videoLengthIndex >= 0)
			video.setVideo_length(cursor.getString(videoLengthIndex));
		
		int videoViewCountIndex = cursor.getColumnIndex(VideoDbHelper.VIDEO_VIEWCOUNT);
		if (videoViewCountIndex >= 0)
			video.setVideo_viewcount(cursor.getString(videoViewCountIndex));
		
		int videoPublishedDateIndex = cursor.getColumnIndex(VideoDbHelper.VIDEO_PUBLISHED_DATE);
		if (videoPublishedDateIndex >= 0)
			video.setVideo_published_date(cursor.getString(videoPublishedDateIndex));
		
		return video;
	}

	/**
	 * Method to check if a Video is already in Histories list
	 */
	private boolean isInHistory(String vidid) {

		Cursor cursor = database.query(VideoDbHelper.TABLE_HISTORIES, idColumns,
				VideoDbHelper.VID_ID + " = ?", new String[] { String.valueOf(vidid) }, null, null, null);

		boolean ret = (cursor == null ? false : ((cursor.getCount() > 0)));
		try {
			if (cursor != null) {
				cursor.close();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return ret;
	}

	/**
	 * Method to add a Video into Histories
	 */
	public final boolean addHistory(VideoData video) {

		// get id
		String id       = video.getVideo_Id();
		// get url thumbnail
		String thumb    = video.getThumbnail();
		// get title
		String title    = video.getTitle();
		
		String videolength = video.getVideo_length();
		String viewcount = video.getVideo_viewcount();
		String publisheddate = video.getVideo_published_date();

		boolean success = false;
		// initialize ContentValues
		ContentValues newHistory = new ContentValues();
		newHistory.put(VideoDbHelper.VID_ID, id);
		newHistory.put(VideoDbHelper.URL_THUMB, thumb);
		newHistory.put(VideoDbHelper.TITLE, title);
		newHistory.put(VideoDbHelper.VIDEO_LENGTH, videolength);
		newHistory.put(VideoDbHelper.VIDEO_VIEWCOUNT, viewcount);
		newHistory.put(VideoDbHelper.VIDEO_PUBLISHED_DATE, publisheddate);
		try {
			if (!isInHistory(id)) {
				// insert new row
				database.insert(VideoDbHelper.TABLE_HISTORIES, null, newHistory);
				success = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return success;
	}

	/**
	 * Method to remove a Video from Histories.
	 */
	public final void removeHistory(VideoData item) {

		try 
		{
			String id       = item.getVideo_Id();
			// delete a row
			database.delete(VideoDbHelper.TABLE_HISTORIES, VideoDbHelper.VID_ID + " = ?", new String[] { String.valueOf(id) });
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Method to return all Videos from History
	 */
	public final ArrayList<VideoData> getHistories() {
		
		ArrayList<VideoData> list = new ArrayList<VideoData>();
		Cursor cursor = null;
		try 
		{
			// get all data
			cursor = database.rawQuery("SELECT  * FROM " + VideoDbHelper.TABLE_HISTORIES, null);
			// move to first row
			cursor.moveToFirst();
			// move through rows of the query
			while (!cursor.isAfterLast()) {
				// create a Video item for every database entry
				VideoData hist = cursorToVideo(cursor);
				// add item too array
				list.add(hist);
				// move to next
				cursor.moveToNext();
			}

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			//close cursor
			if (cursor != null) {
				cursor.close();
			}
		}
		return list;
	}
}
