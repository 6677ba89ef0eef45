package com.ralrevio.connector.util;

/**
 * A setting sent to a sensor: the value last asked for (pending) and the value the sensor has
 * confirmed. Not synchronized; callers hold their own lock.
 */
public class PendingValue<T> {

    private T mPending;

    private T mConfirmed;

    private boolean mConfirmedSet;

    /** Records the value just asked for. */
    public void pending(T value) {
        mPending = value;
    }

    /** The sensor accepted the pending value: it becomes the confirmed one. */
    public void confirm() {
        confirm(mPending);
    }

    /** The sensor reported this value: it becomes the confirmed one, the pending one is dropped. */
    public void confirm(T value) {
        mConfirmed = value;
        mConfirmedSet = true;
        mPending = null;
    }

    public boolean isConfirmed() {
        return mConfirmedSet;
    }

    /** @return the confirmed value, null if none */
    public T getConfirmed() {
        return mConfirmed;
    }

    /** @return the value asked for and not yet confirmed, null if none */
    public T getPending() {
        return mPending;
    }

    /** Forgets both values, e.g. when the sensor disconnects or changes mode. */
    public void clear() {
        mPending = null;
        mConfirmed = null;
        mConfirmedSet = false;
    }

    @Override
    public String toString() {
        return "PendingValue [pending=" + mPending + " confirmed=" + mConfirmed + "]";
    }
}
