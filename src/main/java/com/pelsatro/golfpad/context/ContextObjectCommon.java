/*
 * Shared base for context objects. It holds the context helper that answers singleton and minion
 * questions, runs one-time setup when that helper is first attached, and lazily builds a property
 * cache for subclasses that opt into it.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.resources.Res;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PropCacheMixin;
import com.pelsatro.golfpad.utils.ThreadHelperCommon;
import com.pelsatro.golfpad.utils.ThreadMixin;

/**
 * Implements all the common properties of any context objects:
 *
 * - Get ContextHelper instance
 * - Get singleton status
 * - Get minion status
 */
public class ContextObjectCommon implements ContextMixinCommon, ThreadMixin
{
    private ContextHelperCommon mContextHelper;
    private PropCacheMixin.PropCache mPropCache;

    protected ContextObjectCommon() {
    }


    protected void setupCommon()
    {
        // The cast inside getPropCacheMixinImpl needs this to be a PropCacheMixin, hence the check
        // first.
        if (this instanceof PropCacheMixin) {
            ((PropCacheMixin.PropCache) getPropCacheMixinImpl()).setup();
        }

        // Logs singletons and minions, but not thread helpers or proto files.
        if (isSingleton() || (isMinion() && !(this instanceof ThreadHelperCommon || this instanceof ProtoFile))) {
            Log.d("CONTEXT INIT", getClass().getSimpleName());
        }
    }

    public boolean isSingleton() {
        return getContextHelperCommon().isSingleton(this);
    }

    public boolean hasMinion(Class cls) {
        return getContextHelperCommon().hasMinion(cls);
    }

    public boolean isMinion() {
        return hasMinion(getClass());
    }

    /**
     * Only the first call stores a helper and runs setupCommon; for a singleton it stores a
     * duplicate set up for this object. On every call, first or later, a singleton's duplicate is
     * pointed at the passed helper. For a non-singleton, later calls change nothing. The unchecked
     * cast returns this as whatever type the caller expects.
     */
    protected <T> T setContextHelper(ContextHelperCommon helper)
    {
        boolean isSingleton = helper.isSingleton(this);
        if (mContextHelper == null) {
            mContextHelper = (isSingleton ? helper.duplicate().setup(this) : helper);
            setupCommon();
        }

        if (isSingleton) {
            mContextHelper.delegate(helper);
        }

        return (T) this;
    }

    public void setup() {
    }


    @Override
    public ContextHelperCommon getContextHelperCommon() {
        return mContextHelper;
    }

    public void removeFromContext()
    {
        getContextHelperCommon().reset(this.getClass());
    }

    /**
     * Builds the cache on first use and reuses it afterwards; throws ClassCastException when this
     * is not a PropCacheMixin.
     */
    public Object getPropCacheMixinImpl() {
        if (mPropCache == null) {
            mPropCache = new PropCacheMixin.PropCache<>(((PropCacheMixin) this));
        }
        return mPropCache;
    }

    public Res getResources() {
        return getRes();
    }


    @Override
    public ThreadMixin getThreadMixinDelegate() {
        return getThreadHelper().getThreadMixinDelegate();
    }
}
