package helpers;

import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.context.ContextMixinCommon;
import com.pelsatro.golfpad.events.EventRoundServiceCommon;

import base.BaseActivity2;

/**
 * What a context-bound object (screen, service, helper) reaches through its context helper: the
 * screen it now serves and the round's event service. Mixins whose own accessors answer through
 * these call them, so they read the helper directly.
 */
public final class ActivityHelpersKt {
    private ActivityHelpersKt() {
    }

    /** The screen the object's context helper serves now (null when none is open). */
    public static BaseActivity2 getContextActivity(ContextMixinCommon mixin) {
        return (BaseActivity2) ((ContextHelper) mixin.getContextHelperCommon()).getActivity();
    }

    public static BaseActivity2 asBaseActivity(ContextMixinCommon mixin) {
        return getContextActivity(mixin);
    }

    public static BaseActivity2 activityOf(ContextMixinCommon mixin) {
        return getContextActivity(mixin);
    }

    /** The event service of the round in play. */
    public static EventRoundServiceCommon getEventRoundService(ContextMixinCommon mixin) {
        return mixin.getRoundManager().getEventRoundService();
    }

    public static EventRoundServiceCommon asEventRoundService(ContextMixinCommon mixin) {
        return getEventRoundService(mixin);
    }
}
