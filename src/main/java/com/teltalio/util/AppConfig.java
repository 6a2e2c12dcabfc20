/*
 * Holds the app name as a mutable static; initialize() has an empty body.
 */
package com.teltalio.util;

public final class AppConfig {

    public static String appName             = "tubenow";

    public static void initialize() {
    }
}
