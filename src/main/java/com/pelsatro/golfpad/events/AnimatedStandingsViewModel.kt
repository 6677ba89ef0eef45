/*
 * Supplies the standings list for a small event standings view, with pulsing placeholder rows
 * while no standings are loaded. One ValueAnimator moves between two colors and writes each frame
 * into animatedColorObservable, which all placeholder rows share. setStandings trims the incoming
 * list and stores it in standingItems. The mapped animatedStandingItems LiveData stops the pulse
 * every time it maps and starts it again only when the value is null. onCleared cancels the
 * animator so it stops writing frames once the ViewModel is gone.
 */
package com.pelsatro.golfpad.events

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Application
import android.graphics.Color

import androidx.core.content.ContextCompat
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map

import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.events.dto.EventScoringState

class AnimatedStandingsViewModel(application: Application) : BaseViewModel(application) {
    private val maxStandings = 5

    val animatedColorObservable = ObservableInt()

    private val color = ContextCompat.getColor(context, R.color.gray_bg)

    /**
     * REVERSE with INFINITE runs gray to highlight and back every 1600 ms until it is cancelled.
     */
    private val colorAnimator =
            ValueAnimator.ofObject(ArgbEvaluator(), color, ContextCompat.getColor(context, R.color.mini_standings_animation_color))
            .apply {
                repeatMode = ValueAnimator.REVERSE
                repeatCount = ValueAnimator.INFINITE
                duration = 800
                addUpdateListener {
                    animatedColorObservable.set(it.animatedValue as Int)
                }
            }
    private fun startAnimation() = colorAnimator.start()
    /**
     * Resets to the base color so a cancel mid-pulse leaves no tint behind.
     */
    private fun stopAnimation() {
        colorAnimator.cancel()
        animatedColorObservable.set(color)
    }

    override fun onCleared() {
        colorAnimator.cancel()
        super.onCleared()
    }

    private val standingItems = MutableLiveData<List<EventHelperCommon.StandingItem?>?>(null)
    /**
     * Built once with a shared observable, so all five placeholders pulse in step.
     */
    private val fillerAnimatedItems =
            (0 until maxStandings).map { AnimatedStandingItem(null, animatedColorObservable) }

    // While no standings are known, pulsing placeholder rows are shown instead.
    val animatedStandingItems: LiveData<List<AnimatedStandingItem>> =
            standingItems.map { items: List<EventHelperCommon.StandingItem?>? ->
                val animatedItems = items?.map { AnimatedStandingItem(it, ObservableInt(Color.TRANSPARENT)) }
                stopAnimation()
                // Real rows get their own transparent ObservableInt, so they never pulse.
                animatedItems ?: fillerAnimatedItems.also { startAnimation() }
            }

    fun setStandings(standings: List<out EventScoringState>?) {
        // Null standings, or no current round, leave the previous value in place, so placeholders
        // keep pulsing if nothing was ever set.
        if (standings != null && roundManager.hasCurrentRound()) {
            // The user's own row stays in the shortened list, after a gap row when it is lower.
            val self = roundManager.currentRoundService.roundOwner.contactEid
            standingItems.value = eventHelper.getStandingItems(EventUtils.getLimitedStandings(self, maxStandings, standings.toList()))
        }
    }
}
