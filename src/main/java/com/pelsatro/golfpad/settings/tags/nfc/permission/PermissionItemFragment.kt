/*
 * Shows a settings row for this app's permission to draw over other apps, and opens the system
 * screen where it can be granted. updateData reads the current grant from the compatibility
 * checker into permissionGranted. Every changing field of the row model is mapped from that one
 * LiveData, so the state, flag and status text always change together. Clicks arrive through the
 * model's action event, which prepares the activity and then launches the permission intent.
 */
package com.pelsatro.golfpad.settings.tags.nfc.permission

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.pelsatro.golfpad.R
import settingsitem.SettingsItemFragment
import nfcsetup.NfcState
import nfcsetup.PowerButtonModel

class PermissionItemFragment : SettingsItemFragment() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Holds no value until updateData first runs, so the mapped LiveData below emit nothing before
     * then.
     */
    private val permissionGranted = MutableLiveData<Boolean>()

    /**
     * Lazy so that getString only runs once the fragment has a context, at the first getModel call
     * or when the click observer is set up.
     */
    private val itemModel: PowerButtonModel by lazy {
        PowerButtonModel(
            permissionGranted.map {
                if (it) NfcState.OK else NfcState.WARNING
            },
            MutableLiveData(getString(R.string.edit_settings)),
            MutableLiveData(false),
            permissionGranted.map {
                // Inverse of the grant: true while the permission is missing, false once it is
                // granted.
                !it
            },
            permissionGranted.map { granted ->
                if (granted) {
                    getString(R.string.enabled)
                } else {
                    getString(R.string.disabled)
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each click opens the system screen for the overlay permission of this app
        itemModel.actionEvent.observe(viewLifecycleOwner) { _ ->
            getNfcCompatibilityChecker().run {
                val activity = requireActivity()
                // Runs on the same activity, before the intent is launched.
                prepareForSettings(activity)
                launchIntent(
                        activity,
                        Intent(
                                Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + activity.packageName)
                        ),
                        false
                )
            }
        }
    }

    override fun getModel() = itemModel

    override fun updateData() {
        // Re-reads the permission on every call; setting value must happen on the main thread.
        permissionGranted.value = getNfcCompatibilityChecker().hasOverlayPermission()
    }
}
