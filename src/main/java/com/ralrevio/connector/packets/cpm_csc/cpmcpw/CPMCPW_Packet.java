/*
 * Decodes control-point packets that arrive from a trainer and defines the one-byte opcodes used
 * both to build and to read them. decode reads the opcode byte, maps it to an enum constant
 * through a lookup table built at class load, copies the remaining bytes as parameters, and then
 * hands either those bytes or the decoder itself to the matching packet class. Opcodes with no
 * decoding case are logged and give null.
 */
package com.ralrevio.connector.packets.cpm_csc.cpmcpw;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

public abstract class CPMCPW_Packet  extends Packet {

	private static final Logger L = new Logger("CPMCPW_Packet");

    /**
     * One-byte opcodes; getCode supplies the first byte of every encoded request in this package.
     */
    public enum CPMCPW_OpCode {

        RESPONSE((byte) 0x01),
        RESERVED_02((byte) 0x02),

        FACTORY_CALIBRATE((byte) 0x03),

        SET_SLOPE((byte) 0x04),

        SET_TEMP_SLOPE((byte) 0x05),

        ENABLE_ANT_RADIO((byte) 0x06),

        ASSIGN_DEVICE_INFO((byte) 0x07),

        READ_TEMPERATURE((byte) 0x08),

        READ_CALIBRATION((byte) 0x09),

        READ_DEVICE_INFO((byte) 0x0A),

        SET_DEVICE_CAPABILITIES((byte) 0x0B),

        READ_DEVICE_CAPABILITIES((byte) 0x0C),

        RESERVED_20((byte) 0x20),

        READ_ACCELEROMETER((byte) 0x21),

        TRAINER_SET_RESISTANCE_MODE((byte) 0x40),

        TRAINER_SET_STANDARD_MODE((byte) 0x41),

        TRAINER_SET_ERG_MODE((byte) 0x42),

        TRAINER_SET_SIM_MODE((byte) 0x43),

        TRAINER_SET_CRR_ROLLING_RESISTANCE_COEF((byte) 0x44),

        TRAINER_SET_C((byte) 0x45),

        TRAINER_SET_GRADE((byte) 0x46),

        TRAINER_SET_WIND_SPEED((byte) 0x47),

        TRAINER_SET_WHEEL_CIRCUMFERENCE((byte) 0x48),

        TRAINER_INIT_SPINDOWN((byte) 0x49),

        TRAINER_READ_MODE((byte) 0x4A),

        TRAINER_SET_FTP_MODE((byte) 0x4B),

        TRAINER_CONNECT_ANT_SENSOR((byte) 0x4F),

        TRAINER_TEST_OP((byte) 0x50),

        TRAINER_SET_CONTROL_PASSCODE((byte) 0x51),

        TRAINER_RESET_CONTROL_PASSCODE((byte) 0x52),

        TRAINER_ENABLE_CONTROL((byte) 0x53),

        TRAINER_SET_FEATURE_ENABLED_STATE((byte) 0x54),

        TRAINER_READ_FEATURE_ENABLED_STATE((byte) 0x55),

        TRAINER_SPINDOWN_RESULT((byte) 0x5A),

        TRAINER_SET_BRAKE_STRENGTH_FACTOR((byte) 0x5B),

        TRAINER_INIT_BRAKE_ON_SPINDOWN((byte) 0x5C),

        TRAINER_READ_BRAKE_STRENGTH_FACTOR((byte) 0x5D),

        TRAINER_READ_CALIBRATION_CAPABILITIES((byte) 0x5E),

        TRAINER_READ_MODEL_BRAKE_STRENGTH((byte) 0x5F),

        KURT_SET_DRIVE_CIRCUMFERENCE((byte) 0x80),

        KURT_SET_SPINDOWN_PARAMS((byte) 0x81),

        KURT_SET_DRAG_PARAMS((byte) 0x82),

        KURT_SET_MOMENT_OF_INERTIA((byte) 0x83),

        KURT_SPINDOWN_RESULT((byte) 0x8A),

        NULL((byte) 0xFF);

        /**
         * Filled once at class load with every constant keyed by its byte code; if two constants
         * shared a code, the later one would replace the earlier.
         */
        private static SparseArray<CPMCPW_OpCode> CODE_LOOKUP = new SparseArray<>();
        static {
            for (CPMCPW_OpCode tsr : CPMCPW_OpCode.values()) {
                CODE_LOOKUP.put(tsr.getCode(), tsr);
            }
        }

        /**
         * A code with no constant maps to NULL rather than to Java null.
         */
        public static CPMCPW_OpCode fromCode(int code) {
            CPMCPW_OpCode ch = CODE_LOOKUP.get(code);
            return (ch != null) ? ch : NULL;
        }

        /**
         * A shared copy of values() that avoids a new array on each call; changing its elements
         * would affect every user.
         */
        public static final CPMCPW_OpCode[] VALUES = values();

        private final byte code;

        /**
         * The int argument is narrowed to its low eight bits.
         */
        private CPMCPW_OpCode(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }

    //////////////////////////////////////////////////////////////////
	// decode
	//////////////////////////////////////////////////////////////////

    public static CPMCPW_Packet decode(Decoder decoder) throws PacketDecodingError {

        // The first byte is the opcode; everything after it is treated as parameters.
        int opCode = decoder.uint8();

        CPMCPW_OpCode opCodeCode = CPMCPW_OpCode.fromCode(opCode);
        if (opCodeCode == null) {
            L.e("decode invalid opCodeCode", opCode);
            return null;
        }

        // Copies the rest of the bytes before dispatch, for the packet types that parse from an
        // array.
        byte[] parameters = decoder.copyRemaining();

        switch (opCodeCode) {
            case RESPONSE:
                // Responses are parsed from the decoder itself rather than from the copied
                // parameters.
                return CPMCPWR_Packet.decode(decoder);

            case TRAINER_SPINDOWN_RESULT:
                // The spindown constructor reads three 16-bit fields from the first six bytes, so
                // shorter input is logged and rejected with null instead of failing on an
                // out-of-range index.
                if (parameters == null || parameters.length < 6) {
                    L.e("decode spindown result too short", parameters == null ? 0 : parameters.length);
                    return null;
                }
                return new CPMCPW_SpindownResultPacket(parameters);

            case TRAINER_SET_GRADE:
                // Grade and rolling resistance packets get the whole parameter array, with no
                // length check here.
                return new CPMCPW_SetGradePacket(parameters);

            case TRAINER_SET_CRR_ROLLING_RESISTANCE_COEF:
                return new CPMCPW_SetRollingResistancePacket(parameters);

            case TRAINER_SET_STANDARD_MODE:
	            // Mode opcodes are decoded as replies with a SUCCESS code; standard, ERG,
	            // resistance and FTP modes read further fields from the decoder, while simulation
	            // mode reads none.
	            return new CPMCPWR_SetModeStdPacket(CPMCPWR_Packet.CPMCPWR_RspCode.SUCCESS, decoder);

            case TRAINER_SET_SIM_MODE:
	            return new CPMCPWR_SetModeSimPacket(CPMCPWR_Packet.CPMCPWR_RspCode.SUCCESS);

            case TRAINER_SET_ERG_MODE:
	            return new CPMCPWR_SetModeErgPacket(CPMCPWR_Packet.CPMCPWR_RspCode.SUCCESS, decoder);

            case TRAINER_SET_RESISTANCE_MODE:
	            return new CPMCPWR_SetModeResPacket(CPMCPWR_Packet.CPMCPWR_RspCode.SUCCESS, decoder);

            case TRAINER_SET_FTP_MODE:
	            return new CPMCPWR_SetModeFtpPacket(CPMCPWR_Packet.CPMCPWR_RspCode.SUCCESS, decoder);

            // Any other opcode, including NULL for an unknown byte, yields null, so callers must
            // check the result.
            default:
                L.e("create unrecognized op code", opCodeCode);
                return null;
        }
    }

	//////////////////////////////////////////////////////////////////
	// Constructor
	//////////////////////////////////////////////////////////////////

    public CPMCPW_Packet(Type type) {
        super(type);
    }
}
