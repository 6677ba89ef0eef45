/*
 * Encodes and decodes the wifi allow flag. Requests and responses share one layout, the opcode
 * followed by a boolean, so one encoder and one decoder serve both directions.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet.Type;

/**
 * Enable or disable wifi.
 */
public class BAllowWifiPacket extends BWifiPacket {

    private static final Logger L = new Logger("BAllowWifiPacket");

    private final boolean allowed;

    private BAllowWifiPacket(boolean allowed) {
        super(Type.BAllowWifiPacket);
        this.allowed = allowed;
    }

    /**
     * Reads only the boolean, so the decoder must already be past the opcode byte that
     * encodeReqRsp writes first. Any decoding exception is logged and turned into a null return.
     */
    public static BAllowWifiPacket decodeReqRsp(Decoder decoder) {
        try {
            boolean allowed = decoder.bool();

            return new BAllowWifiPacket(allowed);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] encodeReqRsp(boolean allowed) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.ALLOW.getCode());
        encoder.bool(allowed);
        return encoder.toByteArray();
    }

    @Override
    public String toString() {
        return "BAllowWifiPacket [allowed=" + allowed + "]";
    }

    //
    // Getters
    //

    public boolean isAllowed() {
        return allowed;
    }
}
