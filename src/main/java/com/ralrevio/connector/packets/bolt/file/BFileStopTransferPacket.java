/*
 * Encodes and decodes the stop-transfer message, which carries a one-byte request id and, in a
 * response, a result code. The encoders prepend the STOP_FILE_TRANSFER opcode byte themselves,
 * while the decoders expect a decoder already past it, as BFilePacket.create leaves it. Req and
 * Rsp share the request id kept in this base class.
 */
package com.ralrevio.connector.packets.bolt.file;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltFile;
import com.ralrevio.connector.packets.Packet;

public class BFileStopTransferPacket extends BFilePacket {

    private static final Logger L = new Logger("BFileStopTransferPacket");

    // ===================================================================================decode=

    public static Req decodeReq(Decoder decoder) {
        // The request body is only the request id byte; any failure returns null.
        try {
            decoder.format(0);
            int requestId = decoder.uint8();
            return new Req(requestId);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static Rsp decodeRsp(Decoder decoder) {
        // The response body is request id then result code. Unlike the start-transfer result, an
        // unknown code is not mapped to a fallback but yields null.
        try {
            decoder.format(0);
            int requestId = decoder.uint8();
            int resultCode = decoder.uint8();
            BoltFile.BoltFileStopFileTransferResult result = BoltFile.BoltFileStopFileTransferResult.fromCode(resultCode);

            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(requestId, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    // ===================================================================================encode=

    public static byte[] encodeReq(int requestId) {
        // Produces the opcode byte followed by the id byte; decoded ids lie between 0 and 255.
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.STOP_FILE_TRANSFER.getCode());
        encoder.format(0);
        encoder.uint8(requestId);
        return encoder.toByteArray();
    }

    public static byte[] encodeRsp(int requestId, BoltFile.BoltFileStopFileTransferResult result) {
        Encoder encoder = new Encoder();
        // Opcode, request id, then result code, matching what create and decodeRsp read back.
        encoder.uint8(OpCode.STOP_FILE_TRANSFER.getCode());
        encoder.format(0);
        encoder.uint8(requestId);
        encoder.uint8(result.getCode());
        return encoder.toByteArray();
    }

    private final int requestId;

    /**
     * Private, so only the nested Req and Rsp can be created; both use type BFileStopTransfer and
     * differ only in the result that Rsp carries.
     */
    private BFileStopTransferPacket(int requestId) {
        super(Packet.Type.BFileStopTransfer);
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    public static class Rsp extends BFileStopTransferPacket {
        private final BoltFile.BoltFileStopFileTransferResult result;

        public Rsp(int requestId, BoltFile.BoltFileStopFileTransferResult result) {
            super(requestId);
            this.result = result;
        }

        @Override
        public String toString() {
            return "BFileStopTransferPacket.Rsp [" + getRequestId() + " " + result + ']';
        }

        public BoltFile.BoltFileStopFileTransferResult getResult() {
            return result;
        }
    }

    public static class Req extends BFileStopTransferPacket {
        public Req(int requestId) {
            super(requestId);
        }

        @Override
        public String toString() {
            return "BFileStopTransferPacket.Req [" + getRequestId() + ']';
        }
    }

}
