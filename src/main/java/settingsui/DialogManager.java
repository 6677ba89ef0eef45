package settingsui;

import com.pelsatro.golfpad.context.ContextHelperCommon;

import events.EventsDialogController;

/** Tells whether the context's dialog controller of a kind is showing its dialog. */
public final class DialogManager {
    private final ContextHelperCommon mHelper;

    public DialogManager(ContextHelperCommon helper) {
        mHelper = helper;
    }

    public boolean isShowing(Class<? extends EventsDialogController> controllerClass) {
        return mHelper.singlePerInstance(controllerClass).isShowing();
    }
}
