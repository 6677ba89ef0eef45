package com.pelsatro.golfpad.context;

/**
 * Base of the context objects that exist once per process. ContextHelperCommon creates them
 * through its singleton cache, so each one gets its own duplicated helper (see setContextHelper).
 */
public class BaseSingletonCommon extends ContextObjectCommon {
    protected BaseSingletonCommon() {
    }

    /** The helper of this singleton; engine-side subclasses narrow it to ContextHelper. */
    protected ContextHelperCommon getContextHelper() {
        return getContextHelperCommon();
    }
}
