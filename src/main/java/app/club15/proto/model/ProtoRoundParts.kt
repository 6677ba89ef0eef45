package app.club15.proto.model

/** The owner's play of one hole on the wire. */
typealias ProtoHoleDelta = ProtoHolePlay

/** A player of the round with their scores on the wire. */
typealias ProtoPlayer = ProtoPlayerScore

/** The flag's position on one hole. */
typealias ProtoFlagPosition = ProtoPosition

/** A club's average distance on the wire. */
typealias ProtoAverageClubDistances = ProtoEstimatedClubDistance
