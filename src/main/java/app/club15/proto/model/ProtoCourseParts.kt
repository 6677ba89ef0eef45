package app.club15.proto.model

/** A course's tee set on the wire. */
typealias ProtoTeeSet = ProtoCourseTeeSet

/** A course's hole on the wire. */
typealias ProtoAnyHole = ProtoHole

/** One line of a course's moderation log. */
typealias ModLog = String
