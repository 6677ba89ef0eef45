/*
 * Runs an ANT sensor's connection. init sets CONNECTING and calls the subclass's requestAccess.
 * The subclass hands the plugin's answer to onRequestAccessResult, which keeps the PCC, subscribes
 * the RSSI, device info and battery receivers, and maps the initial device state. From then on the
 * state receiver maps PCC state changes, and a processed packet moves CONNECTING to CONNECTED.
 * disconnect releases the PCC and reports DISCONNECTED. mConnectionState and mPcc are volatile
 * because init, disconnect and the PCC callbacks all write them.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.SensorConnectionState;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.batt.BatteryStatePacket;

/**
 * An ANT sensor reached through a plugin connection (PCC): init asks for access (requestAccess of
 * the kind), the access result gives the PCC, and the PCC's device state is the connection state.
 * Once connected, the PCC's RSSI, device info and battery pages are read into the device; what the
 * sensor sends goes as packets to the helpers.
 */
public abstract class ANTDevice extends BaseDevice {

    /** The thread the device's PCC callbacks and posts run on. */
    protected final Handler mThread = new Handler(Looper.getMainLooper());

    /** The PCC's state changes become connection state changes. */
    protected final AntPluginPcc.IDeviceStateChangeReceiver mDeviceStateChangeReceiver =
            new AntPluginPcc.IDeviceStateChangeReceiver() {
                @Override
                public void onDeviceStateChange(DeviceState newDeviceState) {
                    L().i("<< PCC onDeviceStateChange", newDeviceState);
                    setConnectionState(toConnectionState(newDeviceState));
                }
            };

    /**
     * Given to helpers through getHelperObserver; it relays their questions and new capabilities
     * to this device and its observer.
     */
    private final CharacteristicHelper.Observer mHelperObserver = new CharacteristicHelper.Observer() {
        @Override
        public ProductType getProductType() {
            return ANTDevice.this.getProductType();
        }

        @Override
        public Capability getCurrentCapability(Capability.CapabilityType capabilityType) {
            return ANTDevice.this.getCurrentCapability(capabilityType);
        }

        @Override
        public boolean isConnected() {
            return getConnectionState().isConnected();
        }

        @Override
        public void onNewCapabilityDetected(Capability.CapabilityType capabilityType) {
            getObserver().onNewCapabilityDetected(ANTDevice.this, capabilityType);
        }
    };

    private final ANTReceiverRssi mRssiReceiver = new ANTReceiverRssi() {
        @Override
        public Logger L() {
            return ANTDevice.this.L();
        }

        @Override
        public void onRssi(int rssi) {
            // Each reading replaces the params' RSSI, which getRssi on the params then returns.
            getConnectionParams().setRssi(rssi);
        }
    };

    private final ANTReceiverDeviceInfo mDeviceInfoReceiver;

    private final ANTReceiverBatteryStatus mBatteryReceiver;

    private volatile SensorConnectionState mConnectionState = SensorConnectionState.DISCONNECTED;

    private volatile AntPluginPcc mPcc;

    public ANTDevice(Context context, ANTSensorConnectionParams connectionParams, BaseDevice.Observer observer) {
        super(context, connectionParams, observer);
        // Built in the constructor because the receivers need the params' ANT sensor type. Device
        // info packets enter processPacket here, so they also count as data in onPacketReceived.
        mDeviceInfoReceiver = new ANTReceiverDeviceInfo(connectionParams.getAntSensorType()) {
            @Override
            public Logger L() {
                return ANTDevice.this.L();
            }

            @Override
            public void processPacket(Packet packet) {
                ANTDevice.this.processPacket(packet);
            }
        };
        mBatteryReceiver = new ANTReceiverBatteryStatus(connectionParams.getAntSensorType()) {
            @Override
            public Logger L() {
                return ANTDevice.this.L();
            }

            @Override
            public void processPacket(BatteryStatePacket packet) {
                ANTDevice.this.processPacket(packet);
            }
        };
    }

    /** Asks the sensor kind's plugin for access; the answer goes to onRequestAccessResult. */
    public abstract void requestAccess(Context context);

    @Override
    public void init() {
        // Set before asking for access, so onRequestAccessResult sees CONNECTING rather than
        // DISCONNECTED and keeps the PCC.
        setConnectionState(SensorConnectionState.CONNECTING);
        requestAccess(getContext());
    }

    @Override
    public void disconnect() {
        // The field is cleared before release, so onPacketReceived, which needs a PCC, cannot
        // reconnect a device that is being torn down.
        AntPluginPcc pcc = mPcc;
        mPcc = null;
        if (pcc != null) {
            pcc.releaseAccess();
        }
        setConnectionState(SensorConnectionState.DISCONNECTED);
    }

    @Override
    public SensorConnectionState getConnectionState() {
        return mConnectionState;
    }

    public ANTSensorConnectionParams getANTSensorConnectionParams() {
        return (ANTSensorConnectionParams) getConnectionParams();
    }

    public int getDeviceNumber() {
        return getANTSensorConnectionParams().getDeviceNumber();
    }

    public Handler getThread() {
        return mThread;
    }

    public CharacteristicHelper.Observer getHelperObserver() {
        return mHelperObserver;
    }

    /**
     * Every access result, failures included: a PCC with SUCCESS connects the device (its state
     * then follows the PCC) and its common pages are subscribed; anything else fails the connection.
     */
    protected void onRequestAccessResult(AntPluginPcc pcc, RequestAccessResult result, DeviceState initialDeviceState) {
        L().i("onRequestAccessResult", result, initialDeviceState);
        // A PCC without SUCCESS is not kept.
        if (pcc != null && result == RequestAccessResult.SUCCESS) {
            // A disconnect came while access was pending: the late PCC is released at once and the
            // device stays disconnected.
            if (mConnectionState == SensorConnectionState.DISCONNECTED) {
                pcc.releaseAccess();
                return;
            }
            // Stored before subscribing, so packets that arrive at once can move CONNECTING to
            // CONNECTED.
            mPcc = pcc;
            mRssiReceiver.registerForRssiUpdates(pcc);
            mDeviceInfoReceiver.registerForDeviceInfoUpdates(pcc);
            mBatteryReceiver.registerForBatteryUpdates(pcc);
            // TRACKING gives CONNECTED, SEARCHING gives CONNECTING, and any other state, or null,
            // gives DISCONNECTED.
            setConnectionState(toConnectionState(initialDeviceState));
        } else {
            L().e("onRequestAccessResult no access", result);
            setConnectionState(SensorConnectionState.DISCONNECTED);
        }
    }

    /** Data came from the sensor: a device still connecting is connected. */
    protected void onPacketReceived() {
        // Only a device still connecting with a live PCC moves; a disconnected device is not
        // revived by stray packets.
        if (mConnectionState == SensorConnectionState.CONNECTING && mPcc != null) {
            setConnectionState(SensorConnectionState.CONNECTED);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        // The state changes before the helpers see the packet.
        onPacketReceived();
        super.processPacket(packet);
    }

    private static SensorConnectionState toConnectionState(DeviceState deviceState) {
        if (deviceState == null) {
            return SensorConnectionState.DISCONNECTED;
        }
        switch (deviceState) {
            case TRACKING:
                return SensorConnectionState.CONNECTED;
            case SEARCHING:
                return SensorConnectionState.CONNECTING;
            default:
                return SensorConnectionState.DISCONNECTED;
        }
    }

    private void setConnectionState(SensorConnectionState state) {
        // Only real changes reach the observer, so repeated PCC states cause no repeated
        // callbacks.
        if (mConnectionState != state) {
            mConnectionState = state;
            getObserver().onDeviceConnectionStateChanged(this, state);
        }
    }
}
