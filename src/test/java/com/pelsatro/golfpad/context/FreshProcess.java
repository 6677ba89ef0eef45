package com.pelsatro.golfpad.context;

import com.google.common.cache.Cache;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

/**
 * Each test starts as a new process of the app would. On a device every start of the app is a new
 * process, so the app keeps its singletons in a static cache ({@code ContextHelperCommon.sSingleton})
 * for the life of the process. Robolectric instead keeps one class loader for every test that shares
 * a configuration and makes a new Application per test, so those singletons, made for an earlier
 * test's Application, would serve the next test. Before each test's Application is made, this empties
 * the cache. Found by Robolectric through META-INF/services; it runs in the test's sandbox.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field singletons = ContextHelperCommon.class.getDeclaredField("sSingleton");
            singletons.setAccessible(true);
            ((Cache<?, ?>) singletons.get(null)).invalidateAll();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
