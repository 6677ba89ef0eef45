package com.ralrevio.common.threading;

/**
 * A {@link Poller} that runs a given Runnable at each poll.
 */
public class RunPoller extends Poller {

    private final Runnable mRunnable;

    private RunPoller(long periodMs, Handler handler, Runnable runnable) {
        super(periodMs, handler);
        mRunnable = runnable;
    }

    /** Polls on the main thread; the name only labels the poller. */
    public static RunPoller main(long periodMs, String name, Runnable runnable) {
        return new RunPoller(periodMs, Handler.main(name), runnable);
    }

    @Override
    public void onPoll() {
        mRunnable.run();
    }
}
