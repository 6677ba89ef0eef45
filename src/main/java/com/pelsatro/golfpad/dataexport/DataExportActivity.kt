/*
 * Shows the data-export screen and sends an export to an email address the user enters. The
 * content view is inflated through data binding the first time the binding is read, so the
 * getBinding call in onCreate is what sets the layout. Each onResume reads the license and
 * export-allowed state again and sets the radio choices, visibility and enabled flags to match.
 * Start requests must pass email validation before exportData runs, and the screen closes only
 * when its callback reports true.
 */
package com.pelsatro.golfpad.dataexport

import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil

import base.BaseActivity

import bindings.ActivityDataExportBinding

import com.pelsatro.golfpad.R

import java.text.SimpleDateFormat

import com.pelsatro.golfpad.resources.Res

class DataExportActivity : BaseActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Lazy, so setContentView runs once, on first read, which must come after super.onCreate.
     */
    private val binding = lazy {
        DataBindingUtil.setContentView<ActivityDataExportBinding>(this, R.layout.activity_data_export)
    }

    fun getBinding() = binding.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getBinding().executePendingBindings()
    }

    override fun onResume() {
        super.onResume()
        val binding = binding.value
        binding.premiumRequired.visibility = if (hasLicense()) View.GONE else View.VISIBLE

        if (hasLicense()) {
            binding.fullExport.isChecked = true
        } else {
            binding.roundsOnly.isChecked = true
            // Without a license, tapping the full option puts the choice back to rounds only and
            // opens the upgrade flow.
            binding.fullExport.setOnClickListener {
                binding.roundsOnly.isChecked = true
                onGetPremiumClick(it)
            }
        }
        val dataExportController = dataExportController
        binding.emailAndButtonHolder.visibility = if (dataExportController.isExportAllowed) View.VISIBLE else View.GONE
        binding.exportDisabled.visibility = if (!dataExportController.isExportAllowed) View.VISIBLE else View.GONE
        binding.roundsOnly.isEnabled = dataExportController.isExportAllowed
        binding.fullExport.isEnabled = dataExportController.isExportAllowed
        if (dataExportController.isExportAllowed) {
            binding.email.setText(dataExportController.selfContact.email)
        } else {
            // Export is unavailable: tell the user when the last export was made.
            val dateTime = dataExportController.prefs.getLong("last_data_export_time", 0L)
            // If no time is stored, 0L is formatted, which is the epoch start in local time; hh
            // with a gives a 12-hour clock, so 14:05 shows as 02:05 PM.
            val lastExportTime = SimpleDateFormat("yyyy/MM/dd 'at' hh:mm a").format(dateTime)
            binding.lastExportMessage.text =
                    dataExportController.res.getString(Res.string.data_export_processing, lastExportTime)
        }
        binding.startExport.setOnClickListener { onStartExportClick(it) }
        // Both this call and the listener above it are given the same start-export action.
        updateButtonState(binding.startExport, 1, buttonStyle) { onStartExportClick(binding.startExport) }
    }

    fun onStartExportClick(view: View) {
        binding.value.apply {
            // An invalid address sets the field error and focus, and no export is started.
            if (!platformHelper.isValidEmail(email.text.toString())) {
                email.error = "Please enter valid email"
                email.requestFocus()
            } else {
                // Only a true result closes the screen; on false the user stays on the form.
                dataExportController.exportData(email.text.toString(), roundsOnly.isChecked) { if (it) finish() }
            }
        }
    }

    fun onGetPremiumClick(view: View) {
        showUpgrade()
    }
}
