/*
 * The two temperature scales; it holds no conversion between them.
 */
package units

enum class TemperatureUnit { CELSIUS, FAHRENHEIT }
