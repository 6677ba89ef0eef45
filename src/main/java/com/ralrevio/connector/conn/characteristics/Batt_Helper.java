/*
 * Turns battery packets from a connected sensor into two kinds of published data: a coarse
 * Battery.BatteryLevel and, for some product types, a raw percent. processPacket drops everything
 * for wall-powered devices, picks a percent-to-level table by product type, and routes each result
 * through an onNewData overload. That overload registers the capability, stores the latest value
 * in the ML lock object and posts it to listeners on mCallbackHandler. Product-type flags are
 * computed once and cached in ML. getBatteryData and getBatteryPercentData return the last stored
 * values, and sendReadBatteryData queues GATT reads when a BTLEGattSM was supplied.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.ReadOnlyArray;
import com.ralrevio.common.util.ReadOnlyHashMap;
import com.ralrevio.common.util.ReadOnlyMap;
import com.ralrevio.connector.capabilities.Battery;
import com.ralrevio.connector.capabilities.BatteryPercent;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.SensorComponent;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEGattSM;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.batt.BatteryLevelPacket;
import com.ralrevio.connector.packets.batt.BatteryPercentPacket;
import com.ralrevio.connector.packets.batt.BatteryStatePacket;
import com.ralrevio.connector.packets.batt.LevelStatePacket;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class Batt_Helper extends CharacteristicHelper implements Battery, BatteryPercent {

    private static final Logger L = new Logger("Batt_Helper");

    /**
     * Lower bounds of the default table: a percent of 51 or more is GOOD, 11 to 50 is LOW, 1 to 10
     * is CRITICAL, and anything below 1 maps to no level.
     */
    private static final int MIN_LEVEL_GOOD = 51;
    private static final int MIN_LEVEL_LOW = 11;
    private static final int MIN_LEVEL_CRITICAL = 1;

    /**
     * Lock and holder for all mutable state; every read and write of its fields happens inside
     * synchronized (ML), and the Boolean flags stay null until first queried.
     */
    private final MustLock ML = new MustLock();

    public static class MustLock {
        public Boolean isShimano;
        public Boolean isStages;
        public Boolean isWallPowered;
        public Boolean isBatteryPercentPermitted;
        public Battery.Data batteryLevelData;
        public BatteryPercent.Data batteryPercentData;

        private MustLock() {}
    }

    /**
     * Copy-on-write sets let listeners be added or removed while a posted notification is
     * iterating, and a listener added twice is held only once.
     */
    private final CopyOnWriteArraySet<Battery.Listener> mLevelListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<BatteryPercent.Listener> mPercentListeners = new CopyOnWriteArraySet<>();

    /**
     * Null when the one-argument constructor is used, in which case sendReadBatteryData refuses to
     * queue reads.
     */
    private final BTLEGattSM mBtleGatt;

    public Batt_Helper(Observer observer) {
        this(observer, null);
    }

    public Batt_Helper(Observer observer, BTLEGattSM gatt) {
        super(observer);
        mBtleGatt = gatt;
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
    }

    //
    //  Convert
    //

    private static Battery.BatteryLevel convertBatteryPercentToLevel(int batteryPercent) {
        // Has no upper bound, so 150 still yields GOOD. For example, 50 fails the first test and
        // passes the second, giving LOW, while 0 or -1 falls through, is logged and returns null,
        // so callers publish no level.
        if (batteryPercent >= MIN_LEVEL_GOOD) return Battery.BatteryLevel.GOOD;
        if (batteryPercent >= MIN_LEVEL_LOW) return Battery.BatteryLevel.LOW;
        if (batteryPercent >= MIN_LEVEL_CRITICAL) return Battery.BatteryLevel.CRITICAL;
        L.e("convertBatteryPercentToLevel invalid percent", batteryPercent);
        return null;
    }

    /**
     * Table for one product type: 16 and above is GOOD, 6 to 15 is LOW, 1 to 5 is CRITICAL; for
     * example, 10 is LOW here but CRITICAL under the default table.
     */
    private static Battery.BatteryLevel convertBatteryPercentToLevelStages(int batteryPercent) {
        if (batteryPercent > 15) return Battery.BatteryLevel.GOOD;
        if (batteryPercent > 5) return Battery.BatteryLevel.LOW;
        if (batteryPercent > 0) return Battery.BatteryLevel.CRITICAL;
        L.e("convertBatteryPercentToLevelStages invalid percent", batteryPercent);
        return null;
    }

    /**
     * Table for another product type: 20 and above is GOOD, 6 to 19 is LOW, 1 to 5 is CRITICAL;
     * for example, 30 is GOOD here but would be LOW under the default 51 threshold.
     */
    private static Battery.BatteryLevel convertBatteryPercentToLevelShimano(int batteryPercent) {
        if (batteryPercent >= 20) return Battery.BatteryLevel.GOOD;
        if (batteryPercent > 5) return Battery.BatteryLevel.LOW;
        if (batteryPercent > 0) return Battery.BatteryLevel.CRITICAL;
        L.e("convertBatteryPercentToLevelShimano invalid percent", batteryPercent);
        return null;
    }

    /**
     * Percent data from a BatteryLevelPacket is published only for one product type. The answer is
     * read from the observer on the first call and cached in ML for the helper's lifetime, so a
     * later change in product type is not picked up.
     */
    private boolean isBatteryPercentPermitted() {
        synchronized (ML) {
            if (ML.isBatteryPercentPermitted == null) {
                ProductType productType = getObserver().getProductType();
                ML.isBatteryPercentPermitted = productType == ProductType.WAHOO_TICKR_FIT;
            }
            return ML.isBatteryPercentPermitted;
        }
    }

    /**
     * Same cache-on-first-call pattern as isBatteryPercentPermitted; a true result selects the
     * 20/5 conversion table in the BatteryPercentPacket case.
     */
    private boolean isShimano() {
        synchronized (ML) {
            if (ML.isShimano == null) {
                ProductType productType = getObserver().getProductType();
                if (productType == ProductType.SHIMANO_DI2) {
                    ML.isShimano = true;
                } else {
                    ML.isShimano = false;
                }
            }
            return ML.isShimano;
        }
    }

    /**
     * Cached like the other flags. When true, BatteryLevelPacket is ignored, LevelStatePacket and
     * BatteryPercentPacket use the 15/5 table, and sendReadBatteryData queues only the level-state
     * read.
     */
    private boolean isStages() {
        synchronized (ML) {
            if (ML.isStages == null) {
                ProductType productType = getObserver().getProductType();
                if (productType == ProductType.STAGES_POWER) {
                    ML.isStages = true;
                } else {
                    ML.isStages = false;
                }
            }
            return ML.isStages;
        }
    }

    /**
     * Cached on first call; a true result makes processPacket return before looking at any packet,
     * so such devices never register either battery capability.
     */
    private boolean isWallPowered() {
        synchronized (ML) {
            if (ML.isWallPowered == null) {
                ProductType productType = getObserver().getProductType();
                ML.isWallPowered = productType.isWallPowered();
            }
            return ML.isWallPowered;
        }
    }

    //
    //  Notify
    //

    private void notifyBatteryLevelData(final Battery.Data data) {
        L.v("notifyBatteryLevelData", data);
        // With no listeners nothing is posted, but onNewData has already stored the value, so
        // getBatteryData still returns it.
        if (mLevelListeners.isEmpty()) return;
        // Listeners are called from the posted Runnable rather than directly here, and the set is
        // read only when the Runnable runs, so listener changes made before then take effect.
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Battery.Listener listener : mLevelListeners)
                    listener.onBatteryData(data);
            }
        });
    }

    private void notifyBatteryPercentData(final BatteryPercent.Data data) {
        L.v("notifyBatteryPercentData", data);
        // Same empty check and posting as notifyBatteryLevelData, applied to the percent
        // listeners.
        if (mPercentListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BatteryPercent.Listener listener : mPercentListeners)
                    listener.onBatteryPercentData(data);
            }
        });
    }

    private void onNewData(Battery.Data data) {
        // Registration happens on every sample, before the lock is taken, so the capability
        // appears with the first valid level; handling repeat registrations is left to
        // registerCapability.
        registerCapability(Capability.CapabilityType.Battery);
        synchronized (ML) {
            // Storing and notifying under one lock keeps stored values and posted notifications in
            // the same order when packets arrive concurrently.
            ML.batteryLevelData = data;
            notifyBatteryLevelData(data);
        }
    }

    private void onNewData(BatteryPercent.Data data) {
        // Mirror of the level overload; Java picks between the two overloads at compile time by
        // the argument's static type.
        registerCapability(Capability.CapabilityType.BatteryPercent);
        synchronized (ML) {
            ML.batteryPercentData = data;
            notifyBatteryPercentData(data);
        }
    }

    //
    //  Packets
    //

    @Override
    public void processPacket(Packet packet) {
        // The wall-powered check comes first, so battery packets are discarded for those products
        // too.
        if (isWallPowered()) {
            return; // wall powered devices report no battery data
        } else if (packet.isType(Packet.Type.BatteryLevelPacket) ||
                packet.isType(Packet.Type.PowerStatePacket) ||
                packet.isType(Packet.Type.LevelStatePacket) ||
                packet.isType(Packet.Type.BatteryStatePacket) ||
                packet.isType(Packet.Type.BatteryPercentPacket)) {

            // Held across the whole switch so a packet's percent and level updates are stored
            // together; the flag getters and onNewData re-enter the same monitor, which Java
            // allows.
            synchronized (ML) {

                // PowerStatePacket passes the filter above but has no case here, so it produces no
                // data.
                switch (packet.getType()) {

                    case BatteryLevelPacket:
                        // For the product type that uses the 15/5 table, this packet is skipped
                        // entirely, and its level comes from the other packet types.
                        if (!isStages()) {
                            BatteryLevelPacket batteryLevelPacket = (BatteryLevelPacket) packet;
                            int batteryPercent = batteryLevelPacket.getBatteryLevel();
                            // -1 counts as "no reading" only for the percent path; it still
                            // reaches the conversion below, which logs it and returns null, so no
                            // level is published either.
                            if (batteryPercent != -1) {
                                if (isBatteryPercentPermitted()) {
                                    onNewData(new BatteryPercentData(packet.getTimeMs(), batteryPercent));
                                }
                            }
                            // Example: a reading of 40 yields LOW. If percent is also permitted,
                            // percent listeners get 40 first and level listeners get LOW second.
                            Battery.BatteryLevel batteryLevel = convertBatteryPercentToLevel(batteryPercent);
                            if (batteryLevel != null) {
                                onNewData(new BatteryData(packet.getTimeMs(), batteryLevel));
                            }
                        }
                        break;

                    case LevelStatePacket:
                        LevelStatePacket levelStatePacket = (LevelStatePacket) packet;
                        // This packet type publishes no percent, only the derived level; for
                        // example, 12 becomes LOW under either table, while 8 becomes CRITICAL by
                        // default but LOW under the 15/5 table.
                        int batteryPercent = levelStatePacket.getBatteryPercent();
                        Battery.BatteryLevel batteryLevel;
                        if (isStages()) {
                            batteryLevel = convertBatteryPercentToLevelStages(batteryPercent);
                        } else {
                            batteryLevel = convertBatteryPercentToLevel(batteryPercent);
                        }
                        if (batteryLevel != null) {
                            onNewData(new BatteryData(packet.getTimeMs(), batteryLevel));
                        }
                        break;
                    case BatteryStatePacket:
                        // The packet object itself is stored and delivered, with no conversion,
                        // through whichever onNewData overload its type matches.
                        onNewData((BatteryStatePacket) packet);
                        break;
                    case BatteryPercentPacket:
                        // Reuses the local declared in the LevelStatePacket case, since Java
                        // scopes it to the whole switch block. The percent is published
                        // unconditionally, even when 0 or negative, before the level is derived.
                        batteryPercent = ((BatteryPercentPacket) packet).getBatteryPercent();
                        onNewData(new BatteryPercentData(packet.getTimeMs(), batteryPercent));
                        // The 15/5 product type is checked first, then the 20/5 one, else the
                        // default table applies; for example, 18 gives GOOD, LOW and LOW
                        // respectively.
                        if (isStages()) {
                            batteryLevel = convertBatteryPercentToLevelStages(batteryPercent);
                        } else if (isShimano()) {
                            batteryLevel = convertBatteryPercentToLevelShimano(batteryPercent);
                        } else {
                            batteryLevel = convertBatteryPercentToLevel(batteryPercent);
                        }
                        // Null only for percents of 0 or below, in which case only the percent
                        // update is sent.
                        if (batteryLevel != null) {
                            onNewData(new BatteryData(packet.getTimeMs(), batteryLevel));
                        }
                        break;
                }
            }
        }
    }

    //
    //  Battery
    //

    @Override
    public void addListener(Battery.Listener listener) {
        mLevelListeners.add(listener);
    }

    @Override
    public void removeListener(Battery.Listener listener) {
        mLevelListeners.remove(listener);
    }

    /**
     * One clearListeners serves both the Battery and BatteryPercent interfaces, so it empties both
     * sets.
     */
    @Override
    public void clearListeners() {
        mLevelListeners.clear();
        mPercentListeners.clear();
    }

    //
    // BatteryPercent
    //

    @Override
    public void addListener(BatteryPercent.Listener listener) {
        mPercentListeners.add(listener);
    }

    @Override
    public void removeListener(BatteryPercent.Listener listener) {
        mPercentListeners.remove(listener);
    }

    /**
     * Returns null until the first level has been stored.
     */
    @Override
    public Battery.Data getBatteryData() {
        synchronized (ML) {
            return ML.batteryLevelData;
        }
    }

    @Override
    public BatteryPercent.Data getBatteryPercentData() {
        synchronized (ML) {
            return ML.batteryPercentData;
        }
    }

    /**
     * Returning true only means the reads were queued; their results are not returned here. The
     * 15/5 product type gets just the level-state read, and all others get three reads in this
     * order.
     */
    @Override
    public boolean sendReadBatteryData() {
        if (mBtleGatt == null) {
            L.e("sendReadBatteryData no mBtleGatt");
            return false;
        }
        if (isStages()) {
            mBtleGatt.queueRead(BTLECharacteristic.Type.BATTERY_LEVEL_STATE);
        } else {
            mBtleGatt.queueRead(BTLECharacteristic.Type.BATTERY_LEVEL);
            mBtleGatt.queueRead(BTLECharacteristic.Type.BATTERY_LEVEL_STATE);
            mBtleGatt.queueRead(BTLECharacteristic.Type.BATTERY_POWER_STATE);
        }
        return true;
    }

    /**
     * Level data for a device treated as one component: the map holds exactly one entry, keyed
     * SINGLE_COMPONENT_SYSTEM.
     */
    public static class BatteryData extends CapabilityData implements Battery.Data {

        public final ReadOnlyMap<SensorComponent, Battery.BatteryLevel> mBatteryLevels;

        public BatteryData(long timestamp, Battery.BatteryLevel batteryLevel) {
            super(timestamp);
            Map<SensorComponent, Battery.BatteryLevel> batteryLevels = new HashMap<>(1);
            batteryLevels.put(SensorComponent.SINGLE_COMPONENT_SYSTEM, batteryLevel);
            mBatteryLevels = new ReadOnlyHashMap<>(batteryLevels);
        }

        @Override
        public ReadOnlyArray<SensorComponent> getSensorComponents() {
            return mBatteryLevels.keys();
        }

        /**
         * Percent-based packets carry no voltage, so this is always null, and getBatteryCount is
         * fixed at 1 to match the single map entry.
         */
        @Override
        public Float getLowestBatteryVoltage() {
            return null;
        }

        @Override
        public int getBatteryCount() {
            return 1;
        }

        @Override
        public ReadOnlyMap<SensorComponent, Battery.BatteryLevel> getBatteryLevels() {
            return mBatteryLevels;
        }

        @Override
        public Battery.BatteryLevel getBatteryLevel(SensorComponent sensorComponent) {
            return mBatteryLevels.get(sensorComponent);
        }

        @Override
        public Battery.BatteryLevel getLowestBatteryLevel() {
            // With only one component, the lowest level is that component's level.
            return getBatteryLevel();
        }

        @Override
        public Battery.BatteryLevel getBatteryLevel() {
            Battery.BatteryLevel batteryLevel = mBatteryLevels
                    .get(SensorComponent.SINGLE_COMPONENT_SYSTEM);
            // UNKNOWN covers a null level passed to the constructor, which processPacket never
            // does because it checks for null first.
            return (batteryLevel == null) ? Battery.BatteryLevel.UNKNOWN : batteryLevel;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("BatteryData [");
            sb.append(mBatteryLevels).append("]");
            return sb.toString();
        }
    }

    /**
     * Holds the raw percent as received, with no range check; for example, a BatteryPercentPacket
     * reporting 0 yields a BatteryPercentData of 0.
     */
    public static class BatteryPercentData extends CapabilityData implements BatteryPercent.Data {

        public final int mBatteryPercent;

        public BatteryPercentData(long timestamp, int batteryPercent) {
            super(timestamp);
            mBatteryPercent = batteryPercent;
        }

        @Override
        public int getBatteryPercent() {
            return mBatteryPercent;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder("BatteryPercentData [");
            sb.append(mBatteryPercent).append("]");
            return sb.toString();
        }
    }

}
