/*
 * Resolves and caches the objects that make up an app context, and hands each one back tied to the
 * helper that asked for it. getInstance looks first in a static cache shared by every helper, then
 * in this helper's own cache. Only when both miss does it call getNewInstance, which looks for a
 * static getInstance method on the requested class and otherwise falls back to a shared singleton.
 * singlePerInstance and simple are the other creation paths, and reset clears only the per-helper
 * cache, telling removable objects through onContextReset. The owner is held weakly, so the helper
 * does not keep it alive.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Reflection;
import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;
import com.google.common.cache.CacheLoader;
import com.google.common.cache.LoadingCache;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.function.Consumer;

public class ContextHelperCommon
        extends ContextHelperCommonGen
        implements ContextMixinCommon
{
    public static final String LOG_TAG = "ContextHelper";

    /**
     * Reflective getInstance lookups, keyed by the requested class alone and shared by all
     * helpers. Whichever of the two signatures tried in getNewInstance loads first stays cached
     * for that class.
     */
    private static final Cache<Class<? extends ContextObjectCommon>, Method> sCtors = CacheBuilder.newBuilder().initialCapacity(100).build();

    /**
     * Objects shared across every helper. Each is built with a no-argument Reflection.createNew
     * the first time singleton asks for its class, and reset never evicts it.
     */
    private static final LoadingCache<Class<? extends ContextObjectCommon>, ? extends ContextObjectCommon> sSingleton = CacheBuilder.newBuilder().initialCapacity(100).build(CacheLoader.from(c -> Reflection.createNew(c)));;

    /**
     * Per-helper objects, loaded the same way but private to this helper and cleared by reset.
     */
    private final LoadingCache<Class<? extends ContextObjectCommon>, ? extends ContextObjectCommon> mPerInstance = CacheBuilder.newBuilder().initialCapacity(5).build(CacheLoader.from(c -> Reflection.createNew(c)));

    private WeakReference<Object>   mOwner;

    protected ContextHelperCommon setup(final Object owner)
    {
        mOwner = new WeakReference<>(owner);

        return this;
    }

    public Object getOwner()
    {
        // Returns null once the owner has been garbage collected. setup must have run first,
        // because mOwner is null until then.
        return mOwner.get();
    }

    // ----------------------------------------------------------------
    // reflection creation (constructor and static method)
    // ----------------------------------------------------------------

    public Class<? extends ContextHelperCommon> getInstanceClass()
    {
        return ContextHelperCommon.class;
    }

    public ContextHelperCommon duplicate()
    {
        return Assert.needOverride();
    }

    public void reset(final Class<? extends ContextObjectCommon> cls)
    {
        final ContextObjectCommon instance = mPerInstance.getIfPresent(cls);

        if (instance != null) {
            // The entry is removed before onContextReset runs, so no later lookup finds the reset
            // object. Shared singletons are never touched here, even when cls names one.
            mPerInstance.invalidate(cls);
            if (instance instanceof ContextRemovable) {
                ((ContextRemovable) instance).onContextReset();
            }
        }
    }

    public void reset()
    {
        // Callbacks run while the objects are still cached, and only afterwards is the whole cache
        // emptied. cleanUp then runs Guava's pending maintenance.
        forEach(object -> {
            if (object instanceof ContextRemovable) {
                ((ContextRemovable) object).onContextReset();
            }
        });

        mPerInstance.invalidateAll();
        mPerInstance.cleanUp();
    }

    protected void forEach(final Consumer<? super ContextObjectCommon> consumer)
    {
        mPerInstance.asMap().values().stream().forEach(consumer);
    }

    public <T> T getInstance(final T obj)
    {
        if (!(obj instanceof ContextObjectCommon)) {
            return obj;
        }

        // Swaps a context object for whatever this helper resolves for its runtime class, which
        // can be a different object of that class.
        return (T) getInstance(((ContextObjectCommon) obj).getClass());
    }

    @Override
    public <T extends ContextObjectCommon> T getInstance(final Class<T> cls)
    {
        if (cls == null) {
            return null;
        }

        // A shared singleton wins over a per-helper object of the same class.
        ContextObjectCommon instance = sSingleton.getIfPresent(cls);

        if (instance == null) {
            instance = mPerInstance.getIfPresent(cls);

            // not yet created, create
            if (instance == null) {
                return getNewInstance(cls);
            }
        }

        // setContextHelper(this) is applied on every cached lookup, whichever helper first created
        // the object.
        return (T) instance.setContextHelper(this);
    }

    protected <T extends ContextObjectCommon> T getNewInstance(final Class<T> cls)
    {
        try {
            // try the static getInstance() taking this helper's own class first
            return (T) sCtors.get(cls, () -> cls.getMethod("getInstance", getInstanceClass())).invoke(cls, this);
        }
        catch (final Exception ex1) {
            // Guava wraps a NoSuchMethodException from getMethod in an ExecutionException, which
            // lands here and moves on to the fallback. Only an InvocationTargetException, meaning
            // the static method itself threw, is rethrown with its cause.
            if (ex1 instanceof InvocationTargetException) {
                throw new RuntimeException(ex1.getCause());
            }
            // The cached Method is dropped so that the fallback lookup under the same key loads
            // the ContextHelperCommon signature instead of returning the first one.
            sCtors.invalidate(cls);

            try {
                // fall back to the static getInstance() taking the base helper class
                return (T) sCtors.get(cls, () -> cls.getMethod("getInstance", ContextHelperCommon.class)).invoke(cls, this);
            } catch (final ExecutionException x) {
                // With neither static method present, for example a class with only a no-argument
                // constructor, the object becomes a shared singleton.
                if (x.getCause() instanceof NoSuchMethodException) {
                    sCtors.invalidate(cls);

                    return singleton(cls);
                }
                else {
                    Assert.neverCalled();
                    x.getCause().printStackTrace();
                }
            } catch (final Exception x) {
                Assert.neverCalled();
                x.printStackTrace();
            }
        }

        // Reached only after one of the failure branches above, and callers then get null.
        return null;
    }

    public <K, T extends ContextObjectCommon> T getInstance(final K key, final Map<K, Class<? extends T>> map)
    {
        final Class<? extends T> cls = map.get(key);

        return getInstance(cls);
    }

    // ----------------------------------------------------------------
    // singleton creation
    // ----------------------------------------------------------------

    protected <T extends ContextObjectCommon> T singleton(final Class<T> cls)
    {
        return (T) bindToSignals(getUnchecked(sSingleton, cls)).setContextHelper(this);
    }

    public boolean isSingleton(final Object obj)
    {
        // obj must not be null, since its runtime class is read. This is true only after singleton
        // has loaded that class.
        return sSingleton.getIfPresent(obj.getClass()) != null;
    }

    // ----------------------------------------------------------------
    // singlePerInstance creation
    // ----------------------------------------------------------------

    public <T extends ContextObjectCommon> T singlePerInstance(final Class<T> cls)
    {
        return singlePerInstance(cls, false);
    }

    public <T extends ContextObjectCommon> T singlePerInstance(final Class<T> cls, boolean optimized)
    {
        final ContextObjectCommon instance = getUnchecked(mPerInstance, cls);

        // The object goes to bindToSignals only when optimized is true; otherwise it is returned
        // without registration.
        return (T) (optimized ? bindToSignals(instance) : instance).setContextHelper(this);
    }

    protected boolean hasMinion(final Class cls)
    {
        return mPerInstance.getIfPresent(cls) != null;
    }

    public <T extends ContextObjectCommon> T simple(final Class<T> cls, final Object ...args)
    {
        // Builds a new object from args on every call and caches nothing, because getUnchecked is
        // given no cache.
        return (T) getUnchecked(null, cls, args).setContextHelper(this);
    }

    protected <T extends ContextObjectCommon> T bindToSignals(final T inst)
    {
        // Singletons are registered on every call, other objects only while getContextHelperCommon
        // returns null. Callers pass the object here before calling setContextHelper on it.
        if (isSingleton(inst) || inst.getContextHelperCommon() == null) {
            getSignalBus().register(inst);
        }

        return inst;
    }

    protected <T extends ContextObjectCommon> ContextObjectCommon getUnchecked(final LoadingCache<Class<? extends ContextObjectCommon>, ? extends ContextObjectCommon> cache, final Class<T> cls, final Object ...args)
    {
        // args are used only on the uncached path. Cached loads always use the cache's no-argument
        // Reflection.createNew.
        return cache != null ? cache.getUnchecked(cls) : Reflection.createNew(cls, args);
    }

    public void delegate(final ContextHelperCommon ref) {
    }

    @Override
    public ContextHelperCommon getContextHelperCommon() {
        return this;
    }

    @Override
    public ContextMixinCommon getContextMixinCommonDelegate() {
        return this;
    }
}
