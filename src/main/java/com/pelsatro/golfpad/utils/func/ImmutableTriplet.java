/*
 * Holds three values fixed when constructed: setAlpha, setBetta and setGamma each throw
 * UnsupportedOperationException, so these methods cannot change the stored values.
 */
package com.pelsatro.golfpad.utils.func;

public class ImmutableTriplet<A, B, Y> extends Triplet<A, B, Y> {

    public ImmutableTriplet(A alpha, B betta, Y gamma) {
        super(alpha, betta, gamma);
    }

    public void setAlpha(A alpha) {
        throw new UnsupportedOperationException();
    }

    public void setBetta(B betta) {
        throw new UnsupportedOperationException();
    }

    public void setGamma(Y gamma) {
        throw new UnsupportedOperationException();
    }
}
