/*
 * Holds three on/off settings and a fingerprint-sensor flag for a settings screen. Construction
 * computes the flag and links each setting's value holder to an NFC helper setter, and initData
 * then fills the settings from stored preferences and the helper.
 */
package com.pelsatro.golfpad.settings.tags

import android.app.Application
import android.os.Build
import androidx.lifecycle.b0_2
import com.pelsatro.golfpad.context.BaseViewModel
import fingerprint.FingerprintHelper
import helpers.PrefsHelper

class NfcSettingsViewModel(application: Application) : BaseViewModel(application) {

    val fingerprintSetting: BooleanSetting = BooleanSetting()
    val hasFingerprintSensor: Boolean
    val powerButtonSetting: BooleanSetting = BooleanSetting()
    val rangefinderSetting: BooleanSetting = BooleanSetting()

    class BooleanSetting {
        val mutableValue = b0_2<Boolean>()
        val liveValue: b0_2<Boolean>

        init {
            // liveValue is the same object as mutableValue, so code using either field acts on one
            // holder.
            liveValue = mutableValue
        }

        fun set(isEnabled: Boolean) {
            mutableValue.k(isEnabled)
        }
    }

    init {
        val context = this.context
        val fingerprintManager = if (Build.VERSION.SDK_INT >= 23) {
            FingerprintHelper.getManager(context)
        } else {
            null
        }
        // Stays false below API 23, when no manager is returned, or when no fingerprints are
        // enrolled; it becomes true only if a second manager lookup also reports hardware
        // detected.
        var hasSensor = false
        if (fingerprintManager != null
            && FingerprintHelper.hasEnrolledFingerprints(fingerprintManager)
        ) {
            val fingerprintManager = if (Build.VERSION.SDK_INT >= 23) {
                FingerprintHelper.getManager(context)
            } else {
                null
            }
            if (fingerprintManager != null && FingerprintHelper.isHardwareDetected(fingerprintManager)) {
                hasSensor = true
            }
        }
        hasFingerprintSensor = hasSensor
        // Each toggle writes its new value straight through the NFC helper.
        rangefinderSetting.liveValue.g(getNfcHelper()::setLockScreenEnabled)
        powerButtonSetting.liveValue.g(getNfcHelper()::setUnlockWithPowerButtonEnabled)
        fingerprintSetting.liveValue.g(getNfcHelper()::setFingerPrintEnabled)
    }

    fun initData() {
        // The rangefinder and fingerprint values are read from prefs with true passed as the last
        // argument, while the power-button value comes straight from the helper.
        rangefinderSetting.set(PrefsHelper.getBoolean(getNfcHelper().getPrefs(), "is_lockscreen_enabled", true));
        powerButtonSetting.set(getNfcHelper().isUnlockWithPowerButtonEnabled());
        fingerprintSetting.set(PrefsHelper.getBoolean(getNfcHelper().getPrefs(), "is_fingerprint_enabled", true));
    }
}
