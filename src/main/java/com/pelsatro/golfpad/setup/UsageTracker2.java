/*
 * A subclass of UsageTracker that adds and overrides nothing.
 */
package com.pelsatro.golfpad.setup;

public class UsageTracker2 extends UsageTracker {
}
