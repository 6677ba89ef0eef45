package viewutil;

import android.view.View;

import introtips.IntroTipsManager;

/** Finds the view the intro tips belong to. */
public final class TipsViewHelper {
    private TipsViewHelper() {
    }

    public static View getTipsView(IntroTipsManager manager) {
        return manager.getTipsView();
    }
}
