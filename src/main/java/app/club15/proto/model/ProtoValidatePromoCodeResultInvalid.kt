package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Marks a promo code found invalid; it has no fields. */
@Serializable
class ProtoValidatePromoCodeResultInvalid
