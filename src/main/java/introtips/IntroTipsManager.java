package introtips;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.setup.Shell;

/**
 * The intro tips of a screen: the screen hands its tips here to show them over it; one set shows
 * at a time, and back or leaving the screen dismisses it.
 */
public class IntroTipsManager extends ContextObjectCommon {
    /** The new-round screen's tips; each shows while its flag in the preferences is unset or true. */
    public static final String[] TIP_KEYS = {
            "round_settings_course_tip", "round_settings_scoring_tip", "round_settings_add_golfer_tip"};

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

    /**
     * The new-round screen's tips: a layer over the screen, shown when forced, or unless held back,
     * while one is still to be shown; a tap takes it away.
     */
    public void show(SettingsGuard guard, boolean force) {
        if (isShowing() || (!force && (guard.heldBack || !hasPendingTip(guard)))) {
            return;
        }
        ViewGroup content = guard.activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(guard.activity);
        layer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        layer.setOnClickListener(view -> dismiss());
        show(new Tips() {
            @Override
            public boolean show(boolean force) {
                content.addView(layer, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return true;
            }

            @Override
            public void dismiss() {
                content.removeView(layer);
            }
        }, force);
    }

    private static boolean hasPendingTip(SettingsGuard guard) {
        for (String key : TIP_KEYS) {
            if (guard.getPrefs().getBoolean(key, true)) {
                return true;
            }
        }
        return false;
    }

    /** The foreground screen's content, which holds the help icon. */
    public View getTipsView() {
        return ((Shell) getShell()).getSafeForegroundActivity().findViewById(android.R.id.content);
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
