/*
 * Shows the upgrade congratulations screen through data binding, with the activity passed to the
 * layout. Each resume refreshes three binding flags: whether back can navigate, progress off, and
 * tag display from the SHOW_TAGS extra, which is false when absent.
 */
package com.pelsatro.golfpad.upgrade

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import base.BaseActivity2
import databinding.CongratulationsBinding

class CongratulationsActivity : BaseActivity2() {
    private lateinit var binding: CongratulationsBinding
    override fun onBackPressed() {
        // When this is the task root, back is ignored, so it cannot close the last screen.
        if (!canNavigateBack()) {
            return
        }
        super.onBackPressed()
    }

    /** Back leads somewhere only when a screen lies under this one in its task. */
    fun canNavigateBack(): Boolean = !isTaskRoot

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_congratulations)
        binding.setActivity(this)
    }

    override fun onResume() {
        super.onResume()
        binding.setCanNavigateBack(canNavigateBack())
        binding.setInProgress(false)
        binding.setShowTags(intent.getBooleanExtra("SHOW_TAGS", false))
    }
}
