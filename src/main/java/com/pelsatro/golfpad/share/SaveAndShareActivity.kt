package com.pelsatro.golfpad.share

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.proto.SharingConfig
import com.pelsatro.golfpad.setup.Log
import base.BaseActivity2
import common.ProtoBundles
import databinding.ActivitySaveAndShareBinding
import prefs.PrefsEditor
import rounds.RsopHelper
import util.Triplet
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import java.util.function.BiConsumer

class SaveAndShareActivity : BaseActivity2() {
    lateinit var binding: ActivitySaveAndShareBinding
    private val roundContainer by lazy {
        RsopHelper
            .findLiveRound(this)
            .orElse(null)
            ?.roundContainer
    }
    private val sharingConfig by lazy { ProtoBundles.getProto("sharing_config", intent.extras, SharingConfig.newBuilder()) }
    override fun onBackPressed() {
        // The done button starts invisible, so back presses are ignored until it is shown.
        if (binding.doneButton.visibility == View.VISIBLE) {
            onDoneClick(null)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_and_share)
        binding.doneButton.visibility = View.INVISIBLE

        // Without a live round there is nothing to save, so the screen closes at once.
        if (roundContainer != null) {
            val helper = sharingHelper
            val config = sharingConfig
            val callback = wrapCallback(SaveProgressListener(this))
            // Each entry pairs a delay in ms with the task that runs after it
            val tasks = ArrayList<Pair<Int, Runnable>>()
            val schedule = BiConsumer<Int, Runnable> { delay, task -> tasks.add(Pair(delay, task)) }
            // Delay in ms, progress percent and message shown while the round is saved
            val steps = if (helper.isPremium) {
                listOf(
                    Triplet(500, 30, "Saving scorecard......"),
                    Triplet(1000, 60, "Uploading to online backup...")
                )
            } else {
                listOf(
                    Triplet(500, 20, "Finalizing the round..."),
                    Triplet(1500, 40, "Saving scorecard..."),
                    Triplet(1500, 60, "Updating statistics..."),
                    Triplet(2000, 80, "Preparing for sharing...")
                )
            }
            steps.stream().forEach { step ->
                schedule.accept(step.first, Runnable { callback.onProgress(step.second, step.third) })
            }
            // Whichever of timeout or sync success runs first wins, and the other becomes a no-op.
            val finished = AtomicBoolean(false)
            val onFailed = Runnable { helper.reportFailure(callback) }
            val onTimeout = Runnable {
                if (finished.compareAndSet(false, true)) {
                    onFailed.run()
                }
            }
            val onSynced = Runnable {
                if (finished.compareAndSet(false, true)) {
                    // A successful sync must cancel the pending timeout, or the failure path would
                    // run later.
                    helper.cancelScheduled(onTimeout)
                }
            }
            val onSyncResult = { success: Boolean -> if (success) onSynced.run() else onFailed.run() }
            val saveRound = Runnable { helper.saveAndSync(config, callback, onSyncResult) }
            // Save runs 100 ms after the last progress step, and the timeout 15 s after that. For
            // the non-premium steps: 500, 2000, 3500, 5500, save at 5600, timeout at 20600.
            schedule.accept(100, saveRound)
            schedule.accept(15000, onTimeout)
            val livePrefs = helper.livePrefs as PrefsEditor
            // Set before any task is posted, so it is already true while the steps run.
            livePrefs.saveArchiveMixinDelegate.putBoolean("is_round_sync_in_progress", true)
            // Runs the tasks one after another, each delay counted from the end of the previous one
            tasks.stream().reduce(0, { elapsed: Int, task: Pair<Int, Runnable> ->
                val startAt = elapsed + task.first
                helper.postDelayed(task.second, startAt.toLong())
                startAt
            }, { first: Int, second: Int -> first + second })
        } else {
            finish()
        }
    }

    fun onDoneClick(view: View?) {
        Log.debug("SaveAndShareActivity", "onDoneClick()")
        runAction {
            finish()
        }
    }

    fun startActivityToShare(view: View?) {
        runAction {
            startActivity(Intent(this, ShareActivity::class.java))
        }
    }
}
