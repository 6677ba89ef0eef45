package base;

import android.app.Activity;

import com.pelsatro.golfpad.context.ContextMixinCommon;
import com.pelsatro.golfpad.context.ContextMixinCommonGen;
import com.pelsatro.golfpad.context.ContextObjectCommon;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.function.Consumer;

/**
 * Finishes a screen's load: a screen's step that must wait for the app's queued background loads
 * (club lists, contacts, rounds) runs after them, back on the screen's main thread.
 */
public final class ContactsLoader {
    private ContactsLoader() {
    }

    /** A screen or step that takes part in a load. */
    public interface Callback {
    }

    public interface Callbacks {
    }

    /** A screen hosting loads of the given kind. */
    public interface Host<T> {
    }

    /**
     * Runs done on the activity's main thread once the background work queued before it has run.
     */
    public static void runAsync(Activity activity, Runnable done) {
        ((ContextMixinCommonGen) activity).getThreadHelper().runOnBgThread(() -> activity.runOnUiThread(done));
    }

    public static void load(Activity activity, Runnable done) {
        runAsync(activity, done);
    }

    /** Hands the step the app's loader of the kind the host declares it hosts (Host<T>). */
    @SuppressWarnings("unchecked")
    public static <T> void withLoader(Host<T> host, Consumer<T> step) {
        for (Type type : host.getClass().getGenericInterfaces()) {
            if (type instanceof ParameterizedType && ((ParameterizedType) type).getRawType() == Host.class) {
                Class<? extends ContextObjectCommon> loader =
                        (Class<? extends ContextObjectCommon>) ((ParameterizedType) type).getActualTypeArguments()[0];
                step.accept((T) ((ContextMixinCommon) host).getContextHelperCommon().getInstance(loader));
            }
        }
    }
}
