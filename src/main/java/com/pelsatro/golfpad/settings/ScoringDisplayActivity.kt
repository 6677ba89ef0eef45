/*
 * Scoring options screen that binds a ScoringOptions object to its layout. Each of the three
 * observable fields starts from a stored value and writes every later change back to storage
 * through a property-changed callback. The starting values are set before the callbacks are
 * attached, so loading them writes nothing back.
 */
package com.pelsatro.golfpad.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import base.BaseActivity2
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.setup.Log
import com.pelsatro.golfpad.scoring.ScoringHelper
import databinding.ActivityScoringOptionsBinding
import storage.PrefsEditor

class ScoringDisplayActivity : BaseActivity2(){
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivityScoringOptionsBinding = DataBindingUtil.setContentView(this, R.layout.activity_scoring_options)
        binding.setOptions(ScoringOptions())
    }

    /**
     * Declared as inner so it can reach the activity's prefs and props.
     */
    inner class ScoringOptions() {
        val showRoundTotal = ObservableField<Boolean>()
        val ballPickupAllowed= ObservableField<Boolean>()
        val ballPickupRule = ObservableField<ScoringHelper.BallPickUpRule>()

        init {
            // These sets run before any callback is attached, so the initial load never triggers a
            // save.
            showRoundTotal.set(prefs.showRoundTotal)
            ballPickupAllowed.set(props.getBoolean("ball_pickup_allowed"))
            ballPickupRule.set(props.ballPickUpRule)

            // Saves the round-total setting through the prefs editor; a null value is stored as
            // false.
            showRoundTotal.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, i1: Int) {
                    Log.d(
                        "ScoringOptionsActivity",
                        "ballPickupAllowed=" + showRoundTotal.get()
                    )
                    (prefs.saveArchiveMixinDelegate as PrefsEditor).putBoolean("SHOW_ROUND_TOTAL", showRoundTotal.get() ?: false)
                }
            })

            ballPickupAllowed .addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, i1: Int) {
                    Log.d(
                        "ScoringOptionsActivity",
                        "ballPickupAllowed=" + ballPickupAllowed.get()
                    )
                    // A null value is stored as false.
                    props.setBoolean("ball_pickup_allowed", ballPickupAllowed.get() ?:false)
                }
            })

            ballPickupRule.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
                override fun onPropertyChanged(sender: Observable, pid: Int) {
                    Log.d(
                        "ScoringOptionsActivity",
                        "mBallPickupConfig=" + ballPickupRule.get()?.name
                    )
                    // The rule is stored by its enum name, so renaming a constant changes the
                    // stored string. A null rule is saved as EXCLUDE_FROM_STATS.
                    props.setString("ball_pickup_rule", (ballPickupRule.get() ?: ScoringHelper.BallPickUpRule.EXCLUDE_FROM_STATS).name)
                }
            })
        }
    }
}
