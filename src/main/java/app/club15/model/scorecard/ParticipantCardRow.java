/*
 * Abstract base for per-participant card rows, keeping a serializer object from
 * ScorecardSerializerProvider(12). Its constructors do no work and ignore their int arguments.
 */
package app.club15.model.scorecard;

import scorecardmodel.ParticipantCardRowCompanion;
import scorecardmodel.ScorecardSerializerProvider;

@gp.j
public abstract class ParticipantCardRow {

    public static final ParticipantCardRowCompanion Companion = new ParticipantCardRowCompanion();
    public static final Object $cachedSerializer$delegate = E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(12));

    protected ParticipantCardRow() {
    }

    public ParticipantCardRow(int marker) {
        this();
    }

    // Used by the generated serializers of the subclasses.
    public ParticipantCardRow(int seen, int marker) {
    }
}
