/*
 * Shows the round map's intro tip as a dimmed full-screen layer over the activity's content,
 * worded by the map's state. Unlike the scorecard tip, show() writes nothing, and the open count
 * under OPENED_KEY is only read here. dismiss() detaches the layer only when it is attached, so it
 * does nothing if called twice or before show().
 */
package tips;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pelsatro.golfpad.map.round.RoundMapActivity;
import com.pelsatro.golfpad.setup.Prefs2;

import introtips.IntroTipsManager;
import mapmodel.MapState;
import storage.PrefsEditor;

/**
 * The round map's intro tip for its view, a layer over the screen; it shows by itself on the
 * first three openings of the map (the tips button shows it any time); a tap takes it away.
 */
public final class TipsHelper implements IntroTipsManager.Tips {
    public static final String OPENED_KEY = "map_tip_map_was_opened";
    private final RoundMapActivity mActivity;
    private final MapState mState;
    private final boolean mFromButton;
    private FrameLayout mLayer;

    public TipsHelper(RoundMapActivity activity, MapState state, boolean fromButton) {
        mActivity = activity;
        mState = state;
        mFromButton = fromButton;
    }

    public Prefs2 getPrefs() {
        return mActivity.getPrefs();
    }

    /** The map was opened four times: the tips no longer show by themselves. */
    public boolean isDismissed() {
        // A missing key reads as 0. A stored 3 still lets the tip show itself, while 4 or more
        // stops it.
        return ((PrefsEditor) getPrefs().getStore()).getInt(OPENED_KEY, 0) >= 4;
    }

    private String text() {
        // The shot and flag placement states get their own instructions, and every other state
        // falls back to the general map text.
        switch (mState) {
            case SHOT_LOCATION_VIEW:
                return "Tap the map where the shot was played, or drag its marker; OK saves it.";
            case FLAG_LOCATION_VIEW:
                return "Tap the map where the flag stands; OK saves it.";
            default:
                return "Drag a shot's marker to move the shot. The buttons change the hole or fly over it.";
        }
    }

    @Override
    public boolean show(boolean force) {
        // Forced calls and calls from the tips button skip the count check, so the tip can always
        // be brought back.
        if (!force && !mFromButton && isDismissed()) {
            return false;
        }
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        mLayer = new FrameLayout(mActivity);
        mLayer.setBackgroundColor(Color.argb(160, 0, 0, 0));
        TextView text = new TextView(mActivity);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        text.setText(text());
        mLayer.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mLayer.setOnClickListener(view -> mActivity.getIntroTipsManager().dismiss());
        content.addView(mLayer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return true;
    }

    @Override
    public void dismiss() {
        if (mLayer != null && mLayer.getParent() != null) {
            ((ViewGroup) mLayer.getParent()).removeView(mLayer);
        }
        // Clearing the field lets the detached layer be collected and makes a second dismiss do
        // nothing.
        mLayer = null;
    }
}
