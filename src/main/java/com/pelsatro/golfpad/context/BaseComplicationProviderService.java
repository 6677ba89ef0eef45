/*
 * Base for complication data sources that creates its Wear context helper on the first request and
 * reuses it afterwards.
 */
package com.pelsatro.golfpad.context;

import androidx.wear.complications.datasource.SuspendingComplicationDataSourceService;

public abstract class BaseComplicationProviderService
        extends SuspendingComplicationDataSourceService implements ContextMixin {
    private ContextHelper mContextHelper;

    @Override
    public ContextHelper getContextHelperCommon() {
        if (mContextHelper == null) {
            mContextHelper = ContextHelperWear.getInstance(this);
        }
        return mContextHelper;
    }
}
