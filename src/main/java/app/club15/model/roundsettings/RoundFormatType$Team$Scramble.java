/*
 * Declares the scramble team format as a single INSTANCE extending TeamRoundFormat, holding a
 * serializer object from RoundSerializerProvider(17) that serializer() unwraps via getValue() and
 * casts to gp.c_2.
 */
package app.club15.model.roundsettings;

import roundmodel.RoundSerializerProvider;

import settingsmodel.TeamRoundFormat;

@gp.j
public final class RoundFormatType$Team$Scramble extends TeamRoundFormat {

    public static final RoundFormatType$Team$Scramble INSTANCE = new RoundFormatType$Team$Scramble();
    public static final Object $cachedSerializer = E6.a_2.H(ko.h_2.PUBLICATION, new RoundSerializerProvider(17));

    private RoundFormatType$Team$Scramble() {
        super(0);
    }

    public final gp.c_2 serializer() {
        return (gp.c_2) ((ko.g_2) $cachedSerializer).getValue();
    }
}
