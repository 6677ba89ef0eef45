/*
 * Saves and shares the live round. On creation it reads a SharingConfig proto from the intent
 * extras and hands it, with a progress listener, to sharingHelper, or finishes at once when no
 * round is live. The done button starts invisible, and both back and done leave through the
 * listener's finishRoundAndLeave.
 */
package com.pelsatro.golfpad.share

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.proto.SharingConfig
import com.pelsatro.golfpad.setup.Log
import base.BaseActivity2
import base.ProtoBundles
import databinding.ActivitySaveAndShareBinding

class SaveAndShareActivity : BaseActivity2() {
    lateinit var binding: ActivitySaveAndShareBinding
    /**
     * Resolved once, on first use in onCreate. It stays null if no round is live then, so
     * startActivityToShare does nothing.
     */
    private val roundContainer by lazy {
        if (roundManager.hasLiveRound()) roundManager.liveRoundService.roundContainer else null
    }
    private val sharingConfig by lazy { ProtoBundles.getProto("sharing_config", intent.extras, SharingConfig.newBuilder()) as SharingConfig }
    override fun onBackPressed() {
        // Back does nothing until the done button is shown; after that it acts like tapping done.
        if (binding.doneButton.visibility == View.VISIBLE) {
            onDoneClick(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_and_share)
        binding.doneButton.visibility = View.INVISIBLE

        if (roundContainer != null) {
            // The helper shows the steps, saves and syncs the round, then e-mails it to the recipients.
            sharingHelper.saveAndShareRound(sharingConfig, SaveProgressListener(this))
        } else {
            finish()
        }
    }

    fun onDoneClick(view: View?) {
        Log.debug("SaveAndShareActivity", "onDoneClick()")
        SaveProgressListener(this).finishRoundAndLeave()
    }

    fun startActivityToShare(view: View?) {
        roundContainer?.let { sharingHelper.shareRound(it) }
    }
}
