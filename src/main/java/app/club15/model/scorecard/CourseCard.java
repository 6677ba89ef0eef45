/*
 * A Card made of three ScorecardRow values: header, body and footer. Child serializer objects are
 * listed for the fields. The deserialization constructor requires all three fields to be present;
 * the plain constructor stores whatever rows it receives, nulls included.
 */
package app.club15.model.scorecard;

import kp.b0_2;

import scorecardmodel.CourseCardCompanion;
import scorecardmodel.CourseCardSerializer;
import scorecardmodel.ScorecardSerializerProvider;

import settingsmodel.SettingsSerializerProvider;

@gp.j
public final class CourseCard extends Card {

    public static final CourseCardCompanion Companion = new CourseCardCompanion();
    /**
     * The first element comes from SettingsSerializerProvider(29) and the other two from
     * ScorecardSerializerProvider(0) and (1), each created with the PUBLICATION mode.
     */
    public static final ko.g_2[] $childSerializers = {E6.a_2.H(ko.h_2.PUBLICATION, new SettingsSerializerProvider(29)), E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(0)), E6.a_2.H(ko.h_2.PUBLICATION, new ScorecardSerializerProvider(1))};
    public final ScorecardRow bodyRow;
    public final ScorecardRow footerRow;
    public final ScorecardRow headerRow;

    // Used by the generated serializer; the bit mask marks which fields were read.
    public CourseCard(int seen, ScorecardRow headerRow, ScorecardRow bodyRow, ScorecardRow footerRow) {
        super(0, 0);
        // Any of the three low bits clear fails; for example seen=6 has bit 0 clear and is
        // rejected.
        if (7 != (seen & 7)) {
            b0_2.l(seen, 7, CourseCardSerializer.INSTANCE.e());
            throw null;
        }
        this.headerRow = headerRow;
        this.bodyRow = bodyRow;
        this.footerRow = footerRow;
    }

    public CourseCard(ScorecardRow headerRow, ScorecardRow bodyRow, ScorecardRow footerRow) {
        super(0);
        this.headerRow = headerRow;
        this.bodyRow = bodyRow;
        this.footerRow = footerRow;
    }
}
