/*
 * Base Android service that creates and caches a Wear context helper on first use. ThreadMixin
 * calls are routed to the delegate supplied by the thread helper.
 */
package com.pelsatro.golfpad.context;

import android.app.Service;

import com.pelsatro.golfpad.utils.ThreadMixin;

public abstract class BaseService extends Service implements ContextMixin, ThreadMixin {
    private ContextHelper mContextHelper;

    @Override
    public ContextHelper getContextHelperCommon() {
        if (mContextHelper == null) {
            mContextHelper = ContextHelperWear.getInstance(this);
        }
        return mContextHelper;
    }

    @Override
    public ThreadMixin getThreadMixinDelegate() {
        return getThreadHelper().getThreadMixinDelegate();
    }
}
