/*
 * Holds eight integer scoring values for Stableford, named condor through triple, with value
 * equality, hashing and a text form. DEFAULT supplies 6, 5, 4, 3, 2, 1, 0, 0 in constructor order,
 * so condor=6, par=2, and both doubleBogey and triple are 0. The nine-argument constructor is the
 * deserialization path, where condor is the only field that may be absent.
 */
package app.club15.model.roundsettings;

import settingsmodel.StablefordParametersCompanion;
import settingsmodel.StablefordParametersSerializer;

import kp.b0_2;

@gp.j
public final class StablefordParameters {

    public static final StablefordParametersCompanion Companion = new StablefordParametersCompanion();
    /**
     * Argument order is condor, albatross, eagle, birdie, par, bogey, doubleBogey, triple, which
     * is not the field declaration order; reordering constructor parameters would silently shift
     * these values.
     */
    public static final StablefordParameters DEFAULT = new StablefordParameters(6, 5, 4, 3, 2, 1, 0, 0);
    public final int albatross;
    public final int birdie;
    public final int bogey;
    public final int condor;
    public final int doubleBogey;
    public final int eagle;
    public final int par;
    public final int triple;

    // Used by the generated serializer; condor is optional and defaults to 6.
    public StablefordParameters(int seen, int condor, int albatross, int eagle, int birdie, int par, int bogey, int doubleBogey, int triple) {
        // Mask 254 (binary 11111110) requires bits 1 through 7 and leaves bit 0 free; for example
        // seen=252 has bit 1 clear and fails, while seen=254 passes with condor defaulted.
        if (254 != (seen & 254)) {
            b0_2.l(seen, 254, StablefordParametersSerializer.INSTANCE.e());
            throw null;
        }
        // Bit 0 set means condor was supplied: seen=255 keeps the passed condor, while seen=254
        // ignores it and stores 6, the same value DEFAULT holds.
        if ((seen & 1) == 0) {
            this.condor = 6;
        } else {
            this.condor = condor;
        }
        this.albatross = albatross;
        this.eagle = eagle;
        this.birdie = birdie;
        this.par = par;
        this.bogey = bogey;
        this.doubleBogey = doubleBogey;
        this.triple = triple;
    }

    /**
     * Nothing is validated: negative values, or values out of descending order, are stored as
     * given.
     */
    public StablefordParameters(int condor, int albatross, int eagle, int birdie, int par, int bogey, int doubleBogey, int triple) {
        this.condor = condor;
        this.albatross = albatross;
        this.eagle = eagle;
        this.birdie = birdie;
        this.par = par;
        this.bogey = bogey;
        this.doubleBogey = doubleBogey;
        this.triple = triple;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof StablefordParameters)) {
            return false;
        }
        StablefordParameters stablefordParameters = (StablefordParameters) obj;
        // All eight fields are compared in constructor order, so two instances that differ only in
        // triple are unequal.
        if (this.condor != stablefordParameters.condor) {
            return false;
        }
        if (this.albatross != stablefordParameters.albatross) {
            return false;
        }
        if (this.eagle != stablefordParameters.eagle) {
            return false;
        }
        if (this.birdie != stablefordParameters.birdie) {
            return false;
        }
        if (this.par != stablefordParameters.par) {
            return false;
        }
        if (this.bogey != stablefordParameters.bogey) {
            return false;
        }
        if (this.doubleBogey != stablefordParameters.doubleBogey) {
            return false;
        }
        return this.triple == stablefordParameters.triple;
    }

    @Override
    public final int hashCode() {
        // Starts from condor's hash times 31, threads albatross through doubleBogey through nested
        // w_2.c calls in the same order that equals uses, and adds triple's hash last.
        return Integer.hashCode(this.triple) + m0.w_2.c(this.doubleBogey, m0.w_2.c(this.bogey, m0.w_2.c(this.par, m0.w_2.c(this.birdie, m0.w_2.c(this.eagle, m0.w_2.c(this.albatross, Integer.hashCode(this.condor) * 31, 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb2 = new StringBuilder("StablefordParameters(condor=");
        sb2.append(this.condor);
        sb2.append(", albatross=");
        sb2.append(this.albatross);
        sb2.append(", eagle=");
        sb2.append(this.eagle);
        sb2.append(", birdie=");
        sb2.append(this.birdie);
        sb2.append(", par=");
        sb2.append(this.par);
        sb2.append(", bogey=");
        sb2.append(this.bogey);
        // doubleBogey is printed under the label double, not under its field name.
        sb2.append(", double=");
        sb2.append(this.doubleBogey);
        sb2.append(", triple=");
        // The builder, triple and the closing parenthesis go to B.g_2.r, whose result is returned
        // as the text.
        return B.g_2.r(sb2, this.triple, ")");
    }
}
