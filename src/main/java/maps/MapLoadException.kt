package maps

/** Loading map tiles failed for a reason that may pass (network, server); worth retrying. */
class MapLoadException(message: String, cause: Throwable? = null) : Exception(message, cause)
