/*
 * Decodes and encodes the packets that carry a plan id to Bolt as a blob split into parts, and the
 * standard blob response that answers them. encodeReqParts turns the id into a byte payload and
 * hands it to BlobUtils for splitting. decodeReqPart wraps each received part in ReqPart.
 * decodeRsp pairs the standard response with an optional plan selection result in Rsp. Every
 * decode failure is logged and reported as null rather than thrown.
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
import com.ralrevio.crux.plan.CruxPlanId;
import com.ralrevio.crux.plan.CruxPlanManager;

/**
 * The "BPlanIdCodec" class encodes and decodes packets used to transfer an CruxPlanId to Bolt.
 */
public class BPlanIdCodec {

    private static final Logger L = new Logger("BPlanIdCodec");

    /**
     * Returns null when BlobUtils cannot parse the raw part; otherwise the part is wrapped so it
     * carries the BSendPlanIdReqPart packet type.
     */
    public static ReqPart decodeReqPart(Decoder decoder, boolean trace) {
        IBlobPacket blobPacket = BlobUtils.decodePacketFromRaw(decoder, true, trace);
        if (blobPacket == null) {
            L.e("decodeReqPart decodePacketFromRaw FAILED");
            return null;
        }
        return new ReqPart(blobPacket);
    }

    /**
     * Any exception raised while decoding, whether from the standard response parser or from the
     * result lookup, is caught and turned into null.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            StdBlobRsp stdBlobRsp = StdBlobReceiver.decodeStdBlobRsp(decoder);
            if (stdBlobRsp == null) {
                L.e("decodeRsp decodeStdBlobRsp FAILED");
                return null;
            }

            // Stays null when the response carries no custom bytes, so callers of Rsp.getResult
            // must handle a missing result.
            CruxPlanManager.CruxPlanManagerSelectPlanResult result = null;

            byte[] customBytes = stdBlobRsp.getCustomBytes();

            if (customBytes.length == 0) {
                // No result code in the response
            } else {
                // decode result code
                int resultCode = customBytes[0];
                // Only the first custom byte is read as the result code, and later bytes are
                // ignored; an unknown code makes the whole decode return null instead of a Rsp
                // without a result.
                result = CruxPlanManager.CruxPlanManagerSelectPlanResult.fromCode(resultCode);
                if (result == null) {
                    L.e("decodeRsp invalid resultCode", resultCode);
                    return null;
                }
            }
            return new Rsp(stdBlobRsp, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            return null;
        }
    }

    public static Array<byte[]> encodeReqParts(int reqId, CruxPlanId id, int maxReqPartLen) {
        int opCode = BCfgPacket.OpCode.PLAN_ID_REQ.getCode();
        int opCodeLast = BCfgPacket.OpCode.PLAN_ID_REQ_LAST.getCode();
        // A null id is sent as a single 0x00 byte, so the payload is never empty; otherwise the
        // id's own encoding is the payload.
        byte[] payload = id == null ? new byte[]{0x00} : id.encode();
        // BlobUtils does the splitting; this method only chooses the payload and the part and
        // last-part opcodes.
        return BlobUtils.encodeBlobToPackets(payload, reqId, 0, opCode, opCodeLast, maxReqPartLen);
    }

    /**
     * Lets a decoded plan id part travel as a BCfgPacket. Every IBlobPacket method forwards to the
     * wrapped part, so that part must not be null; decodeReqPart never passes null.
     */
    public static class ReqPart extends BCfgPacket implements IBlobPacket {

        private final IBlobPacket blobPacket;

        public ReqPart(IBlobPacket blobPacket) {
            super(Packet.Type.BSendPlanIdReqPart);
            this.blobPacket = blobPacket;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "BPlanIdCodec.ReqPart [" + blobPacket + ']';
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
     * Pairs the standard blob response with the plan selection result; the request id and the blob
     * result code are read through from the standard response.
     */
    public static class Rsp extends BCfgPacket {

        private final CruxPlanManager.CruxPlanManagerSelectPlanResult result;

        private final StdBlobRsp stdBlobRsp;

        public Rsp(StdBlobRsp stdBlobRsp,
                   CruxPlanManager.CruxPlanManagerSelectPlanResult result) {
            super(Packet.Type.BSendPlanIdRsp);
            this.stdBlobRsp = stdBlobRsp;
            this.result = result;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "BPlanIdCodec.Rsp [" + stdBlobRsp + " " + result + ']';
        }

        public int getRequestId() {
            return stdBlobRsp.getRequestId();
        }

        public CruxPlanManager.CruxPlanManagerSelectPlanResult getResult() {
            return result;
        }

        public StdBlobResultCode getStdBlobResultCode() {
            return stdBlobRsp.getStdBlobResultCode();
        }
    }
}
