/*
 * Serializable enum of the two round states, Active and Finishing, with a companion object and a
 * serializer that is built lazily on first access.
 */
package app.club15.model.round;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlinx.serialization.Serializable;
import roundserial.RoundSerializerLoader;

@Serializable
public enum RoundState {
    Active,
    Finishing,
    ;

    public static final roundserial.RoundStateCompanion Companion = new roundserial.RoundStateCompanion();

    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RoundSerializerLoader(0));
}
