/*
 * Abstract app-wide base that turns requests such as toasts, mail, sharing, alerts and activity
 * launches into actions on a remembered foreground activity. Intent builders are dynamic proxies:
 * setter calls are matched by name to `Intent` methods, and start calls run through the foreground
 * activity. Activity classes with a setup-and-result contract get their extras from a static
 * method found by reflection. Their results return through `onActivityResult`, keyed in
 * `mOnResult` by a code made from the class's simple name. A process lifecycle observer reports
 * foreground and background changes, and round start or stop starts or stops the notification
 * service.
 */
package com.pelsatro.golfpad.setup;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Html;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.text.HtmlCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.pelsatro.golfpad.context.BaseActivityEngine;
import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.model.round.RoundContainer__Selfix;
import com.pelsatro.golfpad.notification.InteractiveNotificationServiceEngine;
import com.pelsatro.golfpad.proto.PlayerScoreOrBuilder;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.Defer;
import com.pelsatro.golfpad.utils.Reflection;
import com.pelsatro.golfpad.utils.func.Funcs;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.BiConsumer;
import java.util.function.BiFunction;
import java.util.function.Consumer;

public abstract class Shell extends ShellCommon
        implements ContextMixinEngine {

    private static final String TAG = "Shell";

    /**
     * Held weakly so the shell does not keep a destroyed activity alive; it starts empty, so
     * `get()` returns null until `pinForeground` runs.
     */
    private WeakReference<? extends BaseActivityEngine> mForegroundActivity = new WeakReference<>(null);
    /**
     * Pending result callbacks keyed by request code, holding the target class and the callback
     * object. Two launches of the same class share one code, so the later callback replaces the
     * earlier one.
     */
    private final Map<Integer, Pair<Class<? extends BaseActivityEngine>, Object>> mOnResult = new HashMap<>();

    protected Shell() {
    }

    @CallSuper
    @Override
    protected void setupCommon() {
        super.setupCommon();
        // Conformance checks run only in debug builds; release builds skip them entirely.
        if (GlobalConfig.DEBUG) {
            RoundContainer.checkDeclaredConforms(RoundOrBuilder.class);
            RoundContainer__Selfix.PlayerScoreOrBuilderDelegate.checkDeclaredConforms(PlayerScoreOrBuilder.class);
        }
        // Each call adds a new observer, so `setupCommon` is expected to run once per process.
        setupLifecycleObserver();
    }

    @Override
    public LogStream getLogStream() {
        return LogStream.getInstance(getContextHelperCommon());
    }

    private void setupLifecycleObserver() {
        // `onStart` fires when the first activity of the process starts and `onStop` after the
        // last one stops, so `signalAppState` gets true only when the whole app leaves the
        // foreground.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                signalAppState(false);
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                signalAppState(true);
            }
        });
    }

    /**
     * True only while `AlertMakerEngine.show` runs; the `Defer` there resets it on every exit
     * path.
     */
    protected boolean mIsMakingAlert = false;

    public void pinForeground() {
        // Captures whatever activity the context currently reports, which may be null.
        mForegroundActivity = new WeakReference<>(getContextActivity());
    }

    @Nullable
    public BaseActivityEngine getForegroundActivity() {
        return mForegroundActivity.get();
    }

    @Nullable
    public BaseActivityEngine getSafeForegroundActivity() {
        // Prefers the current context activity and falls back to the pinned one when the context
        // has none, is the pinned one, or is finishing. For example, if pinned is A and the
        // context is a finishing B, A is returned. The fallback itself may be null or finishing.
        BaseActivityEngine saved = mForegroundActivity.get();
        BaseActivityEngine context = getContextActivity();
        if (context == null ||
                context == saved || context.isFinishing()) {
            return saved;
        }
        return context;
    }
    @SuppressWarnings("unchecked")
    protected <T extends BaseActivityEngine> void withForegroundEngine(Consumer<T> consumer) {
        BaseActivityEngine act = getSafeForegroundActivity();
        if (act != null) {
            // Unchecked cast: if the caller's T does not match the real activity type, the
            // `ClassCastException` surfaces inside the consumer.
            consumer.accept((T) act);
        } else {
            // With no foreground activity the action is dropped after this warning, not queued.
            Log.w(TAG, "Trying to perform ui action w/o foreground activity.");
        }
    }

    private void withForeground(Consumer<BaseActivityEngine> consumer) {
        withForegroundEngine(consumer);
    }

    @Override
    public void sendEmail(String adr, String title, String body, String chrText) {
        // `start` on the mail maker opens a chooser titled `chrText`. The HTML body is converted
        // to styled text before it is stored as the text extra.
        makeMailIntent(chrText)
                .setType("text/xml")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra(Intent.EXTRA_EMAIL, new String[]{adr})
                .putExtra(Intent.EXTRA_SUBJECT, title)
                .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(body)).start();
    }

    @Override
    @SuppressWarnings("deprecation")
    public void makeToast(String text, boolean longTime) {
        withForeground(b -> Toast.makeText(b, text, longTime ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show());
    }

    @SuppressWarnings("unchecked")
    public void onActivityResult(BaseActivityEngine eng, int rCode, int rStatus, Intent data) {
        // Removing the entry means each callback fires at most once; codes this shell did not
        // register are ignored.
        Pair<Class<? extends BaseActivityEngine>, Object> cons = mOnResult.remove(rCode);
        if (cons == null) {
            return;
        }
        // The raw result `Intent` is first converted by the target class's own parser, if it has
        // one.
        Object obj = parseResult(cons.key, data);
        ((BiConsumer<BaseActivityEngine, Object>) cons.val).accept(eng, obj);
    }

    public CharSequence getHtmlConvertedMessage(String message) {
        // HTML is detected by a closing tag or self-closing marker after position zero. For
        // example, `"Hi <b>x</b>"` has `"</"` at index 7 and is parsed, while `"plain"` is
        // returned unchanged.
        if (message.indexOf("</")  > 0 ||
                message.indexOf("/>") > 0) {
            return HtmlCompat.fromHtml(message, HtmlCompat.FROM_HTML_MODE_LEGACY);
        }
        return message;
    }

    @CallSuper
    public void handleWearProtocolChange() {}

    public void reportShortcutUsage(String id) {
        withShortcut(m -> ((ShortcutManager)m).reportShortcutUsed(id));
    }

    protected void withShortcut(Consumer<Object> consumer) {
        // `ShortcutManager` exists only from API 25, so on older devices the consumer never runs.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            return;
        }
        ShortcutManager mgr = getContext().getSystemService(ShortcutManager.class);
        if (mgr != null) {
            consumer.accept(mgr);
        }
    }

    @Override
    protected void onRoundStartStop(boolean started) {
        super.onRoundStartStop(started);
        // Starting or stopping a round also starts or stops the interactive notification service.
        handleInteractiveNotification(started);
    }

    protected void handleInteractiveNotification(boolean started) {
        Log.d(TAG, started ? "Starting" : "Stopping notification service...");
        final Intent intent = new Intent(this.getContext(), getInteractiveNotificationServiceClass());
        // Start and stop use the same service intent; stopping is signalled only by this action,
        // which the service has to check.
        if (!started) {
            intent.setAction("stop_service");
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            Log.d(TAG, "starting foreground service");

            // On API 26+ the service is started as a foreground service, and only with location
            // permissions. Without them, neither the start nor the stop intent is sent.
            if (getPermissionHelper().hasEnoughLocationPermissions()) {
                getContext().startForegroundService(intent);
            } else {
                String errorMessage = "not enough permissions to start location service";
                Log.e(TAG, errorMessage, new Exception(errorMessage));
            }
        } else {
            getContext().startService(intent);
        }
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseActivityEngine> IntentMaker<?> makeIntentFor(Class<T> cls) {
        // Setup is required only for classes that implement `WithSetupAndResult` but not
        // `WithResult`. For every other class, `isSetupDone` starts true and setup is skipped.
        boolean needResult = BaseActivityEngine.WithSetupAndResult.class.isAssignableFrom(cls) && !BaseActivityEngine.WithResult.class.isAssignableFrom(cls);
        AtomicBoolean isSetupDone = new AtomicBoolean(!needResult);
        Context context = getContext();
        IntentMaker<?> maker = createMakerFor(new Intent(context, cls));
        // Proxy dispatch runs in three steps. Start methods first check Play Services and, if
        // `setup` was never called, run setup with null data. Methods not declared on
        // `ExtIntentMaker` are then forwarded to the inner maker. `setup(S)` applies extras from
        // its argument, and the callback form of `startForResult` registers the callback and
        // launches.
        return (IntentMaker<?>) Reflection.newProxy(ExtIntentMaker.class, (p, m, x) -> {
            if (isStartMethod(m)) {
                if (needPlayServices(cls) && !isGooglePlayServicesAvailable()) {
                    // Returning null abandons the launch; the error UI has already been shown by
                    // the availability check.
                    return null;
                }
                if (!isSetupDone.get()) {
                    setupExtras(cls, (IntentMaker<?>) p, null);
                }
            }
            if (m.getDeclaringClass() != ExtIntentMaker.class) {
                m.invoke(maker, x);
            } else if (m.getName().startsWith("setup")) {
                setupExtras(cls, (IntentMaker<?>) p, x[0]);
                isSetupDone.set(true);
            } else {
                // The request code is derived from the class name. For example, a name whose
                // `hashCode` is -42 gets code 42, so the same class always maps to the same code.
                int code = Math.abs(cls.getSimpleName().hashCode());
                mOnResult.put(code, Pair.of(cls, x[0]));
                // The launch goes through the inner maker's integer-code `startForResult`, which
                // needs a foreground activity; without one, the callback stays registered but
                // never fires.
                withForeground(b -> maker.startForResult(code));
            }
            // Returning the proxy itself keeps setter calls chainable.
            return p;
        });
    }

    @SuppressWarnings("unchecked")
    public <T extends BaseActivityEngine, A extends BaseActivityEngine & BaseActivityEngine.WithSetupAndResult<S, R>, S, R> ExtIntentMaker<T, S, R> makeIntentFor(T b, Class<A> cls) {
        // The activity argument only fixes T, the activity type the result callback receives; the
        // launch itself is built by the class-based overload.
        return (ExtIntentMaker<T, S, R>) makeIntentFor(cls);
    }

    private boolean isGooglePlayServicesAvailable() {
        GoogleApiAvailability api = GoogleApiAvailability.getInstance();
        int availability = api.isGooglePlayServicesAvailable(getContext());
        if (availability == ConnectionResult.SUCCESS) {
            return true;
        }
        // In both branches the method returns false. A resolvable error shows the Play Services
        // dialog with request code 15; any other error shows a plain alert.
        withForeground(b -> {
            if (api.isUserResolvableError(availability)) {
                api.getErrorDialog(b, availability, 15).show();
            } else {
                makeAlert("Warning", "Google Play Services unavailable").show();
            }
        });
        return false;
    }

    public IntentMaker<?> makeMailIntent(String title) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        IntentMaker<?> maker = createMakerFor(intent);
        // Any of the three start methods opens a chooser for the intent instead of launching it
        // directly; setters are forwarded to the inner maker.
        return (IntentMaker<?>) Reflection.newProxy(IntentMaker.class, (p, m, a) -> {
            if (isStartMethod(m)) {
                startActivity(Intent.createChooser(intent, title));
                return null;
            }
            m.invoke(maker, a);
            return p;
        });
    }

    public IntentMaker<?> makeIntent(String action) {
        Intent intent = new Intent(action);
        IntentMaker<?> maker = createMakerFor(intent);
        return (IntentMaker<?>) Reflection.newProxy(IntentMaker.class, (p, m, a) -> {
            if (isStartMethod(m)) {
                // Launches only if some installed activity can handle the intent; otherwise start
                // does nothing, without a message.
                if (intent.resolveActivity(getPackageManager()) != null) {
                    startActivity(intent);
                }
                return null;
            }
            m.invoke(maker, a);
            return p;
        });
    }

    /**
     * An inner maker implements the three start methods; the proxy around it routes setter calls
     * onto the shared `Intent`.
     */
    protected IntentMaker<?> createMakerFor(Intent intent) {
        IntentMaker<?> maker = new IntentMaker<IntentMaker<?>>() {
            @Override
            public void start() {
                startActivity(intent);
            }

            @Override
            public void startForReplace() {
                withForeground(b -> {
                    startActivity(b, intent);
                    b.finish();
                });
            }
            @Override
            public void startForResult(int code) {
                withForeground(b -> b.startActivityForResult(intent, code));
            }
        };
        return (IntentMaker<?>) Reflection.newProxy(IntentMaker.class, (p, m, a) -> {
            Log.v(TAG, "METHOD: " + m.getName() + ", class: " + m.getDeclaringClass() + ", bridge: " + m.isBridge() + ", synth: " + m.isSynthetic());
            // Setters, declared on `IntentMakerInn` or reached through synthetic methods, are
            // applied to the `Intent`; everything else goes to the inner maker.
            if (m.getDeclaringClass() == IntentMakerInn.class || m.isSynthetic()) {
                // Primitive-typed Intent setters must be looked up by their unwrapped parameter type
                Method mReal;
                // Boxed arguments need unwrapping to find the right overload. For example,
                // `putExtra("k", 5)` arrives with an `Integer`, and unwrapping it to `int.class`
                // finds `Intent.putExtra(String, int)`.
                if (a.length == 2 && com.google.common.primitives.Primitives.isWrapperType(a[1].getClass())) {
                    mReal = Reflection.getSafe(() -> Intent.class.getDeclaredMethod(m.getName(), a[0].getClass(), com.google.common.primitives.Primitives.unwrap(a[1].getClass())));
                } else {
                    mReal = Reflection.getSameDeclaredMethod(Intent.class, m);
                }
                // `Intent`'s own return value is discarded; the proxy is returned instead so
                // chains keep the maker type.
                mReal.invoke(intent, a);
            } else {
                m.invoke(maker, a);
            }
            return p;
        });
    }

    /**
     * True only for non-synthetic methods declared directly on `IntentMaker`, that is `start`,
     * `startForReplace` and the integer `startForResult`.
     */
    static private boolean isStartMethod(Method m) {
        if (m.isSynthetic()) {
            return false;
        }
        return m.getDeclaringClass() == IntentMaker.class;
    }

    @SuppressWarnings("unchecked")
    private interface IntentMakerInn<T extends IntentMaker<?>> {
        default T addFlags(int x)                             {return (T) Assert.neverCalled();}
        default T addCategory(String x)                       {return (T) Assert.neverCalled();}
        default T setType(String x)                           {return (T) Assert.neverCalled();}
        default T setData(Uri x) {return (T) Assert.neverCalled();}
        default T putExtra(String x, boolean y)               {return (T) Assert.neverCalled();}
        default T putExtra(String x, int y)                   {return (T) Assert.neverCalled();}
        default T putExtra(String x, CharSequence y)          {return (T) Assert.neverCalled();}
        default T putExtra(String x, String y)                {return (T) Assert.neverCalled();}
        default T putExtra(String x, byte[] y)                {return (T) Assert.neverCalled();}
        default T putExtra(String x, String[] y)              {return (T) Assert.neverCalled();}
        default T putExtra(String x, Serializable y)          {return (T) Assert.neverCalled();}
        default T putExtra(String x, Parcelable y)            {return (T) Assert.neverCalled();}
    }

    protected abstract Class<? extends android.app.Service> getInteractiveNotificationServiceClass();

    public abstract int getLauncherIcon();

    /**
     * Offers the text (and its HTML form) to the apps that send text: subject, plain text, HTML,
     * the chooser's title; the link is part of the text already.
     */
    @Override
    public void shareHtml(String subject, String text, String html, String chooserTitle, String link) {
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, subject)
                .putExtra(Intent.EXTRA_TEXT, text)
                .putExtra(Intent.EXTRA_HTML_TEXT, html);
        startActivity(Intent.createChooser(send, chooserTitle));
    }

    protected void startActivity(Intent intent) {
        // Launches from the foreground activity and is dropped if there is none. The two-argument
        // overload is the hook subclasses can override.
        withForeground(b -> startActivity(b, intent));
    }

    protected void startActivity(BaseActivityEngine b, Intent intent) {
        b.startActivity(intent);
    }

    /**
     * Subclasses return true for activity classes that must not launch without Play Services.
     */
    protected boolean needPlayServices(Class<? extends Activity> cls) {return false;}

    public interface IntentMaker<T extends IntentMaker<?>> extends IntentMakerInn<T> {
        void start();
        void startForReplace();
        @Deprecated
        void startForResult(int code);
    }
    /**
     * The default bodies are never reached through `makeIntentFor`'s proxy, which handles `setup`
     * and the callback `startForResult` itself.
     */
    public interface ExtIntentMaker<A, S, R> extends IntentMaker<ExtIntentMaker<A, S, R>> {
        default ExtIntentMaker<A, S, R> setup(S s) {return this;}
        default void startForResult(BiConsumer<A, R> cons) {}
    }

    private static void setupExtras(Class<? extends Activity> cls, IntentMaker<?> maker, Object data) {
        Method m;
        try {
            // Selects the first declared method with more than one parameter whose first parameter
            // accepts an `IntentMaker`. `getDeclaredMethods` order is unspecified, so the class
            // should declare only one such method.
            m = Arrays.stream(cls.getDeclaredMethods())
                    .filter(mm -> mm.getParameterTypes().length > 1 &&
                            IntentMaker.class.isAssignableFrom(mm.getParameterTypes()[0]))
                    .findFirst().orElseThrow(() -> new RuntimeException("no 'setupExtras' method found"));
            // Invoked with the class as receiver, which the reflection call ignores for a static
            // method. Any failure, including a missing method, ends in `Assert.neverCalled`.
            m.invoke(cls, maker, data);
        } catch (Exception e) {
            Assert.neverCalled();
        }
    }

    private static Object parseResult(Class<? extends BaseActivityEngine> cls, Intent data) {
        if (data == null) {
            return null;
        }
        try {
            // Uses the first declared method taking one `Intent`, called statically; a class
            // without one gets the raw `Intent` back.
            final Object result = Arrays.stream(cls.getDeclaredMethods())
                    .filter(mm -> mm.getParameterTypes().length == 1 &&
                            Intent.class.isAssignableFrom(mm.getParameterTypes()[0]))
                    .findFirst().map(mm -> Reflection.getSafe(() -> mm.invoke(cls, data)))
                    .orElse(data);
            return result;
        } catch (Exception e) {
            Assert.neverCalled();
        }
        return data;
    }

    /**
     * Collects title, message, cancel and dismiss flags, and one title and action per `ButtonType`
     * ordinal, then builds an `AlertDialog` on the safe foreground activity.
     */
    protected class AlertMakerEngine<T extends AlertMaker<T>> implements AlertMaker<T> {
        protected final int btnCount = ButtonType.values().length;
        protected final String[] titles = new String[btnCount];
        protected final DismissInterface.OnClickListener[] actions = new DismissInterface.OnClickListener[btnCount];
        protected String message = null;
        protected String title = null;
        protected Boolean cancelable = true;
        protected Boolean dismissOnClick = true;

        @Override
        public T setButton(ButtonType code, String title, DismissInterface.OnClickListener onClick) {
            // Setting the same button type again overwrites its title and action.
            this.titles[code.ordinal()] = title;
            this.actions[code.ordinal()] = onClick;
            //noinspection unchecked
            return (T)this;
        }
        @Override
        @SuppressWarnings("unchecked")
        public Dialog show() {
            mIsMakingAlert = true;
            try (Defer ignored = () -> mIsMakingAlert = false) {
                BaseActivityEngine context = getSafeForegroundActivity();
                // The fallback can still be a finishing pinned activity, so this check is repeated
                // here.
                if (context == null || context.isFinishing()) {
                    Log.w(TAG, "Trying to show alert on finishing activity.");
                    return null;
                }
                return showSafe(context);
            }
        }
        protected Dialog showSafe(BaseActivityEngine context) {
            // A null title yields a dialog without a title.
            AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title);
            if (message != null) {
                builder.setMessage(getHtmlConvertedMessage(message));
            }
            // The zip below walks the three builder setters, titles and actions in step, and skips
            // any button whose title was never set.
            builder.setCancelable(cancelable);
            // Button setters are ordered to match ButtonType ordinals
            Funcs.zip(Arrays.<BiFunction<CharSequence, DialogInterface.OnClickListener, AlertDialog.Builder>>asList(builder::setNegativeButton,
                    builder::setPositiveButton,
                    builder::setNeutralButton).stream(),
                    Arrays.stream(titles),
                    Arrays.stream(actions)).filter(tt -> tt.betta != null).forEach(Funcs.unzip((cons, text, onClick) ->
                    cons.apply(text, (DialogInterface.OnClickListener)(dialog, which) -> {
                        // With no handler, or with `dismissOnClick` set, the dialog closes first.
                        // Otherwise the handler receives a dismiss callback and the dialog stays
                        // open until it calls it.
                        if (onClick == null || dismissOnClick) {
                            dialog.dismiss();
                        }
                        if (onClick != null) {
                            onClick.onClick(dialog::dismiss, which);
                        }
                    })));
            return builder.show();
        }
        @Override
        public T setTitle(String title) {
            this.title = title;
            //noinspection unchecked
            return (T)this;
        }
        @Override
        public T setMessage(String message) {
            this.message = message;
            //noinspection unchecked
            return (T)this;
        }
        @Override
        public T setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            //noinspection unchecked
            return (T)this;
        }
        @Override
        public T setDismissOnClick(Boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            //noinspection unchecked
            return (T)this;
        }
    }
}
