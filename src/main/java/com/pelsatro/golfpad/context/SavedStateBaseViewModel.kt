/*
 * Gives a view model access to the app's shared services and helpers without holding references to
 * any of them. Most getters take one delegate object and call the getter of the same name on it.
 * That object comes from getContextHelperCommon() and is cast in turn to
 * ContextMixinCommonDelegate, ContextMixinEngineDelegate, ContextMixinDelegate and ContextHelper2,
 * so one object must implement all four types. Some getters are built on other getters instead,
 * for example getLivePrefs and getHolePrefs go through round manager, then live round service.
 * Others pass `this` to static helpers such as RsopHelper, ContextDefaults and ContextResources.
 * Nothing is cached, so each call walks the chain again and picks up whatever the delegates return
 * at that moment.
 */
package com.pelsatro.golfpad.context

import a8.RsopHelper
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import androidx.lifecycle.SavedStateHandle
import b4.ContextResources
import b4.LicenseManager2
import b4.UpgradeManager
import c8.ContextDefaults
import com.pelsatro.golfpad.history.HistoryHelper2
import com.pelsatro.golfpad.history.HistoryManager2
import com.pelsatro.golfpad.history.HistoryUpdater2
import com.pelsatro.golfpad.login.LoginHelper2
import com.pelsatro.golfpad.nfc.SmartScreenLock
import com.pelsatro.golfpad.notification.NotificationController
import com.pelsatro.golfpad.notification.NotificationPanel
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.proto.ProtoFile
import com.pelsatro.golfpad.proto.RequestContext
import com.pelsatro.golfpad.setup.Analytics
import com.pelsatro.golfpad.setup.ClientRpc2
import com.pelsatro.golfpad.setup.FeaturesController2
import com.pelsatro.golfpad.setup.InstallContext2
import com.pelsatro.golfpad.setup.LogStream2
import com.pelsatro.golfpad.setup.PreferenceManager2
import com.pelsatro.golfpad.setup.Prefs2
import com.pelsatro.golfpad.setup.PropertyManager2
import com.pelsatro.golfpad.setup.Props2
import com.pelsatro.golfpad.setup.RemoteConfig
import com.pelsatro.golfpad.setup.Shell2
import com.pelsatro.golfpad.setup.SignalBus2
import com.pelsatro.golfpad.setup.UsageTracker2
import com.pelsatro.golfpad.share.SharingHelper2
import com.pelsatro.golfpad.utils.serialization.SerializedPrefs
import com.google.protobuf.q0_2
import d4.ClubR12NController2
import d4.TrueDistanceController2
import d4.WeatherProvider2
import currentround.CurrentRoundService
import d5.GameHelper2
import d5.LiveRoundService3
import d5.RoundManager2
import d5.ServiceScoreHelper2
import d5.UserNotificationController2
import d7.AdvancedShotStatFilter2
import d7.StatsHelper2
import e4.ClubHelper2
import e4.ClubManager2
import nfc.NfcCompatibilityChecker
import e6.NfcHelper
import e6.NfcProcessor
import f4.AvatarHelper
import f4.ContactHelper
import f4.ContactManager2
import f5.GhinHelper2
import f6.PartnersPromoManager2
import f8.WearConnect2
import g5.GreenUndulationHelper
import h5.HandicapCalculatorFactory2
import i6.ResourceColors2
import res.ResourceStrings
import res.Res2
import base.BaseActivity2
import base.ContextHelper2
import base.ContextMixinCommonDelegate
import base.ContextMixinDelegate
import base.ContextMixinEngineDelegate
import java.util.Objects
import java.util.Optional
import k5.GroupRoundLoader2
import l4.CourseLoader2
import l4.CourseManager2
import l5.IntroTipsManager
import l6.ShowScoreHelper
import m5.CustomUILoader
import link.LinkController
import link.LinkLocationProvider
import link.LinkOperationModeController
import link.LinkServiceModeController
import r6.ScoreDecorator2
import t7.SyncController2
import u5.DebugLocationProvider2
import u5.DeviceLocationProvider2
import u5.LocationManager2
import u5.LocationProvider2
import u5.Units2
import v4.DataExportController2
import w4.ElevationProvider2
import elevationui.ElevationShowHelper
import w5.HazardsDiagramItemsProvider2
import w7.TeeManager
import y4.EventDataProvider
import y4.EventHelper
import y4.EventRoundService
import y7.Asserts
import y7.MiscHelper2
import y7.PermissionHelper2
import y7.PlatformHelper2
import y7.PreferenceStore2
import uihelpers.Recycler
import y7.ThreadHelper2
import uihelpers.UiHelper
import fileloader.FileLoader
import watch.WatchManager
import c7.LiveSharingController

/**
 * Open view model that passes the Application up to BaseViewModel and keeps the SavedStateHandle
 * as a public property; every other member resolves its result through the delegate chain or
 * static helpers.
 */
open class SavedStateBaseViewModel(
    application: Application,
    val savedStateHandle: SavedStateHandle
) : BaseViewModel(application) {

    /**
     * The context comes from the context helper's appContext, not from the Application given to
     * the constructor, so it depends on getContextHelper() succeeding its cast.
     */
    override fun getContext(): Context {
        return getContextHelper().appContext
    }

    /**
     * Resolved in three hops on each call (round manager, then live round service, then its
     * preference store), so the store returned follows whichever live round service the round
     * manager holds at call time.
     */
    override fun getLivePrefs(): SerializedPrefs {
        return getLiveRoundService().getPreferenceStore()
    }

    /**
     * The spread operator forwards the format arguments one by one; getResString(id, 3, "x")
     * reaches Res2.getString as (id, 3, "x") rather than as (id, array).
     */
    override fun getResString(resId: Int, vararg args: Any?): String {
        return getRes().getString(resId, *args)
    }

    /**
     * Always asks the contact manager with the flag set to true; the contact returned is whatever
     * ContactManager2 decides for that flag.
     */
    override fun getSelfContact(): Contact {
        return getContactManager().getSelfContact(true)
    }

    /**
     * Reads the license manager's isPremium property on each call, so the answer can change
     * between calls if the license state changes.
     */
    override fun isPremium(): Boolean {
        return getLicenseManager().isPremium
    }

    /**
     * Sends through the signal bus from getSignalBus(), which comes from the delegate; contrast
     * the builder overload of sendSignal below, which sends nothing.
     */
    override fun sendSignal(signal: Any) {
        getSignalBus().send(signal)
    }

    /**
     * The simplest delegating form, repeated by the getters that follow: getContextMixinDelegate()
     * performs two casts and then calls the same-named getter.
     */
    override fun getAnalytics(): Analytics {
        return getContextMixinDelegate().getAnalytics()
    }

    override fun getAvatarHelper(): AvatarHelper {
        return getContextMixinDelegate().getAvatarHelper()
    }

    override fun getContactHelper(): ContactHelper {
        return getContextMixinDelegate().getContactHelper()
    }

    /**
     * Casts the common helper directly; a helper that is not a ContextHelper2 causes a
     * ClassCastException here and in getContext().
     */
    override fun getContextHelper(): ContextHelper2 {
        return getContextHelperCommon() as ContextHelper2
    }

    /**
     * requireNonNull throws a NullPointerException at this point if no common helper is available,
     * before the engine and delegate casts use it. The object returned is the same instance.
     */
    override fun getContextMixinCommonDelegate(): ContextMixinCommonDelegate {
        val contextHelperCommon = getContextHelperCommon()
        Objects.requireNonNull(contextHelperCommon)
        return contextHelperCommon
    }

    /**
     * Built on the engine level, so the cast order is common, then engine, then delegate; a
     * failure at either cast throws ClassCastException.
     */
    override fun getContextMixinDelegate(): ContextMixinDelegate {
        return getContextMixinEngineDelegate() as ContextMixinDelegate
    }

    /**
     * Getters that need only engine-level services (notification controller, permission helper,
     * wear connect) stop here and skip the final cast to ContextMixinDelegate.
     */
    override fun getContextMixinEngineDelegate(): ContextMixinEngineDelegate {
        return getContextMixinCommonDelegate() as ContextMixinEngineDelegate
    }

    override fun getCustomUILoader(): CustomUILoader {
        return getContextMixinDelegate().getCustomUILoader()
    }

    override fun getDeviceLocationProvider(): DeviceLocationProvider2 {
        return getContextMixinDelegate().getDeviceLocationProvider()
    }

    override fun getEventDataProvider(): EventDataProvider {
        return getContextMixinDelegate().getEventDataProvider()
    }

    override fun getEventHelper(): EventHelper {
        return getContextMixinDelegate().getEventHelper()
    }

    override fun getFileLoader(): FileLoader {
        return getContextMixinDelegate().getFileLoader()
    }

    override fun getGreenUndulationHelper(): GreenUndulationHelper {
        return getContextMixinDelegate().getGreenUndulationHelper()
    }

    override fun getLinkLocationProvider(): LinkLocationProvider {
        return getContextMixinDelegate().getLinkLocationProvider()
    }

    override fun getLiveSharingController(): LiveSharingController {
        return getContextMixinDelegate().getLiveSharingController()
    }

    override fun getNfcHelper(): NfcHelper {
        return getContextMixinDelegate().getNfcHelper()
    }

    override fun getNfcProcessor(): NfcProcessor {
        return getContextMixinDelegate().getNfcProcessor()
    }

    override fun getPlatformHelper(): PlatformHelper2 {
        return getContextMixinDelegate().getPlatformHelper()
    }

    override fun getPreferenceStore(): PreferenceStore2 {
        return getContextMixinDelegate().getPreferenceStore()
    }

    override fun getRemoteConfig(): RemoteConfig {
        return getContextMixinDelegate().getRemoteConfig()
    }

    override fun getResourceColors(): ResourceColors2 {
        return getContextMixinDelegate().getResourceColors()
    }

    override fun getResourceStrings(): ResourceStrings {
        return getContextMixinDelegate().getResourceStrings()
    }

    override fun getRoundManager(): RoundManager2 {
        return getContextMixinDelegate().getRoundManager()
    }

    override fun getShowScoreHelper(): ShowScoreHelper {
        return getContextMixinDelegate().getShowScoreHelper()
    }

    override fun getSyncController(): SyncController2 {
        return getContextMixinDelegate().getSyncController()
    }

    override fun getTeeManager(): TeeManager {
        return getContextMixinDelegate().getTeeManager()
    }

    override fun getThreadHelper(): ThreadHelper2 {
        return getContextMixinDelegate().getThreadHelper()
    }

    override fun getUserNotificationController(): UserNotificationController2 {
        return getContextMixinDelegate().getUserNotificationController()
    }

    override fun getWatchManager(): WatchManager {
        return getContextMixinDelegate().getWatchManager()
    }

    /**
     * Unlike sendSignal(Any), this overload calls Asserts.fail() and does not pass the builder to
     * the signal bus.
     */
    override fun sendSignal(builder: q0_2.a_2) {
        Asserts.fail()
    }

    override fun getShell(): Shell2 {
        return getContextMixinDelegate().getShell()
    }

    /**
     * Passes this view model to RsopHelper, which can call back into the getters here; the
     * Optional may be empty.
     */
    override fun getActiveRSop(): Optional<*> {
        return RsopHelper.getActiveRSop(this)
    }

    override fun getAdvancedShotStatFilter(): AdvancedShotStatFilter2 {
        return getContextMixinDelegate().getAdvancedShotStatFilter()
    }

    override fun getClientRpc(): ClientRpc2 {
        return getContextMixinDelegate().getClientRpc()
    }

    override fun getClubHelper(): ClubHelper2 {
        return getContextMixinDelegate().getClubHelper()
    }

    override fun getClubManager(): ClubManager2 {
        return getContextMixinDelegate().getClubManager()
    }

    override fun getClubR12NController(): ClubR12NController2 {
        return getContextMixinDelegate().getClubR12NController()
    }

    override fun getContactManager(): ContactManager2 {
        return getContextMixinDelegate().getContactManager()
    }

    /**
     * Resolved by ContextDefaults from this view model rather than by the delegate.
     */
    override fun getContextActivity(): BaseActivity2 {
        return ContextDefaults.getContextActivity(this)
    }

    override fun getCourseLoader(): CourseLoader2 {
        return getContextMixinDelegate().getCourseLoader()
    }

    override fun getCourseManager(): CourseManager2 {
        return getContextMixinDelegate().getCourseManager()
    }

    /**
     * Comes from the round manager, not the delegate, so it reflects the round manager's current
     * state at each call.
     */
    override fun getCurrentRoundService(): CurrentRoundService {
        return getRoundManager().getCurrentRoundService()
    }

    override fun getDataExportController(): DataExportController2 {
        return getContextMixinDelegate().getDataExportController()
    }

    override fun getDebugLocationProvider(): DebugLocationProvider2 {
        return getContextMixinDelegate().getDebugLocationProvider()
    }

    override fun getElevationProvider(): ElevationProvider2 {
        return getContextMixinDelegate().getElevationProvider()
    }

    override fun getElevationShowHelper(): ElevationShowHelper {
        return getContextMixinDelegate().getElevationShowHelper()
    }

    /**
     * Resolved by ContextDefaults from this view model, like getContextActivity.
     */
    override fun getEventRoundService(): EventRoundService {
        return ContextDefaults.getEventRoundService(this)
    }

    override fun getFeaturesController(): FeaturesController2 {
        return getContextMixinDelegate().getFeaturesController()
    }

    override fun getGameHelper(): GameHelper2 {
        return getContextMixinDelegate().getGameHelper()
    }

    override fun getGhinHelper(): GhinHelper2 {
        return getContextMixinDelegate().getGhinHelper()
    }

    override fun getGroupRoundLoader(): GroupRoundLoader2 {
        return getContextMixinDelegate().getGroupRoundLoader()
    }

    override fun getHandicapCalculatorFactory(): HandicapCalculatorFactory2 {
        return getContextMixinDelegate().getHandicapCalculatorFactory()
    }

    override fun getHazardsDiagramItemsProvider(): HazardsDiagramItemsProvider2 {
        return getContextMixinDelegate().getHazardsDiagramItemsProvider()
    }

    override fun getHistoryHelper(): HistoryHelper2 {
        return getContextMixinDelegate().getHistoryHelper()
    }

    override fun getHistoryManager(): HistoryManager2 {
        return getContextMixinDelegate().getHistoryManager()
    }

    override fun getHistoryUpdater(): HistoryUpdater2 {
        return getContextMixinDelegate().getHistoryUpdater()
    }

    /**
     * The hole number is passed to the live round service unchanged; this class does no range
     * check on it.
     */
    override fun getHolePrefs(hole: Int): SerializedPrefs {
        return getLiveRoundService().getHolePrefs(hole)
    }

    override fun getInstallContext(): InstallContext2 {
        return getContextMixinDelegate().getInstallContext()
    }

    /**
     * Derived from the install context on each call, not stored.
     */
    override fun getInstallId(): String {
        return getInstallContext().getInstallId()
    }

    override fun getIntroTipsManager(): IntroTipsManager {
        return getContextMixinDelegate().getIntroTipsManager()
    }

    override fun getLicenseManager(): LicenseManager2 {
        return getContextMixinDelegate().getLicenseManager()
    }

    override fun getLinkController(): LinkController {
        return getContextMixinDelegate().getLinkController()
    }

    override fun getLinkOperationModeController(): LinkOperationModeController {
        return getContextMixinDelegate().getLinkOperationModeController()
    }

    override fun getLinkServiceModeController(): LinkServiceModeController {
        return getContextMixinDelegate().getLinkServiceModeController()
    }

    /**
     * Like getActiveRSop, RsopHelper receives this view model and returns an Optional that may be
     * empty.
     */
    override fun getLiveRSop(): Optional<*> {
        return RsopHelper.getLiveRSop(this)
    }

    /**
     * getLivePrefs and getHolePrefs both depend on this hop, so replacing the round manager's live
     * round service changes the prefs they return.
     */
    override fun getLiveRoundService(): LiveRoundService3 {
        return getRoundManager().getLiveRoundService()
    }

    override fun getLocationManager(): LocationManager2 {
        return getContextMixinDelegate().getLocationManager()
    }

    /**
     * Taken from the shell, so it shares the shell's lifetime rather than being a separate
     * delegate service.
     */
    override fun getLogStream(): LogStream2 {
        return getShell().getLogStream()
    }

    override fun getLoginHelper(): LoginHelper2 {
        return getContextMixinDelegate().getLoginHelper()
    }

    override fun getMiscHelper(): MiscHelper2 {
        return getContextMixinDelegate().getMiscHelper()
    }

    override fun getNfcCompatibilityChecker(): NfcCompatibilityChecker {
        return getContextMixinDelegate().getNfcCompatibilityChecker()
    }

    /**
     * Resolved at engine level, one cast fewer than the delegate getters.
     */
    override fun getNotificationController(): NotificationController {
        return getContextMixinEngineDelegate().getNotificationController()
    }

    override fun getNotificationPanel(): NotificationPanel {
        return getContextMixinDelegate().getNotificationPanel()
    }

    /**
     * Both the onboard and paired location providers below are chosen by RsopHelper from this view
     * model.
     */
    override fun getOnboardLocationProvider(): LocationProvider2 {
        return RsopHelper.getOnboardLocationProvider(this)
    }

    /**
     * Resolved by ContextResources from this view model rather than through getContext().
     */
    override fun getPackageManager(): PackageManager {
        return ContextResources.getPackageManager(this)
    }

    override fun getPairedLocationProvider(): LocationProvider2 {
        return RsopHelper.getPairedLocationProvider(this)
    }

    override fun getPartnersPromoManager(): PartnersPromoManager2 {
        return getContextMixinDelegate().getPartnersPromoManager()
    }

    override fun getPermissionHelper(): PermissionHelper2 {
        return getContextMixinEngineDelegate().getPermissionHelper()
    }

    override fun getPreferenceManager(): PreferenceManager2 {
        return getContextMixinDelegate().getPreferenceManager()
    }

    override fun getPrefs(): Prefs2 {
        return getContextMixinDelegate().getPrefs()
    }

    override fun getPropertyManager(): PropertyManager2 {
        return getContextMixinDelegate().getPropertyManager()
    }

    override fun getProps(): Props2 {
        return getContextMixinDelegate().getProps()
    }

    override fun getProtoFile(): ProtoFile {
        return getContextMixinDelegate().getProtoFile()
    }

    override fun getRecycler(): Recycler {
        return getContextMixinDelegate().getRecycler()
    }

    /**
     * Obtained through the usage tracker, so the request context follows that tracker's state.
     */
    override fun getRequestContext(): RequestContext {
        return getUsageTracker().getRequestContext()
    }

    override fun getRes(): Res2 {
        return getContextMixinDelegate().getRes()
    }

    /**
     * ContextResources resolves the drawable from this view model and the resource id.
     */
    override fun getResDrawable(resId: Int): Drawable {
        return ContextResources.getResDrawable(this, resId)
    }

    /**
     * Unlike the vararg overload, this one does not go through getRes(); it passes this view model
     * and the id to an external static helper.
     */
    override fun getResString(resId: Int): String {
        return com.google.android.gms.internal.firebase_auth_api.a_2.a(this, resId)
    }

    override fun getScoreDecorator(): ScoreDecorator2 {
        return getContextMixinDelegate().getScoreDecorator()
    }

    override fun getServiceScoreHelper(): ServiceScoreHelper2 {
        return getContextMixinDelegate().getServiceScoreHelper()
    }

    override fun getSharingHelper(): SharingHelper2 {
        return getContextMixinDelegate().getSharingHelper()
    }

    override fun getSignalBus(): SignalBus2 {
        return getContextMixinDelegate().getSignalBus()
    }

    override fun getSmartScreenLock(): SmartScreenLock {
        return getContextMixinDelegate().getSmartScreenLock()
    }

    override fun getStatsHelper(): StatsHelper2 {
        return getContextMixinDelegate().getStatsHelper()
    }

    override fun getTrueDistanceController(): TrueDistanceController2 {
        return getContextMixinDelegate().getTrueDistanceController()
    }

    override fun getUiHelper(): UiHelper {
        return getContextMixinDelegate().getUiHelper()
    }

    /**
     * Units follow the stored preferences, so a preference change takes effect on the next call.
     */
    override fun getUnits(): Units2 {
        return getPrefs().getUnits()
    }

    override fun getUpgradeManager(): UpgradeManager {
        return getContextMixinDelegate().getUpgradeManager()
    }

    override fun getUsageTracker(): UsageTracker2 {
        return getContextMixinDelegate().getUsageTracker()
    }

    override fun getWearConnect(): WearConnect2 {
        return getContextMixinEngineDelegate().getWearConnect()
    }

    override fun getWeatherProvider(): WeatherProvider2 {
        return getContextMixinDelegate().getWeatherProvider()
    }

    /**
     * Login state is read from the login helper on each call; nothing here caches it.
     */
    override fun isLoggedIn(): Boolean {
        return getLoginHelper().isLoggedIn()
    }

    /**
     * RsopHelper decides this from this view model.
     */
    override fun isMetricSystem(): Boolean {
        return RsopHelper.isMetricSystem(this)
    }

    // The shell must exist, but this view model never runs on a wearable.
    override fun isRunningOnWearable(): Boolean {
        Objects.requireNonNull(getShell())
        // Constant result, so callers that branch on it always take the non-wearable path for this
        // view model.
        return false
    }

    /**
     * The method name and request go to an external static helper together with this view model;
     * the returned RequestCall comes from that helper.
     */
    override fun makeRequestRpc(method: String, request: q0_2): ClientRpc2.RequestCall {
        return com.google.android.gms.internal.firebase_auth_api.a_2.b(this, method, request)
    }

    /**
     * Generic class with no members; instances carry only their type parameter.
     */
    class StateKey<T>

    /**
     * Like StateKey, an empty generic class with no fields or methods.
     */
    class StateValue<T>
}
