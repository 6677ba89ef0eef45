/*
 * Context helper holding the application context and a weak reference to an activity when it is
 * created from one. Plugin callbacks are applied only to the registered objects that are
 * ContextActivityPlugin.
 */
package com.pelsatro.golfpad.context;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.function.Consumer;

public class ContextHelper extends ContextHelperGen {
    private final Context mContext;
    private WeakReference<BaseActivityEngine> mActivity = new WeakReference<>(null);

    protected ContextHelper(Context context) {
        super();
        // Only the application context is held strongly, so the helper does not keep an activity
        // alive.
        mContext = context.getApplicationContext();
        if (context instanceof BaseActivityEngine) {
            mActivity = new WeakReference<>((BaseActivityEngine) context);
        }
    }

    @Override
    public Class<? extends ContextHelperCommon> getInstanceClass() {
        return ContextHelper.class;
    }

    /**
     * Prefers the activity while it is still referenced and otherwise falls back to the
     * application context.
     */
    protected Context getRealContext() {
        BaseActivityEngine activity = getActivity();
        return activity == null ? mContext : activity;
    }

    @Override
    public void delegate(ContextHelperCommon other) {
        // Copies only the activity reference. The other helper must be a ContextHelper, or the
        // cast throws.
        mActivity = ((ContextHelper) other).mActivity;
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    public BaseActivityEngine getActivity() {
        return mActivity.get();
    }

    protected void forEachPlugin(Consumer<ContextActivityPlugin> doSafe) {
        forEach(p -> {
            if (p instanceof ContextActivityPlugin) {
                doSafe.accept((ContextActivityPlugin) p);
            }
        });
    }

    public <T extends ContextObjectCommon & ContextRemovable>
    T singlePerActivity(Class<T> pluginClass) {
        // Passes whether the class is absent from the minions as the second argument to
        // singlePerInstance.
        return singlePerInstance(pluginClass, !hasMinion(pluginClass));
    }
}
