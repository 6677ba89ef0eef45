package app.club15.proto.model

/** Marks a class of this package as a mirror of a message of the server's wire protocol. */
annotation class ProtoWire
