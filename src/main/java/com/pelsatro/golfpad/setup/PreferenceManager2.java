/*
 * A subclass of PreferenceManager that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class PreferenceManager2 extends PreferenceManager {
}
