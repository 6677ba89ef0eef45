/*
 * Runs a Samsung Accessory agent on the phone that links a watch peer to the live golf round. The
 * constructor prepares the shell and starts the accessory framework only when a live round exists.
 * init then searches for peers and asks to connect to the first one found. Incoming connection
 * requests are accepted only while a client is set and the round is started and unfinished.
 * Connections are stored per peer id in a map that serves as its own lock. Outgoing bytes go to
 * every connection on a background thread, and incoming bytes reach the client activity on its UI
 * thread.
 */
package com.pelsatro.golfpad.watch.gear;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventRoundServiceCommon;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.setup.ClientRpc;
import com.pelsatro.golfpad.setup.Log;
import com.google.protobuf.MessageLite;
import com.samsung.android.sdk.SsdkUnsupportedException;
import com.samsung.android.sdk.accessory.SA;
import com.samsung.android.sdk.accessory.SAAgentV2;
import com.samsung.android.sdk.accessory.SAPeerAgent;
import com.samsung.android.sdk.accessory.SASocket;

import base.BaseActivity2;
import base.ContextHelper2;
import helpers.ActivityHelpersKt;
import base.ContextHelperCommon2;
import base.ContextMixinCommonDelegate;
import base.ContextMixinDelegate;
import base.ContextMixinEngineDelegate;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;

import uihelpers.UiHelper;

/**
 * Acts both as the accessory agent that receives SDK callbacks and as the app context mixin.
 * Almost every getter forwards to the single context helper, reached through the chain of delegate
 * casts below.
 */
public class GearService extends SAAgentV2 implements ContextMixinDelegate, GearConnection.GearConnectionListener {
    private static final String TAG = "GearService";
    /**
     * Root of every delegate lookup. It is assigned in the constructor before anything else reads
     * it, because getShell and the other getters resolve through it and would fail on null.
     */
    private ContextHelper2 mContextHelper;
    /**
     * Receiver of incoming data and connect events. It is cast to GearClientActivity wherever it
     * is used, so it must be that activity. Its being non-null is also one of the conditions for
     * accepting a connection request.
     */
    private WatchClient mClient;
    /**
     * Fixed channel on which every outgoing payload is written to each connection.
     */
    private static final int CHANNEL_ID = 104;
    /**
     * Maps each peer id to its open connection, so a peer holds at most one entry. Every mutation
     * and iteration synchronizes on this map.
     */
    private final Map<String, GearConnection> mConnectionsMap = new HashMap<>();

    /**
     * Passing GearConnection.class to the agent makes the SDK create sockets of that class, which
     * is why onServiceConnectionResponse can cast the socket.
     */
    public GearService(Context context) {
        super(TAG, context, GearConnection.class);
        mContextHelper = ContextHelper2.getInstance(context);
        // Runs after mContextHelper is set, since getShell resolves through
        // getContextMixinDelegate and the chain throws if the helper is null.
        getShell().setup();
        Log.debug(TAG,"GearService()...");

        // Without a live round the accessory framework is left uninitialized and no peer search
        // starts. A later explicit call to init is then needed to connect.
        if (!getRoundManager().hasLiveRound()) {
            Log.debug(TAG,"GearService() no current live round, do nothing...");
            return;
        }

        init();
    }

    /**
     * Uses the interface's default implementation rather than the delegate chain.
     */
    public Optional<com.pelsatro.golfpad.gameround.RoundService> getActiveRSop() {
        return ContextMixinDelegate.super.getActiveRSop();
    }

    @Override
    public com.pelsatro.golfpad.launcher.CustomUILoaderCommon getCustomUILoader() {
        return getContextMixinDelegate().getCustomUILoader();
    }

    @Override
    public com.pelsatro.golfpad.stats.AdvancedShotStatFilter getAdvancedShotStatFilter() {
        return getContextMixinDelegate().getAdvancedShotStatFilter();
    }

    @Override
    public com.pelsatro.golfpad.setup.Analytics getAnalytics() {
        return getContextMixinDelegate().getAnalytics();
    }

    @Override
    public eventdata.EventDataProvider getEventDataProvider() {
        return getContextMixinDelegate().getEventDataProvider();
    }

    @Override
    public com.pelsatro.golfpad.contacts.AvatarHelperCommon getAvatarHelper() {
        return getContextMixinDelegate().getAvatarHelper();
    }

    @Override
    public com.pelsatro.golfpad.contacts.ContactHelperCommon getContactHelper() {
        return getContextMixinDelegate().getContactHelper();
    }

    @Override
    public com.pelsatro.golfpad.setup.ClientRpc2 getClientRpc() {
        return getContextMixinDelegate().getClientRpc();
    }

    @Override
    public com.pelsatro.golfpad.clubs.ClubHelper getClubHelper() {
        return getContextMixinDelegate().getClubHelper();
    }

    @Override
    public com.pelsatro.golfpad.clubs.ClubManager getClubManager() {
        return getContextMixinDelegate().getClubManager();
    }

    @Override
    public com.pelsatro.golfpad.clubr12n.ClubR12NController getClubR12NController() {
        return getContextMixinDelegate().getClubR12NController();
    }

    @Override
    public com.pelsatro.golfpad.contacts.ContactManager getContactManager() {
        return getContextMixinDelegate().getContactManager();
    }

    /**
     * Resolved by the Kotlin helper from this object, not from the delegate.
     */
    @Override
    public BaseActivity2 getContextActivity() {
        return ActivityHelpersKt.getContextActivity(this);
    }

    @Override
    public ContextHelper2 getContextHelper() {
        // The cast holds because the stored helper is a ContextHelper2.
        return (ContextHelper2) getContextHelperCommon();
    }

    @Override
    public ContextHelperCommon2 getContextHelperCommon() {
        return mContextHelper;
    }

    /**
     * The helper is returned directly as the common delegate. requireNonNull turns a missing
     * helper into an immediate NullPointerException here instead of a later one.
     */
    @Override
    public base.ContextMixinCommonDelegate getContextMixinCommonDelegate() {
        ContextHelperCommon2 contextHelperCommon = getContextHelperCommon();
        Objects.requireNonNull(contextHelperCommon);
        return contextHelperCommon;
    }

    @Override
    public base.ContextMixinDelegate getContextMixinDelegate() {
        // Narrows the same helper object one step further. A ClassCastException here means the
        // helper does not implement the mixin interface.
        return (ContextMixinDelegate) getContextMixinEngineDelegate();
    }

    @Override
    public base.ContextMixinEngineDelegate getContextMixinEngineDelegate() {
        // Casts the common delegate to the engine interface. The common, engine and mixin
        // delegates are therefore all the same helper object.
        return (ContextMixinEngineDelegate) getContextMixinCommonDelegate();
    }

    @Override
    public com.pelsatro.golfpad.course.CourseLoader getCourseLoader() {
        return getContextMixinDelegate().getCourseLoader();
    }

    @Override
    public com.pelsatro.golfpad.course.CourseManager getCourseManager() {
        return getContextMixinDelegate().getCourseManager();
    }

    @Override
    public com.pelsatro.golfpad.gameround.RoundService getCurrentRoundService() {
        // Comes from the round manager rather than straight from the delegate.
        return getRoundManager().getCurrentRoundService();
    }

    @Override
    public com.pelsatro.golfpad.dataexport.DataExportController getDataExportController() {
        return getContextMixinDelegate().getDataExportController();
    }

    @Override
    public com.pelsatro.golfpad.location.DeviceLocationProviderCommon getDeviceLocationProvider() {
        return getContextMixinDelegate().getDeviceLocationProvider();
    }

    @Override
    public com.pelsatro.golfpad.location.DebugLocationProvider getDebugLocationProvider() {
        return getContextMixinDelegate().getDebugLocationProvider();
    }

    @Override
    public com.pelsatro.golfpad.elevation.ElevationProvider getElevationProvider() {
        return getContextMixinDelegate().getElevationProvider();
    }

    @Override
    public elevationui.ElevationShowHelper getElevationShowHelper() {
        return getContextMixinDelegate().getElevationShowHelper();
    }

    /**
     * Looked up through the Kotlin activity helper using this object.
     */
    public EventRoundServiceCommon getEventRoundService_2() {
        return ActivityHelpersKt.getEventRoundService(this);
    }

    @Override
    public eventdata.EventHelper getEventHelper() {
        return getContextMixinDelegate().getEventHelper();
    }

    @Override
    public com.pelsatro.golfpad.setup.FeaturesController2 getFeaturesController() {
        return getContextMixinDelegate().getFeaturesController();
    }

    @Override
    public fileloader.FileLoader getFileLoader() {
        return getContextMixinDelegate().getFileLoader();
    }

    @Override
    public com.pelsatro.golfpad.gameround.GameHelper getGameHelper() {
        return getContextMixinDelegate().getGameHelper();
    }

    @Override
    public com.pelsatro.golfpad.greenundulation.GreenUndulationHelperCommon getGreenUndulationHelper() {
        return getContextMixinDelegate().getGreenUndulationHelper();
    }

    @Override
    public com.pelsatro.golfpad.ghin.GhinHelper getGhinHelper() {
        return getContextMixinDelegate().getGhinHelper();
    }

    @Override
    public com.pelsatro.golfpad.history.GroupRoundLoader getGroupRoundLoader() {
        return getContextMixinDelegate().getGroupRoundLoader();
    }

    @Override
    public com.pelsatro.golfpad.handicap.HandicapCalculatorFactory getHandicapCalculatorFactory() {
        return getContextMixinDelegate().getHandicapCalculatorFactory();
    }

    @Override
    public com.pelsatro.golfpad.map.HazardsDiagramItemsProvider getHazardsDiagramItemsProvider() {
        return getContextMixinDelegate().getHazardsDiagramItemsProvider();
    }

    @Override
    public com.pelsatro.golfpad.history.HistoryHelper getHistoryHelper() {
        return getContextMixinDelegate().getHistoryHelper();
    }

    @Override
    public com.pelsatro.golfpad.history.HistoryManager getHistoryManager() {
        return getContextMixinDelegate().getHistoryManager();
    }

    @Override
    public com.pelsatro.golfpad.history.HistoryUpdater getHistoryUpdater() {
        return getContextMixinDelegate().getHistoryUpdater();
    }

    @Override
    public com.pelsatro.golfpad.setup.InstallContext2 getInstallContext() {
        return getContextMixinDelegate().getInstallContext();
    }

    @Override
    public introtips.IntroTipsManager getIntroTipsManager() {
        return getContextMixinDelegate().getIntroTipsManager();
    }

    @Override
    public com.pelsatro.golfpad.billing.LicenseManager getLicenseManager() {
        return getContextMixinDelegate().getLicenseManager();
    }

    @Override
    public link.LinkController getLinkController() {
        return getContextMixinDelegate().getLinkController();
    }

    @Override
    public com.pelsatro.golfpad.link.LinkLocationProviderCommon getLinkLocationProvider() {
        return getContextMixinDelegate().getLinkLocationProvider();
    }

    @Override
    public link.LinkOperationModeController getLinkOperationModeController() {
        return getContextMixinDelegate().getLinkOperationModeController();
    }

    @Override
    public link.LinkServiceModeController getLinkServiceModeController() {
        return getContextMixinDelegate().getLinkServiceModeController();
    }

    @Override
    public com.pelsatro.golfpad.share.LiveSharingControllerCommon getLiveSharingController() {
        return getContextMixinDelegate().getLiveSharingController();
    }

    @Override
    public com.pelsatro.golfpad.gameround.LiveRoundService getLiveRoundService() {
        // Like the current round service, this is read from the round manager. Callers such as
        // getLivePrefs depend on it.
        return getRoundManager().getLiveRoundService();
    }

    public Optional<com.pelsatro.golfpad.gameround.LiveRoundService> getLiveRSop() {
        return ContextMixinDelegate.super.getLiveRSop();
    }

    @Override
    public com.pelsatro.golfpad.location.LocationManager getLocationManager() {
        return getContextMixinDelegate().getLocationManager();
    }

    @Override
    public nfc.NfcCompatibilityChecker getNfcCompatibilityChecker() {
        return getContextMixinDelegate().getNfcCompatibilityChecker();
    }

    @Override
    public com.pelsatro.golfpad.login.LoginHelper getLoginHelper() {
        return getContextMixinDelegate().getLoginHelper();
    }

    @Override
    public com.pelsatro.golfpad.utils.MiscHelper getMiscHelper() {
        return getContextMixinDelegate().getMiscHelper();
    }

    @Override
    public com.pelsatro.golfpad.nfc.NfcHelperCommon getNfcHelper() {
        return getContextMixinDelegate().getNfcHelper();
    }

    @Override
    public com.pelsatro.golfpad.nfc.NfcProcessorCommon getNfcProcessor() {
        return getContextMixinDelegate().getNfcProcessor();
    }

    @Override
    public com.pelsatro.golfpad.notification.NotificationController getNotificationController() {
        // Read from the engine delegate, which is the same helper object as the mixin delegate.
        return getContextMixinEngineDelegate().getNotificationController();
    }

    @Override
    public com.pelsatro.golfpad.notification.NotificationPanel getNotificationPanel() {
        return getContextMixinDelegate().getNotificationPanel();
    }

    public com.pelsatro.golfpad.location.LocationProvider getOnboardLocationProvider() {
        // Falls back to the interface default.
        return ContextMixinDelegate.super.getOnboardLocationProvider();
    }

    public android.content.pm.PackageManager getPackageManager() {
        // Takes the interface default, not the Android context's own method of this name.
        return ContextMixinDelegate.super.getPackageManager();
    }

    @Override
    public com.pelsatro.golfpad.partnership.PartnersPromoManager getPartnersPromoManager() {
        return getContextMixinDelegate().getPartnersPromoManager();
    }

    @Override
    public com.pelsatro.golfpad.utils.PermissionHelper getPermissionHelper() {
        // Read from the engine delegate, the same object the mixin getters use.
        return getContextMixinEngineDelegate().getPermissionHelper();
    }

    public com.pelsatro.golfpad.location.LocationProvider getPairedLocationProvider() {
        return ContextMixinDelegate.super.getPairedLocationProvider();
    }

    @Override
    public com.pelsatro.golfpad.utils.PlatformHelper getPlatformHelper() {
        return getContextMixinDelegate().getPlatformHelper();
    }

    @Override
    public com.pelsatro.golfpad.setup.PreferenceManager2 getPreferenceManager() {
        return getContextMixinDelegate().getPreferenceManager();
    }

    @Override
    public com.pelsatro.golfpad.utils.PreferenceStoreCommon getPreferenceStore() {
        return getContextMixinDelegate().getPreferenceStore();
    }

    @Override
    public com.pelsatro.golfpad.setup.Prefs2 getPrefs() {
        return getContextMixinDelegate().getPrefs();
    }

    @Override
    public com.pelsatro.golfpad.setup.PropertyManager2 getPropertyManager() {
        return getContextMixinDelegate().getPropertyManager();
    }

    @Override
    public com.pelsatro.golfpad.setup.Props2 getProps() {
        return getContextMixinDelegate().getProps();
    }

    @Override
    public com.pelsatro.golfpad.proto.ProtoFile getProtoFile() {
        return getContextMixinDelegate().getProtoFile();
    }

    @Override
    public uihelpers.Recycler getRecycler() {
        return getContextMixinDelegate().getRecycler();
    }

    @Override
    public com.pelsatro.golfpad.setup.RemoteConfigCommon getRemoteConfig() {
        return getContextMixinDelegate().getRemoteConfig();
    }

    @Override
    public com.pelsatro.golfpad.resources.Res getRes() {
        return getContextMixinDelegate().getRes();
    }

    @Override
    public com.pelsatro.golfpad.resources.ResourceColorsCommon getResourceColors() {
        return getContextMixinDelegate().getResourceColors();
    }

    @Override
    public com.pelsatro.golfpad.resources.ResourceStringsCommon getResourceStrings() {
        return getContextMixinDelegate().getResourceStrings();
    }

    @Override
    public com.pelsatro.golfpad.gameround.RoundManager getRoundManager() {
        return getContextMixinDelegate().getRoundManager();
    }

    @Override
    public com.pelsatro.golfpad.scorecard.ScoreDecorator getScoreDecorator() {
        return getContextMixinDelegate().getScoreDecorator();
    }

    @Override
    public com.pelsatro.golfpad.score.ShowScoreHelperCommon getShowScoreHelper() {
        return getContextMixinDelegate().getShowScoreHelper();
    }

    @Override
    public com.pelsatro.golfpad.gameround.ServiceScoreHelper getServiceScoreHelper() {
        return getContextMixinDelegate().getServiceScoreHelper();
    }

    @Override
    public com.pelsatro.golfpad.share.SharingHelper getSharingHelper() {
        return getContextMixinDelegate().getSharingHelper();
    }

    @Override
    public com.pelsatro.golfpad.setup.Shell2 getShell() {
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
    public com.pelsatro.golfpad.stats.StatsHelper getStatsHelper() {
        return getContextMixinDelegate().getStatsHelper();
    }

    @Override
    public com.pelsatro.golfpad.sync.SyncControllerCommon getSyncController() {
        return getContextMixinDelegate().getSyncController();
    }

    @Override
    public com.pelsatro.golfpad.tee.TeeManagerCommon getTeeManager() {
        return getContextMixinDelegate().getTeeManager();
    }

    @Override
    public com.pelsatro.golfpad.utils.ThreadHelperCommon getThreadHelper() {
        return getContextMixinDelegate().getThreadHelper();
    }

    @Override
    public com.pelsatro.golfpad.clubr12n.TrueDistanceController getTrueDistanceController() {
        return getContextMixinDelegate().getTrueDistanceController();
    }

    @Override
    public UiHelper getUiHelper() {
        return getContextMixinDelegate().getUiHelper();
    }

    @Override
    public com.pelsatro.golfpad.location.Units getUnits() {
        // Derived from the stored preferences rather than asked of the delegate.
        return getPrefs().getUnits();
    }

    @Override
    public com.pelsatro.golfpad.billing.UpgradeManager getUpgradeManager() {
        return getContextMixinDelegate().getUpgradeManager();
    }

    @Override
    public com.pelsatro.golfpad.setup.UsageTracker2 getUsageTracker() {
        return getContextMixinDelegate().getUsageTracker();
    }

    public com.pelsatro.golfpad.gameround.UserNotificationControllerCommon getUserNotificationController_2() {
        // Alias that returns the same controller as getUserNotificationController.
        return getUserNotificationController();
    }

    @Override
    public com.pelsatro.golfpad.watch.WatchManagerCommon getWatchManager() {
        return getContextMixinDelegate().getWatchManager();
    }

    @Override
    public com.pelsatro.golfpad.wear.WearConnect getWearConnect() {
        return getContextMixinEngineDelegate().getWearConnect();
    }

    @Override
    public com.pelsatro.golfpad.clubr12n.WeatherProvider getWeatherProvider() {
        return getContextMixinDelegate().getWeatherProvider();
    }

    /**
     * Holds the map lock for the whole loop, so no connection can be added or removed
     * mid-iteration. Every stored connection is written on the same channel. An IOException from
     * one connection is logged, and the remaining connections are still tried.
     */
    private void sendToConnections(byte[] data) {
        synchronized (mConnectionsMap) {
            for (GearConnection c : mConnectionsMap.values()) {
                try {
                    c.send(CHANNEL_ID, data);
                } catch (IOException e) {
                    Log.error(TAG, e.getMessage());
                }
            }
        }
    }

    @Override
    public com.pelsatro.golfpad.gameround.UserNotificationControllerCommon getUserNotificationController() {
        return getContextMixinDelegate().getUserNotificationController();
    }

    @Override
    public android.content.Context getContext() {
        // The Android context comes from the helper, not from the agent's own context.
        return getContextHelper().getContext();
    }

    public String getInstallId() {
        return getInstallContext().getInstallId();
    }

    public boolean isLoggedIn() {
        return getLoginHelper().isLoggedIn();
    }

    public com.pelsatro.golfpad.utils.serialization.Archive getLivePrefs() {
        // Uses the live round service. The shown code does not check here whether a live round
        // exists.
        return getLiveRoundService().getPreferenceStore();
    }

    public com.pelsatro.golfpad.utils.serialization.Archive getHolePrefs(int hole) {
        // Per-hole preferences come from the live round service, keyed by the given hole number.
        return getLiveRoundService().getHolePrefs(hole);
    }

    public EventRoundServiceCommon getEventRoundService_3() {
        // Alias of getEventRoundService_2.
        return getEventRoundService_2();
    }

    public BaseActivity2 getContextActivity_2() {
        return getContextActivity();
    }

    public boolean isMetricSystem() {
        return ContextMixinDelegate.super.isMetricSystem();
    }

    public int getResColor(int i) {
        // Ids below the R.color.__md_base_red0 resource id are resolved through the app's Res.
        // That boundary id itself and every higher id are resolved through ContextCompat against
        // the current context.
        return i < R.color.__md_base_red0 ? getRes().getColor(i) : androidx.core.content.ContextCompat.getColor(getContext(), i);
    }

    public String getResString(int i, Object... args) {
        return ContextMixinDelegate.super.getResString(i, args);
    }

    public String getResString(int i) {
        return ContextMixinDelegate.super.getResString(i);
    }

    public android.graphics.drawable.Drawable getResDrawable(int i) {
        return ContextMixinDelegate.super.getResDrawable(i);
    }

    /**
     * A null payload is ignored. Otherwise the broadcast runs on a background thread, so the lock
     * wait and the socket writes stay off the caller's thread.
     */
    public void sendToWatch(final byte[] data) {
        if (data == null) return;
        getPlatformHelper().runOnBgThread(() -> sendToConnections(data));
    }

    public void sendSignal(MessageLite.Builder builder) {
        ContextMixinDelegate.super.sendSignal(builder);
    }

    public void sendSignal(Object signal) {
        // Objects go straight onto the signal bus. Protobuf builders take the overload above,
        // which uses the interface default.
        getSignalBus().send(signal);
    }

    public boolean hasConnection() {
        // True when at least one peer entry is stored. This does not mean a live round is running.
        return mConnectionsMap.size() > 0;
    }

    public com.pelsatro.golfpad.proto.Contact getSelfContact() {
        return getContactManager().getSelfContact();
    }

    public com.pelsatro.golfpad.proto.RequestContext getRequestContext() {
        return getUsageTracker().getRequestContext();
    }

    public <T extends MessageLite> ClientRpc.RequestRpc<T> makeRequestRpc(String name, T message) {
        return ContextMixinDelegate.super.makeRequestRpc(name, message);
    }

    public com.pelsatro.golfpad.setup.LogStreamCommon getLogStream() {
        return getShell().getLogStream();
    }

    public void setClient(WatchClient client) {
        // Must be given a GearClientActivity or null, because onReceive and
        // onServiceConnectionResponse cast it to that type.
        mClient = client;
    }

    /**
     * Creates a fresh SA on each call and initializes it with the application context. On success
     * it starts a peer search whose answer arrives in onFindPeerAgentsResponse. An SDK-unsupported
     * error is passed to processUnsupportedException. Any other exception is logged and init
     * returns.
     */
    public void init() {
        SA mAccessory = new SA();
        try {
            Log.debug(TAG, "GearService() mAccessory.initialize()...");
            mAccessory.initialize(getApplicationContext());
            Log.debug(TAG, "GearService() mAccessory.initialize()...done?");
            findPeerAgents();
        } catch (SsdkUnsupportedException e) {
            processUnsupportedException(e);
        } catch (Exception e1) {
            Log.exception(TAG,"",e1);
            return;
        }
    }

    /**
     * Always prints the stack trace, then logs according to the error type. Vendor or device not
     * supported is silent. A missing library or a required update is logged as an error. A
     * recommended update is logged and is the only case that returns false. Every other type,
     * including unknown ones, returns true.
     */
    private boolean processUnsupportedException(SsdkUnsupportedException e) {
        e.printStackTrace();
        int errType = e.getType();
        if (errType == SsdkUnsupportedException.VENDOR_NOT_SUPPORTED
                || errType == SsdkUnsupportedException.DEVICE_NOT_SUPPORTED) {
            // the device cannot run the accessory framework at all; nothing to report
        } else if (errType == SsdkUnsupportedException.LIBRARY_NOT_INSTALLED) {
            Log.error(TAG, "You need to install Samsung Accessory SDK to use this application.");
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_REQUIRED) {
            Log.error(TAG, "You need to update Samsung Accessory SDK to use this application.");
        } else if (errType == SsdkUnsupportedException.LIBRARY_UPDATE_IS_RECOMMENDED) {
            Log.error(TAG, "We recommend that you update your Samsung Accessory SDK before using this application.");
            return false;
        }
        return true;
    }

    public boolean isPremium() {
        return getLicenseManager().isPremium();
    }

    @Override
    public void onFindPeerAgentsResponse(SAPeerAgent[] peerAgents, int result) {
        // The result code is only logged. Only the presence of peers decides what happens next.
        Log.debug(TAG, "onFindPeerAgentResponse : result =" + result);
        if (peerAgents != null && peerAgents.length > 0) {
            Log.debug(TAG, "onFindPeerAgentResponse : peerAgents.length=" + peerAgents.length + " , call requestServiceConnection()");
            // Only the first peer is asked to connect. A null or empty array does nothing.
            requestServiceConnection(peerAgents[0]);
        }
    }

    @Override
    public void onServiceConnectionRequested(SAPeerAgent peerAgent) {
        Log.debug(TAG, "Connection request");

        // The && chain short-circuits, so wasStarted is asked only when a live round exists. A
        // request is accepted only with a client set and a round that is started and not finished.
        // Anything else is rejected, for example a live round that exists but has not started.
        if (mClient != null && getRoundManager().hasLiveRound() && getRoundManager().getLiveRoundService().wasStarted() && !getRoundManager().isRoundFinished()) {
            acceptServiceConnectionRequest(peerAgent);
        } else {
            rejectServiceConnectionRequest(peerAgent);
        }
    }

    @Override
    public void onReceive(byte[] data) {
        // Read once into a local, so a disconnect that clears the field between the check and the
        // use cannot cause a null dereference. With no client the data is dropped.
        WatchClient client = mClient;
        if(client != null) {
            GearClientActivity activity = (GearClientActivity) client;
            // Delivery is moved to the activity's UI thread, since SDK callbacks are not assumed
            // to be on it.
            activity.runOnUiThread(() -> activity.onWatchMessage(data));
        }
    }

    @Override
    public void onServiceConnectionResponse(SAPeerAgent peerAgent, SASocket socket, int result) {
        // Synchronizes with sendToConnections, onConnectionLost and disconnect, so the swap of a
        // peer's entry is atomic with respect to them.
        synchronized (mConnectionsMap) {
            // Failure results and null sockets leave the map untouched and are only logged.
            if (result == SAAgentV2.CONNECTION_SUCCESS && socket != null) {
                // Safe to cast because GearConnection is the socket class given to the agent's
                // constructor.
                GearConnection connection = (GearConnection) socket;
                // Registers this agent for the connection's loss callback, so onConnectionLost
                // removes its entry.
                connection.setGearConnectionListener(this);
                // A reconnect from a known peer id closes the earlier connection before replacing
                // its entry.
                GearConnection previous = mConnectionsMap.remove(peerAgent.getPeerId());
                if (previous != null && previous != connection) {
                    // Detached first, so its loss callback cannot remove the new entry by peer id.
                    previous.setGearConnectionListener(null);
                    previous.close();
                }
                // Keyed by peer id. After a reconnect only the newest connection for that peer
                // remains.
                mConnectionsMap.put(peerAgent.getPeerId(), connection);
                // Copied to a local for the same reason as in onReceive.
                WatchClient client = mClient;
                if (client != null) {
                    GearClientActivity activity = (GearClientActivity) client;
                    // The client learns of the connection on its UI thread after the map already
                    // holds it, so a send issued from onConnect reaches the new peer.
                    activity.runOnUiThread(activity::onConnect);
                }
                Log.debug(TAG, "Successfully connected, id = " + peerAgent.getPeerId());
            } else {
                Log.debug(TAG, "Connection response: " + result + " connection " + socket);
            }
        }
    }

    @Override
    public void onConnectionLost(SAPeerAgent peerAgent) {
        Log.debug(TAG, "onConnectionLost()");
        synchronized (mConnectionsMap) {
            // A null peer can't be mapped to an entry, so nothing is removed.
            if (peerAgent != null) {
                mConnectionsMap.remove(peerAgent.getPeerId());
                Log.debug(TAG, "onConnectionLost() connection removed, id=" + peerAgent.getPeerId() + " mConnectionsMap.size()=" + mConnectionsMap.size());
            }
        }
    }

    public void disconnect() {
        synchronized (mConnectionsMap) {
            // Closes every stored connection while holding the lock, then clears the map. Closing
            // does not rely on the loss callback to empty it.
            for (GearConnection c : mConnectionsMap.values()) {
                Log.debug(TAG, "Closing connection to " + c.getConnectedPeerAgent().getPeerId());
                c.close();
            }
            mConnectionsMap.clear();
        }
        // Cleared after the map is emptied. From then on incoming data is dropped and connection
        // requests are rejected until setClient is called again.
        mClient = null;
    }

    @Override
    public boolean isRunningOnWearable() {
        // Throws if no shell is available. Otherwise it always reports false, because this agent
        // runs on the phone side.
        Objects.requireNonNull(getShell());
        return false;
    }

}
