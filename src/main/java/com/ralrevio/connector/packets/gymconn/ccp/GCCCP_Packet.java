/*
 * Decodes the leading type code of a packet in this family, hands the rest of the decoding to one
 * of two subtype factories, and holds the numeric code tables for the family. create reads one
 * value from the decoder and picks the event or the response branch. It then passes the same
 * decoder on, so the subtype keeps reading where this read stopped. GCCCP_OpCode lists the
 * operation codes, gives them a lint-checked int type through an IntDef annotation, and turns a
 * code back into its constant name.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Base type for this packet family: its constructor only forwards the Type to Packet, and the
 * static create is the entry point that picks a concrete subtype from the leading code.
 */
public class GCCCP_Packet extends Packet {

    private static final Logger L = new Logger("GCCCP_Packet");

    /**
     * The type code must be the first value read, because both subtype factories receive the
     * decoder positioned right after it. A leading 0xFD goes to GCCCPE_Packet.create and 0xFE goes
     * to GCCCPR_Packet.create. Any other value is passed to Logger.assert_ and the method then
     * returns null instead of throwing, so callers have to check for null as well as catch
     * PacketDecodingError.
     */
    public static GCCCP_Packet create(@NonNull Decoder decoder) throws PacketDecodingError {
        final int typeCode = decoder.uint8();

        switch (typeCode) {
            case GCCCP_TypeCode.EVENT_PACKET:
                return GCCCPE_Packet.create(decoder);
            case GCCCP_TypeCode.RESPONSE_PACKET:
                return GCCCPR_Packet.create(decoder);
            default:
                Logger.assert_("Unexpected type code " + typeCode);
                return null;
        }
    }

    public GCCCP_Packet(@NonNull Type type) {
        super(type);
    }

    /**
     * The two accepted values of the leading type code read by create, 0xFD for events and 0xFE
     * for responses.
     */
    public static class GCCCP_TypeCode {
        public static final int EVENT_PACKET = 0xFD;
        public static final int RESPONSE_PACKET = 0xFE;
    }

    /**
     * Operation codes fall into ranges: 0x01 to 0x0E for the feature query, reset and workout
     * control, 0x15 to 0x1E and 0x47 to 0x4A for settings, and 0x65 to 0x69 plus 0x7D for
     * supported-setting queries. In each set/get pair the set code is odd and the get code is the
     * next even value, for example SET_TARGET_POWER 0x1B and GET_TARGET_POWER 0x1C.
     */
    public static class GCCCP_OpCode {
        public static final int GET_SUPPORTED_FEATURES = 0x01;
        public static final int RESET = 0x0A;
        public static final int START_WORKOUT = 0x0B;
        public static final int PAUSE_WORKOUT = 0x0C;
        public static final int RESUME_WORKOUT = 0x0D;
        public static final int STOP_WORKOUT = 0x0E;

        public static final int SET_SPEED_SETTING = 0x15;
        public static final int GET_SPEED_SETTING = 0x16;
        public static final int SET_INCLINATION_SETTING = 0x17;
        public static final int GET_INCLINATION_SETTING = 0x18;
        public static final int SET_RESISTANCE_LEVEL = 0x19;
        public static final int GET_RESISTANCE_LEVEL = 0x1A;
        public static final int SET_TARGET_POWER = 0x1B;
        public static final int GET_TARGET_POWER = 0x1C;
        public static final int SET_TARGET_HEART_RATE = 0x1D;
        public static final int GET_TARGET_HEART_RATE = 0x1E;

        public static final int SET_INDOOR_BIKE_SIM_CONSTANTS = 0x47;
        public static final int GET_INDOOR_BIKE_SIM_CONSTANTS = 0x48;
        public static final int SET_INDOOR_BIKE_SIM_SETTINGS = 0x49;
        public static final int GET_INDOOR_BIKE_SIM_SETTINGS = 0x4A;

        public static final int GET_SUPPORTED_SPEED_SETTINGS = 0x65;
        public static final int GET_SUPPORTED_INCLINATION_SETTINGS = 0x66;
        public static final int GET_SUPPORTED_RESISTANCE_SETTINGS = 0x67;
        public static final int GET_SUPPORTED_TARGET_POWER_SETTINGS = 0x68;
        public static final int GET_SUPPORTED_TARGET_HEART_RATE_SETTINGS = 0x69;

        public static final int GET_SUPPORTED_INDOOR_BIKE_SIM_SETTINGS = 0x7D;

        /**
         * SOURCE retention keeps this annotation for lint checks only, so any int can still reach
         * an annotated parameter at runtime. A new op code has to be added both here and in
         * toString; otherwise lint flags it as unknown and toString falls to its default branch.
         */
        @Retention(RetentionPolicy.SOURCE)
        @IntDef({GET_SUPPORTED_FEATURES, RESET,
                START_WORKOUT, PAUSE_WORKOUT, RESUME_WORKOUT, STOP_WORKOUT,
                SET_SPEED_SETTING, GET_SPEED_SETTING,
                SET_INCLINATION_SETTING, GET_INCLINATION_SETTING,
                SET_RESISTANCE_LEVEL, GET_RESISTANCE_LEVEL,
                SET_TARGET_POWER, GET_TARGET_POWER,
                SET_TARGET_HEART_RATE, GET_TARGET_HEART_RATE,
                SET_INDOOR_BIKE_SIM_CONSTANTS, GET_INDOOR_BIKE_SIM_CONSTANTS,
                SET_INDOOR_BIKE_SIM_SETTINGS, GET_INDOOR_BIKE_SIM_SETTINGS,
                GET_SUPPORTED_SPEED_SETTINGS, GET_SUPPORTED_INCLINATION_SETTINGS,
                GET_SUPPORTED_RESISTANCE_SETTINGS, GET_SUPPORTED_TARGET_POWER_SETTINGS,
                GET_SUPPORTED_TARGET_HEART_RATE_SETTINGS,
                GET_SUPPORTED_INDOOR_BIKE_SIM_SETTINGS})
        public @interface GCCCP_OpCodeEnum {
        }

        /**
         * Maps each listed op code to the exact name of its constant, for example 0x0B gives
         * "START_WORKOUT" and 0x4A gives "GET_INDOOR_BIKE_SIM_SETTINGS".
         */
        @NonNull
        public static String toString(@GCCCP_OpCodeEnum int opCode) {
            switch (opCode) {
                case GCCCP_OpCode.GET_SUPPORTED_FEATURES:
                    return "GET_SUPPORTED_FEATURES";

                case GCCCP_OpCode.RESET:
                    return "RESET";

                case GCCCP_OpCode.START_WORKOUT:
                    return "START_WORKOUT";

                case GCCCP_OpCode.PAUSE_WORKOUT:
                    return "PAUSE_WORKOUT";

                case GCCCP_OpCode.RESUME_WORKOUT:
                    return "RESUME_WORKOUT";

                case GCCCP_OpCode.STOP_WORKOUT:
                    return "STOP_WORKOUT";

                case GCCCP_OpCode.SET_SPEED_SETTING:
                    return "SET_SPEED_SETTING";

                case GCCCP_OpCode.GET_SPEED_SETTING:
                    return "GET_SPEED_SETTING";

                case GCCCP_OpCode.SET_INCLINATION_SETTING:
                    return "SET_INCLINATION_SETTING";

                case GCCCP_OpCode.GET_INCLINATION_SETTING:
                    return "GET_INCLINATION_SETTING";

                case GCCCP_OpCode.SET_RESISTANCE_LEVEL:
                    return "SET_RESISTANCE_LEVEL";

                case GCCCP_OpCode.GET_RESISTANCE_LEVEL:
                    return "GET_RESISTANCE_LEVEL";

                case GCCCP_OpCode.SET_TARGET_POWER:
                    return "SET_TARGET_POWER";

                case GCCCP_OpCode.GET_TARGET_POWER:
                    return "GET_TARGET_POWER";

                case GCCCP_OpCode.SET_TARGET_HEART_RATE:
                    return "SET_TARGET_HEART_RATE";

                case GCCCP_OpCode.GET_TARGET_HEART_RATE:
                    return "GET_TARGET_HEART_RATE";

                case GCCCP_OpCode.SET_INDOOR_BIKE_SIM_CONSTANTS:
                    return "SET_INDOOR_BIKE_SIM_CONSTANTS";

                case GCCCP_OpCode.GET_INDOOR_BIKE_SIM_CONSTANTS:
                    return "GET_INDOOR_BIKE_SIM_CONSTANTS";

                case GCCCP_OpCode.SET_INDOOR_BIKE_SIM_SETTINGS:
                    return "SET_INDOOR_BIKE_SIM_SETTINGS";

                case GCCCP_OpCode.GET_INDOOR_BIKE_SIM_SETTINGS:
                    return "GET_INDOOR_BIKE_SIM_SETTINGS";

                case GCCCP_OpCode.GET_SUPPORTED_SPEED_SETTINGS:
                    return "GET_SUPPORTED_SPEED_SETTINGS";

                case GCCCP_OpCode.GET_SUPPORTED_INCLINATION_SETTINGS:
                    return "GET_SUPPORTED_INCLINATION_SETTINGS";

                case GCCCP_OpCode.GET_SUPPORTED_RESISTANCE_SETTINGS:
                    return "GET_SUPPORTED_RESISTANCE_SETTINGS";

                case GCCCP_OpCode.GET_SUPPORTED_TARGET_POWER_SETTINGS:
                    return "GET_SUPPORTED_TARGET_POWER_SETTINGS";

                case GCCCP_OpCode.GET_SUPPORTED_TARGET_HEART_RATE_SETTINGS:
                    return "GET_SUPPORTED_TARGET_HEART_RATE_SETTINGS";

                case GCCCP_OpCode.GET_SUPPORTED_INDOOR_BIKE_SIM_SETTINGS:
                    return "GET_SUPPORTED_INDOOR_BIKE_SIM_SETTINGS";

                // Reached by any int outside the IntDef list, which the source-only annotation
                // cannot prevent; the value is passed to Logger.assert_, and if that call returns,
                // an empty string keeps the @NonNull contract.
                default:
                    Logger.assert_(opCode);
                    return "";
            }
        }
    }
}
