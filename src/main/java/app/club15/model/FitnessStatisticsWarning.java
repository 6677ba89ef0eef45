/*
 * Serializable enum of two fitness-statistics warnings, with its own companion object and a
 * serializer that is created lazily on first access.
 */
package app.club15.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum FitnessStatisticsWarning {
    MissingElevationData,
    MissingLocationTrackPart,
    ;

    public static final modelserial.FitnessStatisticsWarningCompanion Companion = new modelserial.FitnessStatisticsWarningCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelSerializerLoader(20));
}
