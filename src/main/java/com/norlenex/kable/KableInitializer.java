/*
 * Acts as an androidx.startup Initializer with no dependencies and stores the application context
 * in ApplicationContextHolder.context.
 */
package com.norlenex.kable;

import androidx.startup.Initializer;

import android.content.Context;

import kotlin.Unit;

import appcontext.ApplicationContextHolder;

import java.util.List;

import kotlin.collections.EmptyList;

public final class KableInitializer implements Initializer {
    @Override
    public final List dependencies() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Object create(Context context) {
        // The getClass() calls throw NullPointerException on a null context or application context
        // before anything is stored.
        context.getClass();
        Context applicationContext = context.getApplicationContext();
        applicationContext.getClass();
        ApplicationContextHolder.context = applicationContext;
        return Unit.INSTANCE;
    }
}
