/*
 * Base for preference stores: it holds the function applied to the store's archive, identity by
 * default, and a setName that subclasses must override; both setters return the store for
 * chaining.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.utils.serialization.Archive;

import java.util.function.Function;

public abstract class PreferenceStoreCommon extends ContextObjectCommon implements Archive.Mixin {
    protected Function<Archive<?>, Archive<?>> mWrapper = Function.identity();

    public PreferenceStoreCommon
                setName(String name) { return Assert.needOverride(); }

    public PreferenceStoreCommon
                setWrapper(Function<Archive<?>, Archive<?>> wrapper) { mWrapper = wrapper; return this; }
}
