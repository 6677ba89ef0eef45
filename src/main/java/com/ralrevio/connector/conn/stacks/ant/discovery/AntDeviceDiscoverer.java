/*
 * Discovers ANT sensors by handing the search to one driver chosen at construction and turning its
 * callbacks into connection params for the base discoverer. Alongside, it binds to the ANT service
 * and listens for channel provider state broadcasts. Whenever the service connects or the provider
 * state changes, it tries to acquire a channel and read the radio firmware version, and it stops
 * trying once a read has succeeded. If that version is in the listed set and the service version
 * code is at most 40700, an RSSI offset of -55 is stored and added to every later RSSI report.
 * ServiceState is guarded by locking on itself, and destroy releases the drivers, the receiver and
 * the binding.
 */
package com.ralrevio.connector.conn.stacks.ant.discovery;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.dsi.ant.AntService;
import com.dsi.ant.channel.AntChannel;
import com.dsi.ant.channel.AntChannelProvider;
import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.channel.ChannelNotAvailableException;
import com.dsi.ant.channel.ChannelNotAvailableReason;
import com.dsi.ant.channel.PredefinedNetwork;
import com.dsi.ant.message.fromant.AntVersionMessage;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTConnectionParams;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.stacks.DeviceDiscoverer;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.Collection;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Discover ANT Sensors and ANT+ devices.
 */
public class AntDeviceDiscoverer extends DeviceDiscoverer {

    private static final Logger logger = new Logger("AntDeviceDiscoverer");

    /**
     * ANT firmware versions known to report incorrect RSSI.
     */
    private final static String[] supportedVersions = { "AVN1.01B04", "AVN1.01B05" };

    /**
     * Container for data relating to the ANT service.
     */
    public static class ServiceState {

        /**
         * The ANT service, may be null if not bound.
         */
        public AntService service = null;

        /**
         * The final RSSI offset, may be adjusted based on firmware.
         */
        public int rssiOffset = 0;

        /**
         * True if the ANT service firmware has been checked.
         */
        public boolean firmwareChecked = false;

        /**
         * Private, so only the enclosing class can create the single instance held in
         * serviceState.
         */
        private ServiceState() {
        }

    }

    /**
     * The service state, note the variables in this class should only be accessed while holding a
     * lock on it.
     */
    private final AntDeviceDiscoverer.ServiceState serviceState = new AntDeviceDiscoverer.ServiceState();

    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The firmware check runs while this lock is still held, so it is guaranteed to see
            // the service just stored.
            synchronized (serviceState) {
                logger.v("ANT Service connected");
                serviceState.service = new AntService(service);
                onServiceReady();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            logger.v("ANT Service disconnected (crashed)");
            // Only the service reference is cleared; firmwareChecked and rssiOffset survive, so a
            // reconnect after a completed check does not read the firmware again.
            synchronized (serviceState) {
                serviceState.service = null;
            }
        }
    };

    private final Context context;

    /**
     * Registered in the constructor and unregistered either after a successful firmware read or in
     * destroy, whichever comes first.
     */
    private final BroadcastReceiver channelProviderReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (serviceState) {
                if ("com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED".equals(intent.getAction())) {
                    // Missing extras fall back to 0 and false; the handler treats the broadcast
                    // only as a trigger to retry the firmware check.
                    final int numChannels = intent.getIntExtra(
                            "com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NUM_CHANNELS_AVAILABLE", 0);
                    final boolean isNewChannelsAvailable = intent.getBooleanExtra(
                            "com.dsi.ant.intent.extra.CHANNEL_PROVIDER_NEW_CHANNELS_AVAILABLE", false);
                    final boolean isLegacyMode = intent.getBooleanExtra(
                            "com.dsi.ant.intent.extra.CHANNEL_PROVIDER_LEGACY_INTERFACE_IN_USE", false);

                    onChannelProviderChanged(numChannels, isNewChannelsAvailable, isLegacyMode);
                }
            }
        }
    };

    /**
     * The discoverers this discoverer is using.
     */
    private final Collection<SearchDriver> discoverers = new CopyOnWriteArrayList<SearchDriver>();

    /**
     * The listener, used to send results from the discoverers to the upper-level.
     */
    private SearchDriver.SearchListener listener = new SearchDriver.SearchListener() {

        @Override
        public void onDeviceDiscovered(ANTConnectionParams.AntNetworkType networkType,
                ANTSensorConnectionParams.AntSensorType sensorType, int antDeviceNumber,
                boolean manufacturerSpecificDataOnly, String name) {

            logger.v("onDeviceDiscovered");

            String name2 = name;

            // A missing name, or the generic "Device: <number>" form, is replaced by the sensor
            // type and number; for example "Device: 1234" becomes the sensor type followed by
            // ":1234".
            if (name2 == null || name2.equals("Device: " + antDeviceNumber)) {
                name2 = sensorType + ":" + antDeviceNumber;
            }

            ANTSensorConnectionParams cp = new ANTSensorConnectionParams(antDeviceNumber, name2,
                    networkType, sensorType);
            notifyDeviceDiscovered(cp);
        }

        @Override
        public void onDeviceRssiChanged(int rssi, ANTConnectionParams.AntNetworkType networkType,
                ANTSensorConnectionParams.AntSensorType sensorType, int antDeviceNumber) {

            int adjustedRssi;
            synchronized (serviceState) {
                // The offset is read under the lock; with an offset of -55 a raw reading of -20 is
                // reported as -75, while the default 0 leaves readings unchanged.
                adjustedRssi = rssi + serviceState.rssiOffset;
            }

            // These params carry no name and serve only as a lookup key, matched against stored
            // params with equals.
            ANTSensorConnectionParams ignoredParams = new ANTSensorConnectionParams(
                    antDeviceNumber, null, networkType, sensorType);

            // Is the sensor already discovered?
            Set<ConnectionParams> discoveredParams = getDiscoveredConnectionParams();
            // A known sensor gets its stored params updated in place and an RSSI change
            // notification; no new discovery is reported.
            if (discoveredParams.contains(ignoredParams)) {
                // Find the params and notify listeners
                for (ConnectionParams p : getDiscoveredConnectionParams()) {
                    if (ignoredParams.equals(p)) {
                        p.setRssi(adjustedRssi);
                        notifyDiscoveredDeviceRssiChanged(p);
                        return;
                    }
                }
                return;
            }

            // Is the sensor lost?
            Set<ConnectionParams> lostParams = getLostConnectionParams();
            // A lost sensor that reports RSSI is announced again as discovered; RSSI updates for
            // sensors in neither set are dropped.
            if (lostParams.contains(ignoredParams)) {

                for (ConnectionParams p : getLostConnectionParams()) {
                    ANTConnectionParams p2 = (ANTConnectionParams) p;

                    // Only SENSOR entries are cast to sensor params, so lost params of other ANT
                    // connection types are skipped.
                    if (ANTConnectionParams.AntConnectionType.SENSOR == p2.getAntConnectionType()) {
                        ANTSensorConnectionParams p3 = (ANTSensorConnectionParams) p2;

                        if (ignoredParams.equals(p3)) {
                            // Note: the value set against the p3 is also on p
                            p3.setRssi(adjustedRssi);
                            notifyDeviceDiscovered(p);
                            return;
                        }
                    }
                }
            }
        }
    };

    public AntDeviceDiscoverer(Context context) {
        super(500, 60_000L, 15_000);

        this.context = context;

        // Exactly one driver is added: the channel provider driver when it is available, otherwise
        // the legacy driver.
        boolean canBindChannelProvider = ChannelProviderDiscoverer.isAvailable(context);
        if (canBindChannelProvider) {
            discoverers.add(new ChannelProviderDiscoverer(context, listener));
        } else {
            discoverers.add(new LegacyAntDiscoverer(context, listener));
        }

        IntentFilter filterStateChanges = new IntentFilter(
                "com.dsi.ant.intent.action.CHANNEL_PROVIDER_STATE_CHANGED");
        context.registerReceiver(channelProviderReceiver, filterStateChanges);

        // Bind to the ANT service as soon as possible
        try {
            // A bind that returns false or throws is only logged; discovery still runs without the
            // service, but the firmware check never happens and the RSSI offset stays 0.
            boolean result = AntService.bindService(context, serviceConnection);
            if (result) {
                logger.v("ANT service bind request succeeded");
            } else {
                logger.e("ANT service bind failed gracefully");
            }
        } catch (Exception e) {
            logger.e("ANT service bind failed", e.getMessage());
            e.printStackTrace();
        }
    }

    @Override
    public synchronized void cancel() {
        logger.v("cancel");

        for (SearchDriver searchDriver : discoverers) {
            searchDriver.cancel();
        }
    }

    @Override
    public void destroy() {
        // Drivers are torn down first, then the receiver, then the service binding.
        for (SearchDriver searchDriver : discoverers) {
            searchDriver.destroy();
        }

        try {
            // Stop handling state changes
            context.unregisterReceiver(channelProviderReceiver);
        } catch (IllegalArgumentException ignored) {
            // The receiver may already have been unregistered
        }

        // Release the service
        synchronized (serviceState) {
            try {
                // The finally clause clears the service reference even when the unbind throws.
                context.unbindService(serviceConnection);
            } catch (IllegalArgumentException ignored) {
                // Catching the case where the service was never bound
            } finally {
                serviceState.service = null;
            }
        }
    }

    @Override
    public boolean isDiscovering() {
        boolean isDiscovering = false;

        for (SearchDriver searchDriver : discoverers) {
            // The non-short-circuit OR asks every driver; the result is true if any one of them is
            // discovering.
            isDiscovering |= searchDriver.isDiscovering();
        }

        return isDiscovering;
    }

    @Override
    public synchronized DiscoveryResult.DiscoveryResultCode start() {

        logger.v("startDiscovery");

        // Stopping any running search first means every driver is started from a stopped state.
        cancel();

        boolean success = startDiscoverers();
        if (success) {
            return DiscoveryResult.DiscoveryResultCode.SUCCESS;
        }

        return DiscoveryResult.DiscoveryResultCode.FAILED;
    }

    /**
     * Attempts to start all the discoverers.
     * 
     * @return true if any were started.
     */
    private boolean startDiscoverers() {

        boolean started = false;
        for (SearchDriver searchDriver : discoverers) {
            // The non-short-circuit OR starts every driver even after one has succeeded; start
            // reports SUCCESS only if at least one returned true.
            started |= searchDriver.start();
        }
        return started;
    }

    /**
     * Called when the ANT service has been connected.
     */
    private void onServiceReady() {
        requestAntFirmwareVersion();
    }

    /**
     * Called when the channel provider state changes.
     * 
     * @param numChannels
     * @param isNewChannelsAvailable
     * @param isLegacyMode
     */
    private void onChannelProviderChanged(int numChannels, boolean isNewChannelsAvailable,
            boolean isLegacyMode) {
        // The channel counts and flags are not used; any provider state change is just another
        // chance to run the firmware check.
        requestAntFirmwareVersion();
    }

    /**
     * Requests the firmware version, once, if the ANT service is bound.
     */
    private final void requestAntFirmwareVersion() {
        synchronized (serviceState) {
            // firmwareChecked is set only by applyFirmwareVersion, so every failed attempt below
            // leaves it false and a later connect or broadcast tries again.
            if (serviceState.firmwareChecked) {
                return;
            }
            final AntService service = serviceState.service;
            if (service == null) {
                return;
            }
            try {
                final AntChannelProvider provider = service.getChannelProvider();
                try {
                    // A channel on the public network is acquired just to send the version request
                    // and is released in the finally block.
                    AntChannel channel = provider.acquireChannel(context, PredefinedNetwork.PUBLIC);
                    try {
                        applyFirmwareVersion(channel.requestAntVersion());

                        // Stop handling state changes
                        try {
                            // The receiver is removed only after the version has been applied;
                            // when the request fails it stays registered so later broadcasts can
                            // retry.
                            context.unregisterReceiver(channelProviderReceiver);
                        } catch (IllegalArgumentException ignored) {
                            // The receiver may already have been unregistered
                        }
                    } catch (RemoteException e) {
                        logger.w("Could not get ANT firmware version due to an ANT service issue", e);
                    } catch (AntCommandFailedException e) {
                        logger.w("Get ANT firmware version request failed", e);
                    } finally {
                        // Must always release acquired channels
                        channel.release();
                    }
                } catch (ChannelNotAvailableException e) {
                    // Both reasons return without marking the firmware as checked; only the log
                    // level message differs.
                    ChannelNotAvailableReason reasonCode = e.reasonCode;
                    if (ChannelNotAvailableReason.SERVICE_INITIALIZING == reasonCode) {
                        logger.d("ANT service is initialising");
                    } else {
                        logger.d("No available channels to get ANT firmware version, RSSI readings",
                                "may be incorrect. Reason:", reasonCode);
                    }
                    return;
                }
            } catch (RemoteException e) {
                logger.w("ANT service issue", e);
                return;
            }
        }
    }

    /**
     * True if the version string is in the list of firmware known to report incorrect RSSI.
     * 
     * @param versionString
     * @return true if the firmware version is in the list.
     */
    private static boolean isSupportedVersion(String versionString) {
        boolean supported = false;
        // Uses an exact, case-sensitive comparison against each listed version string.
        for (String s : supportedVersions) {
            if (s.equals(versionString)) {
                supported = true;
                break;
            }
        }
        return supported;
    }

    /**
     * Applies the firmware version, setting the RSSI offset if the firmware needs one, and marks
     * the firmware as checked.
     * 
     * @param versionMessage
     */
    private void applyFirmwareVersion(AntVersionMessage versionMessage) {

        // Re-entering the monitor is fine here, since this is called while
        // requestAntFirmwareVersion already holds the lock.
        synchronized (serviceState) {
            final String fullVersion = versionMessage.getVersionString();
            logger.i("Found ANT version '" + fullVersion + "'");

            if (isSupportedVersion(fullVersion)) {

                final int version = AntService.getVersionCode(context);
                // For a listed firmware and a service version code of 40700 or lower, the offset
                // becomes -55; for a code of 40701 or higher the current offset is kept.
                if (version <= 40700) {
                    final int offset = -55;
                    serviceState.rssiOffset = offset;
                    logger.i("This ANT firmware gives incorrect RSSI, will use an offset of",
                            offset, "dBm");
                } else {
                    // This branch leaves rssiOffset unchanged, which is 0 unless it was set
                    // earlier.
                    logger.v("This ANT firmware gives incorrect RSSI, but the ANT Service should",
                            "correct it, will use offset of ", serviceState.rssiOffset, "dBm");
                }
            }

            // Set for listed and unlisted firmware alike, so after one successful read later calls
            // to requestAntFirmwareVersion return at once.
            serviceState.firmwareChecked = true;
        }
    }

}
