/*
 * Holds three values of independent types, set once in the constructor and read back through
 * getAlpha, getBeta and getGamma. No value is checked for null, and none can be reassigned.
 */
package com.pelsatro.golfpad.utils;

public class Triplet<_A, _B, _Y> {
    private final _A mA;

    public Triplet(_A a, _B b, _Y y) {
        this.mA = a;
        this.mB = b;
        this.mY = y;
    }

    public _A getAlpha() {
        return mA;
    }


    private final _B mB;

    public _B getBeta() {
        return mB;
    }


    public _Y getGamma() {
        return mY;
    }

    private final _Y mY;
}
