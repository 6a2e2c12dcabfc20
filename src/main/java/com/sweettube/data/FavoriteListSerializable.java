package com.sweettube.data;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The favourite videos, saved as one object when the database isn't used.
 */
public class FavoriteListSerializable implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Name and type are part of the saved form; renaming them loses saved favourites.
	 */
	public ArrayList<VideoData> list_videos = new ArrayList<VideoData>();

	public FavoriteListSerializable() {
	}
}
