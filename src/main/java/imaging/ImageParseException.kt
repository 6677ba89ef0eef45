package imaging

/** Tile bytes are not a readable image. */
class ImageParseException(message: String) : Exception(message)
