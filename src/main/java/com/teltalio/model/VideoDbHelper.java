/*
 * Creates and upgrades the SQLite schema that holds two tables of identical shape, favorites and
 * histories, keyed by video ID. SQLiteOpenHelper calls onCreate for a new file and onUpgrade when
 * the stored version is below DATABASE_VERSION. VideoDatabase uses the shared column name
 * constants for its queries and inserts.
 */
package com.teltalio.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class VideoDbHelper extends SQLiteOpenHelper {

	/**
	 * Raising this number makes SQLiteOpenHelper call onUpgrade on existing files; only the step
	 * from 2 to 3 is handled.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String DATABASE_NAME = "favorites.db";

	/**
	 * Table favorites contains favorites videos
	 */
	static final String TABLE_FAVORITES = "favorites";

	/**
	 * Table histories contains history watch videos
	 */
	static final String TABLE_HISTORIES = "histories";

	// favorites Table Columns names
	static final String VID_ID      = "videoid";
	static final String URL_THUMB   = "urlthumb";
	static final String TITLE       = "title";
	
	// Version 3
	public static final String VIDEO_LENGTH = "videolength";
	public static final String VIDEO_VIEWCOUNT = "videoviewcount";
	public static final String VIDEO_PUBLISHED_DATE = "videopublisheddate";

	public VideoDbHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}
	
	/**
	 * Takes a file name or full path in place of the default name; VideoDatabase passes a path on
	 * external storage here.
	 */
	public VideoDbHelper(Context context, String database) {
		super(context, database, null, DATABASE_VERSION);
	}

	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Create the favorites table and the histories table
		String CREATE_FAVORITES_TABLE = "create table " + TABLE_FAVORITES + "(" 
				+ VID_ID + " text primary key, " 
				+ URL_THUMB	+ " text not null, " 
				+ TITLE	+ " text not null,"
				+ VIDEO_LENGTH	+ " text,"
				+ VIDEO_VIEWCOUNT	+ " text,"
				+ VIDEO_PUBLISHED_DATE	+ " text"
				+ ");";

		String CREATE_HISTORIES_TABLE = "create table " + TABLE_HISTORIES + "(" 
				+ VID_ID + " text primary key, " 
				+ URL_THUMB	+ " text not null, " 
				+ TITLE	+ " text not null,"
				+ VIDEO_LENGTH	+ " text,"
				+ VIDEO_VIEWCOUNT	+ " text,"
				+ VIDEO_PUBLISHED_DATE	+ " text"
				+ ");";
		try
		{
			db.execSQL(CREATE_FAVORITES_TABLE);
			db.execSQL(CREATE_HISTORIES_TABLE);
		}catch(Exception e)
		{
			e.printStackTrace();
		}		
	}

	// Method is called during an upgrade of the database
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Only a direct upgrade from 2 to 3 migrates; any other version pair leaves the tables as
		// they are.
		if (oldVersion == 2 && newVersion == 3)
		{
			migrateTable(db, TABLE_FAVORITES);
			migrateTable(db, TABLE_HISTORIES);
		}
	}
	
	/**
	 * Rebuilds a table with the three version 3 columns added. It copies the old three columns to
	 * a temp table, drops and recreates the original, copies the rows back, then drops the temp
	 * table. The steps must run in this order; dropping before copying would lose the rows.
	 */
	private static void migrateTable(SQLiteDatabase db, String tableName)
	{
		String TEMP_TABLE_NAME = tableName+"temp";
		String CREATE_TEMP_TABLE = "create table " + TEMP_TABLE_NAME + "(" 
				+ VID_ID + " text primary key, " 
				+ URL_THUMB	+ " text not null, " 
				+ TITLE	+ " text not null"
				+ ");";
		String INSERT_TEMP_TABLE = "INSERT INTO " + TEMP_TABLE_NAME + " SELECT " + VID_ID + ", " + URL_THUMB + ", " + TITLE + " FROM " + tableName ;
		String DROP_OLD_TABLE = "DROP TABLE " + tableName;
		String CREATE_NEW_TABLE = "create table " + tableName + "(" 
				+ VID_ID + " text primary key, " 
				+ URL_THUMB	+ " text not null, " 
				+ TITLE	+ " text not null,"
				+ VIDEO_LENGTH	+ " text,"
				+ VIDEO_VIEWCOUNT	+ " text,"
				+ VIDEO_PUBLISHED_DATE	+ " text"
				+ ");";
		// Concatenating Java null writes the word null into the SQL, which SQLite reads as a NULL
		// value for each new column.
		String INSERT_NEW_TABLE = "INSERT INTO " + tableName + " SELECT " + VID_ID + ", " + URL_THUMB + ", " + TITLE + ", " + null + ", " + null + ", " + null + " FROM " + TEMP_TABLE_NAME;
		String DROP_TEMP_TABLE = "DROP TABLE " + TEMP_TABLE_NAME;
		
		db.execSQL(CREATE_TEMP_TABLE);
		db.execSQL(INSERT_TEMP_TABLE);
		db.execSQL(DROP_OLD_TABLE);
		db.execSQL(CREATE_NEW_TABLE);
		db.execSQL(INSERT_NEW_TABLE);
		db.execSQL(DROP_TEMP_TABLE);
	}

}
