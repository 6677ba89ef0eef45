package common;

import android.app.Service;

import base.ContextHelper2;
import base.ContextMixinDelegate;

/**
 * Base of the phone app's services: the phone's context helper, made on first use, as mixin,
 * engine and common delegate.
 */
public abstract class BaseService extends Service implements ContextMixinDelegate {
    private ContextHelper2 mContextHelper;

    public ContextHelper2 getContextHelper() {
        if (mContextHelper == null) {
            mContextHelper = ContextHelper2.getInstance(this);
        }
        return mContextHelper;
    }

    @Override
    public ContextHelper2 getContextHelperCommon() {
        return getContextHelper();
    }

    @Override
    public ContextHelper2 getContextMixinDelegate() {
        return getContextHelper();
    }

    @Override
    public ContextHelper2 getContextMixinEngineDelegate() {
        return getContextHelper();
    }

    @Override
    public ContextHelper2 getContextMixinCommonDelegate() {
        return getContextHelper();
    }
}
