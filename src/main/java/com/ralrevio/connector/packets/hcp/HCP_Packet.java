/*
 * Entry point for decoding frames of this protocol. create reads a leading type byte and
 * dispatches to the event parser for 253 (0xFD) or the response parser for 254 (0xFE). The nested
 * classes hold the op codes and type codes shared by every request encoder and response parser.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class HCP_Packet extends Packet {

    public static class HCP_OpCode {
        /**
         * Each get code is odd and its matching set code is one higher: 1/2 fan speed, 3/4 mode,
         * 5/6 config.
         */
        public static final int GET_CONFIG = 5;
        public static final int GET_FAN_SPEED = 1;
        public static final int GET_MODE = 3;
        public static final int RESET_CONFIG = 240;
        public static final int SET_CONFIG = 6;
        public static final int SET_FAN_SPEED = 2;
        public static final int SET_MODE = 4;

        @Retention(RetentionPolicy.SOURCE)
        public @interface HCP_OpCodeEnum {
        }
    }

    public static class HCP_TypeCode {
        public static final int EVENT = 253;
        public static final int RESPONSE = 254;

        @Retention(RetentionPolicy.SOURCE)
        public @interface HCP_TypeCodeEnum {
        }
    }

    public static HCP_Packet create(Decoder decoder) {
        int type = decoder.uint8();
        // Any other type byte is reported through Logger.assert_ and yields null. The event and
        // response parsers can also return null, so callers must check the result.
        switch (type) {
            case HCP_TypeCode.EVENT:
                return HCPE_Packet.create(decoder);
            case HCP_TypeCode.RESPONSE:
                return HCPR_Packet.create(decoder);
            default:
                Logger.assert_("Unexpected type code " + type);
                return null;
        }
    }

    public HCP_Packet(Type type) {
        super(type);
    }
}
