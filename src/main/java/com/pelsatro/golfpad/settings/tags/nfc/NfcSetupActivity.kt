/*
 * Runs a five-item NFC setup checklist, adding one item fragment to each container in
 * fragmentContainerIds on first creation. It shows a WatchKind dialog once, when the device has
 * NFC, and records that in prefs under "showed_tag_intro_preference". The options menu offers Skip
 * and, unless opened from settings, a link to GolfTagsSettingsActivity. pollTimer belongs to the
 * resumed period: onResume replaces it with a fresh repeating timer and onPause cancels and clears
 * it.
 */
package com.pelsatro.golfpad.settings.tags.nfc

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.databinding.DataBindingUtil
import base.BaseActivity
import base.ContactsLoader
import base.HandicapClickListener
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity
import com.pelsatro.golfpad.settings.tags.nfc.nfcenabled.NfcEnabledItemFragment
import com.pelsatro.golfpad.settings.tags.nfc.permission.PermissionItemFragment
import com.pelsatro.golfpad.settings.tags.nfc.pinning.PinningItemFragment
import com.pelsatro.golfpad.settings.tags.nfc.powerbutton.PowerButtonItemFragment
import com.pelsatro.golfpad.settings.tags.nfc.screenlock.ScreenLockItemFragment
import com.pelsatro.golfpad.setup.Log
import com.pelsatro.golfpad.setup.Shell
import databinding.ActivityNfcSetupBinding
import dialogs.WatchKind
import java.util.Timer
import storage.PrefsEditor
import timers.TimerUtils

class NfcSetupActivity : BaseActivity(), ContactsLoader.Callbacks {

    /**
     * The first read of binding calls setContentView, so the layout is inflated and attached where
     * onCreate first touches binding, after super.onCreate.
     */
    private val bindingProvider = lazy { DataBindingUtil.setContentView<ActivityNfcSetupBinding>(this, R.layout.activity_nfc_setup) as ActivityNfcSetupBinding }
    private val binding by bindingProvider

    /**
     * Non-null only between onResume and onPause.
     */
    private var pollTimer: Timer? = null

    companion object {

        @JvmStatic
        fun setupExtras(intentMaker: Shell.IntentMaker<*>) {
            setupExtras(intentMaker, false)
        }

        /**
         * A null flag writes no extra, which onCreateOptionsMenu reads the same as false.
         */
        @JvmStatic
        fun setupExtras(intentMaker: Shell.IntentMaker<*>, isFromSettings: Boolean?) {
            isFromSettings?.let {
                intentMaker.putExtra(EXTRA_FROM_SETTINGS, it)
            }
        }
    }

    private val isIntroShown: Boolean
        get() = prefs!!.getBoolean("showed_tag_intro_preference", false)

    /**
     * Both flags are written, but isIntroShown checks only the first.
     */
    private fun markIntroShown() {
        (prefs!!.saveArchiveMixinDelegate as PrefsEditor).putBoolean("showed_tag_intro_preference", true)
        (prefs!!.saveArchiveMixinDelegate as PrefsEditor).putBoolean("is_prompt_shown", true)
    }


    /**
     * The order must match the item list in onCreate, because zip pairs them by position and drops
     * any surplus on the longer side.
     */
    internal var fragmentContainerIds = listOf(
            R.id.nfc_enabled_fragment_container,
            R.id.permission_fragment_container,
            R.id.power_button_fragment_container,
            R.id.screen_lock_fragment_container,
            R.id.pinning_fragment_container
    )

    /**
     * The flag is saved before the dialog is shown, so the onResume call that follows onCreate
     * finds it set and shows nothing more.
     */
    private fun showIntroIfNeeded() {
        if (nfcCompatibilityChecker.hasNfc() && !isIntroShown) {
            markIntroShown()
            val dialog = WatchKind()
            dialog.show(supportFragmentManager, "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // LayoutTransition.CHANGING
        binding.contentLayout.layoutTransition.enableTransitionType(0x00000004)
        // nfcEnabled on the binding follows nfcHelper; the intro check here runs only when NFC is
        // available, unlike the call in onResume.
        if (!nfcHelper.isNfcAvailable) {
            binding.nfcEnabled = false
        } else {
            binding.nfcEnabled = true
            if (!isIntroShown) {
                if (nfcCompatibilityChecker.hasNfc()) {
                    showIntroIfNeeded()
                }
            }
        }
        // The checklist's items, one per container in fragmentContainerIds' order; a restored
        // screen gets them back from the fragment manager.
        if (savedInstanceState == null) {
            val items = listOf(NfcEnabledItemFragment(), PermissionItemFragment(), PowerButtonItemFragment(),
                    ScreenLockItemFragment(), PinningItemFragment())
            val transaction = supportFragmentManager.beginTransaction()
            // The five items are added in one transaction, so they appear together.
            fragmentContainerIds.zip(items).forEach { (id, item) -> transaction.add(id, item) }
            transaction.commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // A missing extra counts as false, so the settings entry is shown by default.
        if (!intent.getBooleanExtra(EXTRA_FROM_SETTINGS, false)) {
            menu.add(Menu.NONE, OPTION_ID_SETTINGS, Menu.NONE, "Golf Tags Settings")
        }
        menu.add(Menu.NONE, OPTION_ID_SKIP, Menu.NONE, "Skip")
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            OPTION_ID_SKIP -> {
                // The skip choice is recorded through nfcProcessor before the screen closes.
                nfcProcessor.setSkipSetup()
                finish()
                true
            }
            OPTION_ID_SETTINGS -> {
                // This screen finishes, so Back from settings does not return to it.
                startActivity(Intent(this, GolfTagsSettingsActivity::class.java))
                finish()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Clearing the reference lets onResume start from no timer.
        pollTimer?.cancel()
        pollTimer = null

        Log.d("NfcSetupActivity", "timer stopped")
    }

    override fun onResume() {
        super.onResume()

        showIntroIfNeeded()
        Log.d("NfcSetupActivity", "startTimer")
        // Any earlier timer is cancelled before the new one is made, so at most one timer from
        // this activity runs.
        pollTimer?.cancel()
        pollTimer = null
        Log.d("NfcSetupActivity", "timer stopped")



        // The first run comes after 3000 ms, then every 3000 ms until onPause cancels it.
        pollTimer = TimerUtils.schedule(this, 3000L, 3000L, HandicapClickListener(this, 10))
    }

}

/**
 * Menu.FIRST and the next value keep the two item ids distinct for onOptionsItemSelected.
 */
private const val OPTION_ID_SETTINGS = Menu.FIRST
private const val OPTION_ID_SKIP = Menu.FIRST + 1
private const val EXTRA_FROM_SETTINGS = "extra_from_settings"
