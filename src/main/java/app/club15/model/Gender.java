/*
 * Serializable enum of three gender values, including Unknown, with a companion object and a
 * serializer that is built lazily.
 */
package app.club15.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;

@Serializable
public enum Gender {
    Male,
    Female,
    Unknown,
    ;

    public static final modelserial.GenderCompanion Companion = new modelserial.GenderCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new modelserial.ModelSerializerLoader(21));
}
