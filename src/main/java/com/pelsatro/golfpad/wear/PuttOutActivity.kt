/*
 * Lets the player enter a hole's final shots, putts and penalties on the watch and record them.
 * onCreate seeds three counters in the data binding from gameHelper's current hole. It wires each
 * plus/minus pair through changeValue and canChange, and refreshes the total on the save button
 * after every tap. The binding is the only store of the working values until save passes them to
 * gameHelper.puttOut and closes the screen.
 */
package com.pelsatro.golfpad.wear

import android.os.Bundle
import android.view.HapticFeedbackConstants
import androidx.databinding.DataBindingUtil
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseActivity
import com.pelsatro.golfpad.databinding.ActivityPuttOutBinding
import com.pelsatro.golfpad.setup.Log

class PuttOutActivity : BaseActivity() {
    companion object {
        // Logger info
        private const val LOG_TAG = "PuttOutActivity"
    }

    // Binding
    private var mBinding: ActivityPuttOutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_putt_out)

        val hole = gameHelper.holeCursor
        // An unplayed hole (no shots yet) starts at par minus two. For example, par 4 gives 2
        // shots, which with the default 2 putts totals par.
        mBinding?.shots = if (hole.shots > 0) hole.shots else hole.par - 2
        mBinding?.setOnShotButtonsClickListener { view ->
            Log.d(LOG_TAG, "setOnShotButtonsClickListener()")
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            // All three groups use the same plus/minus ids, so the listener that fires decides
            // which counter changes.
            when (view?.id) {
                R.id.plusButton -> {
                    mBinding?.shots = changeValue(mBinding?.shots!!, 1)
                }
                R.id.minusButton -> {
                    mBinding?.shots = changeValue(mBinding?.shots!!, -1)
                }
            }
            updateTotal()
        }

        mBinding?.putts = if (hole.shots > 0) hole.putts else 2
        mBinding?.setOnPuttButtonsClickListener { view ->
            Log.d(LOG_TAG, "setOnPenaltyButtonsClickListener()")
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            when (view?.id) {
                R.id.plusButton -> {
                    mBinding?.putts = changeValue(mBinding?.putts!!, 1)
                }
                R.id.minusButton -> {
                    mBinding?.putts = changeValue(mBinding?.putts!!, -1)
                }
            }
            updateTotal()
        }

        mBinding?.penalties = hole.penalties
        mBinding?.setOnPenaltyButtonsClickListener { view ->
            Log.d(LOG_TAG, "setOnPenaltyButtonsClickListener()")
            view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            when (view?.id) {
                R.id.plusButton -> {
                    mBinding?.penalties = changeValue(mBinding?.penalties!!, 1)
                }
                R.id.minusButton -> {
                    mBinding?.penalties = changeValue(mBinding?.penalties!!, -1)
                }
            }
            updateTotal()
        }

        mBinding?.saveButton?.setOnClickListener {
            // Values are saved exactly as shown, and nothing is written to the hole before this
            // tap.
            gameHelper.puttOut(mBinding?.shots!!, mBinding?.putts!!, mBinding?.penalties!!)
            finish()
        }

        // Runs once before any tap so the save button shows the starting total.
        updateTotal()

        mBinding?.mainPageScroll?.requestFocus()
    }

    private fun changeValue(value: Int, diff: Int): Int {
        return if (canChange(value, diff)) {
            value + diff
        } else {
            value
        }
    }

    /**
     * A step is refused when it would take the counter below 0, or when it increases anything
     * while the hole total is already 20 or more. For example, 12+5+3 = 20 blocks every plus
     * button but still allows minus.
     */
    private fun canChange(value: Int?, diff: Int?): Boolean {
        // Lowest value for a hole is 0
        if (value == 0 && diff!! < 0) {
            return false
        }

        // Highest value for a hole is 20
        if (mBinding?.shots!! + mBinding?.putts!! + mBinding?.penalties!! >= 20 && diff!! > 0) {
            return false
        }

        return true
    }

    private fun updateTotal() {
        mBinding?.total = mBinding?.shots!! + mBinding?.putts!! + mBinding?.penalties!!
        mBinding?.saveButton?.text = String.format(
            getString(R.string.save_total),
            mBinding?.total
        )
    }
}
