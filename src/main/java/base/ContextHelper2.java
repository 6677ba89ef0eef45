package base;

import android.content.Context;

import com.pelsatro.golfpad.context.ContextHelperCommon;

/**
 * Context helper of the phone app: one per activity, service or view that asks for it, made the
 * same way as the watch's ContextHelperWear.
 */
public class ContextHelper2 extends ContextHelperCommon2 {
    protected ContextHelper2(final Context context) {
        super(context);
    }

    public static ContextHelper2 getInstance(final Context context) {
        return (ContextHelper2) new ContextHelper2(context).setup(context);
    }

    @Override
    public ContextHelperCommon duplicate() {
        return getInstance(getRealContext());
    }
}
