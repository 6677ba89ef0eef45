/*
 * Serializable enum with three constants, a companion object and a serializer created lazily on
 * first use; PUBLICATION mode may run the factory concurrently but publishes only one value.
 */
package app.club15.proto.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.ProtoEnumSerializerFactory;
import protomodels.ProtoGenderCompanion;

@Serializable
public enum ProtoGender {
    Unknown,
    Male,
    Female;

    public static final ProtoGenderCompanion Companion = new ProtoGenderCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProtoEnumSerializerFactory(0));
}
