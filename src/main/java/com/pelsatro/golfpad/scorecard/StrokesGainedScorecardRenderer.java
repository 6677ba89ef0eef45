package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.context.ContextHelperCommon;

/**
 * The full scorecard in strokes-gained mode, one per screen until removed from the context. Its
 * strokes-gained rows are not written: the screen's menu never offers the mode's toggle, so it
 * draws the plain grid.
 */
public class StrokesGainedScorecardRenderer extends ClassicScorecardRenderer {
    public static StrokesGainedScorecardRenderer getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(StrokesGainedScorecardRenderer.class);
    }
}
