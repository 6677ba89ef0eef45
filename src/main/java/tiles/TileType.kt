package tiles

/** Older name of the static map imagery kind. */
typealias TileType = app.club15.model.map.MapType
