package accessory

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import base.BaseActivity2
import com.pelsatro.golfpad.R

/**
 * Offers, after a saved round, to add an accessory: golf tags or a smartwatch; each opens its
 * settings screen. "Not now" asks again once the main menu's 14 days on
 * "prop_remind_accessory_wizard" are up; "don't show again" never asks again. The two flags leave
 * out an accessory the user already has.
 */
class AddAccessoryDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val activity = requireActivity() as BaseActivity2
        val prefs = activity.prefs
        val args = requireArguments()
        // Each entry: its label and the settings screen it opens (named by class name: the
        // settings screens are not all in the build yet).
        val entries = listOfNotNull(
            if (args.getBoolean(SKIP_TAGS)) null else R.string.tags to "com.pelsatro.golfpad.settings.GolfTagsSettingsActivity",
            if (args.getBoolean(SKIP_WATCH)) null else R.string.smartwatch_subtitle to "com.pelsatro.golfpad.settings.WatchesSettingsActivity"
        )
        prefs.putStamp(REMIND_KEY)
        return AlertDialog.Builder(activity)
            .setTitle(R.string.menu_item_add_an_accessory)
            .setItems(entries.map { getString(it.first) }.toTypedArray()) { _, which ->
                startActivity(Intent().setClassName(activity, entries[which].second))
            }
            .setPositiveButton(R.string.not_now, null)
            .setNegativeButton(R.string.do_not_show_accessory_wizard_again) { _, _ ->
                prefs.putBoolean(DO_NOT_SHOW_KEY, true)
            }
            .create()
    }

    companion object {
        private const val SKIP_TAGS = "skip_tags"
        private const val SKIP_WATCH = "skip_watch"
        private const val REMIND_KEY = "prop_remind_accessory_wizard"
        private const val DO_NOT_SHOW_KEY = "prop_do_not_show_accessory_wizard_again"

        fun newInstance(skipTags: Boolean, skipWatch: Boolean) = AddAccessoryDialog().apply {
            arguments = Bundle().apply {
                putBoolean(SKIP_TAGS, skipTags)
                putBoolean(SKIP_WATCH, skipWatch)
            }
        }
    }
}
