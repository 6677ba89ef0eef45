/*
 * Derives the undulation banner state for the round settings screen from the selected course, and
 * counts how many sessions showed the big banner. setCourseId feeds a state flow, and each new id
 * restarts the map check. Every resulting availability is wrapped with premium status and the
 * big-banner flag, then exposed as LiveData. Showing an Available state while the big banner is
 * allowed sets a flag, which the cleared callback turns into one stored increment.
 */
package com.pelsatro.golfpad.round.settings

import ab.e0_2
import android.app.Application
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.round.settings.BannerState.BannerAvailability
import greens.loadUndulation
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import undulation.UndulationMode

class RoundSettingsViewModel(application: Application) : BaseViewModel(application) {
    //flow based solution
    //courseId source
    private val courseId = MutableStateFlow<String?>(null)

    private suspend fun checkMapsHolesForCourse(course: String): BannerAvailability {
        return if (checkMapsForCourse(course)) BannerAvailability.Available else BannerAvailability.Unavailable
    }

    /**
     * transformLatest cancels an unfinished check when a new id arrives, so a slow lookup for an
     * older course cannot emit after the newer one.
     */
    val undulationBannerState = courseId.transformLatest { course ->
        //emit loading state first
        emit(BannerAvailability.Loading)
        //if we have no course id then we return "no course selected" condition
        if (course == null) {
            emit(BannerAvailability.CourseNotSelected)
        } else {
            emit(checkMapsHolesForCourse(course))
        }
    }.let { e0_2.C(it) }
        .let { SettingsStateFlow(it, this) }
        .onEach { if ((it as BannerState).shouldShowBigBanner && it.availability == BannerAvailability.Available) userSeenBigBannerThisTime = true }
        .stateIn(viewModelScope, SharingStarted.Eagerly, BannerAvailability.CourseNotSelected)
        //conversion to LiveData
        .asLiveData()

    init {
        // This registers one callback per view model, so the stored count grows by at most one per
        // instance.
        addOnClearedCallback { runOnClearedCallback(this) }
    }

    private suspend fun checkMapsForCourse(course: String): Boolean {
        //quick check first, otherwise look up the slope undulation of the course
        return if (greenUndulationHelper.hasCourse(course)) true else loadUndulation(greenUndulationHelper, course, 0, UndulationMode.SLOPE) != null
    }

    fun setCourseId(id: String?) {
        courseId.value = id
    }

    /**
     * This flag is set only by the banner flow and read once when the view model is cleared.
     */
    private var userSeenBigBannerThisTime = false
    /**
     * The count is kept in prefs so it outlives each view model, and it reads as 0 when unset.
     */
    private var userSeenBigBannerTimes: Int
        get() = prefs.getInt(BIG_BANNER_KEY, 0)
        set(value) = prefs.putIntValue(BIG_BANNER_KEY, value)

    val shouldShowBigBanner
        get() = userSeenBigBannerTimes < 3

    companion object {
        private const val BIG_BANNER_KEY = "pref_user_seen_big_undulation_banner_count"

        private fun runOnClearedCallback(model: RoundSettingsViewModel) {
            //determine if we should increment "seen banner" counter
            if (model.userSeenBigBannerThisTime)
                model.userSeenBigBannerTimes = model.userSeenBigBannerTimes + 1
        }
    }

    //wraps each availability into a BannerState
    private class SettingsStateCollector<T>(val collector: FlowCollector<Any>, val model: RoundSettingsViewModel) : FlowCollector<T> {
        /**
         * The flag is read at each emission, so it reflects the stored count at that moment.
         */
        override suspend fun emit(value: T) = collector.emit(BannerState(model.isPremium, model.shouldShowBigBanner, value as BannerAvailability))
    }

    private class SettingsStateFlow(val flow: Flow<Any>, val model: RoundSettingsViewModel) : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            // Each collect wraps its own collector, so each value is rebuilt per collector.
            flow.collect(SettingsStateCollector(collector, model))
        }
    }
}
