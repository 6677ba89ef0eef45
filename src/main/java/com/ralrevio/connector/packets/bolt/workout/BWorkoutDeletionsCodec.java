/*
 * Moves a list of deleted workout ids as a multi-packet blob. encodeReqParts serializes the
 * request id, count and ids, then splits the bytes into packets tagged with the SEND_DELETIONS
 * part and last opcodes. On receipt, decodeReqPart wraps each part; once the parts are
 * reassembled, decodeReq parses the full bytes. The reply is a standard blob response whose custom
 * bytes hold the deleted count, written by encodeRsp and read by decodeRsp.
 */
package com.ralrevio.connector.packets.bolt.workout;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResult;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;

import java.util.Arrays;

public class BWorkoutDeletionsCodec {

    private static final Logger L = new Logger("BWorkoutDeletionsCodec");

    /**
     * Mirrors the layout encodeReqParts builds. After format(0) it reads a uint16 request id, a
     * uint16 count, then that many uint16 ids; a count of 0 gives an empty array. It returns null
     * if reading fails, e.g. a count of 3 with only two ids present.
     */
    public static BWorkoutDeletionsReq decodeReq(byte[] bytes) {
        try {
            Decoder decoder = new Decoder(bytes);
            decoder.format(0);
            int requestId = decoder.uint16();
            int count = decoder.uint16();

            int[] deletedWorkoutIds = new int[count];
            for (int i = 0; i < count; ++i) {
                deletedWorkoutIds[i] = decoder.uint16();
            }

            return new BWorkoutDeletionsReq(requestId, deletedWorkoutIds);
        } catch (Exception e) {
            L.e("decodeDeletionsReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The last flag comes from the opcode, true for SEND_DELETIONS_LAST, and is passed through to
     * blob parsing; null is returned when that parsing fails.
     */
    public static BWorkoutDeletionsReqPart decodeReqPart(Decoder decoder, boolean last) {
        IBlobPacket decodedPacket = BlobUtils.decodePacketFromRaw(decoder, true, last);
        if (decodedPacket == null) {
            L.e("decodeReqPart decodePacketFromRaw FAILED");
            return null;
        }
        return new BWorkoutDeletionsReqPart(decodedPacket);
    }

    /**
     * Returns null when the standard response cannot be parsed; otherwise the first two custom
     * bytes are read as the deleted count, where 0 is a valid result.
     */
    public static BWorkoutDeletionsRsp decodeRsp(Decoder decoder) {
        StdBlobRsp rsp = StdBlobReceiver.decodeStdBlobRsp(decoder);

        if (rsp != null) {
            byte[] customBytes = rsp.getCustomBytes();

            Decoder customDecoder = new Decoder(customBytes);

            int deletedWorkoutCount = customDecoder.uint16();

            return new BWorkoutDeletionsRsp(rsp, deletedWorkoutCount);
        } else {
            L.e("decodeRsp decodeStdBlobRsp FAILED");
            return null;
        }
    }

    /**
     * Out-of-range inputs are clamped and logged rather than rejected. A request id above 0xFF
     * keeps only its low byte, e.g. 0x1A5 becomes 0xA5. More than 65535 ids sends only the first
     * 65535, and any id outside 0 to 0xFFFF is sent as 0xFFFF.
     */
    public static Array<byte[]> encodeReqParts(int requestId, int[] deletedWorkoutIds, int bytesPerPacket) {
        Encoder encoder = new Encoder();

        if (requestId > 0xff) {
            L.e("encodeReqParts invalid requestId", requestId);
            requestId &= 0xff;
        }
        int count = deletedWorkoutIds.length;
        if (count > 0xffff) {
            L.e("encodeReqParts invalid length", count);
            count = 0xffff;
        }
        encoder.format(0);
        encoder.uint16(requestId);
        encoder.uint16(count);
        for (int i = 0; i < count; ++i) {
            int deletedWorkoutId = deletedWorkoutIds[i];
            if (deletedWorkoutId < 0 || deletedWorkoutId > 0xffff) {
                L.e("encodeReqParts invalid deletedWorkoutId", deletedWorkoutId);
                deletedWorkoutId = 0xffff;
            }
            encoder.uint16(deletedWorkoutId);
        }

        int  opCodePart     = BWorkoutPacket.OpCode.SEND_DELETIONS.getCode();
        int  opCodeLast     = BWorkoutPacket.OpCode.SEND_DELETIONS_LAST.getCode();
        // The clamped request id also goes to BlobUtils, together with the part and last opcodes
        // that BWorkoutPacket.create maps back to decodeReqPart.
        return BlobUtils.encodeBlobToPackets(encoder.toByteArray(), requestId, 0, opCodePart, opCodeLast, bytesPerPacket);
    }

    /**
     * Builds the success result whose two custom bytes decodeRsp reads back as the count.
     */
    public static StdBlobResult encodeRsp(int deleteWorkoutCount) {
        Encoder customEncoder = new Encoder();
        customEncoder.uint16(deleteWorkoutCount);

        return new StdBlobResult(StdBlobResultCode.SUCCESS, customEncoder.toByteArray());
    }

    public static class BWorkoutDeletionsReq {

        public final int   requestId;
        public final int[] deletedWorkoutIds;

        public BWorkoutDeletionsReq(int requestId, int[] deletedWorkoutIds) {
            this.requestId = requestId;
            this.deletedWorkoutIds = deletedWorkoutIds;
        }

        @Override
        public String toString() {
            return "BWorkoutDeletionsReq [requestId=" + requestId + ", deletedWorkoutIds=" + 
                    Arrays.toString(deletedWorkoutIds) + ']';
        }

    }

    /**
     * Exposes the blob part's id, data, sequence and last flag so it can be fed to blob reassembly
     * as an IBlobPacket while still being dispatched as a workout packet.
     */
    public static class BWorkoutDeletionsReqPart extends BWorkoutPacket implements IBlobPacket {

        private final IBlobPacket blobPacket;

        public BWorkoutDeletionsReqPart(IBlobPacket blobPacket) {
            super(Packet.Type.BWorkoutDeletionsReqPart);
            this.blobPacket = blobPacket;
        }

        @Override
        public String toString() {
            return "BWorkoutDeletionsReqPart [" + blobPacket + ']';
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

    }

    /**
     * Keeps the whole standard response alongside the count parsed from its custom bytes.
     */
    public static class BWorkoutDeletionsRsp extends BWorkoutPacket {

        private final StdBlobRsp stdBlobRsp;
        private final int        deletedWorkoutCount;

        public BWorkoutDeletionsRsp(StdBlobRsp stdBlobRsp, int deletedWorkoutCount) {
            super(Packet.Type.BWorkoutDeletionsRsp);
            this.stdBlobRsp = stdBlobRsp;
            this.deletedWorkoutCount = deletedWorkoutCount;
        }

        public int getDeletedWorkoutCount() {
            return deletedWorkoutCount;
        }

        public StdBlobRsp getStdBlobRsp() {
            return stdBlobRsp;
        }

    }

}
