/*
 * Publishes the current license's premium state, billing source, discounted-rate flag and
 * formatted date as LiveData for a screen to observe. The init block fills every value once, and
 * updateData must be called again to refresh them. Because it uses setValue, callers must be on
 * the main thread.
 */
package com.pelsatro.golfpad.contacts.license

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.billing.UpgradeManager
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.BillingInfo

class LicenseViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Premium starts as false, and the other fields have no value until the init block runs
     * updateData.
     */
    private val _isPremiumActive = MutableLiveData<Boolean>(false)
    private val _isUpgradedInStripe = MutableLiveData<Boolean>()
    private val _isGooglePlaySubscription = MutableLiveData<Boolean>()
    private val _isDiscountedRate = MutableLiveData<Boolean>()
    private val _dateString = MutableLiveData<String>()

    val isPremiumActive: LiveData<Boolean> = _isPremiumActive
    val isUpgradedInStripe: LiveData<Boolean> = _isUpgradedInStripe
    val isGooglePlaySubscription: LiveData<Boolean> = _isGooglePlaySubscription
    val isDiscountedRate: LiveData<Boolean> = _isDiscountedRate
    val dateString: LiveData<String> = _dateString

    init {
        updateData()
    }

    fun updateData() {
        _isPremiumActive.setValue(isPremium)
        // If the source is neither Stripe nor Google Play, both this flag and the next are false.
        _isUpgradedInStripe.setValue(licenseManager.currentLicense().billingInfo.source == BillingInfo.BillingSource.WEB_STRIPE)
        _isGooglePlaySubscription.setValue(licenseManager.currentLicense().billingInfo.source == BillingInfo.BillingSource.GOOGLE_PLAY)
        val upgradeManager = upgradeManager
        // A recurring premium license counts as discounted unless it was bought as the fourth listed product
        val isExcludedProduct = upgradeManager.licenseManager.currentLicense().billingInfo.productId == UpgradeManager.productIds[3]
        // A "premium-recurring" license whose productId equals productIds[3] gives false, and any
        // other license type also gives false.
        _isDiscountedRate.setValue(upgradeManager.licenseManager.currentLicense().type == "premium-recurring" && !isExcludedProduct)
        _dateString.setValue(licenseManager.formattedDate())
    }

}
