/*
 * Encodes and decodes the GET_ALL_BOLT_OWNED_CFG_V2 exchange. The request is the opcode plus a
 * uint8 request id. The response adds one status byte, which decodes to a boolean: zero means
 * success. Decoders start after the opcode and return null after logging any exception.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * The low-level codec packet for GET_ALL_BOLT_OWNED_CFG_V2
 */
public class BGetAllBoltOwnedCfgPacketV2 {

    private static final Logger L = new Logger("BGetAllBoltOwnedCfgPacketV2");

    // ////////////////////////////////////////////////////////////////////////
    // Req
    // ////////////////////////////////////////////////////////////////////////

    public static class Req extends BCfgPacket {
        public final int requestId;

        public Req(int requestId) {
            super(Packet.Type.BGetAllBoltOwnedCfgPacketV2);
            this.requestId = requestId;
        }

        public int getRequestId() {
            return requestId;
        }

        @Override
        public String toString() {
            return "BGetAllBoltOwnedCfgPacketV2.Req [requestId=" + requestId + "]";
        }
    }

    /**
     * Reads the uint8 request id that follows the opcode.
     */
    public static Req decodeReq(Decoder decoder) {
        try {
            final int requestId = decoder.uint8();
            return new Req(requestId);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            return null;
        }
    }

    /**
     * Two bytes: the opcode, then the request id.
     */
    public static byte[] encodeReq(int requestId) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_ALL_BOLT_OWNED_CFG_V2.getCode());
        encoder.uint8(requestId);
        return encoder.toByteArray();
    }

    // ////////////////////////////////////////////////////////////////////////
    // Rsp
    // ////////////////////////////////////////////////////////////////////////

    public static class Rsp extends BCfgPacket {

        public final int requestId;
        public final boolean success;

        public Rsp(int requestId, boolean success) {
            super(Packet.Type.BGetAllBoltOwnedCfgPacketV2);
            this.requestId = requestId;
            this.success = success;
        }

        public int getRequestId() {
            return requestId;
        }

        public boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "BGetAllBoltOwnedCfgPacketV2.Rsp [requestId=" + requestId + " success=" + success + "]";
        }
    }

    /**
     * Any non-zero status byte, not only 1, decodes as failure. The log tag says decodeReq
     * although this is the response path.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            final int requestId = decoder.uint8();
            final boolean success = decoder.uint8() == 0; // 0 == success
            return new Rsp(requestId, success);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            return null;
        }
    }

    /**
     * Only 0 or 1 is ever written, so a round trip keeps the boolean. For example, encodeRsp(7,
     * false) gives opcode, 7, 1, and decodeRsp then yields requestId 7 with success false.
     */
    public static byte[] encodeRsp(int requestId, boolean success) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_ALL_BOLT_OWNED_CFG_V2.getCode());
        encoder.uint8(requestId);
        encoder.uint8(success ? 0 : 1); // 0 == success
        return encoder.toByteArray();
    }
}
