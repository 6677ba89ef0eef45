/*
 * Value object for one sensor's status as decoded from a status blob, including the ANT and BTLE
 * ids that belong to that sensor. BSensorStatusPacket.decodeRsp builds it from wire data, and
 * encodeRsp reads it back through the BoltSensor.BSensorStatus getters to serialise it. Every
 * field is final, but the two id lists are mutable objects shared with the code that built it.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.log.ToString;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.bolt.BoltSensor;
import com.ralrevio.connector.conn.connections.params.ProductType;

import java.util.ArrayList;
import java.util.List;

public class BSensorStatusImplem implements BoltSensor.BSensorStatus {

    private final int sensorId;

    private final ProductType productType;

    /**
     * Decoded from bit 1 of the status flags, while avail comes from bit 0.
     */
    private final boolean paired;

    private final HardwareConnectorEnums.SensorConnectionState state;

    private final boolean avail;

    /**
     * Holds a negative dBm value when decoded; for example, a received byte of 70 becomes -70.
     */
    private final int rssi;

    private final String hardwareVersion;

    private final String firmwareVersion;

    /**
     * Stored by reference as passed to the constructor, so later changes the caller makes to that
     * list show through in the getters' copies.
     */
    private final List<BoltSensor.BANTSensorId> antSensorIds;

    private final List<BoltSensor.BBTLESensorId> btleSensorIds;

    private final String serialNumber;

    /**
     * Both lists must be non-null, because the getters copy them with new ArrayList.
     */
    public BSensorStatusImplem(int sensorId,
            ProductType productType,
            HardwareConnectorEnums.SensorConnectionState state,
            boolean paired,
            boolean avail,
            int rssi,
            String hardwareVersion,
            String firmwareVersion,
            String serialNumber,
            List<BoltSensor.BANTSensorId> antSensorIds,
            List<BoltSensor.BBTLESensorId> btleSensorIds
            ) {

        this.sensorId = sensorId;
        this.productType = productType;
        this.state = state;
        this.paired = paired;
        this.avail = avail;
        this.rssi = rssi;
        this.hardwareVersion = hardwareVersion;
        this.firmwareVersion = firmwareVersion;
        this.serialNumber = serialNumber;

        this.antSensorIds = antSensorIds;
        this.btleSensorIds = btleSensorIds;
    }

    @Override
    public String toString() {
        return "BSensorStatusImplem [" + sensorId +
                " " + productType +
                " " + rssi + "dBm " +
                state +
                " paired=" + paired +
                " avail=" + avail +
                " fw=" + firmwareVersion +
                " hw=" + hardwareVersion +
                " ant=" + ToString.collection(antSensorIds) +
                " btle=" + ToString.collection(btleSensorIds) + "]";
    }

    // BSensorStatus
    // //////////////////////////////////////////////////////////////

    @Override
    public List<BoltSensor.BANTSensorId> getBANTSensorIds() {
        // Returns a new shallow copy on each call, so callers can add or remove entries without
        // touching this status, while the id objects themselves stay shared.
        return new ArrayList<>(antSensorIds);
    }

    @Override
    public List<BoltSensor.BBTLESensorId> getBBTLESensorIds() {
        return new ArrayList<>(btleSensorIds);
    }

    @Override
    public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
        return state;
    }

    @Override
    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    @Override
    public String getHardwareVersion() {
        return hardwareVersion;
    }

    @Override
    public ProductType getProductType() {
        return productType;
    }

    @Override
    public int getRssi() {
        return rssi;
    }

    @Override
    public int getSensorId() {
        return sensorId;
    }

    @Override
    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public boolean isAvailable() {
        return avail;
    }

    @Override
    public boolean isPaired() {
        return paired;
    }

}
