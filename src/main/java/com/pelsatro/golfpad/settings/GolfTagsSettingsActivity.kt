/*
 * Settings screen for tags, built on GolfTagsSettingsViewModel. onCreate binds the layout to the
 * view model and attaches observers for link, NFC, notes, hint and other-options state. onResume
 * registers this screen with linkController, nfcProcessor and LinkInfoNotifier, and onPause
 * removes each of them again, so these hooks are active only while the screen is resumed. When the
 * remote flag allows it and tagWriteModeEnabled is true, enableTagWriteMode puts the NFC adapter
 * into reader mode. onNewIntent then takes the tag from an incoming intent, writes two links built
 * from the tag's formatted UID, and reports the result with a toast and haptic feedback.
 */
package com.pelsatro.golfpad.settings

import android.animation.LayoutTransition
import android.content.Intent
import android.net.Uri
import android.nfc.FormatException
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import base.BaseActivity2
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.settings.tags.GolfTagsSettingsViewModel
import com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity
import com.pelsatro.golfpad.setup.Log
import config.RemoteConfigStore
import databinding.ActivityGolfTagsSettingsBinding
import dialogs.WatchKind
import linkinfo.LinkInfoNotifier
import nfc.NfcUtils
import nfc.TagReaderCallback
import tagsettings.ContentLayoutChangeListener
import tagsettings.FragmentManagerCallback
import tagsettings.NoteListObserver
import tagsettings.OtherOptionsObserver
import tagsettings.PlayerCursor2
import tagsettings.ScanTagHintObserver
import tagsettings.TagWriteModeObserver
import tagsettings.UseLinkObserver
import tagsettings.UseNfcObserver
import java.io.IOException

class GolfTagsSettingsActivity : BaseActivity2(),
    LinkInfoNotifier.Listener, GolfTagsSettingsViewModel.NotesButtonHandler {

    /**
     * viewModels() creates the view model lazily and scopes it to this activity, so it survives
     * configuration changes.
     */
    val viewModel: GolfTagsSettingsViewModel by viewModels()
    lateinit var binding: ActivityGolfTagsSettingsBinding
    /**
     * Set in onCreate and used as a linkController listener between onResume and onPause.
     */
    var tagController: PlayerCursor2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addFragmentOnAttachListener(FragmentManagerCallback.INSTANCE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_golf_tags_settings)
        // Without a lifecycle owner, LiveData bound in the layout would not push updates to the
        // views.
        binding.setLifecycleOwner(this)
        binding.setViewModel(viewModel)
        viewModel.useLink.observe(this, UseLinkObserver(this))
        viewModel.useNfc.observe(this, UseNfcObserver(this))
        viewModel.noteList.observe(this, NoteListObserver(this))

        binding.contentLayout.addOnLayoutChangeListener(ContentLayoutChangeListener(binding))
        viewModel.showScanTagWithLinkHint.observe(this, ScanTagHintObserver(this))

        // Enables animation of size changes inside each section, not only adds and removes. This
        // assumes each section already has a LayoutTransition.
        binding.linkSection.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.nfcSection.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        binding.otherOptionsSection.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)

        viewModel.otherOptionsExpanded.observe(this, OtherOptionsObserver(this))

        // The NFC info button and the write-mode observer are set up only when the remote flag is
        // on; otherwise tagWriteModeEnabled is never observed here.
        if(!isIphonizerDisabled()) {
            setupInfoView(binding.nfcInfoView, 1, hintHost) { onNfcInfoButtonClick(it) }
            viewModel.tagWriteModeEnabled.observe(this, TagWriteModeObserver(this))
        }

        binding.setUpdateLinkListener { onUpdateLinkClick(it) }
        binding.setUpdateAppListener { onUpdateAppClick(it) }
        tagController = PlayerCursor2.getInstance(contextHelper)
        binding.setActivity(this)
    }

    /**
     * Reads the remote flag on every call rather than caching it, so onResume picks up the current
     * value each time the screen returns.
     */
    fun isIphonizerDisabled(): Boolean {
        val tagsIphonizerEnabled = RemoteConfigStore.getInstance().getBoolean("android_tags_iphonizer_enabled")
        Log.d(
            "GolfTagsSettingsActivity",
            "tagsIphonizerEnabled=$tagsIphonizerEnabled"
        )
        return !tagsIphonizerEnabled
    }

    override fun onNewIntent(intent: Intent) {
        // A null LiveData value counts as off. Intents that arrive when write mode is off go to
        // the base class unchanged.
        if(viewModel.tagWriteModeEnabled.value == true) {
            val tag = intent.getParcelableExtra<Tag>(NfcAdapter.EXTRA_TAG)

            if(tag == null) {
                Log.d("GolfTagsSettingsActivity", "Intent doesn't contain tag")
                return
            }

            try {
                // The tag UID goes into the first link, so every tag gets its own link plus a
                // shared second link.
                val tagUid = NfcUtils.formatTagId(tag.id)
                val links = listOf(
                    "scoreapp://scoreapp.example/tags?uid=$tagUid",
                    "https://links.scoreapp.example/tags"
                )
                Log.d("GolfTagsSettingsActivity", "tag id from intent = $tagUid")
                nfcHelper.writeTag(tag, links)
                Log.d("GolfTagsSettingsActivity", "Processed successfully = $tagUid")
                // Keeps only the last four characters of the UID for the toast; a UID ending in
                // "A1B2" shows "A1B2".
                val shortUid = tagUid!!.substring(tagUid.length - 4)
                showToast(getString(R.string.tag_scan_toast_success, shortUid))
                // The first argument is true only here on success and false in every failure
                // branch below.
                platformHelper.performHaptic(true, false)
            } catch(e: IOException) {
                platformHelper.performHaptic(false, false)
                if(e.message == null) {
                    Log.e("GolfTagsSettingsActivity", "Exception without message, looks like tag was removed to quickly...")
                    showToast(getString(R.string.tag_scan_toast_removed_quickly))
                } else {
                    Log.e("GolfTagsSettingsActivity", "Exception: ${e.message}")
                    showToast(e.message)
                }
            } catch(e: FormatException) {
                platformHelper.performHaptic(false, false)
                if(e.message == null) {
                    Log.e("GolfTagsSettingsActivity", "Exception without message, looks like tag was removed to quickly...")
                    showToast(getString(R.string.tag_scan_toast_removed_quickly))
                } else {
                    Log.e("GolfTagsSettingsActivity", "Exception: ${e.message}")
                    showToast(e.message)
                }
            } catch(e: IllegalStateException) {

                // Unlike the I/O branches, the message is wrapped in a problem string instead of
                // being shown raw.
                platformHelper.performHaptic(false, false)
                Log.e("GolfTagsSettingsActivity", "Problem: ${e.message}")
                showToast(getString(R.string.tag_scan_toast_problem, e.message))
            }
        } else
            super.onNewIntent(intent)
    }

    fun showToast(message: String?) =
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

    override fun onNfcInfoButtonClick(view: View) {
        // Checking the fragment tag first stops repeated taps from stacking several copies of the
        // dialog.
        if (supportFragmentManager.findFragmentByTag("tag_intro_dialog_fragment_tag") == null)
            WatchKind().show(supportFragmentManager, "tag_intro_dialog_fragment_tag")
    }

    override fun onNfcErrorButtonClick(view: View) {
        activityStarter(NfcSetupActivity::class.java).setup(true).start()
    }

    /**
     * Does nothing when isNfcReady rejects the adapter. prepareForWrite runs before reader mode
     * starts, so the helper is ready before any tag can be discovered.
     */
    fun enableTagWriteMode() {
        Log.d("GolfTagsSettingsActivity", "Enabling iphonizer")
        val helper = nfcHelper
        Log.d("NfcHelper", "enableDispatchSystemForWrite ()")
        val adapter = helper.nfcAdapter
        if (helper.isNfcReady(adapter)) {
            // SINGLE_TOP makes an already running top instance of this activity receive the intent
            // through onNewIntent instead of starting a new one.
            val intent = Intent(this, this.javaClass).addFlags(
                Intent.FLAG_ACTIVITY_SINGLE_TOP
            )
            helper.prepareForWrite()
            // Reads NFC-A, B, F and V tags and turns off the platform sounds, so the haptics in
            // onNewIntent are the only feedback.
            adapter.enableReaderMode(
                this,
                TagReaderCallback(intent, this),
                NfcAdapter.FLAG_READER_NFC_A or
                        NfcAdapter.FLAG_READER_NFC_B or
                        NfcAdapter.FLAG_READER_NFC_F or
                        NfcAdapter.FLAG_READER_NFC_V or
                        NfcAdapter.FLAG_READER_NO_PLATFORM_SOUNDS,
                null
            )
            Log.d("NfcHelper", "Dispatch enabled")
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d("GolfTagsSettingsActivity", "----onResume() ")
        viewHelper.applyTo(binding.root)
        // Registrations made here are undone in onPause, which keeps listeners from outliving the
        // visible screen.
        viewModel.notesButtonHandler = this
        viewModel.updateData()
        linkController.addListener(tagController)
        nfcProcessor.enabled = true
        linkController.setActive(true)
        val notifier = LinkInfoNotifier.instance
        // The listener list is changed only while holding the notifier's lock; onPause removes
        // this screen under the same lock.
        synchronized(notifier) {
            notifier.listeners.add(this)
        }
        runOnUiThread { viewModel.updateData() }

        // Reader mode is switched on again on every resume, but only when both the remote flag and
        // write mode are on.
        if(!isIphonizerDisabled()) {
            if(viewModel.tagWriteModeEnabled.value == true) {
                enableTagWriteMode()
            }
        }
    }

    /**
     * Mirrors onResume: clears the handler, removes the listener and the notifier entry, and
     * deactivates linkController.
     */
    override fun onPause() {
        super.onPause()
        viewModel.notesButtonHandler = null
        linkController.removeListener(tagController)
        nfcProcessor.enabled = false
        val notifier = LinkInfoNotifier.instance
        synchronized(notifier) {
            notifier.listeners.remove(this)
        }
        linkController.setActive(false)
    }

    /**
     * runOnUiThread makes sure updateData runs on the main thread, whichever thread sends the
     * notification.
     */
    override fun onLinkInfoChanged() =
        runOnUiThread { viewModel.updateData() }

    override fun onUpdateLinkClick(view: View) {
        shell.openLinkUpdate()
    }

    override fun onUpdateAppClick(view: View) {
        // Opens the app's store page through an ACTION_VIEW intent with a market URI.
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=example.scoreapp")))
    }

}
