/*
 * Drives the NFC power-button settings item: updateData derives a configured flag from the NFC
 * compatibility checker, and LiveData mapped from it feed the title, button visibility and an NFC
 * state into one PowerButtonModel. While not configured, the state follows the user's ignore flag;
 * setIgnore changes that flag, which is also saved back to the checker. Title, button and state
 * stay empty until updateData first sets configured.
 */
package com.pelsatro.golfpad.settings.tags.nfc.powerbutton

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import nfcsetup.PowerButtonModel
import nfcsetup.NfcState

class PowerButtonSettingsItemViewModel(application: Application) : BaseViewModel(application) {
    private val _configured = MutableLiveData<Boolean>()
    val configured: LiveData<Boolean> = _configured
    private val title = configured.map { configured ->
        if (configured) resources.getString(R.string.tags_setup_power_button_configured)
        else resources.getString(R.string.tags_setup_power_button_not_configured)
    }
    /**
     * The edit button is offered only while not configured.
     */
    private val hasButton = configured.map { !it }

    private val buttonText = MutableLiveData(resources.getString(R.string.edit_settings))
    private val _expanded = MutableLiveData(false)

    private val state = configured.switchMap { configured ->
        if (configured) {
            MutableLiveData(NfcState.OK)
        } else {
            // Not configured: ignore true gives IGNORE, false gives WARNING.
            ignore.map {
                if (it) NfcState.IGNORE else NfcState.WARNING
            }
        }
    }

    private val _ignore = MutableLiveData(nfcCompatibilityChecker.isIgnoringPowerButton())
    // Every change of the flag is written back to the checker's preferences.
    val ignore: LiveData<Boolean> = _ignore.also {
        it.observeForever(nfcCompatibilityChecker::setIgnorePowerButton)
    }

    val model = PowerButtonModel(state, buttonText, hasButton, hasButton, title, expanded = _expanded)
    val expanded = model.expanded

    fun updateData() {
        // Counts as configured when there is no NFC, or on pre-Q devices that need the power button workaround.
        val configured = !nfcCompatibilityChecker.hasNfc() ||
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q && nfcCompatibilityChecker.requiresPowerButtonWorkaround())
        // Example: NFC present, SDK 28 and workaround required gives true, so state becomes OK and
        // the button hides.
        _configured.value = configured
    }

    fun setIgnore(newValue: Boolean) {
        _ignore.value = newValue
    }
}
