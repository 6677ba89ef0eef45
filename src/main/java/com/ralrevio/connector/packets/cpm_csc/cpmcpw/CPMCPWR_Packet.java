/*
 * Base type for replies to CPMCPW control-point commands, with a static dispatcher that turns raw
 * reply bytes into the matching subclass. decode reads the echoed opcode, the response code and an
 * error byte from the shared Decoder, then passes that same decoder to a subclass constructor.
 * Those constructors that take the decoder read their parameters from where decode stopped, so the
 * read order in decode must stay as it is. decode returns null when the trainer reports
 * OPCODE_NOT_SUPPORTED or the opcode has no case, and callers must handle that.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

public abstract class CPMCPWR_Packet extends CPMCPW_Packet {

    private static final Logger L = new Logger("CPMCPWR_Packet");

    // ===============================================================================
    // Classes and Interfaces
    // ===============================================================================
    public enum CPMCPWR_RspCode {
        /**
         * Each response code maps to one byte value. All the listed values lie between 0x00 and
         * 0x40, so they fit in a positive byte.
         */
        RESERVED(0x00), SUCCESS(0x01), OPCODE_NOT_SUPPORTED(0x02), UNSPECIFIED_ERROR(0x03), AUTHENTICATE_FAILED(0x04), CALIBRATION_ERROR(
                0x05), TRAINER_ERROR(0x40);

        /**
         * Cached once so that fromCode does not allocate a fresh array from values() on every
         * lookup.
         */
        private static final CPMCPWR_RspCode[] VALUES = CPMCPWR_RspCode.values();

        private final byte mCode;

        private CPMCPWR_RspCode(int code) {
            // Narrowed to a byte. Because every listed code is at most 0x40, the narrowing never
            // changes the sign.
            this.mCode = (byte) code;
        }

        public byte getCode() {
            return this.mCode;
        }

        public boolean success() {
            return this == SUCCESS;
        }

        /**
         * Scans the cached values, comparing each byte code (widened to int) with the given int.
         * For example, 0x05 returns CALIBRATION_ERROR, while 0x10 matches nothing, is logged, and
         * falls back to UNSPECIFIED_ERROR. That means a real code 0x03 and an unknown code look
         * the same to callers, and the method never returns null.
         */
        public static CPMCPWR_RspCode fromCode(int code) {
            for (CPMCPWR_RspCode rc : VALUES) {
                if (rc.getCode() == code) {
                    return rc;
                }
            }
            L.e("Unrecognized code " + code);
            return UNSPECIFIED_ERROR;
        }
    }

    // ===============================================================================
    // Constants
    // ===============================================================================
    public static final byte WCPMCP_RESPONSE_TO_OPCODE_OFFSET = 0;

    public static final byte WCPMCP_RESPONSE_CODE_OFFSET = 1;

    public static final byte WCPMCP_RESPONSE_ERROR_OFFSET = 2;

    public static final byte WCPMCP_RESPONSE_PARAMS_OFFSET = 3;

    // ===============================================================================
    // Instance Fields
    // ===============================================================================

    private final CPMCPWR_RspCode mResponseCode;

    // ===============================================================================
    // Instance Methods
    // ===============================================================================

    public CPMCPWR_Packet(Packet.Type type, CPMCPWR_RspCode rspCode) {
        super(type);
        // When the packet comes through decode, this is never null, because fromCode always
        // returns a constant.
        this.mResponseCode = rspCode;
    }

    public CPMCPWR_RspCode getRspCode() {
        return this.mResponseCode;
    }

    /**
     * True only for SUCCESS; every other code, including the fallback for unknown codes, gives
     * false.
     */
    public boolean success() {
        return this.mResponseCode.success();
    }

    // ===============================================================================
    // Static Methods
    // ===============================================================================

    public static CPMCPWR_Packet decode(Decoder decoder) throws Packet.PacketDecodingError {
        // The first byte of a reply echoes the opcode of the request it answers, and it selects
        // the subclass below.
        CPMCPW_OpCode op_code = CPMCPW_OpCode.fromCode(decoder.uint8());
        CPMCPWR_RspCode rspCode = CPMCPWR_RspCode.fromCode(decoder.uint8());

        // Returns before the error byte is consumed, so the decoder is left positioned at that
        // byte.
        if (rspCode == CPMCPWR_RspCode.OPCODE_NOT_SUPPORTED) {
            L.w("decode OPCODE_NOT_SUPPORTED");
            return null;
        }

        // Consumes the error code byte; unrecognized codes are logged
        CPMCPWR_RspCode.fromCode(decoder.uint8() & 0x7f);

        // Constructors given the decoder read their own parameters next. Those given only rspCode
        // read nothing more, so any trailing bytes stay unread.
        switch (op_code) {
            case FACTORY_CALIBRATE:
                return new CPMCPWR_FactoryCalibratePacket(rspCode, decoder);
            case ENABLE_ANT_RADIO:
                return new CPMCPWR_EnableAntRadioPacket(rspCode);
            case SET_SLOPE:
                return new CPMCPWR_SetSlopePacket(rspCode);
            case SET_TEMP_SLOPE:
                return new CPMCPWR_SetTempSlopePacket(rspCode);
            case ASSIGN_DEVICE_INFO:
                return new CPMCPWR_AssignDeviceInfoPacket(rspCode, decoder);
            case READ_TEMPERATURE:
                return new CPMCPWR_ReadTemperaturePacket(rspCode, decoder);
            case READ_ACCELEROMETER:
                return new CPMCPWR_ReadAcceleromoterPacket(rspCode, decoder);
            case TRAINER_SET_RESISTANCE_MODE:
                return new CPMCPWR_SetModeResPacket(rspCode, decoder);
            case TRAINER_SET_STANDARD_MODE:
                return new CPMCPWR_SetModeStdPacket(rspCode, decoder);
            case TRAINER_SET_ERG_MODE:
                return new CPMCPWR_SetModeErgPacket(rspCode, decoder);
            case TRAINER_SET_SIM_MODE:
                return new CPMCPWR_SetModeSimPacket(rspCode);
            case TRAINER_SET_FTP_MODE:
                return new CPMCPWR_SetModeFtpPacket(rspCode, decoder);
            case TRAINER_SET_CRR_ROLLING_RESISTANCE_COEF:
                return new CPMCPWR_SetRollingResistancePacket(rspCode);
            case TRAINER_SET_C:
                return new CPMCPWR_SetWindResistancePacket(rspCode);
            case TRAINER_SET_GRADE:
                return new CPMCPWR_SetGradePacket(rspCode);
            case TRAINER_SET_WIND_SPEED:
                return new CPMCPWR_SetWindSpeedPacket(rspCode);
            case TRAINER_SET_WHEEL_CIRCUMFERENCE:
                return new CPMCPWR_SetWheelCircumferencePacket(rspCode);
            case TRAINER_READ_MODE:
                return new CPMCPWR_ReadModePacket(rspCode, decoder);
            case TRAINER_INIT_SPINDOWN:
                return new CPMCPWR_InitSpindownPacket(rspCode);
            case TRAINER_INIT_BRAKE_ON_SPINDOWN:
                return new CPMCPWR_InitSpindownBrakeOnPacket(rspCode);
            case TRAINER_READ_MODEL_BRAKE_STRENGTH:
                return new CPMCPWR_ReadModelBrakeStrengthPacket(rspCode, decoder);
            case TRAINER_READ_BRAKE_STRENGTH_FACTOR:
                return new CPMCPWR_ReadBrakeStrengthFactorPacket(rspCode, decoder);
            case TRAINER_READ_CALIBRATION_CAPABILITIES:
                return new CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket(rspCode, decoder);
            case TRAINER_TEST_OP:
                return new CPMCPWR_TestOpPacket(rspCode);
            case READ_CALIBRATION:
                return new CPMCPWR_ReadCalibrationPacket(rspCode, decoder);
            case READ_DEVICE_INFO:
                return new CPMCPWR_ReadDeviceInfoPacket(rspCode, decoder);
            case READ_DEVICE_CAPABILITIES:
                return new CPMCPWR_ReadDeviceCapabilitiesPacket(rspCode, decoder);
            case TRAINER_SET_BRAKE_STRENGTH_FACTOR:
                return new CPMCPWR_SetBrakeStrengthFactorPacket(rspCode, decoder);
            case TRAINER_SET_FEATURE_ENABLED_STATE:
                return new CPMCPWR_SetTrainerFeatureEnabledPacket(rspCode, decoder);
            case TRAINER_READ_FEATURE_ENABLED_STATE:
                return new CPMCPWR_ReadTrainerFeatureEnabledPacket(rspCode, decoder);
            default:
                // An opcode without a case yields null, just like an unsupported opcode does.
                L.e("create unexpected inner op code", op_code);
                return null;
        }
    }

}
