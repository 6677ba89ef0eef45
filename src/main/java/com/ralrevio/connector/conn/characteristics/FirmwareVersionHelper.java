/*
 * Collects the firmware revision string and the numeric hardware revision reported by the device,
 * and tells listeners the firmware version. Once both revisions and a product type are known, it
 * starts one FirmwareChecker2 check. checkFirmware runs after each revision packet and returns
 * early until every input is present, so the two packets may arrive in either order.
 * setProductType does not itself trigger a check, so it must be called before the later of the two
 * packets or no check starts. When the checker reports a required update, the recommended version
 * is stored and listeners are told. All mutable state lives in ML and is accessed under its lock.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.log.Log;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.FirmwareVersion;
import com.ralrevio.connector.capabilities.SensorComponent;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.firmware.FirmwareChecker2;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.device.FirmwareRevisionPacket;
import com.ralrevio.connector.packets.device.HardwareRevisionPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation of FirmwareVersion.
 */
public class FirmwareVersionHelper extends CharacteristicHelper implements FirmwareVersion {
    private static final String TAG = "FirmwareVersionHelper";

    /**
     * State guarded by the ML lock; firmwareVersion null and hardwareVersion -1 mean "not yet
     * received", which is the readiness test in checkFirmware.
     */
    public static class MustLock {
        public String firmwareVersion = null;

        public int hardwareVersion = -1;

        public ProductType productType;

        public String recommendedVersion;

        /**
         * Set when the first check starts; because it is never cleared, at most one check is ever
         * started by this helper.
         */
        public FirmwareChecker2 firmwareChecker;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    private final CopyOnWriteArraySet<FirmwareVersion.Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Passed to each FirmwareChecker2 that is created.
     */
    private final Context mContext;

    @Override
    public String getFirmwareVersion(SensorComponent sensorComponent) {
        // Per-component lookup is not answered by this helper: the result is null for any
        // component.
        return null;
    }

    @Override
    public Map<SensorComponent, String> getFirmwareVersions() {
        // A fresh empty map on every call, so callers may fill it without affecting this helper.
        return new HashMap<>();
    }

    public FirmwareVersionHelper(Context context,
                                 Observer observer) {
        super(observer);
        mContext = context;
    }

    private void checkFirmware() {
        synchronized (ML) {
            // Later revision packets still update firmwareVersion and hardwareVersion, but they do
            // not start a second check.
            if (ML.firmwareChecker != null) return;

            if (ML.firmwareVersion == null) {
                Log.v(TAG, "checkFirmware waiting on firmwareVersion");
                return;
            }
            if (ML.hardwareVersion == -1) {
                Log.v(TAG, "checkFirmware waiting on hardwareVersion");
                return;
            }
            // Both revisions are known here, so the missing product type is logged as a warning
            // rather than a verbose wait.
            if (ML.productType == null) {
                Log.w(TAG, "checkFirmware forgot to set productType");
                return;
            }

            Log.v(TAG, "checkFirmware", ML.productType, "fw=" + ML.firmwareVersion, "hw=" +
                    ML.hardwareVersion);
            Log.v(TAG, ">> FirmwareChecker2 checkFirmwareUsingDeviceInfo in checkFirmware");
            // Anonymous subclass that routes the checker's update callback back into this helper;
            // it is built and started while ML is held.
            ML.firmwareChecker = new FirmwareChecker2(mContext, ML.productType) {
                @Override
                public void onFirmwareUpdateRequired(String currentVer,
                                                     String recommendedVer) {
                    Log.v(FirmwareVersionHelper.TAG,
                            "<< FirmwareChecker2 onFirmwareUpdateRequired in checkFirmware",
                            currentVer, recommendedVer);
                    // Takes ML itself; if the checker calls back synchronously from inside
                    // checkFirmwareUsingDeviceInfo, the same thread already holds ML, and Java
                    // monitors are reentrant, so this does not block.
                    synchronized (FirmwareVersionHelper.this.ML) {
                        FirmwareVersionHelper.this.ML.recommendedVersion = recommendedVer;
                    }
                    // Listeners are called after the lock block ends, on whatever thread delivers
                    // the checker callback.
                    FirmwareVersionHelper.this.notifyFirmwareUpgradeRequired(currentVer, recommendedVer);
                }
            };
            // Starts the check with the stored revisions; recommendedVersion stays null unless the
            // callback above runs.
            ML.firmwareChecker.checkFirmwareUsingDeviceInfo(ML.firmwareVersion, ML.hardwareVersion);
        }
    }

    private void notifyFirmwareUpgradeRequired(String currentVer,
                                               String recommendedVer) {
        Log.v(TAG, "notifyFirmwareUpgradeRequired", currentVer, recommendedVer);

        if (mListeners.isEmpty()) return;

        // Listeners are called synchronously on the caller's thread, one after another in set
        // order.
        for (FirmwareVersion.Listener listener : mListeners) {
            listener.onFirmwareUpgradeRequired(currentVer, recommendedVer);
        }
    }

    private void notifyFirmwareVersion(String firmwareVersion) {
        Log.v(TAG, "notifyFirmwareVersion", firmwareVersion);

        if (mListeners.isEmpty()) return;

        for (FirmwareVersion.Listener listener : mListeners) {
            listener.onFirmwareVersion(firmwareVersion);
        }
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareVersion
     * #getFirmwareVersion()
     */
    @Override
    public String getFirmwareVersion() {
        synchronized (ML) {
            return ML.firmwareVersion;
        }
    }

    @Override
    public String getFirmwareDescription(String currentVer) {
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.ralrevio.connector.capabilities.FirmwareVersion#getRecommendedFirmwareVersion()
     */
    @Override
    public String getRecommendedFirmwareVersion() {
        synchronized (ML) {
            return ML.recommendedVersion;
        }
    }

    /*
     * (non-Javadoc)
     * @see com.ralrevio.connector.capabilities.FirmwareVersion#isFirmwareUpgradeRequired()
     */
    @Override
    public boolean isFirmwareUpgradeRequired() {
        synchronized (ML) {
            // False until a check has been started; after that, a non-null answer from the checker
            // for the current firmware version means an upgrade is required.
            return ML.firmwareChecker != null && ML.firmwareVersion != null &&
                    ML.firmwareChecker.isFirmwareUpgradeRequired(ML.firmwareVersion) != null;
        }
    }

    // CAPABILITY IMPLEMENTATION

    /*
     * @see
     * com.ralrevio.connector.conn.characteristics.CharacteristicHelper#
     * onDeviceConnected()
     */
    @Override
    public void onDeviceConnected() {
        // Registration alone; the capability exists as soon as the device connects, even before
        // any revision packet.
        registerCapability(Capability.CapabilityType.FirmwareVersion);
    }

    // BTLE CHARACTERISTIC PACKET PROCESSING

    /*
     * (non-Javadoc)
     * @see CharacteristicHelper#processPacket(com.ralrevio.connector.packets .Packet)
     */
    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case FirmwareRevisionPacket: {
                synchronized (ML) {
                    final FirmwareRevisionPacket firmwareRevisionPacket = (FirmwareRevisionPacket) packet;
                    // The version is stored before notifying and checking, so checkFirmware sees
                    // it; listeners here run while ML is held.
                    ML.firmwareVersion = firmwareRevisionPacket.getFirmwareRevisionName();
                    notifyFirmwareVersion(ML.firmwareVersion);
                    checkFirmware();
                }
                break;
            }
            case HardwareRevisionPacket: {
                synchronized (ML) {
                    final HardwareRevisionPacket hardwareRevisionPacket = (HardwareRevisionPacket) packet;
                    final String hardwareRevisionString = hardwareRevisionPacket.getHardwareRevision();
                    // A revision that is not a plain decimal integer is logged and ignored.
                    // hardwareVersion then keeps its old value and no check
                    // is made.
                    try {
                        // A revision of "12" becomes 12; "1.2" or an empty string throws and is
                        // handled below.
                        ML.hardwareVersion = Integer.parseInt(hardwareRevisionString);
                    } catch (NumberFormatException e) {
                        Log.w(TAG, "processPacket cannot parse hardware revision " + hardwareRevisionString);
                        break;
                    }
                    checkFirmware();
                }
                break;
            }
        }
    }

    // LISTENERS

    /**
     * The 'owner' of this helper is responsible for calling this or the FirmwareChecker won't
     * notify any FirmwareVersion.Listener(s) of firmware upgrades when firmware version and
     * hardware version is known.
     */
    public void setProductType(ProductType productType) {
        Log.v(TAG, "setProductType", productType);
        synchronized (ML) {
            // Once firmwareChecker exists, changing the product type has no effect on the check
            // already made.
            ML.productType = productType;
        }
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareVersion#
     * addListener(com.ralrevio.connector.capabilities.FirmwareVersion.
     * Listener)
     */
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareVersion#
     * clearListeners()
     */
    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /*
     * @see
     * com.ralrevio.connector.capabilities.FirmwareVersion#
     * removeListener
     * (com.ralrevio.connector.capabilities.FirmwareVersion.Listener)
     */
    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }
}
