/*
 * Serializable enum with two source constants, a companion object and a serializer built lazily;
 * PUBLICATION mode keeps one published value across threads.
 */
package app.club15.round;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import rounds.RoundEnumSerializerFactory;
import rounds.SourceTypeCompanion;

@Serializable
public enum SourceType {
    Phone,
    Watch;

    public static final SourceTypeCompanion Companion = new SourceTypeCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new RoundEnumSerializerFactory(2));
}
