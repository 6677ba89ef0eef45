/*
 * Enumerates two ways of estimating club distance, input based or statistics based, and holds a
 * serializer created lazily.
 */
package app.club15.club.distance.estimation;

import enumserialization.EnumSerializerProvider;

import clubdistance.ClubDistanceEstimationModeCompanion;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum ClubDistanceEstimationMode {
    InputBased,
    StatisticsBased;

    public static final ClubDistanceEstimationModeCompanion Companion =
          new ClubDistanceEstimationModeCompanion();
    /**
     * Built on first access and kept for every later call.
     */
    public static final Object serializerDelegate = LazyKt.lazy(
LazyThreadSafetyMode.PUBLICATION, new EnumSerializerProvider(12));

    ClubDistanceEstimationMode() {}
}
