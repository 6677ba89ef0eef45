/*
 * Backs a handicap details screen by pairing the contact chosen through contactId with the
 * handicap system that refresh() emits. Each pair is run through the handicap calculator on the IO
 * dispatcher, and the result feeds the title, warning and items LiveData. Nothing is calculated
 * until refresh() has emitted at least one system, because combine waits for both flows.
 */
package com.pelsatro.golfpad.handicap

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.HandicapSystem
import com.pelsatro.golfpad.resources.R
import com.pelsatro.golfpad.utils.Utils
import handicapdata.HandicapIndex
import handicapdata.HandicapDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.withContext

class HandicapDetailsViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Recomputed only in the contactId setter: true when GAE is off and both this contact and the
     * self contact have system NONE.
     */
    var shouldOpenHandicapSystemSettingsImmediately = false
        private set

    /**
     * Replay 1 keeps the latest system for combine, and DROP_OLDEST means tryEmit never fails for
     * lack of buffer space.
     */
    private val _handicapSystem = MutableSharedFlow<HandicapSystem>(
        replay = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )
    val handicapSystem = _handicapSystem.asLiveData()

    val handicapSystemName = handicapSystem.map { handicapSystem ->
        Utils.getHandicapSystemName(handicapSystem, false)
    }

    var contactId = "self"
        set(value) {
            field = value
            // Writing the state flow re-triggers the calculator through combine.
            contact.value = contactHelper.readContact(value)
            shouldOpenHandicapSystemSettingsImmediately = !isGaeEnabled &&
                    contact.value.handicapSystem == HandicapSystem.NONE &&
                    selfContact.handicapSystem == HandicapSystem.NONE
        }

    /**
     * Holds the self contact until contactId is assigned, since the "self" default does not run
     * the setter.
     */
    private val contact = MutableStateFlow(contactHelper.selfContact)

    private val _loading = MutableLiveData(false)
    val loading: LiveData<Boolean> get() = _loading

    // Recalculates the handicap whenever the contact or the selected handicap system changes.
    private val calculator = combine(contact, _handicapSystem) { contact, handicapSystem ->
        contact.toBuilder().apply {
            // Both fields get the selected system, overriding whatever the stored contact had.
            this.handicapSystem = handicapSystem
            deprecatedHandicapSource = handicapSystem
        }.build()
    }.mapLatest { contact ->
        _loading.value = true
        // mapLatest cancels this calculation when a newer contact or system arrives.
        val result = withContext(Dispatchers.IO) {
            handicapCalculatorFactory.calculate(contact)
        }
        _loading.value = false
        result
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    val title = calculator.map { index ->
        getTitle(index)
    }.asLiveData()

    private fun getTitle(index: HandicapIndex): String {
        // An unloaded index shows the "not available" text instead of a number.
        val indexString = if (index.isLoaded) {
            Utils.handicapToShow(index.value, true, false)
        } else {
            getResString(R.string.not_available)
        }

        // The chosen string takes the index text as its format argument.
        val stringResId = if (isGaeEnabled) {
            R.string.ability_estimate_value
        } else {
            R.string.handicap_index_value
        }
        return getResString(stringResId, indexString)
    }

    val warning = calculator.map { index ->
        when {
            // An unloaded index is reported before missing info; null means no warning is shown.
            !index.isLoaded -> if (isGaeEnabled) {
                getResString(R.string.not_enough_history_gae, 3)
            } else {
                getResString(R.string.not_enough_history)
            }

            !index.hasRequiredInfo -> getResString(R.string.missed_req_info)
            else -> null
        }
    }.asLiveData()

    val items = calculator.map { index ->
        index.items
    }.asLiveData()

    fun getDrawableResForItem(it: HandicapDetail) {
        if (!it.isExcluded) {
            it.drawableRes
        }
    }

    private val isGaeEnabled: Boolean
        get() = remoteConfig.isUsgaGaeEnabled

    /**
     * The system can be changed only while GAE is off.
     */
    val canChangeHandicapSystem: Boolean
        get() = !isGaeEnabled

    init {
        handicapCalculatorFactory.setup()
    }

    private fun detectHandicapSystem(): HandicapSystem {
        return contactHelper.detectHandicapSystem()
    }

    override fun isRunningOnWearable(): Boolean = shell.isRunningOnWearable

    override fun isPremium(): Boolean = licenseManager.isPremium

    override fun sendSignal(msg: Any) {
        signalBus.send(msg)
    }

    override fun getContext(): Context = contextHelper.context.applicationContext

    fun refresh() {
        // The system is detected again on every call, so repeated refreshes can switch systems and
        // recalculate.
        _handicapSystem.tryEmit(detectHandicapSystem())
    }
}
