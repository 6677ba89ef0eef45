/*
 * Pair of a permission's granted flag and its rationale flag.
 */
package com.pelsatro.golfpad.wear

internal data class PermissionState(val granted: Boolean, val showHint: Boolean)
