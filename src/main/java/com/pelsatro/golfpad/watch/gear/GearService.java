package com.pelsatro.golfpad.watch.gear;

import a8.ResourceUtils;
import a8.RsopHelper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import b4.ContextUtilsKt;
import b4.LicenseManager2;
import b4.UpgradeManager;

import helpers.ActivityHelpersKt;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventRoundManager;
import com.pelsatro.golfpad.history.HistoryHelper2;
import com.pelsatro.golfpad.history.HistoryManager2;
import com.pelsatro.golfpad.history.HistoryUpdater2;
import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.setup.Analytics;
import com.pelsatro.golfpad.setup.ClientRpc2;
import com.pelsatro.golfpad.setup.FeaturesController2;
import com.pelsatro.golfpad.setup.InstallContext2;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.PreferenceManager2;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.setup.PropertyManager2;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.setup.UsageTracker2;
import com.pelsatro.golfpad.setup.Props2;
import com.pelsatro.golfpad.setup.RemoteConfig;
import com.pelsatro.golfpad.utils.serialization.SerializedPrefs;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import d5.LiveRoundService3;
import d5.ServiceScoreHelper2;
import d5.UserNotificationControllerBase;
import d5.UserNotificationController2;
import d5.RoundManager2;
import d5.CurrentRoundService;

import f4.ContactManager2;

import i6.Res2;
import i6.ResourceColors2;
import i6.ResourceStrings;

import j$.util.Optional;

import base.BaseActivity2;
import j4.ContextHelperCommon2;
import base.ContextHelper2;
import j4.ContextMixin;
import j4.ContextMixinCommonDelegate;
import j4.ContactsLoader;
import j4.ContextMixinEngineDelegate;
import j4.ContextMixinDelegate;
import j4.ContextHelperBase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import l6.ShowScoreHelper;

import y4.EventHelper;
import y4.EventRoundService;

import y7.PermissionHelper2;
import y7.PlatformHelper;
import y7.ProtoExtensionsKt;
import y7.ThreadHelper2;
import y7.PreferenceStore2;
import y7.UiHelper;
import y7.Recycler;

/**
 * Accessory agent that links the phone app to a Samsung Gear watch. It keeps one open socket per
 * peer, accepts connections only during an active live round, and hands incoming data to the
 * current WatchClient on its UI thread. It also implements ContextMixin, so the many getters below
 * forward to the shared context helper's delegate.
 */
public class GearService extends SAAgentV2 implements ContextMixin, GearConnection.GearConnectionListener {
    private static final String TAG = "GearService";
    private ContextHelperBase mContextHelper;
    private WatchClient mClient;
    /**
     * Every outgoing send uses this single channel id, so both ends must agree on it.
     */
    private static final int CHANNEL_ID = 104;
    /**
     * Keyed by peer id, so a second connection from the same peer replaces the first. Every access
     * that changes or walks the map locks on the map itself.
     */
    private final Map<String, GearConnection> mConnectionsMap = new HashMap<>();

    /**
     * The agent is always registered with the accessory framework, but it only looks for peers
     * when a live round already exists.
     */
    public GearService(Context context) {
        super(TAG, context, GearConnection.class);
        mContextHelper = ContextHelper2.getInstance(context);
        // The shell is set up before any logging or round lookups use it.
        getShell().setup();
        Log.debug(TAG,"GearService()...");

        // Without a live round there is nothing to send, and a later connection request would be
        // rejected anyway.
        if (!getRoundManager().hasLiveRound()) {
            Log.debug(TAG,"GearService() no current live round, do nothing...");
            return;
        }

        init();
    }

    public Optional getActiveRSop() {
        return RsopHelper.getActiveRSop(this);
    }

    @Override
    public m5.CustomUILoader getCustomUILoader() {
        return getContextMixinDelegate().getCustomUILoader();
    }

    @Override
    public d7.AdvancedShotStatFilter2 getAdvancedShotStatFilter() {
        return getContextMixinDelegate().getAdvancedShotStatFilter();
    }

    @Override
    public Analytics getAnalytics() {
        return getContextMixinDelegate().getAnalytics();
    }

    @Override
    public y4.EventDataProvider getEventDataProvider() {
        return getContextMixinDelegate().getEventDataProvider();
    }

    @Override
    public f4.AvatarHelper getAvatarHelper() {
        return getContextMixinDelegate().getAvatarHelper();
    }

    @Override
    public f4.ContactHelper getContactHelper() {
        return getContextMixinDelegate().getContactHelper();
    }

    @Override
    public ClientRpc2 getClientRpc() {
        return getContextMixinDelegate().getClientRpc();
    }

    @Override
    public e4.ClubHelper2 getClubHelper() {
        return getContextMixinDelegate().getClubHelper();
    }

    @Override
    public e4.ClubManager2 getClubManager() {
        return getContextMixinDelegate().getClubManager();
    }

    @Override
    public d4.ClubR12NController2 getClubR12NController() {
        return getContextMixinDelegate().getClubR12NController();
    }

    @Override
    public ContactManager2 getContactManager() {
        return getContextMixinDelegate().getContactManager();
    }

    @Override
    public BaseActivity2 getContextActivity() {
        return ActivityHelpersKt.getContextActivity(this);
    }

    @Override
    public ContextHelper2 getContextHelper() {
        return (ContextHelper2) getContextHelperCommon();
    }

    @Override
    public ContextHelperCommon2 getContextHelperCommon() {
        return mContextHelper;
    }

    @Override
    public ContextMixinCommonDelegate getContextMixinCommonDelegate() {
        ContextHelperCommon2 contextHelperCommon = getContextHelperCommon();
        // Fails fast with a NullPointerException if the context helper is missing, instead of
        // failing later inside a forwarding getter.
        Objects.requireNonNull(contextHelperCommon);
        return contextHelperCommon;
    }

    /**
     * The common, engine and full delegates are all the same context helper object, seen through
     * narrower types. These casts rely on that helper implementing all three interfaces.
     */
    @Override
    public ContextMixinDelegate getContextMixinDelegate() {
        return (ContextMixinDelegate) getContextMixinEngineDelegate();
    }

    @Override
    public ContextMixinEngineDelegate getContextMixinEngineDelegate() {
        return (ContextMixinEngineDelegate) getContextMixinCommonDelegate();
    }

    @Override
    public l4.CourseLoader2 getCourseLoader() {
        return getContextMixinDelegate().getCourseLoader();
    }

    @Override
    public l4.CourseManager2 getCourseManager() {
        return getContextMixinDelegate().getCourseManager();
    }

    @Override
    public CurrentRoundService getCurrentRoundService() {
        return getRoundManager().getCurrentRoundService();
    }

    @Override
    public v4.DataExportController2 getDataExportController() {
        return getContextMixinDelegate().getDataExportController();
    }

    @Override
    public u5.DeviceLocationProvider getDeviceLocationProvider() {
        return getContextMixinDelegate().getDeviceLocationProvider();
    }

    @Override
    public u5.DebugLocationProvider getDebugLocationProvider() {
        return getContextMixinDelegate().getDebugLocationProvider();
    }

    @Override
    public w4.ElevationProvider getElevationProvider() {
        return getContextMixinDelegate().getElevationProvider();
    }

    @Override
    public w4.ElevationShowHelper getElevationShowHelper() {
        return getContextMixinDelegate().getElevationShowHelper();
    }

    @Override
    public EventRoundService getEventRoundService_2() {
        return ActivityHelpersKt.getEventRoundService(this);
    }

    @Override
    public EventHelper getEventHelper() {
        return getContextMixinDelegate().getEventHelper();
    }

    @Override
    public FeaturesController2 getFeaturesController() {
        return getContextMixinDelegate().getFeaturesController();
    }

    @Override
    public b5.FileLoader getFileLoader() {
        return getContextMixinDelegate().getFileLoader();
    }

    @Override
    public d5.GameHelper2 getGameHelper() {
        return getContextMixinDelegate().getGameHelper();
    }

    @Override
    public g5.GreenUndulationHelper getGreenUndulationHelper() {
        return getContextMixinDelegate().getGreenUndulationHelper();
    }

    @Override
    public f5.GhinHelper getGhinHelper() {
        return getContextMixinDelegate().getGhinHelper();
    }

    @Override
    public k5.GroupRoundLoader getGroupRoundLoader() {
        return getContextMixinDelegate().getGroupRoundLoader();
    }

    @Override
    public h5.HandicapCalculatorFactory getHandicapCalculatorFactory() {
        return getContextMixinDelegate().getHandicapCalculatorFactory();
    }

    @Override
    public w5.HazardsDiagramItemsProvider getHazardsDiagramItemsProvider() {
        return getContextMixinDelegate().getHazardsDiagramItemsProvider();
    }

    @Override
    public HistoryHelper2 getHistoryHelper() {
        return getContextMixinDelegate().getHistoryHelper();
    }

    @Override
    public HistoryManager2 getHistoryManager() {
        return getContextMixinDelegate().getHistoryManager();
    }

    @Override
    public HistoryUpdater2 getHistoryUpdater() {
        return getContextMixinDelegate().getHistoryUpdater();
    }

    @Override
    public InstallContext2 getInstallContext() {
        return getContextMixinDelegate().getInstallContext();
    }

    @Override
    public l5.IntroTipsManager getIntroTipsManager() {
        return getContextMixinDelegate().getIntroTipsManager();
    }

    @Override
    public LicenseManager2 getLicenseManager() {
        return getContextMixinDelegate().getLicenseManager();
    }

    @Override
    public o5.LinkController getLinkController() {
        return getContextMixinDelegate().getLinkController();
    }

    @Override
    public o5.LinkLocationProvider getLinkLocationProvider() {
        return getContextMixinDelegate().getLinkLocationProvider();
    }

    @Override
    public o5.LinkOperationModeController getLinkOperationModeController() {
        return getContextMixinDelegate().getLinkOperationModeController();
    }

    @Override
    public o5.LinkServiceModeController getLinkServiceModeController() {
        return getContextMixinDelegate().getLinkServiceModeController();
    }

    @Override
    public c7.LiveSharingController getLiveSharingController() {
        return getContextMixinDelegate().getLiveSharingController();
    }

    @Override
    public LiveRoundService3 getLiveRoundService() {
        return getRoundManager().getLiveRoundService();
    }

    public Optional getLiveRSop() {
        return RsopHelper.getLiveRSop(this);
    }

    @Override
    public u5.LocationManager getLocationManager() {
        return getContextMixinDelegate().getLocationManager();
    }

    @Override
    public e6.NfcCompatibilityChecker getNfcCompatibilityChecker() {
        return getContextMixinDelegate().getNfcCompatibilityChecker();
    }

    @Override
    public com.pelsatro.golfpad.login.LoginHelper2 getLoginHelper() {
        return getContextMixinDelegate().getLoginHelper();
    }

    @Override
    public y7.MiscHelper2 getMiscHelper() {
        return getContextMixinDelegate().getMiscHelper();
    }

    @Override
    public e6.NfcHelper getNfcHelper() {
        return getContextMixinDelegate().getNfcHelper();
    }

    @Override
    public e6.NfcProcessor getNfcProcessor() {
        return getContextMixinDelegate().getNfcProcessor();
    }

    @Override
    public NotificationController getNotificationController() {
        return getContextMixinEngineDelegate().getNotificationController();
    }

    @Override
    public com.pelsatro.golfpad.notification.NotificationPanel getNotificationPanel() {
        return getContextMixinDelegate().getNotificationPanel();
    }

    public u5.LocationProvider getOnboardLocationProvider() {
        return RsopHelper.getOnboardLocationProvider(this);
    }

    public PackageManager getPackageManager() {
        return ContextUtilsKt.getPackageManager(this);
    }

    @Override
    public f6.PartnersPromoManager getPartnersPromoManager() {
        return getContextMixinDelegate().getPartnersPromoManager();
    }

    @Override
    public PermissionHelper2 getPermissionHelper() {
        return getContextMixinEngineDelegate().getPermissionHelper();
    }

    public u5.LocationProvider getPairedLocationProvider() {
        return RsopHelper.getPairedLocationProvider(this);
    }

    @Override
    public PlatformHelper getPlatformHelper() {
        return getContextMixinDelegate().getPlatformHelper();
    }

    @Override
    public PreferenceManager2 getPreferenceManager() {
        return getContextMixinDelegate().getPreferenceManager();
    }

    @Override
    public PreferenceStore2 getPreferenceStore() {
        return getContextMixinDelegate().getPreferenceStore();
    }

    @Override
    public Prefs getPrefs() {
        return getContextMixinDelegate().getPrefs();
    }

    @Override
    public PropertyManager2 getPropertyManager() {
        return getContextMixinDelegate().getPropertyManager();
    }

    @Override
    public Props2 getProps() {
        return getContextMixinDelegate().getProps();
    }

    @Override
    public ProtoFile getProtoFile() {
        return getContextMixinDelegate().getProtoFile();
    }

    @Override
    public Recycler getRecycler() {
        return getContextMixinDelegate().getRecycler();
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return getContextMixinDelegate().getRemoteConfig();
    }

    @Override
    public Res2 getRes() {
        return getContextMixinDelegate().getRes();
    }

    @Override
    public ResourceColors2 getResourceColors() {
        return getContextMixinDelegate().getResourceColors();
    }

    @Override
    public ResourceStrings getResourceStrings() {
        return getContextMixinDelegate().getResourceStrings();
    }

    @Override
    public RoundManager2 getRoundManager() {
        return getContextMixinDelegate().getRoundManager();
    }

    @Override
    public r6.ScoreDecorator2 getScoreDecorator() {
        return getContextMixinDelegate().getScoreDecorator();
    }

    @Override
    public ShowScoreHelper getShowScoreHelper() {
        return getContextMixinDelegate().getShowScoreHelper();
    }

    @Override
    public ServiceScoreHelper2 getServiceScoreHelper() {
        return getContextMixinDelegate().getServiceScoreHelper();
    }

    @Override
    public com.pelsatro.golfpad.share.SharingHelper2 getSharingHelper() {
        return getContextMixinDelegate().getSharingHelper();
    }

    @Override
    public Shell getShell() {
        return getContextMixinDelegate().getShell();
    }

    @Override
    public com.pelsatro.golfpad.setup.SignalBus2 getSignalBus() {
        return getContextMixinDelegate().getSignalBus();
    }

    @Override
    public com.pelsatro.golfpad.nfc.SmartScreenLock getSmartScreenLock() {
        return getContextMixinDelegate().getSmartScreenLock();
    }

    @Override
    public d7.StatsHelper2 getStatsHelper() {
        return getContextMixinDelegate().getStatsHelper();
    }

    @Override
    public t7.SyncController2 getSyncController() {
        return getContextMixinDelegate().getSyncController();
    }

    @Override
    public w7.TeeManager getTeeManager() {
        return getContextMixinDelegate().getTeeManager();
    }

    @Override
    public ThreadHelper2 getThreadHelper() {
        return getContextMixinDelegate().getThreadHelper();
    }

    @Override
    public d4.TrueDistanceController2 getTrueDistanceController() {
        return getContextMixinDelegate().getTrueDistanceController();
    }

    @Override
    public UiHelper getUiHelper() {
        return getContextMixinDelegate().getUiHelper();
    }

    /**
     * Units come from the user preferences, not from the delegate.
     */
    @Override
    public u5.Units getUnits() {
        return getPrefs().getUnits();
    }

    @Override
    public UpgradeManager getUpgradeManager() {
        return getContextMixinDelegate().getUpgradeManager();
    }

    @Override
    public UsageTracker2 getUsageTracker() {
        return getContextMixinDelegate().getUsageTracker();
    }

    public UserNotificationControllerBase getUserNotificationController_2() {
        return getUserNotificationController();
    }

    @Override
    public b8.WatchManager getWatchManager() {
        return getContextMixinDelegate().getWatchManager();
    }

    @Override
    public f8.WearConnect getWearConnect() {
        return getContextMixinEngineDelegate().getWearConnect();
    }

    @Override
    public d4.WeatherProvider getWeatherProvider() {
        return getContextMixinDelegate().getWeatherProvider();
    }

    /**
     * Holding the map lock for the whole loop keeps connections from being added or removed
     * mid-iteration. This blocks the connection callbacks until every send returns.
     */
    private void sendToConnections(byte[] data) {
        synchronized (mConnectionsMap) {
            for (GearConnection c : mConnectionsMap.values()) {
                try {
                    // A failed send to one peer is logged and skipped, so the remaining peers
                    // still get the data.
                    c.send(CHANNEL_ID, data);
                } catch (IOException e) {
                    Log.error(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public UserNotificationController2 getUserNotificationController() {
        return getContextMixinDelegate().getUserNotificationController();
    }

    @Override
    public Context getContext() {
        return getContextHelper().context;
    }

    public String getInstallId() {
        return getInstallContext().getInstallId();
    }

    public boolean isLoggedIn() {
        return getLoginHelper().isLoggedIn();
    }

    public SerializedPrefs getLivePrefs() {
        return getLiveRoundService().getPreferenceStore();
    }

    public SerializedPrefs getHolePrefs(int hole) {
        return getLiveRoundService().getHolePrefs(hole);
    }

    public EventRoundManager getEventRoundService_3() {
        return getEventRoundService_2();
    }

    public ContactsLoader getContextActivity_2() {
        return getContextActivity();
    }

    public boolean isMetricSystem() {
        return RsopHelper.isMetricSystem(this);
    }

    /**
     * Colour ids below this resource id are resolved through the app's own colour table. Ids at or
     * above it are read from the context instead.
     */
    public int getResColor(int i) {
        return i < R.color.__md_base_red0 ? getRes().getColor(i) : h0.ContextCompat.getColor(getContext(), i);
    }

    public String getResString(int i, Object... args) {
        return ResourceUtils.formatResString(this, i, args);
    }

    public String getResString(int i) {
        return ResourceUtils.getResString(this, i);
    }

    public Drawable getResDrawable(int i) {
        return ContextUtilsKt.getResDrawable(this, i);
    }

    /**
     * Null data is dropped without a thread hop. The actual socket writes run on a background
     * thread, so calling this from the UI thread never blocks on I/O.
     */
    public void sendToWatch(final byte[] data) {
        if (data == null) return;
        getPlatformHelper().runOnBgThread(() -> sendToConnections(data));
    }

    /**
     * Protobuf builders passed here are not forwarded to the signal bus.
     */
    public void sendSignal(com.google.protobuf.q0_2.a_2 builder) {
        ProtoExtensionsKt.ignoreSignal();
    }

    public void sendSignal(Object signal) {
        getSignalBus().send(signal);
    }

    /**
     * Reads the size without taking the map lock, so the answer can already be stale when the
     * caller acts on it.
     */
    public boolean hasConnection() {
        return mConnectionsMap.size() > 0;
    }

    public Contact getSelfContact() {
        return getContactManager().getSelfContact(true);
    }

    public RequestContext getRequestContext() {
        return getUsageTracker().getRequestContext();
    }

    public ClientRpc2.ClientRpcCall makeRequestRpc(String name, com.google.protobuf.q0_2 message) {
        return com.google.android.gms.internal.firebase_auth_api.a_2.b(this, name, message);
    }

    public com.pelsatro.golfpad.setup.LogStream2 getLogStream() {
        return getShell().getLogStream();
    }

    public void setClient(WatchClient client) {
        mClient = client;
    }

    /**
     * Starts the accessory framework and then the peer search. On an unsupported device or SDK, no
     * search is started.
     */
    public void init() {
        SA mAccessory = new SA();
        try {
            Log.debug(TAG, "GearService() mAccessory.initialize()...");
            // Initialisation must succeed before findPeerAgents, which is why both calls sit in
            // the same try.
            mAccessory.initialize(getApplicationContext());
            Log.debug(TAG, "GearService() mAccessory.initialize()...done?");
            findPeerAgents();
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            // Any other failure is logged and leaves the agent without a peer search.
            Log.exception(TAG,"",e1);
            return;
        }
    }

    /**
     * Logs the reason the accessory SDK cannot run. Returns false only when an SDK update is
     * merely recommended. Every other type returns true, including types not listed here.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {
        e.printStackTrace();
        int errType = e.getType();
        // The device cannot run the accessory framework at all, so there is nothing to report.
        if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED
                || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED) {
            // the device cannot run the accessory framework at all; nothing to report
        } else if (errType == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED) {
            Log.error(TAG, "You need to install Samsung Accessory SDK to use this application.");
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED) {
            Log.error(TAG, "You need to update Samsung Accessory SDK to use this application.");
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED) {
            Log.error(TAG, "We recommend that you update your Samsung Accessory SDK before using this application.");
            // A recommended update is the one case reported as non-fatal. init ignores this result
            // in either case.
            return false;
        }
        return true;
    }

    public boolean isPremium() {
        return getLicenseManager().premium;
    }

    /**
     * Result of the search started in init. The result code is only logged.
     */
    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        RsopHelper.logWithValue("onFindPeerAgentResponse : result =", result, TAG);
        // A null or empty peer list means no watch was found, and no connection is attempted.
        if (peerAgents != null && peerAgents.length > 0) {
            Log.debug(TAG, "onFindPeerAgentResponse : peerAgents.length=" + peerAgents.length + " , call requestServiceConnection()");
            // Only the first peer found is connected, even when several are returned.
            requestServiceConnection(peerAgents[0]);
        }
    }

    /**
     * A watch asks to connect. It is accepted only while a client is registered and the live round
     * is active and not finished. Otherwise it is rejected, so a watch cannot attach outside a
     * running round.
     */
    @Override
    public void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        Log.debug(TAG, "Connection request");

        if (mClient != null && getRoundManager().hasLiveRound() && getRoundManager().getLiveRoundService().isActive() && !getRoundManager().getLiveRoundService().isFinished()) {
            acceptServiceConnectionRequest(peerAgent);
        } else {
            rejectServiceConnectionRequest(peerAgent);
        }
    }

    /**
     * Incoming data from any connected peer goes to the current client. If no client is set, the
     * data is dropped.
     */
    @Override
    public void onReceive(byte[] data) {
        // A local copy is used so a concurrent disconnect() clearing mClient cannot null it
        // between the check and the use.
        WatchClient client = mClient;
        if(client != null) {
            // The client is assumed to be a GearClientActivity. Any other WatchClient type makes
            // this cast throw.
            GearClientActivity activity = (GearClientActivity) client;
            // The message is handled on the activity's UI thread, not the accessory callback
            // thread.
            activity.runOnUiThread(() -> activity.onWatchMessage(data));
        }
    }

    /**
     * Outcome of requestServiceConnection or an accepted request. Only a successful result with a
     * socket is stored.
     */
    @Override
    public void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        synchronized (mConnectionsMap) {
            if (result == SAAgentV2.CONNECTION_SUCCESS && socket != null) {
                // The socket is a GearConnection because the constructor registered that class
                // with the framework.
                GearConnection connection = (GearConnection) socket;
                // The connection reports back to this service, so onReceive and onConnectionLost
                // arrive here.
                connection.setGearConnectionListener(this);
                // A reconnect from a known peer id overwrites the earlier entry without closing
                // it.
                mConnectionsMap.put(peerAgent.getPeerId(), connection);
                WatchClient client = mClient;
                if (client != null) {
                    GearClientActivity activity = (GearClientActivity) client;
                    // The client hears of the connection only if one is registered at this moment.
                    // A client set later gets no onConnect for connections that already exist.
                    activity.runOnUiThread(activity::onConnect);
                }
                Log.debug(TAG, "Successfully connected, id = " + peerAgent.getPeerId());
            } else {
                Log.debug(TAG, "Connection response: " + result + " connection " + socket);
            }
        }
    }

    /**
     * Drops the peer's entry from the map. A null peer leaves the map unchanged.
     */
    @Override
    public void onConnectionLost(SAPeerAgent peerAgent) {
        Log.debug(TAG, "onConnectionLost()");
        synchronized (mConnectionsMap) {
            if (peerAgent != null) {
                mConnectionsMap.remove(peerAgent.getPeerId());
                Log.debug(TAG, "onConnectionLost() connection removed, id=" + peerAgent.getPeerId() + " mConnectionsMap.size()=" + mConnectionsMap.size());
            }
        }
    }

    /**
     * Closes every open connection, empties the map and detaches the client. After this, new
     * connection requests are rejected until setClient is called again.
     */
    public void disconnect() {
        synchronized (mConnectionsMap) {
            for (GearConnection c : mConnectionsMap.values()) {
                // Each stored connection is expected to still report its connected peer here.
                Log.debug(TAG, "Closing connection to " + c.getConnectedPeerAgent().getPeerId());
                c.close();
            }
            // The map is cleared only after every socket has been closed, all under the same lock.
            mConnectionsMap.clear();
        }
        // Set outside the lock. onReceive and onServiceConnectionResponse read their own copy of
        // mClient, so they tolerate this change.
        mClient = null;
    }

    /**
     * This agent always runs on the phone, never on the watch.
     */
    @Override
    public boolean isRunningOnWearable() {
        // Only checks that the shell exists. The answer is always false.
        Objects.requireNonNull(getShell());
        return false;
    }

}
