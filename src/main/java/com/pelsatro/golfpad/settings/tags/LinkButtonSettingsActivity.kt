/*
 * Lets the user choose the link button action. A LiveData seeded from nfcHelper is handed to the
 * layout as binding.cursor, and each value it emits is saved to preferences and, during an active
 * session, passed to that session's operation mode controller. Resume and pause switch
 * linkController's show-all-notifications flag on and off.
 */
package com.pelsatro.golfpad.settings.tags

import android.animation.LayoutTransition
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import com.pelsatro.golfpad.R
import base.BaseActivity
import layoutbindings.ActivityLinkButtonSettingsBinding
import storage.PrefsEditor

class LinkButtonSettingsActivity : BaseActivity() {
    /**
     * Lazy, so nfcHelper is first read in onCreate; the starting value is the stored action.
     */
    private val linkActionState by lazy {
        MutableLiveData(nfcHelper.getLinkButtonAction())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ActivityLinkButtonSettingsBinding>(
            this,
            R.layout.activity_link_button_settings
        )
        val action = linkActionState
        // The observer also receives the current value when the activity starts, so the stored
        // action is saved and sent again even without a change.
        action.observe(this) { value ->
            (nfcHelper.prefs.saveArchiveMixinDelegate as PrefsEditor).putInt("link_button_action", value)
            val controller = linkController
            // The controller lock is taken before the session lock; keep this order in any code
            // that takes both.
            synchronized(controller.lock) {
                // Only an active session (state 10) gets the new action right away
                if (controller.state == 10) {
                    val session = controller.session
                    synchronized(session.lock) {
                        val operationModeController = session.operationModeController
                        if (operationModeController != null) {
                            operationModeController.setLinkButtonAction(value)
                        }
                    }
                }
            }
        }
        binding.cursor = linkActionState
        // Without a lifecycle owner, the layout would not follow later LiveData changes.
        binding.lifecycleOwner = this
        binding.layoutFrame.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    override fun onPause() {
        super.onPause()
        // All notifications are shown only while this screen is in the foreground.
        linkController.setShowAllNotifications(false)
    }

    override fun onResume() {
        super.onResume()
        linkController.setShowAllNotifications(true)
    }

    companion object {
        const val DEFAULT_ACTION = 0
    }
}
