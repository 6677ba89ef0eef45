package app.club15.model

/** Companion of the [LieType] interface. */
object LieTypeCompanion

/** Companion of [LieType.Resolved]. */
class LieTypeResolvedCompanion

/** Companion of the [FairwayHitType] interface. */
object FairwayHitTypeCompanion

/** Companion of [FairwayHitType.Resolved]. */
class FairwayHitTypeResolvedCompanion

/** Companion of the [StatisticsEngagementType] interface. */
object StatisticsEngagementTypeCompanion

/** Companion of [StatisticsEngagementType.Resolved]. */
class StatisticsEngagementTypeResolvedCompanion
