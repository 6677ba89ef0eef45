/*
 * Keeps hazard diagram states as state flows and refreshes them on hole and GPS signals. One flow
 * follows the current hole by mapping currentHoleIndex, while getHazardsDiagramState caches a
 * MutableStateFlow per hole index that updateDiagramItems overwrites for the current hole.
 */
package com.pelsatro.golfpad.wear.hazards

import android.app.Application
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.gameround.RoundService
import com.pelsatro.golfpad.map.HazardsDiagramConfiguration
import com.pelsatro.golfpad.map.HazardsDiagramState
import com.pelsatro.golfpad.proto.GpsEvent
import com.pelsatro.golfpad.wear.utils.corutines.ValueFlow
import com.pelsatro.golfpad.wear.utils.corutines.asValueFlow
import com.pelsatro.golfpad.wear.utils.corutines.mapValue
import com.google.common.eventbus.Subscribe
import kotlinx.coroutines.flow.MutableStateFlow

class HazardsDiagramViewModel(
    application: Application
) : BaseViewModel(application) {

    /**
     * Read from integer resources on first use.
     */
    private val hazardsDiagramConfiguration: HazardsDiagramConfiguration by lazy {
        getHazardsDiagramConfiguration(resources::getInteger)
    }

    private val hazardsDiagramStateMap: MutableMap<Int, MutableStateFlow<HazardsDiagramState>> by lazy {
        mutableMapOf()
    }

    /**
     * StateFlow skips equal values, so setting the same hole index again emits nothing.
     */
    private val currentHoleIndex: MutableStateFlow<Int> by lazy {
        MutableStateFlow(currentRoundService.currentHoleIndex)
    }

    val hazardsDiagramState: ValueFlow<HazardsDiagramState> by lazy {
        currentHoleIndex.mapValue {
            getHazardsDiagramStateValue(currentHoleIndex = it)
        }
    }

    val noHazards: ValueFlow<Boolean> by lazy {
        hazardsDiagramState.mapValue { it.areEmpty() }
    }

    init {
        bindToSignals()
    }

    val shouldShowDiagram: Boolean
        get() = roundManager.hasCurrentRound() && !currentRoundService.isPlayingUncharted

    fun getHazardsDiagramState(holeIndex: Int): ValueFlow<HazardsDiagramState> {
        // State is computed only on a hole's first request; later calls return the same cached
        // flow.
        val flow = hazardsDiagramStateMap.computeIfAbsent(holeIndex) {
            MutableStateFlow(getHazardsDiagramStateValue(it))
        }

        return flow.asValueFlow()
    }

    fun getNoHazards(holeIndex: Int): ValueFlow<Boolean> {
        val diagramStateFlow = getHazardsDiagramState(holeIndex)
        return diagramStateFlow.mapValue { it.areEmpty() }
    }

    @Subscribe
    private fun onHoleSignal(signal: RoundService.HoleSignal) {
        // Runs before the index changes but reads the round service's index itself, so the new
        // hole's cached flow is refreshed first.
        updateDiagramItems()
        currentHoleIndex.value = currentRoundService.currentHoleIndex
    }

    @Subscribe
    private fun onLiveServiceGpsEvent(signal: GpsEvent) {
        // A null liveRS is not equal to false, so updates happen only when the user is known to be
        // on the course.
        if (liveRS?.isUserAwayFromCourse == false) {
            updateDiagramItems()
        }
    }

    private fun updateDiagramItems() {
        // Without a current round the cached flows are left unchanged.
        if (!roundManager.hasCurrentRound()) return
        val holeIndex = currentRoundService.currentHoleIndex
        val flow = hazardsDiagramStateMap[holeIndex]
        if (flow != null) {
            flow.value = getHazardsDiagramStateValue(holeIndex)
        } else {
            // Creates and caches the flow for this hole
            getHazardsDiagramState(holeIndex)
        }
    }

    fun getHazardsDiagramStateValue(
        currentHoleIndex: Int
    ): HazardsDiagramState {
        return hazardsDiagramItemsProvider
            .setup(currentHoleIndex)
            .getHazardsDiagramState(hazardsDiagramConfiguration)
    }

    private fun HazardsDiagramState.areEmpty(): Boolean {
        // Zero columns also counts as empty, since all is true for an empty list.
        return columns.all { it.isEmpty() }
    }

}
