package com.pelsatro.golfpad.scorecard;

import com.pelsatro.golfpad.context.ContextHelperCommon;

/** The flat full scorecard of newer devices: no border colour and no zebra rows. */
public class ModernScorecardRenderer extends ClassicScorecardRenderer {
    public static ModernScorecardRenderer getInstance(ContextHelperCommon helper) {
        return helper.singlePerInstance(ModernScorecardRenderer.class);
    }

    @Override
    protected int getBorderColor() {
        return 0;
    }

    @Override
    protected void doZebra(IScorecardGridMaker maker, ScorecardRow.Maker rowMaker, Class clazz, int count) {
        // no zebra
    }
}
