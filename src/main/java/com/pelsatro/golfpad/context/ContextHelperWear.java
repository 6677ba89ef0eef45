/*
 * Creates the wear helper and answers ContextMixin calls through a dynamic proxy. Calls whose
 * method is declared on ContextMixinPlatform go to this helper. Any other method gets an object of
 * its return type whose public methods all return null. That object is generated with ByteBuddy
 * once per simple class name and cached for all helpers.
 */
package com.pelsatro.golfpad.context;

import android.content.Context;

import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Reflection;
import com.pelsatro.golfpad.utils.Strings;

import java.lang.reflect.Method;
import java.util.HashMap;

import net.bytebuddy.ByteBuddy;
import net.bytebuddy.android.AndroidClassLoadingStrategy;
import net.bytebuddy.dynamic.loading.ClassLoadingStrategy;
import net.bytebuddy.implementation.InvocationHandlerAdapter;
import net.bytebuddy.matcher.ElementMatchers;

public class ContextHelperWear extends ContextHelperPlatform implements ContextMixin
{
    /**
     * Keyed by simple class name, so return types sharing a simple name across packages share one
     * stub.
     */
    private static HashMap<String, Object> sStubCache = new HashMap<>();

    private static ClassLoadingStrategy sStrategyCL = null;

    private ContextHelperWear(final Context context)
    {
        super(context);
    }

    public static ContextHelperWear getInstance(final Context context)
    {
        // Construction and setup go together here, and setup records the Context as the weakly
        // held owner.
        return (ContextHelperWear) new ContextHelperWear(context).setup(context);
    }

    @Override
    public ContextHelperCommon duplicate()
    {
        return getInstance(getRealContext());
    }

    @Override
    public ContextMixinCommon getContextMixinCommonDelegate() {
        return Reflection.newProxy(ContextMixin.class, (Object proxy, Method method, Object[] args) -> {
            try {
                // getDeclaredMethod finds only methods declared directly on ContextMixinPlatform.
                // Inherited or absent ones throw NoSuchMethodException and fall through to a stub.
                return ContextMixinPlatform.class.getDeclaredMethod(method.getName(), method.getParameterTypes()).invoke(this, args);
            } catch (NoSuchMethodException x) {
                return makeProxyStub(method.getReturnType());
            }
        });
    }

    // ----------------------------------------------------------------
    // stub creation
    // ----------------------------------------------------------------

    protected <T> T makeProxyStub(final Class<T> cls)
    {
        synchronized (sStubCache) {
            final Object cached = sStubCache.get(cls.getSimpleName());

            if (cached != null) {
                return (T) cached;
            }

            final Object result = makeProxyStubInt(cls);

            sStubCache.put(cls.getSimpleName(), result);

            return (T) result;
        }
    }

    protected synchronized <T> T makeProxyStubInt(final Class<T> cls)
    {
        if (sStrategyCL == null)
        {
            // Created once, on the first stub, and writes generated classes into the app-private
            // "generated" directory.
            sStrategyCL = new AndroidClassLoadingStrategy.Wrapping(getContext().getDir("generated", Context.MODE_PRIVATE));
        }

        try
        {
            Log.i(ContextHelper.LOG_TAG, "making stub for " + Strings.substringBeforeLast(cls.getSimpleName(), "Common") + " ...");

            // The generated subclass is instantiated through a no-argument constructor, so cls
            // needs an accessible one.
            return (T) new ByteBuddy()
                    .subclass(cls)
                    .method(ElementMatchers.isPublic())
                    .intercept(InvocationHandlerAdapter.of((proxy, method, args) -> null))
                    .make()
                    .load(cls.getClassLoader(), sStrategyCL)
                    .getLoaded()
                    .getDeclaredConstructor()
                    .newInstance();
        }
        catch (final Exception x)
        {
            return Assert.neverCalled(x);
        }
    }
}
