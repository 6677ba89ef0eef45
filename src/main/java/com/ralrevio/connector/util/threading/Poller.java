package com.ralrevio.connector.util.threading;

import com.ralrevio.common.threading.Handler;

/**
 * A {@link com.ralrevio.common.threading.Poller} that polls on the main thread.
 */
public abstract class Poller extends com.ralrevio.common.threading.Poller {

    public Poller(long periodMs) {
        super(periodMs, Handler.main("Poller"));
    }
}
