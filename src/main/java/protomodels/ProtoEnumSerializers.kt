package protomodels

import app.club15.proto.model.ProtoGender
import app.club15.proto.model.ProtoGhinResponseStatus
import app.club15.proto.model.ProtoGhinScoreValidationStatus
import app.club15.proto.model.ProtoHandicapSource
import app.club15.proto.model.ProtoHandicapSystem
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

/** Companion of [ProtoGender]. */
class ProtoGenderCompanion {
    fun serializer(): KSerializer<ProtoGender> = serializer<ProtoGender>()
}

/** Companion of [ProtoGhinResponseStatus]. */
class ProtoGhinResponseStatusCompanion {
    fun serializer(): KSerializer<ProtoGhinResponseStatus> = serializer<ProtoGhinResponseStatus>()
}

/** Companion of [ProtoGhinScoreValidationStatus]. */
class ProtoGhinScoreValidationStatusCompanion {
    fun serializer(): KSerializer<ProtoGhinScoreValidationStatus> = serializer<ProtoGhinScoreValidationStatus>()
}

/** Companion of [ProtoHandicapSource]. */
class ProtoHandicapSourceCompanion {
    fun serializer(): KSerializer<ProtoHandicapSource> = serializer<ProtoHandicapSource>()
}

/** Companion of [ProtoHandicapSystem]. */
class ProtoHandicapSystemCompanion {
    fun serializer(): KSerializer<ProtoHandicapSystem> = serializer<ProtoHandicapSystem>()
}

/**
 * Builds the serializer of a wire enum on first use, by the enum's number.
 */
class ProtoEnumSerializerFactory(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        0 -> serializer<ProtoGender>()
        27 -> serializer<ProtoGhinResponseStatus>()
        else -> throw IllegalArgumentException("No wire enum $id")
    }
}

/**
 * Builds the serializer of a handicap wire enum on first use, by the enum's number.
 */
class ProtoHandicapSerializerFactory(private val id: Int) : () -> KSerializer<*> {
    override fun invoke(): KSerializer<*> = when (id) {
        0 -> serializer<ProtoGhinScoreValidationStatus>()
        5 -> serializer<ProtoHandicapSource>()
        6 -> serializer<ProtoHandicapSystem>()
        else -> throw IllegalArgumentException("No wire enum $id")
    }
}
