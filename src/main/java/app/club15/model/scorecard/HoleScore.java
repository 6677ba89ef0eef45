/*
 * Represents what is recorded for one hole through three variants. NoScore and PickUp each hold
 * par and handicap, and Score adds a total. Each variant has a deserialization constructor that
 * requires every field and a plain constructor that stores values unchecked. Each also has value
 * equality, hashing and a text form. The base keeps a serializer object from
 * ScorecardSerializerProvider(6); its constructors do nothing with their int arguments.
 */
package app.club15.model.scorecard;

import kp.b0_2;

import m0.w_2;

import scorecardmodel.HoleScoreCompanion;
import scorecardmodel.ScorecardSerializerProvider;

@gp.j
public abstract class HoleScore {

    public static final HoleScoreCompanion Companion = new HoleScoreCompanion();
    public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(6));

    private HoleScore() {
    }

    public HoleScore(int marker) {
        this();
    }

    // Used by the generated serializers of the subclasses.
    public HoleScore(int seen, int marker) {
    }

    @gp.j
    public static final class NoScore extends HoleScore {

        public static final NoScoreCompanion Companion = new NoScoreCompanion();
        public final int handicap;
        public final int par;

        // Used by the generated serializer; the bit mask marks which fields were read.
        public NoScore(int seen, int par, int handicap) {
            super(0, 0);
            // Par and handicap are both required, so both low bits must be set: seen=1 or seen=2
            // fails, and seen=3 passes.
            if (3 != (seen & 3)) {
                b0_2.l(seen, 3, NoScoreSerializer.INSTANCE.e());
                // Reached only if b0_2.l returns; throw null then raises NullPointerException, so
                // a partial NoScore is never built.
                throw null;
            }
            this.par = par;
            this.handicap = handicap;
        }

        public NoScore(int par, int handicap) {
            super(0);
            this.par = par;
            this.handicap = handicap;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // instanceof checks the exact variant, so a PickUp with the same par and handicap is
            // never equal to a NoScore.
            if (!(obj instanceof HoleScore.NoScore)) {
                return false;
            }
            HoleScore.NoScore noScore = (HoleScore.NoScore) obj;
            if (this.par != noScore.par) {
                return false;
            }
            return this.handicap == noScore.handicap;
        }

        @Override
        public final int hashCode() {
            // Computes par*31 + handicap; for example par=4 and handicap=7 give 131. PickUp uses
            // the same formula, so the two variants can share a hash while staying unequal.
            return Integer.hashCode(this.handicap) + (Integer.hashCode(this.par) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("NoScore(par=");
            sb2.append(this.par);
            sb2.append(", handicap=");
            // The builder, handicap and the closing parenthesis are handed to B.g_2.r, whose
            // result is returned.
            return B.g_2.r(sb2, this.handicap, ")");
        }
    }

    @gp.j
    public static final class PickUp extends HoleScore {

        public static final PickUpCompanion Companion = new PickUpCompanion();
        public final int handicap;
        public final int par;

        // Used by the generated serializer; the bit mask marks which fields were read.
        public PickUp(int seen, int par, int handicap) {
            super(0, 0);
            // Same rule as NoScore: seen must have both low bits set.
            if (3 != (seen & 3)) {
                b0_2.l(seen, 3, PickUpSerializer.INSTANCE.e());
                throw null;
            }
            this.par = par;
            this.handicap = handicap;
        }

        public PickUp(int par, int handicap) {
            super(0);
            this.par = par;
            this.handicap = handicap;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HoleScore.PickUp)) {
                return false;
            }
            HoleScore.PickUp pickUp = (HoleScore.PickUp) obj;
            if (this.par != pickUp.par) {
                return false;
            }
            return this.handicap == pickUp.handicap;
        }

        @Override
        public final int hashCode() {
            // Same formula as NoScore; for example par=5 and handicap=1 give 156.
            return Integer.hashCode(this.handicap) + (Integer.hashCode(this.par) * 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("PickUp(par=");
            sb2.append(this.par);
            sb2.append(", handicap=");
            return B.g_2.r(sb2, this.handicap, ")");
        }
    }

    @gp.j
    public static final class Score extends HoleScore {

        public static final ScoreCompanion Companion = new ScoreCompanion();
        public final int handicap;
        public final int par;
        public final int total;

        // Used by the generated serializer; the bit mask marks which fields were read.
        public Score(int seen, int par, int handicap, int total) {
            super(0, 0);
            // Three fields are required, so the mask is 7; seen=3 has bit 2 clear and fails.
            if (7 != (seen & 7)) {
                b0_2.l(seen, 7, ScoreSerializer.INSTANCE.e());
                throw null;
            }
            this.par = par;
            this.handicap = handicap;
            this.total = total;
        }

        /**
         * total is stored as given; nothing here ties it to par or handicap.
         */
        public Score(int par, int handicap, int total) {
            super(0);
            this.par = par;
            this.handicap = handicap;
            this.total = total;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof HoleScore.Score)) {
                return false;
            }
            HoleScore.Score score = (HoleScore.Score) obj;
            if (this.par != score.par) {
                return false;
            }
            if (this.handicap != score.handicap) {
                return false;
            }
            return this.total == score.total;
        }

        @Override
        public final int hashCode() {
            // Passes par's hash times 31 and handicap through w_2.c with 31, then adds total's
            // hash.
            return Integer.hashCode(this.total) + w_2.c(this.handicap, Integer.hashCode(this.par) * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb2 = new StringBuilder("Score(par=");
            sb2.append(this.par);
            sb2.append(", handicap=");
            sb2.append(this.handicap);
            sb2.append(", total=");
            return B.g_2.r(sb2, this.total, ")");
        }
    }
}
