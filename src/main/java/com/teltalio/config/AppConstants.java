/*
 * Holds mutable static settings: a label, three service address strings and an enabled flag, all
 * writable from anywhere.
 */
package com.teltalio.config;

public final class AppConstants {

	public static String label    = "";
	public static String youtubeRoot = "https://www.googleapis.com/";
	public static String suggestUrl = "http://suggestqueries.google.com/complete/search";
	public static String watchUrl = "http://www.youtube.com/watch?v=";
	public static boolean enabled = true;
}
