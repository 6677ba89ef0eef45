/*
 * Shows the scorecard's intro tip as a dimmed full-screen layer on the activity's content view,
 * and records in the preferences that it was shown. show() creates and keeps the layer, and
 * dismiss() detaches it. dismiss() therefore expects a successful show() first. Tapping the layer
 * goes through the activity's intro tips manager rather than removing it directly.
 */
package tips;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import introtips.IntroTipsManager;
import storage.PrefsEditor;

/**
 * The scorecard's intro tip, a layer over the screen shown once (or when forced); a tap takes it
 * away.
 */
public final class ScorecardTip implements IntroTipsManager.Tips {
    private static final String SHOWN_KEY = "scorecard_tip_shown";
    private final ScoreCardActivity mActivity;
    private FrameLayout mLayer;

    public ScorecardTip(ScoreCardActivity activity, boolean force) {
        mActivity = activity;
    }

    @Override
    public boolean show(boolean force) {
        PrefsEditor prefs = (PrefsEditor) mActivity.getPrefs().getSaveArchiveMixinDelegate();
        // Unless forced, the tip shows only while the flag is unset. The flag is written before
        // the layer is drawn.
        if (!force && prefs.getBoolean(SHOWN_KEY, false)) {
            return false;
        }
        prefs.putBoolean(SHOWN_KEY, true);
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mLayer = new FrameLayout(mActivity);
        // Alpha 160 of 255 gives black at about 63 percent over the screen.
        mLayer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        TextView text = new TextView(mActivity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setText("Tap a hole on the scorecard to go to it; tap the current hole to set the lie of the last shot.");
        mLayer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLayer.setOnClickListener(view -> mActivity.getIntroTipsManager().dismiss());
        content.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public void dismiss() {
        ((ViewGroup) mLayer.getParent()).removeView(mLayer);
    }
}
