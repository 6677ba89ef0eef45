/*
 * Roots the round-format hierarchy and keeps a serializer object from RoundSerializerProvider(14).
 * Individual is one variant, built only as INSTANCE, with its own object from argument 15 that
 * serializer() casts and returns.
 */
package app.club15.model.roundsettings;

import roundmodel.RoundSerializerProvider;

import settingsmodel.RoundFormatTypeCompanion;

@gp.j
public abstract class RoundFormatType {

    public static final RoundFormatTypeCompanion Companion = new RoundFormatTypeCompanion();
    public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new RoundSerializerProvider(14));

    private RoundFormatType() {
    }

    /**
     * The marker is ignored; this only delegates to the private no-argument constructor, which
     * Individual reaches through super(0).
     */
    public RoundFormatType(int marker) {
        this();
    }

    @gp.j
    public static final class Individual extends RoundFormatType {
        public static final RoundFormatType.Individual INSTANCE = new RoundFormatType.Individual();
        public static final Object $cachedSerializer = E6.a_2.H(ko.h_2.PUBLICATION, new RoundSerializerProvider(15));

        private Individual() {
            super(0);
        }

        public final gp.c_2 serializer() {
            return (gp.c_2) ((ko.g_2) $cachedSerializer).getValue();
        }
    }
}
