/*
 * Builds and parses the reset exchange for display config. The request is just the
 * RESET_DISPLAY_CFG opcode. The response is that opcode followed by one result-code byte.
 * decodeRsp expects the opcode to be consumed already, and wraps the result in a packet of this
 * class.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;

/**
 * The low-level codec for display config reset on Bolt.
 *
 * @see BCfgPacket
 */
public class BDisplayCfgResetPacket extends BCfgPacket {

    private static final Logger L = new Logger("BDisplayCfgResetPacket");

    /**
     * Returned as a lone byte rather than an array because the request has no body; the cast
     * narrows the int opcode to a byte.
     */
    public static byte encodeReq() {
        return (byte) BCfgPacket.OpCode.RESET_DISPLAY_CFG.getCode();
    }

    public static byte[] encodeRsp(StdBlobResultCode result) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.RESET_DISPLAY_CFG.getCode());
        encoder.uint8(result.getCode());
        return encoder.toByteArray();
    }

    /**
     * Reads one uint8 and maps it to a result code. An unmapped code is logged and returns null.
     * There is no exception handling here, so decoder exceptions reach the caller.
     */
    public static BDisplayCfgResetPacket decodeRsp(Decoder decoder) {
        final int resultCode = decoder.uint8();

        final StdBlobResultCode result = StdBlobResultCode.fromCode(resultCode);
        if (result == null) {
            L.e("decodeRsp invalid resultCode", resultCode);
            return null;
        }
        return new BDisplayCfgResetPacket(result);
    }

    private final StdBlobResultCode result;

    public BDisplayCfgResetPacket(StdBlobResultCode result) {
        super(Packet.Type.BDisplayCfgResetPacket);
        this.result = result;
    }

    public StdBlobResultCode getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "BDisplayCfgResetPacket [" + result + "]";
    }
}
