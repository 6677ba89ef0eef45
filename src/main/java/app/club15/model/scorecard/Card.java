/*
 * Roots the card hierarchy and keeps a serializer object from SettingsSerializerProvider(28); its
 * constructors do no work, and their int arguments are ignored.
 */
package app.club15.model.scorecard;

import scorecardmodel.CardCompanion;

import settingsmodel.SettingsSerializerProvider;

@gp.j
public abstract class Card {

    public static final CardCompanion Companion = new CardCompanion();
    public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new SettingsSerializerProvider(28));

    protected Card() {
    }

    public Card(int marker) {
        this();
    }

    // Used by the generated serializers of the subclasses.
    public Card(int seen, int marker) {
    }
}
