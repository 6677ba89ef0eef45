/*
 * Turns the device's NFC support and on/off status into LiveData for a PowerButtonModel:
 * updateData pushes the current status into nfcEnabled, and the state, title and button flags are
 * mapped from it. These mapped values stay empty until updateData first runs.
 */
package com.pelsatro.golfpad.settings.tags.nfc.nfcenabled

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import nfcsetup.NfcState
import nfcsetup.PowerButtonModel

class NfcEnabledViewModel(application: Application) : BaseViewModel(application) {

    private val _nfcEnabled = MutableLiveData<Boolean>()

    val nfcEnabled: LiveData<Boolean> = _nfcEnabled

    /**
     * Read once at construction, so the derived values never reflect a later change in NFC
     * support.
     */
    val hasNfc = nfcCompatibilityChecker.hasNfc()

    /**
     * OK only when NFC exists and is on; enabled but unsupported still maps to ERROR.
     */
    private val state = nfcEnabled.map {
        if (it && hasNfc) {
            NfcState.OK
        } else {
            NfcState.ERROR
        }
    }

    /**
     * Without NFC the title is fixed and ignores nfcEnabled updates.
     */
    private val title = if (!hasNfc) {
        MutableLiveData(resources.getString(R.string.tags_setup_no_nfc))
    } else {
        nfcEnabled.map {
            resources.getString(if (it) {
                R.string.tags_setup_nfc_enabled
            } else {
                R.string.tags_setup_nfc_disabled
            })
        }
    }

    // The settings button is offered only when the device has NFC but it is switched off
    private val hasButton = nfcEnabled.map { !it && hasNfc }

    val model = PowerButtonModel(
        state,
        MutableLiveData(resources.getString(R.string.edit_settings)),
        MutableLiveData(false),
        hasButton,
        title
    )

    // Re-reads whether NFC is currently enabled on the device
    fun updateData() {
        // Setting value directly must happen on the main thread.
        _nfcEnabled.value = nfcHelper.isNfcEnabled()
    }

}
