/*
 * Holds one static flag, assertionsOff, which its static initializer sets to false.
 */
package com.pelsatro.golfpad.setup;

class PropCacheMixin$1 {
    static final boolean assertionsOff;

    static {
        assertionsOff = false;
    }
}
