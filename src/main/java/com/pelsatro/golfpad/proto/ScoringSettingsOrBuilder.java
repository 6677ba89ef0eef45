/*
 * Read accessors for scoring settings, holding up to three nested settings messages; each has a
 * has-method to check whether it was set before reading it.
 */
package com.pelsatro.golfpad.proto;

import com.google.protobuf.MessageLiteOrBuilder;

public interface ScoringSettingsOrBuilder extends MessageLiteOrBuilder {
    ScoringSettings.CutsAndSnipsSettings getCutsAndSnips();

    ScoringSettings.KickStarterSettings getKickStarterSettings();

    ScoringSettings.ModifiedStablefordSettings getStableford();

    boolean hasCutsAndSnips();

    boolean hasKickStarterSettings();

    boolean hasStableford();
}
