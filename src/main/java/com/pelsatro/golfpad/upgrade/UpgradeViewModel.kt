/*
 * Publishes the subscription trial length and price as LiveData. updateTrialInfo clears the trial
 * days and asks upgradeManager for trial info with this object as listener;
 * onSubscriptionInfoObtained then reads both values back from upgradeManager and posts them.
 */
package com.pelsatro.golfpad.upgrade

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.billing.UpgradeManager
import com.pelsatro.golfpad.context.BaseViewModel

class UpgradeViewModel(application: Application) : BaseViewModel(application), UpgradeManager.SubscriptionInfoListener {

    private val _trialInfoDays = MutableLiveData<Int>()
    val trialInfoDays: LiveData<Int> = _trialInfoDays

    private val _price = MutableLiveData<String>()
    val price: LiveData<String> = _price

    override fun onSubscriptionInfoObtained() {
        // postValue can be called from any thread, unlike the value setter used in
        // updateTrialInfo.
        _trialInfoDays.postValue(upgradeManager.trialDays())
        _price.postValue(upgradeManager.price)
    }

    fun updateTrialInfo() {
        // Clear the shown trial days until the new subscription info arrives
        _trialInfoDays.value = null
        upgradeManager.requestSubscriptionTrialInfo(PurchaseListener(), upgradeManager.trialInfoSku(), this)
    }
}
