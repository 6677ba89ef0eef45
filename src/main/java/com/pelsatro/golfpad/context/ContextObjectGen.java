/*
 * Hands the app's shared helpers and managers to subclasses through protected getters, each of
 * which gets the ContextHelper from the running object through getCH() and returns the value of
 * the same name from it. No state is kept in this class, so each getter asks the mixin again.
 * ContextObjectGenCommon declares the same getters and reads them from ContextHelperCommon. Each
 * of those getters is overridden here to read from ContextHelper instead, with the same Common
 * return types, so a ContextObjectGen instance reaches the base getCH() only through an explicit
 * super call. Two more getters exist only at this level.
 */
package com.pelsatro.golfpad.context;

/**
 * Because this class extends ContextObjectGenCommon, code written against the base getters gets
 * the ContextHelper-backed values with no change at the call site: Java sends those protected
 * calls to the overrides below.
 */
public class ContextObjectGen extends ContextObjectGenCommon {

  /**
   * The cast means this class only works as the base of a ContextMixin, as ContextObject is. Any
   * other runtime type throws ClassCastException on the first getter call. If getContextHelper()
   * returns null, every getter below throws NullPointerException.
   */
  private ContextHelper getCH() {
    // Nothing is cached here. Each getter call repeats this cast and the getContextHelper() call,
    // so it reads whatever helper the mixin returns at that moment.
    return ((ContextMixin) this).getContextHelper();
  }

  /**
   * Like each override below, this changes only where the value comes from, not the declared
   * Common return type, so callers compiled against the base signature are unaffected. The base
   * class's private getCH() is a separate method and is not called by these overrides.
   */
  @Override
  protected com.pelsatro.golfpad.course.AddressResolverCommon getAddressResolver() {
    return getCH().getAddressResolver();
  }

  @Override
  protected com.pelsatro.golfpad.stats.AdvancedShotStatFilterCommon getAdvancedShotStatFilter() {
    return getCH().getAdvancedShotStatFilter();
  }

  @Override
  protected com.pelsatro.golfpad.contacts.AvatarHelperCommon getAvatarHelper() {
    return getCH().getAvatarHelper();
  }

  @Override
  protected com.pelsatro.golfpad.setup.ClientRpcCommon getClientRpc() {
    return getCH().getClientRpc();
  }

  @Override
  protected com.pelsatro.golfpad.clubs.ClubHelperCommon getClubHelper() {
    return getCH().getClubHelper();
  }

  @Override
  protected com.pelsatro.golfpad.clubs.ClubManagerCommon getClubManager() {
    return getCH().getClubManager();
  }

  @Override
  protected com.pelsatro.golfpad.clubr12n.ClubR12NControllerCommon getClubR12NController() {
    return getCH().getClubR12NController();
  }

  @Override
  protected com.pelsatro.golfpad.contacts.ContactHelperCommon getContactHelper() {
    return getCH().getContactHelper();
  }

  @Override
  protected com.pelsatro.golfpad.contacts.ContactManagerCommon getContactManager() {
    return getCH().getContactManager();
  }

  @Override
  protected com.pelsatro.golfpad.course.CourseLoaderCommon getCourseLoader() {
    return getCH().getCourseLoader();
  }

  @Override
  protected com.pelsatro.golfpad.course.CourseManagerCommon getCourseManager() {
    return getCH().getCourseManager();
  }

  @Override
  protected com.pelsatro.golfpad.launcher.CustomUILoaderCommon getCustomUILoader() {
    return getCH().getCustomUILoader();
  }

  @Override
  protected com.pelsatro.golfpad.dataexport.DataExportControllerCommon getDataExportController() {
    return getCH().getDataExportController();
  }

  @Override
  protected com.pelsatro.golfpad.location.DebugLocationProviderCommon getDebugLocationProvider() {
    return getCH().getDebugLocationProvider();
  }

  @Override
  protected com.pelsatro.golfpad.location.DeviceLocationProviderCommon getDeviceLocationProvider() {
    return getCH().getDeviceLocationProvider();
  }

  @Override
  protected com.pelsatro.golfpad.elevation.ElevationProviderCommon getElevationProvider() {
    return getCH().getElevationProvider();
  }

  @Override
  protected com.pelsatro.golfpad.events.EventManagerCommon getEventManager() {
    return getCH().getEventManager();
  }

  @Override
  protected com.pelsatro.golfpad.events.EventRoundsManagerCommon getEventRoundsManager() {
    return getCH().getEventRoundsManager();
  }

  @Override
  protected com.pelsatro.golfpad.setup.FeaturesControllerCommon getFeaturesController() {
    return getCH().getFeaturesController();
  }

  @Override
  protected com.pelsatro.golfpad.fileloader.FileLoaderCommon getFileLoader() {
    return getCH().getFileLoader();
  }

  @Override
  protected com.pelsatro.golfpad.handicap.HandicapCalculatorFactoryCommon getHandicapCalculatorFactory() {
    return getCH().getHandicapCalculatorFactory();
  }

  @Override
  protected com.pelsatro.golfpad.history.HistoryHelperCommon getHistoryHelper() {
    return getCH().getHistoryHelper();
  }

  @Override
  protected com.pelsatro.golfpad.history.HistoryManagerCommon getHistoryManager() {
    return getCH().getHistoryManager();
  }

  @Override
  protected com.pelsatro.golfpad.history.HistoryUpdaterCommon getHistoryUpdater() {
    return getCH().getHistoryUpdater();
  }

  @Override
  protected com.pelsatro.golfpad.setup.InstallContextCommon getInstallContext() {
    return getCH().getInstallContext();
  }

  @Override
  protected com.pelsatro.golfpad.location.LinkLocationProviderCommon getLinkLocationProvider() {
    return getCH().getLinkLocationProvider();
  }

  @Override
  protected com.pelsatro.golfpad.share.LiveSharingControllerCommon getLiveSharingController() {
    return getCH().getLiveSharingController();
  }

  @Override
  protected com.pelsatro.golfpad.location.LocationManagerCommon getLocationManager() {
    return getCH().getLocationManager();
  }

  @Override
  protected com.pelsatro.golfpad.setup.LogStreamCommon getLogStream() {
    return getCH().getLogStream();
  }

  @Override
  protected com.pelsatro.golfpad.login.LoginHelperCommon getLoginHelper() {
    return getCH().getLoginHelper();
  }

  @Override
  protected com.pelsatro.golfpad.utils.MiscHelperCommon getMiscHelper() {
    return getCH().getMiscHelper();
  }

  @Override
  protected com.pelsatro.golfpad.nfc.NfcHelperCommon getNfcHelper() {
    return getCH().getNfcHelper();
  }

  @Override
  protected com.pelsatro.golfpad.nfc.NfcProcessorCommon getNfcProcessor() {
    return getCH().getNfcProcessor();
  }

  @Override
  protected com.pelsatro.golfpad.utils.PlatformHelperCommon getPlatformHelper() {
    return getCH().getPlatformHelper();
  }

  @Override
  protected com.pelsatro.golfpad.setup.PreferencesManagerCommon getPreferencesManager() {
    return getCH().getPreferencesManager();
  }

  @Override
  protected com.pelsatro.golfpad.setup.PropertyManagerCommon getPropertyManager() {
    return getCH().getPropertyManager();
  }

  @Override
  protected com.pelsatro.golfpad.utils.ProtoArchiveCommon getProtoArchive() {
    return getCH().getProtoArchive();
  }

  @Override
  protected com.pelsatro.golfpad.setup.RemoteConfigCommon getRemoteConfig() {
    return getCH().getRemoteConfig();
  }

  @Override
  protected com.pelsatro.golfpad.resources.ResourcesCommon getResources() {
    return getCH().getResources();
  }

  @Override
  protected com.pelsatro.golfpad.gameround.RoundManagerCommon getRoundManager() {
    return getCH().getRoundManager();
  }

  @Override
  protected com.pelsatro.golfpad.gameround.ServiceNotificationControllerCommon getServiceNotificationController() {
    return getCH().getServiceNotificationController();
  }

  @Override
  protected com.pelsatro.golfpad.gameround.ServiceScoreHelperCommon getServiceScoreHelper() {
    return getCH().getServiceScoreHelper();
  }

  @Override
  protected com.pelsatro.golfpad.share.SharingHelperCommon getSharingHelper() {
    return getCH().getSharingHelper();
  }

  @Override
  protected com.pelsatro.golfpad.setup.ShellCommon getShell() {
    return getCH().getShell();
  }

  @Override
  protected com.pelsatro.golfpad.stats.StatsHelperCommon getStatsHelper() {
    return getCH().getStatsHelper();
  }

  @Override
  protected com.pelsatro.golfpad.sync.SyncControllerCommon getSyncController() {
    return getCH().getSyncController();
  }

  @Override
  protected com.pelsatro.golfpad.tee.TeeManagerCommon getTeeManager() {
    return getCH().getTeeManager();
  }

  @Override
  protected com.pelsatro.golfpad.clubr12n.TrueDistanceControllerCommon getTrueDistanceController() {
    return getCH().getTrueDistanceController();
  }

  @Override
  protected com.pelsatro.golfpad.billing.UpgradeManagerCommon getUpgradeManager() {
    return getCH().getUpgradeManager();
  }

  @Override
  protected com.pelsatro.golfpad.setup.UsageTrackerCommon getUsageTracker() {
    return getCH().getUsageTracker();
  }

  @Override
  protected com.pelsatro.golfpad.gameround.UserNotificationControllerCommon getUserNotificationController() {
    return getCH().getUserNotificationController();
  }

  @Override
  protected com.pelsatro.golfpad.watch.WatchManagerCommon getWatchManager() {
    return getCH().getWatchManager();
  }

  /**
   * The overrides match the base getters one for one. A getter added to ContextObjectGenCommon
   * without an override here would read from ContextHelperCommon through the base cast to
   * ContextMixinCommon, and this object would then have to pass that cast as well.
   */
  @Override
  protected com.pelsatro.golfpad.clubr12n.WeatherProviderCommon getWeatherProvider() {
    return getCH().getWeatherProvider();
  }

  /**
   * Not an override: the base class has no such getter, so only ContextObjectGen and its
   * subclasses can call it, and it returns the concrete NotificationController rather than a
   * Common type.
   */
  protected com.pelsatro.golfpad.notification.NotificationController getNotificationController() {
    return getCH().getNotificationController();
  }

  /**
   * Also declared only at this level, with the concrete WearAdapter type, and read through the
   * same ContextHelper path as the overrides.
   */
  protected com.pelsatro.golfpad.wear.WearAdapter getWearAdapter() {
    return getCH().getWearAdapter();
  }
}
