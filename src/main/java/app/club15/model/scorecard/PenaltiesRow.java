/*
 * A ParticipantCardRow variant wrapping one ScorecardRow, with its child serializer object from
 * ScorecardSerializerProvider(13). The deserializing constructor rejects input without the row
 * field.
 */
package app.club15.model.scorecard;

import scorecardmodel.PenaltiesRowCompanion;
import scorecardmodel.PenaltiesRowSerializer;
import scorecardmodel.ScorecardSerializerProvider;

import kp.b0_2;

@gp.j
public final class PenaltiesRow extends ParticipantCardRow {

    public static final PenaltiesRowCompanion Companion = new PenaltiesRowCompanion();
    public static final ko.g_2[] $childSerializers = {E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(13))};
    public final ScorecardRow row;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public PenaltiesRow(int seen, ScorecardRow row) {
        super(0, 0);
        // Bit 0 is the only required bit; seen=0 fails, and higher bits do not affect the check.
        if (1 != (seen & 1)) {
            b0_2.l(seen, 1, PenaltiesRowSerializer.INSTANCE.e());
            throw null;
        }
        this.row = row;
    }

    public PenaltiesRow(ScorecardRow row) {
        super(0);
        this.row = row;
    }
}
