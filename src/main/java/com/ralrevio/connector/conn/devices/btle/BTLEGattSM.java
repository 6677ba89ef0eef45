/*
 * Drives one Bluetooth LE GATT connection through a state machine whose current State lives in
 * mustLock. Public calls, GATT callbacks, poller ticks and discovery results all become Events,
 * and handleEvent passes each one to that State. States move on through gotoState, which also
 * clears queued commands, starts or stops the poller, sets the wake lock and delivers STATE_ENTRY.
 * The usual path is NULL, WAIT_CONNECT, CONNECTING, an optional REQUEST_MTU, DISCOVERING_SERVICES,
 * then CONNECTED; failures pass through RECOVERING back to WAIT_CONNECT, and disconnect ends in
 * DISCONNECTED. Reads, writes, notification setup and RSSI reads go through BTLECmdQueue and are
 * matched to their callbacks by id strings.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorEnums.SensorConnectionError;
import com.ralrevio.connector.HardwareConnectorEnums.SensorConnectionState;
import com.ralrevio.connector.conn.connections.params.BTLEConnectionParams;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic.Type;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.CmdQueue;
import com.ralrevio.connector.util.PowerPartialWakeLock;
import com.ralrevio.connector.util.btle.BTLEChecker;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

/**
 * A Finite State Machine that manages a BluetoothGatt
 */
public class BTLEGattSM {

    /**
     * Receives everything the state machine reports: connection state changes, errors, discovered
     * characteristics, notified values and the result of each queued read, write or notification
     * setup. It also supplies the Context and the discovery service that the machine uses when the
     * config asks for discovery before connecting.
     */
    public interface Parent {
        /**
         * Called only when the RSSI command queued by State_CONNECTED succeeds; a failed RSSI read
         * is only logged and does not call this.
         */
        public void onReadRemoteRssi(int rssi);

        /**
         * Called by handleEvent after mustLock has been released, and only when the
         * SensorConnectionState differs from the one before the event.
         */
        public void onDeviceConnectionStateChanged(SensorConnectionState sensorConnectionState);

        /**
         * Called from the State_RECOVERING constructor, which runs inside a locked handleEvent, so
         * this callback runs while mustLock is held.
         */
        public void onDeviceError(SensorConnectionError sensorConnectionError);

        /**
         * Receives an EnumSet copy of the discovered types, so the caller may keep or change it
         * without touching the state's map; it is not called when no supported characteristic was
         * found.
         */
        public void onCharacteristicsDiscovered(Set<Type> characteristics);

        /**
         * Called straight from the GATT callback, without the lock, only for UUIDs that
         * Type.fromUuid recognizes; values for other UUIDs are logged and dropped.
         */
        public void onCharacteristicChanged(Type characteristic, byte[] value);

        /**
         * Called on each POLL while connected, with the number of polls since State_CONNECTED was
         * entered, starting at 1.
         */
        public void onConnectedPoll(long sec);

        /**
         * @param result true = success, false = fail
         */
        public void onSetNotifResult(Type characteristic, boolean result);

        public void onCharacteristicWrite(Type characteristic, boolean result);

        public void onCharacteristicRead(Type characteristic, boolean result, byte[] value);

        /**
         * Used to open the GATT connection, to take the wake lock, and to build the BTLEToggler in
         * the constructor.
         */
        public Context getContext();

        /**
         * Called from mHandler, and only when the config requires discovery before connecting;
         * results come back through mDiscoveryListener.
         */
        public DiscoveryResult startDiscovery(DiscoveryListener listener);

        public void stopDiscovery(DiscoveryListener listener);

        public boolean isDiscovering();

    }

    public interface Observer extends Parent {
    }

    /**
     * Shared by every instance and guarded by synchronizing on itself; only the device at its head
     * may move from WAIT_CONNECT to CONNECTING. A device joins on WAIT_CONNECT entry and leaves
     * after 10 polls in CONNECTING, or on entry to CONNECTED, RECOVERING, DISCONNECTING or
     * DISCONNECTED.
     */
    private static final Array<BluetoothDevice> CONNECT_QUEUE = new Array<BluetoothDevice>();

    private final Logger logger;

    private final BluetoothDevice mDevice;

    private final Parent mParent;

    private final BTLEGattCfg mCfg;

    private final Handler mHandler;

    private final PowerPartialWakeLock mWakeLock;

    /**
     * Handed to connectGatt; it turns GATT status codes into success flags, routes command results
     * to BTLECmdQueue by id and turns connection, service and MTU callbacks into Events. It is
     * stopped on entry to State_DISCONNECTED.
     */
    private final BTLEGattCallback mBTLEGattCallback;

    /**
     * Feeds POLL events, which the states count to measure timeouts. gotoState stops it for
     * disconnected states and restarts it for all others.
     */
    private final RunPoller mPoller;

    /**
     * Set by requestLargeMtu and read by State_CONNECTING when the link comes up; nothing in this
     * class clears it, so every later connection of this instance also goes through
     * State_REQUEST_MTU.
     */
    private final AtomicBoolean mRequestMtu = new AtomicBoolean(false);

    /**
     * Listener given to the Parent's discovery. It reacts only to results for this device's
     * address, and only State_WAIT_CONNECT counts them.
     */
    private final DiscoveryListener mDiscoveryListener = new DiscoveryListener() {

        @Override
        public String toString() {
            return "DiscoveryListener [" + logger.getTag() + "]";
        }

        @Override
        public void onDeviceDiscovered(ConnectionParams result) {
            handleDiscoveryResult(result);
        }

        // A lost-device report is ignored; WAIT_CONNECT only needs to know that the device was
        // seen at least once.
        @Override
        public void onDiscoveredDeviceLost(ConnectionParams result) {
        }

        @Override
        public void onDiscoveredDeviceRssiChanged(ConnectionParams result, int rssi) {
            handleDiscoveryResult(result);
        }

        // Results of other connection types, or for other addresses, are ignored. A match from a
        // discovery or RSSI report stops discovery at once and is counted by State_WAIT_CONNECT
        // through DISCOVERY_RESULT; every other state ignores that event.
        private void handleDiscoveryResult(ConnectionParams result) {
            if (result instanceof BTLEConnectionParams) {
                BTLEConnectionParams btleConnectionParams = (BTLEConnectionParams) result;
                String resultAddress = btleConnectionParams.getBluetoothDevice().getAddress();

                if ((resultAddress != null) && resultAddress.equals(mDevice.getAddress())) {
                    postStopDiscovery();

                    handleEvent(Event.DISCOVERY_RESULT);
                }
            }
        }
    };

    /**
     * Holds the mutable values shared between the caller, callback and poller threads. Every read
     * or write must be inside synchronized (mustLock). charChangeImminent is consumed and cleared
     * by the next gattDisconnect. recoveryTimeSec is read and reset to RECOVERY_TIMEOUT_SEC by
     * each State_RECOVERING constructor, and interrupt shortens it for that one recovery.
     */
    public class MustLock {
        public State state = new State_NULL();
        public boolean charChangeImminent = false;
        public int recoveryTimeSec = RECOVERY_TIMEOUT_SEC;

        private MustLock() {
        }
    }

    /*
     * MUST hold mustLock when accessing
     */

    private final MustLock mustLock;

    /**
     * The anonymous callback is built before mCfg, mParent and mDevice are assigned, but it reads
     * them only when invoked, and it is first handed to Android in State_CONNECTING, long after
     * the constructor has finished. The machine starts in State_NULL with the poller not yet
     * restarted by any gotoState.
     */
    public BTLEGattSM(Parent parent, BTLEGattCfg cfg, BluetoothDevice device, String prefix) {
        this.mustLock = new MustLock();
        this.mHandler = Handler.main("");
        this.mBTLEGattCallback = new BTLEGattCallback() {
            @Override
            public void onConnectionStateChanged(int status, int newState) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                logger.ie(success, "<< GATT onConnectionStateChanged", BTLEStrings.gattStatus(status),
                        BTLEStrings.gattConnectionState(newState));
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    // A STATE_CONNECTED report moves the machine on even if status reports a
                    // failure; other newState values, such as connecting or disconnecting, produce
                    // no event.
                    handleEvent(Event.GATT_CONN); // Don't care if status == GATT_FAILURE
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    handleEvent(Event.GATT_DISCONN);
                }
            }

            @Override
            public void onServDiscovered(int status) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                logger.de(success, "<< GATT onServDiscovered", BTLEStrings.gattStatus(status));
                // The success flag travels as args[0]; State_DISCOVERING_SERVICES casts it back to
                // Boolean.
                handleEvent(Event.SERVICES, success);
            }

            @Override
            public void onCharWrite(UUID uuid, int status) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                // Builds the same id that queueWrite gave its command, so BTLECmdQueue can match
                // this response to the pending write for this device.
                final String id = createWriteId(uuid);
                BTLECmdQueue.onCmdRsp(mDevice, id, success);
            }

            @Override
            public void onCharRead(UUID uuid, int status, byte[] value) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                final String id = createReadId(uuid);
                BTLECmdQueue.onCmdRsp(mDevice, id, success, value);
            }

            @Override
            public void onCharChanged(UUID uuid, byte[] value) {
                Type type = Type.fromUuid(uuid);
                if (type == null) {
                    logger.e("onCharChanged unrecognized characteristic", uuid);
                    return;
                }
                mParent.onCharacteristicChanged(type, value);
            }

            @Override
            public void onDescripWrite(UUID charUuid, UUID descUuid, int status) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                // Uses the two-UUID id form that queueSetNotif uses, so descriptor writes never
                // match a plain characteristic write on the same characteristic.
                final String id = createWriteId(charUuid, descUuid);
                BTLECmdQueue.onCmdRsp(mDevice, id, success);
            }

            @Override
            public void onMaxPacketSizeChanged(int newMaxPacketSize, int status) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                logger.ie(success, "<< GATT onMaxPacketSizeChanged", BTLEStrings.gattStatus(status), newMaxPacketSize);
                // MTU_RSP is raised whether or not negotiation succeeded; State_REQUEST_MTU moves
                // on to service discovery in both cases.
                handleEvent(Event.MTU_RSP);
            }

            @Override
            public void onRssiRead(int rssi, int status) {
                final boolean success = (status == BluetoothGatt.GATT_SUCCESS);
                // The fixed id "RSSI" matches the command that State_CONNECTED queues for
                // READ_RSSI, and the rssi becomes that command's response object.
                BTLECmdQueue.onCmdRsp(mDevice, "RSSI", success, rssi);
            }

            @Override
            public int getBtleConnectionEventDelayMs() {
                // Lets the callback read this delay from the shared config instead of keeping its
                // own copy.
                return mCfg.getBtleConnectionEventDelayMs();
            }
        };
        this.mCfg = cfg;
        this.mParent = parent;
        this.mDevice = device;
        this.mWakeLock = new PowerPartialWakeLock(prefix);
        this.logger = new Logger("" + prefix);
        this.mBtleToggler = new BTLEToggler(parent.getContext(), 2000, prefix);
        // Each tick feeds POLL to the current state. Afterwards, if the state is disconnected, for
        // example after a timeout moved it to DISCONNECTED during this tick, the poller stops
        // itself as well.
        this.mPoller = RunPoller.main(1000, "", new Runnable() {
            @Override
            public void run() {
                handleEvent(Event.POLL);

                synchronized (mustLock) {
                    if (mustLock.state.isDisconnected()) {
                        logger.e("run unexpected poll");
                        mPoller.stop();
                    }
                }
            }
        });
        logger.i("alloc-construct");
    }

    @Override
    public void finalize() throws Throwable {
        logger.i("alloc-finalize");

        super.finalize();
    }

    /**
     * Connect to the device.
     */
    public void connect() {
        // Only State_NULL acts on CONNECT, moving to WAIT_CONNECT; every other state, DISCONNECTED
        // included, only logs it, so each instance goes through one connection lifetime.
        logger.i("connect");
        handleEvent(Event.CONNECT);
    }

    /**
     * Disconnect from the device if connected.
     */
    public void disconnect() {
        // WAIT_CONNECT and RECOVERING go straight to DISCONNECTED, the states that hold a GATT go
        // through DISCONNECTING, DISCONNECTING and DISCONNECTED ignore it, and State_NULL reports
        // it as unexpected.
        logger.i("disconnect");
        handleEvent(Event.DISCONNECT);
    }

    public SensorConnectionState getSensorConnectionState() {
        synchronized (mustLock) {
            return mustLock.state.getSensorConnectionState();
        }
    }

    /**
     * @return 20 if no large MTU packet size is configured, otherwise the smaller of the negotiated max packet size
     * and the configured large MTU packet size.
     */
    public int getMaxPacketSize() {
        // A config value of 0 turns large packets off. Otherwise the result is the smaller of the
        // negotiated size and the configured one; for example, a negotiated 185 with a configured
        // 244 gives 185.
        int btleLargeMtuPacketSize = mCfg.getBtleLargeMtuPacketSize();

        if (btleLargeMtuPacketSize == 0) {
            return 20;
        } else {
            return Math.min(mBTLEGattCallback.getMaxPacketSize(), btleLargeMtuPacketSize);
        }
    }

    public Set<Type> getReadableCharTypes() {
        synchronized (mustLock) {
            // copyChars returns a new map, so removing entries here never changes the state's own
            // characteristics. The result is a key set backed by that private copy.
            Map<Type, BTLECharacteristic> chars = mustLock.state.copyChars();

            Iterator<Entry<Type, BTLECharacteristic>> it = chars.entrySet().iterator();
            while (it.hasNext()) {
                BTLECharacteristic btleCharacteristic = it.next().getValue();
                if (!btleCharacteristic.supportsRead()) {
                    it.remove();
                }
            }

            // These types are left out even when readable; what remains is the set a caller may
            // read as ordinary values.
            chars.remove(Type.BOLT_CFG);
            chars.remove(Type.BOLT_FILE);
            chars.remove(Type.BOLT_FIT);
            chars.remove(Type.BOLT_NOTIF);
            chars.remove(Type.BOLT_SENSOR);
            chars.remove(Type.BOLT_SHARE);
            chars.remove(Type.BOLT_WIFI);
            chars.remove(Type.BOLT_WORKOUT);

            chars.remove(Type.HEARTRATE_BODY_SENSOR_LOCATION);

            chars.remove(Type.CYC_SPEED_CADENCE_FEATURE);
            chars.remove(Type.RUN_SPEED_CADENCE_FEATURE);

            chars.remove(Type.GENERAL_PERIPHERAL_PREF_CONN_PARAMS);

            chars.remove(Type.GENERAL_APPEARANCE);

            return chars.keySet();
        }
    }

    /**
     * @return the set of BTLECharacteristic Types currently known to the state, otherwise an empty set.
     */
    public Set<Type> getAll() {
        synchronized (mustLock) {
            return mustLock.state.copyChars().keySet();
        }
    }

    /**
     * Queue reading the characteristic.
     *
     * @return QUEUE_DISABLED if not connected to device, CHAR_NOT_FOUND if the characteristic is unknown, otherwise
     * QUEUE_COMMAND_OK
     */
    public BTLEQueueResult queueRead(final Type characteristic) {
        // The connection and characteristic are checked under the lock now, but the command may
        // run later, so sendReq looks the GATT up again at send time.
        final String id = characteristic.name();

        final BluetoothGatt gatt;
        final BTLECharacteristic btleChar;

        // Make sure there's a connection and a valid characteristic
        synchronized (mustLock) {
            gatt = mustLock.state.getConnectedGatt();
            if (gatt == null) {
                logger.i("queueRead no gatt", mustLock.state, id);
                return BTLEQueueResult.QUEUE_DISABLED;
            }

            btleChar = mustLock.state.getChar(characteristic);
            if (btleChar == null) {
                logger.e("queueRead no char", id);
                return BTLEQueueResult.CHAR_NOT_FOUND;
            }
        }

        // The id must equal the one onCharRead builds from the same UUID, or the response would
        // never reach this command.
        final String readId = createReadId(btleChar.getUuid());

        // Reads go on the queue with addP2, notification setup and RSSI with addP1, and writes
        // with add, which chooses by packet type.
        BTLECmdQueue.addP2(new CmdQueue.Cmd(mDevice, readId, readId, null, 20000, 1) {

            @Override
            public String toString() {
                return id;
            }

            @Override
            public void onCmdRspOk(Object rspObj) {
                byte[] rsp = (byte[]) rspObj;
                logger.v("<< GATT readCharacteristic OK", id);
                mParent.onCharacteristicRead(characteristic, true, rsp);
            }

            @Override
            public void onCmdFail() {
                logger.e("<< GATT readCharacteristic FAILED", id);
                mParent.onCharacteristicRead(characteristic, false, null);
            }

            @Override
            public CmdQueue.CmdSendResult sendReq() {
                final BluetoothGatt gatt;

                // If the machine has left a state with a usable GATT by the time the command is
                // sent, it finishes with SEND_FAIL_DONE without touching the old GATT object.
                synchronized (mustLock) {
                    gatt = mustLock.state.getConnectedGatt();
                }
                if (gatt == null) {
                    return CmdQueue.CmdSendResult.SEND_FAIL_DONE;
                }

                final BluetoothGattCharacteristic characteristic = btleChar.getRawCharacteristic1();
                // A false return means Android refused to start the read, so no callback will
                // follow and the command is reported as SEND_FAIL.
                if (!gatt.readCharacteristic(characteristic)) {
                    logger.e(">> GATT readCharacteristic FAILED", id);
                    return CmdQueue.CmdSendResult.SEND_FAIL;
                }

                logger.v(">> GATT readCharacteristic OK", id);
                return CmdQueue.CmdSendResult.SENT_OK;
            }
        });

        return BTLEQueueResult.QUEUE_COMMAND_OK;
    }

    /**
     * Queue a read of the RSSI.
     *
     * @return true if connected and the read was requested
     */
    public boolean queueReadRssi() {
        if (isConnected()) {
            handleEvent(Event.READ_RSSI);
            return true;
        }
        return false;
    }

    /**
     * Queue setting characteristic enabled and disabled listener.
     *
     * @return QUEUE_DISABLED if not connected to device, CHAR_NOT_FOUND if the characteristic or its CCCD is unknown,
     * otherwise QUEUE_COMMAND_OK
     */
    public BTLEQueueResult queueSetNotif(final Type characteristic, final BTLECommandSetNotifType type) {
        // The id joins the setting and the type, for example "NOTIF-HEARTRATE_MEASUREMENT", and is
        // used only for logs and toString.
        final String id = type + "-" + characteristic;

        final BTLECharacteristic btleChar;
        final BTLEDescriptor btleDesc;

        // Make sure there's a connection and a valid characteristic

        synchronized (mustLock) {
            if (mustLock.state.getConnectedGatt() == null) {
                logger.e("queueSetNotif no gatt", mustLock.state, id);
                return BTLEQueueResult.QUEUE_DISABLED;
            }

            btleChar = mustLock.state.getChar(characteristic);
            if (btleChar == null) {
                logger.e("queueSetNotif no char", id);
                return BTLEQueueResult.CHAR_NOT_FOUND;
            }

            // Notifications can only be set through the Client Characteristic Configuration
            // descriptor, so a characteristic without one is reported as CHAR_NOT_FOUND as well.
            btleDesc = btleChar.getDescriptor(BTLEDescriptor.Type.CLIENT_CHARACTERISTIC_CONFIGURATION);
            if (btleDesc == null) {
                logger.w("queueSetNotif CCCD not found", id);
                return BTLEQueueResult.CHAR_NOT_FOUND;
            }
        }

        // The two-UUID id matches what onDescripWrite builds from the same characteristic and
        // descriptor.
        final String writeId = createWriteId(btleChar.getUuid(), btleDesc.getUuid());

        BTLECmdQueue.addP1(new CmdQueue.Cmd(mDevice, writeId, null, null, 20000, 1) {

            @Override
            public String toString() {
                return id;
            }

            @Override
            public void onCmdRspOk(Object ignore) {
                logger.v("<< GATT writeDescriptor OK");
                mParent.onSetNotifResult(characteristic, true);
            }

            @Override
            public void onCmdFail() {
                logger.e("<< GATT writeDescriptor FAILED");
                mParent.onSetNotifResult(characteristic, false);
            }

            @Override
            public CmdQueue.CmdSendResult sendReq() {
                final BluetoothGatt gatt;

                synchronized (mustLock) {
                    gatt = mustLock.state.getConnectedGatt();
                }
                if (gatt == null) {
                    return CmdQueue.CmdSendResult.SEND_FAIL_DONE;
                }

                final BluetoothGattDescriptor rawDescriptor = btleDesc.getRawDescriptor();

                final byte[] value;

                // NOTIF, INDIC and DISABLE map to the standard CCCD values that the Android API
                // supplies as constants.
                switch (type) {
                    case NOTIF:
                        value = BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE;
                        break;
                    case INDIC:
                        value = BluetoothGattDescriptor.ENABLE_INDICATION_VALUE;
                        break;
                    case DISABLE:
                        value = BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE;
                        break;
                    default:
                        value = null;
                        break;
                }

                final BluetoothGattCharacteristic rawCharacteristic = btleChar.getRawCharacteristic1();

                // Enabling or disabling local delivery of notifications and writing the descriptor
                // to the device are separate steps; this first step only changes what Android
                // passes to the callback.
                if (!gatt.setCharacteristicNotification(rawCharacteristic, type.isEnabled())) {
                    logger.e(">> GATT setCharacteristicNotification FAILED", id);
                    return CmdQueue.CmdSendResult.SEND_FAIL;
                }

                if (!rawDescriptor.setValue(value)) {
                    logger.e(">> GATT descriptor.setValue() FAILED");
                    return CmdQueue.CmdSendResult.SEND_FAIL;
                }

                // Write the descriptor with response, then restore the original write type
                final BluetoothGattCharacteristic characteristic = rawDescriptor.getCharacteristic();
                // The original write type is put back before writeOk is checked, so it is restored
                // whether or not the write started.
                final int writeTypeOrig = characteristic.getWriteType();
                characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                boolean writeOk = gatt.writeDescriptor(rawDescriptor);
                characteristic.setWriteType(writeTypeOrig);
                if (!writeOk) {
                    logger.e(">> GATT writeDescriptor FAILED", id);
                    return CmdQueue.CmdSendResult.SEND_FAIL;
                }

                logger.v(">> GATT writeDescriptor OK", id);
                return CmdQueue.CmdSendResult.SENT_OK;
            }
        });
        return BTLEQueueResult.QUEUE_COMMAND_OK;
    }

    /**
     * Queue writing packet to the characteristic.
     *
     * @return QUEUE_DISABLED if not connected to device, CHAR_NOT_FOUND if the characteristic is unknown, otherwise
     * QUEUE_COMMAND_OK
     */
    public BTLEQueueResult queueWrite(final Type characteristic, final byte[] data,
                                      final Packet.Type packetType, final int packetId) {
        // The id joins characteristic, packet type and packet id, and is used only in logs and
        // toString.
        final String id = characteristic + "-" + packetType + "-" + packetId;

        final BTLECharacteristic ch;

        // Make sure there's a connection and a valid characteristic

        synchronized (mustLock) {
            BluetoothGatt gatt1 = mustLock.state.getConnectedGatt();
            if (gatt1 == null) {
                logger.e("queueWrite no gatt", mustLock.state, id);
                return BTLEQueueResult.QUEUE_DISABLED;
            }

            ch = mustLock.state.getChar(characteristic);
            if (ch == null) {
                logger.e("queueWrite no char", id);
                return BTLEQueueResult.CHAR_NOT_FOUND;
            }
        }

        final String writeId = createWriteId(ch.getUuid());
        // Packs the type and id into one number; for example ordinal 3 and packetId 42 give 30042.
        // Values stay apart only while packetId is between 0 and 9999.
        final Object tag = packetType.ordinal() * 10000 + packetId;

        final boolean priority;

        // File data and stop-transfer packets are added with priority false, every other packet
        // type with true, so BTLECmdQueue can order file transfer traffic apart from the rest.
        switch (packetType) {
            case BFileDataPacket:
            case BFileStopTransfer:
                priority = false;
                break;
            default:
                priority = true;
                break;
        }

        // Write commands are the only ones here built with a Packet.Type argument, which
        // clearCmdsWithPacketType and isPacketTypeQueued pass to BTLECmdQueue to find them.
        BTLECmdQueue.add(priority, new CmdQueue.Cmd(mDevice, writeId, tag, packetType, 20000, 1) {
            @Override
            public String toString() {
                return id;
            }

            @Override
            public void onCmdRspOk(Object rspObj) {
                logger.v("<< GATT writeCharacteristic OK", id);
                mParent.onCharacteristicWrite(characteristic, true);
            }

            @Override
            public void onCmdFail() {
                logger.e("<< GATT writeCharacteristic FAIL", id);
                mParent.onCharacteristicWrite(characteristic, false);
            }

            @Override
            public CmdQueue.CmdSendResult sendReq() {
                final BluetoothGatt gatt;

                synchronized (mustLock) {
                    gatt = mustLock.state.getConnectedGatt();
                }
                if (gatt == null) {
                    return CmdQueue.CmdSendResult.SEND_FAIL_DONE;
                }

                final BluetoothGattCharacteristic characteristic = ch.getRawCharacteristic1();
                // Properties come from the device's own characteristic declaration, so the write
                // type is chosen again for every send.
                final int props = characteristic.getProperties();

                // Prefer write with response when supported, else write without response
                if ((props & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                } else if ((props & BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE) > 0) {
                    characteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
                } else {
                    logger.e("sendWrite unknown write type", props, BTLEStrings.gattCharacteristicProperties(props),
                            id);
                    // send it anyway...
                }

                // The value is placed on the shared characteristic object just before the write;
                // the queue sends the next command only after this one completes.
                if (!characteristic.setValue(data)) {
                    logger.e("sendWrite characteristic.setValue() FAILED", "", id);
                    return CmdQueue.CmdSendResult.SEND_FAIL;
                }

                // Goes through the wrapper below, which also turns any exception thrown by Android
                // into false.
                if (!writeCharacteristic(gatt, characteristic)) {
                    logger.e(">> GATT writeCharacteristic FAILED", "", id);
                    return CmdQueue.CmdSendResult.SEND_FAIL;
                }

                logger.v(">> GATT writeCharacteristic OK", "", id, Arrays.toString(data));
                return CmdQueue.CmdSendResult.SENT_OK;
            }
        });

        return BTLEQueueResult.QUEUE_COMMAND_OK;
    }

    /**
     * Remove queued commands tagged with the given packet type.
     *
     * @return the number of commands removed
     */
    public int clearCmdsWithPacketType(Packet.Type packetType) {
        logger.i("clearCmdsWithPacketType", packetType);
        // Passes this device with the packet type, so queued commands of other devices are never
        // touched; the return value is the count that BTLECmdQueue reports.
        return BTLECmdQueue.clearTag(mDevice, packetType);
    }

    public boolean isPacketTypeQueued(Packet.Type packetType) {
        return BTLECmdQueue.containsTag(mDevice, packetType);
    }

    public BluetoothDevice getDevice() {
        return mDevice;
    }

    /**
     * Request a large MTU
     */
    public void requestLargeMtu() {

        // A configured size of 0 means large MTU is off, matching getMaxPacketSize, which then
        // always returns 20.
        int btleLargeMtuPacketSize = mCfg.getBtleLargeMtuPacketSize();
        if (btleLargeMtuPacketSize == 0) {
            logger.w("requestLargeMtu not supported");
            return;
        }

        logger.i("requestLargeMtu", btleLargeMtuPacketSize);

        // Only sets the flag; the MTU is requested when State_CONNECTING next sees GATT_CONN, so
        // calling this while already connected changes nothing until a reconnect.
        mRequestMtu.set(true);
    }

    /**
     * Marks that the characteristics are about to change, so the next disconnect may refresh the GATT cache and toggle
     * Bluetooth depending on the config.
     */
    public void setCharChangeImminent(String reason) {
        logger.i("setCharChangeImminent", reason);
        // The flag stays set until the next gattDisconnect, which runs on entry to DISCONNECTING
        // or to RECOVERING with a GATT, and clears it there.
        synchronized (mustLock) {
            mustLock.charChangeImminent = true;
        }
    }

    /**
     * Interrupts the state machine and puts it in recovery mode with a shortened recovery time.
     */
    public void interrupt(String reason) {
        logger.i("interrupt ", reason);
        synchronized (mustLock) {
            // The shortened time is stored before the event so the State_RECOVERING constructor
            // reads 2 instead of 6. States that do not go to RECOVERING on INTERRUPT, such as
            // WAIT_CONNECT or DISCONNECTING, leave the 2 in place for the next recovery.
            mustLock.recoveryTimeSec = RECOVERY_TIME_INTERRUPT_SEC;
            handleEvent(Event.INTERRUPT);
        }
    }

    /**
     * @return true if the current state is connected
     */
    public boolean isConnected() {
        synchronized (mustLock) {
            return mustLock.state.isConnected();
        }
    }

    /**
     * Pass the event to the mustLock.state. If there is a change in SensorConnectionState then inform the parent.
     */
    private void handleEvent(Event event, Object... args) {
        // Several transitions can happen inside one event, and the parent sees only the net
        // change. For example, GATT_CONN in CONNECTING may go to DISCOVERING_SERVICES and, from
        // cached services, straight on to CONNECTED; the parent gets a single CONNECTED.
        SensorConnectionState scNew = null;
        synchronized (mustLock) {
            SensorConnectionState scOld = mustLock.state.getSensorConnectionState();
            mustLock.state.handleEvent(event, args);
            scNew = mustLock.state.getSensorConnectionState();
            if (scOld == scNew) {
                scNew = null;
            }
        }
        // The parent is told after the lock is released, so its callback can call back into this
        // class without being blocked by the state machine's lock.
        if (scNew != null) {
            logger.d(">> Parent onDeviceConnectionStateChanged", scNew);
            mParent.onDeviceConnectionStateChanged(scNew);
        }
    }

    /**
     * Rebuilds the map from the GATT's current service list. Each Type has one entry, so a later
     * characteristic of the same Type replaces an earlier one. Characteristics that
     * BTLECharacteristic.create rejects are skipped, and a null service list leaves the map empty.
     */
    private static void populateChars(BluetoothGatt gatt, Map<BTLECharacteristic.Type, BTLECharacteristic> map,
                                      Logger logger) {
        map.clear();

        List<BluetoothGattService> listS = gatt.getServices();
        if (listS == null) {
            return;
        }

        for (BluetoothGattService s : listS) {
            List<BluetoothGattCharacteristic> listC = s.getCharacteristics();
            if (listC == null) {
                continue;
            }

            for (BluetoothGattCharacteristic c : listC) {
                BTLECharacteristic btleC = BTLECharacteristic.create(c);
                if (btleC == null) {
                    logger.v("CHAR unsupported characteristic", c.getUuid());
                } else {
                    int properties = btleC.getRawCharacteristic1().getProperties();
                    logger.v("CHAR", btleC, BTLEStrings.gattCharacteristicProperties(properties));
                    map.put(btleC.getType(), btleC);
                }
            }
        }
    }

    /**
     * Posted to mHandler instead of called inline, because STATE_ENTRY runs inside handleEvent
     * with mustLock held; the Parent's discovery call then runs on the handler's thread.
     */
    private void postStartDiscovery() {
        logger.v(">> Handler post in postStartDiscovery");

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                logger.v("<< Handler run in postStartDiscovery");
                DiscoveryResult result = mParent.startDiscovery(mDiscoveryListener);
                logger.v("postStartDiscovery", result);
            }
        });
    }

    private void postStopDiscovery() {
        logger.v(">> Handler post in postStopDiscovery");

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                logger.v("<< Handler run in postStopDiscovery");
                mParent.stopDiscovery(mDiscoveryListener);
            }
        });
    }

    /**
     * GATT_CONN, GATT_DISCONN, SERVICES and MTU_RSP come from the GATT callback; POLL from the
     * poller; CONNECT, DISCONNECT, INTERRUPT and READ_RSSI from the public methods; STATE_ENTRY
     * from gotoState; DISCOVERY_RESULT from the discovery listener.
     */
    public enum Event {
        GATT_CONN,
        GATT_DISCONN,
        POLL,
        CONNECT,
        DISCONNECT,
        INTERRUPT,
        READ_RSSI,
        STATE_ENTRY,
        SERVICES,
        MTU_RSP,
        DISCOVERY_RESULT,
    }

    /**
     * Base for all states. The defaults report no GATT and no characteristics, so the queue
     * methods return QUEUE_DISABLED in every state that does not override them. Each transition
     * creates a new instance, so polls starts at 0 and every timeout counts from entry.
     */
    public abstract class State {

        public int polls = 0;

        private State() {
        }

        /**
         * Pre-increments, so the first POLL after entry returns 1; the timeouts compare this count
         * against constants in units of poller ticks.
         */
        public long iterateStateTime() {
            return ++polls;
        }

        public abstract void handleEvent(Event event, Object... args);

        public abstract HardwareConnectorEnums.SensorConnectionState getSensorConnectionState();

        public abstract boolean hasWakeLock();

        public Map<BTLECharacteristic.Type, BTLECharacteristic> copyChars() {
            return new HashMap<BTLECharacteristic.Type, BTLECharacteristic>();
        }

        public BTLECharacteristic getChar(BTLECharacteristic.Type type) {
            BTLECharacteristic btleCharacteristic = null;
            return btleCharacteristic;
        }

        public BluetoothGatt getConnectedGatt() {
            return null;
        }

        public final boolean isConnected() {
            return this.getSensorConnectionState().isConnected();
        }

        public final boolean isConnecting() {
            return this.getSensorConnectionState().isConnecting();
        }

        public final boolean isDisconnected() {
            return this.getSensorConnectionState().isDisconnected();
        }

        public abstract String toString();
    }

    /**
     * Initial state, reporting DISCONNECTED; only CONNECT moves it on, and POLL just counts.
     */
    public class State_NULL extends State {

        private State_NULL() {
        }

        @Override
        public void handleEvent(Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    break;
                case CONNECT:
                    gotoState(new State_WAIT_CONNECT());
                    break;
                case POLL:
                    iterateStateTime();
                    break;
                case GATT_CONN:
                case GATT_DISCONN:
                case SERVICES:
                case MTU_RSP:
                case DISCONNECT:
                case INTERRUPT:
                case READ_RSSI:
                    Logger.assert_("Unexpected event " + event + "" + this);
                    break;
                case DISCOVERY_RESULT:
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.DISCONNECTED;
        }

        @Override
        public boolean hasWakeLock() {
            return false;
        }

        @Override
        public String toString() {
            return "NULL";
        }
    }

    /**
     * Waits until discovery, if required, has seen the device and until this device heads
     * CONNECT_QUEUE, then moves to CONNECTING. discoveryResults counts matching reports from
     * mDiscoveryListener.
     */
    public class State_WAIT_CONNECT extends State {
        public int discoveryResults = 0;

        private State_WAIT_CONNECT() {
        }

        @Override
        public void handleEvent(Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    boolean preDiscoveryRequired;
                    // removeAll before add leaves the device in the queue exactly once, at its
                    // tail.
                    synchronized (CONNECT_QUEUE) {
                        CONNECT_QUEUE.removeAll(mDevice);
                        // Only connect to one device at a time
                        CONNECT_QUEUE.add(mDevice);

                        preDiscoveryRequired = mCfg.isBtlePreDiscoveryRequired();
                    }
                    logger.i("handleEvent STATE_ENTRY btlePreDiscoveryRequired", preDiscoveryRequired);
                    if (preDiscoveryRequired) {
                        postStartDiscovery();
                    }
                    break;
                case POLL:
                    // The count goes up even when Bluetooth is off, so time spent disabled still
                    // uses up the discovery waits below.
                    final long connectWaitTime = this.iterateStateTime();

                    if (!BTLEChecker.isEnabled()) {
                        logger.e("handleEvent POLL Bluetooth not enabled");
                        return;
                    }

                    if (mCfg.isBtlePreDiscoveryRequired()) {
                        // DISCOVERY_TIMEOUT_SEC / 2 is 10. With no result, polls 1 to 9 return
                        // here and poll 10 goes on. If the device was seen on poll 3 but discovery
                        // is still running, polls wait until it stops or until poll 10.
                        if (this.discoveryResults == 0 && connectWaitTime < DISCOVERY_TIMEOUT_SEC / 2) {
                            logger.d("handleEvent waiting discovery result");
                            return; // Wait to hear if the device is still in range
                        }

                        if (mParent.isDiscovering()) {
                            if (connectWaitTime < WAIT_FOR_DISCOVERY_STOP_SEC) {
                                logger.d("handleEvent waiting discovery to stop");
                                return;
                            }
                        }
                    }

                    // An empty queue is logged but does not block: the code falls through and
                    // connects. Only another device at the head makes this one wait.
                    synchronized (CONNECT_QUEUE) {
                        BluetoothDevice firstInLine = CONNECT_QUEUE.getFirst();
                        if (firstInLine == null) {
                            logger.e("handleEvent POLL unexpected empty connect queue");
                        } else if (firstInLine.equals(mDevice)) {
                            // we're next in line, let's go!
                        } else {
                            logger.w("handleEvent POLL cannot connect yet, waiting for", firstInLine.getName(),
                                    "to connect");
                            return;
                        }
                    }

                    gotoState(new State_CONNECTING());
                    break;
                case DISCOVERY_RESULT:
                    discoveryResults++;
                    break;
                case DISCONNECT:
                    gotoState(new State_DISCONNECTED(null));
                    break;

                case CONNECT:
                case GATT_CONN:
                case GATT_DISCONN:
                case SERVICES:
                case MTU_RSP:
                case INTERRUPT:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.CONNECTING;
        }

        @Override
        public boolean hasWakeLock() {
            return true;
        }

        @Override
        public String toString() {
            return "WAIT_CONNECT";
        }
    }

    /**
     * Opens the GATT on entry and waits for the link callback. gattRef holds the GATT returned by
     * connectGatt so that later events on other threads can pass it on to the next state.
     */
    public class State_CONNECTING extends State {
        public final AtomicReference<BluetoothGatt> gattRef = new AtomicReference<BluetoothGatt>();

        private State_CONNECTING() {
        }

        @Override
        public void handleEvent(Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    BluetoothGatt gatt;
                    synchronized (gattRef) {
                        gatt = connectGatt(mParent.getContext(), mDevice, mBTLEGattCallback);
                        gattRef.set(gatt);
                    }
                    // A null GATT means connectGatt failed or threw, so the machine recovers with
                    // nothing to close.
                    if (gatt == null) {
                        SensorConnectionError errType = SensorConnectionError.BTLE_CONNECT_GATT_FAILURE;
                        gotoState(new State_RECOVERING(null, errType));
                    }
                    break;
                case GATT_CONN:
                    BluetoothGatt gatt2;

                    synchronized (gattRef) {
                        gatt2 = gattRef.get();
                    }

                    if (gatt2 == null) {
                        logger.e("handleEvent", event, "unexpected gatt null");
                        gotoState(new State_RECOVERING(null, SensorConnectionError.BTLE_DISCOVER_SERVICES_FAILURE));
                    } else if (mRequestMtu.get()) {
                        logger.i("handleEvent", event, "requesting mtu");
                        gotoState(new State_REQUEST_MTU(gatt2));
                    } else {
                        gotoState(new State_DISCOVERING_SERVICES(gatt2));
                    }
                    break;
                case GATT_DISCONN:
                    BluetoothGatt gatt3;
                    synchronized (gattRef) {
                        gatt3 = gattRef.get();
                    }
                    gotoState(new State_RECOVERING(gatt3, SensorConnectionError.BTLE_CONNECT_GATT_FAILURE)); // don't care if status == GATT_FAILURE
                    break;
                case POLL:
                    if (!BTLEChecker.isEnabled()) {
                        logger.e("Bluetooth is off");
                        gotoState(new State_RECOVERING(null, SensorConnectionError.BTLE_DISABLED));
                        return;
                    }

                    final long connectingTime = this.iterateStateTime();

                    // At poll 10 the device leaves CONNECT_QUEUE while it keeps trying, so other
                    // devices waiting in WAIT_CONNECT can go. At poll 60 the attempt times out and
                    // the GATT is handed to RECOVERING to be disconnected and closed.
                    if (connectingTime == 10) {
                        synchronized (CONNECT_QUEUE) {
                            logger.w("Releasing connect lock");
                            // Worst case, give next device a crack at connecting after 10 seconds
                            CONNECT_QUEUE.removeAll(mDevice);
                        }
                    } else if (connectingTime >= CONNECTING_TIMEOUT_SEC) {
                        logger.e(this, "TIMEOUT");
                        gotoState(new State_RECOVERING(gattRef.get(), SensorConnectionError.BTLE_CONNECT_GATT_TIMEOUT));
                    } else if (connectingTime % 5 == 0) {
                        logger.d("Still connecting...");
                    }
                    break;
                case DISCONNECT:
                    gotoState(new State_DISCONNECTING(gattRef.get()));
                    break;
                case INTERRUPT:
                    gotoState(new State_RECOVERING(gattRef.get(), SensorConnectionError.BTLE_INTERUPTED));
                    break;
                case CONNECT:
                case SERVICES:
                case MTU_RSP:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                case DISCOVERY_RESULT:
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.CONNECTING;
        }

        @Override
        public boolean hasWakeLock() {
            return true;
        }

        @Override
        public String toString() {
            return "CONNECTING";
        }
    }

    /**
     * Asks for a larger MTU before service discovery; a refused request, any MTU_RSP, or 30 polls
     * without one all lead on to State_DISCOVERING_SERVICES, so the exchange never blocks the
     * connection.
     */
    public class State_REQUEST_MTU extends State {
        public final BluetoothGatt gatt;

        public State_REQUEST_MTU(BluetoothGatt gatt) {
            this.gatt = gatt;
        }

        @Override
        public void handleEvent(Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    // requestMtu exists only from Android 5.0 (API 21); older versions skip the
                    // exchange.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (gatt.requestMtu(512)) {
                            logger.i(">> GATT requestMtu(512) OK");
                        } else {
                            logger.e(">> GATT requestMtu(512) FAIL");
                            gotoState(new State_DISCOVERING_SERVICES(gatt));
                        }
                    } else {
                        gotoState(new State_DISCOVERING_SERVICES(gatt));
                    }
                    break;
                case MTU_RSP:
                    gotoState(new State_DISCOVERING_SERVICES(gatt));
                    break;
                case POLL:
                    final long requestMtuTime = this.iterateStateTime();
                    if (requestMtuTime >= 30L) {
                        logger.e(this, "TIMEOUT");
                        gotoState(new State_DISCOVERING_SERVICES(gatt));
                    } else if (requestMtuTime % 5 == 0) {
                        logger.d("Still requesting mtu...");
                    }
                    break;
                case DISCONNECT:
                    gotoState(new State_DISCONNECTING(gatt));
                    break;
                case GATT_DISCONN:
                    gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_CONNECTION_LOST));
                    break;
                case INTERRUPT:
                    gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_INTERUPTED));
                    break;
                case CONNECT:
                case GATT_CONN:
                case SERVICES:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                case DISCOVERY_RESULT:
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.CONNECTING;
        }

        @Override
        public boolean hasWakeLock() {
            return true;
        }

        @Override
        public String toString() {
            return "REQUEST_MTU";
        }
    }

    /**
     * chars stays empty until populateChars fills it, and it is guarded by its own monitor. The
     * same map object is then handed to State_CONNECTED.
     */
    public class State_DISCOVERING_SERVICES extends State {
        public final BluetoothGatt gatt;
        public final Map<Type, BTLECharacteristic> chars = new EnumMap<Type, BTLECharacteristic>(Type.class);

        public State_DISCOVERING_SERVICES(BluetoothGatt gatt) {
            this.gatt = gatt;
        }

        @Override
        public void handleEvent(final Event event, final Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    synchronized (chars) {
                        // Android may already hold the services from an earlier connection. If any
                        // supported characteristic is found, discoverServices is skipped and the
                        // machine goes straight to CONNECTED.
                        populateChars(gatt, chars, logger);
                    }

                    if ((chars.size() > 0)) {
                        logger.d(">> Parent onCharacteristicsDiscovered (pre discovery characteristics found)");
                        final Set<BTLECharacteristic.Type> copy = EnumSet.copyOf(chars.keySet());
                        mParent.onCharacteristicsDiscovered(copy);
                        gotoState(new State_CONNECTED(gatt, chars));
                    } else {
                        boolean discoverServicesOk;

                        discoverServicesOk = gatt.discoverServices();

                        if (discoverServicesOk) {
                            logger.i(">> GATT discoverServices() OK");
                        } else {
                            logger.e(">> GATT discoverServices() FAIL");
                            gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_DISCOVER_SERVICES_FAILURE));
                        }
                    }
                    break;
                case GATT_DISCONN:
                    gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_CONNECTION_LOST));
                    break;
                case DISCONNECT:
                    gotoState(new State_DISCONNECTING(gatt));
                    break;
                case SERVICES:
                    // A successful discovery always leads to CONNECTED, even if no supported
                    // characteristic was found; queue calls then return CHAR_NOT_FOUND, and the
                    // parent is not told about an empty set.
                    boolean success = (Boolean) args[0];
                    if (success) {
                        synchronized (chars) {
                            populateChars(gatt, chars, logger);
                        }

                        if (chars.size() > 0) {
                            Set<BTLECharacteristic.Type> notifyChars = EnumSet.copyOf(chars.keySet());
                            logger.d(">> Parent onCharacteristicsDiscovered");
                            mParent.onCharacteristicsDiscovered(notifyChars);
                        }
                        gotoState(new State_CONNECTED(gatt, chars));
                    } else {
                        gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_DISCOVER_SERVICES_FAILURE));
                    }
                    break;
                case POLL:
                    final long discoveryTime = this.iterateStateTime();
                    // Times out after 20 polls and recovers with the GATT so it gets closed; every
                    // 5th poll only logs.
                    if (discoveryTime >= DISCOVERY_TIMEOUT_SEC) {
                        logger.e(this, "TIMEOUT");
                        gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_DISCOVER_SERVICES_TIMEOUT));
                    } else if (discoveryTime % 5 == 0) {
                        logger.d("Still discovering...");
                    }
                    break;
                case INTERRUPT:
                    gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_INTERUPTED));
                    break;
                case CONNECT:
                case GATT_CONN:
                case MTU_RSP:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                case DISCOVERY_RESULT:
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.CONNECTING;
        }

        @Override
        public boolean hasWakeLock() {
            return true;
        }

        /**
         * Reports the GATT only once characteristics are known, so queue methods treat this state
         * as not ready until then.
         */
        @Override
        public BluetoothGatt getConnectedGatt() {
            synchronized (chars) {
                return chars.isEmpty() ? null : gatt;
            }
        }

        @Override
        public BTLECharacteristic getChar(BTLECharacteristic.Type type) {
            synchronized (chars) {
                return chars.get(type);
            }
        }

        @Override
        public Map<Type, BTLECharacteristic> copyChars() {
            synchronized (chars) {
                return chars.isEmpty() ? new EnumMap<Type, BTLECharacteristic>(Type.class) : new EnumMap<Type, BTLECharacteristic>(
                        chars);
            }
        }

        @Override
        public String toString() {
            return "DISCOVERING";
        }
    }

    /**
     * Steady state. chars is a read-only view of the map built in State_DISCOVERING_SERVICES and
     * is not changed while connected, so lookups need no extra lock.
     */
    public class State_CONNECTED extends State {

        public final BluetoothGatt gatt;
        public final Map<Type, BTLECharacteristic> chars;

        public long pollCount = 0;

        public State_CONNECTED(BluetoothGatt gatt, Map<BTLECharacteristic.Type, BTLECharacteristic> chars) {
            this.gatt = gatt;
            this.chars = Collections.unmodifiableMap(chars);
        }

        @Override
        public void handleEvent(Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    // Being connected frees the connect slot, so the next device waiting in
                    // WAIT_CONNECT can proceed on its next poll.
                    synchronized (CONNECT_QUEUE) {
                        CONNECT_QUEUE.removeAll(mDevice);
                    }

                    if (mCfg.isBtlePreDiscoveryRequired()) {
                        logger.i("handleEvent STATE_ENTRY stopDiscovery");
                        postStopDiscovery();
                    }
                    break;
                case GATT_DISCONN:
                    // The Gatt has unexpectedly disconnected!
                    gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_CONNECTION_LOST));
                    break;
                case POLL:
                    final long connectedTime = this.iterateStateTime();

                    mParent.onConnectedPoll(connectedTime);

                    // pollCount goes up in step with the state's poll counter, so the log appears
                    // every 60 polls.
                    if (++pollCount % 60 == 0) {
                        logger.d("handleEvent connected for", pollCount, "sec");
                    }
                    break;
                case DISCONNECT:
                    gotoState(new State_DISCONNECTING(gatt));
                    break;
                case INTERRUPT:
                    gotoState(new State_RECOVERING(gatt, SensorConnectionError.BTLE_INTERUPTED));
                    break;
                case READ_RSSI:
                    // The "RSSI" id matches onRssiRead in the callback. sendReq uses this state's
                    // own gatt directly, captured when the event arrived.
                    BTLECmdQueue.addP1(new CmdQueue.Cmd(mDevice, "RSSI", null, null, 20000, 1) {

                        @Override
                        public void onCmdRspOk(Object rsp) {
                            int rssi = (Integer) rsp;
                            logger.v("<< GATT readRemoteRssi OK", rssi);
                            mParent.onReadRemoteRssi(rssi);
                        }

                        @Override
                        public void onCmdFail() {
                            logger.e("<< GATT readRemoteRssi FAILED");
                        }

                        @Override
                        public CmdQueue.CmdSendResult sendReq() {
                            boolean ok = gatt.readRemoteRssi();
                            logger.ve(ok, ">> GATT readRemoteRssi", ToString.ok(ok));
                            return ok ? CmdQueue.CmdSendResult.SENT_OK : CmdQueue.CmdSendResult.SEND_FAIL;
                        }
                    });
                    break;
                case SERVICES:
                case GATT_CONN:
                case CONNECT:
                case MTU_RSP:
                    logger.e("Unexpected event", event, "", this);
                    break;
                case DISCOVERY_RESULT:
                    break;

                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.CONNECTED;
        }

        @Override
        public boolean hasWakeLock() {
            return true;
        }

        @Override
        public BluetoothGatt getConnectedGatt() {
            return gatt;
        }

        @Override
        public BTLECharacteristic getChar(BTLECharacteristic.Type type) {
            return chars.get(type);
        }

        @Override
        public Map<Type, BTLECharacteristic> copyChars() {
            return chars.isEmpty() ? new EnumMap<Type, BTLECharacteristic>(Type.class) : new EnumMap<Type, BTLECharacteristic>(
                    chars);
        }

        @Override
        public String toString() {
            return "CONNECTED";
        }
    }

    /**
     * Reports the error to the parent as soon as it is created, then waits recoveryTimeSec polls
     * before trying again through WAIT_CONNECT. It reports CONNECTING, so a lost connection shows
     * to the parent as a move from CONNECTED to CONNECTING plus an onDeviceError.
     */
    public class State_RECOVERING extends State {

        public final BluetoothGatt deadGatt;
        public final int recoveryTimeSec;

        public State_RECOVERING(BluetoothGatt gatt, SensorConnectionError errType) {
            this.deadGatt = gatt;

            // Takes the current recovery time and resets the shared value at once, so a shortened
            // time from interrupt applies to exactly one recovery.
            synchronized (mustLock) {
                recoveryTimeSec = mustLock.recoveryTimeSec;
                mustLock.recoveryTimeSec = RECOVERY_TIMEOUT_SEC;
            }

            mParent.onDeviceError(errType);
        }

        @Override
        public void handleEvent(final Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    synchronized (CONNECT_QUEUE) {
                        CONNECT_QUEUE.removeAll(mDevice);
                    }

                    // The old GATT is both disconnected and closed here, since the next attempt
                    // opens a new one; gattDisconnect may also refresh the GATT cache or toggle
                    // Bluetooth.
                    if (deadGatt != null) {
                        gattDisconnect(deadGatt);
                        gattClose(deadGatt);
                    }

                    if (mCfg.isBtlePreDiscoveryRequired()) {
                        logger.i("handleEvent STATE_ENTRY stopDiscovery");
                        postStopDiscovery();
                    }
                    break;
                case POLL:
                    final long recoveryTime = this.iterateStateTime();
                    // By default the retry comes after 6 polls, or after 2 when interrupt set the
                    // shorter time.
                    if (recoveryTime >= recoveryTimeSec) {
                        logger.i("RECOVERY COMPLETE");
                        gotoState(new State_WAIT_CONNECT());
                    }
                    break;
                case GATT_DISCONN:
                    // expected
                    break;
                case DISCONNECT:
                    gotoState(new State_DISCONNECTED(null));
                    break;
                case INTERRUPT:
                case DISCOVERY_RESULT:
                    // nothing we can do
                    break;
                case CONNECT:
                case GATT_CONN:
                case SERVICES:
                case MTU_RSP:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.CONNECTING;
        }

        @Override
        public boolean hasWakeLock() {
            return true;
        }

        @Override
        public String toString() {
            return "RECOVERING";
        }
    }

    /**
     * Asks the device to disconnect on entry but closes the GATT only in State_DISCONNECTED, which
     * comes on the GATT_DISCONN callback or after 10 polls.
     */
    public class State_DISCONNECTING extends State {
        public final BluetoothGatt gatt;

        public State_DISCONNECTING(BluetoothGatt gatt) {
            this.gatt = gatt;
        }

        @Override
        public void handleEvent(Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    synchronized (CONNECT_QUEUE) {
                        CONNECT_QUEUE.removeAll(mDevice);
                    }

                    if (gatt != null) {
                        gattDisconnect(gatt);
                    }

                    if (mCfg.isBtlePreDiscoveryRequired()) {
                        logger.i("handleEvent STATE_ENTRY stopDiscovery");
                        postStopDiscovery();
                    }
                    break;
                case POLL:
                    final long disconnectingTime = this.iterateStateTime();
                    if (disconnectingTime >= DISCONNECTING_TIMEOUT_SEC) {
                        logger.e(this, "TIMEOUT");
                        gotoState(new State_DISCONNECTED(gatt));
                    } else if (disconnectingTime % 5 == 0) {
                        logger.d("Still disconnecting...");
                    }
                    break;
                case GATT_DISCONN:
                    // We're expecting this!
                    gotoState(new State_DISCONNECTED(gatt));
                    break;
                case DISCOVERY_RESULT:
                    break;
                case DISCONNECT:
                    // We're already disconnecting, so do nothing
                    break;
                case INTERRUPT:
                case CONNECT:
                case GATT_CONN:
                case SERVICES:
                case MTU_RSP:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.DISCONNECTING;
        }

        @Override
        public boolean hasWakeLock() {
            // Returns false, so gotoState no longer asks for the wake lock while the link is
            // closing.
            return false;
        }

        @Override
        public String toString() {
            return "DISCONNECTING";
        }
    }

    /**
     * Final state: it reports DISCONNECTED, so gotoState stops the poller, and only DISCONNECT and
     * DISCOVERY_RESULT are accepted quietly afterwards.
     */
    public class State_DISCONNECTED extends State {
        public BluetoothGatt deadGatt;

        public State_DISCONNECTED(BluetoothGatt gatt) {
            this.deadGatt = gatt;
        }

        @Override
        public void handleEvent(final Event event, Object... args) {
            switch (event) {
                case STATE_ENTRY:
                    synchronized (CONNECT_QUEUE) {
                        CONNECT_QUEUE.removeAll(mDevice);
                    }

                    // deadGatt is cleared after closing so this state keeps no reference to the
                    // closed GATT.
                    if (deadGatt != null) {
                        gattClose(deadGatt);
                        deadGatt = null;
                    }

                    System.gc();

                    // Stopping the callback follows the close, once no further GATT results are
                    // wanted.
                    mBTLEGattCallback.stop();
                    break;
                case DISCONNECT:
                    // We're already disconnected, so do nothing
                case DISCOVERY_RESULT:
                    break;
                case INTERRUPT:
                case CONNECT:
                case GATT_CONN:
                case GATT_DISCONN:
                case SERVICES:
                case MTU_RSP:
                case POLL:
                case READ_RSSI:
                    logger.e("Unexpected event", event, "", this);
                    break;
                default:
                    Logger.assert_(event);
            }
        }

        @Override
        public SensorConnectionState getSensorConnectionState() {
            return SensorConnectionState.DISCONNECTED;
        }

        @Override
        public boolean hasWakeLock() {
            return false;
        }

        @Override
        public String toString() {
            return "DISCONNECTED";
        }
    }

    /**
     * The state is swapped under the lock first, so everything after, including STATE_ENTRY, sees
     * the new state. Leaving the connected state drops this device's queued commands; disconnected
     * states stop the poller, the rest restart it. Entry actions run last and may call gotoState
     * again, so several transitions can chain within one event.
     */
    private void gotoState(State newState) {
        final State oldState;

        synchronized (mustLock) {
            oldState = mustLock.state;
            mustLock.state = newState;
            logger.i("gotoState", oldState, ">>", newState);
        }

        logger.setPrefix("" + newState);

        // Every state except CONNECTED counts as not connected, so pending reads and writes are
        // removed from the queue here, not left waiting for a dead link.
        if (!newState.isConnected()) {
            int n = BTLECmdQueue.clearClient(mDevice);
            logger.i("gotoState", newState, n, "cmds removed from queue");
        }

        if (newState.isDisconnected()) {
            mPoller.stop();
        } else {
            mPoller.restart(false);
        }

        final boolean acquire = newState.hasWakeLock();

        mWakeLock.acquire(mParent.getContext(), acquire);

        // allow state to perform any actions
        newState.handleEvent(Event.STATE_ENTRY);
    }

    /**
     * Disconnects, then applies the config's cache refresh and Bluetooth toggle. The
     * charChangeImminent flag is read and cleared under the lock, so one setCharChangeImminent
     * call affects a single disconnect.
     */
    private void gattDisconnect(BluetoothGatt gatt) {
        try {
            logger.i(">> GATT disconnect");
            gatt.disconnect();
        } catch (Exception e) {
            logger.e("gattDisconnect Exception", e);
            e.printStackTrace();
        }

        final BTLEGattCfg.BTLEGattCfgGattRefreshMode btleGattRefreshMode = mCfg.getBtleGattRefreshMode();

        boolean charChangeImminent;

        synchronized (mustLock) {
            charChangeImminent = mustLock.charChangeImminent;
            mustLock.charChangeImminent = false;
        }

        logger.i("gattDisconnect btleGattRefreshMode", btleGattRefreshMode);

        // REFRESH_ON_DFU_IMMINENT_DISCONNECT refreshes only when the flag was set,
        // REFRESH_EVERY_DISCONNECT always refreshes, and any other mode never refreshes.
        switch (btleGattRefreshMode) {
            case REFRESH_ON_DFU_IMMINENT_DISCONNECT:
                if (charChangeImminent) {
                    gattRefresh(gatt);
                }
                break;
            case REFRESH_EVERY_DISCONNECT:
                gattRefresh(gatt);
                break;
        }

        if (charChangeImminent && mCfg.isBtleToggleOnCharChangeImminent()) {
            logger.i("gattDisconnect toggleOffOn");
            mBtleToggler.toggleOffOn(500);
        }
    }

    /**
     * Always opens the GATT with autoConnect false; when the config enables auto connect, it also
     * calls connect() on the returned object. The result of that call is only logged, and any
     * exception turns into a null return, which CONNECTING treats as a connect failure.
     */
    private BluetoothGatt connectGatt(Context context, BluetoothDevice device, BluetoothGattCallback callback) {
        try {
            final BluetoothGatt gatt1 = device.connectGatt(context, false, callback);
            final boolean ok1 = (gatt1 != null);
            logger.ie(ok1, "connectGatt device.connectGatt(autoConnect=false)", ToString.ok(ok1));

            boolean autoConnect = mCfg.isBtleAutoConnect();

            logger.i("connectGatt autoConnect=" + autoConnect);

            if (ok1 && autoConnect) {  // else just use the connection you were given
                final boolean ok2 = gatt1.connect();
                logger.ie(ok2, "connectGatt gatt.connect()", ToString.ok(ok2));
            }

            return gatt1;
        } catch (Exception e) {
            logger.e("connectGatt Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    private void gattClose(BluetoothGatt gatt) {
        try {
            logger.i(">> GATT close");
            gatt.close();
        } catch (Exception e) {
            logger.i("gattClose Exception", e);
            e.printStackTrace();
        }
    }

    /**
     * refresh() is not part of the public BluetoothGatt API, so it is looked up by reflection. If
     * it is missing, getMethod throws, and the catch leaves the result false.
     */
    private boolean gattRefresh(BluetoothGatt gatt) {
        boolean refresh = false;

        try {
            final Method localMethod = gatt.getClass().getMethod("refresh");
            if (localMethod != null) {
                refresh = (Boolean) localMethod.invoke(gatt);

                logger.ie(refresh, ">> GATT refresh", refresh ? "" : "FAILED");
            }
        } catch (Exception e) {
            logger.e("gattRefresh Exception", e);
            e.printStackTrace();
        }

        return refresh;
    }

    /**
     * Wraps the write so that an exception from Android counts as a refused write, which
     * queueWrite reports as SEND_FAIL.
     */
    private boolean writeCharacteristic(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
        try {
            final boolean writeCharOk = gatt.writeCharacteristic(characteristic);
            return writeCharOk;
        } catch (Exception e) {
            logger.e("writeCharacteristic Exception", e);
            return false;
        }
    }

    /**
     * Read ids use a READ- prefix so a read and a write on the same characteristic never share an
     * id in BTLECmdQueue.
     */
    private static String createReadId(UUID uuid) {
        return "READ-" + uuid;
    }

    private static String createWriteId(UUID uuid) {
        return "WRITE-" + uuid;
    }

    /**
     * The form "WRITE-<characteristic>-<descriptor>" keeps descriptor writes apart from the
     * characteristic write form above.
     */
    private static String createWriteId(UUID uuid1, UUID uuid2) {
        return "WRITE-" + uuid1 + "-" + uuid2;
    }

    /**
     * Compared against poll counts, not clock time: recovery after interrupt, normal recovery,
     * connecting, service discovery and disconnecting.
     */
    private static final int RECOVERY_TIME_INTERRUPT_SEC = 2;
    private static final int RECOVERY_TIMEOUT_SEC = 6;
    private static final long CONNECTING_TIMEOUT_SEC = 60;
    private static final long DISCOVERY_TIMEOUT_SEC = 20;
    private static final long DISCONNECTING_TIMEOUT_SEC = 10;
    private static final long WAIT_FOR_DISCOVERY_STOP_SEC = 10;
    private static final long WAIT_FOR_DISCOVERY_RESULT_TIMEOUT_SEC = 10;
    /**
     * Built in the constructor; it turns Bluetooth off and on from gattDisconnect when a
     * characteristic change was flagged and the config enables it.
     */
    private final BTLEToggler mBtleToggler;
}
