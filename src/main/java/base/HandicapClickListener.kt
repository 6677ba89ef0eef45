package base

import com.pelsatro.golfpad.handicap.HandicapDetailActivity
import com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity
import settingsitem.SettingsItemFragment

/**
 * A screen's periodic refresh, chosen by its code: 10 is the NFC setup checklist, whose items
 * read their phone settings again (the user may have changed them in the system settings); 4 is
 * the handicap detail screen, whose index is worked out again.
 */
class HandicapClickListener(private val host: Any, private val code: Int) : Runnable {
    override fun run() {
        when (code) {
            4 -> (host as HandicapDetailActivity).bindContent()
            10 -> {
                val activity = host as NfcSetupActivity
                for (id in activity.fragmentContainerIds) {
                    (activity.supportFragmentManager.findFragmentById(id) as? SettingsItemFragment)?.updateData()
                }
            }
        }
    }
}
