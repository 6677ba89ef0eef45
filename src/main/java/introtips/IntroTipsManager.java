package introtips;

import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * The intro tips of a screen: the screen hands its tips here to show them over it; one set shows
 * at a time, and back or leaving the screen dismisses it.
 */
public class IntroTipsManager extends ContextObjectCommon {

    /** A screen's tips. */
    public interface Tips {
        /** Puts the tips on the screen; false when there is nothing to show (already seen, unless forced). */
        boolean show(boolean force);

        void dismiss();
    }

    private Tips mShowing;

    protected IntroTipsManager() {
    }

    /** Dismisses the tips showing, then shows these. */
    public void show(Tips tips, boolean force) {
        dismiss();
        if (tips.show(force)) {
            mShowing = tips;
        }
    }

    public boolean isShowing() {
        return mShowing != null;
    }

    public void dismiss() {
        if (mShowing != null) {
            mShowing.dismiss();
            mShowing = null;
        }
    }
}
