package com.norlenex.kable;

import startup.StartupInitializer;

import android.content.Context;

import outcome.InitOutcome;

import appcontext.ApplicationContextHolder;

import java.util.List;

import collections.ListConstants;

public final class KableInitializer implements StartupInitializer {
    @Override
    public final List dependencies() {
        return ListConstants.EMPTY;
    }

    @Override
    public final Object create(Context context) {
        context.getClass();
        // Stores the application context, not the one passed in, so the global holder cannot keep
        // an Activity alive.
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        ApplicationContextHolder.context = applicationContext;
        return InitOutcome.INSTANCE;
    }
}
