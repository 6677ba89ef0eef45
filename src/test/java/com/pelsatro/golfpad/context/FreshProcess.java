package com.pelsatro.golfpad.context;

import androidx.startup.AppInitializer;

import com.google.common.cache.Cache;
import com.pelsatro.golfpad.encoder.Encoder;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

import java.lang.reflect.Field;

import lifecycleowner.ImmediateAppLifecycleOwner;

/**
 * Each test starts as a new process of the app would. On a device every start of the app is a new
 * process, so the app keeps its singletons in a static cache ({@code ContextHelperCommon.sSingleton})
 * for the life of the process. Robolectric instead keeps one class loader for every test that shares
 * a configuration and makes a new Application per test, so those singletons, made for an earlier
 * test's Application, would serve the next test. Before each test's Application is made, this empties
 * the cache, and gives the app a new transport encoder: the process keeps one ({@code Encoder.sInstance})
 * whose key is fixed by its first user, so a test that fixed another key would garble the next test's
 * server calls. Start-up work done once per process starts over too: androidx.startup's record of the
 * initializers it ran ({@code AppInitializer.sInstance}), the app lifecycle owner its initializer made
 * ({@code ImmediateAppLifecycleOwner.instance}, which follows the Application it was made for), and the
 * preferences, upgrade manager, app session, log stream and accessory agents the process keeps; the timers of the
 * earlier test's screens and services stop.
 * Found by Robolectric through META-INF/services; it runs in the test's sandbox.
 */
public class FreshProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        try {
            Field singletons = ContextHelperCommon.class.getDeclaredField("sSingleton");
            singletons.setAccessible(true);
            ((Cache<?, ?>) singletons.get(null)).invalidateAll();
            // The log keeps the first stream installed in the process: that stream would make the
            // singletons again for the earlier test's Application with each message.
            Field stream = com.pelsatro.golfpad.setup.Log.class.getDeclaredField("sStream");
            stream.setAccessible(true);
            java.lang.reflect.Constructor<?> stub = Class.forName("com.pelsatro.golfpad.setup.Log$StubStream").getDeclaredConstructor();
            stub.setAccessible(true);
            stream.set(null, stub.newInstance());
            Field encoder = Encoder.class.getDeclaredField("sInstance");
            encoder.setAccessible(true);
            encoder.set(null, Encoder.getIndependentInstance());
            Field startup = AppInitializer.class.getDeclaredField("sInstance");
            startup.setAccessible(true);
            startup.set(null, null);
            ImmediateAppLifecycleOwner.Companion.setInstance(null);
            // The accessory framework keeps the agents it made for the process (the stand-in keeps them by class).
            Field agents = com.samsung.android.sdk.accessory.SAAgentV2.class.getDeclaredField("sAgents");
            agents.setAccessible(true);
            ((java.util.Map<?, ?>) agents.get(null)).clear();
            // The process's own singletons made from an earlier test's Application.
            for (Class<?> owner : new Class<?>[] {com.pelsatro.golfpad.setup.PreferencesManager.class,
                    com.pelsatro.golfpad.billing.UpgradeManager.class, scoresession.AppSession.class}) {
                Field instance = owner.getDeclaredField("sInstance");
                instance.setAccessible(true);
                instance.set(null, null);
            }
            // The earlier test's process ends with it: the timers its screens and services left running (a
            // java.util.Timer's thread outlives the test here) would post their ticks into this test's main
            // looper, even while its Application is being made.
            for (Thread thread : Thread.getAllStackTraces().keySet()) {
                if (!thread.getClass().getName().equals("java.util.TimerThread")) continue;
                Field queueField = thread.getClass().getDeclaredField("queue");
                queueField.setAccessible(true);
                Object queue = queueField.get(thread);
                Field tasks = queue.getClass().getDeclaredField("queue");
                tasks.setAccessible(true);
                synchronized (queue) {
                    for (Object task : (Object[]) tasks.get(queue)) {
                        if (task != null) ((java.util.TimerTask) task).cancel();
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
