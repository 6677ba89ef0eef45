/*
 * Models a strokes gained result as one of two subclasses: the Unavailable singleton, or an
 * Available that carries a float. The base class and each subclass keep their own serializer
 * material, built once from a factory when the class is initialised. Available has two
 * constructors: one checks a presence mask, the other takes the value directly.
 */
package app.club15.model.strokesgained;

import modelsupport.ModelSerializerFactory;

import kp.b0_2;

/**
 * A strokes gained value
 */
@gp.j
public abstract class StrokesGained {

    public static final strokesgainedsupport.StrokesGainedCompanion Companion = new strokesgainedsupport.StrokesGainedCompanion();
    public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new ModelSerializerFactory(13));

    /**
     * The int is not read; this overload only chains to the private no-argument constructor.
     */
    public StrokesGained(int marker) {
        this();
    }

    private StrokesGained() {
    }

    /**
     * Neither argument is read; Available's masked constructor uses this overload.
     */
    public StrokesGained(int seen, int marker) {
    }

    /**
     * not available
     */
    @gp.j
    public static final class Unavailable extends StrokesGained {
        public static final Unavailable INSTANCE = new Unavailable();
        public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new ModelSerializerFactory(14));

        private Unavailable() {
            super(0);
        }

        @Override
        public final boolean equals(Object o) {
            // Any two Unavailable objects compare equal, which matches the fixed hash code below.
            if (this == o) {
                return true;
            }
            if (!(o instanceof Unavailable)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            return -1833463526;
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((ko.g_2) serializerDelegate).getValue();
        }

        @Override
        public final String toString() {
            return "Unavailable";
        }
    }

    /**
     * available
     */
    @gp.j
    public static final class Available extends StrokesGained {

        public static final StrokesGainedAvailableCompanion Companion = new StrokesGainedAvailableCompanion();
        /**
         * the value
         */
        public final float value;

        public Available(int seen, float value) {
            super(0, 0);
            // Bit 0 of seen marks the value as present. If it is clear, for example when seen is
            // 0, the constructor calls b0_2.l with the mask and then throws, so no instance is
            // built.
            if (1 != (seen & 1)) {
                b0_2.l(seen, 1, StrokesGainedAvailableSerializer.INSTANCE.e());
                throw null;
            }
            this.value = value;
        }

        public Available(final float value) {
            super(0);
            this.value = value;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Available)) {
                return false;
            }
            Available available = (Available) o;
            // Float.compare treats NaN as equal to NaN and keeps 0.0f and -0.0f apart, so equality
            // follows the float's bit pattern rather than ==.
            return Float.compare(value, available.value) == 0;
        }

        @Override
        public final int hashCode() {
            // This agrees with equals because Float.hashCode is derived from the same bit
            // representation that Float.compare uses.
            return Float.hashCode(value);
        }

        @Override
        public final String toString() {
            return "Available(value=" + value + ")";
        }
    }

}
