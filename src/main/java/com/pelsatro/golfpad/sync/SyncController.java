/*
 * Extends the base forced sync on the phone side, so that a single-name request also reaches the
 * GEAR watch session: "weath" triggers a weather push, and names in GEAR_SYNC_LIST trigger a
 * forced sync.
 */
package com.pelsatro.golfpad.sync;

import com.pelsatro.golfpad.watch.WatchManagerCommon;
import com.google.common.collect.ImmutableSet;

public class SyncController extends SyncControllerCommon {
    private static final ImmutableSet<String> GEAR_SYNC_LIST = ImmutableSet.of(
            "prefs",
            "props",
            "elevn",
            "cr12n");

    private SyncController() {
    }

    @Override
    protected void forceSync(String... names) {
        super.forceSync(names);

        if (isRunningOnWearable()) {
            return;
        }

        // Multi-name calls, such as the setup sync of prefs, props and round, never reach the
        // watch session.
        if (names.length == 1) {
            getWatchManager().getHelper(WatchManagerCommon.WatchType.GEAR).withAdapter(session -> {
                if (names[0].equals("weath")) {
                    session.sendWeather();
                } else if (GEAR_SYNC_LIST.contains(names[0])) {
                    session.forceSync();
                }
            });
        }
    }
}
