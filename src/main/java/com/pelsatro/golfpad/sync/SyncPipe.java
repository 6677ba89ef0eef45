/*
 * Base for one link in the sync chain. Each pipe handles only the bus entry under its own label,
 * then passes the bus on to the next dispatcher. setup must link that next dispatcher before any
 * non-empty bus is dispatched.
 */
package com.pelsatro.golfpad.sync;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.serialization.Archive;

import java.util.function.Supplier;

public abstract class SyncPipe extends ContextObjectCommon implements SyncDispatcher {
    /**
     * An Archive over the live preferences, with keys under "sync.", built on first use and then
     * reused.
     */
    private final Supplier<Archive> mSyncPrefs =
            Funcs.memoize(
                    () -> Archive.makePrefixed(
                            getLivePrefs(),
                            "sync."));

    private SyncDispatcher mNext;

    public SyncPipe setup(SyncDispatcher next) {
        mNext = next;
        return this;
    }

    protected RoundEventSource getEventSource() {
        return isRunningOnWearable() ? RoundEventSource.APP : RoundEventSource.WATCH;
    }

    protected abstract String getLabel();

    public Archive getSyncPrefs() {
        return mSyncPrefs.get();
    }

    @Override
    public void dispatch(SyncBus bus) {
        SyncBlock block = bus.get(getLabel());
        if (block != null) {
            block = dispatch(block);
            // A null result from the block hook removes the entry, so later pipes and the tail no
            // longer see it.
            if (block != null) {
                bus.put(getLabel(), block);
            } else {
                bus.remove(getLabel());
            }
        }
        // Dispatch stops once every entry has been consumed.
        if (!bus.isEmpty()) {
            mNext.dispatch(bus);
        }
    }

    protected abstract SyncBlock dispatch(SyncBlock block);
}
