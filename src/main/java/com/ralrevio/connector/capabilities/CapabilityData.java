package com.ralrevio.connector.capabilities;

/**
 * Base of the capability data classes: keeps the time the value stands for.
 */
public abstract class CapabilityData implements Capability.Data {

    private final long mTimeMs;

    protected CapabilityData(long timeMs) {
        mTimeMs = timeMs;
    }

    @Override
    public long getTimeMs() {
        return mTimeMs;
    }
}
