/*
 * A ParticipantCardRow variant holding one ScorecardRow, with its child serializer object from
 * ScorecardSerializerProvider(4). Deserialization requires the row field, and the plain
 * constructor does not check its argument.
 */
package app.club15.model.scorecard;

import kp.b0_2;

import scorecardmodel.GrossScoreRowCompanion;
import scorecardmodel.GrossScoreRowSerializer;
import scorecardmodel.ScorecardSerializerProvider;

@gp.j
public final class GrossScoreRow extends ParticipantCardRow {

    public static final GrossScoreRowCompanion Companion = new GrossScoreRowCompanion();
    public static final ko.g_2[] $childSerializers = {E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(4))};
    public final ScorecardRow row;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public GrossScoreRow(int seen, ScorecardRow row) {
        super(0, 0);
        // Bit 0 must be set; seen=2 fails because only bit 1 is on.
        if (1 != (seen & 1)) {
            b0_2.l(seen, 1, GrossScoreRowSerializer.INSTANCE.e());
            throw null;
        }
        this.row = row;
    }

    public GrossScoreRow(ScorecardRow row) {
        super(0);
        this.row = row;
    }
}
