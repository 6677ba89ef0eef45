/*
 * Serializable enum with three source constants and a serializer built lazily on first use;
 * PUBLICATION mode may run the factory concurrently yet publishes a single value.
 */
package app.club15.proto.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.ProtoHandicapSerializerFactory;
import protomodels.ProtoHandicapSourceCompanion;

@Serializable
public enum ProtoHandicapSource {
    Manual,
    Gae,
    Ghin;

    public static final ProtoHandicapSourceCompanion Companion = new ProtoHandicapSourceCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProtoHandicapSerializerFactory(5));
}
