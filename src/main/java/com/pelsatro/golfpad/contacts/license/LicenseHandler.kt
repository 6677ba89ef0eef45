package com.pelsatro.golfpad.contacts.license

import com.pelsatro.golfpad.context.ContextMixinCommon

/**
 * The licence screen's side of getting a licence: its listener is told when a purchase starts,
 * when getting the licence failed (with the store's or the licence server's message) and when the
 * user retries. Whether the licence is active is the licence manager's answer.
 */
class LicenseHandler {
    interface LicenseListener : ContextMixinCommon {
        fun onError(message: String?)

        fun onPurchaseStarted() {
        }

        fun onRetry()

        fun isLicenseActive(): Boolean = isPremium()
    }
}
