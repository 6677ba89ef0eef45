package com.pelsatro.golfpad.customviews

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import license.PackageManagerProvider
import lookup.ContextLookup
import base.ContextHelper2
import base.ContextHelperCommon2
import base.ContextMixinCommonDelegate
import base.ContextMixinDelegate
import base.ContextMixinEngineDelegate
import rsop.RsopHelper
import teams.TeamCursor

/**
 * Almost every service getter here resolves through a cast chain: getContextMixinDelegate casts
 * the engine delegate, which casts the common delegate, which is contextHelper. The helper built
 * from the constructor's context must therefore implement ContextMixinCommonDelegate,
 * ContextMixinEngineDelegate and ContextMixinDelegate. If it does not, the first such getter call
 * throws ClassCastException.
 */
class TeamNameTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs, 0), ContextMixinDelegate {

  /**
   * Created once, when the view is constructed, from the view's context. It is the single root
   * object behind getContextHelper, getContextHelperCommon and the whole delegate chain.
   */
  private val contextHelper = ContextHelper2.getInstance(context)
  /**
   * Assigning a cursor re-renders the text at once. Assigning null leaves the previous text on
   * screen, because updateTeamName returns early when there is no cursor.
   */
  var teamCursor: TeamCursor? = null
    set(teamCursor) {
      // The backing field has to be stored before updateTeamName runs, because that method reads
      // the property. In the reverse order it would format the previous cursor.
      field = teamCursor
      updateTeamName()
    }

  init {
    // The text is limited to one line. The formatter is handed the view's width and text size so
    // the name can be produced for that space.
    maxLines = 1
  }

  /**
   * Preferences come from the live round service obtained through the round manager, not from
   * getPreferenceStore on the delegate.
   */
  fun getLivePrefs() = getLiveRoundService().getPreferenceStore()

  fun getSelfContact() = getContactManager().getSelfContact(true)

  /**
   * Before the first layout the view's width is 0, so a cursor set early is formatted against zero
   * width. Re-running updateTeamName after every layout pass, even when changed is false, redoes
   * the formatting with the real width.
   */
  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    updateTeamName()
  }

  override fun getAnalytics() = getContextMixinDelegate().getAnalytics()

  override fun getAvatarHelper() = getContextMixinDelegate().getAvatarHelper()

  override fun getContactHelper() = getContextMixinDelegate().getContactHelper()

  override fun getContextHelper() = contextHelper

  /**
   * This is the end of the cast chain. It returns the same contextHelper object that
   * getContextHelper returns, typed as the common delegate.
   */
  override fun getContextMixinCommonDelegate(): ContextMixinCommonDelegate = getContextHelperCommon()

  /**
   * The cast depends on the engine delegate, which here is contextHelper itself, also implementing
   * ContextMixinDelegate.
   */
  override fun getContextMixinDelegate(): ContextMixinDelegate = getContextMixinEngineDelegate() as ContextMixinDelegate

  override fun getContextMixinEngineDelegate(): ContextMixinEngineDelegate =
    getContextMixinCommonDelegate() as ContextMixinEngineDelegate

  override fun getCustomUILoader() = getContextMixinDelegate().getCustomUILoader()

  override fun getDeviceLocationProvider() = getContextMixinDelegate().getDeviceLocationProvider()

  override fun getEventDataProvider() = getContextMixinDelegate().getEventDataProvider()

  override fun getEventHelper() = getContextMixinDelegate().getEventHelper()

  override fun getFileLoader() = getContextMixinDelegate().getFileLoader()

  override fun getGreenUndulationHelper() = getContextMixinDelegate().getGreenUndulationHelper()

  override fun getLinkLocationProvider() = getContextMixinDelegate().getLinkLocationProvider()

  override fun getLiveSharingController() = getContextMixinDelegate().getLiveSharingController()

  override fun getNfcHelper() = getContextMixinDelegate().getNfcHelper()

  override fun getNfcProcessor() = getContextMixinDelegate().getNfcProcessor()

  override fun getPlatformHelper() = getContextMixinDelegate().getPlatformHelper()

  override fun getPreferenceStore() = getContextMixinDelegate().getPreferenceStore()

  override fun getRemoteConfig() = getContextMixinDelegate().getRemoteConfig()

  override fun getResourceColors() = getContextMixinDelegate().getResourceColors()

  override fun getResourceStrings() = getContextMixinDelegate().getResourceStrings()

  override fun getRoundManager() = getContextMixinDelegate().getRoundManager()

  override fun getShowScoreHelper() = getContextMixinDelegate().getShowScoreHelper()

  override fun getSyncController() = getContextMixinDelegate().getSyncController()

  override fun getTeeManager() = getContextMixinDelegate().getTeeManager()

  override fun getThreadHelper() = getContextMixinDelegate().getThreadHelper()

  override fun getWatchManager() = getContextMixinDelegate().getWatchManager()

  override fun getShell() = getContextMixinDelegate().getShell()

  override fun getUserNotificationController() = getContextMixinDelegate().getUserNotificationController()

  /**
   * The RsopHelper lookups, like this one and the live, onboard and paired variants, take the view
   * itself rather than a delegate.
   */
  fun getActiveRSop() = RsopHelper.getActiveRSop(this)

  override fun getAdvancedShotStatFilter() = getContextMixinDelegate().getAdvancedShotStatFilter()

  override fun getClientRpc() = getContextMixinDelegate().getClientRpc()

  override fun getClubHelper() = getContextMixinDelegate().getClubHelper()

  override fun getClubManager() = getContextMixinDelegate().getClubManager()

  override fun getClubR12NController() = getContextMixinDelegate().getClubR12NController()

  override fun getContactManager() = getContextMixinDelegate().getContactManager()

  /**
   * The activity is found through ContextLookup from this view, not through the delegate chain.
   * The same holds for getEventRoundService.
   */
  override fun getContextActivity() = ContextLookup.getContextActivity(this)

  override fun getContextHelperCommon(): ContextHelperCommon2 = contextHelper

  override fun getCourseLoader() = getContextMixinDelegate().getCourseLoader()

  override fun getCourseManager() = getContextMixinDelegate().getCourseManager()

  /**
   * The current and live round services both come from the round manager, so they follow whatever
   * getRoundManager resolves to.
   */
  override fun getCurrentRoundService() = getRoundManager().getCurrentRoundService()

  override fun getDataExportController() = getContextMixinDelegate().getDataExportController()

  override fun getDebugLocationProvider() = getContextMixinDelegate().getDebugLocationProvider()

  override fun getElevationProvider() = getContextMixinDelegate().getElevationProvider()

  override fun getElevationShowHelper() = getContextMixinDelegate().getElevationShowHelper()

  override fun getEventRoundService() = ContextLookup.getEventRoundService(this)

  override fun getFeaturesController() = getContextMixinDelegate().getFeaturesController()

  override fun getGameHelper() = getContextMixinDelegate().getGameHelper()

  override fun getGhinHelper() = getContextMixinDelegate().getGhinHelper()

  override fun getGroupRoundLoader() = getContextMixinDelegate().getGroupRoundLoader()

  override fun getHandicapCalculatorFactory() = getContextMixinDelegate().getHandicapCalculatorFactory()

  override fun getHazardsDiagramItemsProvider() = getContextMixinDelegate().getHazardsDiagramItemsProvider()

  override fun getHistoryHelper() = getContextMixinDelegate().getHistoryHelper()

  override fun getHistoryManager() = getContextMixinDelegate().getHistoryManager()

  override fun getHistoryUpdater() = getContextMixinDelegate().getHistoryUpdater()

  override fun getInstallContext() = getContextMixinDelegate().getInstallContext()

  /**
   * This is derived in two steps: first the install context from the delegate, then its install
   * id.
   */
  fun getInstallId() = getInstallContext().getInstallId()

  override fun getIntroTipsManager() = getContextMixinDelegate().getIntroTipsManager()

  override fun getLicenseManager() = getContextMixinDelegate().getLicenseManager()

  override fun getLinkController() = getContextMixinDelegate().getLinkController()

  override fun getLinkOperationModeController() = getContextMixinDelegate().getLinkOperationModeController()

  override fun getLinkServiceModeController() = getContextMixinDelegate().getLinkServiceModeController()

  fun getLiveRSop() = RsopHelper.getLiveRSop(this)

  override fun getLiveRoundService() = getRoundManager().getLiveRoundService()

  override fun getLocationManager() = getContextMixinDelegate().getLocationManager()

  /**
   * The log stream is taken from the shell, so it goes through getShell and the delegate chain.
   */
  fun getLogStream() = getShell().getLogStream()

  override fun getLoginHelper() = getContextMixinDelegate().getLoginHelper()

  override fun getMiscHelper() = getContextMixinDelegate().getMiscHelper()

  override fun getNfcCompatibilityChecker() = getContextMixinDelegate().getNfcCompatibilityChecker()

  /**
   * Notification controller, permission helper and wear connect are read straight from the engine
   * delegate and skip the last cast to ContextMixinDelegate.
   */
  override fun getNotificationController() = getContextMixinEngineDelegate().getNotificationController()

  override fun getNotificationPanel() = getContextMixinDelegate().getNotificationPanel()

  fun getOnboardLocationProvider() = RsopHelper.getOnboardLocationProvider(this)

  /**
   * The package manager comes from PackageManagerProvider with this view as argument. It does not
   * come from the delegate chain.
   */
  fun getPackageManager() = PackageManagerProvider.getPackageManager(this)

  fun getPairedLocationProvider() = RsopHelper.getPairedLocationProvider(this)

  override fun getPartnersPromoManager() = getContextMixinDelegate().getPartnersPromoManager()

  override fun getPermissionHelper() = getContextMixinEngineDelegate().getPermissionHelper()

  override fun getPreferenceManager() = getContextMixinDelegate().getPreferenceManager()

  override fun getPrefs() = getContextMixinDelegate().getPrefs()

  override fun getPropertyManager() = getContextMixinDelegate().getPropertyManager()

  override fun getProps() = getContextMixinDelegate().getProps()

  override fun getProtoFile() = getContextMixinDelegate().getProtoFile()

  override fun getRecycler() = getContextMixinDelegate().getRecycler()

  /**
   * The request context is derived from the usage tracker, not stored on the view.
   */
  fun getRequestContext() = getUsageTracker().getRequestContext()

  override fun getRes() = getContextMixinDelegate().getRes()

  override fun getScoreDecorator() = getContextMixinDelegate().getScoreDecorator()

  override fun getServiceScoreHelper() = getContextMixinDelegate().getServiceScoreHelper()

  override fun getSharingHelper() = getContextMixinDelegate().getSharingHelper()

  override fun getSignalBus() = getContextMixinDelegate().getSignalBus()

  override fun getSmartScreenLock() = getContextMixinDelegate().getSmartScreenLock()

  override fun getStatsHelper() = getContextMixinDelegate().getStatsHelper()

  override fun getTrueDistanceController() = getContextMixinDelegate().getTrueDistanceController()

  override fun getUiHelper() = getContextMixinDelegate().getUiHelper()

  /**
   * Units are read from getPrefs rather than from the preference store or the live prefs.
   */
  override fun getUnits() = getPrefs().getUnits()

  override fun getUpgradeManager() = getContextMixinDelegate().getUpgradeManager()

  override fun getUsageTracker() = getContextMixinDelegate().getUsageTracker()

  override fun getWearConnect() = getContextMixinEngineDelegate().getWearConnect()

  override fun getWeatherProvider() = getContextMixinDelegate().getWeatherProvider()

  override fun isRunningOnWearable(): Boolean {
    // The shell is still resolved, but this view never runs on a wearable.
    getShell()
    return false
  }

  fun updateTeamName() {
    // The contact helper is resolved before the null check, so even a call without a cursor goes
    // through the delegate chain and its casts.
    val contactHelper = getContactHelper()
    // A local copy of the mutable property allows a smart cast to non-null. Without a cursor the
    // text stays unchanged.
    val teamCursor = teamCursor ?: return
    // The current pixel width and the text size truncated to an int are passed along, together
    // with true. For example, a textSize of 14.6f is passed as 14, and a width of 0 before layout
    // is passed as 0.
    text = contactHelper.formatTeamName(teamCursor, true, width, textSize.toInt())
  }
}
