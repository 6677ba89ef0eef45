package com.pelsatro.golfpad.score.quickscore

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.common.eventbus.Subscribe
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.gameround.RoundEventSource
import com.pelsatro.golfpad.gameround.RoundService

/**
 * State of the Quickscore screen: one page per hole of the round's hole range, the page shown
 * (kept equal to the round's current hole), the players to score and the round's shot signals.
 */
class QuickScoreViewModel(application: Application) : BaseViewModel(application) {

    /** The round being scored. */
    val service: RoundService by lazy { roundManager.currentRoundService }

    /** The page shown; it starts on the page of the round's current hole. */
    private val pageIndex by lazy { MutableLiveData(getPageForHoleIndex(service.currentHoleIndex)) }

    val currentPageIndex: LiveData<Int> get() = pageIndex

    val currentPageIndexValue: Int
        get() = pageIndex.value!!

    /** One item per player of the round, in the round's player order. */
    val scorableItems = MutableLiveData<List<ScorableItem>>()

    /** The latest shot signal of the round. */
    val shotSignal = MutableLiveData<RoundService.ShotSignal>()

    init {
        bindToSignals()
    }

    fun getHoleIndexForPage(page: Int): Int = service.holeRange.startIndex + page

    private fun getPageForHoleIndex(holeIndex: Int): Int =
        (holeIndex - service.holeRange.startIndex).coerceIn(0, maxOf(0, service.holeRange.length - 1))

    /** Shows the given page and makes its hole the round's current hole. */
    fun setCurrentPageIndex(page: Int) {
        if (pageIndex.value != page) {
            pageIndex.value = page
        }
        val holeIndex = getHoleIndexForPage(page)
        if (service.currentHoleIndex != holeIndex) {
            service.setCurrentHoleIndex(holeIndex, RoundEventSource.APP_QUICK_SCORE)
        }
    }

    fun updateScorableItems() {
        val items = ArrayList<ScorableItem>()
        service.roundContainer.forEachPlayer { items.add(ScorableItem(it)) }
        scorableItems.value = items
    }

    private var finished = false

    /** The screen is closing: the round's signals are no longer handed on. */
    fun onFinish() {
        finished = true
    }

    @Subscribe
    private fun onShotSignal(signal: RoundService.ShotSignal) {
        if (finished) return
        shotSignal.value = signal
    }

    @Subscribe
    private fun onHoleSignal(signal: RoundService.HoleSignal) {
        if (finished) return
        val page = getPageForHoleIndex(signal.curIndex)
        if (pageIndex.value != page) {
            pageIndex.value = page
        }
    }
}
