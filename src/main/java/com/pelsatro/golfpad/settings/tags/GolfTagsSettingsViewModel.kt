/*
 * Backs the tag settings screen by turning a few stored flags into chains of LiveData that the UI
 * observes. updateData seeds tagsEnabled and the link choice from nfcHelper, and switchMap chains
 * then derive useLink and useNfc (never both true), the reader mode, scan readiness, help texts
 * and the note list. Link status callbacks through onLinkInfoChanged feed device info and update
 * needs into the link branch, while updateNfcNotes fills the NFC branch. Until tagsEnabled is
 * first set, the derived chains emit nothing. Note buttons reach the screen through
 * notesButtonHandler, which is read at click time.
 */
package com.pelsatro.golfpad.settings.tags

import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.view.View

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel

import link.LinkStatus

import res.ResHelper

class GolfTagsSettingsViewModel(application: Application) :
    BaseViewModel(application), LinkStatus.Listener {

    enum class ReaderMode {
        DISABLED, NFC, LINK
    }

    /**
     * Set by onLinkInfoChanged from the firmware major number: above 7 needs an app update, below
     * 7 without GPS needs a firmware update, and exactly 7 needs neither.
     */
    data class UpdateRequired(val appUpdateRequired: Boolean, val fwUpdateRequired: Boolean)
    /**
     * Built only in onLinkInfoChanged; connected drives linkReady, and hasLinkDevice comes from
     * whether a link address is saved.
     */
    data class LinkDeviceInfo(
        val fwVersion: String,
        val accuracy: Int,
        val batteryLevel: Int,
        val connected: Boolean,
        val hasLinkDevice: Boolean
    )

    /**
     * One row in the notes list; actionLabel and actionListener describe an optional button, and
     * alert marks warning rows.
     */
    class Note(
        val text: String?,
        val alert: Boolean,
        val highlighted: Boolean,
        val actionLabel: String?,
        val actionListener: View.OnClickListener?
    ) {
        /**
         * Same as the primary constructor with highlighted fixed to false.
         */
        constructor(
            text: String?,
            alert: Boolean,
            actionLabel: String?,
            actionListener: View.OnClickListener?
        ) : this(
            text,
            alert,
            false,
            actionLabel,
            actionListener
        )

        constructor() : this(null, false, false, null, null)
    }

    /**
     * Implemented by the screen to handle note buttons; the dispatch listeners in the companion
     * forward clicks here.
     */
    interface NotesButtonHandler {
        fun onUpdateLinkClick(view: View)
        fun onUpdateAppClick(view: View)
        fun onNfcErrorButtonClick(view: View)
        fun onNfcInfoButtonClick(view: View)
    }

    /**
     * May be null or set after the notes are built, since each listener looks it up only when
     * clicked.
     */
    var notesButtonHandler: NotesButtonHandler? = null

    // Live data definition
    val hasNfc: Boolean = nfcHelper.isNfcAvailable()
    val hasBle: Boolean =
        linkController.context.packageManager.hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)
    /**
     * A device with neither NFC nor BLE is incompatible, which changes how otherOptionsExpanded
     * and noteList are built below.
     */
    val compatible = hasNfc || hasBle
    val bleOnly = hasBle && !hasNfc

    private val _tagsEnabled = MutableLiveData<Boolean>()
    val tagsEnabled: LiveData<Boolean> = _tagsEnabled

    private val _otherOptionsExpanded = MutableLiveData<Boolean>(false)
    /**
     * For an incompatible device this is a fixed true value that toggleOtherOptions cannot change,
     * so the options always show expanded.
     */
    val otherOptionsExpanded: LiveData<Boolean> =
        if (compatible) _otherOptionsExpanded else MutableLiveData(true)

    private val _useLink = MutableLiveData<Boolean>()
    /**
     * observeForever keeps this chain active without any UI observer and pushes every value to
     * nfcHelper.setLinkEnabled, so the stored link setting follows the selection.
     */
    val useLink: LiveData<Boolean> =
        tagsEnabled.switchMap(selectLinkSource(this)::invoke)
            .apply { observeForever(nfcHelper::setLinkEnabled) }

    /**
     * Only true while tags are on, the device has NFC and useLink is false.
     */
    val useNfc: LiveData<Boolean> =
        tagsEnabled.switchMap(selectNfcSource(this)::invoke)
    private val reader: LiveData<ReaderMode> =
        useLink.switchMap(toReaderMode(this)::invoke)
    private val _linkDeviceInfo = MutableLiveData<LinkDeviceInfo>()
    val linkDeviceInfo: LiveData<LinkDeviceInfo> get() = _linkDeviceInfo

    /**
     * Re-reads whether NFC is switched on each time useNfc emits, whatever value it carries.
     */
    private val nfcReady: LiveData<Boolean> = useNfc.map(checkNfcReady(this)::invoke)
    /**
     * False unless the link is in use and the latest LinkDeviceInfo reports it connected.
     */
    val linkReady: LiveData<Boolean> =
        useLink.switchMap(selectLinkReady(this)::invoke)
    val readyToScan: LiveData<Boolean> =
        reader.switchMap(selectReadyToScan(this)::invoke)
    val howLinkHtml: LiveData<String> = useLink.map(resolveHowLinkHtml(this)::invoke)
    /**
     * Each source recomputes the text from its own new value and the other's current value, with
     * null counting as false.
     */
    val helpLinkHtml: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(useLink) { value = getHelpLink(it, useNfc.value ?: false) }
        addSource(useNfc) { value = getHelpLink(useLink.value ?: false, it) }
    }
    val supportLinkHtml: LiveData<String> = MediatorLiveData<String>().apply {
        addSource(useLink) { value = getSupportLink(it, useNfc.value ?: false) }
        addSource(useNfc) { value = getSupportLink(useLink.value ?: false, it) }
    }
    private val updatesRequired = MutableLiveData(UpdateRequired(false, false))
    private val _tagWriteModeEnabled = MutableLiveData(false)
    private val _scannerText = MutableLiveData(resources.getString(R.string.scan_tag))
    private val nfcNoteList = MutableLiveData<List<Note>>()
    /**
     * Switches between a fixed not-for-purchase list and update notes depending on link readiness.
     */
    private val linkNoteList: LiveData<List<Note>> =
        linkReady.switchMap(selectLinkNoteList(this)::invoke)
    private val nfcOrLinkNoteList: LiveData<List<Note>> =
        reader.switchMap(selectNoteSource(this)::invoke)
    /**
     * Incompatible devices always get the not-compatible note prepended; e.g. with no NFC and no
     * BLE the reader is DISABLED, so the list is just that single note.
     */
    val noteList: LiveData<List<Note>> =
        if (compatible) nfcOrLinkNoteList else otherOptionsExpanded.switchMap(selectNoteList(this)::invoke)
    private val _linkButtonSettingsString = MutableLiveData<String>()

    /**
     * Emits null once the hint has been suppressed, so the hint appears at most once.
     */
    val showScanTagWithLinkHint: LiveData<Boolean?> =
        linkReady.map(filterScanTagHint(this)::invoke)

    private var noScanTagWithLinkHintAnymore = false

    init {
        // No scan hint when the link is already connected
        if (isLinkConnected) {
            noScanTagWithLinkHintAnymore = true
        }
    }

    /**
     * Returns an empty string when neither reader is active; otherwise formats the chosen string
     * resource with a target address, and url is set on every remaining path.
     */
    fun getHelpLink(useLink: Boolean, useNfc: Boolean): String {
        if (!useLink && !useNfc) return ""
        var resId = R.string.tags_help_with_setup
        lateinit var url: String
        if (useLink) {
            val linkWiz = nfcHelper.isLinkWizardAvailable()
            // When the link wizard exists, both the text resource and the target change to the
            // wizard.
            if (linkWiz) {
                resId = R.string.link_wizard
                url = "com.pelsatro.golfpad.link.ui://show_wizard"
            } else {
                url =
                    "http://support.vendor.example/support/solutions/articles/6000174634-detailed-link-pairing-instructions"
            }
        } else if (useNfc) {
            url = "http://support.vendor.example/support/solutions/articles/14479"
        }
        return resources.getString(resId, url)
    }

    /**
     * Empty when neither reader is active; link help takes precedence over general support.
     */
    fun getSupportLink(useLink: Boolean, useNfc: Boolean): String =
        if (!useLink && !useNfc) ""
        else resources.getString(if (useLink) R.string.link_help else R.string.contact_support)

    // True if the link device is connected (connection state 10)
    private inline val isLinkConnected get() = linkController.state == 10

    val linkButtonSettingsString: LiveData<String> get() = _linkButtonSettingsString
    val scannerText: LiveData<String> get() = _scannerText
    val tagWriteModeEnabled: LiveData<Boolean> get() = _tagWriteModeEnabled

    /**
     * Seeds the root LiveData from stored settings; call it before expecting any derived values.
     */
    fun updateData() {
        _tagsEnabled.value = nfcHelper.isTagsEnabled()
        // Without NFC the link is the only reader, so it is forced on.
        _useLink.value = !hasNfc || nfcHelper.isLinkEnabled()
        _linkButtonSettingsString.value =
            when (nfcHelper.getLinkStatus()) {
                1 -> nfcHelper.getResString(ResHelper.strings.LINK_NOT_ENABLED)
                2 -> nfcHelper.getResString(ResHelper.strings.LINK_DEVICE_OFF)
                3 -> nfcHelper.getResString(ResHelper.strings.LINK_DEVICE_OUT_OF_RANGE)
                4 -> nfcHelper.getResString(ResHelper.strings.LINK_DEVICE_NEEDS_CALIBRATION)
                else -> nfcHelper.getResString(ResHelper.strings.LINK_OPTIONS)
            }

        updateNfcNotes()
    }

    /**
     * Updates the LiveData first so the UI reacts at once; onTagsEnabled runs only when enabling,
     * before the setting is stored.
     */
    fun onTagsEnabledChanged(enabled: Boolean) {
        _tagsEnabled.value = enabled
        if (enabled) nfcHelper.onTagsEnabled()
        nfcHelper.setTagsEnabled(enabled)
    }

    fun toggleOtherOptions() {
        // A null current value counts as expanded, so the toggle collapses it.
        _otherOptionsExpanded.value = (otherOptionsExpanded.value == false)
    }

    /**
     * Reaches useLink only while tags are on and BLE exists; otherwise useLink stays false.
     */
    fun setLinkSelected(selected: Boolean) {
        _useLink.value = selected
    }

    /**
     * Called by LinkStatus; ignored unless the link is the active reader.
     */
    override fun onLinkInfoChanged() {
        if (useLink.value != true) {
            // only relevant while the link is used
            return
        }
        val info = LinkStatus.info
        val fw = info.appMajor
        updatesRequired.value = UpdateRequired(fw > 7, fw < 7 && !info.hasGps)
        // Map signal strength (negative counts as 40, capped at 40) to an accuracy of 5..100
        val signalStrength = if (info.sigStrength >= 0) info.sigStrength else 40F
        // e.g. strength 20 gives 100 - 47 = 53, strength 0 gives 100, and strength 40, a higher
        // value or a negative one gives 5.
        val scale = if (signalStrength > 40F) 40F else signalStrength
        val quality = 100 - (scale / 40F * 95).toInt()
        _linkDeviceInfo.value =
            LinkDeviceInfo(
                fw.toString(),
                quality,
                info.batteryPercent,
                isLinkConnected,
                nfcHelper.hasSavedLinkAddress()
            )
    }

    fun enableTagWriteMode() {
        // The screen mode changes even when write mode then fails.
        platformHelper.setScreenMode(fullScreenMode = true, volumeWorkAround = true)
        val status = nfcHelper.isNfcEnabled()
        // On failure only the text changes; tagWriteModeEnabled keeps its value, and nothing here
        // ever sets it back to false.
        if (!status) _scannerText.value =resources.getString(R.string.enable_tag_write_mode_failure)
        else{
            _tagWriteModeEnabled.value=true
            _scannerText.value =resources.getString(R.string.enable_tag_write_mode_success)
        }
    }

    /**
     * Possible results: supported and compatible gives only the ok note; unsupported but
     * compatible gives a recommended-update note plus the ok note; unsupported and incompatible
     * gives a single alert note; supported but incompatible gives an empty list.
     */
    private fun updateNfcNotes() {
        val notes = nfcNoteList
        val list = ArrayList<Note>()
        val requiredSettingsOk = nfcCompatibilityChecker.isCompatible()
        if (!nfcCompatibilityChecker.isSupported()) {
            val text = if (requiredSettingsOk) resources.getString(R.string.tags_settings_update_recommended)
            else resources.getString(R.string.tags_settings_update_required)
            list.add(
                Note(
                    text,
                    !requiredSettingsOk, resources.getString(R.string.button_update),
                    dispatchNfcErrorClick(this)
                )
            )
        }
        if (requiredSettingsOk) list.add(
            Note(
                resources.getString(R.string.tags_settings_ok),
                false,
                true,
                resources.getString(R.string.info),
                dispatchNfcInfoClick(this)
            )
        )

        notes.value = list
    }

    override fun getContext(): Context = contextHelper.context

    /**
     * Each factory takes the model and returns a function or listener, used through ::invoke in
     * map and switchMap; being inside the class, they can reach its private LiveData.
     */
    private companion object {
        /**
         * An NFC-only device always gets a constant false here, whatever _useLink holds.
         */
        fun selectLinkSource(model: GolfTagsSettingsViewModel) = { tags: Boolean ->
            if (tags && model.hasBle) model._useLink else MutableLiveData(false)
        }

        /**
         * Mirrors useLink so that NFC and link are never active together.
         */
        fun selectNfcSource(model: GolfTagsSettingsViewModel) = { tags: Boolean ->
            if (tags && model.hasNfc) model.useLink.map { link -> !link }
            else MutableLiveData(false)
        }

        fun checkNfcReady(model: GolfTagsSettingsViewModel) = { nfc: Boolean ->
            model.nfcHelper.isNfcEnabled()
        }

        fun selectLinkReady(model: GolfTagsSettingsViewModel) = { link: Boolean ->
            if (link) model.linkDeviceInfo.map { it.connected }
            else MutableLiveData(false)
        }

        /**
         * A null or DISABLED mode is never ready to scan.
         */
        fun selectReadyToScan(model: GolfTagsSettingsViewModel) = { readerMode: ReaderMode? ->
            when (readerMode) {
                ReaderMode.NFC -> model.nfcReady
                ReaderMode.LINK -> model.linkReady
                else -> MutableLiveData(false)
            }
        }

        fun resolveHowLinkHtml(model: GolfTagsSettingsViewModel) = { useLink: Boolean ->
            model.resources.getString(
                if (useLink) R.string.tags_settings_how_does_it_work_link
                else R.string.tags_settings_how_does_it_work_nfc
            )
        }

        /**
         * Link takes precedence; otherwise the mode follows useNfc, with DISABLED when neither
         * reader is active.
         */
        fun toReaderMode(model: GolfTagsSettingsViewModel) = { useLink: Boolean ->
            if (useLink) MutableLiveData(ReaderMode.LINK)
            else model.useNfc.map { nfc -> if (nfc) ReaderMode.NFC else ReaderMode.DISABLED }
        }

        fun selectNoteSource(model: GolfTagsSettingsViewModel) = { readerMode: ReaderMode? ->
            when (readerMode) {
                ReaderMode.NFC -> model.nfcNoteList
                ReaderMode.LINK -> model.linkNoteList
                else -> MutableLiveData<List<Note>>(listOf())
            }
        }

        /**
         * While the link is not ready only the not-for-purchase note shows; once it is ready, e.g.
         * firmware 8 gives an app update note followed by that note.
         */
        fun selectLinkNoteList(model: GolfTagsSettingsViewModel): (Boolean) -> LiveData<List<Note>> = { linkReady: Boolean ->
            val notForPurchase = Note(
                model.resources.getString(R.string.link_not_available_for_purchase),
                false, false,
                null, null
            )
            if (!linkReady) MutableLiveData(listOf(notForPurchase))
            else model.updatesRequired.map { info ->
                val list = ArrayList<Note>()
                if (info.appUpdateRequired) {
                    list.add(
                        Note(
                            model.resources.getString(R.string.app_update_needed_link),
                            true,
                            model.resources.getString(R.string.button_update),
                            dispatchUpdateAppClick(model)
                        )
                    )
                } else if (info.fwUpdateRequired) {
                    list.add(
                        Note(
                            model.resources.getString(R.string.fw_update_required),
                            true,
                            model.resources.getString(R.string.button_update),
                            dispatchUpdateLinkClick(model)
                        )
                    )
                }
                list.add(notForPurchase)
                list
            }
        }

        /**
         * Expanding prepends the not-compatible note to whichever reader list is current.
         */
        fun selectNoteList(model: GolfTagsSettingsViewModel): (Boolean) -> LiveData<List<Note>> = { expanded: Boolean ->
            if (expanded)
                model.nfcOrLinkNoteList.map(prependNotCompatibleNote(model)::invoke)
            else model.nfcOrLinkNoteList

        }

        fun prependNotCompatibleNote(model: GolfTagsSettingsViewModel): (List<Note>) -> List<Note> = { notes: List<Note> ->
            val copy = ArrayList(notes)
            val note = Note(
                model.resources.getString(R.string.tags_not_compatible_note),
                true, false,
                null, null
            )
            copy.add(0, note)
            copy
        }

        /**
         * Clicks do nothing while notesButtonHandler is null.
         */
        fun dispatchNfcErrorClick(model: GolfTagsSettingsViewModel) = View.OnClickListener { view ->
            model.notesButtonHandler?.onNfcErrorButtonClick(view)
        }

        fun dispatchNfcInfoClick(model: GolfTagsSettingsViewModel) = View.OnClickListener { view ->
            model.notesButtonHandler?.onNfcInfoButtonClick(view)
        }

        fun dispatchUpdateAppClick(model: GolfTagsSettingsViewModel) = View.OnClickListener { view ->
            model.notesButtonHandler?.onUpdateAppClick(view)
        }

        fun dispatchUpdateLinkClick(model: GolfTagsSettingsViewModel) = View.OnClickListener { view ->
            model.notesButtonHandler?.onUpdateLinkClick(view)
        }

        /**
         * The first true value latches suppression, but is itself still emitted; false and null
         * pass through without latching.
         */
        fun filterScanTagHint(model: GolfTagsSettingsViewModel) = { showHint: Boolean? ->
            if (model.noScanTagWithLinkHintAnymore) null
            else {
                if (showHint == true) model.noScanTagWithLinkHintAnymore = true
                showHint
            }
        }
    }

}
