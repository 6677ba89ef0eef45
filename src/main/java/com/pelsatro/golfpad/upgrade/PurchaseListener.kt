/*
 * Implements the purchase callback with empty bodies, so purchases and errors reported through it
 * are ignored.
 */
package com.pelsatro.golfpad.upgrade

import com.pelsatro.golfpad.billing.UpgradeManager
import com.android.billingclient.api.Purchase
import com.pelsatro.golfpad.proto.BillingInfo

class PurchaseListener: UpgradeManager.PurchaseCallback {

    override fun onPurchase(purchase: Purchase?, billingInfo: BillingInfo) {}

    override fun onError(msg: String?) {}
}
