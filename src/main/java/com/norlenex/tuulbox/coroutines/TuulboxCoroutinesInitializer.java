/*
 * Acts as an androidx.startup Initializer with no dependencies and stores the given context
 * itself, not its application context, in ContextStore.context after a getClass() null check.
 */
package com.norlenex.tuulbox.coroutines;

import androidx.startup.Initializer;

import android.content.Context;

import kotlin.Unit;

import contextstore.ContextStore;

import java.util.List;

import kotlin.collections.EmptyList;

public final class TuulboxCoroutinesInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Object create(Context context) {
        context.getClass();
        ContextStore.context = context;
        return Unit.INSTANCE;
    }
}
