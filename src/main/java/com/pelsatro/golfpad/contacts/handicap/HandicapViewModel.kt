/*
 * Edits a contact's handicap settings (gender, handicap source and index) by mirroring LiveData
 * inputs into a Contact.Builder. The requested source goes through updateSource, which checks
 * feature flags, premium and historical-round state and publishes the permitted result as
 * actualSource. That choice decides which model (manual, GAE or GHIN) supplies the index that is
 * written back to the contact. setContact must run first: updateSource does nothing until the
 * builder is set, and the source assignment in setContact starts the first pass.
 */
package com.pelsatro.golfpad.contacts.handicap

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.viewModelScope
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.proto.Gender
import com.pelsatro.golfpad.proto.HandicapSource
import com.pelsatro.golfpad.proto.HandicapSystem
import com.pelsatro.golfpad.setup.Log
import handicap.GaeHandicapModel
import handicap.GhinHandicapModel
import handicap.HandicapPreviewModel
import handicap.TextHelper
import livedata.LiveDataTransforms
import com.pelsatro.golfpad.gameround.LiveRoundService

class HandicapViewModel(application: Application) : BaseViewModel(application) {
    /**
     * The builder is mutated in place by the observers below and is set only through setContact.
     */
    private lateinit var contact: Contact.Builder

    val gender = MutableLiveData<Gender>()
    /**
     * Source the user requested. It can name a source that isAllowed rejects, and then
     * actualSource falls back to the contact's stored source.
     */
    val source = MutableLiveData<HandicapSource>()
    /**
     * Source actually applied. It is written to the contact and picks the model that feeds
     * handicapIndex.
     */
    private val actualSource = MutableLiveData<HandicapSource>()
    private val _genderError = MutableLiveData<String>()
    val genderError: LiveData<String> = _genderError
    private val _sourceError = MutableLiveData<String>()
    val sourceError: LiveData<String> = _sourceError

    /**
     * Recomputed only when gender or actualSource changes; isHistorical is read at those moments
     * and is not observed.
     */
    val sourceVisible: LiveData<Boolean> = LiveDataTransforms.switchMap(gender) { gender ->
        LiveDataTransforms.map(actualSource) { source ->
            (gender != null && gender != Gender.UNKNOWN || source == HandicapSource.GHIN) && !isHistorical
        }
    }
    private val _hasPremium = MutableLiveData(isPremium())
    val hasPremium: LiveData<Boolean> = _hasPremium
    private val _isSelf = MutableLiveData<Boolean>()

    /**
     * Gender is editable only while the applied source is not GHIN, because the GHIN record
     * supplies it then.
     */
    val genderEnabled = LiveDataTransforms.map(actualSource, NotGhinPredicate)
    /**
     * Any non-null manual index clears the manual error, whether it was typed or loaded from the
     * contact.
     */
    private val manualHandicapIndex = MutableLiveData<Float>(null).apply {
        observeForever {
            if (it != null) {
                _manualError.value = null
            }
        }
    }
    val manualHandicapIndexString = LiveDataTransforms.map(manualHandicapIndex, IndexStringFormatter)

    private val _manualError = MutableLiveData<String>(null)
    val manualError: LiveData<String> = _manualError

    /**
     * showGaeAsWhs is read once here, so the GAE model keeps the value from construction time.
     */
    val gaeHandicapModel = GaeHandicapModel(contextHelper, hasPremium, viewModelScope, showGaeAsWhs)
    val ghinHandicapModel = GhinHandicapModel(contextHelper)

    val handicapIndex: LiveData<Float>
    val displayedHandicapIndex: LiveData<Float>
    val handicapIndexString: LiveData<String?>
    val displayedHandicapIndexString: LiveData<String?>
    private val _errorString = MutableLiveData("")
    val errorString: LiveData<String> = _errorString
    val handicapPreviewModel: HandicapPreviewModel

    private val contactInitialized: Boolean
        get() = ::contact.isInitialized

    val showGaeAsWhs: Boolean
        get() = ghinHelper.isGaeAllowed()

    init {
        // Index from the applied source; the observer below writes this one to the contact.
        handicapIndex = LiveDataTransforms.switchMap(actualSource) { source ->
            getHandicapIndexLiveData(source)
        }
        // Index from the requested source, for display, even when that source is not allowed and
        // actualSource fell back.
        displayedHandicapIndex = LiveDataTransforms.switchMap(source) { source ->
            getHandicapIndexLiveData(source)
        }
        handicapIndexString = LiveDataTransforms.map(handicapIndex) { handicapIndex: Float? ->
            TextHelper.formatHandicapIndex(handicapIndex, resources.getString(R.string.not_available))
        }
        displayedHandicapIndexString = LiveDataTransforms.map(displayedHandicapIndex) { handicapIndex: Float? ->
            TextHelper.formatHandicapIndex(handicapIndex, resources.getString(R.string.not_available))
        }
        handicapPreviewModel = HandicapPreviewModel(
            contextHelper,
            handicapIndexString,
            handicapIndex,
            actualSource,
            gaeHandicapModel,
            ghinHandicapModel,
            errorString,
            showGaeAsWhs,
        ) {
            // Read from the contact on each call, so the preview sees the system chosen in
            // setContact.
            contact.handicapSystem
        }
        bindToSignals()
        // While GHIN is the source, the gender follows the GHIN record.
        gender.observeForever { gender ->
            if (contactInitialized) {
                // A known GHIN gender overrides the selection. Writing it back re-enters this
                // observer, which then finds equal values and stops.
                if (ghinHandicapModel.gender.value != null && contact.getHandicapSource() === HandicapSource.GHIN) {
                    ghinHandicapModel.gender.value?.let { model ->
                        if (model != this.gender.value) {
                            this.gender.value = model
                        }
                    }
                } else {
                    if (gender != null) {
                        _genderError.value = null
                        contact.setGender(gender)
                    } else {
                        contact.clearGender()
                    }
                    // Whether a source may stay set depends on gender, so the source is
                    // re-evaluated after each change.
                    updateSource()
                }
            }
        }

        source.observeForever {
            updateSource()
        }

        actualSource.observeForever { source ->
            if (source == null) {
                contact.clearHandicapSource()
            } else {
                contact.handicapSource = source
            }
            if (source != null) {
                _sourceError.value = null
            }
            // Each source loads its index from the contact. For example, MANUAL copies the stored
            // index into manualHandicapIndex.
            when (source) {
                HandicapSource.GAE -> updateGaeHandicapIndex()
                HandicapSource.GHIN -> updateGhinHandicapIndex()
                HandicapSource.MANUAL -> updateManualHandicapIndex()
                null -> Unit
            }
        }

        // Indexes at or below -10 are stored as no index.
        handicapIndex.observeForever { handicapIndex ->
            if (handicapIndex != null && handicapIndex > -10.0f) {
                // A valid index clears the shared message that showErrors sets. For example, -9.9
                // is stored, while -10.0 clears the index.
                _errorString.value = ""
                contact.handicapIndex = handicapIndex
            } else {
                contact.clearHandicapIndex()
            }
        }

        // Reacts only when the premium state actually changes.
        val premiumChanges = hasPremium.distinctUntilChanged()
        premiumChanges.observeForever {
            updateSource()
        }

        // Keeps the selection in step with a GHIN record that arrives after GHIN was chosen.
        ghinHandicapModel.gender.observeForever {
            if (source.value === HandicapSource.GHIN) {
                gender.value = it
            }
        }
    }

    /**
     * A null source yields a fresh LiveData holding null, so the contact's index is cleared.
     */
    private fun getHandicapIndexLiveData(source: HandicapSource?): LiveData<Float> {
        return when (source) {
            null -> MutableLiveData<Float>(null)
            HandicapSource.MANUAL -> manualHandicapIndex
            HandicapSource.GAE -> gaeHandicapModel.handicapIndex
            HandicapSource.GHIN -> ghinHandicapModel.handicapIndex
        }
    }

    /**
     * Null and MANUAL are always accepted. GAE and GHIN need the feature enabled, a premium
     * license and a round that is not historical.
     */
    private fun isAllowed(source: HandicapSource?): Boolean {
        return when (source) {
            null -> true
            HandicapSource.MANUAL -> true
            HandicapSource.GAE -> gaeAllowed && isPremium() && !isHistorical
            HandicapSource.GHIN -> ghinAllowed && isPremium() && !isHistorical
        }
    }

    /**
     * True when a historical round exists and the current round service is not a LiveRoundService.
     */
    val isHistorical: Boolean
        get() = roundManager.hasHistRound() && getCurrentRoundService() !is LiveRoundService

    /**
     * Syncs gender to the GHIN record before the model loads from the contact.
     */
    private fun updateGhinHandicapIndex() {
        ghinHandicapModel.gender.value?.let { model ->
            if (model != gender.value) {
                gender.value = model
            }
        }
        ghinHandicapModel.initialize(contact)
    }

    fun updateGaeHandicapIndex() {
        gaeHandicapModel.initialize(contact)
    }

    /**
     * A contact with no stored index starts at 0.0, which counts as an index, so no manual error
     * is shown.
     */
    private fun updateManualHandicapIndex() {
        manualHandicapIndex.value = contact.handicapIndex.takeIf { contact.hasHandicapIndex() } ?: 0.0f
    }

    /**
     * Called from the gender, source and premium observers. Each early return changes a LiveData
     * whose observer calls back here, so the state settles over several passes: a missing gender
     * clears the source, a mismatch syncs the gender first, and a historical round forces MANUAL.
     */
    private fun updateSource() {
        if (!contactInitialized) {
            return
        }
        Log.d("HandicapViewModel", "Updating source")

        if (!contact.hasGender() && source.value != null) {
            source.value = null
            Log.d("HandicapViewModel", "Contact has no gender, setting source to null")
            return
        }

        if (contact.hasGender() && contact.getGender() != gender.value) {
            Log.d("HandicapViewModel", "Changing gender live data from ${gender.value} to ${contact.getGender()}. Will update source later.")
            gender.value = contact.getGender()
            return
        }

        if (isHistorical && source.value != HandicapSource.MANUAL) {
            source.value = HandicapSource.MANUAL
            return
        }

        // Fallback is the stored source, but only if it is still allowed; otherwise null.
        val actualSource = contact.handicapSource.takeIf { contact.hasHandicapSource() && isAllowed(it) }

        // Requesting GHIN without premium while the contact stores MANUAL applies MANUAL. If the
        // contact stores GHIN too, the result is null.
        this.actualSource.value = if (isAllowed(source.value)) source.value else actualSource
    }

    override fun isPremium(): Boolean {
        return licenseManager.isPremium
    }

    fun onPause() {
        // && binds tighter than ||. Falling back to MANUAL goes through the source observer, so
        // updateSource runs again.
        if (actualSource.value == HandicapSource.GHIN && ghinHandicapModel.isValid.value == false ||
            handicapIndex.value == null
        ) {
            source.value = HandicapSource.MANUAL
        }
    }

    override fun sendSignal(signal: Any) {
        signalBus.send(signal)
    }

    val gaeAllowed: Boolean
        get() = ghinHelper.isGaeAllowed()

    val ghinAllowed: Boolean
        get() = ghinHelper.isGhinAllowed()

    fun sendSupportEmail() {
        shell.sendSupportEmail(null, null, null)
    }

    /**
     * A stored source that is not allowed becomes MANUAL. A missing or NONE system becomes the
     * detected one, or WHS when detection gives NONE. Setting source last starts the first
     * updateSource.
     */
    fun setContact(contact: Contact.Builder) {
        this.contact = contact
        if (contact.hasHandicapSource()) {
            contact.handicapSource = contact.handicapSource
                ?.takeIf(::isAllowed)
                ?: HandicapSource.MANUAL
        }
        if (!contact.hasHandicapSystem() || contact.handicapSystem === HandicapSystem.NONE) {
            contact.handicapSystem = contactHelper.detectHandicapSystem()
                .takeIf { it !== HandicapSystem.NONE }
                ?: HandicapSystem.WHS
        }
        _isSelf.value = contact.contactId == "self"
        source.value = contact.getHandicapSource()
    }

    fun setManualHandicapIndex(index: String?) {
        // "+1.5" reads as -1.5 and "3,4" as 3.4. Null or unparsable input becomes 0.0.
        manualHandicapIndex.value = index?.replace('+', '-')?.replace(',', '.')?.toFloatOrNull() ?: 0.0f
    }

    /**
     * Each takeIf yields null when its input is present, which clears that message. errorString
     * becomes empty rather than null.
     */
    fun showErrors() {
        _genderError.value =
            resources.getString(R.string.contact_gender_is_required_for_LL).takeIf {
                listOf(null, Gender.UNKNOWN).contains(gender.value)
            }
        _sourceError.value = resources.getString(R.string.contact_index_is_required_for_LL).takeIf {
            source.value == null
        }
        _manualError.value = resources.getString(R.string.contact_index_is_required_for_LL).takeIf {
            manualHandicapIndex.value == null
        }
        ghinHandicapModel.error.value = ghinHandicapModel.getResString(R.string.usga_handicap_id_not_initialized).takeIf {
            ghinHandicapModel.handicapIndex.value == null
        }

        _errorString.value =
            resources.getString(R.string.contact_gender_and_index_are_required_for_LL)
                .takeIf { handicapIndex.value == null } ?: ""
    }

    val isSelf: LiveData<Boolean> = _isSelf

    fun updateIsPremium() {
        // premiumChanges passes the value on only when it differs, and updateSource then re-checks
        // GAE and GHIN.
        _hasPremium.value = isPremium()
    }
}
