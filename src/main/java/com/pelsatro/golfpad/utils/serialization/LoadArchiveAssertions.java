/*
 * Holds a package-level flag, fixed to false in its static initializer.
 */
package com.pelsatro.golfpad.utils.serialization;

class LoadArchiveAssertions {
    static final boolean assertionsOff;

    static {
        assertionsOff = false;
    }
}
