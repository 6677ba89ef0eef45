/*
 * Decodes incoming wifi messages. create reads a one-byte opcode and maps it to an OpCode through
 * a lookup table built once when the enum loads. It then hands the rest of the decoder to the
 * matching packet class's response decoder. Unknown codes, and opcodes that are only ever sent
 * from this side, yield null after logging, so callers must null-check the result.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.BPacket;

public abstract class BWifiPacket extends BPacket {

    private static final Logger L = new Logger("BWifiPacket");

    /**
     * Consumes exactly one byte before dispatch, so the chosen decoder starts at the byte after
     * the opcode; for example a leading byte of 4 maps to WIFI_STATE and goes to
     * BWifiStatusPacket.decodeRsp.
     */
    public static BWifiPacket create(Decoder decoder) {
        int opCodeInt = decoder.uint8();

        OpCode opCode = OpCode.fromCode(opCodeInt);
        if (opCode == null) {
            L.e("Unrecognized opcode", opCodeInt);
            return null;
        }

        switch (opCode) {
            case START_SCAN:
                return BStartWifiScanPacket.decodeRsp(decoder);
            case STOP_SCAN:
                return BStopWifiScanPacket.decodeRsp(decoder);
            case WIFI_STATE:
                return BWifiStatusPacket.decodeRsp(decoder);
            case WIFI_NETWORK_NAME:
                return BWifiNetworkNamePacket.decodeRsp(decoder);
            case WIFI_NETWORK_DATA:
                return BWifiNetworkDataPacket.decodeRsp(decoder);
            case CONNECT:
                return BConnectWifiCodec.decodeRsp(decoder);
            case CONNECT_HIDDEN_RSP:
                return BConnectHiddenWifiCodec.decodeRsp(decoder);
            case FORGET:
                return BForgetWifiPacket.decodeRsp(decoder);
            case ALLOW:
                return BAllowWifiPacket.decodeReqRsp(decoder);
            // The hidden-network request opcodes are only handled as outgoing, so receiving one is
            // treated as an error rather than decoded.
            case CONNECT_HIDDEN:
            case CONNECT_HIDDEN_LAST:
                L.e("create unexpected opcode received", opCode);
                return null;
            case UNKNOWN_OP_CODE:
                L.e("create UNKNOWN_OP_CODE received");
                return null;
            // Every constant has a case above, so this branch is reached only if a constant is
            // added to OpCode without a matching case here.
            default:
                throw new AssertionError(opCode.name());
        }
    }

    /**
     * Each constant pairs with its wire byte; declaration order does not matter because lookups go
     * through the code value.
     */
    public enum OpCode {
        CONNECT(5),
        CONNECT_HIDDEN(11),
        CONNECT_HIDDEN_LAST(12),
        CONNECT_HIDDEN_RSP(13),
        FORGET(6),
        START_SCAN(2),
        STOP_SCAN(3),
        WIFI_NETWORK_DATA(7),
        WIFI_NETWORK_NAME(8),
        WIFI_STATE(4),
        ALLOW(9),
        UNKNOWN_OP_CODE(10);

        private final int code;

        private static SparseArray<OpCode> CODE_LOOKUP = new SparseArray<>();

        static {
            // A duplicate code makes class initialization fail, so adding a constant with an
            // existing number breaks the enum on first use instead of silently shadowing the
            // earlier one.
            for (OpCode opCode : values()) {
                if (CODE_LOOKUP.indexOfKey(opCode.code) >= 0)
                    throw new AssertionError("Non unique code");

                CODE_LOOKUP.put(opCode.code, opCode);
            }
        }

        private OpCode(int code) {
            this.code = code;
        }

        /**
         * Returns null for any number without a constant, e.g. 0, 1 or anything above 13.
         */
        public static OpCode fromCode(int opCode) {
            return CODE_LOOKUP.get(opCode);
        }

        public int getCode() {
            return code;
        }
    }

    public BWifiPacket(Packet.Type type) {
        super(type);
    }
}
