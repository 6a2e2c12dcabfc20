package com.teltalio.config;

/**
 * Holds process-wide settings as mutable static fields, so any class can change them at runtime.
 */
public final class AppConstants {

	public static String label    = "";
	public static boolean enabled = true;
}
