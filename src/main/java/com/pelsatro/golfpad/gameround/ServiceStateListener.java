package com.pelsatro.golfpad.gameround;

/**
 * Listener for service state events
 */
public interface ServiceStateListener {
    /**
     * Takes no arguments, so implementers learn only that a timeout occurred.
     */
    void onServiceTimeout();
}
