/*
 * Gives every packet a type and a creation time, and turns characteristic values into packets.
 * create(characteristic) takes the raw value and returns null for an empty one. It sends the power
 * measurement to create_CPMM_Packet and every other type to create(type, value), which picks a
 * decoder or constructor by characteristic type. Each path reads the value through one Decoder in
 * field order. Any RuntimeException raised while decoding is turned into null, so callers handle a
 * bad or unknown value by testing for null.
 */
package com.ralrevio.connector.packets;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.batt.BatteryLevelPacket;
import com.ralrevio.connector.packets.batt.LevelStatePacket;
import com.ralrevio.connector.capabilities.BikeTorque;
import com.ralrevio.connector.packets.cpm_csc.cpmf.CPMCPF_Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmm.CPMM_Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmsps.CPMCPSR_Packet;
import com.ralrevio.connector.packets.device.FirmwareRevisionPacket;
import com.ralrevio.connector.packets.device.HardwareRevisionPacket;
import com.ralrevio.connector.packets.device.ManufacturerNamePacket;
import com.ralrevio.connector.packets.device.ModelNumberPacket;
import com.ralrevio.connector.packets.device.SerialNumberPacket;
import com.ralrevio.connector.packets.dfu4.DFU4CP_Packet;
import com.ralrevio.connector.packets.general.AppearancePacket;
import com.ralrevio.connector.packets.general.DeviceNamePacket;
import com.ralrevio.connector.packets.general.PeriphPrefConnParamPacket;
import com.ralrevio.connector.packets.general.SensorLocationPacket;
import com.ralrevio.connector.packets.gymconn.GCMeasurementPacket;
import com.ralrevio.connector.packets.gymconn.GCProgramNamePacket;
import com.ralrevio.connector.packets.gymconn.GCStateNamePacket;
import com.ralrevio.connector.packets.gymconn.GCStatePacket;
import com.ralrevio.connector.packets.gymconn.GCTypePacket;
import com.ralrevio.connector.packets.hcp.HCP_Packet;
import com.ralrevio.connector.packets.hrm.HRM_Packet;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;

/**
 * Base of every decoded or built packet: its type and the time it stands for.
 */
public abstract class Packet {

    /**
     * One constant per packet class, named after it. Only the names the library uses are listed;
     * they carry no wire code.
     */
    public enum Type {
        /**
         * Each subclass passes its own constant to the constructor, as CSCM_Packet passes
         * Type.CSCM_Packet, and getType, isType and toString read it back.
         */
        ANTManufacturerIdentificationPacket,
        AppearencePacket,
        BAllowWifiPacket,
        BBoltCfgPacketV1,
        BCompCfgPacketV1,
        BConnectHiddenWifiReqPart,
        BConnectHiddenWifiRsp,
        BConnectWifiPacket,
        BDeleteShareSitePacket,
        BDisplayCfgPacket,
        BDisplayCfgResetPacket,
        BFileDataPacket,
        BFileGetInfosReqPart,
        BFileGetInfosRsp,
        BFileInfosPart,
        BFileStartTransferReqPart,
        BFileStartTransferRsp,
        BFileStopTransfer,
        BFitDataPacket,
        BFitStartTransferPacket,
        BFitStopTransferPacket,
        BForgetWifiPacket,
        BGetAllBoltOwnedCfgPacketV2,
        BGetPlanIdReq,
        BGetRouteInfoReq,
        BGetSensorCfgPacketV2,
        BGetShareSiteAuthStatusPacket,
        BGetWorkoutStatusPacket,
        BMapActionCfgPacket,
        BMapStatusCfgPacket,
        BNotifEventPacket,
        BPairSensorPacket,
        BPartitionInfoCfgPacket,
        BSendPlanIdReqPart,
        BSendPlanIdRsp,
        BSendRouteInfoReqPart,
        BSendRouteInfoRsp,
        BSensorCfgPacket,
        BSensorManagerStatusPacket,
        BSensorStatusPacket,
        BSetRiderLocationPacket,
        BSetRiderNamePacket,
        BSetWorkoutStatusPacket,
        BShareAuthDataPacket,
        BStartDiscoveryPacket,
        BStartWifiScanPacket,
        BStopDiscoveryPacket,
        BStopWifiScanPacket,
        BUpgradeActionPacket,
        BWifiNetworkDataPacket,
        BWifiNetworkNamePacket,
        BWifiStatusPacket,
        BWorkoutDataPacket,
        BWorkoutDeletionsReqPart,
        BWorkoutDeletionsRsp,
        BWorkoutDisplayValuesPacket,
        BWorkoutSamplePacket,
        BWorkoutStartTransferPacket,
        BWorkoutStopTransferPacket,
        BatteryLevelPacket,
        BatteryPercentPacket,
        BatteryStatePacket,
        CPMCPF_Packet,
        CPMM_Packet,
        CPMCPSR_GetCrankLengthPacket,
        CPMCPSR_SetCrankLengthPacket,
        CPMCPSR_StartSensorOffsetPacket,
        CPMCPWR_AssignDeviceInfoPacket,
        CPMCPWR_EnableAntRadioPacket,
        CPMCPWR_FactoryCalibratePacket,
        CPMCPWR_InitSpindownBrakeOnPacket,
        CPMCPWR_InitSpindownPacket,
        CPMCPWR_ReadAccelerometerPacket,
        CPMCPWR_ReadAcceleromoterPacket,
        CPMCPWR_ReadBrakeStrengthFactorPacket,
        CPMCPWR_ReadCalibrationPacket,
        CPMCPWR_ReadDeviceCapabilitiesPacket,
        CPMCPWR_ReadDeviceInfoPacket,
        CPMCPWR_ReadModePacket,
        CPMCPWR_ReadModelBrakeStrengthPacket,
        CPMCPWR_ReadTemperaturePacket,
        CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket,
        CPMCPWR_ReadTrainerFeatureEnabledPacket,
        CPMCPWR_SetBrakeStrengthFactorPacket,
        CPMCPWR_SetGradePacket,
        CPMCPWR_SetModeErgPacket,
        CPMCPWR_SetModeFtpPacket,
        CPMCPWR_SetModeResPacket,
        CPMCPWR_SetModeSimPacket,
        CPMCPWR_SetModeStdPacket,
        CPMCPWR_SetRollingResistancePacket,
        CPMCPWR_SetSlopePacket,
        CPMCPWR_SetTempSlopePacket,
        CPMCPWR_SetTrainerFeatureEnabledPacket,
        CPMCPWR_SetWheelCircumferencePacket,
        CPMCPWR_SetWindResistancePacket,
        CPMCPWR_SetWindSpeedPacket,
        CPMCPWR_TestOpPacket,
        CPMCPW_SpindownResultPacket,
        CSCM_Packet,
        CrankSpeedPacket,
        CruxBoltPrefsPacket,
        DCPR_AutoPageScrollPacket,
        DCPR_BacklightPacket,
        DCPR_ColorInvertedPacket,
        DCPR_ConfigVersionsPacket,
        DCPR_DateDisplayOptionsPacket,
        DCPR_DatePacket,
        DCPR_NotificationDisplayPacket,
        DCPR_PageIndexPacket,
        DCPR_PlaySoundPacket,
        DCPR_SleepOnDisconnectPacket,
        DFU4CPR_InitDfuParamsPacket,
        DFU4CPR_InitDfuParamsPacketWait,
        DFU4CPR_RecieveFirmwareImagePacket,
        DFU4CPR_ReportReceivedSizePacket,
        DFU4CPR_StartDfuPacket,
        DFU4CPR_ValidateFirmwarePacket,
        DFU4CP_ActivateAndResetPacket,
        DFU4CP_ExitDfuPacket,
        DFU4CP_ReceiptNotificationPacket,
        DFU4CP_RequestDfuInfoPacket,
        DFU4CP_RequestProductInfoPacket,
        DFUCPR_InitDfuParamsPacket,
        DFUCPR_RecieveFirmwareImagePacket,
        DFUCPR_ReportReceivedSizePacket,
        DFUCPR_StartDfuPacket,
        DFUCPR_ValidateFirmwarePacket,
        DFUCP_ActivateAndResetPacket,
        DFUCP_ExitDfuPacket,
        DFU_DataPacket,
        DFU_SizePacket,
        DTCPR_ConfigHashPacket,
        DTCPR_DataPacket,
        DTCPR_EndTransferPacket,
        DTCPR_InitDataTransferPacket,
        DTCP_DeleteConfigPacket,
        DTCP_ElementUpdatePacket,
        DTCP_PacketResponsePacket,
        DeviceNamePacket,
        FCPR_DisableDebugPacket,
        FCPR_EnableDebugPacket,
        FCPR_GoToDfuModePacket,
        FCPR_InitDataTansferPacket,
        FCPR_SelfTestCommandPacket,
        FCP_DataPacket,
        FCP_GoToDfuModePacket,
        FCP_RebootPacket,
        FD_Packet,
        FirmwareRevisionPacket,
        HardwareRevisionPacket,
        FECCalibrationInProgressPacket,
        FECCalibrationRequestResponsePacket,
        FECGeneralDataPacket,
        FECSpecificTrainerDataPacket,
        GCCCPR_GetControlFeaturesPacket,
        GCCCPR_GetInclineSettingsPacket,
        GCCCPR_GetIndoorBikeValueSettingsPacket,
        GCCCPR_GetResistanceSettingsPacket,
        GCCCPR_GetSpeedSettingsPacket,
        GCCCPR_GetTargetHeartRateSettingsPacket,
        GCCCPR_GetTargetPowerSettingsPacket,
        GCCCPR_SetValuePacket,
        GCCCPR_WorkoutControlPacket,
        GCMeasurementPacket,
        GCProgramNamePacket,
        GCStateNamePacket,
        GCStatePacket,
        GCTypePacket,
        GCUDCPE_ItemUploadPacket,
        GCUDCPR_ItemUploadPacket,
        GCUDCPR_RequestSupportedWorkoutPacket,
        GCUDCPR_UploadIssuesPacket,
        GCUDCPR_UserDataInputPacket,
        GearSelectionPacket,
        HCPE_FanSpeedPacket,
        HCPE_ModePacket,
        HCPR_GetConfigPacket,
        HCPR_GetFanSpeedPacket,
        HCPR_GetModePacket,
        HCPR_ResetConfigPacket,
        HCPR_SetConfigPacket,
        HCPR_SetFanSpeedPacket,
        HCPR_SetModePacket,
        HRM_Packet,
        LevelStatePacket,
        ManufacturerNamePacket,
        ModelNumberPacket,
        MuscleOxygenPacket,
        PeriphPrefConnParamPacket,
        PowerStatePacket,
        RSCM_Packet,
        SensorLocationPacket,
        SerialNumberPacket,
        TXCPR_AbortOperationPacket,
        TXCPR_EraseActivitiesPacket,
        TXCPR_GetActivityCalibrationPacket,
        TXCPR_GetActivityPacket,
        TXCPR_GetActivityTypePacket,
        TXCPR_GetCurrentSummaryPacket,
        TXCPR_GetDeviceTimePacket,
        TXCPR_GetSummariesPacket,
        TXCPR_ResetActivityCalibrationPacket,
        TXCPR_SetActivityCalibrationPacket,
        TXCPR_SetActivityTypePacket,
        TXCPR_SetDeviceTimePacket,
        TXCPR_StopActivityPacket,
        TXMAC_Packet,
        WCCPR_ConnectionAppNamePacket,
        WCCPR_ConnectionAppUuidPacket,
        WCCPR_ConnectionConfirmPacket,
        WCCPR_ConnectionDeviceNamePacket,
        WCCPR_ConnectionInitPacket,
        WCCP_PingPacket,
        WCCP_ShutdownPacket;
    }

    /**
     * Thrown when received bytes do not make a valid packet.
     */
    public static class PacketDecodingError extends Exception {

        public PacketDecodingError(String message) {
            super(message);
        }
    }

    /**
     * Decodes a value read from, or notified by, a characteristic into the packet of its family.
     * Only the families whose packet classes stand in the library are decoded; the others (display,
     * activity, trainer, ride computer) have no packet class here yet and give null, as does a value
     * that does not decode. The power measurement is decoded by {@link #create_CPMM_Packet}.
     *
     * @return the packet, or null
     */
    public static Packet create(BTLECharacteristic.Type type, byte[] value) {
        // One Decoder is shared by whichever branch runs, and each packet reads its fields from it
        // in wire order.
        Decoder decoder = new Decoder(value);
        try {
            // A null type makes this switch throw NullPointerException, which the catch below also
            // turns into null.
            switch (type) {
                case GENERAL_DEVICE_NAME:
                    return new DeviceNamePacket(decoder);
                case GENERAL_APPEARANCE:
                    return new AppearancePacket(decoder);
                case GENERAL_PERIPHERAL_PREF_CONN_PARAMS:
                    return PeriphPrefConnParamPacket.decode(decoder);
                case SENSOR_LOCATION:
                    return SensorLocationPacket.decode(decoder);
                case DEVICE_MANUFACTURER_NAME:
                    return new ManufacturerNamePacket(decoder);
                case DEVICE_MODEL_NUMBER:
                    return new ModelNumberPacket(decoder);
                case DEVICE_SERIAL_NUMBER:
                    return new SerialNumberPacket(decoder);
                case DEVICE_HARDWARE_REV:
                    return new HardwareRevisionPacket(decoder);
                case DEVICE_FIRMWARE_REV:
                    return new FirmwareRevisionPacket(decoder);
                case BATTERY_LEVEL:
                    return new BatteryLevelPacket(decoder);
                case BATTERY_LEVEL_STATE:
                    return new LevelStatePacket(decoder);
                case CYC_SPEED_CADENCE_MEASUREMENT:
                    // The decode path stamps the packet with System.currentTimeMillis, so its time
                    // is when it was decoded.
                    return CSCM_Packet.decode(decoder);
                case CYC_POWER_METER_FEATURE:
                    return new CPMCPF_Packet(decoder);
                case CYC_POWER_METER_CONTROL_POINT:
                    return CPMCPSR_Packet.create(decoder);
                case RUN_SPEED_CADENCE_MEASUREMENT:
                    return RSCM_Packet.decode(decoder);
                case HEARTRATE_MEASUREMENT:
                    return new HRM_Packet(decoder);
                case GYMCONN_FE_MEASUREMENT:
                    return new GCMeasurementPacket(decoder);
                case GYMCONN_FE_STATE:
                    return new GCStatePacket(decoder);
                case GYMCONN_FE_TYPE:
                    return GCTypePacket.create(decoder);
                case GYMCONN_FE_STATE_NAME:
                    return new GCStateNamePacket(decoder);
                case GYMCONN_FE_PROGRAM_NAME:
                    return new GCProgramNamePacket(decoder);
                case WAHOO_HEADWIND_CONTROL_POINT:
                    return HCP_Packet.create(decoder);
                case WAHOO_DFU_CONTROL_POINT:
                    return DFU4CP_Packet.create(decoder);
                // Unlisted types give null, including CYC_POWER_METER_MEASUREMENT when passed here
                // directly. Only create(characteristic) routes that type to create_CPMM_Packet.
                default:
                    return null;
            }
        } catch (RuntimeException e) {
            // Any RuntimeException thrown while decoding becomes null instead of reaching the
            // caller.
            return null;
        }
    }

    /**
     * Decodes the value a characteristic holds, as {@link #create(BTLECharacteristic.Type, byte[])}.
     *
     * @return the packet, or null
     */
    public static Packet create(BTLECharacteristic characteristic) {
        // Null and empty values are rejected before either decode path runs, so neither path has
        // to handle them.
        byte[] value = characteristic.getRawCharacteristic1().getValue();
        if (value == null || value.length == 0) {
            return null;
        }
        // The power measurement has no case in create(type, value), so it is decoded here with
        // legacy false.
        if (characteristic.getType() == BTLECharacteristic.Type.CYC_POWER_METER_MEASUREMENT) {
            return create_CPMM_Packet(value, false);
        }
        return create(characteristic.getType(), value);
    }

    /**
     * Decodes the standard Cycling Power Measurement (GATT 0x2A63): uint16 flags, sint16
     * instantaneous power in W, then as the flags say: pedal power balance (uint8, 1/2 %; bit 1 tells
     * it is the left pedal's), accumulated torque (uint16, 1/32 Nm; bit 3 crank rather than wheel
     * based), wheel revolutions (uint32) with the last wheel event time (uint16, 1/2048 s), crank
     * revolutions (uint16) with the last crank event time (uint16, 1/1024 s). The later optional
     * fields (extreme magnitudes and angles, dead spots, energy) are not read.
     * The legacy form some devices send is shown nowhere here, so a legacy device's value gives null.
     *
     * @return the packet, or null
     */
    public static Packet create_CPMM_Packet(byte[] value, boolean legacy) {
        // Legacy values are not decoded, so the caller gets null, as for a bad value.
        if (legacy) {
            return null;
        }
        Decoder decoder = new Decoder(value);
        try {
            // Fields are read strictly in wire order, so each optional block must be consumed
            // whenever its flag is set, or every later field would be misaligned. Example: flags
            // 0x0021 set bit 0 and bit 5, so the value holds flags (2 bytes), power (2), balance
            // (1), crank revolutions (2) and crank time (2), 9 bytes in all.
            int flags = decoder.uint16();
            // Power is signed, so a raw 0xFFF6 means -10 W.
            CPMM_Packet packet = new CPMM_Packet().setPower(decoder.sint16());
            if ((flags & 0x01) != 0) {
                // The raw byte is halved into percent, so 101 gives 50.5. Bit 1 of the flags
                // becomes the boolean passed with it.
                packet.setPedalPowerBalance((flags & 0x02) != 0, decoder.uint8() / 2f);
            }
            if ((flags & 0x04) != 0) {
                // Torque is passed unscaled, in its raw 1/32 Nm units. Bit 3 set selects CRANK and
                // clear selects WHEEL.
                packet.setAccumTorque(decoder.uint16(),
                        (flags & 0x08) != 0 ? BikeTorque.TorqueSource.CRANK : BikeTorque.TorqueSource.WHEEL);
            }
            if ((flags & 0x10) != 0) {
                // The revolutions precede the event time on the wire, and the local makes that
                // read order explicit. The 2048 passed with them matches the 1/2048 s unit of the
                // wheel event time.
                long wheelRevs = decoder.uint32();
                packet.setWheelRevs(wheelRevs, decoder.uint16(), 32000, 2048);
            }
            if ((flags & 0x20) != 0) {
                // Crank fields follow the wheel fields. With flags 0x0030, the crank revolutions
                // start at byte 10, after flags (2), power (2), wheel revolutions (4) and wheel
                // time (2). The 1024 matches the crank time's 1/1024 s unit.
                int crankRevs = decoder.uint16();
                packet.setCrankRevs(crankRevs, decoder.uint16(), 64000, 1024);
            }
            // Any optional fields after the crank data are left unread, so a value carrying them
            // still decodes to a packet.
            return packet;
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Set once in the constructor. getType, isType and toString all read it.
     */
    private final Type mType;

    /**
     * Milliseconds since the epoch, taken from System.currentTimeMillis or supplied by the
     * subclass.
     */
    private final long mTimeMs;

    /**
     * Stamped with the current time.
     */
    protected Packet(Type type) {
        // Delegates to the two-argument constructor, so both paths set the same fields.
        this(type, System.currentTimeMillis());
    }

    /**
     * timeMs is stored as given with no check, so a subclass may stamp a packet with the time its
     * data stands for rather than the time it was built.
     */
    protected Packet(Type type, long timeMs) {
        mType = type;
        mTimeMs = timeMs;
    }

    public Type getType() {
        return mType;
    }

    /**
     * Enum constants are singletons, so identity comparison is exact, and a null argument gives
     * false.
     */
    public boolean isType(Type type) {
        return mType == type;
    }

    public long getTimeMs() {
        return mTimeMs;
    }

    @Override
    public String toString() {
        // Returns only the type name. Subclasses such as CSCM_Packet override it to add their
        // fields.
        return mType.name();
    }
}
