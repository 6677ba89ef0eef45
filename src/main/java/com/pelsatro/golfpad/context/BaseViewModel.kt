package com.pelsatro.golfpad.context

import android.app.Application
import android.content.pm.PackageManager
import base.ContextHelper2

import com.pelsatro.golfpad.gameround.LiveRoundService
import com.pelsatro.golfpad.gameround.RoundService

open class BaseViewModel(application: Application) : BaseViewModelEngine(application) {

    /**
     * Looked up on first use, then reused: the watch's helper on a watch, the phone's elsewhere
     * (the phone's view models use it as a ContextHelper and phone mixin delegate).
     */
    private val _contextHelper: ContextHelperCommon by lazy {
        if (application.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) ContextHelperWear.getInstance(application)
        else ContextHelper2.getInstance(application)
    }

    override fun getContextHelperCommon(): ContextHelperCommon {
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
