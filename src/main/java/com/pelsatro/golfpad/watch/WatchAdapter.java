/*
 * Base for per-watch adapters: its setup tags the game helper with the WATCH event source after
 * the shared setup, and subclasses supply the session.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundEventSource;

public abstract class WatchAdapter extends ContextObjectCommon {
    protected WatchAdapter() {
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();
        getGameHelper().setup(RoundEventSource.WATCH);
    }

    public abstract WatchSession getSession();
}
