package com.ralrevio.connector;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralrevio.common.android.AppEnv;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.connector.HardwareConnectorEnums.HardwareConnectorState;
import com.ralrevio.connector.HardwareConnectorTypes.NetworkType;
import com.ralrevio.connector.conn.connections.SensorConnection;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.devices.btle.BTLECmdQueue;
import com.ralrevio.connector.conn.stacks.Stack;
import com.ralrevio.connector.conn.stacks.ant.ANTStack;
import com.ralrevio.connector.conn.stacks.btle.BTLEStack;
import com.ralrevio.connector.conn.stacks.internal.GPSStack;
import com.ralrevio.connector.conn.stacks.internal.InternalStack;
import com.ralrevio.connector.conn.stacks.internal.SIMStack;
import com.ralrevio.connector.conn.stacks.internal.StubStack;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;
import com.ralrevio.connector.util.Features;
import com.ralrevio.connector.util.ant.ANTChecker;
import com.ralrevio.connector.util.ant.AppInstallStatus;
import com.ralrevio.connector.util.btle.BTLEChecker;
import com.ralrevio.connector.util.btle.BTLEChecker.BTLEStatus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Owns one stack per network type and passes each stack's discovery events on to the registered
 * DiscoveryRequests whose network type matches. Hardware-state and firmware callbacks are posted
 * to mCallbackHandler; discovery callbacks run on the thread the stack calls from.
 */
public class HardwareConnector {

    /**
     * You must implement this interface to receive callbacks from the Hardware Connector SDK
     */
    public interface Listener {

        /**
         * Called after the HardwareConnector detects that a network's hardware state has changed e.g. the
         * BTLE radio being turned on/off. The app can start/stop discovery scans and connect to devices
         * on networks with state HARDWARE_READY.
         *
         * @param networkType   The network on which the hardware state changed
         * @param stackState    The new state of the networks hardware
         */
        void onHardwareConnectorStateChanged(HardwareConnectorTypes.NetworkType networkType,
            HardwareConnectorEnums.HardwareConnectorState stackState);

        /**
         * Called after the Hardware Connector SDK detects that {@link SensorConnection} requires an
         * update.
         *
         * @param sensorConnection      The {@link SensorConnection} for the device to be updated
         * @param currentVersion        The currently installed device version
         * @param recommendedVersion    The recommended device version
         */
        void onFirmwareUpdateRequired(SensorConnection sensorConnection, String currentVersion, String recommendedVersion);
    }

    /** The callers' name for {@link Listener}: hardware state changes arrive as connectorStateChanged. */
    public interface Callback extends Listener {
        void connectorStateChanged(NetworkType networkType, HardwareConnectorState hardwareState);
        void connectedSensor(SensorConnection sensorConnection);
        void disconnectedSensor(SensorConnection sensorConnection);
        void hasData();

        @Override
        default void onHardwareConnectorStateChanged(NetworkType networkType, HardwareConnectorState hardwareState) {
            connectorStateChanged(networkType, hardwareState);
        }
    }

    private static final Logger L = new Logger("HardwareConnector");

    public static class DiscoveryRequest {

        public final DiscoveryListener listener;
        public final HardwareConnectorTypes.NetworkType networkType;
        /**
         * Ids of devices already reported to this request through onDeviceDiscovered. It is not
         * part of equals or hashCode, so adding an equal request to mDiscoveryRequests leaves the
         * existing one and its set in place.
         */
        public final CopyOnWriteArraySet<String> onDeviceDiscoveredSent = new CopyOnWriteArraySet<>();

        private DiscoveryRequest(@NonNull DiscoveryListener listener, @NonNull HardwareConnectorTypes.NetworkType networkType) {
            this.listener = listener;
            this.networkType = networkType;
        }

        /**
         * Equal when listener and network type match, so one listener holds at most one request
         * per network type. Repeated startDiscovery calls for the same pair collapse into a single
         * entry.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            DiscoveryRequest that = (DiscoveryRequest) o;

            if (!listener.equals(that.listener)) return false;
            return networkType == that.networkType;

        }

        @Override
        public int hashCode() {
            int result = listener.hashCode();
            result = 31 * result + networkType.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "DiscoveryRequest [" + networkType + ' ' + listener + ']';
        }
    }

    /**
     * The stack observer iterates this set while callers add and remove requests. The
     * copy-on-write iterators work on a snapshot and never throw ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<DiscoveryRequest> mDiscoveryRequests = new CopyOnWriteArraySet<>();

    private final Listener mListener;

    private final Handler mCallbackHandler = new Handler("HardwareConnector");

    private final Stack.Observer mStackObserver = new Stack.Observer() {

        @Override
        public void onDeviceDiscovered(@NonNull ConnectionParams params) {
            L.i("<< onDeviceDiscovered", params, mDiscoveryRequests.size(), "clients");

            for (DiscoveryRequest discoveryRequest : mDiscoveryRequests) {
                if (discoveryRequest.networkType != params.getNetworkType()) {
                    continue;
                }
                discoveryRequest.listener.onDeviceDiscovered(params);
                // Recording the id stops the RSSI path from sending a second onDeviceDiscovered
                // for this device.
                discoveryRequest.onDeviceDiscoveredSent.add(params.getId());
            }
        }

        @Override
        public void onDiscoveredDeviceRssiChanged(@NonNull ConnectionParams params, int rssi) {
            for (DiscoveryRequest discoveryRequest : mDiscoveryRequests) {
                if (discoveryRequest.networkType != params.getNetworkType()) {
                    continue;
                }
                String id = params.getId();
                // report the device as discovered first if this request has not seen it yet
                if (discoveryRequest.onDeviceDiscoveredSent.add(id)) {
                    discoveryRequest.listener.onDeviceDiscovered(params);
                }
                discoveryRequest.listener.onDiscoveredDeviceRssiChanged(params, rssi);
            }
        }

        @Override
        public void onDiscoveredDeviceLost(@NonNull ConnectionParams params) {
            L.i("<< onDiscoveredDeviceLost", params, mDiscoveryRequests.size(), "clients");

            for (DiscoveryRequest discoveryRequest : mDiscoveryRequests) {
                if (discoveryRequest.networkType != params.getNetworkType()) {
                    continue;
                }
                discoveryRequest.listener.onDiscoveredDeviceLost(params);
            }
        }

        @Override
        public void onHardwareStateChanged(@NonNull Stack stack, @NonNull final HardwareConnectorState hardwareState) {
            final HardwareConnectorTypes.NetworkType networkType = stack.getNetworkType();

            // Only the two failure states drop requests. HARDWARE_READY and any other state are
            // just forwarded to the listener.
            switch (hardwareState) {
                case HARDWARE_READY:
                    L.i("<< onHardwareStateChanged", networkType, hardwareState);
                    break;

                case HARDWARE_NOT_SUPPORTED:
                case HARDWARE_NOT_ENABLED:
                    L.w("<< onHardwareStateChanged", networkType, hardwareState, "clearing discovery clients");
                    // Requests for a network whose radio is gone are removed and the stacks
                    // refreshed before the listener hears of the change. This keeps isDiscovering
                    // false for that network.
                    removeDiscoveryRequests(networkType);
                    refreshDiscoveryStates();
                    break;
            }

            // The listener is called on the handler thread, never on the stack's thread.
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onHardwareConnectorStateChanged(networkType, hardwareState);
                }
            });
        }

        // Stacks can start and stop discovery through the connector. Their requests then go
        // through the same bookkeeping as the app's.
        @Override
        public @Nullable DiscoveryResult startDiscovery(@NonNull DiscoveryListener listener, @Nullable HardwareConnectorTypes.NetworkType... networkTypes) {
            return HardwareConnector.this.startDiscovery(listener, networkTypes);
        }
        
        @Override
        public void stopDiscovery(@NonNull DiscoveryListener listener) {
            HardwareConnector.this.stopDiscovery(listener);
        }
        
        @Override
        public boolean isDiscovering(@NonNull HardwareConnectorTypes.NetworkType networkType) {
            return HardwareConnector.this.isDiscovering(networkType);
        }

        @Override
        public void onFirmwareUpdateRequired(Stack stack, final SensorConnection sensorConnection, final String currentVersion, final String recommendedVersion) {
            L.d("<< onFirmwareUpdateRequired", currentVersion, recommendedVersion);

            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    mListener.onFirmwareUpdateRequired(sensorConnection, currentVersion, recommendedVersion);
                }
            });
        }
    };

    private final Map<HardwareConnectorTypes.NetworkType, Stack> mStacks = new HashMap<>();

    /**
     * Holds the state that may be read or written only inside synchronized (ML). A non-null
     * context marks the connector as initialized.
     */
    public static class MustLock {

        public Context context = null;

        private MustLock() {
        }

    }

    private final MustLock ML = new MustLock();

    /**
     * @param context   used to obtain the application context
     * @param listener  {@link HardwareConnector.Listener} for callbacks
     */
    public HardwareConnector(
            @NonNull Context context, @NonNull final Listener listener) {

        // Started before any stack is created. shutdown stops it only after the stacks are shut
        // down.
        BTLECmdQueue.start();

        // Only the application context is kept, so the connector does not hold on to the caller's
        // component context.
        Context appCtx = context.getApplicationContext();
        ML.context = appCtx;

        L.i("construct SDK:          ", android.os.Build.VERSION.SDK_INT);
        L.i("construct RELEASE:      ", Build.VERSION.RELEASE);
        L.i("construct CODENAME:     ", Build.VERSION.CODENAME);
        L.i("construct MANUFACTURER: ", Build.MANUFACTURER);
        L.i("construct MODEL:        ", Build.MODEL);
        L.i("construct API:          ", getVersion());
        L.i("construct APP:          ", appCtx.getPackageName());
        L.i("construct ANDROID:      ", AppEnv.getAndroidIdLong(context));

        try {
            // A failed lookup is only logged; construction goes on.
            PackageInfo info = appCtx.getPackageManager().getPackageInfo(appCtx.getPackageName(), 0);
            L.i("construct APP.VER.NAME: ", info.versionName);
            L.i("construct APP.VER.CODE: ", info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            L.e("construct NameNotFoundException", e.getMessage());
            e.printStackTrace();
        }

        // Only logs missing permissions; nothing is requested and nothing throws.
        checkPermissions(appCtx);

        // initialize member variables
        mListener = listener;

        // check the hardware state of the user's devices radios
        BTLEStatus btleStatus = BTLEChecker.checkStatus(appCtx);

        L.i("construct BTLE Status", btleStatus);
        L.i("construct ANT+ Status", ANTChecker.checkStatus(appCtx));

        L.v("construct ANT Library", "4.14.0");
        L.v("construct ANT+ Library", "3.6.0");

        for (AppInstallStatus status : ANTChecker.getRequiredServicesStatus(appCtx)) {
            L.i("construct Required:", status.getName(appCtx), status.getStoreId(), status.getVersion(appCtx));
        }

        for (AppInstallStatus status : ANTChecker.getAddOnServicesStatus(appCtx)) {
            L.i("construct Optional Add-on:", status.getName(appCtx), status.getStoreId(), status.getVersion(appCtx));
        }

        // creating the stacks
        if (btleStatus.isSupported()) {
            // Every network type used here gets an entry, real or StubStack. So mStacks.get finds
            // a stack for these types until shutdown clears the map.
            mStacks.put(NetworkType.BTLE, new BTLEStack(appCtx, mStackObserver));
        } else {
            L.i("construct creating StubStack for BTLE");
            mStacks.put(NetworkType.BTLE, new StubStack(appCtx, NetworkType.BTLE, mStackObserver));
        }

        // ANT and ANT.Shimano; feature 17 disables ANT, feature 19 enables Shimano

        if (!Features.isEnabled(17)) {
            ANTStack antStack = new ANTStack(appCtx, mStackObserver);
            mStacks.put(NetworkType.ANT, antStack);

            if (Features.isEnabled(19)) {
                // ANT and ANT_SHIMANO share one ANTStack instance. Every loop over
                // mStacks.values() reaches it once per key.
                mStacks.put(NetworkType.ANT_SHIMANO, antStack);
            } else {
                L.i("construct creating StubStack for ANT_SHIMANO");
                mStacks.put(NetworkType.ANT_SHIMANO, new StubStack(appCtx, NetworkType.ANT_SHIMANO, mStackObserver));
            }
        } else {
            L.i("construct creating StubStack for ANT");
            mStacks.put(NetworkType.ANT, new StubStack(appCtx, NetworkType.ANT, mStackObserver));

            L.i("construct creating StubStack for ANT_SHIMANO");
            mStacks.put(NetworkType.ANT_SHIMANO, new StubStack(appCtx, NetworkType.ANT_SHIMANO, mStackObserver));
        }

        if (GPSStack.getHardwareState(appCtx).isSupported()) {
            mStacks.put(NetworkType.GPS, new GPSStack(appCtx, mStackObserver));
        } else {
            L.i("construct creating StubStack for GPS");
            mStacks.put(NetworkType.GPS, new StubStack(appCtx, NetworkType.GPS, mStackObserver));
        }

        // INTERNAL and SIM always get real stacks. SIM discovery is gated separately in
        // startDiscovery.
        mStacks.put(NetworkType.INTERNAL, new InternalStack(appCtx, mStackObserver));

        mStacks.put(NetworkType.SIM, new SIMStack(appCtx, mStackObserver));

        // notify the listener of the hardware state of each stack
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                // notify subscriber of hardware state on all stacks
                for (Map.Entry<NetworkType, Stack> entry : mStacks.entrySet()) {
                    final NetworkType networkType = entry.getKey();
                    final HardwareConnectorState hardwareState = entry.getValue().getHardwareState();
                    mListener.onHardwareConnectorStateChanged(networkType, hardwareState);
                }
            }
        });
    }

    private static void checkPermissions(@NonNull Context appCtx) {

        String[] permissions;

        // From M on, ACCESS_FINE_LOCATION is left out of the checked list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissions = new String[] {
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE
            };
        } else {
            permissions = new String[] {
                    Manifest.permission.BLUETOOTH,
                    Manifest.permission.BLUETOOTH_ADMIN,
                    Manifest.permission.WAKE_LOCK,
                    Manifest.permission.INTERNET,
                    Manifest.permission.ACCESS_NETWORK_STATE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            };
        }

        for (String permission : permissions) {
            if (AppEnv.hasPermission(appCtx, permission)) {
                L.v("checkPermissions", permission, "OK");
            } else {
                L.e("checkPermissions WARNING missing permission", permission, "some features may not work correctly!");
            }
        }
    }

    /**
     * Recomputes which network types have at least one request and has every stack start or stop
     * scanning to match. Each stack writes a result code per network into results. Requests on any
     * network whose code is not success are then dropped. No second refresh follows that removal.
     */
    private DiscoveryResult refreshDiscoveryStates() {

        // build quick lookup table of current requests for each stack
        Set<NetworkType> usedNetworkTypes = new HashSet<>();

        for (DiscoveryRequest req : mDiscoveryRequests) {
            L.d("refreshDiscoveryStates", req);
            usedNetworkTypes.add(req.networkType);
        }

        // collects the discovery result code reported by the stacks
        HashMap<NetworkType, DiscoveryResultCode> results = new HashMap<>();

        // for each stack have it pick out the desired requests so it can
        // update its discovery state
        for (Stack stack : mStacks.values()) {
            stack.refreshDiscoveryState(usedNetworkTypes, results);
        }

        for (Map.Entry<NetworkType, DiscoveryResultCode> entry : results.entrySet()) {
            NetworkType networkType = entry.getKey();
            DiscoveryResultCode code = entry.getValue();

            if (!code.success()) {
                // Logs only if requests were actually present, so repeated refreshes on a failing
                // network stay quiet.
                boolean existed = removeDiscoveryRequests(networkType);

                if (existed) {
                    L.e("refreshDiscoveryStates", networkType, code, "clearing discovery clients");
                }
            }
        }

        return new DiscoveryResult(results);
    }

    /**
     * Collects matches first and removes them afterwards. Returns true if at least one request was
     * removed; with no network types it removes nothing and returns false.
     */
    private boolean removeDiscoveryRequests(@NonNull NetworkType... networkTypes) {
        ArrayList<DiscoveryRequest> toRemove = new ArrayList<>();

        for (NetworkType networkType : networkTypes) {
            for (DiscoveryRequest request : mDiscoveryRequests) {
                if (request.networkType == networkType) {
                    toRemove.add(request);
                }
            }
        }

        boolean existed = false;
        for (DiscoveryRequest request : toRemove) {
            L.i("removeDiscoveryRequests removing", request);
            // |= rather than || so that every remove runs.
            existed |= mDiscoveryRequests.remove(request);
        }

        return existed;
    }

    /**
     * Fixed SDK version, logged as API at construction. It differs from getApiVersion, which reads
     * the host app's package version.
     */
    public @NonNull String getVersion() {
        return "1.8.2.0";
    }

    /**
     * Indicates if this HardwareConnector has been initialized and is ready for use.
     * 
     * @return true if this HardwareConnector has been initialized and is ready for use
     */
    public boolean isInitialized() {
        // True from construction until shutdown nulls the context.
        synchronized (ML) {
            return ML.context != null;
        }
    }

    /**
     * Gets the version name of the application package this HardwareConnector runs in.
     *
     * @return the version name of the application package, null if uninitialized or not found.
     */
    public @Nullable String getApiVersion() {
        try {
            synchronized (ML) {
                if (ML.context == null) return null;

                PackageInfo info = ML.context.getPackageManager()
                        .getPackageInfo(ML.context.getPackageName(), 0);
                return info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            L.e("getApiVersion NameNotFoundException", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Shuts down all stacks. After calling this method you must create a new instance of the hardware connector to use it again.
     *
     */
    public void shutdown() {
        // A second shutdown only warns; stacks are shut down and BTLECmdQueue stopped once.
        synchronized (ML) {
            if (ML.context == null) {
                L.w("shutdown already shutdown");
                return;
            }
            L.i("shutdown");
            for (Stack stack : mStacks.values()) {
                stack.shutdown();
            }
            // After this every mStacks lookup misses. getSensorConnection then returns null,
            // requestSensorConnection throws and getHardwareConnectorState reports
            // HARDWARE_NOT_SUPPORTED.
            mStacks.clear();
            ML.context = null;
        }
        BTLECmdQueue.stop();
    }

    /**
     * Returns every unique device which is currently being advertised to HardwareConnector as
     * discovered. Any source of discoveries is observed for every stack (ANT+, BTLE, GPS etc)
     *
     * @return {@code Collection<ConnectionParams>}
     */
    public @NonNull Collection<ConnectionParams> getDiscoveredConnectionParams() {
        // Devices reported by more than one stack collapse into one entry under ConnectionParams
        // equality.
        Set<ConnectionParams> discoveredDevices = new HashSet<>();

        for (Stack stack : mStacks.values()) {
            stack.getDiscoveredConnectionParams(discoveredDevices);
        }

        return discoveredDevices;
    }

    /**
     * Adds all the devices that have been discovered by the HardwareConnector and their current
     * {@link ConnectionParams} to the given set.
     *
     * @param discoveredConnectionParams The set to populate
     */
    public void getDiscoveredConnectionParams(@NonNull Set<ConnectionParams> discoveredConnectionParams) {
        for (Stack stack : mStacks.values()) {
            stack.getDiscoveredConnectionParams(discoveredConnectionParams);
        }
    }

    /**
     * Checks if a specific network type is being used for discovery
     *
     * @param networkType network type
     * @return boolean
     */
    public boolean isDiscovering(@NonNull NetworkType networkType) {
        for (DiscoveryRequest req : mDiscoveryRequests) {
            if (req.networkType.equals(networkType)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if there are any network types which are currently being used for discovery
     *
     * @return boolean
     */
    public boolean isDiscovering() {
        return !mDiscoveryRequests.isEmpty();
    }

    /**
     * Checks if a specific listener is receiving discovery callbacks
     *
     * @param callback discovery listener
     * @return boolean
     */
    public boolean isDiscovering(@NonNull DiscoveryListener callback) {
        for (DiscoveryRequest req : mDiscoveryRequests) {
            if (req.listener.equals(callback)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks if a specific listener is receiving discovery callbacks for a certain network type
     *
     * @param callback discovery listener
     * @param networkType requested network type
     * @return boolean
     */
    public boolean isDiscovering(@NonNull DiscoveryListener callback, @NonNull NetworkType networkType) {
        for (DiscoveryRequest req : mDiscoveryRequests) {
            if (req.listener.equals(callback) && req.networkType == networkType) {
                return true;
            }
        }

        // if none can find one return no
        return false;
    }

    /**
     * Starts discovery with the supplied {@link DiscoveryListener} for all discovered devices
     * 
     * @param discoveryListener the {@link DiscoveryListener}
     *
     * @return {@link DiscoveryResult} object, result of starting discovery
     */
    public @NonNull DiscoveryResult startDiscovery(@NonNull DiscoveryListener discoveryListener) {
        // Requests every network type in NetworkType.VALUES. The feature gates in the overload
        // still skip the disabled ones.
        return startDiscovery(discoveryListener, NetworkType.VALUES);
    }

    /**
     * Starts discovery with the supplied {@link DiscoveryListener} for devices matching the specified
     * {@link NetworkType}s
     * 
     * @param discoveryListener the {@link DiscoveryListener}
     * @param networkTypes filter device by {@link NetworkType}
     *
     * @return {@link DiscoveryResult} object, result of starting discovery
     */
    public @NonNull DiscoveryResult startDiscovery(@NonNull DiscoveryListener discoveryListener, @NonNull NetworkType... networkTypes) {
        // An empty list or a shut-down connector returns an empty DiscoveryResult and leaves the
        // requests and stacks untouched.
        if (networkTypes.length == 0) {
            L.e("startDiscovery no networkTypes", discoveryListener);
            return new DiscoveryResult();
        }
        if (!isInitialized()) {
            L.e("startDiscovery HardwareConnector is shutdown", discoveryListener, Arrays.toString(networkTypes));
            return new DiscoveryResult();
        }
        L.i("startDiscovery", discoveryListener, Arrays.toString(networkTypes));

        // Feature 14 enables SIM, 17 disables ANT, 19 enables Shimano and 18 disables BTLE. A
        // gated type is skipped without any error in the result.
        for (NetworkType networkType : networkTypes) {
            if (networkType.isSim() && !Features.isEnabled(14)) {
                L.i("startDiscovery SIM stack disabled");
                continue;
            }

            if (networkType.isAnt() && Features.isEnabled(17)) {
                L.i("startDiscovery ANT stack disabled", networkType);
                continue;
            }

            if (networkType.isAntShimano() && !Features.isEnabled(19)) {
                L.i("startDiscovery SHIMANO disabled", networkType);
                continue;
            }

            if (networkType.isBtle() && Features.isEnabled(18)) {
                L.i("startDiscovery BTLE stack disabled");
                continue;
            }

            // If an equal request already exists, the set keeps the existing one.
            mDiscoveryRequests.add(new DiscoveryRequest(discoveryListener, networkType));
        }

        // Runs even when every type was skipped. Networks whose stacks report failure lose their
        // new requests before this returns.
        return refreshDiscoveryStates();
    }

    /**
     * Stops all discovery in progress
     */
    public void stopDiscovery() {
        if (!isInitialized()) {
            L.e("stopDiscovery HardwareConnector is shutdown");
            return;
        }

        L.i("stopDiscovery");

        // Requests are cleared before the refresh, so every stack sees no used network types and
        // stops scanning.
        mDiscoveryRequests.clear();
        refreshDiscoveryStates();
    }

    /**
     * Stops discovery for all listeners on the given NetworkTypes
     *
     * @param networkTypes to stop
     */
    public void stopDiscovery(@NonNull NetworkType... networkTypes) {
        if (!isInitialized()) {
            L.e("stopDiscovery HardwareConnector is shutdown", ToString.obj(networkTypes));
            return;
        }

        L.i("stopDiscovery", ToString.obj(networkTypes));

        // Refreshes even if nothing matched.
        removeDiscoveryRequests(networkTypes);
        refreshDiscoveryStates();
    }

    /**
     * Remove {@link DiscoveryListener} from list of discovery listeners
     * 
     * @param discoveryListener to remove
     */
    public void stopDiscovery(@NonNull DiscoveryListener discoveryListener) {
        if (!isInitialized()) {
            L.e("stopDiscovery HardwareConnector is shutdown", discoveryListener);
            return;
        }

        L.i("stopDiscovery", discoveryListener);

        // Matches are gathered first and removed afterwards. Removing a listener that has no
        // requests still triggers a refresh.
        ArrayList<DiscoveryRequest> toRemove = new ArrayList<>();
        for (DiscoveryRequest req : mDiscoveryRequests) {
            if (req.listener.equals(discoveryListener)) {
                toRemove.add(req);
            }
        }

        for (DiscoveryRequest req : toRemove) {
            mDiscoveryRequests.remove(req);
        }

        refreshDiscoveryStates();
    }

    /**
     * Remove {@link DiscoveryListener} from NetworkTypes
     * 
     * @param discoveryListener to remove
     * @param networkTypes to remove
     */
    public void stopDiscovery(@NonNull DiscoveryListener discoveryListener, @NonNull NetworkType... networkTypes) {
        if (!isInitialized()) {
            L.e("stopDiscovery HardwareConnector is shutdown", discoveryListener, Arrays.toString(networkTypes));
            return;
        }

        L.i("stopDiscovery", discoveryListener, Arrays.toString(networkTypes));

        ArrayList<DiscoveryRequest> toRemove = new ArrayList<>();

        // With no network types, nothing is removed, but the stacks are still refreshed.
        for (NetworkType networkType : networkTypes) {
            for (DiscoveryRequest req : mDiscoveryRequests) {
                if (req.listener.equals(discoveryListener) && req.networkType == networkType) {
                    toRemove.add(req);
                }
            }
        }

        for (DiscoveryRequest req : toRemove) {
            mDiscoveryRequests.remove(req);
        }

        refreshDiscoveryStates();
    }

    /**
     * Disconnects all sensors/devices on any and all stacks
     */
    public void disconnectAllSensors() {
        if (!isInitialized()) {
            L.e("disconnectAllSensors HardwareConnector is shutdown");
            return;
        }

        L.i("disconnectAllSensors");

        for (Stack stack : mStacks.values()) {
            stack.disconnectAll();
        }
    }

    /**
     * Returns the {@link SensorConnection} for the given {@link ConnectionParams} from the stack
     * handling its network type.
     *
     * @param callerParams maps to {@link ConnectionParams}
     *
     * @return {@link SensorConnection}, null if there is no stack for the network type
     */
    public @Nullable SensorConnection getSensorConnection(@NonNull ConnectionParams callerParams) {
        NetworkType networkType = callerParams.getNetworkType();
        // Null once shutdown has cleared mStacks.
        Stack stack = mStacks.get(networkType);
        if (stack == null) {
            L.e("getSensorConnection no stack", networkType);
            return null;
        }

        return stack.getSensorConnection(callerParams);
    }

    /**
     * Looks through all stacks for a {@link SensorConnection} with the given id.
     *
     * @param id the connection id
     *
     * @return {@link SensorConnection}, null if none is found
     */
    public @Nullable SensorConnection getSensorConnection(@NonNull String id) {
        // Returns the first match in HashMap iteration order, which is unspecified if an id exists
        // on more than one stack.
        for (Stack stack : mStacks.values()) {
            SensorConnection conn = stack.getSensorConnection(id);
            if (conn != null) {
                return conn;
            }
        }

        return null;
    }

    /**
     * Requests a {@link SensorConnection} for the given {@link ConnectionParams} from the stack
     * handling its network type.
     *
     * @param callerParams maps to {@link ConnectionParams}
     * @param listener {@link SensorConnection.Listener} for connection callbacks
     *
     * @return {@link SensorConnection}
     *
     * @throws IllegalStateException if there is no stack for the network type
     */
    public SensorConnection requestSensorConnection(@NonNull ConnectionParams callerParams, SensorConnection.Listener listener) {
        L.i("requestSensorConnection", callerParams);

        NetworkType networkType = callerParams.getNetworkType();
        Stack stack = mStacks.get(networkType);
        if (stack == null) {
            // mStacks is cleared only by shutdown, so a miss is reported as shutdown.
            throw new IllegalStateException("HardwareConnector is shutdown");
        }

        return stack.requestSensorConnection(callerParams, listener);
    }

    /**
     * Returns all active {@link SensorConnection}s
     *
     * @return {@link SensorConnection}s
     */
    public @NonNull Collection<SensorConnection> getSensorConnections() {

        List<SensorConnection> connections = new ArrayList<>();

        for (Stack stack : new HashSet<>(mStacks.values())) {
            connections.addAll(stack.getSensorConnections());
        }

        return connections;
    }

    /**
     * Returns the state of the hardware for a specific {@link NetworkType} i.e. whether Bluetooth is not enabled etc
     *
     * @param networkType maps to {@link NetworkType}
     * @return {@link HardwareConnectorState}
     */
    public @NonNull HardwareConnectorState getHardwareConnectorState(@NonNull NetworkType networkType) {
        Stack stack = mStacks.get(networkType);
        if (stack == null) {
            L.e("getHardwareConnectorState no stack", networkType);
            // Reported after shutdown, when no stack is left.
            return HardwareConnectorState.HARDWARE_NOT_SUPPORTED;
        }

        return stack.getHardwareState();
    }

}
