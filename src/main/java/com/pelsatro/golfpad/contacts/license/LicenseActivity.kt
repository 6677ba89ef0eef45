/*
 * Binds the license screen to a LicenseViewModel and keeps it refreshed. onCreate inflates the
 * layout, attaches the section button listeners, and switches which of two sections is visible
 * whenever isPremiumActive changes. onCreate, onResume, onRetry, onError and successful key
 * validation (when isLicenseActive() is true) all call refreshData, which asks the view model to
 * update. onPurchaseStarted sets a flag so that the next onResume closes the activity if the
 * license is active.
 */
package com.pelsatro.golfpad.contacts.license

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.setup.Log
import qrcode.ScanClickListener
import contactlisteners.SecondaryClickListener
import contactlisteners.ShowTagsClickListener
import base.BaseActivity
import screenlisteners.ActionListener
import layoutbindings.LicenseActivityBinding

class LicenseActivity : BaseActivity(), LicenseHandler.LicenseListener {

    companion object {}

    lateinit var binding: LicenseActivityBinding
    val licenseViewModel: LicenseViewModel by viewModels()
    private val enterCodeViewModel: EnterCodeViewModel by viewModels()
    /**
     * Only onPurchaseStarted sets this and nothing here clears it, so once set, every later resume
     * with an active license finishes the activity.
     */
    var returnedFromPurchase = false

    fun openInBrowser(uri: Uri) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, uri))
        } catch (e: ActivityNotFoundException) {
            // If no app can handle the view intent, a toast and a log entry replace the crash.
            Toast.makeText(this, R.string.cannot_open_browser, Toast.LENGTH_LONG).show()
            Log.warn("License", e.message)
        }
    }

    // Error occurred
    override fun onError(message: String?) {
        // The refresh runs even when message is null and no toast is shown.
        refreshData()
        message?.let { Toast.makeText(this, it, Toast.LENGTH_LONG).show() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_license)
        // Required for the binding to observe LiveData from licenseViewModel.
        binding.setLifecycleOwner(this)
        binding.license = licenseViewModel

        binding.licenseSection1.apply {
            buyOrLogInButton.setOnClickListener(ActionListener(this@LicenseActivity, 4))
            tutorialButton.setOnClickListener(SecondaryClickListener(this@LicenseActivity, 1))
        }
        binding.licenseSection2.apply {
            scanCodeButton.setOnClickListener(ScanClickListener(this@LicenseActivity, 2))
            enterCodeButton.setOnClickListener(ShowTagsClickListener(this@LicenseActivity, 2))
        }

        // Exactly one section shows: when active, section 1 is visible and section 2 is gone; when
        // inactive, the reverse.
        licenseViewModel.isPremiumActive.observe(this, { active ->
            (if (active) binding.licenseSection2 else binding.licenseSection1).root.visibility = View.GONE
            (if (!active) binding.licenseSection2 else binding.licenseSection1).root.visibility = View.VISIBLE
            })
        enterCodeViewModel.licenseKeyValidationSuccess.observe(this, { if (isLicenseActive()) refreshData() })

        refreshData()
    }

    override fun onResume() {
        super.onResume()
        if (returnedFromPurchase && isLicenseActive()) { // If returned from purchase, close activity if successful
            this.finish()
        } else
            refreshData()
    }

    override fun onPurchaseStarted() {
        // The flag is set before delegating to super, so the following onResume treats it as a
        // return from purchase.
        returnedFromPurchase = true
        super.onPurchaseStarted()
    }

    // Refresh license data
    fun refreshData() = licenseViewModel.updateData()

    override fun onRetry() = refreshData()
}
