/*
 * Wraps a single ScorecardRow as a ParticipantCardRow variant, with one child serializer object
 * from ScorecardSerializerProvider(2). On deserialization the row field must be present.
 */
package app.club15.model.scorecard;

import kp.b0_2;

import scorecardmodel.FairwayHitRowCompanion;
import scorecardmodel.FairwayHitRowSerializer;
import scorecardmodel.ScorecardSerializerProvider;

@gp.j
public final class FairwayHitRow extends ParticipantCardRow {

    public static final FairwayHitRowCompanion Companion = new FairwayHitRowCompanion();
    public static final ko.g_2[] $childSerializers = {E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(2))};
    public final ScorecardRow row;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public FairwayHitRow(int seen, ScorecardRow row) {
        super(0, 0);
        // Only bit 0 matters: seen=0 fails, while seen=1 or any other odd value passes.
        if (1 != (seen & 1)) {
            b0_2.l(seen, 1, FairwayHitRowSerializer.INSTANCE.e());
            throw null;
        }
        this.row = row;
    }

    public FairwayHitRow(ScorecardRow row) {
        super(0);
        this.row = row;
    }
}
