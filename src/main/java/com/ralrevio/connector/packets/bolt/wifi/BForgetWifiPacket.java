/*
 * Encodes and decodes the forget-network exchange, in which both directions name the network by a
 * one-byte id. The abstract base holds that id so both subclasses share it. Req adds nothing and
 * any caller can build it, while Rsp adds the result code and is built only by decodeRsp. The
 * encoders write the opcode first but the decoders start at the id, so the caller must consume the
 * opcode before decoding.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWifi.BForgetResult;
import com.ralrevio.connector.packets.Packet.Type;

/**
 * Clear saved wifi credentials from Bolt.
 */
public abstract class BForgetWifiPacket extends BWifiPacket {

    private static final Logger L = new Logger("BForgetWifiPacket");

    private final int wifiNetworkId;

    public BForgetWifiPacket(int wifiNetworkId) {
        super(Type.BForgetWifiPacket);
        this.wifiNetworkId = wifiNetworkId;
    }

    /**
     * Reads only the id byte, so once the opcode is gone a request is a single byte.
     */
    public static Req decodeReq(Decoder decoder) {
        try {
            int wifiNetworkId = decoder.uint8();

            return new Req(wifiNetworkId);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The id comes before the result code, mirroring encodeRsp; an unknown code is logged and
     * gives null rather than an Rsp with no result.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int wifiNetworkId = decoder.uint8();
            int resultCode = decoder.uint8();
            BForgetResult result = BForgetResult.fromCode(resultCode);

            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(wifiNetworkId, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Two bytes, the opcode then the network id; encodeRsp adds the result code as a third.
     */
    public static byte[] encodeReq(int wifiNetworkId) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.FORGET.getCode());
        encoder.uint8(wifiNetworkId);
        return encoder.toByteArray();
    }

    public static byte[] encodeRsp(int wifiNetworkId, BForgetResult result) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.FORGET.getCode());
        encoder.uint8(wifiNetworkId);
        encoder.uint8(result.getCode());
        return encoder.toByteArray();
    }

    //
    // Getters
    //

    public int getWifiNetworkId() {
        return wifiNetworkId;
    }

    /**
     * Adds no fields; all it carries is the inherited network id.
     */
    public static class Req extends BForgetWifiPacket {

        @Override
        public String toString() {
            return "BForgetWifiPacket.Req [wifiNetworkId=" + getWifiNetworkId() + "]";
        }

        public Req(int wifiNetworkId) {
            super(wifiNetworkId);
        }
    }

    public static class Rsp extends BForgetWifiPacket {

        private final BForgetResult result;

        @Override
        public String toString() {
            return "BForgetWifiPacket.Rsp [wifiNetworkId=" + getWifiNetworkId() + ", result=" + result + "]";
        }

        private Rsp(int wifiNetworkId, BForgetResult result) {
            super(wifiNetworkId);
            this.result = result;
        }

        //
        // Getters
        //

        public BForgetResult getResult() {
            return result;
        }
    }
}
