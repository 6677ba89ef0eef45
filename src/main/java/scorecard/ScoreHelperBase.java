/*
 * Holds public view and drawable fields that subclasses and callers set and read directly; the
 * class itself assigns none of them, so each stays null until something fills it.
 */
package scorecard;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.customviews.MultiDirectionSlidingDrawer;

import tips.ScorecardTip;

/** The scorecard screen's views the score helper fills: totals slider, hole score line, blockers. */
public abstract class ScoreHelperBase extends ContextObjectCommon {
    public TextView sliderLabel;
    public TextView totalText;
    public View frontBlocker;
    public View backBlocker;
    public Drawable blockerDrawable;
    public Drawable selectedArrow;
    public TextView holeScoreText;
    public TextView holePuttsText;
    public TextView holePenaltiesText;
    public MultiDirectionSlidingDrawer totalSlider;
    public View content;
    public TextView scoringMethodText;
    public TextView trackingToValue;
    public TextView trackingToTitle;
    public ScorecardTip tip;

    /**
     * Exposes the inherited getContextHelperCommon under a shorter public name and adds nothing to
     * its result.
     */
    public ContextHelperCommon getContextHelper() {
        return getContextHelperCommon();
    }
}
