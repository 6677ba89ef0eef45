/*
 * Describes point tables for scoring formats through an outer settings object with three optional
 * parts, one per format; a null part means that format has no settings. Each part is a
 * kotlinx-serializable class whose defaults fill absent fields on decode, and whose equals,
 * hashCode and toString are written by hand over its fields in declaration order. The outer class
 * compares, hashes and prints its parts through those methods, so a field added to a part must
 * also be added to all three of that part's methods.
 */
package app.club15.proto.model

import kotlinx.serialization.Serializable

@Serializable
class ProtoScoringSettings(
    val stableford: ProtoModifiedStablefordSettings? = null,
    val cutsAndSnips: ProtoCutsAndSnipsSettings? = null,
    val kickStarterSettings: ProtoKickStarterSettings? = null,
) {
    /**
     * Points for a hole score relative to par, from four under to three over; the defaults give
     * four under and three under the same 8 points, and two over and three over the same -3.
     */
    @Serializable
    class ProtoModifiedStablefordSettings(
        val strokes4UnderPar: Int = 8,
        val strokes3UnderPar: Int = 8,
        val strokes2UnderPar: Int = 5,
        val strokes1UnderPar: Int = 2,
        val strokesPar: Int = 0,
        val strokes1OverPar: Int = -1,
        val strokes2OverPar: Int = -3,
        val strokes3OverPar: Int = -3,
    ) {
        override fun equals(other: Any?) =
            this === other || other is ProtoModifiedStablefordSettings
                    && strokes4UnderPar == other.strokes4UnderPar
                    && strokes3UnderPar == other.strokes3UnderPar
                    && strokes2UnderPar == other.strokes2UnderPar
                    && strokes1UnderPar == other.strokes1UnderPar
                    && strokesPar == other.strokesPar
                    && strokes1OverPar == other.strokes1OverPar
                    && strokes2OverPar == other.strokes2OverPar
                    && strokes3OverPar == other.strokes3OverPar

        /**
         * Int.hashCode is the value itself, so the result depends only on the numbers: the
         * defaults give 8, then 8*31+8 = 256, then 256*31+5 = 7941, and later steps overflow and
         * wrap around.
         */
        override fun hashCode() =
            strokes4UnderPar.hashCode().let { it * 31 + strokes3UnderPar.hashCode() }
                .let { it * 31 + strokes2UnderPar.hashCode() }
                .let { it * 31 + strokes1UnderPar.hashCode() }
                .let { it * 31 + strokesPar.hashCode() }
                .let { it * 31 + strokes1OverPar.hashCode() }
                .let { it * 31 + strokes2OverPar.hashCode() }
                .let { it * 31 + strokes3OverPar.hashCode() }

        override fun toString() =
            "ProtoModifiedStablefordSettings(" +
                    "strokes4UnderPar=$strokes4UnderPar, " +
                    "strokes3UnderPar=$strokes3UnderPar, " +
                    "strokes2UnderPar=$strokes2UnderPar, " +
                    "strokes1UnderPar=$strokes1UnderPar, " +
                    "strokesPar=$strokesPar, " +
                    "strokes1OverPar=$strokes1OverPar, " +
                    "strokes2OverPar=$strokes2OverPar, " +
                    "strokes3OverPar=$strokes3OverPar" +
                    ")"
    }

    /**
     * Thirteen point values, one per event; the defaults rise from tripleOrWorse -2 through bogey
     * 0 to eagle 4, and putt3 and putt4Plus are -1 and -2.
     */
    @Serializable
    class ProtoCutsAndSnipsSettings(
        val fairwayHit: Int = 1,
        val gir: Int = 1,
        val gilr: Int = 2,
        val eagle: Int = 4,
        val birdie: Int = 2,
        val par: Int = 1,
        val bogey: Int = 0,
        val doubleBogey: Int = -1,
        val tripleOrWorse: Int = -2,
        val sandSave: Int = 1,
        val chipIn: Int = 1,
        val putt3: Int = -1,
        val putt4Plus: Int = -2,
    ) {
        override fun equals(other: Any?) =
            this === other || other is ProtoCutsAndSnipsSettings
                    && fairwayHit == other.fairwayHit
                    && gir == other.gir
                    && gilr == other.gilr
                    && eagle == other.eagle
                    && birdie == other.birdie
                    && par == other.par
                    && bogey == other.bogey
                    && doubleBogey == other.doubleBogey
                    && tripleOrWorse == other.tripleOrWorse
                    && sandSave == other.sandSave
                    && chipIn == other.chipIn
                    && putt3 == other.putt3
                    && putt4Plus == other.putt4Plus

        /**
         * Uses the same 31-based fold as the stableford table, over all thirteen values in
         * declaration order; because every value is an Int, it gives the same result in every run.
         */
        override fun hashCode() =
            fairwayHit.hashCode().let { it * 31 + gir.hashCode() }
                .let { it * 31 + gilr.hashCode() }
                .let { it * 31 + eagle.hashCode() }
                .let { it * 31 + birdie.hashCode() }
                .let { it * 31 + par.hashCode() }
                .let { it * 31 + bogey.hashCode() }
                .let { it * 31 + doubleBogey.hashCode() }
                .let { it * 31 + tripleOrWorse.hashCode() }
                .let { it * 31 + sandSave.hashCode() }
                .let { it * 31 + chipIn.hashCode() }
                .let { it * 31 + putt3.hashCode() }
                .let { it * 31 + putt4Plus.hashCode() }

        override fun toString() =
            "ProtoCutsAndSnipsSettings(" +
                    "fairwayHit=$fairwayHit, " +
                    "gir=$gir, " +
                    "gilr=$gilr, " +
                    "eagle=$eagle, " +
                    "birdie=$birdie, " +
                    "par=$par, " +
                    "bogey=$bogey, " +
                    "doubleBogey=$doubleBogey, " +
                    "tripleOrWorse=$tripleOrWorse, " +
                    "sandSave=$sandSave, " +
                    "chipIn=$chipIn, " +
                    "putt3=$putt3, " +
                    "putt4Plus=$putt4Plus" +
                    ")"
    }

    /**
     * Holds one choice of when a campaign goes strong, with ParOrBetter as the default.
     */
    @Serializable
    class ProtoKickStarterSettings(
        val campaignGoesStrongCondition: ProtoCampaignGoesStrongCondition = ProtoCampaignGoesStrongCondition.ParOrBetter,
    ) {
        override fun equals(other: Any?) =
            this === other || other is ProtoKickStarterSettings
                    && campaignGoesStrongCondition == other.campaignGoesStrongCondition

        /**
         * Uses only the enum's hash, which on the JVM is an identity hash and so varies from run
         * to run.
         */
        override fun hashCode() = campaignGoesStrongCondition.hashCode()

        override fun toString() =
            "ProtoKickStarterSettings(campaignGoesStrongCondition=$campaignGoesStrongCondition)"
    }

    /**
     * Serialized by constant name, so renaming an entry changes the stored form.
     */
    @Serializable
    enum class ProtoCampaignGoesStrongCondition {
        ParOrBetter, BogeyOrBetter, DoubleBogeyOrBetter
    }

    /**
     * A null part equals only another null part; non-null parts are compared with their own
     * equals.
     */
    override fun equals(other: Any?) =
        this === other || other is ProtoScoringSettings
                && stableford == other.stableford
                && cutsAndSnips == other.cutsAndSnips
                && kickStarterSettings == other.kickStarterSettings

    /**
     * Null parts add 0. The last step takes the condition's hash directly, the same value
     * ProtoKickStarterSettings.hashCode() returns now; a field added to that class would be
     * ignored here, so settings that differ only in that field would still share a hash.
     */
    override fun hashCode() =
        (stableford?.hashCode() ?: 0).let { it * 31 + (cutsAndSnips?.hashCode() ?: 0) }
            .let { it * 31 + (kickStarterSettings?.campaignGoesStrongCondition?.hashCode() ?: 0) }

    /**
     * Nested parts print through their own toString, and a null part prints as null.
     */
    override fun toString() =
        "ProtoScoringSettings(" +
                "stableford=$stableford, " +
                "cutsAndSnips=$cutsAndSnips, " +
                "kickStarterSettings=$kickStarterSettings" +
                ")"
}
