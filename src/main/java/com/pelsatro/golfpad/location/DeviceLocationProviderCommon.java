/*
 * Shared base for device location sources: it holds the delegate, throttles how often positions
 * reach it, and tracks whether the user denied permission. Subclasses supply the permission checks
 * and requests.
 */
package com.pelsatro.golfpad.location;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.setup.ShellCommon;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.eventbus.Subscribe;

import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

public abstract class DeviceLocationProviderCommon extends ContextObjectCommon implements LocationProvider {
    protected static final long DAY_IN_MS = TimeUnit.DAYS.toMillis(1);
    protected static final String LOG_TAG = "DeviceLocationProvider";

    private Delegate mDelegate;
    private boolean mDeniedByUser = false;
    private long mLastUpdateTime;
    /**
     * Memoized, so the wearable check runs once on first use: 5 seconds on a wearable, 2
     * otherwise.
     */
    Supplier<Long> MIN_TIME_LOCATION_UPDATE = Funcs.memoize(() -> TimeUnit.SECONDS.toMillis(
            isRunningOnWearable() ? 5 : 2));

    protected DeviceLocationProviderCommon() {}

    @Override
    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    /**
     * Drops positions that arrive sooner than the minimum interval after the last delivered one;
     * with a 2 s interval a position 1.5 s later is discarded. The time is stamped only when a
     * delegate received it, and the first position passes because the stamp starts at zero.
     */
    protected void reportLocation(Location location) {
        long now = System.currentTimeMillis();
        if (now - mLastUpdateTime >= MIN_TIME_LOCATION_UPDATE.get()) {
            if (mDelegate != null) {
                mDelegate.reportLocation(location);
                mLastUpdateTime = now;
            }
        }
    }

    protected boolean hasDelegate() {
        return mDelegate != null;
    }

    public boolean isDeniedByUser() {
        return mDeniedByUser;
    }

    protected void setDeniedByUser(boolean value) {
        mDeniedByUser = value;
    }

    public abstract boolean checkSelfPermission();

    public abstract void requestSelfPermission(Runnable denied);

    public abstract boolean requestAccess();

    @Subscribe
    private void onShellSignal(ShellCommon.AppSignal signal) {
        // Any app signal clears the denial, so the next permission result decides it again; on
        // foreground with permission held, current availability is reported.
        setDeniedByUser(false);
        if (checkSelfPermission()) {
            signal.onForeground(() -> reportLocationProviderState(isAvailable()));
        }
    }
}
