package com.pelsatro.golfpad.context

import android.app.Application

import com.pelsatro.golfpad.gameround.LiveRoundService
import com.pelsatro.golfpad.gameround.RoundService

open class BaseViewModel(application: Application) : BaseViewModelEngine(application) {

    /**
     * Looked up on first use, then reused.
     */
    private val _contextHelper: ContextHelperWear by lazy {
        ContextHelperWear.getInstance(application)
    }

    override fun getContextHelperCommon(): ContextHelperWear {
        return _contextHelper
    }

    /**
     * Null when empty; a present value of another type throws ClassCastException.
     */
    val liveRS: LiveRoundService? get() {
        return getLiveRSop().orElse(null) as LiveRoundService?
    }

    val activeRS: RoundService? get() {
        return getActiveRSop().orElse(null) as RoundService?
    }
}
