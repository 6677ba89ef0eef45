package com.pelsatro.golfpad.share

import android.view.View
import com.pelsatro.golfpad.launcher.MainActivity

/**
 * The save-and-share screen's side of SharingHelper.saveAndShareRound: the step texts and progress
 * on the screen, its cancel button while a cancel is offered, the done button once the round is
 * saved (progress 100), and leaving the screen for the main menu when the helper leaves the round.
 */
class SaveProgressListener(private val activity: SaveAndShareActivity) : SharingHelper.RoundSavingDelegate {
    override fun updateStatus(text: String, cancelText: String, progress: Int) {
        activity.binding.statusText.text = text
        activity.binding.detailText.text = cancelText
        activity.binding.progressBar.progress = progress
        if (progress >= 100) {
            activity.binding.doneButton.visibility = View.VISIBLE
            activity.binding.shareButton.visibility = View.VISIBLE
        }
    }

    override fun finishRoundAndLeave() {
        // Back to the main menu as a saved round leaves: the menu on top again, the screens above it closed.
        activity.activityStarter(MainActivity::class.java).setup(true).start()
        activity.finish()
    }

    override fun setupCancelButton(cancel: Runnable?) {
        activity.binding.cancelButton.visibility = if (cancel == null) View.GONE else View.VISIBLE
        activity.binding.cancelButton.setOnClickListener(cancel?.let { View.OnClickListener { _ -> it.run() } })
    }
}
