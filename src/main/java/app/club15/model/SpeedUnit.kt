/*
 * The units a speed can be given in: km/h, m/s and mph.
 */
package app.club15.model

enum class SpeedUnit { KMH, MS, MPH }
