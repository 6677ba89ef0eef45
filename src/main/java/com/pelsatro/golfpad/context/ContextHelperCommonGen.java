/*
 * Supplies the base set of typed accessors for the app's shared services, each a one-line call to
 * getInstance with one class. getInstance here only calls Assert.needOverride, so the accessors
 * work through a subclass: ContextHelperCommon overrides it to look the class up in its singleton
 * and per-helper caches or to build it reflectively. Because every accessor goes through that
 * virtual call, none caches anything itself. A subclass can swap an implementation by overriding
 * one accessor with a narrower return type, as ContextHelperEngine and ContextHelperPlatform do.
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
import com.pelsatro.golfpad.utils.Assert;
import com.pelsatro.golfpad.utils.MiscHelper;
import com.pelsatro.golfpad.utils.PlatformHelperCommon;
import com.pelsatro.golfpad.utils.PreferenceStoreCommon;
import com.pelsatro.golfpad.utils.ProtoArchive;
import com.pelsatro.golfpad.utils.ThreadHelperCommon;
import com.pelsatro.golfpad.watch.WatchManagerCommon;

import uihelpers.Recycler;

public class ContextHelperCommonGen
    implements ContextMixinCommon
{
    /**
     * The cast holds only when the runtime object is a ContextHelperCommon or one of its
     * subclasses, as every helper class shown is. ContextHelperCommon overrides this again to
     * return this directly.
     */
    @Override
    public ContextHelperCommon getContextHelperCommon()
    {
        return (ContextHelperCommon) this;
    }

    /**
     * The bound T extends ContextObjectCommon means every class passed by the accessors below must
     * be a ContextObjectCommon subtype, including Recycler from the uihelpers package.
     */
    public <T extends ContextObjectCommon> T getInstance(final Class<T> cls)
    {
        return Assert.needOverride();
    }

    /**
     * Like every accessor here, this returns whatever ContextHelperCommon.getInstance resolves:
     * the shared singleton if one exists for the class, else this helper's cached copy, else a
     * newly built object.
     */
    @Override
    public AdvancedShotStatFilter getAdvancedShotStatFilter()
    {
        return getInstance(AdvancedShotStatFilter.class);
    }

    @Override
    public AnalyticsCommon getAnalytics()
    {
        // The class looked up is exactly AnalyticsCommon, and nothing in these helpers maps it to
        // another class. Its own static getInstance method, if it has one, decides which object
        // comes back.
        return getInstance(AnalyticsCommon.class);
    }

    @Override
    public AvatarHelperCommon getAvatarHelper()
    {
        return getInstance(AvatarHelperCommon.class);
    }

    @Override
    public ClientRpc getClientRpc()
    {
        return getInstance(ClientRpc.class);
    }

    @Override
    public ClubHelper getClubHelper()
    {
        return getInstance(ClubHelper.class);
    }

    @Override
    public ClubManager getClubManager()
    {
        return getInstance(ClubManager.class);
    }

    @Override
    public ClubR12NController getClubR12NController()
    {
        return getInstance(ClubR12NController.class);
    }

    @Override
    public ContactHelperCommon getContactHelper()
    {
        return getInstance(ContactHelperCommon.class);
    }

    @Override
    public ContactManager getContactManager()
    {
        return getInstance(ContactManager.class);
    }

    @Override
    public CourseLoader getCourseLoader()
    {
        return getInstance(CourseLoader.class);
    }

    @Override
    public CourseManager getCourseManager()
    {
        return getInstance(CourseManager.class);
    }

    @Override
    public CustomUILoaderCommon getCustomUILoader()
    {
        return getInstance(CustomUILoaderCommon.class);
    }

    @Override
    public DataExportController getDataExportController()
    {
        return getInstance(DataExportController.class);
    }

    @Override
    public DebugLocationProvider getDebugLocationProvider()
    {
        return getInstance(DebugLocationProvider.class);
    }

    @Override
    public DeviceLocationProviderCommon getDeviceLocationProvider()
    {
        // ContextHelperPlatform overrides this to look up FusedLocationProvider, so on that helper
        // DeviceLocationProviderCommon is never the key used here.
        return getInstance(DeviceLocationProviderCommon.class);
    }

    @Override
    public ElevationProvider getElevationProvider()
    {
        return getInstance(ElevationProvider.class);
    }

    @Override
    public EventDataProviderCommon getEventDataProvider()
    {
        return getInstance(EventDataProviderCommon.class);
    }

    @Override
    public EventHelperCommon getEventHelper()
    {
        return getInstance(EventHelperCommon.class);
    }

    @Override
    public EventManagerCommon getEventManager()
    {
        return getInstance(EventManagerCommon.class);
    }

    @Override
    public FeaturesController getFeaturesController()
    {
        return getInstance(FeaturesController.class);
    }

    @Override
    public FileLoaderCommon getFileLoader()
    {
        return getInstance(FileLoaderCommon.class);
    }

    @Override
    public GameHelper getGameHelper()
    {
        return getInstance(GameHelper.class);
    }

    @Override
    public GhinHelper getGhinHelper()
    {
        return getInstance(GhinHelper.class);
    }

    @Override
    public GreenUndulationHelperCommon getGreenUndulationHelper()
    {
        return getInstance(GreenUndulationHelperCommon.class);
    }

    @Override
    public GroupRoundLoader getGroupRoundLoader()
    {
        return getInstance(GroupRoundLoader.class);
    }

    @Override
    public HandicapCalculatorFactory getHandicapCalculatorFactory()
    {
        return getInstance(HandicapCalculatorFactory.class);
    }

    @Override
    public HazardsDiagramItemsProvider getHazardsDiagramItemsProvider()
    {
        return getInstance(HazardsDiagramItemsProvider.class);
    }

    @Override
    public HistoryHelper getHistoryHelper()
    {
        return getInstance(HistoryHelper.class);
    }

    @Override
    public HistoryManager getHistoryManager()
    {
        return getInstance(HistoryManager.class);
    }

    @Override
    public HistoryUpdater getHistoryUpdater()
    {
        return getInstance(HistoryUpdater.class);
    }

    @Override
    public InstallContext getInstallContext()
    {
        return getInstance(InstallContext.class);
    }

    @Override
    public LicenseManager getLicenseManager()
    {
        return getInstance(LicenseManager.class);
    }

    @Override
    public com.pelsatro.golfpad.billing.UpgradeManager getUpgradeManager()
    {
        // Written with the fully qualified class name, but resolved exactly like the other
        // accessors.
        return getInstance(com.pelsatro.golfpad.billing.UpgradeManager.class);
    }

    @Override
    public LinkLocationProviderCommon getLinkLocationProvider()
    {
        // ContextHelperPlatform overrides this to return null without any lookup, so callers on
        // that helper must handle a missing provider.
        return getInstance(LinkLocationProviderCommon.class);
    }

    @Override
    public LiveSharingControllerCommon getLiveSharingController()
    {
        return getInstance(LiveSharingControllerCommon.class);
    }

    @Override
    public LocationManager getLocationManager()
    {
        return getInstance(LocationManager.class);
    }

    @Override
    public LoginHelper getLoginHelper()
    {
        return getInstance(LoginHelper.class);
    }

    @Override
    public MiscHelper getMiscHelper()
    {
        return getInstance(MiscHelper.class);
    }

    @Override
    public NfcHelperCommon getNfcHelper()
    {
        return getInstance(NfcHelperCommon.class);
    }

    @Override
    public NfcProcessorCommon getNfcProcessor()
    {
        return getInstance(NfcProcessorCommon.class);
    }

    @Override
    public PartnersPromoManager getPartnersPromoManager()
    {
        return getInstance(PartnersPromoManager.class);
    }

    @Override
    public PlatformHelperCommon getPlatformHelper()
    {
        // ContextHelperEngine overrides this to look up PlatformHelper instead.
        return getInstance(PlatformHelperCommon.class);
    }

    @Override
    public PreferenceManager getPreferenceManager()
    {
        // PreferenceManager here and PreferencesManager below are separate classes, and so are
        // separate cache entries.
        return getInstance(PreferenceManager.class);
    }

    @Override
    public PreferenceStoreCommon getPreferenceStore()
    {
        // ContextHelperEngine overrides this to look up PreferenceStore instead.
        return getInstance(PreferenceStoreCommon.class);
    }

    @Override
    public PreferencesManager getPreferencesManager()
    {
        return getInstance(PreferencesManager.class);
    }

    @Override
    public ProtoArchive getProtoArchive()
    {
        return getInstance(ProtoArchive.class);
    }

    @Override
    public Prefs getPrefs()
    {
        return getInstance(Prefs.class);
    }

    @Override
    public PropertyManager getPropertyManager()
    {
        return getInstance(PropertyManager.class);
    }

    @Override
    public Props getProps()
    {
        return getInstance(Props.class);
    }

    @Override
    public Recycler getRecycler()
    {
        // Recycler comes from another package but is still resolved through the same caches.
        return getInstance(Recycler.class);
    }

    @Override
    public ProtoFile getProtoFile()
    {
        return getInstance(ProtoFile.class);
    }

    @Override
    public RemoteConfigCommon getRemoteConfig()
    {
        return getInstance(RemoteConfigCommon.class);
    }

    @Override
    public Res getRes()
    {
        return getInstance(Res.class);
    }

    @Override
    public ResourceColorsCommon getResourceColors()
    {
        // ContextHelperPlatform overrides this to look up ResourceColors instead.
        return getInstance(ResourceColorsCommon.class);
    }

    @Override
    public ResourceStringsCommon getResourceStrings()
    {
        return getInstance(ResourceStringsCommon.class);
    }

    @Override
    public RoundManager getRoundManager()
    {
        // ContextHelperEngine overrides this with the same class and return type, so behaviour
        // there is the same.
        return getInstance(RoundManager.class);
    }

    @Override
    public ScoreDecorator getScoreDecorator()
    {
        return getInstance(ScoreDecorator.class);
    }

    @Override
    public ServiceScoreHelper getServiceScoreHelper()
    {
        return getInstance(ServiceScoreHelper.class);
    }

    @Override
    public SharingHelper getSharingHelper()
    {
        return getInstance(SharingHelper.class);
    }

    @Override
    public ShellCommon getShell()
    {
        // ContextHelperEngine narrows this to Shell and ContextHelperPlatform to ShellWear. The
        // most derived override decides which class is looked up.
        return getInstance(ShellCommon.class);
    }

    @Override
    public ShowScoreHelperCommon getShowScoreHelper()
    {
        return getInstance(ShowScoreHelperCommon.class);
    }

    @Override
    public SignalBus getSignalBus()
    {
        // ContextHelperCommon.bindToSignals calls this to register objects. When the bus itself is
        // first built through singleton, it is already stored in the singleton cache before
        // bindToSignals runs. The nested getSignalBus call therefore finds it there instead of
        // building it again.
        return getInstance(SignalBus.class);
    }

    @Override
    public StatsHelper getStatsHelper()
    {
        return getInstance(StatsHelper.class);
    }

    @Override
    public SyncControllerCommon getSyncController()
    {
        // ContextHelperEngine overrides this to look up SyncController instead.
        return getInstance(SyncControllerCommon.class);
    }

    @Override
    public TeeManagerCommon getTeeManager()
    {
        return getInstance(TeeManagerCommon.class);
    }

    @Override
    public ThreadHelperCommon getThreadHelper()
    {
        // ContextHelperEngine overrides this to look up ThreadHelper instead.
        return getInstance(ThreadHelperCommon.class);
    }

    @Override
    public TrueDistanceController getTrueDistanceController()
    {
        return getInstance(TrueDistanceController.class);
    }

    @Override
    public UsageTracker getUsageTracker()
    {
        return getInstance(UsageTracker.class);
    }

    @Override
    public UserNotificationControllerCommon getUserNotificationController()
    {
        // ContextHelperEngine narrows this to UserNotificationController and ContextHelperPlatform
        // to UserNotificationControllerWear.
        return getInstance(UserNotificationControllerCommon.class);
    }

    @Override
    public WatchManagerCommon getWatchManager()
    {
        return getInstance(WatchManagerCommon.class);
    }

    @Override
    public WeatherProvider getWeatherProvider()
    {
        // Each accessor resolves the same way, so repeated calls with the same class hit the same
        // cache keys.
        return getInstance(WeatherProvider.class);
    }
}
