package app.club15.map.staticmap.cache.local

/** The local tile cache could not be changed. */
class StaticMapTileCacheException(message: String) : Exception(message)
