/*
 * Immutable identifier for a BTLE sensor, made of an address string and an advertising name;
 * BSensorStatusPacket creates one per decoded BTLE entry.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.connector.capabilities.bolt.BoltSensor;

public class BBTLESensorIdImplem implements BoltSensor.BBTLESensorId {

    private final String advertisingName;

    private final String machAddress;

    /**
     * Takes the address first and the name second, the reverse of the field declaration order.
     */
    public BBTLESensorIdImplem(String machAddress, String advertisingName) {
        this.machAddress = machAddress;
        this.advertisingName = advertisingName;
    }

    @Override
    public String getAdvertisingName() {
        return advertisingName;
    }

    @Override
    public String getMachAddress() {
        return machAddress;
    }

    @Override
    public String toString() {
        return "BBTLESensorIdImplem [" + machAddress + " " + advertisingName + ']';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BBTLESensorIdImplem that = (BBTLESensorIdImplem) o;

        // Both strings must be non-null, since equals and hashCode call methods on them; two ids
        // match only if both the address and the name are equal.
        if (!machAddress.equals(that.machAddress)) return false;
        if (!advertisingName.equals(that.advertisingName)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = machAddress.hashCode();
        result = 31 * result + advertisingName.hashCode();
        return result;
    }
}
