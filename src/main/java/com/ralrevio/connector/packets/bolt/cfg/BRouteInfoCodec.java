/*
 * Decodes and encodes the packets that send a route info blob to Bolt in parts, and the standard
 * blob response that answers them. encodeReqParts splits a byte array supplied by the caller with
 * BlobUtils. decodeReqPart wraps each received part in ReqPart. decodeRsp pairs the standard
 * response with a raw integer result code in Rsp. Decode failures are logged and returned as null.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;

/**
 * The "BRouteInfoCodec" class encodes and decodes packets used to transfer route info to Bolt.
 */
public class BRouteInfoCodec {

    private static final Logger L = new Logger("BRouteInfoCodec");

    public static ReqPart decodeReqPart(Decoder decoder, boolean trace) {
        IBlobPacket blobPacket = BlobUtils.decodePacketFromRaw(decoder, true, trace);
        if (blobPacket == null) {
            L.e("decodeReqPart decodePacketFromRaw FAILED");
            return null;
        }
        return new ReqPart(blobPacket);
    }

    /**
     * Any exception during decoding is caught and reported as null; unlike the plan id response,
     * the result code is not checked against a set of known codes.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            StdBlobRsp stdBlobRsp = StdBlobReceiver.decodeStdBlobRsp(decoder);
            if (stdBlobRsp == null) {
                L.e("decodeRsp decodeStdBlobRsp FAILED");
                return null;
            }

            // A byte widened to int lies between -128 and 127, so the default 0xFF (255) can only
            // mean that the response carried no custom bytes.
            int resultCode = 0xFF;

            byte[] customBytes = stdBlobRsp.getCustomBytes();

            if (customBytes.length == 0) {
                // No result code in the response, keep the default
            } else {
                // decode result code
                resultCode = customBytes[0];
            }
            return new Rsp(stdBlobRsp, resultCode);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            return null;
        }
    }

    public static Array<byte[]> encodeReqParts(int reqId,
                                               byte[] blob,
                                               int maxReqPartLen) {
        int opCode = BCfgPacket.OpCode.ROUTE_INFO_REQ.getCode();
        int opCodeLast = BCfgPacket.OpCode.ROUTE_INFO_REQ_LAST.getCode();
        // The blob goes to BlobUtils unchanged; unlike the plan id encoder, there is no substitute
        // payload for null.
        return BlobUtils.encodeBlobToPackets(blob, reqId, 0, opCode, opCodeLast, maxReqPartLen);
    }

    /**
     * Forwards every IBlobPacket method to the wrapped part, so a decoded route info part can
     * travel as a BCfgPacket of type BSendRouteInfoReqPart.
     */
    public static class ReqPart extends BCfgPacket implements IBlobPacket {

        private final IBlobPacket blobPacket;

        public ReqPart(IBlobPacket blobPacket) {
            super(Packet.Type.BSendRouteInfoReqPart);
            this.blobPacket = blobPacket;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "BRouteInfoCodec.ReqPart [" + blobPacket + ']';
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

    public static class Rsp extends BCfgPacket {

        private final int resultCode;
        private final StdBlobRsp stdBlobRsp;

        public Rsp(StdBlobRsp stdBlobRsp, int resultCode) {
            super(Packet.Type.BSendRouteInfoRsp);
            this.stdBlobRsp = stdBlobRsp;
            this.resultCode = resultCode;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "BRouteInfoCodec.Rsp [" + stdBlobRsp + " " + resultCode + ']';
        }

        /**
         * Returns the raw first custom byte, or 255 when the response had none.
         */
        public int getBRouteInfoResult() {
            return resultCode;
        }

        public int getRequestId() {
            return stdBlobRsp.getRequestId();
        }

        public StdBlobResultCode getStdBlobResultCode() {
            return stdBlobRsp.getStdBlobResultCode();
        }
    }
}
