/*
 * Serializable enum of three handicap sources, with a companion object and a serializer that is
 * created lazily when first needed.
 */
package app.club15.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum HandicapSource {
    Manual,
    Estimate,
    Official,
    ;

    public static final modelserial.HandicapSourceCompanion Companion = new modelserial.HandicapSourceCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelSerializerLoader(28));
}
