package com.pelsatro.golfpad.context;

/**
 * If implemented, will get reset on context reset
 */
public interface ContextRemovable extends ContextMixinCommon
{
    /**
     * Overrides that skip this call leave the object registered on the signal bus after a reset.
     */
    default void onContextReset() {
        getSignalBus().unregister(this);
    }
}
