/*
 * Shows the checklist item for NFC being enabled, handing its view model's model to the
 * SettingsItemFragment base through getModel and refreshing it through updateData. When the
 * model's actionEvent fires, it opens the system NFC settings screen through
 * nfcCompatibilityChecker.
 */
package com.pelsatro.golfpad.settings.tags.nfc.nfcenabled

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import settingsitem.SettingsItemFragment
import nfcsetup.PowerButtonModel

class NfcEnabledItemFragment : SettingsItemFragment() {

    companion object {
        const val initialFlag = 0
    }

    private val viewModel by viewModels<NfcEnabledViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Refreshed before observing, so the item shows current state when its view first appears.
        viewModel.updateData()

        // Tied to viewLifecycleOwner, so events stop once the view is destroyed, and each emitted
        // event opens settings again.
        viewModel.model.actionEvent.observe(viewLifecycleOwner, Observer {
            val checker = nfcCompatibilityChecker

            val activity = requireActivity()

            val intent = Intent("android.settings.NFC_SETTINGS")
            // The activity is attached before tryOpenNfcSettings is called with it.
            checker.attachActivity(activity)
            checker.tryOpenNfcSettings(activity, intent, false)

        })
    }

    override fun getModel(): PowerButtonModel {
        return viewModel.model
    }

    override fun updateData() {
        viewModel.updateData()
    }

}
