/*
 * Declares the sensor-management capability. It has identity interfaces for ANT and Bluetooth LE
 * sensors, a per-sensor status and a manager status with connection and discovery flags for each
 * radio. Send methods request pairing, forgetting, discovery and status reports, and the outcomes
 * arrive through Listener callbacks. Getters return status already held by the implementation,
 * looked up by integer sensor id.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.util.SparseArray;

import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.List;
import java.util.Map;

public interface BoltSensor extends Capability {

    public interface BANTSensorId {

        ANTSensorType getANTSensorType();

        int getDeviceNumber();

    }

    public interface BBTLESensorId {

        String getAdvertisingName();

        String getMachAddress();
    }

    /**
     * A sensor can list several ANT and several Bluetooth LE identities, each returned as a list.
     */
    public interface BSensorStatus {

        List<BBTLESensorId> getBBTLESensorIds();

        List<BANTSensorId> getBANTSensorIds();

        ProductType getProductType();

        int getSensorId();

        String getSerialNumber();

        String getHardwareVersion();

        String getFirmwareVersion();

        HardwareConnectorEnums.SensorConnectionState getConnectionState();

        boolean isAvailable();

        boolean isPaired();

        int getRssi();
    }

    enum BPairResult {

        OK(0), NOT_FOUND(1);

        public static final BPairResult[] VALUES = BPairResult.values();

        /**
         * Filled once by the static block, which relies on VALUES being assigned before it in
         * textual order. A repeated code throws AssertionError during class initialisation.
         */
        private static SparseArray<BPairResult> CODE_LOOKUP = new SparseArray<BPairResult>();

        static {
            for (final BPairResult v : VALUES) {
                if (CODE_LOOKUP.indexOfKey(v.code) >= 0) {
                    throw new AssertionError("Non unique code");
                }
                CODE_LOOKUP.put(v.code, v);
            }
        }

        private final int code;

        BPairResult(int code) {
            this.code = code;
        }

        /**
         * Returns null for codes with no entry, for example 2.
         */
        public static BPairResult fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        public int getCode() {
            return code;
        }
    }

    public interface BSensorManagerStatus {

        HardwareConnectorEnums.HardwareConnectorState getAntState();

        HardwareConnectorEnums.HardwareConnectorState getBtleState();

        boolean isAntDiscovering();

        boolean isBtleDiscovering();
    }

    public interface Listener {

        void onSensorManagerStatus(BSensorManagerStatus
                BBoltSensorManagerStatus);

        void onSensorStatus(BSensorStatus BBoltSensorStatus);

        void onSensorStatusRemoved(BSensorStatus
                BBoltSensorStatus);

        /**
         * Pair and forget responses use the same BPairResult codes.
         */
        void onPairSensorRsp(int sensorId, BPairResult result);

        void onForgetSensorRsp(int sensorId, BPairResult result);

        void onStartDiscoveryRsp(DiscoveryResult result);

        void onStopDiscoveryRsp();
    }

    /////////////
    // Listeners
    /////////////

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean sendForgetSensor(int sensorId);

    boolean sendGetAllSensorStatus();

    boolean sendGetSensorManagerStatus();

    boolean sendPairSensor(int sensorId);

    boolean sendStartDiscovery();

    boolean sendStopDiscovery();

    //////////
    // Sensor
    //////////

    BSensorStatus getSensorStatus(int antId);

    BSensorManagerStatus getSensorManagerStatus();

    /**
     * The map key is an Integer sensor id, while getSensorStatus takes its id as an int.
     */
    Map<Integer, BSensorStatus> getSensors();
}
