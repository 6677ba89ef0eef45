/*
 * Holder of three final values, produced by Funcs.zip and read back by Funcs.unzip. The
 * constructor is protected, so outside the package, other than in subclasses, instances come from
 * of.
 */
package com.pelsatro.golfpad.utils.func;

public class Triplet<A, B, Y> {
    public final A alpha;
    public final B betta;
    public final Y gamma;

    protected Triplet(final A alpha, final B betta, final Y gamma) {
        this.alpha = alpha;
        this.betta = betta;
        this.gamma = gamma;
    }

    public A getAlpha() {
        return alpha;
    }

    public B getBetta() {
        return betta;
    }

    public Y getGamma() {
        return gamma;
    }

    public static <A, B, Y> Triplet<A, B, Y> of(final A alpha, final B betta, final Y gamma) {
        return new Triplet<>(alpha, betta, gamma);
    }
}
