/*
 * The units a distance can be given in, metric and imperial.
 */
package app.club15.model

enum class DistanceUnit { KILOMETERS, METERS, MILES, YARDS, FEET }
