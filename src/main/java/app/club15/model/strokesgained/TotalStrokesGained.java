/*
 * Models a total strokes gained result as either the Unavailable singleton or an Available holding
 * a float. Its structure mirrors StrokesGained but uses its own companions, serializers and
 * factory arguments. Each class builds its serializer material once, at class initialisation.
 */
package app.club15.model.strokesgained;

import modelsupport.ModelSerializerFactory;

import kp.b0_2;

/**
 * A total strokes gained value
 */
@gp.j
public abstract class TotalStrokesGained {

    public static final strokesgainedsupport.TotalStrokesGainedCompanion Companion = new strokesgainedsupport.TotalStrokesGainedCompanion();
    public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new ModelSerializerFactory(16));

    /**
     * The marker is ignored; this constructor only delegates to the private no-argument one.
     */
    public TotalStrokesGained(int marker) {
        this();
    }

    private TotalStrokesGained() {
    }

    /**
     * Both ints are unused; Available's masked constructor calls this overload.
     */
    public TotalStrokesGained(int seen, int marker) {
    }

    /**
     * not available
     */
    @gp.j
    public static final class Unavailable extends TotalStrokesGained {

        public static final Unavailable INSTANCE = new Unavailable();
        public static final Object serializerDelegate = E6.a_2.H(ko.h_2.PUBLICATION, new ModelSerializerFactory(17));

        private Unavailable() {
            super(0);
        }

        @Override
        public final boolean equals(Object o) {
            // Equality holds for every Unavailable instance, consistent with the constant
            // hashCode.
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
            return -1646001704;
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
    public static final class Available extends TotalStrokesGained {

        public static final TotalStrokesGainedAvailableCompanion Companion = new TotalStrokesGainedAvailableCompanion();
        /**
         * the value
         */
        public final float value;

        public Available(int seen, float value) {
            super(0, 0);
            // The value counts as supplied only when bit 0 of seen is set. With seen = 2, for
            // example, bit 0 is 0, so b0_2.l is called with the mask and the constructor throws
            // instead of returning.
            if (1 != (seen & 1)) {
                b0_2.l(seen, 1, TotalStrokesGainedAvailableSerializer.INSTANCE.e());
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
            // The comparison goes through Float.compare, so two NaN values are equal while 0.0f
            // differs from -0.0f.
            return Float.compare(value, available.value) == 0;
        }

        @Override
        public final int hashCode() {
            // This is consistent with equals, since both depend on the float's bit representation.
            return Float.hashCode(value);
        }

        @Override
        public final String toString() {
            return "Available(value=" + value + ")";
        }
    }

}
