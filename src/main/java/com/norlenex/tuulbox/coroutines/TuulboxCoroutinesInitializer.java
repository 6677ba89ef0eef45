package com.norlenex.tuulbox.coroutines;

import startup.StartupInitializer;

import android.content.Context;

import coroutinesetup.SetupOutcome;

import contextstore.ContextStore;

import java.util.List;

import collections.ListConstants;

public final class TuulboxCoroutinesInitializer implements StartupInitializer {
    @Override
    public final List dependencies() {
        return ListConstants.EMPTY;
    }

    @Override
    public final Object create(Context context) {
        context.getClass();
        // Stores the context exactly as passed; a null one has already thrown on getClass above.
        ContextStore.context = context;
        return SetupOutcome.INSTANCE;
    }
}
