/*
 * Sends display values as an opaque byte blob and parses the device's reply.
 * encodeSendValuesReqPackets splits the bytes into packets carrying the SET_DISPLAY_VALUES part
 * and last opcodes. The SET_DISPLAY_VALUES_RSP reply arrives through BWorkoutPacket.create and is
 * decoded here into Rsp.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;

public class BWorkoutDisplayValuesCodec {

    private static final Logger L = new Logger("BWorkoutDisplayValuesCodec");

    /**
     * Expects the decoder positioned after the opcode byte; returns null when the standard blob
     * response cannot be parsed.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        StdBlobRsp rsp = StdBlobReceiver.decodeStdBlobRsp(decoder);

        if (rsp != null) {
            return new Rsp(rsp);
        } else {
            L.e("decodeRsp decodeStdBlobRsp FAILED");
            return null;
        }
    }

    /**
     * The bytes pass through unchanged, so their layout is set entirely by the caller; requestId
     * is passed to BlobUtils as the blob id.
     */
    public static Array<byte[]> encodeSendValuesReqPackets(int requestId, byte[] displayValuesBytes, int bytesPerPacket) {
        int  opCodePart     = BWorkoutPacket.OpCode.SET_DISPLAY_VALUES.getCode();
        int  opCodeLast     = BWorkoutPacket.OpCode.SET_DISPLAY_VALUES_LAST.getCode();
        return BlobUtils.encodeBlobToPackets(displayValuesBytes, requestId, 0, opCodePart, opCodeLast, bytesPerPacket);
    }

    public static class Rsp extends BWorkoutPacket {

        private final StdBlobRsp stdBlobRsp;

        public Rsp(StdBlobRsp stdBlobRsp) {
            super(Packet.Type.BWorkoutDisplayValuesPacket);
            this.stdBlobRsp = stdBlobRsp;
        }

        @Override
        public String toString() {
            return "BWorkoutDisplayValuesCodec." + "Rsp [" + stdBlobRsp + "]";
        }

        public StdBlobRsp getStdBlobRsp() {
            return stdBlobRsp;
        }

    }

}
