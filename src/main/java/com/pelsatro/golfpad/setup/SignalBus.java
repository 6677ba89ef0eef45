/*
 * Wraps a Guava EventBus that is rebuilt by reflection to use the immediate dispatcher, so send
 * delivers to subscribers at once on the calling thread. Non-singleton subscribers are tracked in
 * a set, which isRegistered and unregister use. Singleton Handler objects are indexed by their
 * signal type and get a processSubscriber call for every later registered object that subscribes
 * to that type. The subscriber lookup also reads EventBus internals through a memoized reflective
 * lookup. Hook with listen and listenOnce gives callers a consumer whose registration can be
 * undone or that removes itself after its first signal.
 */
package com.pelsatro.golfpad.setup;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.Reflection;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.google.common.collect.Sets;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;
import com.google.common.eventbus.SubscriberExceptionHandler;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class SignalBus extends ContextObjectCommon {
    private final static String LOG_TAG = "SignalBus";

    /**
     * Built in the constructor and never replaced; the reflective lookups depend on this exact
     * instance.
     */
    private EventBus mEventBus;
    /**
     * Only non-singleton subscribers are kept here; singletons count as registered anyway.
     */
    private final Set<Object> mRegistry = Sets.newHashSet();
    /**
     * Signal type to singleton Handlers. A handler only sees subscribers registered after it,
     * because processing happens inside register.
     */
    private final Map<Class<?>, Set<Handler>> mHandlers = Maps.newHashMap();
    /**
     * Resolved by reflection once, on first use. The registry is the EventBus field whose type is
     * not String, Executor or the exception handler, is not abstract, is not static (the class logger), and whose object holds a
     * field pointing back at this bus. Its lookup is the declared method returning a Multimap.
     * mEventBus must be set before first use.
     */
    private final Supplier<Function<Object, Multimap<Class<?>, Object>>> mFindAllSubscribers = Funcs.memoize(() -> {
        final Object registry = Reflection.getSafe(() -> {
            Set<Class<?>> ignoredClasses = ImmutableSet.of(String.class, Executor.class, SubscriberExceptionHandler.class);
            for (Field field : EventBus.class.getDeclaredFields()) {
                if (!ignoredClasses.contains(field.getType()) && !Modifier.isAbstract(field.getType().getModifiers())
                        && !Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    Object subject = field.get(mEventBus);
                    for (Field subjectField : field.getType().getDeclaredFields()) {
                        subjectField.setAccessible(true);
                        // The registry is recognised as the field whose object has a field
                        // pointing back at this very bus instance.
                        if (subjectField.get(subject) == mEventBus) {
                            return field.get(mEventBus);
                        }
                    }
                }
            }
            return Assert.neverCalled("Can't find 'SubscriberRegistry' field in EventBus instance");
        });
        // The first declared method whose return type accepts a Multimap is used as the lookup,
        // and it is invoked with the subscriber each time.
        return Reflection.getSafe(() -> {
            for (Method method : registry.getClass().getDeclaredMethods()) {
                if (method.getReturnType().isAssignableFrom(Multimap.class)) {
                    method.setAccessible(true);
                    return subscriber -> Reflection.getSafe(() -> (Multimap<Class<?>, Object>) method.invoke(registry, subscriber));
                }
            }
            return Assert.neverCalled("Can't find proper 'findAllSubscribers' method in SubscriberRegistry instance");
        });
    });

    protected SignalBus() {
        // Built before anything else, since register, send and the reflective lookup all use it.
        mEventBus = makeImmediateEventBus();
    }

    public void register(Object object) {
        mEventBus.register(object);
        // Singletons are not added to mRegistry; a singleton that is also a Handler is indexed
        // under its signal type.
        if (!getContextHelperCommon().isSingleton(object)) {
            mRegistry.add(object);
        } else if (object instanceof Handler) {
            Handler handler = (Handler) object;
            mHandlers.computeIfAbsent(handler.getSignalType(), k -> new HashSet<>()).add(handler);
        }
        // For each signal type this object subscribes to, every handler indexed for that type
        // processes it, through the instance the context helper resolves for that handler.
        for (Class<?> signalType : findAllSubscribers(object).keySet()) {
            if (mHandlers.containsKey(signalType)) {
                for (Handler handler : mHandlers.get(signalType)) {
                    getContextHelperCommon().getInstance(handler).processSubscriber(object);
                }
            }
        }
    }

    /**
     * Removes the object from the EventBus; singletons stay registered as far as isRegistered is
     * concerned.
     */
    public void unregister(Object object) {
        mEventBus.unregister(object);
        if (!getContextHelperCommon().isSingleton(object)) {
            mRegistry.remove(object);
        }
    }

    /**
     * Always true for singletons, whether or not they were ever registered.
     */
    public boolean isRegistered(Object object) {
        return getContextHelperCommon().isSingleton(object) || mRegistry.contains(object);
    }

    /**
     * Delivery happens before this returns, including any nested sends made from inside
     * subscribers.
     */
    public void send(Object signal) {
        mEventBus.post(signal);
    }

    public <T> Defer listen(final Hook<T> hook) {
        // The register lambda is the try-with-resources resource, so it runs as the block exits,
        // after the unregistering Defer has been built and returned.
        try(Defer d = () -> getSignalBus().register(hook)) {
            return () -> {
                // Unregisters only if still registered, so calling the Defer again, or after
                // listenOnce has removed the hook, does no harm.
                if (isRegistered(hook)) {
                    unregister(hook);
                }
            };
        }
    }

    /**
     * Call setup on the hook first; otherwise the first signal is forwarded to the default no-op
     * delegate.
     */
    public <T> void listenOnce(final Hook<T> hook) {
        @SuppressWarnings("unchecked")
        final Consumer<T>[] delegate = new Consumer[1];
        // delegate swaps in the wrapper and returns the previous delegate, kept in the one-slot
        // array so the lambda can reach it: the first signal unregisters the hook and then
        // forwards to the previous delegate.
        delegate[0] = hook.delegate(signal -> {
            if (isRegistered(hook)) {
                unregister(hook);
            }
            delegate[0].accept(signal);
        });
        listen(hook);
    }

    @SuppressWarnings("SameParameterValue")
    private Multimap<Class<?>, Object> findAllSubscribers(Object object) {
        return mFindAllSubscribers.get().apply(object);
    }

    /**
     * Builds an EventBus through its four-argument constructor, taking every argument from a
     * normally built bus except the dispatcher.
     */
    private EventBus makeImmediateEventBus() {
        final Constructor<?> eventBusCtor = Reflection.getSafe(() -> {
            for (Constructor<?> c : EventBus.class.getDeclaredConstructors()) {
                if (c.getParameterTypes().length == 4) {
                    return c;
                }
            }
            return Assert.neverCalled("Can't find proper EventBus ctor");
        });
        final Object[] ctorAttrs = Reflection.getSafe(() -> {
            // The template bus carries handleExceptions, and for each constructor parameter type
            // the first EventBus field of that type supplies the value.
            EventBus eb = new EventBus(this::handleExceptions);
            List<Object> attrs = new ArrayList<>();
            for (Class<?> c : eventBusCtor.getParameterTypes()) {
                for (Field field : EventBus.class.getDeclaredFields()) {
                    if (field.getType() == c) {
                        field.setAccessible(true);
                        attrs.add(field.get(eb));
                        break;
                    }
                }
            }
            return attrs.toArray();
        });
        final Object immediateDispatcher = Reflection.getSafe(() -> {
            // The third constructor parameter is taken as the dispatcher type.
            Class<?> dispatcherCls = eventBusCtor.getParameterTypes()[2];
            for (Method method : dispatcherCls.getDeclaredMethods()) {
                if (Modifier.isStatic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    method.setAccessible(true);
                    // A static no-argument method that returns the same object on two calls is
                    // taken as the shared immediate dispatcher, unlike factories that build a new
                    // dispatcher on each call.
                    if (method.invoke(dispatcherCls) == method.invoke(dispatcherCls)) {
                        return method.invoke(dispatcherCls);
                    }
                }
            }
            return Assert.neverCalled("Can't find 'Dispatcher.immediate' factory method");
        });
        return Reflection.getSafe(() -> {
            // Only the dispatcher slot is replaced; the other three arguments come from the
            // template bus.
            ctorAttrs[2] = immediateDispatcher;
            eventBusCtor.setAccessible(true);
            return (EventBus) eventBusCtor.newInstance(ctorAttrs);
        });
    }

    /**
     * Any exception thrown by a subscriber is passed to Assert.neverCalled.
     */
    private void handleExceptions(Throwable t, SubscriberExceptionContext context) {
        Assert.neverCalled(t);
    }

    public interface Handler {
        Class<?> getSignalType();
        void processSubscriber(Object object);
    }

    /**
     * A Consumer that forwards each signal to a replaceable delegate, which starts as a no-op.
     */
    public static class Hook<T> implements Consumer<T> {
        private Consumer<T> mDelegate = signal -> {};

        @SuppressWarnings("UnusedReturnValue")
        public Hook<T> setup(Consumer<T> delegate) {
            mDelegate = delegate;
            return this;
        }

        @Override
        public void accept(T signal) {
            mDelegate.accept(signal);
        }

        /**
         * Replaces the delegate and returns the one it replaced, which lets listenOnce wrap the
         * current behaviour.
         */
        public Consumer<T> delegate(Consumer<T> delegate) {
            Consumer<T> prev = mDelegate;
            mDelegate = delegate;
            return prev;
        }
    }
}
