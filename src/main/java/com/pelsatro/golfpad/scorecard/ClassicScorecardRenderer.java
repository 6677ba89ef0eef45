package com.pelsatro.golfpad.scorecard;

import android.util.DisplayMetrics;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextRemovable;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.scorecard.plain.IPlainScorecardTraits;
import com.pelsatro.golfpad.scorecard.plain.PlainScorecardCommon;
import com.pelsatro.golfpad.setup.PrefKeys;
import storage.PrefsEditor;

import render.ScorecardRenderer;

/**
 * The full scorecard of the extended scorecard screen: the plain scorecard grid (bordered, zebra
 * rows) drawn into a ScorecardView, one per screen until removed from the context.
 */
public class ClassicScorecardRenderer extends PlainScorecardCommon
        implements ScorecardRenderer, ScorecardRenderer.Scorecard, ContextRemovable {
    /** Opened from the round summary: the totals show even while the round is played. */
    public boolean cameFromRoundSummary;
    /** Zoom factor of the sizes, 1 by default. */
    public float scale = 1f;

    public static ClassicScorecardRenderer getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(ClassicScorecardRenderer.class);
    }

    public void removeFromContext() {
        getContextHelperCommon().reset(getClass());
    }

    @Override
    public ScorecardRenderer.Scorecard forPlayer(int playerIndex) {
        setup(playerIndex);
        return this;
    }

    @Override
    public RoundContainer getRound() {
        return mRoundContainer;
    }

    @Override
    public void setRound(RoundContainer round) {
        setRoundContainer(round);
    }

    @Override
    public void render(ScorecardView view) {
        ((PrefsEditor) getPrefs().getSaveArchiveMixinDelegate()).putBoolean(PrefKeys.CAME_FROM_ROUND_SUMMARY, cameFromRoundSummary);
        final DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        setTraits(new IPlainScorecardTraits() {
            int px(float dp) { return Math.round(dp * metrics.density * scale); }
            @Override public int getRowHeight() { return px(32); }
            @Override public int getColumnWidth(int column) { return px(column == ScorecardColumn.TITLE ? 96 : column < 0 ? 48 : 36); }
            @Override public int getBorderWidth() { return Math.max(1, px(1)); }
            @Override public int getTextSize() { return Math.round(14 * metrics.scaledDensity * scale); }
        });
        view.removeAllViews();
        construct(view);
    }
}
