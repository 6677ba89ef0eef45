/*
 * Describes how club distances are estimated, as one of three serializable modes.
 * LinearApproximation keeps two Parameters pairs of slope and constant, one named woods and one
 * named others, plus an ApproximationQuality that may be null. SimpleApproximation keeps a list of
 * ClubDistanceEstimate values, and None is a single shared instance. The value classes compare and
 * hash by their fields, and each deserialization constructor enforces its own presence bitmask.
 * The static serializer delegates are built once at class initialization.
 */
package app.club15.club.recommendation.settings;

import java.util.ArrayList;
import java.util.List;

import initializers.SerializerInitializer;
import no.a0_2;
import serializers.ClubDistanceEstimateSerializer;
import serializers.ClubDistanceEstimationModeCompanion;

@jo.j_2
public abstract class ClubDistanceEstimationMode {
    public static final ClubDistanceEstimationModeCompanion Companion = new ClubDistanceEstimationModeCompanion();
    public static final Object serializerDelegate = m1.c_2.S0(ln.h_2.PUBLICATION, new SerializerInitializer(14));

    /**
     * The marker is ignored, and the plain subclass constructors come through here.
     */
    public ClubDistanceEstimationMode(int marker) {
        this();
    }

    private ClubDistanceEstimationMode() {}

    // Used by the deserialization constructors of the subclasses.
    public ClubDistanceEstimationMode(int seen, int marker) {}

    @jo.j_2
    public static final class LinearApproximation extends ClubDistanceEstimationMode {
        public static final LinearApproximationCompanion Companion = new LinearApproximationCompanion();
        /**
         * Only the third field, quality, gets a serializer here, taken from
         * ApproximationQuality.Companion. The slots for woods and others are null.
         */
        public static final jo.c_2[] childSerializers = {null, null, ApproximationQuality.Companion.serializer()};

        public final Parameters woods;
        public final Parameters others;
        public final ApproximationQuality quality;

        // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
        public LinearApproximation(int seen, Parameters woods, Parameters others, ApproximationQuality quality) {
            super(0, 0);
            // All three fields are required. For example, seen = 3 lacks bit 4 (3 & 7 = 3) and
            // fails, while seen = 7 passes.
            if (7 != (seen & 7)) {
                a0_2.l(seen, 7, LinearApproximationSerializer.INSTANCE.e());
                throw null;
            }
            this.woods = woods;
            this.others = others;
            this.quality = quality;
        }

        /**
         * No argument is checked. quality may be null, and hashCode allows for that.
         */
        public LinearApproximation(Parameters woods, Parameters others, ApproximationQuality quality) {
            super(0);
            this.woods = woods;
            this.others = others;
            this.quality = quality;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ClubDistanceEstimationMode.LinearApproximation)) return false;
            ClubDistanceEstimationMode.LinearApproximation linearApproximation = (ClubDistanceEstimationMode.LinearApproximation) other;
            return
                Bn.l.b(woods, linearApproximation.woods) &&
                Bn.l.b(others, linearApproximation.others) &&
                Bn.l.b(quality, linearApproximation.quality);
        }

        @Override public int hashCode() {
            // Folds as (hash(woods) * 31 + hash(others)) * 31 + hash(quality), with a null quality
            // counting as 0. woods and others must be non-null.
            int hashCode = (woods.hashCode() * 31 + others.hashCode()) * 31;
            ApproximationQuality approximationQuality = quality;
            return hashCode + (approximationQuality == null ? 0 : approximationQuality.hashCode());
        }

        @Override public String toString() { return "LinearApproximation(woods=" + woods + ", others=" + others + ", quality=" + quality + ")"; }

        @jo.j_2
        public static final class Parameters {
            public static final ParametersCompanion Companion = new ParametersCompanion();
            /**
             * slope and constant are plain doubles, so NaN and infinities are stored as given.
             */
            public final double slope;
            public final double constant;

            // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
            public Parameters(int seen, double slope, double constant) {
                // Both slope and constant must have been present (mask 3); seen = 1 fails.
                if (3 != (seen & 3)) {
                    a0_2.l(seen, 3, ParametersSerializer.INSTANCE.e());
                    throw null;
                }
                this.slope = slope;
                this.constant = constant;
            }

            public Parameters(double slope, double constant) {
                this.slope = slope;
                this.constant = constant;
            }

            // Copy helper: each set bit in mask keeps the value of the given instance instead of the argument.
            public static Parameters copy(Parameters parameters, double slope, double constant, int mask) {
                // Bit 1 keeps the old slope and bit 2 keeps the old constant. For example, from p
                // = Parameters(2.0, 5.0), copy(p, 3.0, 7.0, 1) gives slope 2.0 and constant 7.0,
                // mask 3 reproduces p, and mask 0 uses both arguments.
                double newSlope = (mask & 1) != 0 ? parameters.slope : slope;
                double newConstant = (mask & 2) != 0 ? parameters.constant : constant;
                return new Parameters(newSlope, newConstant);
            }

            @Override public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof Parameters)) return false;
                Parameters parameters = (Parameters) other;
                // Unlike ==, Double.compare treats NaN as equal to NaN and 0.0 as different from
                // -0.0.
                return
                    Double.compare(slope, parameters.slope) == 0 &&
                    Double.compare(constant, parameters.constant) == 0;
            }

            /**
             * Computed as 31 * Double.hashCode(slope) + Double.hashCode(constant). Double.hashCode
             * uses the same bit-level view as Double.compare, so values that equals accepts hash
             * alike.
             */
            @Override public int hashCode() { return Double.hashCode(constant) + Double.hashCode(slope) * 31; }

            @Override public String toString() { return "Parameters(slope=" + slope + ", constant=" + constant + ")"; }
        }

    }

    @jo.j_2
    public static final class None extends ClubDistanceEstimationMode {
        /**
         * The private constructor leaves this as the only None instance.
         */
        public static final ClubDistanceEstimationMode.None INSTANCE = new ClubDistanceEstimationMode.None();
        public static final Object serializerDelegate3 = m1.c_2.S0(ln.h_2.PUBLICATION, new SerializerInitializer(15));

        private None() {
            super(0);
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ClubDistanceEstimationMode.None)) return false;
            // Any None equals any other None, which matches the fixed hashCode below.
            return true;
        }

        @Override public int hashCode() { return -323854746; }

        /**
         * Casts serializerDelegate3 to ln.g_2 and returns its getValue result as jo.c_2.
         */
        public final jo.c_2 serializer() { return (jo.c_2) ((ln.g_2) serializerDelegate3).getValue(); }

        @Override public String toString() { return "None"; }

    }

    @jo.j_2
    public static final class SimpleApproximation extends ClubDistanceEstimationMode {
        public static final SimpleApproximationCompanion Companion = new SimpleApproximationCompanion();
        /**
         * The single slot, for distances, is built from ClubDistanceEstimateSerializer.INSTANCE.
         */
        public static final jo.c_2[] childSerializers = {new no.d_2(ClubDistanceEstimateSerializer.INSTANCE, 0)};
        public final List<ClubDistanceEstimate> distances;

        // Deserialization constructor; 'seen' is the bitmask of fields present in the input.
        public SimpleApproximation(int seen, List<ClubDistanceEstimate> distances) {
            super(0, 0);
            // Only bit 1 is needed, since distances is the sole field.
            if (1 != (seen & 1)) {
                a0_2.l(seen, 1, SimpleApproximationSerializer.INSTANCE.e());
                throw null;
            }
            this.distances = distances;
        }

        public SimpleApproximation(ArrayList<ClubDistanceEstimate> distances) {
            super(0);
            // The given list is stored as the same reference, not a copy, so later changes the
            // caller makes to it show up here.
            this.distances = distances;
        }

        @Override public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ClubDistanceEstimationMode.SimpleApproximation)) return false;
            return Bn.l.b(distances, ((ClubDistanceEstimationMode.SimpleApproximation)other).distances);
        }

        /**
         * Delegates to the list, so two modes holding equal lists in the same order hash alike.
         */
        @Override public int hashCode() { return distances.hashCode(); }

        @Override public String toString() { return "SimpleApproximation(distances=" + distances + ")"; }
    }

}
