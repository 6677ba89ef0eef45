package app.club15.proto.model

import kotlinx.serialization.Serializable

/** Marks a partner code that could not be assigned; it has no fields. */
@Serializable
class ProtoAssignPartnerCodeResultError
