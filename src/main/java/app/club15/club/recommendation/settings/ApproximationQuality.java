/*
 * Models how good a fitted approximation is as one of five serializable levels, each reporting a
 * shot count through getShotsCount. Excellent, Fair, Good and Poor are value classes that hold one
 * shotsCount and are compared and hashed by that count within their own class. None is a single
 * shared instance that always reports zero shots. Each value class has a plain constructor for
 * code and a deserialization constructor that checks the presence bitmask first and never
 * completes when bit 1 is clear. The static delegates are set up once at class initialization,
 * each from its own SerializerInitializer.
 */
package app.club15.club.recommendation.settings;

import initializers.SerializerInitializer;
import no.a0_2;
import serializers.ApproximationQualityCompanion;

@jo.j_2
public abstract class ApproximationQuality {
    public static final ApproximationQualityCompanion Companion = new ApproximationQualityCompanion();
    /**
     * Created when the class initializes. None.serializer shows how such a delegate is read: it is
     * cast to ln.g_2 and getValue is called on it.
     */
    public static final Object serializerDelegate = m1.c_2.S0(ln.h_2.PUBLICATION, new SerializerInitializer(12));

    /**
     * The marker argument is ignored. The plain subclass constructors come through here, while the
     * two-int constructor below serves their deserialization constructors.
     */
    public ApproximationQuality(int marker) {
        this();
    }

    /**
     * Private, so construction from outside goes through one of the int-taking constructors.
     */
    private ApproximationQuality() {}

    // Used by the deserialization constructors of the subclasses.
    public ApproximationQuality(int seen, int marker) {}

    @jo.j_2
    public static final class Excellent extends ApproximationQuality {
        public static final ExcellentCompanion Companion = new ExcellentCompanion();
        /**
         * Stored as given: neither constructor checks the range, so zero or negative counts are
         * kept unchanged.
         */
        public final int shotsCount;

        // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
        public Excellent(int seen, int shotsCount) {
            super(0, 0);
            // Bit 1 must be set and higher bits are ignored. For example, seen = 0 gives 0 & 1 = 0
            // and fails, while seen = 1 or seen = 3 passes.
            if (1 != (seen & 1)) {
                // The failure is reported with the received mask, the required mask 1 and
                // ExcellentSerializer.INSTANCE.e(). The throw after it keeps the constructor from
                // ever finishing with shotsCount unset.
                a0_2.l(seen, 1, ExcellentSerializer.INSTANCE.e());
                throw null;
            }
            this.shotsCount = shotsCount;
        }

        /**
         * Builds a level directly and skips the presence check.
         */
        public Excellent(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public int getShotsCount() {
            return shotsCount;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            // The instanceof check keeps levels apart, so Excellent(5) never equals Good(5) even
            // though both hold 5.
            if (!(other instanceof ApproximationQuality.Excellent)) return false;
            ApproximationQuality.Excellent excellent = (ApproximationQuality.Excellent) other;
            return shotsCount == excellent.shotsCount;
        }

        @Override public int hashCode() {
            // Matches equals: equal counts give equal hashes.
            return Integer.hashCode(shotsCount);
        }

        @Override public String toString() { return B0.j_2.i(new StringBuilder("Excellent(shotsCount="), shotsCount, ")"); }
    }

    @jo.j_2
    public static final class Fair extends ApproximationQuality {
        public static final FairCompanion Companion = new FairCompanion();
        public final int shotsCount;

        // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
        public Fair(int seen, int shotsCount) {
            super(0, 0);
            // Same presence rule as Excellent: the constructor completes only when bit 1 of seen
            // is set.
            if (1 != (seen & 1)) {
                a0_2.l(seen, 1, FairSerializer.INSTANCE.e());
                throw null;
            }
            this.shotsCount = shotsCount;
        }

        public  Fair(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public int getShotsCount() {
            return shotsCount;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApproximationQuality.Fair)) return false;
            Fair fair = (ApproximationQuality.Fair) other;
            // Two Fair values are equal exactly when their shot counts match.
            return shotsCount == fair.shotsCount;
        }

        @Override public int hashCode() {
            return Integer.hashCode(shotsCount);
        }

        @Override public String toString() { return B0.j_2.i(new StringBuilder("Fair(shotsCount="), shotsCount, ")"); }

    }

    @jo.j_2
    public static final class Good extends ApproximationQuality {
        public static final GoodCompanion Companion = new GoodCompanion();
        public final int shotsCount;

        // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
        public Good(int seen, int shotsCount) {
            super(0, 0);
            // Requires bit 1 like the other levels, so seen = 2 fails because 2 & 1 = 0.
            if (1 != (seen & 1)) {
                a0_2.l(seen, 1, GoodSerializer.INSTANCE.e());
                throw null;
            }
            this.shotsCount = shotsCount;
        }

        public  Good(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public int getShotsCount() {
            return shotsCount;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApproximationQuality.Good)) return false;
            ApproximationQuality.Good good = (ApproximationQuality.Good) other;
            return shotsCount == good.shotsCount;
        }

        @Override public int hashCode() {
            return Integer.hashCode(shotsCount);
        }

        @Override public String toString() { return B0.j_2.i(new StringBuilder("Good(shotsCount="), shotsCount, ")"); }

    }

    @jo.j_2
    public static final class None extends ApproximationQuality {
        /**
         * The private constructor makes this the one None value, so the identity comparison of the
         * inherited equals is enough.
         */
        public static final ApproximationQuality.None INSTANCE = new ApproximationQuality.None();
        public static final Object serializerDelegate2 = m1.c_2.S0(ln.h_2.PUBLICATION, new SerializerInitializer(13));

        private None() {
            super(0);
        }

        /**
         * Casts serializerDelegate2 to ln.g_2, calls getValue, and casts the result to jo.c_2.
         */
        public final jo.c_2 serializer() { return (jo.c_2) ((ln.g_2) serializerDelegate2).getValue(); }

        @Override
        public int getShotsCount() {
            // None carries no shots, so it returns 0 instead of storing a field.
            return 0;
        }

    }

    @jo.j_2
    public static final class Poor extends ApproximationQuality {
        public static final PoorCompanion Companion = new PoorCompanion();
        public final int shotsCount;

        // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
        public Poor(int seen, int shotsCount) {
            super(0, 0);
            // Same bit 1 presence rule as the other levels.
            if (1 != (seen & 1)) {
                a0_2.l(seen, 1, PoorSerializer.INSTANCE.e());
                throw null;
            }
            this.shotsCount = shotsCount;
        }

        public  Poor(int shotsCount) {
            super(0);
            this.shotsCount = shotsCount;
        }

        @Override
        public int getShotsCount() {
            return shotsCount;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ApproximationQuality.Poor)) return false;
            ApproximationQuality.Poor poor = (ApproximationQuality.Poor) other;
            // Equal only to another Poor with the same count.
            return shotsCount == poor.shotsCount;
        }

        @Override public int hashCode() {
            return Integer.hashCode(shotsCount);
        }

        @Override public String toString() { return B0.j_2.i(new StringBuilder("Poor(shotsCount="), shotsCount, ")"); }

    }

    /**
     * Every level implements this: the four value classes return their stored count and None
     * returns 0.
     */
    public abstract int getShotsCount();
}
