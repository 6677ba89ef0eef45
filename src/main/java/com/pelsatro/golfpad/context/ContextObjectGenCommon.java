/*
 * Gives subclasses protected getters for the shared helpers and managers, each a one-line
 * pass-through to the method of the same name on the ContextHelperCommon returned by getCH(). No
 * field holds the helper, so it is requested from the mixin on every call. ContextObjectGen
 * overrides each of these getters to read from ContextHelper instead, so this version is what runs
 * for any other subclass that leaves a getter as it is.
 */
package com.pelsatro.golfpad.context;

/**
 * The getters are protected, so classes in com.pelsatro.golfpad.context and subclasses can call
 * them, and the rest of the app cannot.
 */
public class ContextObjectGenCommon {

  /**
   * The cast requires the runtime object to be a ContextMixinCommon, as ContextObjectCommon is.
   * Creating this class directly, or through any other subclass, throws ClassCastException on the
   * first accessor call. A null helper makes every accessor throw NullPointerException.
   */
  private ContextHelperCommon getCH() {
    // Nothing is stored. Each accessor repeats this cast and the getContextHelperCommon() call, so
    // it reads the helper the mixin holds at call time.
    return ((ContextMixinCommon) this).getContextHelperCommon();
  }

  /**
   * This and each accessor below has the same name and return type as its method on
   * ContextHelperCommon and adds no checks, so whatever the helper returns, null included, reaches
   * the caller unchanged.
   */
  protected com.pelsatro.golfpad.course.AddressResolverCommon getAddressResolver() {
    return getCH().getAddressResolver();
  }

  protected com.pelsatro.golfpad.stats.AdvancedShotStatFilterCommon getAdvancedShotStatFilter() {
    return getCH().getAdvancedShotStatFilter();
  }

  protected com.pelsatro.golfpad.contacts.AvatarHelperCommon getAvatarHelper() {
    return getCH().getAvatarHelper();
  }

  protected com.pelsatro.golfpad.setup.ClientRpcCommon getClientRpc() {
    return getCH().getClientRpc();
  }

  protected com.pelsatro.golfpad.clubs.ClubHelperCommon getClubHelper() {
    return getCH().getClubHelper();
  }

  protected com.pelsatro.golfpad.clubs.ClubManagerCommon getClubManager() {
    return getCH().getClubManager();
  }

  protected com.pelsatro.golfpad.clubr12n.ClubR12NControllerCommon getClubR12NController() {
    return getCH().getClubR12NController();
  }

  protected com.pelsatro.golfpad.contacts.ContactHelperCommon getContactHelper() {
    return getCH().getContactHelper();
  }

  protected com.pelsatro.golfpad.contacts.ContactManagerCommon getContactManager() {
    return getCH().getContactManager();
  }

  protected com.pelsatro.golfpad.course.CourseLoaderCommon getCourseLoader() {
    return getCH().getCourseLoader();
  }

  protected com.pelsatro.golfpad.course.CourseManagerCommon getCourseManager() {
    return getCH().getCourseManager();
  }

  protected com.pelsatro.golfpad.launcher.CustomUILoaderCommon getCustomUILoader() {
    return getCH().getCustomUILoader();
  }

  protected com.pelsatro.golfpad.dataexport.DataExportControllerCommon getDataExportController() {
    return getCH().getDataExportController();
  }

  protected com.pelsatro.golfpad.location.DebugLocationProviderCommon getDebugLocationProvider() {
    return getCH().getDebugLocationProvider();
  }

  protected com.pelsatro.golfpad.location.DeviceLocationProviderCommon getDeviceLocationProvider() {
    return getCH().getDeviceLocationProvider();
  }

  protected com.pelsatro.golfpad.elevation.ElevationProviderCommon getElevationProvider() {
    return getCH().getElevationProvider();
  }

  protected com.pelsatro.golfpad.events.EventManagerCommon getEventManager() {
    return getCH().getEventManager();
  }

  protected com.pelsatro.golfpad.events.EventRoundsManagerCommon getEventRoundsManager() {
    return getCH().getEventRoundsManager();
  }

  protected com.pelsatro.golfpad.setup.FeaturesControllerCommon getFeaturesController() {
    return getCH().getFeaturesController();
  }

  protected com.pelsatro.golfpad.fileloader.FileLoaderCommon getFileLoader() {
    return getCH().getFileLoader();
  }

  protected com.pelsatro.golfpad.handicap.HandicapCalculatorFactoryCommon getHandicapCalculatorFactory() {
    return getCH().getHandicapCalculatorFactory();
  }

  protected com.pelsatro.golfpad.history.HistoryHelperCommon getHistoryHelper() {
    return getCH().getHistoryHelper();
  }

  protected com.pelsatro.golfpad.history.HistoryManagerCommon getHistoryManager() {
    return getCH().getHistoryManager();
  }

  protected com.pelsatro.golfpad.history.HistoryUpdaterCommon getHistoryUpdater() {
    return getCH().getHistoryUpdater();
  }

  protected com.pelsatro.golfpad.setup.InstallContextCommon getInstallContext() {
    return getCH().getInstallContext();
  }

  protected com.pelsatro.golfpad.location.LinkLocationProviderCommon getLinkLocationProvider() {
    return getCH().getLinkLocationProvider();
  }

  protected com.pelsatro.golfpad.share.LiveSharingControllerCommon getLiveSharingController() {
    return getCH().getLiveSharingController();
  }

  protected com.pelsatro.golfpad.location.LocationManagerCommon getLocationManager() {
    return getCH().getLocationManager();
  }

  protected com.pelsatro.golfpad.setup.LogStreamCommon getLogStream() {
    return getCH().getLogStream();
  }

  protected com.pelsatro.golfpad.login.LoginHelperCommon getLoginHelper() {
    return getCH().getLoginHelper();
  }

  protected com.pelsatro.golfpad.utils.MiscHelperCommon getMiscHelper() {
    return getCH().getMiscHelper();
  }

  protected com.pelsatro.golfpad.nfc.NfcHelperCommon getNfcHelper() {
    return getCH().getNfcHelper();
  }

  protected com.pelsatro.golfpad.nfc.NfcProcessorCommon getNfcProcessor() {
    return getCH().getNfcProcessor();
  }

  protected com.pelsatro.golfpad.utils.PlatformHelperCommon getPlatformHelper() {
    return getCH().getPlatformHelper();
  }

  protected com.pelsatro.golfpad.setup.PreferencesManagerCommon getPreferencesManager() {
    return getCH().getPreferencesManager();
  }

  protected com.pelsatro.golfpad.setup.PropertyManagerCommon getPropertyManager() {
    return getCH().getPropertyManager();
  }

  protected com.pelsatro.golfpad.utils.ProtoArchiveCommon getProtoArchive() {
    return getCH().getProtoArchive();
  }

  protected com.pelsatro.golfpad.setup.RemoteConfigCommon getRemoteConfig() {
    return getCH().getRemoteConfig();
  }

  protected com.pelsatro.golfpad.resources.ResourcesCommon getResources() {
    return getCH().getResources();
  }

  protected com.pelsatro.golfpad.gameround.RoundManagerCommon getRoundManager() {
    return getCH().getRoundManager();
  }

  protected com.pelsatro.golfpad.gameround.ServiceNotificationControllerCommon getServiceNotificationController() {
    return getCH().getServiceNotificationController();
  }

  protected com.pelsatro.golfpad.gameround.ServiceScoreHelperCommon getServiceScoreHelper() {
    return getCH().getServiceScoreHelper();
  }

  protected com.pelsatro.golfpad.share.SharingHelperCommon getSharingHelper() {
    return getCH().getSharingHelper();
  }

  protected com.pelsatro.golfpad.setup.ShellCommon getShell() {
    return getCH().getShell();
  }

  protected com.pelsatro.golfpad.stats.StatsHelperCommon getStatsHelper() {
    return getCH().getStatsHelper();
  }

  protected com.pelsatro.golfpad.sync.SyncControllerCommon getSyncController() {
    return getCH().getSyncController();
  }

  protected com.pelsatro.golfpad.tee.TeeManagerCommon getTeeManager() {
    return getCH().getTeeManager();
  }

  protected com.pelsatro.golfpad.clubr12n.TrueDistanceControllerCommon getTrueDistanceController() {
    return getCH().getTrueDistanceController();
  }

  protected com.pelsatro.golfpad.billing.UpgradeManagerCommon getUpgradeManager() {
    return getCH().getUpgradeManager();
  }

  protected com.pelsatro.golfpad.setup.UsageTrackerCommon getUsageTracker() {
    return getCH().getUsageTracker();
  }

  protected com.pelsatro.golfpad.gameround.UserNotificationControllerCommon getUserNotificationController() {
    return getCH().getUserNotificationController();
  }

  protected com.pelsatro.golfpad.watch.WatchManagerCommon getWatchManager() {
    return getCH().getWatchManager();
  }

  /**
   * A getter added to this list reads from ContextHelperCommon even on ContextObjectGen instances
   * until an override is added there too.
   */
  protected com.pelsatro.golfpad.clubr12n.WeatherProviderCommon getWeatherProvider() {
    return getCH().getWeatherProvider();
  }
}
