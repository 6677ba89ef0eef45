/*
 * Serializable enum with two distance modes, a companion object, and a serializer that is built
 * lazily the first time it is needed.
 */
package app.club15.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum DistanceMode {
    Gps,
    PlaysLike,
    ;

    public static final modelserial.DistanceModeCompanion Companion = new modelserial.DistanceModeCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelSerializerLoader(13));
}
