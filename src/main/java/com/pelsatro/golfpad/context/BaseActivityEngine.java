/*
 * Base activity that ties lifecycle events to the context helper's activity plugins and to the
 * signal bus. Two flags, one set when another activity is being started and one set after back is
 * pressed, block actions and back presses. They are cleared when an activity resumes. The class
 * also runs background jobs that report back on the UI thread only while the activity lives, wraps
 * objects behind liveness checks, and provides small view-visibility helpers.
 */
package com.pelsatro.golfpad.context;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Reflection;
import com.pelsatro.golfpad.utils.ShellItem;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.ThreadMixin;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

public class BaseActivityEngine extends AppCompatActivity implements ContextMixinEngine, ThreadMixin {
    protected static final String LOG_TAG = "BaseActivity";

    /*
      Set while this activity is starting another one; actions and back presses are skipped meanwhile
     */
    private boolean mIsStartingOtherActivity = false;
    /*
      Set once back was pressed; further actions are skipped
     */
    private boolean mBackWasPressed = false;

    //
    // Activity lifecycle
    //
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        Log.d(LOG_TAG, getClass().getSimpleName() + ".onCreate() " + this + " int: " + getIntent());
        super.onCreate(savedInstanceState);
        getContextHelper().forEachPlugin(ContextActivityPlugin::onCreate);
    }

    @Override
    protected void onDestroy() {
        Log.d(LOG_TAG, getClass().getSimpleName() + ".onDestroy() " + this);
        super.onDestroy();
        // Plugins are told about destruction after the platform call, and only then is the helper
        // reset.
        getContextHelper().forEachPlugin(ContextActivityPlugin::onDestroy);
        getContextHelper().reset();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The activity is registered first. Each plugin is registered only if it is not already on
        // the bus, so repeated starts don't register it twice. onStop undoes both.
        getSignalBus().register(this);
        getContextHelper().forEachPlugin(p -> {
            p.onStart();
            if (!getSignalBus().isRegistered(p)) {
                getSignalBus().register(p);
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        getContextHelper().forEachPlugin(p -> {
            p.onStop();
            getSignalBus().unregister(p);
        });
        getSignalBus().unregister(this);
    }

    //
    // Foreground activity management
    //
    @Override
    protected void onResume() {
        Log.d(LOG_TAG, getClass().getSimpleName() + ".onResume() " + this + " int: " + getIntent());
        super.onResume();
        // The foreground activity is fetched before pinForeground. Its guard flags are cleared so
        // that it can act again.
        BaseActivityEngine foregroundActivity = getShell().getForegroundActivity();
        getShell().pinForeground();
        if (foregroundActivity != null) {
            // reset the flags of the previous foreground activity
            foregroundActivity.mIsStartingOtherActivity = false;
            foregroundActivity.mBackWasPressed = false;
        }
        getContextHelper().forEachPlugin(ContextActivityPlugin::onResume);
    }

    @Override
    protected void onPause() {
        Log.d(LOG_TAG, getClass().getSimpleName() + ".onPause() " + this);
        super.onPause();
        getContextHelper().forEachPlugin(ContextActivityPlugin::onPause);
    }

    //
    // Permission management
    //
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        getPermissionHelper().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //
    // Context management
    //
    @Override
    public ContextHelper getContextHelperCommon() {
        // Subclasses must override this. The base version only signals through
        // Assert.needOverride.
        return (ContextHelper) Assert.needOverride();
    }

    //
    // ThreadMixin redelegation
    //
    @Override
    public ThreadMixin getThreadMixinDelegate() {
        return getThreadHelper().getThreadMixinDelegate();
    }

    @Override
    public void runOnBgThread(Runnable bgRunnable) {
        // Asserts that this overload is not used, then forwards to the static variant.
        Assert.neverCalled("why not using method below?");
        runOnBgThread(this, onUi -> onUi.accept(activity -> bgRunnable.run()));
    }

    /**
     * Runs the job on a new thread. The job gets a callback that runs on the UI thread,
     * only while the activity is still referenced and not finishing.
     */
    public static <T extends BaseActivityEngine> void runOnBgThread(
            T activity,
            Consumer<Consumer<Consumer<T>>> bgRunnable) {
        WeakReference<T> weakActivity = new WeakReference<>(activity);
        new Thread(() -> bgRunnable.accept(onUiThread -> {
            T uiActivity = weakActivity.get();
            if (uiActivity == null) {
                return;
            }
            uiActivity.runOnUiThread(() -> {
                T runningActivity = weakActivity.get();
                if (runningActivity != null && !runningActivity.isFinishing()) {
                    onUiThread.accept(runningActivity);
                }
            });
        }), activity.getClass().getSimpleName() + " bg job").start();
    }

    //
    // Activity management
    //
    public void markStartingActivity() {
        mIsStartingOtherActivity = true;
    }

    public void markBackPressed() {
        mBackWasPressed = true;
    }

    /**
     * Stays false once either flag is set, until an onResume clears them.
     */
    public boolean canDoAction() {
        boolean canDoAction = !mIsStartingOtherActivity && !mBackWasPressed;
        if (!canDoAction) {
            Log.d(LOG_TAG, "Skipping action because " +
                    "isStartingOtherActivity=" + mIsStartingOtherActivity +
                    ", isBackPressed=" + mBackWasPressed);
        }
        return canDoAction;
    }

    @Override
    public void onBackPressed() {
        Log.d(LOG_TAG, "onBackPressed()");
        if (mIsStartingOtherActivity) {
            Log.d(LOG_TAG, "onBackPressed(), we are starting activity now, skipping back for now");
            return;
        }
        markBackPressed();
        onSafeBackPressed();
    }

    protected void onSafeBackPressed() {
        super.onBackPressed();
    }

    /*
     Forwards activity results to the shell
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getShell().onActivityResult(this, requestCode, resultCode, data);
    }

    protected boolean hasMinion(Class c) {
        return getContextHelperCommon().hasMinion(c);
    }

    /**
     * Wraps the object so that its calls only go through while this activity is alive,
     * not finishing and able to act.
     */
    public <T> T delegateSafe(T targetObject) {
        return delegateSafe(targetObject, () -> true);
    }

    /**
     * Uses the first interface of the object, or of its direct superclass when the object's class
     * declares none, that is not a WithSetupAndResult. If no such interface exists, indexing the
     * empty array throws. Each call is checked for an alive, non-finishing activity that can act
     * and for the extra test.
     */
    public <T> T delegateSafe(T targetObject, Supplier<Boolean> test) {
        WeakReference<BaseActivityEngine> hostActivity = new WeakReference<>(this);
        Class[] interfaces = targetObject.getClass().getInterfaces();
        if (interfaces.length == 0) {
            // fall back to the interfaces of the superclass
            interfaces = targetObject.getClass().getSuperclass().getInterfaces();
        }
        Class targetInterface = Arrays.stream(interfaces)
                .filter(i -> !WithSetupAndResult.class.isAssignableFrom(i))
                .toArray(Class[]::new)[0];
        return Reflection.makeChecked(targetObject, targetInterface, null,
                (clue, __) -> {
                    final BaseActivityEngine activity = hostActivity.get();
                    return activity != null && !activity.isFinishing()
                            && activity.canDoAction() && test.get();
                }
        );
    }

    public interface WithResult<U> extends WithSetupAndResult<Void, U> {
        // result callback only
    }

    public interface WithSetup<T> extends WithSetupAndResult<T, Void> {
        // setup call only
    }

    /**
     * The type parameters are the setup value and the result. Both makeIntentFor overloads accept
     * only classes whose result type is Void.
     */
    public interface WithSetupAndResult<T, U> {
        // marker for activities taking a setup value and returning a result
    }

    /**
     * Hides the view with GONE, not INVISIBLE. fillUp runs only when the content exists. The flag
     * is returned so callers can combine results.
     */
    public static boolean displayIf(View view, boolean contentExists, Runnable fillUp) {
        view.setVisibility(contentExists ? View.VISIBLE : View.GONE);
        if (contentExists) {
            fillUp.run();
        }
        return contentExists;
    }

    public static boolean displayIf(View view, boolean contentExists) {
        return displayIf(view, contentExists, () -> {
        });
    }

    /**
     * The TextView supplier is called only when the title passes the non-empty check.
     */
    protected boolean process(ShellItem item, View holder, Supplier<TextView> view) {
        return displayIf(holder, !Strings.isAnyNullOrEmpty(item.title),
                () -> view.get().setText(item.title));
    }

    protected boolean process(View holder, List<ShellItem> items,
                              Function<ShellItem, Boolean> process) {
        // The reduce does not short-circuit, so every item is processed. The holder is shown if
        // any item was shown, and an empty list hides it.
        return displayIf(holder,
                items.stream()
                        .map(process)
                        // if any process is true, return true
                        .reduce(false, (a, b) -> a || b));

    }

    protected boolean process(View holder, List<ShellItem> items, TextView[] views) {
        // Views are matched to items by indexOf. An item equal to an earlier one resolves to the
        // earlier one's view, and views must be at least as long as items.
        return process(holder, items,
                it -> process(it, views[items.indexOf(it)], () -> views[items.indexOf(it)]));
    }

    public <T extends BaseActivityEngine, A extends BaseActivityEngine
            & WithSetupAndResult<S, Void>, S> Shell.ExtIntentMaker<T, S, Void>
    makeIntentFor(T activity, Class<A> activityClass) {
        return getShell().makeIntentFor(activity, activityClass);
    }

    /**
     * Same as the overload above, with this activity as the source.
     */
    public <A extends BaseActivityEngine & WithSetupAndResult<S, Void>, S> Shell.ExtIntentMaker<BaseActivityEngine, S, Void>
    makeIntentFor(Class<A> activityClass) {
        return getShell().makeIntentFor(this, activityClass);
    }
}
