/*
 * Holds the state of a license-code entry screen: the typed code, a derived button-enabled flag,
 * and the outcome of validation. useLicenseKey sends the current code to the inherited
 * licenseManager and, from its callback, publishes either the details with a success flag and a
 * cleared error, or a failure flag with a message.
 */
package com.pelsatro.golfpad.contacts.license

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.LicenseDetails

class EnterCodeViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Public and mutable so the view can write the typed code; it feeds buttonEnabled and
     * validation.
     */
    val licenseCode = MutableLiveData<String>()

    private val _licenseKeyError = MutableLiveData<String>()
    val licenseKeyError: LiveData<String>
        get() = _licenseKeyError

    private val _licenseKeyValidationSuccess = MutableLiveData<Boolean>()
    val licenseKeyValidationSuccess: LiveData<Boolean>
        get() = _licenseKeyValidationSuccess

    private val _licenseDetails = MutableLiveData<LicenseDetails>()
    val licenseDetails: LiveData<LicenseDetails>
        get() = _licenseDetails


    /**
     * Both null (no input yet) and "" map to false, so the button stays disabled until one
     * character is typed.
     */
    val buttonEnabled = licenseCode.map {
        it?.isNotEmpty() ?: false
    }


    fun useLicenseKey() {
        // The callback sets LiveData through .value, which LiveData only allows on the main
        // thread.
        licenseManager.validateCode(licenseCode.value) { licenseDetails: LicenseDetails?, message: String? ->
            if (licenseDetails != null) {
                _licenseDetails.value = licenseDetails
                _licenseKeyValidationSuccess.value = true
                // An empty string clears any error shown from an earlier failed attempt.
                setError("")
            } else {
                _licenseKeyValidationSuccess.value = false
                var displayMessage = message
                // Fall back to the generic failure text when no message was given
                if (displayMessage.isNullOrEmpty())
                    displayMessage = resources.getString(R.string.license_validation_failure)
                setError(displayMessage!!)
            }
        }
    }


    fun setError(message: String) {
        _licenseKeyError.value = message
    }
}
