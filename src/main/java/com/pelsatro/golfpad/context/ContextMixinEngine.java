package com.pelsatro.golfpad.context;

import android.content.Context;

/**
 * Context methods specific to the engine, adding access to the Android Context.
 */
public interface ContextMixinEngine extends ContextMixinEngineLite {
    /**
     * Goes through getContextHelper, so the common helper must be a ContextHelper.
     */
    default Context getContext() {
        return getContextHelper().getContext();
    }
}
