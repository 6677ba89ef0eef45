/*
 * Serializable enum listing ten system constants, with None first so it holds ordinal 0. Its
 * companion and serializer are created lazily under PUBLICATION mode, which keeps one published
 * serializer.
 */
package app.club15.proto.model;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

import protomodels.ProtoHandicapSerializerFactory;
import protomodels.ProtoHandicapSystemCompanion;

@Serializable
public enum ProtoHandicapSystem {
    None,
    Usga,
    Congu,
    Ega,
    Ga,
    Saga,
    Whs,
    WhsAu,
    WhsUk,
    WhsSct;

    public static final ProtoHandicapSystemCompanion Companion = new ProtoHandicapSystemCompanion();
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProtoHandicapSerializerFactory(6));
}
