/*
 * A ParticipantCardRow variant holding one ScorecardRow, with its child serializer object from
 * ScorecardSerializerProvider(15). Deserialization fails when the row field is absent.
 */
package app.club15.model.scorecard;

import scorecardmodel.SandRowCompanion;
import scorecardmodel.SandRowSerializer;
import scorecardmodel.ScorecardSerializerProvider;

import kp.b0_2;

@gp.j
public final class SandRow extends ParticipantCardRow {

    public static final SandRowCompanion Companion = new SandRowCompanion();
    public static final ko.g_2[] $childSerializers = {E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(15))};
    public final ScorecardRow row;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public SandRow(int seen, ScorecardRow row) {
        super(0, 0);
        // seen must be odd, since bit 0 is the only bit checked.
        if (1 != (seen & 1)) {
            b0_2.l(seen, 1, SandRowSerializer.INSTANCE.e());
            throw null;
        }
        this.row = row;
    }

    public SandRow(ScorecardRow row) {
        super(0);
        this.row = row;
    }
}
