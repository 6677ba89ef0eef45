package introtips;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The intro tips of a screen (TIP_KEYS: those of the new-round screen): a layer over the screen, shown while any tip is still
 * to be shown (its flag in the preferences is unset or true) or when the user asks for them; a
 * tap or dismiss takes it away.
 */
public final class IntroTipsManager {
    public static final String[] TIP_KEYS = {
            "round_settings_course_tip", "round_settings_scoring_tip", "round_settings_add_golfer_tip"};

    private final Activity mActivity;
    private View mLayer;

    public IntroTipsManager(Activity activity) {
        mActivity = activity;
    }

    /** The screen's content, which holds the help icon. */
    public View getTipsView() {
        return mActivity.findViewById(android.R.id.content);
    }

    /** Shows the tips: when forced, or unless held back, while one is still to be shown. */
    public void show(SettingsGuard guard, boolean force) {
        if (isShowing() || (!force && (guard.heldBack || !hasPendingTip(guard)))) {
            return;
        }
        showLayer();
    }

    /** A screen's tips as the screen knows them: whether one of them is still to be shown. */
    public interface Tips {
        boolean hasPendingTip();
    }

    /** Shows a screen's tips: when forced, or while one is still to be shown. */
    public void show(Tips tips, boolean force) {
        if (isShowing() || (!force && !tips.hasPendingTip())) {
            return;
        }
        showLayer();
    }

    private void showLayer() {
        FrameLayout layer = new FrameLayout(mActivity);
        layer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        layer.setOnClickListener(view -> dismiss());
        ((ViewGroup) getTipsView()).addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mLayer = layer;
    }

    private static boolean hasPendingTip(SettingsGuard guard) {
        for (String key : TIP_KEYS) {
            if (guard.getPrefs().getBoolean(key, true)) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowing() {
        return mLayer != null;
    }

    public void dismiss() {
        if (mLayer != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
            mLayer = null;
        }
    }
}
