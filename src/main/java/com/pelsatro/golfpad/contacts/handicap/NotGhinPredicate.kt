/*
 * Yields true for any source other than GHIN, including null.
 */
package com.pelsatro.golfpad.contacts.handicap

import com.pelsatro.golfpad.proto.HandicapSource

object NotGhinPredicate : Function1<HandicapSource?, Boolean> {
    override fun invoke(source: HandicapSource?): Boolean {
        return source !== HandicapSource.GHIN
    }
}
