/*
 * Gear watch session that also reports whether the watch app has an update.
 */
package com.pelsatro.golfpad.watch.gear;

import com.pelsatro.golfpad.watch.WatchSession;

public interface GearSession extends WatchSession {

	boolean watchAppHasUpdate();
}
