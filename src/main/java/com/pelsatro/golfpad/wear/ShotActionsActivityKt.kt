/*
 * Defines a private constant, visible only within this file.
 */
@file:JvmName("ShotActionsActivityKt")

package com.pelsatro.golfpad.wear

private const val MAX_ICON_PROGRESS = 0.5f
