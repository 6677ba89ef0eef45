/*
 * Names scorecard columns through a two-level hierarchy. Hole columns are identified by
 * indexInNine and split into HoleIn and Out. Total columns All, TotalIn and Out carry no data and
 * exist as single instances. Each level keeps its own serializer object from
 * ScorecardSerializerProvider, with arguments 21 through 26 spread over the base, the two
 * intermediate classes and the three totals. The two Hole variants compare and hash by index alone
 * but never equal each other, because equals checks the exact class.
 */
package app.club15.model.scorecard;

import scorecardmodel.ScorecardColumnCompanion;
import scorecardmodel.ScorecardSerializerProvider;

import kp.b0_2;

@gp.j
public abstract class ScorecardColumn {

    public static final ScorecardColumnCompanion Companion = new ScorecardColumnCompanion();
    public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(21));

    private ScorecardColumn() {
    }

    public ScorecardColumn(int marker) {
        this();
    }

    // Used by the generated serializers of the subclasses.
    public ScorecardColumn(int seen, int marker) {
    }

    @gp.j
    public static abstract class Hole extends ScorecardColumn {

        public static final HoleCompanion Companion = new HoleCompanion();
        public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(22));

        private Hole() {
            super(0);
        }

        public Hole(int marker) {
            this();
        }

        // Used by the generated serializers of the subclasses.
        public Hole(int seen, int marker) {
            // Chains to the base's two-int constructor, so deserialized Hole variants bypass the
            // private no-argument path.
            super(0, 0);
        }

        @gp.j
        public static final class HoleIn extends Hole {

            public static final HoleInCompanion Companion = new HoleInCompanion();
            public final int indexInNine;

            // Used by the generated serializer; the bit mask marks which fields were read.
            public HoleIn(int seen, int indexInNine) {
                super(0, 0);
                // Only bit 0 is checked: seen=0 fails and seen=1 passes.
                if (1 != (seen & 1)) {
                    b0_2.l(seen, 1, HoleInSerializer.INSTANCE.e());
                    throw null;
                }
                // indexInNine is not range-checked, here or in the plain constructor.
                this.indexInNine = indexInNine;
            }

            public HoleIn(int indexInNine) {
                super(0);
                this.indexInNine = indexInNine;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                // An Out with the same index is a different class and so is unequal, even though
                // its hashCode matches.
                if (!(obj instanceof ScorecardColumn.Hole.HoleIn)) {
                    return false;
                }
                return this.indexInNine == ((ScorecardColumn.Hole.HoleIn) obj).indexInNine;
            }

            @Override
            public final int hashCode() {
                // Returns the index itself, so HoleIn(3) hashes to 3.
                return Integer.hashCode(this.indexInNine);
            }

            @Override
            public final String toString() {
                // The text starts with In, not with the class name HoleIn.
                StringBuilder sb2 = new StringBuilder("In(indexInNine=");
                return B.g_2.r(sb2, this.indexInNine, ")");
            }
        }

        @gp.j
        public static final class Out extends Hole {

            public static final HoleOutCompanion Companion = new HoleOutCompanion();
            public final int indexInNine;

            // Used by the generated serializer; the bit mask marks which fields were read.
            public Out(int seen, int indexInNine) {
                super(0, 0);
                // Same single-bit check as HoleIn.
                if (1 != (seen & 1)) {
                    b0_2.l(seen, 1, HoleOutSerializer.INSTANCE.e());
                    throw null;
                }
                this.indexInNine = indexInNine;
            }

            public Out(int indexInNine) {
                super(0);
                this.indexInNine = indexInNine;
            }

            @Override
            public final boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ScorecardColumn.Hole.Out)) {
                    return false;
                }
                return this.indexInNine == ((ScorecardColumn.Hole.Out) obj).indexInNine;
            }

            @Override
            public final int hashCode() {
                return Integer.hashCode(this.indexInNine);
            }

            @Override
            public final String toString() {
                // Total.Out defines no toString and prints Object's default form, so this text and
                // its index tell the two Out classes apart.
                StringBuilder sb2 = new StringBuilder("Out(indexInNine=");
                return B.g_2.r(sb2, this.indexInNine, ")");
            }
        }
    }

    @gp.j
    public static abstract class Total extends ScorecardColumn {

        public static final TotalCompanion Companion = new TotalCompanion();
        /**
         * Total has no two-int constructor, unlike Hole, so every Total variant is built through
         * the private no-argument path.
         */
        public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(23));

        private Total() {
            super(0);
        }

        public Total(int marker) {
            this();
        }

        @gp.j
        public static final class All extends Total {
            /**
             * Created once by the private constructor; All overrides neither equals nor hashCode,
             * so comparison is by identity.
             */
            public static final All INSTANCE = new All();
            public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(24));

            private All() {
                super(0);
            }

            public final gp.c_2 serializer() {
                // Casts the Object-typed field to g_2 and returns its getValue() as gp.c_2; a
                // mismatched type shows up only here, as ClassCastException.
                return (gp.c_2) ((ko.g_2) $cachedSerializer$delegate).getValue();
            }
        }

        @gp.j
        public static final class TotalIn extends Total {
            public static final TotalIn INSTANCE = new TotalIn();
            public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(25));

            private TotalIn() {
                super(0);
            }

            public final gp.c_2 serializer() {
                return (gp.c_2) ((ko.g_2) $cachedSerializer$delegate).getValue();
            }
        }

        @gp.j
        public static final class Out extends Total {
            /**
             * Separate from Hole.Out: this Out carries no index and exists only as INSTANCE.
             */
            public static final Out INSTANCE = new Out();
            public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(26));

            private Out() {
                super(0);
            }

            public final gp.c_2 serializer() {
                return (gp.c_2) ((ko.g_2) $cachedSerializer$delegate).getValue();
            }
        }
    }
}
