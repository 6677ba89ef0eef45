/*
 * Base for watch adapters: a game controller that also listens for round events and must supply
 * the WatchSession it drives.
 */
package com.pelsatro.golfpad.watch;

import com.pelsatro.golfpad.gameround.GameControllerCommon;
import com.pelsatro.golfpad.gameround.RoundListener;

public abstract class WatchAdapterCommon extends GameControllerCommon
        implements RoundListener {

    protected WatchAdapterCommon() {}

    public abstract WatchSession getSession();
}
