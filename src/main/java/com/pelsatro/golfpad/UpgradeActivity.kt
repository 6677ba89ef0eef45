/*
 * Shows the premium upgrade carousel with navigation and purchase buttons. onCreate wires the
 * slide pager, dot indicator, click listeners and the UpgradeViewModel into the binding. Each
 * onResume refreshes the premium and pending-purchase flags, then branches: premium users go to
 * the congratulations screen, a pending purchase only renders, and otherwise trial info is
 * refreshed. A license activation callback also leads to congratulations.
 */
package com.pelsatro.golfpad

import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.contacts.license.LicenseChecker
import com.pelsatro.golfpad.setup.Log
import com.pelsatro.golfpad.upgrade.CongratulationsActivity
import com.pelsatro.golfpad.upgrade.UpgradeViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import dots.PagerIndicatorBinder
import base.BaseActivity
import screenlisteners.FeelingListener
import screenlisteners.NavigationClickListener
import layoutbindings.ActivityUpgradeBinding
import upgrade.SlidesAdapter

class UpgradeActivity : BaseActivity(), LicenseChecker.Listener {
    companion object {
        const val DEFAULT_INT =0
    }

    /**
     * Calling getBinding first in onCreate inflates the layout and sets it as the content view.
     */
    private val bindingDelegate : Lazy<ActivityUpgradeBinding> = lazy {
        DataBindingUtil.setContentView(this, R.layout.activity_upgrade) as ActivityUpgradeBinding
    }

    private val upgradeViewModel by viewModels<UpgradeViewModel>()

    /**
     * Navigate to congrats screen then finish this activity.
     */
    fun showCongratulations() {
        // Once finish has been called, a second call, for example onResume followed by
        // onLicenseActivated, skips starting the screen again but still finishes.
        if(!isFinishing) {
            val intent = Intent(getContext(), CongratulationsActivity::class.java)
            startActivity(intent)
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Log.d("UpgradeActivity", "onActivityResult($requestCode,$resultCode,$data")
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val slidesAdapter = SlidesAdapter(layoutInflater)

        // The adapter's slide order is recorded as an analytics user property.
        FirebaseAnalytics.getInstance(this).setUserProperty("android_slides_order", slidesAdapter.slidesOrder)

        getBinding().run {
            //carousel
            upgradeViewPager.adapter = slidesAdapter
            // Keeps two pages on each side of the current slide alive instead of rebuilding them.
            upgradeViewPager.offscreenPageLimit = 2
            PagerIndicatorBinder().attach(dotsIndicator, upgradeViewPager)

            // A lifecycle owner lets LiveData-backed bindings from the view model update the
            // views.
            setLifecycleOwner(this@UpgradeActivity)
            navigationButton.setOnClickListener(NavigationClickListener(this@UpgradeActivity))
            purchaseButton.setOnClickListener(FeelingListener(this@UpgradeActivity))
            setViewModel(upgradeViewModel)
        }
    }

    override fun onResume() {
        super.onResume()
        getBinding().apply {
            // Re-enabled on every resume so the purchase button works again after returning to
            // this screen.
            purchaseButton.isClickable = true
            setHasPremium(hasPremiumFeatures())
            setPurchasePending(getUpgradeManager().purchasePending)
        }

        when {
            // Premium is checked before pending, so a pending flag is ignored once premium
            // features are present.
            hasPremiumFeatures() -> {
                Log.d("UpgradeActivity", "Rendering upgrade congrats UI")
                showCongratulations()
            }
            getUpgradeManager().purchasePending-> {
                Log.d("UpgradeActivity", "Rendering purchase pending UI")
            }
            else -> {
                Log.d("UpgradeActivity", "Rendering purchase UI")
                // Trial info is refreshed only when neither premium nor a pending purchase
                // applies.
                upgradeViewModel.updateTrialInfo()
            }
        }
    }

    override fun onProfileId(profileId: String) {
    }

    fun getBinding(): ActivityUpgradeBinding = bindingDelegate.value

    override fun onLicenseActivated() {
        showCongratulations()
    }

    /**
     * Back simply finishes, without the default dispatcher handling.
     */
    override fun onBackPressed() {
        finish()
    }
}
