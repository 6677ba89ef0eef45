package com.pelsatro.golfpad.settings.tags.nfc.screenlock

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.setup.Log
import settingsitem.SettingsItemFragment
import nfcsetup.NfcState
import nfcsetup.PowerButtonModel

class ScreenLockItemFragment : SettingsItemFragment() {
    val screenLockOk = MutableLiveData<Boolean>()
    /**
     * Built lazily because requireContext() and getString() need an attached context. The state,
     * button and title all follow screenLockOk; the settings button shows only while it is false.
     */
    private val stateHolder = lazy {
        PowerButtonModel(
            state = screenLockOk.map { if (it) NfcState.OK else NfcState.WARNING },
            buttonText = MutableLiveData(requireContext().getString(R.string.edit_settings)),
            expandable = MutableLiveData(false),
            hasButton = screenLockOk.map { !it },
            title = screenLockOk.map { if (it) getString(R.string.ok) else getString(R.string.set_screen_off_timeout_to_15) }
        )
    }

    override fun getModel(): PowerButtonModel = stateHolder.value

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner so the observer goes away with the view and is not
        // added twice when the view is recreated.
        stateHolder.value.actionEvent.observe(viewLifecycleOwner) { v: Any? ->
            nfcCompatibilityChecker.openScreenLockSettings()
        }
    }

    override fun updateData() {
        // A security level of 0 means no lock is set, and that case is accepted as well.
        val isDeviceNotSecure = nfcCompatibilityChecker.queryLockSecurity() == 0
        // A lock timeout above 100, or a Huawei device on API 28+, counts as a proper keyguard
        val isKeyguardOK = !isDeviceNotSecure && (nfcCompatibilityChecker.queryLockTimeout() > 100L ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && Build.MANUFACTURER.equals("HUAWEI", ignoreCase = true)))
        if (isKeyguardOK) {
            Log.debug("NfcCompatibilityChecker", "isProperTimeoutSet() KeyGuard is ok")
        }
        // False only when a lock is set, the keyguard check fails and the lock state has not been
        // accepted.
        screenLockOk.value = isDeviceNotSecure || isKeyguardOK || nfcCompatibilityChecker.isLockStateAccepted()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
