/*
 * Serializable enum with three validation states, a companion object and a lazily created cached
 * serializer. PUBLICATION mode lets concurrent first calls run the factory, but only one result is
 * kept.
 */
package app.club15.proto.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.ProtoGhinScoreValidationStatusCompanion;
import protomodels.ProtoHandicapSerializerFactory;

@Serializable
public enum ProtoGhinScoreValidationStatus {
    Validated,
    UnderReview,
    UnknownStatus;

    public static final ProtoGhinScoreValidationStatusCompanion Companion = new ProtoGhinScoreValidationStatusCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProtoHandicapSerializerFactory(0));
}
