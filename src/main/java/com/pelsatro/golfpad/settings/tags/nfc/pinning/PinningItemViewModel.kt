/*
 * Holds the state of one NFC pinning row in settings and shapes it into a PowerButtonModel.
 * updateData computes the configured flag from the compatibility checker, and the title, status,
 * button and expandability are all derived from that flag, so they emit nothing until updateData
 * runs. The ignore flag starts from the checker's stored value and only affects the status while
 * the row is not configured.
 */
package com.pelsatro.golfpad.settings.tags.nfc.pinning

import android.app.Application
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import androidx.lifecycle.Observer
import nfc.NfcCompatibilityChecker
import nfcsetup.NfcState
import nfcsetup.PowerButtonModel

class PinningItemViewModel(application: Application) : BaseViewModel(application) {
    private val _configured = MutableLiveData<Boolean>()
    val configured: LiveData<Boolean> = _configured

    // Every change of the ignore flag is written back to the checker's preferences.
    private val _ignore = MutableLiveData(
        nfcCompatibilityChecker.isIgnorePinning
    ).apply {
        // observeForever also fires once right away with the initial value, so the stored flag is
        // written straight back to the checker.
        observeForever(
            IgnorePinningSetter(
                nfcCompatibilityChecker
            )
        )
    }

    val ignore: LiveData<Boolean> = _ignore

    /**
     * Drives both expandable and hasButton, so the button and expansion appear only while the row
     * is not configured.
     */
    private val notConfigured = configured.map { !it }

    private val _expanded = MutableLiveData(false)
    val model = PowerButtonModel(
        state = configured.switchMap { modelStatus(it) },
        buttonText = MutableLiveData(resources.getString(R.string.tags_setup_pin_golf_pad)),
        expandable = notConfigured,
        hasButton = notConfigured,
        title = configured.map { modelTitle(it) },
        expanded = _expanded,
    )

    val expanded = model.expanded

    /**
     * True if the checker reports support, if the SDK is below Lollipop, or if pinning is
     * supported. For example, a Lollipop-or-newer device where both checks fail gives false.
     */
    fun updateData() {
        _configured.value =
            (nfcCompatibilityChecker.isSupported ||
                    Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP ||
                    nfcCompatibilityChecker.isPinningSupported)
    }

    fun setIgnore(value: Boolean) {
        _ignore.value = value
    }

    private fun modelTitle(pinned: Boolean): String {
        return resources.getString(if (pinned) R.string.tags_setup_pinned_title else R.string.tags_setup_not_pinned_title)
    }

    /**
     * When active, the state stays fixed at OK. Otherwise it follows ignore, so setIgnore(true)
     * changes WARNING to IGNORE.
     */
    private fun modelStatus(active: Boolean): LiveData<NfcState>? {
        return if (active) MutableLiveData(NfcState.OK) else ignore.map { if (it) NfcState.IGNORE else NfcState.WARNING }
    }

    private class IgnorePinningSetter(private val nfcChecker: NfcCompatibilityChecker) : Observer<Boolean> {
        override fun onChanged(value: Boolean) {
            nfcChecker.setIgnorePinning(value)
        }
    }
}
