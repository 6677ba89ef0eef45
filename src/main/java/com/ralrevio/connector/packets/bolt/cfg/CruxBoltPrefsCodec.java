/*
 * Sends CruxBoltPrefs to Bolt as a blob split into parts, and decodes the response to each part.
 * encodeCruxBoltPrefsParts serializes the prefs and lets BlobUtils split them.
 * decodeSendCruxBoltPrefsPacketReq wraps a received part in BlobPart. decodeSendCfgSetPacketRsp
 * reads a fixed three-byte response into BlobRsp. Decode failures, and a prefs encoding that
 * returns null, are logged and returned as null.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.crux.product_specific.bolt.CruxBoltPrefs;

/**
 * The "CruxBoltPrefsCodec" class encodes and decodes packets used to transfer CruxBoltPrefs to Bolt.
 */
public class CruxBoltPrefsCodec {

    private static final Logger L = new Logger("CruxBoltPrefsCodec");

    /**
     * Reads the request id, the sequence and the result code as one byte each; an unknown result
     * code, or any exception, yields null.
     */
    public static BlobRsp decodeSendCfgSetPacketRsp(Decoder decoder) {
        try {
            int requestId = decoder.uint8();
            int sequence = decoder.uint8();
            int resultCode = decoder.uint8();

            StdBlobResultCode result = StdBlobResultCode.fromCode(resultCode);

            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new BlobRsp(requestId, sequence, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Wraps the parsed part so it carries the CruxBoltPrefsPacket type; a part that BlobUtils
     * cannot parse gives null.
     */
    public static BlobPart decodeSendCruxBoltPrefsPacketReq(Decoder decoder, boolean trace) {
        IBlobPacket blobPacket = BlobUtils.decodePacketFromRaw(decoder, true, trace);
        if (blobPacket == null) {
            L.e("decodeSendCruxBoltPrefsPacketReq decodePacketFromRaw FAILED");
            return null;
        }
        return new BlobPart(blobPacket);
    }

    public static Array<byte[]> encodeCruxBoltPrefsParts(int blobId,
                                                         CruxBoltPrefs cruxBoltPrefs,
                                                         int maxReqPartLen) {

        // A null encoding stops the method before any part is built, so callers must handle a null
        // array.
        byte[] payload = cruxBoltPrefs.encode();

        if (payload == null) {
            L.e("encodeCruxBoltPrefsParts encode FAILED");
            return null;
        }

        int opCode = BCfgPacket.OpCode.SEND_CRUX_BOLT_PREFS_V2.getCode();
        int opCodeLast = BCfgPacket.OpCode.SEND_CRUX_BOLT_PREFS_V2_LAST.getCode();
        // blobId goes where the other codecs pass their request id.
        return BlobUtils.encodeBlobToPackets(payload, blobId, 0, opCode, opCodeLast, maxReqPartLen);
    }

    /**
     * Forwards every IBlobPacket method to the wrapped part; toString shows only the sequence, so
     * the part's data stays out of logs.
     */
    public static class BlobPart extends BCfgPacket implements IBlobPacket {

        private final IBlobPacket blobPacket;

        public BlobPart(IBlobPacket blobPacket) {
            super(Packet.Type.CruxBoltPrefsPacket);
            this.blobPacket = blobPacket;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "CruxBoltPrefsCodec.BlobPart [" + getSequence() + "]";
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
     * Shares the CruxBoltPrefsPacket type with BlobPart, so the packet type alone does not tell a
     * part from a response.
     */
    public static class BlobRsp extends BCfgPacket {

        private final int requestId;
        private final int sequence;
        private final StdBlobResultCode result;

        public BlobRsp(int requestId,
                       int sequence,
                       StdBlobResultCode result) {
            super(Packet.Type.CruxBoltPrefsPacket);
            this.requestId = requestId;
            this.sequence = sequence;
            this.result = result;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "CruxBoltPrefsCodec.BlobRsp [reqId=" + requestId + " " + result + " seq=" + sequence + "]";
        }

        public int getRequestId() {
            return requestId;
        }

        public StdBlobResultCode getResult() {
            return result;
        }
    }
}
