/*
 * Encodes and decodes the display-config messages: a get request, a send request split into blob
 * chunks, and a send response that acknowledges one chunk. Each encoder writes the opcode byte
 * first and then the fields. Each decoder reads only the fields, so the caller must already have
 * consumed the opcode. Decoding of the send request is delegated to BlobUtils. The other two
 * decoders log any exception and return null instead of throwing.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;

/**
 * The low-level codec for display config on Bolt.
 *
 * @see BCfgPacket
 */
public class BDisplayCfgCodec {

    /**
     * Shared by the decoders to report a bad result code, a failed chunk decode or a decoder
     * exception.
     */
    private static final Logger L = new Logger("BDisplayCfgCodec");

    /**
     * Plain holder for a decoded get request; unlike the other message classes here it is not a
     * BCfgPacket.
     */
    public static class GetCfgReq {
        public final int requestId;

        public GetCfgReq(int requestId) {
            this.requestId = requestId;
        }

        public int getRequestId() {
            return requestId;
        }
    }

    /**
     * Wraps a blob chunk decoded by BlobUtils and forwards every IBlobPacket call to it, so one
     * object can be handled both as a config packet and as a chunk of a larger blob.
     */
    public static class SendPacketReq extends BCfgPacket implements IBlobPacket {

        private final IBlobPacket blobPacket;

        public SendPacketReq(IBlobPacket blobPacket) {
            super(Packet.Type.BDisplayCfgPacket);
            this.blobPacket = blobPacket;
        }

        @Override
        public Integer getBlobId() {
            return blobPacket.getBlobId();
        }

        @Override
        public byte[] getData() {
            return blobPacket.getData();
        }

        @Override
        public int getSequence() {
            return blobPacket.getSequence();
        }

        @Override
        public boolean isLast() {
            return blobPacket.isLast();
        }

        @Override
        public String toString() {
            return "BDisplayCfgCodec.SendPacketReq []";
        }
    }

    /**
     * Acknowledgement for one chunk, matched to its request by requestId and sequence.
     */
    public static class SendPacketRsp extends BCfgPacket {

        private final int requestId;
        private final int sequence;
        private final StdBlobResultCode result;

        public SendPacketRsp(int requestId, int sequence, StdBlobResultCode result) {
            super(Packet.Type.BDisplayCfgPacket);
            this.requestId = requestId;
            this.sequence = sequence;
            this.result = result;
        }

        @Override
        public String toString() {
            return "BDisplayCfgPacket.StdBlobRsp [" +
                    "requestId=" + requestId +
                    ", result=" + result +
                    ", sequence=" + sequence +
                    ']';
        }

        public int getRequestId() {
            return requestId;
        }

        public StdBlobResultCode getResult() {
            return result;
        }
    }

    /**
     * The body is a single uint8 request id; a truncated buffer or other decoder exception yields
     * null after logging.
     */
    public static GetCfgReq decodeGetCfgReq(Decoder decoder) {
        try {
            final int requestId = decoder.uint8();
            return new GetCfgReq(requestId);
        } catch (Exception e) {
            L.e("decodeGetReq Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * hasRequestId is passed through unchanged. If BlobUtils returns null, this logs and returns
     * null. Exceptions from BlobUtils are not caught here.
     */
    public static SendPacketReq decodeSendPacketReq(Decoder decoder, boolean hasRequestId) {
        final IBlobPacket blobPacket = BlobUtils.decodePacketFromRaw(decoder, true, hasRequestId);
        if (blobPacket == null) {
            L.e("decodeSendPacketReq decodePacketFromRaw FAILED");
            return null;
        }
        return new SendPacketReq(blobPacket);
    }

    /**
     * Body layout after the opcode is three uint8 fields: request id, sequence, result code.
     */
    public static SendPacketRsp decodeSendPacketRsp(Decoder decoder) {
        try {
            final int requestId = decoder.uint8();
            final int sequence = decoder.uint8();
            final int resultCode = decoder.uint8();

            // A code with no StdBlobResultCode mapping rejects the whole response, even though the
            // other two fields were read successfully.
            final StdBlobResultCode result = StdBlobResultCode.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }
            return new SendPacketRsp(requestId, sequence, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Produces two bytes: the GET_DISPLAY_CFG opcode followed by the request id.
     */
    public static byte[] encodeGetCfgReq(int requestId) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_DISPLAY_CFG.getCode());
        encoder.uint8(requestId);
        return encoder.toByteArray();
    }

    /**
     * The chunking is done entirely by BlobUtils, given the blob, the request id, both opcodes and
     * the size limit. The literal 0 is passed as is.
     */
    public static Array<byte[]> encodeSendCfgReqPackets(int requestId,
                                                        byte[] preparedBlob,
                                                        int maxPacketSize) {
        final int OpCodeFirst = BCfgPacket.OpCode.SEND_DISPLAY_CFG_REQ_V1.getCode();
        final int OpCodeLast = BCfgPacket.OpCode.SEND_DISPLAY_CFG_REQ_V1_LAST.getCode();
        return BlobUtils.encodeBlobToPackets(preparedBlob, requestId, 0, OpCodeFirst, OpCodeLast, maxPacketSize);
    }

    /**
     * Mirror of decodeSendPacketRsp with the opcode prepended, giving four bytes. result must be
     * non-null because its code is read.
     */
    public static byte[] encodeSendCfgRspPacket(int requestId,
                                                int sequence,
                                                StdBlobResultCode result) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.SEND_DISPLAY_CFG_RSP.getCode());
        encoder.uint8(requestId);
        encoder.uint8(sequence);
        encoder.uint8(result.getCode());
        return encoder.toByteArray();
    }

}
