/*
 * Each instance wraps one Bluetooth LE sensor connection: a GATT state machine (BTLEGattSM) does
 * the link work and reports back through an anonymous Parent. The Parent turns characteristic
 * values into packets for BaseDevice and, once characteristics are discovered, queues notification
 * setup, reads and an RSSI read. It then disables every helper except the connection helper and
 * re-enables or creates the helpers that match what was found. Helpers reach the device only
 * through one shared inner observer, which forwards to this device and to its BaseDevice observer.
 * init must run to start connecting, disconnect may hold the link open for ten seconds, and an
 * exclusive mode lets one client id at a time narrow notifications to chosen characteristics and
 * later restore the defaults.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.connector.HardwareConnectorCfg;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.characteristics.ActivityControl_Helper;
import com.ralrevio.connector.conn.characteristics.ActivityDownload_Helper;
import com.ralrevio.connector.conn.characteristics.BaromHelper;
import com.ralrevio.connector.conn.characteristics.Batt_Helper;
import com.ralrevio.connector.conn.characteristics.CPMCPS_Helper;
import com.ralrevio.connector.conn.characteristics.CPMCPW_Helper;
import com.ralrevio.connector.conn.characteristics.CPMM_Helper;
import com.ralrevio.connector.conn.characteristics.CSCM_Helper;
import com.ralrevio.connector.conn.characteristics.CalibrationStatusHelper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.Conn_Helper;
import com.ralrevio.connector.conn.characteristics.DT_Helper;
import com.ralrevio.connector.conn.characteristics.DWE_Helper;
import com.ralrevio.connector.conn.characteristics.DeviceInfo_Helper;
import com.ralrevio.connector.conn.characteristics.FCP_HelperManager;
import com.ralrevio.connector.conn.characteristics.FD_Helper;
import com.ralrevio.connector.conn.characteristics.GenericCadenceHelper;
import com.ralrevio.connector.conn.characteristics.GenericGradeHelper;
import com.ralrevio.connector.conn.characteristics.GenericPowerHelper;
import com.ralrevio.connector.conn.characteristics.GenericSpeedHelper;
import com.ralrevio.connector.conn.characteristics.HRM_Helper;
import com.ralrevio.connector.conn.characteristics.Headwind_Helper;
import com.ralrevio.connector.conn.characteristics.KickrAdvanced_Helper;
import com.ralrevio.connector.conn.characteristics.KickrCfgHelper;
import com.ralrevio.connector.conn.characteristics.KickrSerialCheckHelper;
import com.ralrevio.connector.conn.characteristics.MAM_Helper;
import com.ralrevio.connector.conn.characteristics.RFLKT_Helper;
import com.ralrevio.connector.conn.characteristics.RSCM_Helper;
import com.ralrevio.connector.conn.characteristics.RunCalib_Helper;
import com.ralrevio.connector.conn.characteristics.SpinDownAdvancedHelper;
import com.ralrevio.connector.conn.characteristics.TempHelper;
import com.ralrevio.connector.conn.characteristics.WCCP_Helper;
import com.ralrevio.connector.conn.characteristics.XMotion_Helper;
import com.ralrevio.connector.conn.characteristics.bolt.BCfgHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BFileHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BFitHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BNotifHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BSensorHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BShareHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BWifiHelper;
import com.ralrevio.connector.conn.characteristics.bolt.BWorkoutHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FEControlHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FEMeasurementHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FEProgramNameHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FESensorInputHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FEStateHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FEStateNameHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FETypeHelper;
import com.ralrevio.connector.conn.characteristics.fitequip.FEUserDataControlPointHelper;
import com.ralrevio.connector.conn.connections.params.BTLEConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.firmware.FirmwareChecker2;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.util.log.GoogleAnalytics;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final, so the GATT callbacks and the helper set below can only change here. Helper storage and
 * lookup (mHelpers, registerHelper, copyHelpers, getCharacteristicHelper) and packet handling
 * (processPacket) are not declared in this class, so they come from BaseDevice.
 */
public final class BTLEDevice extends BaseDevice {

    /**
     * One object implements all three helper observer interfaces, so plain helpers, the connection
     * helper and the firmware helper manager all get the same view of the device. It is a
     * non-static inner class, so every method reads the enclosing BTLEDevice rather than a copy of
     * its state.
     */
    public class CharacteristicHelperObserver
            implements CharacteristicHelper.Observer, Conn_Helper.Observer, FCP_HelperManager.Observer {

        /**
         * Private, so only BTLEDevice can build one; the single instance is the field just below
         * this class.
         */
        private CharacteristicHelperObserver() {
        }

        @Override
        public boolean sendGetRssi() {
            // Goes through getBtleDevice to reach the enclosing device's private sendGetRssi,
            // which only queues an RSSI read on the state machine; the result says whether it was
            // queued, not whether a value arrived.
            return getBtleDevice().sendGetRssi();
        }

        @Override
        public BTLEDevice getBtleDevice() {
            return BTLEDevice.this;
        }

        @Override
        public boolean isConnected() {
            return BTLEDevice.this.isConnected();
        }

        @Override
        public Capability getCurrentCapability(Capability.CapabilityType type) {
            return BTLEDevice.this.getCurrentCapability(type);
        }

        @Override
        public int getMaxPacketSize() {
            return BTLEDevice.this.getMaxPacketSize();
        }

        @Override
        public ProductType getProductType() {
            return BTLEDevice.this.getProductType();
        }

        @Override
        public void onNewCapabilityDetected(Capability.CapabilityType type) {
            // Adds this device as the source, so listeners on the BaseDevice observer know which
            // sensor gained the capability.
            getObserver().onNewCapabilityDetected(BTLEDevice.this, type);
        }

        @Override
        public void onFirmwareUpgradeRequired(String firmwareRevision, String reason) {
            // Forwards to the observer's onFirmwareUpdateRequired, passing the revision and reason
            // through unchanged and adding this device as the source.
            getObserver().onFirmwareUpdateRequired(BTLEDevice.this, firmwareRevision, reason);
        }

    }

    /**
     * Created with the device and passed to every helper constructed in this file, so all helpers
     * share one observer instance.
     */
    private final CharacteristicHelperObserver mCharacteristicHelperObserver = new CharacteristicHelperObserver();

    /**
     * Holds the client id that owns exclusive mode; null means no owner. The instance also serves
     * as the monitor for request and release, so the check and the update of the id happen as one
     * step.
     */
    public class MustLock {
        public String exclusiveModeClientId = null;

        private MustLock() {
        }
    }

    /**
     * Every read and write of exclusiveModeClientId in this file happens inside synchronized
     * (mustLock).
     */
    private final MustLock mustLock = new MustLock();

    /**
     * Tagged with the connection name in the constructor, so log lines from several devices can be
     * told apart.
     */
    private final Logger logger;

    private final BTLEConnectionParams mBTLEConnectionParams;

    /**
     * Created once in the constructor; every queue, connect, disconnect and state query in this
     * class delegates to it.
     */
    private final BTLEGattSM mBTLEGattSM;

    /**
     * Initialised at its declaration, which Java runs after super() and before the constructor
     * body, so it is already non-null when the constructor hands it to the BTLEGattSM.
     */
    private final BTLEGattSM.Parent mBTLEGattSMParent = new BTLEGattSM.Parent() {

        // Reads the flag from the firmware helper manager if one is registered; with no manager
        // the measurement is parsed as non-legacy.
        private boolean isLegacyCpmmDevice() {
            FCP_HelperManager helperManager = (FCP_HelperManager) getCharacteristicHelper(FCP_HelperManager.class);
            if (helperManager != null) {
                return helperManager.isLegacyCpmmDevice();
            }
            return false;
        }

        private void processCharacteristic(BTLECharacteristic.Type type, byte[] value) {
            // Empty values are logged and dropped before any parsing. value must be non-null here:
            // onCharacteristicRead filters null first, while onCharacteristicChanged passes its
            // array straight in.
            if (value.length == 0) {
                logger.w("processCharacteristic 0 length packet", type);
                return;
            }
            Packet packet;
            // Only the power meter measurement needs extra context to parse, namely the legacy
            // flag from the firmware helper manager; every other type is built from its type and
            // bytes alone.
            if (type == BTLECharacteristic.Type.CYC_POWER_METER_MEASUREMENT) {
                packet = Packet.create_CPMM_Packet(value, isLegacyCpmmDevice());
            } else {
                packet = Packet.create(type, value);
            }
            // A null packet means the factory could not build one for this type and data; it is
            // logged with the raw bytes at error level and nothing is dispatched.
            if (packet != null) {
                logger.v("Packet.create", type, packet, Arrays.toString(value));
                onPacketReceived(packet);
            } else {
                logger.e("Packet.create FAILED", type, Arrays.toString(value));
            }
        }

        @Override
        public void onCharacteristicRead(BTLECharacteristic.Type type, boolean success, byte[] value) {
            // A failed read is logged only at verbose level, while a successful read with no data
            // is logged as an error; neither reaches the packet path.
            if (!success) {
                logger.v("onCharacteristicRead", type, "FAILED");
            } else if (value == null) {
                logger.e("onCharacteristicRead", type, "no data");
            } else {
                processCharacteristic(type, value);
            }
        }

        @Override
        public void onCharacteristicChanged(BTLECharacteristic.Type type, byte[] value) {
            // Notified and indicated values take the same parse path as successful reads,
            // including the empty-value check.
            processCharacteristic(type, value);
        }

        // Write results are not used by this device; the callback is empty.
        @Override
        public void onCharacteristicWrite(BTLECharacteristic.Type type, boolean success) {
        }

        /**
         * Creates or enables the appropriate characteristic helpers for each discovered BTLE characteristic.
         */
        @Override
        public void onCharacteristicsDiscovered(Set<BTLECharacteristic.Type> foundCharTypes) {
            // Runs in a fixed order: prune the found set, queue notification setup, reads and an
            // RSSI read, disable old helpers, then enable or build helpers that span several
            // characteristics, then one switch for the rest. Helpers re-enabled here keep their
            // existing state rather than being rebuilt.
            logger.d("<< onCharacteristicsDiscovered", foundCharTypes.size());

            // When both file and FIT characteristics are present, BOLT_FIT is removed from the
            // caller's own set, so that set must be mutable. Later loops, including the switch,
            // then never see it and no BFitHelper is enabled or created; remove returns true only
            // if BOLT_FIT was actually present.
            if (foundCharTypes.contains(BTLECharacteristic.Type.BOLT_FILE)) {
                if (foundCharTypes.remove(BTLECharacteristic.Type.BOLT_FIT)) {
                    logger.i("onCharacteristicsDiscovered BOLT_FILE found, ignoring BOLT_FIT ");
                }
            }

            // Queue any SET_NOTIF requests
            for (BTLECharacteristic.Type charType : foundCharTypes) {
                // Indication is tested first, so a type that requires indication gets INDIC even
                // if it would also need notification; a type needing neither gets no set-notif
                // command. The notification rule can differ by product type.
                if (charType.requiresIndicate()) {
                    mBTLEGattSM.queueSetNotif(charType, BTLECommandSetNotifType.INDIC);
                } else if (charType.requiresNotification(getProductType())) {
                    mBTLEGattSM.queueSetNotif(charType, BTLECommandSetNotifType.NOTIF);
                }
            }

            // Queue all the reads
            for (BTLECharacteristic.Type type : mBTLEGattSM.getReadableCharTypes()) {
                // The read list comes from the state machine's own readable types, not from
                // foundCharTypes.
                mBTLEGattSM.queueRead(type);
            }

            // Queue an initial read of the signal strength
            mBTLEGattSM.queueReadRssi();

            // Captured once and passed to each helper constructor that takes a Context.
            Context context = getContext();

            // Used both to disable the existing helpers and for every "already exists" lookup
            // below; a helper found here is re-enabled rather than replaced, so its state carries
            // over into the new discovery.
            final Map<Class<? extends CharacteristicHelper>, CharacteristicHelper> mHelpersCopy = copyHelpers();

            // Disable all existing helpers except the connection helper
            for (CharacteristicHelper helper : mHelpersCopy.values()) {
                // The connection helper registered in init stays active across rediscovery. Every
                // other helper is disabled and only re-enabled below if its characteristics show
                // up again, so a helper whose characteristic is gone stays registered but
                // disabled.
                if (helper instanceof Conn_Helper) {
                    continue;
                }
                helper.disable();
            }

            // Create special helpers as well other helpers that manage multiple Atts
            if (foundCharTypes.contains(BTLECharacteristic.Type.DISPLAY_CONTROL_POINT)
                    && foundCharTypes.contains(BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT)) {
                // This helper needs both control points; it is built with both types and the
                // context. With only one of them, the else branch below logs which one was seen
                // and no helper is touched.
                CharacteristicHelper existing = mHelpersCopy.get(RFLKT_Helper.class);
                if (existing != null) {
                    // Already exists - just enable it
                    logger.i("onCharacteristicsDiscovered special RFLKT helper already exists");
                    existing.enable();
                } else {
                    logger.i("onCharacteristicsDiscovered special RFLKT helper created");
                    RFLKT_Helper helper = new RFLKT_Helper(mCharacteristicHelperObserver,
                            BTLECharacteristic.Type.DISPLAY_CONTROL_POINT,
                            BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT, context);
                    registerHelper(helper);
                }
            } else if (foundCharTypes.contains(BTLECharacteristic.Type.DISPLAY_CONTROL_POINT)
                    || foundCharTypes.contains(BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT)) {
                // Reached only when exactly one of the two is present; the two flags in the log
                // show which.
                boolean t1 = foundCharTypes.contains(BTLECharacteristic.Type.DISPLAY_CONTROL_POINT);
                boolean t2 = foundCharTypes.contains(BTLECharacteristic.Type.DATA_TRANSFER_CONTROL_POINT);
                logger.w("onCharacteristicsDiscovered insufficient characteristics for RFLKT", t1, t2);
            }

            // Any one of the three battery characteristics is enough to bring up the battery
            // helper; for example, a sensor exposing only BATTERY_POWER_STATE still gets one.
            boolean isBatt = foundCharTypes.contains(BTLECharacteristic.Type.BATTERY_LEVEL);
            boolean isBattState = foundCharTypes.contains(BTLECharacteristic.Type.BATTERY_LEVEL_STATE);
            boolean isBattPwrState = foundCharTypes.contains(BTLECharacteristic.Type.BATTERY_POWER_STATE);
            if (isBatt || isBattState || isBattPwrState) {
                CharacteristicHelper existing = mHelpersCopy.get(Batt_Helper.class);
                if (existing != null) {
                    // Already exists - just enable it
                    logger.i("onCharacteristicsDiscovered special battery helper already exists");
                    existing.enable();
                } else {
                    logger.i("onCharacteristicsDiscovered special battery helper created");
                    // Unlike the other helpers, this one is also handed the GATT state machine
                    // itself.
                    Batt_Helper helper = new Batt_Helper(mCharacteristicHelperObserver, mBTLEGattSM);
                    registerHelper(helper);
                }
            }

            // The device info helper does not depend on foundCharTypes: on every discovery it is
            // either re-enabled or created.
            CharacteristicHelper existingDeviceInfo = mHelpersCopy.get(DeviceInfo_Helper.class);
            if (existingDeviceInfo != null) {
                // Already exists - just enable it
                logger.i("onCharacteristicsDiscovered special device info helper already exists");
                existingDeviceInfo.enable();
            } else {
                logger.i("onCharacteristicsDiscovered special device info helper created");
                // The same id appears as addr in toString.
                String id = getConnectionParams().getId();
                DeviceInfo_Helper helper = new DeviceInfo_Helper(getContext(), id, mCharacteristicHelperObserver,
                        BTLEDevice.this);
                registerHelper(helper);
            }

            // The first DFU pair needs both control point and packet characteristics. With both,
            // an existing firmware manager is told about them; with only one, the mismatch is just
            // logged.
            boolean foundNordicCp = foundCharTypes.contains(BTLECharacteristic.Type.NORDIC_DFU_CONTROL_POINT);
            boolean foundNordicPk = foundCharTypes.contains(BTLECharacteristic.Type.NORDIC_DFU_PACKET);
            if (foundNordicCp && foundNordicPk) {
                // This lookup is on the live helper map, and both places in this method that
                // register a firmware manager run after this block, so a manager is found here
                // only if one was registered before this method ran. Otherwise the device observer
                // receives BTLE_UNEXPECTED_DFU_DEVICE.
                FCP_HelperManager helperManager = getFirmwareControlPointHelper();
                if (helperManager != null) {
                    helperManager.setDfuCharacteristicsRcvdGen3();
                } else {
                    logger.e("onCharacteristicsDiscovered nordic dfu characteristics received, but no firmware helper found");
                    getObserver().onDeviceError(BTLEDevice.this,
                            HardwareConnectorEnums.SensorConnectionError.BTLE_UNEXPECTED_DFU_DEVICE);
                }
            } else if (foundNordicCp || foundNordicPk) {
                logger.e("onCharacteristicsDiscovered only one nordic dfu characteristic received", foundNordicCp,
                        foundNordicPk);
            }

            boolean foundWahooCp = foundCharTypes.contains(BTLECharacteristic.Type.WAHOO_DFU_CONTROL_POINT);
            boolean foundWahooPk = foundCharTypes.contains(BTLECharacteristic.Type.WAHOO_DFU_PACKET);
            // For the second DFU pair an existing manager is told about it; otherwise a new
            // manager is registered with the boolean true, where the FIRMWARE_CONTROL_POINT case
            // in the switch below passes false.
            if (foundWahooPk && foundWahooCp) {
                FCP_HelperManager helperManager = getFirmwareControlPointHelper();
                if (helperManager != null) {
                    helperManager.setDfuCharacteristicsRcvdGen4();
                } else {
                    helperManager = new FCP_HelperManager(getContext(), true, mCharacteristicHelperObserver);
                    registerHelper(helperManager);
                }
            } else if (foundWahooCp || foundWahooPk) {
                logger.e("onCharacteristicsDiscovered only one wahoo dfu characteristic received", foundWahooCp,
                        foundWahooPk);
            }

            // FD_Helper needs both the firmware control point and the debug characteristic. A
            // control point found alone still gets a firmware helper manager from the
            // FIRMWARE_CONTROL_POINT case in the switch below.
            boolean foundTiCp = foundCharTypes.contains(BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT);
            boolean foundTiFd = foundCharTypes.contains(BTLECharacteristic.Type.FIRMWARE_DEBUG);
            if (foundTiCp && foundTiFd) {
                CharacteristicHelper helper = mHelpersCopy.get(FD_Helper.class);
                if (helper != null) {
                    logger.i("onCharacteristicsDiscovered special FD_Helper already exists");
                    helper.enable();
                } else {
                    logger.i("onCharacteristicsDiscovered special FD_Helper created");
                    helper = new FD_Helper(mCharacteristicHelperObserver, BTLECharacteristic.Type.FIRMWARE_CONTROL_POINT,
                            BTLECharacteristic.Type.FIRMWARE_DEBUG);
                    registerHelper(helper);
                }
            }

            // Create helpers for any other standard BTLE GATT characteristic
            for (BTLECharacteristic.Type type : foundCharTypes) {
                // Every case follows one pattern: look the helper class up in the map taken before
                // this pass, enable it if present, otherwise construct and register it. Some
                // characteristics bring up several helpers at once. Types without a case, such as
                // battery and display characteristics handled above, fall through to default.
                switch (type) {

                // CPS Standard BTLE GATT services
                case CYC_POWER_METER_MEASUREMENT: { // CPM_M
                    CharacteristicHelper existingCPMM = mHelpersCopy.get(CPMM_Helper.class);
                    if (existingCPMM != null) {
                        existingCPMM.enable();
                    } else {
                        CPMM_Helper cpmmHelper = new CPMM_Helper(mCharacteristicHelperObserver);
                        registerHelper(cpmmHelper);
                    }
                    break;
                }
                case CYC_POWER_METER_CONTROL_POINT: { // CPM_CP_S
                    CharacteristicHelper existingCPMCPS = mHelpersCopy.get(CPMCPS_Helper.class);
                    if (existingCPMCPS != null) {
                        existingCPMCPS.enable();
                    } else {
                        CPMCPS_Helper cpmcpsHelper = new CPMCPS_Helper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.CYC_POWER_METER_CONTROL_POINT);
                        registerHelper(cpmcpsHelper);
                    }
                    break;
                }

                // CPS WAHOO Characteristics
                case CYC_POWER_METER_WAHOO_CONTROL_POINT: { // CPM_CP_W (W=WAHOO)
                    // This one control point backs five helpers, and each is enabled or created on
                    // its own, so a device that already had only some of them gets just the
                    // missing ones built.
                    CharacteristicHelper existingCPMCPW = mHelpersCopy.get(CPMCPW_Helper.class);
                    if (existingCPMCPW != null) {
                        existingCPMCPW.enable();
                    } else {
                        CPMCPW_Helper cpmcpwHelper = new CPMCPW_Helper(mCharacteristicHelperObserver, context);
                        registerHelper(cpmcpwHelper);
                    }

                    CharacteristicHelper existingSpinDownHelper = mHelpersCopy.get(SpinDownAdvancedHelper.class);
                    if (existingSpinDownHelper != null) {
                        existingSpinDownHelper.enable();
                    } else {
                        SpinDownAdvancedHelper helper = new SpinDownAdvancedHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.CYC_POWER_METER_WAHOO_CONTROL_POINT);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingCalibrationStatusHelper = mHelpersCopy
                            .get(CalibrationStatusHelper.class);
                    if (existingCalibrationStatusHelper != null) {
                        existingCalibrationStatusHelper.enable();
                    } else {
                        CalibrationStatusHelper helper = new CalibrationStatusHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.CYC_POWER_METER_WAHOO_CONTROL_POINT);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingCfgHelper = mHelpersCopy.get(KickrCfgHelper.class);
                    if (existingCfgHelper != null) {
                        existingCfgHelper.enable();
                    } else {
                        KickrCfgHelper helper = new KickrCfgHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.CYC_POWER_METER_WAHOO_CONTROL_POINT);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingKickrSerialCheckHelper = mHelpersCopy.get(KickrSerialCheckHelper.class);
                    if (existingKickrSerialCheckHelper != null) {
                        existingKickrSerialCheckHelper.enable();
                    } else {
                        KickrSerialCheckHelper helper = new KickrSerialCheckHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.CYC_POWER_METER_WAHOO_CONTROL_POINT);
                        registerHelper(helper);
                    }

                    break;
                }
                case CYC_SPEED_CADENCE_MEASUREMENT: { // CSC
                    // The speed and cadence helper is built with only the shared observer and no
                    // characteristic type.
                    CharacteristicHelper existingCSCM = mHelpersCopy.get(CSCM_Helper.class);
                    if (existingCSCM != null) {
                        existingCSCM.enable();
                    } else {
                        CSCM_Helper cscmHelper = new CSCM_Helper(mCharacteristicHelperObserver);
                        registerHelper(cscmHelper);
                    }

                    break;
                }

                // CPS KICKR SNAP Characteristics
                case WAHOO_ADVANCED_TRAINER_CONTROL_POINT: { // WAT_CP
                    // Built with its control point type, like the other control point helpers in
                    // this switch.
                    CharacteristicHelper existing = mHelpersCopy.get(KickrAdvanced_Helper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        KickrAdvanced_Helper helper = new KickrAdvanced_Helper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.WAHOO_ADVANCED_TRAINER_CONTROL_POINT);
                        registerHelper(helper);
                    }
                    break;
                }

                // HRS Characteristics
                case HEARTRATE_MEASUREMENT: { // HRM
                    // The same HRM_Helper class is also brought up by the fitness equipment
                    // measurement case below, so a device exposing either one gets heart rate
                    // handling.
                    CharacteristicHelper existingHRM = mHelpersCopy.get(HRM_Helper.class);
                    if (existingHRM != null) {
                        existingHRM.enable();
                    } else {
                        HRM_Helper hrmHelper = new HRM_Helper(mCharacteristicHelperObserver);
                        registerHelper(hrmHelper);
                    }
                    break;
                }

                // FWC Characteristics
                case FIRMWARE_CONTROL_POINT: { // FWC
                    // Passes false to the manager; the second DFU pair above builds one with true.
                    CharacteristicHelper existing = mHelpersCopy.get(FCP_HelperManager.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FCP_HelperManager helperManager = new FCP_HelperManager(context, false,
                                mCharacteristicHelperObserver);
                        registerHelper(helperManager);
                    }
                    break;
                }

                // WCCP Characteristics
                case WAHOO_CONNECTION_CONTROL_POINT: { // WCCP
                    // Also looked up during disconnect, where it is used to send a shutdown for
                    // one product type.
                    CharacteristicHelper existing = mHelpersCopy.get(WCCP_Helper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        WCCP_Helper helper = new WCCP_Helper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.WAHOO_CONNECTION_CONTROL_POINT);
                        registerHelper(helper);
                    }
                    break;
                }

                // RSCS Characteristics
                case RUN_SPEED_CADENCE_MEASUREMENT: {
                    // The running speed and cadence helper is built with only the shared observer.
                    CharacteristicHelper existing = mHelpersCopy.get(RSCM_Helper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        RSCM_Helper helper = new RSCM_Helper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }
                // Both motion characteristics share one body, so either one alone brings up the
                // motion, DT and XMotion helpers.
                case TICKRX_MOTION_ANALYSIS_CUMULATIVE:
                case MOTION_ANALYSIS_MEASUREMENT: {
                    CharacteristicHelper existingMAM = mHelpersCopy.get(MAM_Helper.class);
                    if (existingMAM != null) {
                        existingMAM.enable();
                    } else {
                        MAM_Helper helper = new MAM_Helper(context, mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingDT = mHelpersCopy.get(DT_Helper.class);
                    if (existingDT != null) {
                        existingDT.enable();
                    } else {
                        DT_Helper helper = new DT_Helper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingXM = mHelpersCopy.get(XMotion_Helper.class);
                    if (existingXM != null) {
                        existingXM.enable();
                    } else {
                        XMotion_Helper helper = new XMotion_Helper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                // External Activity Download
                case TICKRX_CONTROL_POINT: {
                    // This control point backs three helpers: activity download and run
                    // calibration are given the control point type, while the activity control
                    // helper is built with only the observer.
                    CharacteristicHelper existingAD = mHelpersCopy.get(ActivityDownload_Helper.class);
                    if (existingAD != null) {
                        existingAD.enable();
                    } else {
                        ActivityDownload_Helper helper = new ActivityDownload_Helper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.TICKRX_CONTROL_POINT);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingRC = mHelpersCopy.get(RunCalib_Helper.class);
                    if (existingRC != null) {
                        existingRC.enable();
                    } else {
                        RunCalib_Helper helper = new RunCalib_Helper(context, mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.TICKRX_CONTROL_POINT);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingAC = mHelpersCopy.get(ActivityControl_Helper.class);
                    if (existingAC != null) {
                        existingAC.enable();
                    } else {
                        ActivityControl_Helper helper = new ActivityControl_Helper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                // One environmental characteristic brings up three helpers: the DWE helper with
                // the context, plus the barometric and temperature helpers.
                case DISPLAY_WAHOO_ENVIRONMENTAL: {
                    CharacteristicHelper existingDWE = mHelpersCopy.get(DWE_Helper.class);
                    if (existingDWE != null) {
                        existingDWE.enable();
                    } else {
                        DWE_Helper helper = new DWE_Helper(context, mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingBH = mHelpersCopy.get(BaromHelper.class);
                    if (existingBH != null) {
                        existingBH.enable();
                    } else {
                        BaromHelper helper = new BaromHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper existingTH = mHelpersCopy.get(TempHelper.class);
                    if (existingTH != null) {
                        existingTH.enable();
                    } else {
                        TempHelper helper = new TempHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_WIFI: {
                    // The Wi-Fi helper is built with only the shared observer.
                    CharacteristicHelper existingWifi = mHelpersCopy.get(BWifiHelper.class);
                    if (existingWifi != null) {
                        existingWifi.enable();
                    } else {
                        BWifiHelper helper = new BWifiHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_SENSOR: {
                    CharacteristicHelper existing = mHelpersCopy.get(BSensorHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        BSensorHelper helper = new BSensorHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_CFG: {
                    CharacteristicHelper existing = mHelpersCopy.get(BCfgHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        BCfgHelper helper = new BCfgHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_SHARE: {
                    CharacteristicHelper existing = mHelpersCopy.get(BShareHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        BShareHelper helper = new BShareHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_WORKOUT: {
                    CharacteristicHelper existing = mHelpersCopy.get(BWorkoutHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        BWorkoutHelper helper = new BWorkoutHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                // Reachable only when BOLT_FILE was not found, because BOLT_FIT is removed from
                // the set above when both are present.
                case BOLT_FIT: {
                    CharacteristicHelper existingWifi = mHelpersCopy.get(BFitHelper.class);
                    if (existingWifi != null) {
                        existingWifi.enable();
                    } else {
                        BFitHelper helper = new BFitHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_FILE: {
                    // The file helper is built with only the shared observer.
                    CharacteristicHelper existingFile = mHelpersCopy.get(BFileHelper.class);
                    if (existingFile != null) {
                        existingFile.enable();
                    } else {
                        BFileHelper helper = new BFileHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                case BOLT_NOTIF: {
                    // Built with the BOLT_NOTIF type, unlike the other bolt helpers in this
                    // switch.
                    CharacteristicHelper existing = mHelpersCopy.get(BNotifHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        BNotifHelper helper = new BNotifHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.BOLT_NOTIF);
                        registerHelper(helper);
                    }
                    break;
                }

                //
                // Gymconn fitness equipment
                //

                case GYMCONN_FE_MEASUREMENT: {
                    // Besides its own measurement helper, the equipment measurement characteristic
                    // brings up the heart rate helper and generic speed, power, cadence and grade
                    // helpers.
                    CharacteristicHelper existing = mHelpersCopy.get(FEMeasurementHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FEMeasurementHelper helper = new FEMeasurementHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper hr = mHelpersCopy.get(HRM_Helper.class);
                    if (hr != null) {
                        hr.enable();
                    } else {
                        HRM_Helper helper = new HRM_Helper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper speed = mHelpersCopy.get(GenericSpeedHelper.class);
                    if (speed != null) {
                        speed.enable();
                    } else {
                        GenericSpeedHelper helper = new GenericSpeedHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper power = mHelpersCopy.get(GenericPowerHelper.class);
                    if (power != null) {
                        power.enable();
                    } else {
                        GenericPowerHelper helper = new GenericPowerHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper cadence = mHelpersCopy.get(GenericCadenceHelper.class);
                    if (cadence != null) {
                        cadence.enable();
                    } else {
                        GenericCadenceHelper helper = new GenericCadenceHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }

                    CharacteristicHelper grade = mHelpersCopy.get(GenericGradeHelper.class);
                    if (grade != null) {
                        grade.enable();
                    } else {
                        GenericGradeHelper helper = new GenericGradeHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_STATE: {
                    // Each remaining equipment characteristic maps to exactly one helper; only the
                    // sensor input, user data and control point helpers take their characteristic
                    // type.
                    CharacteristicHelper existing = mHelpersCopy.get(FEStateHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FEStateHelper helper = new FEStateHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_STATE_NAME: {
                    CharacteristicHelper existing = mHelpersCopy.get(FEStateNameHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FEStateNameHelper helper = new FEStateNameHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_TYPE: {
                    CharacteristicHelper existing = mHelpersCopy.get(FETypeHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FETypeHelper helper = new FETypeHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_PROGRAM_NAME: {
                    CharacteristicHelper existing = mHelpersCopy.get(FEProgramNameHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FEProgramNameHelper helper = new FEProgramNameHelper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_SENSOR_MEASUREMENT_INPUT: {
                    CharacteristicHelper existing = mHelpersCopy.get(FESensorInputHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FESensorInputHelper helper = new FESensorInputHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.GYMCONN_FE_SENSOR_MEASUREMENT_INPUT);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_USER_DATA_CONTROL_POINT: {
                    CharacteristicHelper existing = mHelpersCopy.get(FEUserDataControlPointHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FEUserDataControlPointHelper helper = new FEUserDataControlPointHelper(
                                mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.GYMCONN_FE_USER_DATA_CONTROL_POINT);
                        registerHelper(helper);
                    }
                    break;
                }
                case GYMCONN_FE_CONTROL_CONTROL_POINT: {
                    CharacteristicHelper existing = mHelpersCopy.get(FEControlHelper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        FEControlHelper helper = new FEControlHelper(mCharacteristicHelperObserver,
                                BTLECharacteristic.Type.GYMCONN_FE_CONTROL_CONTROL_POINT);
                        registerHelper(helper);
                    }
                    break;
                }

                //
                // Headwind
                //
                case WAHOO_HEADWIND_CONTROL_POINT: {
                    // The headwind helper is built with only the observer, without its control
                    // point type.
                    CharacteristicHelper existing = mHelpersCopy.get(Headwind_Helper.class);
                    if (existing != null) {
                        existing.enable();
                    } else {
                        Headwind_Helper helper = new Headwind_Helper(mCharacteristicHelperObserver);
                        registerHelper(helper);
                    }
                    break;
                }

                // Any type not listed has either been handled before the switch or needs no
                // helper.
                default:
                    break;
                }
            }
        }

        @Override
        public void onReadRemoteRssi(int rssi) {
            // The value is stored in the connection params before being forwarded, so it is kept
            // even when no connection helper is registered.
            logger.d("<< onReadRemoteRssi", rssi);
            getConnectionParams().setRssi(rssi);
            Conn_Helper helper = (Conn_Helper) getCharacteristicHelper(Conn_Helper.class);
            if (helper != null) {
                helper.onRssi(rssi);
            }

        }

        @Override
        public void onDeviceError(HardwareConnectorEnums.SensorConnectionError error) {
            // Errors from the state machine go to the device observer unchanged, with this device
            // added as the source.
            logger.w("<< onDeviceError", error);
            getObserver().onDeviceError(BTLEDevice.this, error);
        }

        @Override
        public void onDeviceConnectionStateChanged(HardwareConnectorEnums.SensorConnectionState newState) {
            logger.d("<< onDeviceConnectionStateChanged", newState);

            // Iterates the live helper map, including disabled helpers, and tells the helpers
            // before the device observer, so observer code already sees helpers updated to the new
            // state.
            for (CharacteristicHelper helper : mHelpers.values()) {
                helper.onDeviceConnectionStateChanged(newState);
            }

            getObserver().onDeviceConnectionStateChanged(BTLEDevice.this, newState);

            // Only transitions into a connected state record a connection event with the product
            // type through the analytics utility.
            if (newState.isConnected()) {
                GoogleAnalytics.btConnected(getContext(), getProductType());
            }
        }

        // Poll ticks after connecting are not used by this device.
        @Override
        public void onConnectedPoll(long numTimerPollSinceConnected) {
        }

        // Not an interface override: it is the single path from parsed characteristic values into
        // BaseDevice's processPacket.
        public void onPacketReceived(Packet packet) {
            processPacket(packet);
        }

        @Override
        public DiscoveryResult startDiscovery(DiscoveryListener listener) {
            // Discovery is delegated to the device observer, always for the BTLE network type.
            return getObserver().startDiscovery(listener, HardwareConnectorTypes.NetworkType.BTLE);
        }

        @Override
        public void stopDiscovery(DiscoveryListener listener) {
            getObserver().stopDiscovery(listener);
        }

        @Override
        public boolean isDiscovering() {
            return getObserver().isDiscovering(HardwareConnectorTypes.NetworkType.BTLE);
        }

        // Set-notif results are not acted on, so the success values logged in the exclusive mode
        // methods only say whether a command was queued.
        @Override
        public void onSetNotifResult(BTLECharacteristic.Type type, boolean success) {
        }

        // The parent's context is this device's context, which is the one passed to the
        // constructor.
        @Override
        public Context getContext() {
            return BTLEDevice.this.getContext();
        }

    };

    /**
     * The logger must exist before any logging, and the state machine is built with the Parent
     * that was already set up during field initialisation; the MTU request is decided last from
     * the product type.
     */
    public BTLEDevice(Context context, BTLEConnectionParams connectionParams, BaseDevice.Observer observer) {
        super(context, connectionParams, observer);

        String name = connectionParams.getName();
        logger = new Logger("BTLEDevice-" + name);

        mBTLEConnectionParams = connectionParams;

        final BluetoothDevice device = connectionParams.getBluetoothDevice();
        // A new config object is built from the context for each device and handed only to the
        // state machine.
        final HardwareConnectorCfg cfg = new HardwareConnectorCfg(context);

        mBTLEGattSM = new BTLEGattSM(mBTLEGattSMParent, cfg, device, name);

        ProductType productType = connectionParams.getProductType();

        // The first two product types always request a large MTU, the third requests it unless a
        // marker file exists, and every other type makes no MTU request.
        switch (productType) {
        case WAHOO_ELEMNT:
        case WAHOO_ELEMNT_BOLT:
            mBTLEGattSM.requestLargeMtu();
            break;
        case WAHOO_ELEMNT_RIVAL: {
                boolean noMtu = false;
                try {
                    // Only the file's existence matters. Any exception, such as a
                    // SecurityException from File.isFile, is swallowed and leaves noMtu false, so
                    // the large MTU is still requested.
                    noMtu = new File("/sdcard/cfg_rnnr_no_mtu").isFile();
                    if (noMtu) {
                        logger.v("BTLEDevice cfg_rnnr_no_mtu cfg found");
                    }
                } catch (Exception e) {
                }
                if (!noMtu) {
                    mBTLEGattSM.requestLargeMtu();
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Clears the queued cmds for the given packet type.
     * 
     * @return the result of {@link BTLEGattSM#clearCmdsWithPacketType}.
     */
    public int clearCmdsWithPacketType(Packet.Type packetType) {
        // The count is passed straight through from the state machine.
        logger.i("clearCmdsWithPacketType", packetType);
        return mBTLEGattSM.clearCmdsWithPacketType(packetType);
    }

    /**
     * Disconnect from the sensor/hub.
     */
    @Override
    public void disconnect() {
        // Two cases hold the GATT link open for 10000 ms (ten seconds) after a command is issued:
        // cancelling a firmware upgrade in progress, and sending a shutdown on one product type.
        // Otherwise the disconnect is immediate.
        boolean delayDisconnect = false;

        FCP_HelperManager firmwareControlPointHelper = getFirmwareControlPointHelper();
        if (firmwareControlPointHelper != null && firmwareControlPointHelper.isFirmwareUpgradeInProgress()) {
            logger.w("disconnect firware upgrade in progress, cancel and delay disconnect");
            delayDisconnect = true;
            firmwareControlPointHelper.cancelFirmwareUpgrade();
        }

        // The display update queue is cleared whether or not the disconnect is delayed.
        RFLKT_Helper rflktHelper = (RFLKT_Helper) getCharacteristicHelper(RFLKT_Helper.class);
        if (rflktHelper != null) {
            rflktHelper.clearUpdateQueue();
        }

        // The delay only applies if the connection control point helper is registered; without it
        // this product type disconnects at once.
        if (getProductType() == ProductType.TIMEX_M054) {
            WCCP_Helper helper = (WCCP_Helper) getCharacteristicHelper(WCCP_Helper.class);
            if (helper != null) {
                logger.w("disconnect device is timex, send shutdown and delay disconnect");
                helper.sendShutdown();
                delayDisconnect = true;
            }
        }

        logger.i("disconnect delayDisconnect=", delayDisconnect);

        if (delayDisconnect) {
            logger.i("disconnect delaying disconnect");

            // The delayed runnable is posted on a named main-thread handler and calls the state
            // machine's disconnect when it runs; a second call to disconnect in the meantime posts
            // another one.
            Handler.main("BTLEDevice-delayDisconnect").postDelayed(new Runnable() {
                @Override
                public void run() {
                    logger.i("disconnect delay complete");
                    mBTLEGattSM.disconnect();
                }
            }, 10000);

        } else {
            logger.i("disconnect");
            mBTLEGattSM.disconnect();
        }
    }

    public FirmwareChecker2 getFirmwareChecker() {
        // Returns null when no firmware helper manager is registered, for example before the
        // firmware control point has been discovered.
        FCP_HelperManager helperManager = getFirmwareControlPointHelper();
        if (helperManager != null) {
            return helperManager.getFirmwareChecker();
        }
        return null;
    }

    /**
     * Starts connecting and registers the connection helper.
     */
    @Override
    public void init() {
        logger.i("init");
        // Connecting is started before the connection helper is registered; registerCapability is
        // only called once the helper is in the map.
        mBTLEGattSM.connect();

        Conn_Helper connHelper = new Conn_Helper(mCharacteristicHelperObserver);
        registerHelper(connHelper);
        connHelper.registerCapability();
    }

    /**
     * Passes an interrupt with the given reason to the {@link BTLEGattSM}.
     */
    public void interrupt(String reason) {
        logger.i("interrupt", reason);
        mBTLEGattSM.interrupt(reason);
    }

    /**
     * Releases exclusive mode if the request is from the current exclusive owner, and restores the default
     * notification settings.
     * 
     * @see #setCharChangeImminent(String)
     * @see #requestExclusiveMode(String, BTLECharacteristic.Type...)
     * @return true if released, false if the client is not the current exclusive owner.
     */
    public boolean releaseExclusiveMode(String clientId) {
        // Ownership is checked and cleared inside the lock, while the notification commands are
        // queued outside it.
        final boolean ok;

        synchronized (mustLock) {
            // The stored id's equals is used, so a null clientId never matches. Releasing when
            // nobody owns exclusive mode, or with a different id, reports the error with both ids
            // to analytics and returns false without touching notifications.
            if (mustLock.exclusiveModeClientId == null || !mustLock.exclusiveModeClientId.equals(clientId)) {
                GoogleAnalytics.error(getContext(), "BTLEGatt", "releaseExclusiveMode", "Invalid client: existing",
                        mustLock.exclusiveModeClientId, ", requesting", clientId);
                ok = false;
            } else {
                logger.i("releaseExclusiveMode", clientId);
                mustLock.exclusiveModeClientId = null;
                ok = true;
            }
        }

        if (ok) {
            // Read from the same params object the constructor stored, so it matches the product
            // type used at discovery.
            final ProductType productType = getBtleConnectionParams().getProductType();
            // All characteristic types the state machine knows, not just those touched by the
            // matching request.
            final Set<BTLECharacteristic.Type> remainingCharTypes = mBTLEGattSM.getAll();

            // disable notifications for characteristics that don't require them
            for (BTLECharacteristic.Type charType : remainingCharTypes) {
                // All disables are queued before any enable. For example, with types A
                // (notification required) and B (not required), B is queued DISABLE and then A is
                // queued enabled.
                if (charType.requiresNotification(productType)) {
                    continue;
                }
                // success only reports whether the command was queued, not whether the device
                // accepted it.
                boolean success = queueSetNotif(charType, false).success();
                logger.ve(success, "releaseExclusiveMode queueSetNotif", charType, "DISABLE", (success ? "OK" : "FAILED"));
            }

            // enable notifications for characteristics that do require them
            for (BTLECharacteristic.Type charType : remainingCharTypes) {
                if (!charType.requiresNotification(productType)) {
                    continue;
                }
                boolean success = queueSetNotif(charType, true).success();
                logger.ve(success, "releaseExclusiveMode queueSetNotif", charType, "ENABLE", (success ? "OK" : "FAILED"));
            }
        }

        return ok;
    }

    /**
     * Enters exclusive mode, leaving notifications enabled only for the given characteristics.
     * 
     * @param clientId
     *            a unique string that is needed to release exclusive mode later.
     * @param allowedCharTypes
     *            the characteristics whose notifications stay enabled
     * @return true if ok to enter, or false if currently busy and cannot enter.
     * @see #releaseExclusiveMode(String)
     * @see #setCharChangeImminent(String)
     */
    public boolean requestExclusiveMode(String clientId, BTLECharacteristic.Type... allowedCharTypes) {
        // Same split as release: ownership is decided under the lock and notifications are queued
        // afterwards.
        final boolean ok;

        synchronized (mustLock) {
            if (mustLock.exclusiveModeClientId != null) {
                // A repeat request from the current owner returns true and falls through to the
                // loops below, so it reapplies notifications for the new allowed list.
                if (mustLock.exclusiveModeClientId.equals(clientId)) {
                    logger.w("requestExclusiveMode", clientId, "already exclusive");
                    ok = true;
                } else {
                    logger.e("requestExclusiveMode cannot enter", clientId, "busy with", mustLock.exclusiveModeClientId);
                    ok = false;
                }
            } else {
                logger.i("requestExclusiveMode", clientId);
                mustLock.exclusiveModeClientId = clientId;
                ok = true;
            }
        }

        if (ok) {
            // With no allowed types the list is empty, so every known characteristic gets a
            // DISABLE queued and nothing is enabled.
            final List<BTLECharacteristic.Type> allowedCharTypesList = Arrays.asList(allowedCharTypes);
            final Set<BTLECharacteristic.Type> remainingCharTypes = mBTLEGattSM.getAll();

            // disable all notifications excluding those required for exclusive mode
            for (BTLECharacteristic.Type charType : remainingCharTypes) {
                // Allowed types that the state machine does not know are never visited by either
                // loop, so they are silently ignored.
                if (allowedCharTypesList.contains(charType)) {
                    continue;
                }
                boolean success = queueSetNotif(charType, false).success();
                logger.ve(success, "requestExclusiveMode queueSetNotif", charType, "DISABLE", (success ? "OK" : "FAILED"));
            }

            // enable only those notifications required for this exclusive mode
            for (BTLECharacteristic.Type charType : remainingCharTypes) {
                if (!allowedCharTypesList.contains(charType)) {
                    continue;
                }
                boolean success = queueSetNotif(charType, true).success();
                logger.ve(success, "requestExclusiveMode queueSetNotif", charType, "ENABLE", (success ? "OK" : "FAILED"));
            }
        }

        return ok;
    }

    /**
     * Passes the char change imminent notice for the given client to the {@link BTLEGattSM}.
     * 
     * @see #releaseExclusiveMode(String)
     * @see #requestExclusiveMode(String, BTLECharacteristic.Type...)
     */
    public void setCharChangeImminent(String clientId) {
        logger.i("setCharChangeImminent", clientId);
        // Only logs and forwards; the lock and the exclusive owner are not consulted here.
        mBTLEGattSM.setCharChangeImminent(clientId);
    }

    @Override
    public String toString() {
        // The addr part is the connection params id, the same id given to the device info helper.
        return "BTLEDevice [name=" + getName() + ", addr=" + getConnectionParams().getId() + "]";
    }

    /**
     * Gatt SM method to initiate read RSSI.
     * 
     * @return true if queued.
     */
    private boolean sendGetRssi() {
        // Reached only through the helper observer's sendGetRssi.
        return mBTLEGattSM.queueReadRssi();
    }

    @Override
    public Logger L() {
        return logger;
    }

    public BTLEConnectionParams getBtleConnectionParams() {
        return mBTLEConnectionParams;
    }

    @Override
    public HardwareConnectorEnums.SensorConnectionState getConnectionState() {
        // Gives the same result as getSensorConnectionState; both ask the state machine.
        return mBTLEGattSM.getSensorConnectionState();
    }

    public FCP_HelperManager getFirmwareControlPointHelper() {
        // Cast from the generic lookup; null when no firmware helper manager is registered.
        return (FCP_HelperManager) getCharacteristicHelper(FCP_HelperManager.class);
    }

    /**
     * Gatt SM method to get Max Packet Size.
     * 
     * @return the max packet size
     */
    public int getMaxPacketSize() {
        // Helpers read this through the shared observer's getMaxPacketSize.
        return mBTLEGattSM.getMaxPacketSize();
    }

    /**
     * Gatt SM method to get Sensor Connection State.
     * 
     * @return {@link HardwareConnectorEnums.SensorConnectionState}
     */
    public HardwareConnectorEnums.SensorConnectionState getSensorConnectionState() {
        return mBTLEGattSM.getSensorConnectionState();
    }

    /**
     * Gatt SM method to get connected state.
     * 
     * @return boolean
     */
    public boolean isConnected() {
        // Helpers read this through the shared observer's isConnected.
        return mBTLEGattSM.isConnected();
    }

    /**
     * Gatt SM method to retrieve queued state.
     * 
     * @return true if queued, false otherwise
     */
    public boolean isPacketTypeQueued(Packet.Type packetType) {
        // Matches the packet type passed to queueWrite, so it tells whether such a write is still
        // waiting.
        return mBTLEGattSM.isPacketTypeQueued(packetType);
    }

    /**
     * Gatt SM method to queue a read of the given characteristic.
     * 
     * @return BtleQueueResult
     */
    public BTLEQueueResult queueRead(BTLECharacteristic.Type charType) {
        // Reads of the same kind are also queued in bulk after discovery.
        return mBTLEGattSM.queueRead(charType);
    }

    /**
     * Gatt SM method to queue 'set notify' state for a given BTLE char type.
     * 
     * @return BtleQueueResult
     */
    public BTLEQueueResult queueSetNotif(BTLECharacteristic.Type type, boolean enable) {
        // true maps to NOTIF and false to DISABLE; this method never asks for INDIC.
        BTLECommandSetNotifType setNotifyType = enable ? BTLECommandSetNotifType.NOTIF : BTLECommandSetNotifType.DISABLE;
        return mBTLEGattSM.queueSetNotif(type, setNotifyType);
    }

    /**
     * Gatt SM method to queue a write operation for a given characteristic.
     * 
     * @return BTLEQueueResult
     */
    public BTLEQueueResult queueWrite(BTLECharacteristic.Type charType, byte[] data, Packet.Type packetType, int packetId) {
        // The packet type and id go into the queue with the data, which is what
        // clearCmdsWithPacketType and isPacketTypeQueued match against.
        return mBTLEGattSM.queueWrite(charType, data, packetType, packetId);
    }

}
