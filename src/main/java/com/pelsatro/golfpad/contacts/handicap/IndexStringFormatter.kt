/*
 * Formats a handicap index as text, with null as the fallback when there is no index.
 */
package com.pelsatro.golfpad.contacts.handicap

import handicap.TextHelper

object IndexStringFormatter : Function1<Float?, String?> {
    override fun invoke(index: Float?): String? {
        return TextHelper.formatHandicapIndex(index, null)
    }
}
