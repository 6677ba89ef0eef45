/*
 * Shows the current round's scorecard full screen, with pinch zoom, a statistics menu and optional
 * strokes-gained and browser entries. refreshScorecard picks a renderer, attaches it to the zoom
 * controller and a layout listener, sets the round (built from standings for event rounds) and
 * renders into a fresh view. clearScorecardViews undoes that attachment and runs before each
 * rebuild. Refresh happens on resume, on each ShotSignal and when the renderer mode flips;
 * roundService is assigned only when onCreate finds a current round, otherwise the activity
 * finishes at once.
 */
package com.pelsatro.golfpad.score

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.databinding.DataBindingUtil
import bindings.ActivityExtendedScorecardBinding
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.model.round.RoundContainer
import com.pelsatro.golfpad.proto.Round
import com.pelsatro.golfpad.round.StrokesGainedDetailActivity
import com.pelsatro.golfpad.scorecard.ClassicScorecardRenderer
import com.pelsatro.golfpad.scorecard.ModernScorecardRenderer
import com.pelsatro.golfpad.scorecard.StrokesGainedScorecardRenderer
import com.pelsatro.golfpad.setup.Constants
import com.pelsatro.golfpad.setup.Log
import base.BaseActivity2
import eventdata.EventFormat
import listeners.ScorecardLayoutListener
import render.ScorecardRenderer
import com.pelsatro.golfpad.gameround.RoundService as CurrentRoundService
import com.google.common.eventbus.Subscribe
import zoom.ScorecardZoomController

class ExtendedScorecardActivity : BaseActivity2() {
    private lateinit var roundService: CurrentRoundService
    private var scorecardController: ScorecardZoomController? = null
    /**
     * When true, refreshScorecard uses StrokesGainedScorecardRenderer instead of the classic or
     * modern one; flipped by menu item 4.
     */
    private var strokesGainedEnabled = false
    /**
     * Kept so clearScorecardViews can detach the listener added by the previous refresh.
     */
    private var scorecardLayoutListener: ScorecardLayoutListener? = null

    private val binding by lazy {
        DataBindingUtil.setContentView<ActivityExtendedScorecardBinding>(
            this, R.layout.activity_extended_scorecard
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (roundManager.hasCurrentRound().not()) {
            Log.d("ExtendedScoreCard", "onCreate() no current round found, finishing()")
            finish()
            return
        }
        roundService = roundManager.currentRoundService
        binding.setIsLoading(false)
        // One controller per activity, attached to the scorecard container; its renderer is set
        // and cleared with each refresh.
        scorecardController = contextHelper.singlePerActivity(ScorecardZoomController::class.java).apply {
            attach(binding.scorecardContainer)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.statistics).apply {
            setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            setIcon(R.drawable.ic_statistics)
        }
        // Strokes gained is offered only for rounds that are not team rounds, and the browser
        // entry only when the round has a group id.
        if (roundService.isTeamRound().not()) {
            menu.add(Menu.NONE, 2, Menu.NONE, R.string.strokes_gained).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                setIcon(R.drawable.ic_strokes_gained)
            }
        }
        if (roundService.groupId.isNotEmpty()) {
            menu.add(Menu.NONE, 3, Menu.NONE, R.string.open_in_browser).apply {
                setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
                setIcon(R.drawable.ic_web_white)
            }
        }
        // the value is read but not used
        Constants.buildType
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            1 -> shell.openStatistics(intent.extras)
            2 -> startActivity(Intent(this, StrokesGainedDetailActivity::class.java))
            3 -> {
                val url = roundService.groupId
                // For group id g the page opened is baseUrl()/event/g.
                openUrl("${Constants.baseUrl()}/event/$url")
            }
            4 -> {
                strokesGainedEnabled = strokesGainedEnabled.not()
                // Both renderer instances are removed from the context before refreshScorecard
                // asks for one again in the new mode.
                createScorecardHelper().removeFromContext()
                StrokesGainedScorecardRenderer.getInstance(contextHelper).removeFromContext()
                refreshScorecard()
            }
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        supportActionBar?.title = roundService.getTitle().toString()
        refreshScorecard()
    }

    override fun onPause() {
        super.onPause()
        // The hint is hidden and the scorecard views and listener are torn down while paused;
        // onResume rebuilds them.
        binding.scorecardContainer.hint.setVisibility(View.GONE)
        clearScorecardViews()
    }

    @Subscribe
    private fun onShotSignal(shotSignal: CurrentRoundService.ShotSignal) {
        // On each ShotSignal the classic or modern renderer is removed from the context and the
        // scorecard is drawn again.
        createScorecardHelper().removeFromContext()
        refreshScorecard()
    }

    override fun dismissProgress(): Boolean {
        Log.d("ExtendedScoreCard", "dismissing progress from ExtendedScorecard")
        // Hint visibility follows the saved preference; tapping the hint calls the base
        // dismissProgress again.
        binding.scorecardContainer.hint.setVisibility(if (prefs.isScorecardHintHidden()) View.GONE else View.VISIBLE)
        binding.scorecardContainer.hint.setOnClickListener {
            super.dismissProgress()
        }
        return super.dismissProgress()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The flag is true only in portrait when isTablet() is false, and the header is shown just
        // then.
        val orientationChanged = newConfig.orientation == Configuration.ORIENTATION_PORTRAIT && isTablet().not()
        binding.header.root.setVisibility(if (orientationChanged) View.VISIBLE else View.GONE)
    }

    override fun onBackPressed() {
        // The caller receives RESULT_OK whenever the user backs out.
        setResult(Activity.RESULT_OK)
        super.onBackPressed()
    }

    private fun refreshScorecard() {
        // The index comes from the player_index extra, defaulting to -1 when extras exist; with no
        // extras it is -100 if the round has players, else -1.
        val index = intent.extras?.getInt("player_index", -1) ?: if (roundService.getPlayerCount() > 0) {
            -100
        } else -1
        val standings = intent.extras?.getSerializable("standings") as? List<*>
        // Clearing first keeps each refresh from leaving an earlier layout listener on
        // tableContainer or an old view in the frame.
        clearScorecardViews()
        val scorecardView = uiHelper.createScorecardView(binding.scorecardContainer.scorecardFrame)
        val scorecardHelper: ScorecardRenderer = if (strokesGainedEnabled) {
            StrokesGainedScorecardRenderer.getInstance(contextHelper)
        } else {
            val helper = createScorecardHelper()
            // Only the classic or modern renderer gets a layout listener and the zoom controller;
            // in strokes-gained mode the controller's renderer stays null from
            // clearScorecardViews.
            ScorecardLayoutListener(helper).also {
                scorecardLayoutListener = it
                helper.cameFromRoundSummary = intent.extras?.getBoolean("came_from_round_summary", false) == true
                binding.scorecardContainer.tableContainer.addOnLayoutChangeListener(it)
                scorecardController?.apply {
                    renderer = helper
                    update()
                }
            }
            helper
        }
        val scorecard = scorecardHelper.forPlayer(index)
        // Regular rounds render the service's round container; event rounds combine the owner's
        // round with one that EventFormat builds from the standings extra.
        if (roundService.isEventRound().not()) {
            scorecard.round = roundService.roundContainer
        } else {
            val changes = EventFormat.buildRound(
                Round.newBuilder(),
                roundService,
                standings
            )

            scorecard.round = RoundContainer.Regular(
                listOf(
                    roundService.ownerRound,
                    changes!!
                )
            )
        }
        scorecard.render(scorecardView)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // The touch reaches the views first; when the zoom controller has a scale detector, its
        // result replaces the one from super.
        val toDispatch = super.dispatchTouchEvent(ev)
        val detector: ScaleGestureDetector? = scorecardController?.scaleDetector?.value
        return detector?.onTouchEvent(ev) ?: toDispatch
    }

    private fun clearScorecardViews() {
        scorecardLayoutListener?.apply(binding.scorecardContainer.tableContainer::removeOnLayoutChangeListener)
        scorecardController?.apply {
            renderer = null
        }
        binding.scorecardContainer.scorecardFrame.removeAllViews()
    }

    private fun createScorecardHelper(): ClassicScorecardRenderer {
        // Above API 23 (Marshmallow) the modern renderer is used, otherwise the classic one.
        return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            ModernScorecardRenderer.getInstance(contextHelper)
        } else {
            ClassicScorecardRenderer.getInstance(contextHelper)
        }
    }
}
