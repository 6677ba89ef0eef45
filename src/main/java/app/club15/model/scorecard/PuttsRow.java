/*
 * Wraps one ScorecardRow as a ParticipantCardRow variant, with its child serializer object taken
 * from ScorecardSerializerProvider(14). The row field must be present when deserializing.
 */
package app.club15.model.scorecard;

import scorecardmodel.PuttsRowCompanion;
import scorecardmodel.PuttsRowSerializer;
import scorecardmodel.ScorecardSerializerProvider;

import kp.b0_2;

@gp.j
public final class PuttsRow extends ParticipantCardRow {

    public static final PuttsRowCompanion Companion = new PuttsRowCompanion();
    public static final ko.g_2[] $childSerializers = {E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(14))};
    public final ScorecardRow row;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public PuttsRow(int seen, ScorecardRow row) {
        super(0, 0);
        // Only bit 0 is tested, so seen=1 passes and seen=0 is rejected.
        if (1 != (seen & 1)) {
            b0_2.l(seen, 1, PuttsRowSerializer.INSTANCE.e());
            throw null;
        }
        this.row = row;
    }

    public PuttsRow(ScorecardRow row) {
        super(0);
        this.row = row;
    }
}
