package app.club15.model.map

/** Kind of imagery a static map tile holds. */
enum class MapType { Satellite }
