/*
 * Gives an implementing object a flat set of service getters, each of which asks the object
 * returned by getContextMixinCommonDelegate for the same service and returns its answer unchanged.
 * Nothing is cached or checked here, so each call costs one delegate lookup plus one forwarded
 * call. ContextMixinCommon supplies the delegate from its ContextHelperCommon, and the dispatch
 * and engine mixins build shortcuts such as getUnits or isRunningOnWearable on top of these
 * getters. A chain of forwards only ends at a delegate that overrides the getter with a concrete
 * body; a delegate that returned itself would keep forwarding to itself until the stack
 * overflowed.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.clubr12n.ClubR12NController;
import com.pelsatro.golfpad.clubr12n.TrueDistanceController;
import com.pelsatro.golfpad.clubr12n.WeatherProvider;
import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.clubs.ClubManager;
import com.pelsatro.golfpad.contacts.AvatarHelperCommon;
import com.pelsatro.golfpad.contacts.ContactHelperCommon;
import com.pelsatro.golfpad.contacts.ContactManager;
import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.course.CourseManager;
import com.pelsatro.golfpad.dataexport.DataExportController;
import com.pelsatro.golfpad.elevation.ElevationProvider;
import com.pelsatro.golfpad.events.EventDataProviderCommon;
import com.pelsatro.golfpad.events.EventHelperCommon;
import com.pelsatro.golfpad.events.EventManagerCommon;
import com.pelsatro.golfpad.fileloader.FileLoaderCommon;
import com.pelsatro.golfpad.gameround.GameHelper;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.ServiceScoreHelper;
import com.pelsatro.golfpad.gameround.UserNotificationControllerCommon;
import com.pelsatro.golfpad.ghin.GhinHelper;
import com.pelsatro.golfpad.greenundulation.GreenUndulationHelperCommon;
import com.pelsatro.golfpad.handicap.HandicapCalculatorFactory;
import com.pelsatro.golfpad.history.GroupRoundLoader;
import com.pelsatro.golfpad.history.HistoryHelper;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.history.HistoryUpdater;
import com.pelsatro.golfpad.launcher.CustomUILoaderCommon;
import com.pelsatro.golfpad.link.LinkLocationProviderCommon;
import com.pelsatro.golfpad.location.DebugLocationProvider;
import com.pelsatro.golfpad.location.DeviceLocationProviderCommon;
import com.pelsatro.golfpad.location.LocationManager;
import com.pelsatro.golfpad.login.LoginHelper;
import com.pelsatro.golfpad.map.HazardsDiagramItemsProvider;
import com.pelsatro.golfpad.nfc.NfcHelperCommon;
import com.pelsatro.golfpad.nfc.NfcProcessorCommon;
import com.pelsatro.golfpad.partnership.PartnersPromoManager;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.resources.Res;
import com.pelsatro.golfpad.resources.ResourceColorsCommon;
import com.pelsatro.golfpad.resources.ResourceStringsCommon;
import com.pelsatro.golfpad.score.ShowScoreHelperCommon;
import com.pelsatro.golfpad.scorecard.ScoreDecorator;
import com.pelsatro.golfpad.setup.AnalyticsCommon;
import com.pelsatro.golfpad.setup.ClientRpc;
import com.pelsatro.golfpad.setup.FeaturesController;
import com.pelsatro.golfpad.setup.InstallContext;
import com.pelsatro.golfpad.setup.PreferenceManager;
import com.pelsatro.golfpad.setup.PreferencesManager;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.setup.Props;
import com.pelsatro.golfpad.setup.RemoteConfigCommon;
import com.pelsatro.golfpad.setup.ShellCommon;
import com.pelsatro.golfpad.setup.SignalBus;
import com.pelsatro.golfpad.setup.UsageTracker;
import com.pelsatro.golfpad.share.LiveSharingControllerCommon;
import com.pelsatro.golfpad.share.SharingHelper;
import com.pelsatro.golfpad.stats.AdvancedShotStatFilter;
import com.pelsatro.golfpad.stats.StatsHelper;
import com.pelsatro.golfpad.sync.SyncControllerCommon;
import com.pelsatro.golfpad.tee.TeeManagerCommon;
import com.pelsatro.golfpad.utils.MiscHelper;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.pelsatro.golfpad.utils.PreferenceStoreCommon;
import com.pelsatro.golfpad.utils.ProtoArchive;
import com.pelsatro.golfpad.utils.ThreadHelperCommon;
import com.pelsatro.golfpad.watch.WatchManagerCommon;

import uihelpers.Recycler;

/** Accessors that forward to the common delegate. */
@SuppressWarnings("ALL")
public interface ContextMixinCommonGen {

  default AdvancedShotStatFilter getAdvancedShotStatFilter() {
    return getContextMixinCommonDelegate().getAdvancedShotStatFilter();
  }

  default AnalyticsCommon getAnalytics() {
    return getContextMixinCommonDelegate().getAnalytics();
  }

  default AvatarHelperCommon getAvatarHelper() {
    return getContextMixinCommonDelegate().getAvatarHelper();
  }

  /**
   * ContextMixinDispatch.makeRequestRpc builds its requests on this object, so whichever delegate
   * answers here also decides where typed request RPCs are created.
   */
  default ClientRpc getClientRpc() {
    return getContextMixinCommonDelegate().getClientRpc();
  }

  default ClubHelper getClubHelper() {
    return getContextMixinCommonDelegate().getClubHelper();
  }

  default ClubManager getClubManager() {
    return getContextMixinCommonDelegate().getClubManager();
  }

  default ClubR12NController getClubR12NController() {
    return getContextMixinCommonDelegate().getClubR12NController();
  }

  default ContactHelperCommon getContactHelper() {
    return getContextMixinCommonDelegate().getContactHelper();
  }

  /**
   * getSelfContact in ContextMixinDispatch reads the self contact from this manager, so both calls
   * see the same delegate's contact data.
   */
  default ContactManager getContactManager() {
    return getContextMixinCommonDelegate().getContactManager();
  }

  default CourseLoader getCourseLoader() {
    return getContextMixinCommonDelegate().getCourseLoader();
  }

  default CourseManager getCourseManager() {
    return getContextMixinCommonDelegate().getCourseManager();
  }

  default CustomUILoaderCommon getCustomUILoader() {
    return getContextMixinCommonDelegate().getCustomUILoader();
  }

  default DataExportController getDataExportController() {
    return getContextMixinCommonDelegate().getDataExportController();
  }

  default DebugLocationProvider getDebugLocationProvider() {
    return getContextMixinCommonDelegate().getDebugLocationProvider();
  }

  /**
   * ContextMixinCommon returns this provider as the paired provider on a wearable and as the
   * onboard provider elsewhere. The same object therefore fills a different role depending on
   * isRunningOnWearable.
   */
  default DeviceLocationProviderCommon getDeviceLocationProvider() {
    return getContextMixinCommonDelegate().getDeviceLocationProvider();
  }

  default ElevationProvider getElevationProvider() {
    return getContextMixinCommonDelegate().getElevationProvider();
  }

  default EventDataProviderCommon getEventDataProvider() {
    return getContextMixinCommonDelegate().getEventDataProvider();
  }

  default EventHelperCommon getEventHelper() {
    return getContextMixinCommonDelegate().getEventHelper();
  }

  default EventManagerCommon getEventManager() {
    return getContextMixinCommonDelegate().getEventManager();
  }

  default FeaturesController getFeaturesController() {
    return getContextMixinCommonDelegate().getFeaturesController();
  }

  default FileLoaderCommon getFileLoader() {
    return getContextMixinCommonDelegate().getFileLoader();
  }

  default GameHelper getGameHelper() {
    return getContextMixinCommonDelegate().getGameHelper();
  }

  default GhinHelper getGhinHelper() {
    return getContextMixinCommonDelegate().getGhinHelper();
  }

  default GreenUndulationHelperCommon getGreenUndulationHelper() {
    return getContextMixinCommonDelegate().getGreenUndulationHelper();
  }

  default GroupRoundLoader getGroupRoundLoader() {
    return getContextMixinCommonDelegate().getGroupRoundLoader();
  }

  default HandicapCalculatorFactory getHandicapCalculatorFactory() {
    return getContextMixinCommonDelegate().getHandicapCalculatorFactory();
  }

  default HazardsDiagramItemsProvider getHazardsDiagramItemsProvider() {
    return getContextMixinCommonDelegate().getHazardsDiagramItemsProvider();
  }

  default HistoryHelper getHistoryHelper() {
    return getContextMixinCommonDelegate().getHistoryHelper();
  }

  default HistoryManager getHistoryManager() {
    return getContextMixinCommonDelegate().getHistoryManager();
  }

  default HistoryUpdater getHistoryUpdater() {
    return getContextMixinCommonDelegate().getHistoryUpdater();
  }

  /**
   * getInstallId in ContextMixinDispatch reads through this getter, so the install id comes from
   * the delegate's InstallContext on every call rather than being stored in the mixin.
   */
  default InstallContext getInstallContext() {
    return getContextMixinCommonDelegate().getInstallContext();
  }

  /**
   * isPremium in ContextMixinDispatch is answered by the manager returned here, so premium checks
   * made through the context follow whatever licence state this delegate holds.
   */
  default LicenseManager getLicenseManager() {
    return getContextMixinCommonDelegate().getLicenseManager();
  }

  default LinkLocationProviderCommon getLinkLocationProvider() {
    return getContextMixinCommonDelegate().getLinkLocationProvider();
  }

  default LiveSharingControllerCommon getLiveSharingController() {
    return getContextMixinCommonDelegate().getLiveSharingController();
  }

  default LocationManager getLocationManager() {
    return getContextMixinCommonDelegate().getLocationManager();
  }

  /**
   * isLoggedIn in ContextMixinDispatch asks the helper returned here, so login state is read fresh
   * from the delegate on each check.
   */
  default LoginHelper getLoginHelper() {
    return getContextMixinCommonDelegate().getLoginHelper();
  }

  default MiscHelper getMiscHelper() {
    return getContextMixinCommonDelegate().getMiscHelper();
  }

  default NfcHelperCommon getNfcHelper() {
    return getContextMixinCommonDelegate().getNfcHelper();
  }

  default NfcProcessorCommon getNfcProcessor() {
    return getContextMixinCommonDelegate().getNfcProcessor();
  }

  default com.pelsatro.golfpad.billing.UpgradeManager getUpgradeManager() {
    return getContextMixinCommonDelegate().getUpgradeManager();
  }

  default PartnersPromoManager getPartnersPromoManager() {
    return getContextMixinCommonDelegate().getPartnersPromoManager();
  }

  /**
   * ContextMixinEngineLite redeclares this getter with the narrower PlatformHelper return type and
   * routes it through the engine delegate, so callers typed as the engine mixin get that type
   * without a cast.
   */
  default PlatformHelperCommon getPlatformHelper() {
    return getContextMixinCommonDelegate().getPlatformHelper();
  }

  default PreferenceManager getPreferenceManager() {
    return getContextMixinCommonDelegate().getPreferenceManager();
  }

  default PreferenceStoreCommon getPreferenceStore() {
    return getContextMixinCommonDelegate().getPreferenceStore();
  }

  default PreferencesManager getPreferencesManager() {
    return getContextMixinCommonDelegate().getPreferencesManager();
  }

  default ProtoArchive getProtoArchive() {
    return getContextMixinCommonDelegate().getProtoArchive();
  }

  /**
   * getUnits in ContextMixinDispatch reads the units setting from these prefs, and
   * ContextMixinCommon.isMetricSystem compares that value to METERS, so this object decides every
   * metric check.
   */
  default Prefs getPrefs() {
    return getContextMixinCommonDelegate().getPrefs();
  }

  default PropertyManager getPropertyManager() {
    return getContextMixinCommonDelegate().getPropertyManager();
  }

  default Props getProps() {
    return getContextMixinCommonDelegate().getProps();
  }

  default ProtoFile getProtoFile() {
    return getContextMixinCommonDelegate().getProtoFile();
  }

  default Recycler getRecycler() {
    return getContextMixinCommonDelegate().getRecycler();
  }

  default RemoteConfigCommon getRemoteConfig() {
    return getContextMixinCommonDelegate().getRemoteConfig();
  }

  /**
   * Both getResString overloads in ContextMixinDispatch look strings up through the Res returned
   * here, so resource text depends on the delegate's Res on each call.
   */
  default Res getRes() {
    return getContextMixinCommonDelegate().getRes();
  }

  default ResourceColorsCommon getResourceColors() {
    return getContextMixinCommonDelegate().getResourceColors();
  }

  default ResourceStringsCommon getResourceStrings() {
    return getContextMixinCommonDelegate().getResourceStrings();
  }

  /**
   * Round state hangs off this manager: getLiveRSop first asks it hasLiveRound and, when true,
   * reaches it again through getLiveRoundService, so one Optional lookup makes two delegate hops.
   * ContextMixinEngineLite redirects this getter through the engine delegate.
   */
  default RoundManager getRoundManager() {
    return getContextMixinCommonDelegate().getRoundManager();
  }

  default ScoreDecorator getScoreDecorator() {
    return getContextMixinCommonDelegate().getScoreDecorator();
  }

  default ServiceScoreHelper getServiceScoreHelper() {
    return getContextMixinCommonDelegate().getServiceScoreHelper();
  }

  default SharingHelper getSharingHelper() {
    return getContextMixinCommonDelegate().getSharingHelper();
  }

  /**
   * isRunningOnWearable and getLogStream both go through this shell, and ContextMixinEngineLite
   * narrows it to Shell via the engine delegate.
   */
  default ShellCommon getShell() {
    return getContextMixinCommonDelegate().getShell();
  }

  default ShowScoreHelperCommon getShowScoreHelper() {
    return getContextMixinCommonDelegate().getShowScoreHelper();
  }

  /**
   * sendSignal(Object) in ContextMixinDispatch posts to the bus returned here, looking it up anew
   * on every send.
   */
  default SignalBus getSignalBus() {
    return getContextMixinCommonDelegate().getSignalBus();
  }

  default StatsHelper getStatsHelper() {
    return getContextMixinCommonDelegate().getStatsHelper();
  }

  default SyncControllerCommon getSyncController() {
    return getContextMixinCommonDelegate().getSyncController();
  }

  default TeeManagerCommon getTeeManager() {
    return getContextMixinCommonDelegate().getTeeManager();
  }

  default ThreadHelperCommon getThreadHelper() {
    return getContextMixinCommonDelegate().getThreadHelper();
  }

  default TrueDistanceController getTrueDistanceController() {
    return getContextMixinCommonDelegate().getTrueDistanceController();
  }

  /**
   * getRequestContext in ContextMixinDispatch comes from this tracker, so each request context is
   * produced by the delegate's UsageTracker.
   */
  default UsageTracker getUsageTracker() {
    return getContextMixinCommonDelegate().getUsageTracker();
  }

  default UserNotificationControllerCommon getUserNotificationController() {
    return getContextMixinCommonDelegate().getUserNotificationController();
  }

  default WatchManagerCommon getWatchManager() {
    return getContextMixinCommonDelegate().getWatchManager();
  }

  default WeatherProvider getWeatherProvider() {
    return getContextMixinCommonDelegate().getWeatherProvider();
  }

  /**
   * The only abstract method here, so every implementer must supply it. ContextMixinCommon answers
   * from its ContextHelperCommon, and ContextMixinEngineLite casts this result to obtain the
   * engine delegate, tying both delegate chains to one object.
   */
  ContextMixinCommonGen getContextMixinCommonDelegate();
}
