/*
 * Declares no methods and only exposes a shared companion, which as an interface field is
 * implicitly static and final.
 */
package app.club15.model.scorecard;

import scorecardmodel.ScorecardParticipantCompanion;

@gp.j
public interface ScorecardParticipant {

    public static final ScorecardParticipantCompanion Companion = ScorecardParticipantCompanion.INSTANCE;
}
