/*
 * Holds build switches and web addresses as static fields; every page address is built by
 * appending a page name to SERVER_URL_BASE.
 */
package com.pelsatro.golfpad;

public class GlobalConfig {
	public static final boolean RELEASE = true;  /* Both build type and product type */
	/**
	 * With RELEASE true this evaluates to false, so verbose output is on only in a non-release
	 * build.
	 */
	static final boolean VERBOSE = RELEASE == false && true;
	public static final boolean SCREENSHOT = false;
	
	/* Product type controls */
	public static final boolean FORCE_PREMIUM = false;
	public static final boolean FORCE_FREE = false;
	public static final boolean FORCE_BRANDED = false;
	
	public static String KEY = "Location is unavailable, please check GPS settings";
	
	/**
	 * The page URLs below are computed once when the class loads, so a later change to
	 * SERVER_URL_BASE does not update them, while servletUrl reads it on each call.
	 */
	public static String SERVER_URL_BASE = "http://www.appsite.example/";
	public static String SUPPORT_URL = SERVER_URL_BASE + "support.html";
	public static String SHOT_TRACKER_URL = SERVER_URL_BASE + "shot-tracker.html";
	public static String GOLFPAD_VIDEO_URL = SERVER_URL_BASE + "video.html";
	public static String GOLFPAD_PEBBLE_URL = SERVER_URL_BASE + "pebble.html";
  public static String ACCOUNTS_URL = SERVER_URL_BASE + "accounts.html";

	public static String servletUrl(String servletSuffix){
		 return SERVER_URL_BASE + servletSuffix;
	}
}
