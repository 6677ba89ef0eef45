package base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Broadcast receiver with the phone context: subclasses call super.onReceive() first, which binds
 * the context helper to the receiving context.
 */
public abstract class BaseReceiver extends BroadcastReceiver implements ContextMixinDelegate {
    private ContextHelper2 mContextHelper;

    @Override
    public ContextHelper2 getContextHelperCommon() {
        return mContextHelper;
    }

    /** The phone's mixin, engine and common delegates: the phone helper itself. */
    @Override
    public ContextHelper2 getContextMixinDelegate() {
        return mContextHelper;
    }

    @Override
    public ContextHelper2 getContextMixinEngineDelegate() {
        return mContextHelper;
    }

    @Override
    public ContextHelper2 getContextMixinCommonDelegate() {
        return mContextHelper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        mContextHelper = ContextHelper2.getInstance(context);
    }
}
