/*
 * Base wearable listener service that creates its Wear context helper on first request and reuses
 * it. ThreadMixin calls go to the thread helper's delegate.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.utils.ThreadMixin;
import com.google.android.gms.wearable.WearableListenerService;

public class BaseWearableListenerService extends WearableListenerService implements ContextMixin, ThreadMixin {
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
