/*
 * Declares the best-ball team format as a single INSTANCE extending TeamRoundFormat; it keeps a
 * serializer object from RoundSerializerProvider(16) that serializer() casts through g_2 and
 * returns as gp.c_2.
 */
package app.club15.model.roundsettings;

import roundmodel.RoundSerializerProvider;

import settingsmodel.TeamRoundFormat;

@gp.j
public final class RoundFormatType$Team$BestBall extends TeamRoundFormat {

    public static final RoundFormatType$Team$BestBall INSTANCE = new RoundFormatType$Team$BestBall();
    public static final Object $cachedSerializer = E6.a_2.H(ko.h_2.PUBLICATION, new RoundSerializerProvider(16));

    private RoundFormatType$Team$BestBall() {
        super(0);
    }

    public final gp.c_2 serializer() {
        return (gp.c_2) ((ko.g_2) $cachedSerializer).getValue();
    }
}
