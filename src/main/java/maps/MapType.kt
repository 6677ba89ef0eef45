/*
 * Makes the model's map type usable under the maps package's name.
 */
package maps

typealias MapType = app.club15.model.map.MapType
