package com.pelsatro.golfpad.utils.serialization;

/**
 * Holds whether save archive assertions are turned off.
 */
class SaveArchiveAssertions {
    /**
     * A compile-time constant, so checks that branch on it are fixed at build time.
     */
    final static boolean assertionsOff = false;
}
