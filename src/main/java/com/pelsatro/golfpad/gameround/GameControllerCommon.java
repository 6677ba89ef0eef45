/*
 * Stores a controller's game helper and, for a non-null helper, copies in that helper's context
 * helper so both share one context; passing null keeps the old context.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.ContextObjectCommon;

public class GameControllerCommon extends ContextObjectCommon {
    private GameHelperCommon mGameHelper;

    public void setGameHelper(GameHelperCommon helper) {
        mGameHelper = helper;
        if(helper != null)
            this.setContextHelper(helper.getContextHelper());
    }

    public GameHelperCommon getGameHelperCommon() {
        return mGameHelper;
    }
}
