/*
 * Serializable five-constant status enum whose serializer is built lazily on first request.
 * PUBLICATION mode allows concurrent factory runs but hands every caller the same published
 * serializer.
 */
package app.club15.proto.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.ProtoEnumSerializerFactory;
import protomodels.ProtoGhinResponseStatusCompanion;

@Serializable
public enum ProtoGhinResponseStatus {
    Ok,
    BadRequest,
    Forbidden,
    NotFound,
    InternalError;

    public static final ProtoGhinResponseStatusCompanion Companion = new ProtoGhinResponseStatusCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProtoEnumSerializerFactory(27));
}
