/*
 * Backs a smart watch setup step. A caller picks a watch type through setWatchType, and the view
 * model turns that choice into three things: a flag for whether the step may continue, a formatted
 * help text, and the enabling of the matching watch. Shot tracking settings are kept in
 * watchScoring, and init seeds it from the watch at index 1. Init also registers a callback that
 * saves changes to whichever watch scoringWatch holds, so enable repoints scoringWatch before it
 * loads the new watch's settings. The long run of overrides at the end fills in the BaseViewModel
 * contract by forwarding each lookup to a delegate, a manager or a helper function.
 */
package com.pelsatro.golfpad.accessorywizard

import activitydefaults.activityEventRoundServiceOf
import activitydefaults.activityOf
import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import androidx.lifecycle.b0_2
import com.pelsatro.golfpad.R
import com.pelsatro.golfpad.context.BaseViewModel
import com.pelsatro.golfpad.setup.Prefs
import com.pelsatro.golfpad.watch.WatchSession
import com.google.android.gms.internal.firebase_auth_api.a_2
import com.google.protobuf.q0_2
import contextdefaults.activeRsopOf
import contextdefaults.isMetricOf
import contextdefaults.liveRsopOf
import contextdefaults.onboardLocationProviderOf
import contextdefaults.pairedLocationProviderOf
import base.ContextHelper2
import base.ContextMixinCommonDelegate
import base.ContextMixinDelegate
import base.ContextMixinEngineDelegate
import livedatautil.LiveDataTransforms
import prefsutil.PrefsHelper
import resourcedefaults.contextResDrawableOf
import resourcedefaults.packageManagerOf
import signals.flushSignal
import watchlink.WatchInfo.WatchKind
import watchtypes.WatchState
import watchtypes.WatchType

class SmartWatchSetupViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds the shot tracking settings being edited, and it is public so the setup screen can read
     * it. setScoring, init and enable all write to it, and the callback registered in init saves
     * its changes to a watch.
     */
    val watchScoring = b0_2<Prefs.WatchShotTrackingSettings>()
    /**
     * The writable holder stays private, so setWatchType is the only way the type changes from
     * outside. It starts as null, meaning no type has been chosen yet.
     */
    private val _watchType = b0_2<WatchType?>(null)
    val watchType: LiveData<WatchType?> = _watchType

    /**
     * Derived from watchType, so it needs no state of its own; see init for how it is computed.
     */
    val allowNext: LiveData<Boolean>

    /**
     * Holds the full help sentence with a help URL already placed inside it, not just the bare
     * link.
     */
    val getHelpLink: LiveData<String>

    // The watch whose scoring settings watchScoring currently shows and saves to.
    private var scoringWatch = watchManager.watches[1]

    init {
        // Any non-null type allows the step to continue. For example, a value of null gives false,
        // and TIZEN or any other type gives true.
        allowNext = LiveDataTransforms.map(watchType) { it != null }

        // Only TIZEN picks the Tizen-specific URL. Every other type, and a null value if the
        // lambda receives one, falls to the general smartwatch help URL.
        getHelpLink = LiveDataTransforms.map(watchType) { watchType ->
            val link = if (watchType == WatchType.TIZEN) R.string.smartwatch_get_help_tizen_url else R.string.smartwatch_get_help_url
            // The chosen URL string is passed as the format argument of the install-help string,
            // so that string's resource must contain a placeholder for it.
            resources.getString(R.string.install_golfpad_on_smartwatch_help, resources.getString(link))
        }

        // The watch at fixed index 1 supplies the scoring settings until a type is picked, so the
        // watches list needs at least two entries. enable() then switches to the watch it picks by
        // WatchKind ordinal.
        val watch = watchManager.watches[1]

        // The watch's stored settings are handed to watchScoring first. Changes are then saved
        // through putShotTrackingSettings of whichever watch scoringWatch holds.
        watchScoring.k(watch.shotTrackingSettings)
        // The lambda reads scoringWatch each time it runs, rather than the watch captured above.
        // That means saves follow the reassignment that enable makes once a type is chosen.
        watchScoring.g { scoringWatch.putShotTrackingSettings(it) }
        // Null values are ignored here, so the initial null type never calls enable or changes
        // which watch gets the saves.
        watchType.g { type ->
            if (type != null) {
                enable(type)
            }
        }
    }

    /**
     * Repoints scoring at the watch for the chosen type, loads that watch's settings, records it
     * as installed and marks it enabled. The order matters: scoringWatch is assigned before the
     * settings are handed to watchScoring, so any save made through the init callback from then on
     * targets the new watch, not the old one.
     */
    private fun enable(watchType: WatchType) {
        // TIZEN is the only type that maps to GEAR; every other WatchType maps to WEAR.
        val kind = when (watchType) {
            WatchType.TIZEN -> WatchKind.GEAR
            else -> WatchKind.WEAR
        }

        // The watch is looked up by the enum ordinal, so the order of watchManager.watches must
        // match the declaration order of WatchKind.
        val watch = watchManager.watches[kind.ordinal]
        scoringWatch = watch
        watchScoring.k(watch.shotTrackingSettings)

        // Writes true into that watch's own prefs, using this install's installId as the key. This
        // happens before the watch is set to ENABLED.
        PrefsHelper.putBoolean(watch.prefs, watch.installContext.installId, true)
        watch.setWatchState(WatchState.ENABLED)
    }

    // Restarts a session that is no longer connected.
    private fun reconnectIfDisconnected(session: WatchSession) {
        if (!session.isConnected) {
            session.disconnect()
            session.connect()
        }
    }

    /**
     * Does not save to a watch directly. The new settings go through watchScoring, and saving is
     * left to the callback registered in init.
     */
    fun setScoring(scoring: Prefs.WatchShotTrackingSettings) {
        watchScoring.k(scoring)
    }

    /**
     * Setting a type drives everything derived from it: allowNext, getHelpLink, and the enable
     * call made by the callback registered in init.
     */
    fun setWatchType(watchType: WatchType) {
        _watchType.k(watchType)
    }

    /**
     * The context comes from contextHelper, not from the Application passed to the constructor.
     */
    override fun getContext(): Context {
        return contextHelper.context
    }

    override fun isMetricSystem(): Boolean {
        return isMetricOf(this)
    }

    /**
     * Hands any signal, including null, straight to signalBus without checking or filtering it.
     */
    override fun sendSignal(signal: Any?) {
        signalBus.send(signal)
    }

    /**
     * From here on, each override answers one lookup in the base contract. Most forward to
     * contextMixinDelegate; the rest go to round or license managers, the engine delegate, or
     * top-level helper functions that are given this view model.
     */
    override fun getEventRoundService() = activityEventRoundServiceOf(this)
    override fun getLiveRoundService() = roundManager.liveRoundService
    /**
     * Reads the preference store through getLiveRoundService, so it depends on roundManager
     * exposing a live round service.
     */
    override fun getLivePrefs() = liveRoundService.preferenceStore
    /**
     * Passes playee through unchanged to the live round service, with no range check here.
     */
    override fun getHolePrefs(playee: Int) = liveRoundService.getHolePrefs(playee)
    /**
     * Always passes true to selfContact.
     */
    override fun getSelfContact() = contactManager.selfContact(true)
    override fun getAnalytics() = contextMixinDelegate.analytics
    override fun getAvatarHelper() = contextMixinDelegate.avatarHelper
    override fun getContactHelper() = contextMixinDelegate.contactHelper
    override fun getContextHelper() = contextHelperCommon as ContextHelper2
    override fun getContextMixinCommonDelegate(): ContextMixinCommonDelegate = contextHelperCommon
    override fun getContextMixinDelegate() = contextMixinEngineDelegate as ContextMixinDelegate
    override fun getContextMixinEngineDelegate() = contextMixinCommonDelegate as ContextMixinEngineDelegate
    override fun getCurrentRoundService() = roundManager.currentRoundService
    override fun getCustomUILoader() = contextMixinDelegate.customUILoader
    override fun getDeviceLocationProvider() = contextMixinDelegate.deviceLocationProvider
    override fun getEventDataProvider() = contextMixinDelegate.eventDataProvider
    override fun getEventHelper() = contextMixinDelegate.eventHelper
    override fun getFileLoader() = contextMixinDelegate.fileLoader
    override fun getGreenUndulationHelper() = contextMixinDelegate.greenUndulationHelper
    override fun getDebugLocationProvider() = contextMixinDelegate.debugLocationProvider
    override fun getElevationProvider() = contextMixinDelegate.elevationProvider
    override fun getElevationShowHelper() = contextMixinDelegate.elevationShowHelper
    override fun getLinkLocationProvider() = contextMixinDelegate.linkLocationProvider
    override fun getLiveSharingController() = contextMixinDelegate.liveSharingController
    override fun getNfcHelper() = contextMixinDelegate.nfcHelper
    override fun getNfcProcessor() = contextMixinDelegate.nfcProcessor
    override fun getPlatformHelper() = contextMixinDelegate.platformHelper
    override fun getPreferenceStore() = contextMixinDelegate.preferenceStore
    override fun getRemoteConfig() = contextMixinDelegate.remoteConfig
    override fun getResourceColors() = contextMixinDelegate.resourceColors
    override fun getResourceStrings() = contextMixinDelegate.resourceStrings
    override fun getRoundManager() = contextMixinDelegate.roundManager
    override fun getShowScoreHelper() = contextMixinDelegate.showScoreHelper
    override fun getSyncController() = contextMixinDelegate.syncController
    override fun getTeeManager() = contextMixinDelegate.teeManager
    override fun getThreadHelper() = contextMixinDelegate.threadHelper
    override fun getUserNotificationController() = contextMixinDelegate.userNotificationController
    override fun getWatchManager() = contextMixinDelegate.watchManager
    /**
     * Premium status is read from licenseManager, which is itself obtained through
     * getLicenseManager.
     */
    override fun isPremium() = licenseManager.premium
    override fun getAdvancedShotStatFilter() = contextMixinDelegate.advancedShotStatFilter
    override fun getClientRpc() = contextMixinDelegate.clientRpc
    override fun getClubHelper() = contextMixinDelegate.clubHelper
    override fun getClubManager() = contextMixinDelegate.clubManager
    override fun getClubR12NController() = contextMixinDelegate.clubR12NController
    override fun getContactManager() = contextMixinDelegate.contactManager
    override fun getContextActivity() = activityOf(this)
    override fun getCourseLoader() = contextMixinDelegate.courseLoader
    override fun getCourseManager() = contextMixinDelegate.courseManager
    override fun getDataExportController() = contextMixinDelegate.dataExportController
    override fun getFeaturesController() = contextMixinDelegate.featuresController
    override fun getGameHelper() = contextMixinDelegate.gameHelper
    override fun getGhinHelper() = contextMixinDelegate.ghinHelper
    override fun getGroupRoundLoader() = contextMixinDelegate.groupRoundLoader
    override fun getHandicapCalculatorFactory() = contextMixinDelegate.handicapCalculatorFactory
    override fun getHazardsDiagramItemsProvider() = contextMixinDelegate.hazardsDiagramItemsProvider
    override fun getHistoryHelper() = contextMixinDelegate.historyHelper
    override fun getHistoryManager() = contextMixinDelegate.historyManager
    override fun getHistoryUpdater() = contextMixinDelegate.historyUpdater
    override fun getInstallContext() = contextMixinDelegate.installContext
    /**
     * Chains two lookups: first the install context from the delegate, then its installId.
     */
    override fun getInstallId() = installContext.installId
    override fun getIntroTipsManager() = contextMixinDelegate.introTipsManager
    override fun getLicenseManager() = contextMixinDelegate.licenseManager
    override fun getLinkController() = contextMixinDelegate.linkController
    override fun getLinkOperationModeController() = contextMixinDelegate.linkOperationModeController
    override fun getLinkServiceModeController() = contextMixinDelegate.linkServiceModeController
    override fun getLocationManager() = contextMixinDelegate.locationManager
    /**
     * Reads the log stream through getShell, not directly from the delegate.
     */
    override fun getLogStream() = shell.logStream
    override fun getLoginHelper() = contextMixinDelegate.loginHelper
    override fun getMiscHelper() = contextMixinDelegate.miscHelper
    override fun getNfcCompatibilityChecker() = contextMixinDelegate.nfcCompatibilityChecker
    /**
     * Notification controller, permission helper and wearConnect are taken from the engine
     * delegate rather than from contextMixinDelegate.
     */
    override fun getNotificationController() = contextMixinEngineDelegate.notificationController
    override fun getNotificationPanel() = contextMixinDelegate.notificationPanel
    override fun getPartnersPromoManager() = contextMixinDelegate.partnersPromoManager
    override fun getPermissionHelper() = contextMixinEngineDelegate.permissionHelper
    override fun getPreferenceManager() = contextMixinDelegate.preferenceManager
    override fun getPrefs() = contextMixinDelegate.prefs
    override fun getProps() = contextMixinDelegate.props
    override fun getPropertyManager() = contextMixinDelegate.propertyManager
    override fun getProtoFile() = contextMixinDelegate.protoFile
    override fun getRecycler() = contextMixinDelegate.recycler
    override fun getRequestContext() = usageTracker.requestContext
    override fun getRes() = contextMixinDelegate.res
    override fun getScoreDecorator() = contextMixinDelegate.scoreDecorator
    override fun getServiceScoreHelper() = contextMixinDelegate.serviceScoreHelper
    override fun getSharingHelper() = contextMixinDelegate.sharingHelper
    override fun getSignalBus() = contextMixinDelegate.signalBus
    override fun getSmartScreenLock() = contextMixinDelegate.smartScreenLock
    override fun getStatsHelper() = contextMixinDelegate.statsHelper
    override fun getTrueDistanceController() = contextMixinDelegate.trueDistanceController
    override fun getUiHelper() = contextMixinDelegate.uiHelper
    /**
     * Units come from the prefs returned by getPrefs, so they follow that object's current value.
     */
    override fun getUnits() = prefs.units
    override fun getUpgradeManager() = contextMixinDelegate.upgradeManager
    override fun getUsageTracker() = contextMixinDelegate.usageTracker
    override fun getWearConnect() = contextMixinEngineDelegate.wearConnect
    override fun getWeatherProvider() = contextMixinDelegate.weatherProvider
    override fun getPairedLocationProvider() = pairedLocationProviderOf(this)
    override fun getOnboardLocationProvider() = onboardLocationProviderOf(this)
    override fun getLiveRSop() = liveRsopOf(this)
    override fun getShell() = contextMixinDelegate.shell
    override fun getActiveRSop() = activeRsopOf(this)
    override fun isRunningOnWearable() = shell.isRunningOnWearable
    override fun makeRequestRpc(name: String, payload: q0_2) = a_2.b(this, name, payload)
    /**
     * The vararg arguments are spread into res.getString, which fills them into the string's
     * format placeholders.
     */
    override fun getResString(arg: Int, vararg args: Any?) = res.getString(arg, *args)
    override fun getResString(id: Int) = a_2.a(this, id)
    /**
     * Declares a non-null Drawable return type, so a null result from contextResDrawableOf fails
     * at this call.
     */
    override fun getResDrawable(id: Int): Drawable = contextResDrawableOf(this, id)
    override fun sendSignal(signal: q0_2.a_2) = flushSignal()
    /**
     * The login state is asked fresh on each call, not cached here.
     */
    override fun isLoggedIn() = loginHelper.isLoggedIn()
    override fun getPackageManager() = packageManagerOf(this)
}
