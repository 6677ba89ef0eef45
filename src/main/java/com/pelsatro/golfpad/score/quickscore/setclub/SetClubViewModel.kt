package com.pelsatro.golfpad.score.quickscore.setclub

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.b0_2
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.proto.Stroke
import eventbus.Subscribe
import fairway.FairwayModel
import holes.Hole
import livedata.LiveDataTransforms
import rounds.CurrentRoundService
import rounds.LiveRoundService
import shots.StrokeFilters
import utils.ObservableValue

class SetClubViewModel(application: Application) :
    BaseViewModel(application) {

    private val service: CurrentRoundService by lazy { roundManager.currentRoundService }

    val fairwayModel: FairwayModel by lazy {
        contextHelper.simple(FairwayModel::class.java)
    }

    val data = b0_2<Pair<Hole, Int>>()

    fun getDistance(): String? = data.value?.let { (hole, index) ->
        val distance = hole.distance(
            index,
            units
        )
        // Distance is hidden only when the preference is set and the service is a live round.
        val showDistance =
            !prefs.hideDistanceInLiveRound() || service !is LiveRoundService
        if (showDistance) distance else null
    }

    val shotIndex: LiveData<Int> = LiveDataTransforms.map(this.data, ShotNumberMapper.instance)

    private val canChangeHole = b0_2<Pair<Boolean, Boolean>>()

    val canGoNext: LiveData<Boolean> = LiveDataTransforms.map(canChangeHole, NextEnabledMapper.instance)

    val canGoPrev: LiveData<Boolean> = LiveDataTransforms.map(canChangeHole, PrevEnabledMapper.instance)
    val fairwayControlVisible: LiveData<Boolean> by lazy {
        LiveDataTransforms.transform(this.data, FairwayVisibilityMapper(this))
    }

    fun nextShot() {
        if (canGoNext.value == true) changeShotBy(1)
    }

    fun previousShot() {
        if (canGoPrev.value == true) changeShotBy(-1)
    }

    /**
     * The number default reads data.value!!, so calling init without number before a first
     * successful init throws.
     */
    fun init(
        number: Int = data.value!!.first.number,
        startIndex: Int,
        backwards: Boolean = false
    ): Boolean {
        val hole = service.getHole(number)
        val strokes = hole.strokes
        // On false, stroke, data and the prev/next flags keep their earlier values.
        if (strokes.size <= 0) return false

        val hasNonPenalty = strokes.any(StrokeFilters.nonPenalty)
        if (!hasNonPenalty) return false

        // mod keeps the index in range even for negative or too-large starts. For example,
        // startIndex -1 with 4 strokes gives 3, and 5 gives 1.
        var index = startIndex.mod(strokes.size)
        val direction = if (backwards) -1 else 1
        // This loop always ends because the check above guarantees at least one non-penalty
        // stroke. Without that check, an all-penalty hole would spin forever.
        while (strokes[index].type == Stroke.StrokeType.PENALTY) {
            index = (index + direction).mod(strokes.size)
        }

        // Prev/next are enabled only if a non-penalty stroke exists on that side of the chosen
        // index. Penalty strokes are never selectable.
        val prevHasNonPenalty = strokes.subList(0, index).any(StrokeFilters.nonPenalty)
        val nextHasNonPenalty = strokes.subList(index + 1, strokes.size).any(StrokeFilters.nonPenalty)
        canChangeHole.k(prevHasNonPenalty to nextHasNonPenalty)

        stroke = strokes[index]
        fairwayModel.currentHole.k(hole)
        data.k(hole to index)
        return true
    }

    //True if the view is hidden by the user
    val doNotShowPrompt = ObservableValue(!prefs.getBoolean("show_club_selection_dialog", true))

    init {
        bindToSignals()

        // The preference stores the inverse of doNotShowPrompt.
        doNotShowPrompt.observe {
            prefs.setBoolean(
                "show_club_selection_dialog",
                !it
            )
        }
    }

    private class ShotNumberMapper : (Pair<Hole, Int>) -> Int {
        override fun invoke(data: Pair<Hole, Int>): Int {
            return data.second
        }

        companion object {
            val instance = ShotNumberMapper()
        }
    }

    private class PrevEnabledMapper : (Pair<Boolean, Boolean>) -> Boolean {
        override fun invoke(canChange: Pair<Boolean, Boolean>): Boolean {
            return canChange.first
        }

        companion object {
            val instance = PrevEnabledMapper()
        }
    }

    private class NextEnabledMapper : (Pair<Boolean, Boolean>) -> Boolean {
        override fun invoke(canChange: Pair<Boolean, Boolean>): Boolean {
            return canChange.second
        }

        companion object {
            val instance = NextEnabledMapper()
        }
    }

    lateinit var stroke: Stroke

    private fun changeShotBy(delta: Int) {
        // backwards makes penalty skipping move in the same direction as the step.
        init(startIndex = shotIndex.value!! + delta, backwards = delta < 0)
    }

    @Subscribe
    private fun onShotSignal(signal: CurrentRoundService.ShotSignal) {
        val (hole, index) = data.value ?: return
        if (signal.hole?.number != hole.number) return
        init(startIndex = index)
    }


}
