/*
 * English label strings for rating, sort-order names and a Facebook share message. The fields are
 * public, static and not final, so any code can replace them at runtime.
 */
package com.teltalio.util;

public final class UiStrings {

    public static String rateAppLabel                   = "Rate This App";
    public static String dateCreatedLabel               = "Date created";
    public static String ratingLabel                    = "Rating";
    public static String relevanceLabel                 = "Relevance";
    public static String titleAlphabeticalLabel         = "Title Name Alphabetical";
    public static String videoCountLabel                = "Video Count(on each channel)";
    public static String viewCountLabel                 = "View Count";

    public static String shareFacebookMessage           = "SHARE ON FACEBOOK WALL. Facebook loading ...";
}
