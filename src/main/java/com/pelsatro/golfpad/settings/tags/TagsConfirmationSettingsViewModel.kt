/*
 * Keeps the tag-confirmation sound, vibration and volume settings as LiveData and writes each new
 * value to nfcHelper through observers added at construction. Sound and vibration hold no value
 * until initData reads them from nfcHelper.prefs, so it should run before the UI observes them.
 */
package com.pelsatro.golfpad.settings.tags

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.context.BaseViewModel

class TagsConfirmationSettingsViewModel(application: Application) : 
    BaseViewModel(application) {

    // Every change is written straight back to the NFC helper's preferences.
    private val _soundEnabled = MutableLiveData<Boolean>().also {
        it.observeForever(nfcHelper::setTagSoundEnabled)
    }

    private val _vibrationEnabled = MutableLiveData<Boolean>().also {
        it.observeForever(nfcHelper::setVibrationEnabled)
    }

    private val soundEnabled: LiveData<Boolean> = _soundEnabled
    private val vibrationEnabled: LiveData<Boolean> = _vibrationEnabled

    /**
     * It already holds a value, so observeForever delivers it at once, writing the current volume
     * straight back.
     */
    private val volume = MutableLiveData<Int>(nfcHelper.tagSoundVolume).also {
        it.observeForever(nfcHelper::setTagSoundVolume)
    }

    fun initData() {
        // Missing keys default to true, and setting the value makes the observers write it back to
        // nfcHelper.
        _soundEnabled.value = nfcHelper.prefs.getBoolean("is_nfc_sound_enabled", true)
        _vibrationEnabled.value = nfcHelper.prefs.getBoolean("is_vibration_enabled", true)
    }

    fun getSoundEnabled(): LiveData<Boolean> = soundEnabled
    fun getVibrationEnabled(): LiveData<Boolean> = vibrationEnabled

    fun getVolume(): MutableLiveData<Int> = volume

    fun onSoundEnabledChange(y: Boolean) {
        _soundEnabled.value = y
    }

    fun onVibrationEnabledChange(y: Boolean) {
        _vibrationEnabled.value = y
    }
}
