/*
 * Gives activities protected accessors for the app's shared managers, helpers and controllers.
 * Each accessor casts this activity to ContextMixin, takes its ContextHelper and returns the
 * matching object from it. Nothing is cached here, so every call repeats the cast and the lookup.
 * The class has no fields and no lifecycle overrides, so subclasses see whatever objects the
 * helper holds at the moment of the call.
 */
package com.pelsatro.golfpad.context;

import android.app.Activity;

import com.pelsatro.golfpad.billing.UpgradeManagerCommon;
import com.pelsatro.golfpad.clubr12n.ClubR12NControllerCommon;
import com.pelsatro.golfpad.clubr12n.TrueDistanceControllerCommon;
import com.pelsatro.golfpad.clubr12n.WeatherProviderCommon;
import com.pelsatro.golfpad.clubs.ClubHelperCommon;
import com.pelsatro.golfpad.clubs.ClubManagerCommon;
import com.pelsatro.golfpad.contacts.AvatarHelperCommon;
import com.pelsatro.golfpad.contacts.ContactHelperCommon;
import com.pelsatro.golfpad.contacts.ContactManagerCommon;
import com.pelsatro.golfpad.course.AddressResolverCommon;
import com.pelsatro.golfpad.course.CourseLoaderCommon;
import com.pelsatro.golfpad.course.CourseManagerCommon;
import com.pelsatro.golfpad.dataexport.DataExportControllerCommon;
import com.pelsatro.golfpad.elevation.ElevationProviderCommon;
import com.pelsatro.golfpad.events.EventManagerCommon;
import com.pelsatro.golfpad.events.EventRoundsManagerCommon;
import com.pelsatro.golfpad.fileloader.FileLoaderCommon;
import com.pelsatro.golfpad.gameround.RoundManagerCommon;
import com.pelsatro.golfpad.gameround.ServiceNotificationControllerCommon;
import com.pelsatro.golfpad.gameround.ServiceScoreHelperCommon;
import com.pelsatro.golfpad.gameround.UserNotificationControllerCommon;
import com.pelsatro.golfpad.handicap.HandicapCalculatorFactoryCommon;
import com.pelsatro.golfpad.history.HistoryHelperCommon;
import com.pelsatro.golfpad.history.HistoryManagerCommon;
import com.pelsatro.golfpad.history.HistoryUpdaterCommon;
import com.pelsatro.golfpad.launcher.CustomUILoaderCommon;
import com.pelsatro.golfpad.location.DebugLocationProviderCommon;
import com.pelsatro.golfpad.location.DeviceLocationProviderCommon;
import com.pelsatro.golfpad.location.LinkLocationProviderCommon;
import com.pelsatro.golfpad.location.LocationManagerCommon;
import com.pelsatro.golfpad.login.LoginHelperCommon;
import com.pelsatro.golfpad.nfc.NfcHelperCommon;
import com.pelsatro.golfpad.nfc.NfcProcessorCommon;
import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.setup.ClientRpcCommon;
import com.pelsatro.golfpad.setup.FeaturesControllerCommon;
import com.pelsatro.golfpad.setup.InstallContextCommon;
import com.pelsatro.golfpad.setup.LogStreamCommon;
import com.pelsatro.golfpad.setup.PreferencesManagerCommon;
import com.pelsatro.golfpad.setup.PropertyManagerCommon;
import com.pelsatro.golfpad.setup.RemoteConfigCommon;
import com.pelsatro.golfpad.setup.ShellCommon;
import com.pelsatro.golfpad.setup.UsageTrackerCommon;
import com.pelsatro.golfpad.share.LiveSharingControllerCommon;
import com.pelsatro.golfpad.share.SharingHelperCommon;
import com.pelsatro.golfpad.stats.AdvancedShotStatFilterCommon;
import com.pelsatro.golfpad.stats.StatsHelperCommon;
import com.pelsatro.golfpad.sync.SyncControllerCommon;
import com.pelsatro.golfpad.tee.TeeManagerCommon;
import com.pelsatro.golfpad.utils.MiscHelperCommon;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.pelsatro.golfpad.utils.ProtoArchiveCommon;
import com.pelsatro.golfpad.watch.WatchManagerCommon;
import com.pelsatro.golfpad.wear.WearAdapter;

public class BaseActivityGen extends Activity {
  /**
   * The cast succeeds only when the runtime object is a ContextMixin, as BaseActivity is; any
   * other Activity subclass throws ClassCastException on the first getter call.
   */
  private ContextHelper getCH() {
    // Because the cast happens here, a ClassCastException surfaces from inside whichever getter
    // was called, so the stack trace names that getter rather than where the activity was
    // declared.
    return (((ContextMixin) this).getContextHelper());
  }

  /**
   * Accessors from here through getWeatherProvider are ordered alphabetically by returned type
   * name. Each returns exactly what the same-named ContextHelper method returns, including null if
   * the helper gives null. Being protected, they are callable only from subclasses and from
   * classes in the same package.
   */
  protected AddressResolverCommon getAddressResolver() {
    return(getCH().getAddressResolver());
  }

  protected AdvancedShotStatFilterCommon getAdvancedShotStatFilter() {
    return(getCH().getAdvancedShotStatFilter());
  }

  protected AvatarHelperCommon getAvatarHelper() {
    return(getCH().getAvatarHelper());
  }

  protected ClientRpcCommon getClientRpc() {
    return(getCH().getClientRpc());
  }

  protected ClubHelperCommon getClubHelper() {
    return(getCH().getClubHelper());
  }

  protected ClubManagerCommon getClubManager() {
    return(getCH().getClubManager());
  }

  protected ClubR12NControllerCommon getClubR12NController() {
    return(getCH().getClubR12NController());
  }

  protected ContactHelperCommon getContactHelper() {
    return(getCH().getContactHelper());
  }

  /**
   * The returned manager can write during a read: readContact("self") stores a new self contact
   * when none exists, so calling it from an activity can change storage.
   */
  protected ContactManagerCommon getContactManager() {
    return(getCH().getContactManager());
  }

  protected CourseLoaderCommon getCourseLoader() {
    return(getCH().getCourseLoader());
  }

  protected CourseManagerCommon getCourseManager() {
    return(getCH().getCourseManager());
  }

  protected CustomUILoaderCommon getCustomUILoader() {
    return(getCH().getCustomUILoader());
  }

  protected DataExportControllerCommon getDataExportController() {
    return(getCH().getDataExportController());
  }

  /**
   * Debug, device and link location providers are exposed separately, alongside
   * getLocationManager; this class does not choose among them, so a subclass names the one it
   * wants.
   */
  protected DebugLocationProviderCommon getDebugLocationProvider() {
    return(getCH().getDebugLocationProvider());
  }

  protected DeviceLocationProviderCommon getDeviceLocationProvider() {
    return(getCH().getDeviceLocationProvider());
  }

  protected ElevationProviderCommon getElevationProvider() {
    return(getCH().getElevationProvider());
  }

  protected EventManagerCommon getEventManager() {
    return(getCH().getEventManager());
  }

  protected EventRoundsManagerCommon getEventRoundsManager() {
    return(getCH().getEventRoundsManager());
  }

  protected FeaturesControllerCommon getFeaturesController() {
    return(getCH().getFeaturesController());
  }

  protected FileLoaderCommon getFileLoader() {
    return(getCH().getFileLoader());
  }

  protected HandicapCalculatorFactoryCommon getHandicapCalculatorFactory() {
    return(getCH().getHandicapCalculatorFactory());
  }

  protected HistoryHelperCommon getHistoryHelper() {
    return(getCH().getHistoryHelper());
  }

  protected HistoryManagerCommon getHistoryManager() {
    return(getCH().getHistoryManager());
  }

  protected HistoryUpdaterCommon getHistoryUpdater() {
    return(getCH().getHistoryUpdater());
  }

  protected InstallContextCommon getInstallContext() {
    return(getCH().getInstallContext());
  }

  protected LinkLocationProviderCommon getLinkLocationProvider() {
    return(getCH().getLinkLocationProvider());
  }

  protected LiveSharingControllerCommon getLiveSharingController() {
    return(getCH().getLiveSharingController());
  }

  protected LocationManagerCommon getLocationManager() {
    return(getCH().getLocationManager());
  }

  protected LogStreamCommon getLogStream() {
    return(getCH().getLogStream());
  }

  protected LoginHelperCommon getLoginHelper() {
    return(getCH().getLoginHelper());
  }

  protected MiscHelperCommon getMiscHelper() {
    return(getCH().getMiscHelper());
  }

  protected NfcHelperCommon getNfcHelper() {
    return(getCH().getNfcHelper());
  }

  protected NfcProcessorCommon getNfcProcessor() {
    return(getCH().getNfcProcessor());
  }

  protected PlatformHelperCommon getPlatformHelper() {
    return(getCH().getPlatformHelper());
  }

  protected PreferencesManagerCommon getPreferencesManager() {
    return(getCH().getPreferencesManager());
  }

  protected PropertyManagerCommon getPropertyManager() {
    return(getCH().getPropertyManager());
  }

  protected ProtoArchiveCommon getProtoArchive() {
    return(getCH().getProtoArchive());
  }

  protected RemoteConfigCommon getRemoteConfig() {
    return(getCH().getRemoteConfig());
  }

  protected RoundManagerCommon getRoundManager() {
    return(getCH().getRoundManager());
  }

  /**
   * Service and user notification controllers here, and NotificationController at the end, are
   * distinct types, each fetched by its own ContextHelper method.
   */
  protected ServiceNotificationControllerCommon getServiceNotificationController() {
    return(getCH().getServiceNotificationController());
  }

  protected ServiceScoreHelperCommon getServiceScoreHelper() {
    return(getCH().getServiceScoreHelper());
  }

  protected SharingHelperCommon getSharingHelper() {
    return(getCH().getSharingHelper());
  }

  protected ShellCommon getShell() {
    return(getCH().getShell());
  }

  protected StatsHelperCommon getStatsHelper() {
    return(getCH().getStatsHelper());
  }

  protected SyncControllerCommon getSyncController() {
    return(getCH().getSyncController());
  }

  protected TeeManagerCommon getTeeManager() {
    return(getCH().getTeeManager());
  }

  protected TrueDistanceControllerCommon getTrueDistanceController() {
    return(getCH().getTrueDistanceController());
  }

  protected UpgradeManagerCommon getUpgradeManager() {
    return(getCH().getUpgradeManager());
  }

  protected UsageTrackerCommon getUsageTracker() {
    return(getCH().getUsageTracker());
  }

  protected UserNotificationControllerCommon getUserNotificationController() {
    return(getCH().getUserNotificationController());
  }

  protected WatchManagerCommon getWatchManager() {
    return(getCH().getWatchManager());
  }

  protected WeatherProviderCommon getWeatherProvider() {
    return(getCH().getWeatherProvider());
  }

  /**
   * This getter and getWearAdapter sit after the alphabetical run above and return types from the
   * notification and wear packages that lack the Common suffix used elsewhere.
   */
  protected NotificationController getNotificationController() {
    return(getCH().getNotificationController());
  }

  protected WearAdapter getWearAdapter() {
    return(getCH().getWearAdapter());
  }
}
