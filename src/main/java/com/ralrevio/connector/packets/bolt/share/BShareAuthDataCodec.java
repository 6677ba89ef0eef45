/*
 * Encodes and decodes share-site authorization data, which is sent as a blob split across packets
 * and answered by a short response. encodeReqParts joins the caller's strings with a single space,
 * appends a zero terminator and hands the bytes to BlobUtils, using the site type code as the blob
 * id. On the receiving side, decodeReqPart turns each incoming packet into a ReqPart tagged with
 * its site type. Once the blob is reassembled, decodeReq splits its data back into strings in a
 * Req. The response carries a site type, a sequence and an auth result; encodeRsp builds it and
 * decodeRsp parses it into Rsp.
 */
package com.ralrevio.connector.packets.bolt.share;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.bolt.BoltShare;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

/**
 * Used to get/set AuthData.
 */
public class BShareAuthDataCodec {
    
    private static final Logger L = new Logger("BShareAuthDataPacket");
    
    //---------------------------------------------------------------------------------------------
    
    private static final String STRING_DELIM_CHAR = " ";
    
    /**
     * The blob id is the {@link BoltShare.BShareSiteType} code; the blob data holds
     * STRING_DELIM_CHAR delimited strings specific to that site type.
     */ 
    public static Req decodeReq(IBlob blob) {
        Integer blobId = blob.getBlobId();
        
        if (blobId == null) {
            L.e("decodeReq missing ID");
            return null;
        }
        
        
        BoltShare.BShareSiteType type = BoltShare.BShareSiteType.fromCode(blobId);
        
        if (type == null) {
            L.e("decodeReq invalid bsstCode", blobId);
            return null;
        }
        
        // only supports STRING_DELIM_CHAR delimited strings
        String str = new String(blob.getData());
        // String.split treats the delimiter as a regular expression, and a single space matches
        // itself. So user pass gives two strings, while empty data gives one empty string.
        String[] strings = str.split(STRING_DELIM_CHAR);
        
        return new Req(type, strings);
    }

    /**
     * Decodes one null-terminated blob packet and keeps it only if it has a blob id that maps to a
     * known site type. Every failure, including exceptions, is logged and returns null.
     */
    public static ReqPart decodeReqPart(Decoder decoder) { 
        try { 
            IBlobPacket packet = BlobUtils.decodeNullTerminatedPacket(decoder, true);
            
            if (packet == null) {
                L.e("decodeReqPart decodeNullTerminatedPacket FAILED");
                return null;
            }
            
            Integer blobId = packet.getBlobId();
            
            if (blobId == null) {
                L.e("decodeReqPart missing ID");
                return null;
            }
            
            BoltShare.BShareSiteType type = BoltShare.BShareSiteType.fromCode(blobId);
            
            if (type == null) {
                L.e("decodeReqPart invalid bsstCode", blobId);
                return null;
            }
            
            return new ReqPart(type, packet);
        
        } catch (Exception e) { 
            L.e("decodeReqPart Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the site type, sequence and result in the order encodeRsp writes them after the
     * opcode. The sequence byte is taken as it is, 0 to 255, while the two codes must match enum
     * values or the response is null.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int siteTypeCode = decoder.uint8();
            
            BoltShare.BShareSiteType siteType = BoltShare.BShareSiteType.fromCode(siteTypeCode);
            
            if (siteType == null) {
                L.e("decodeRsp invalid siteTypeCode", siteTypeCode);
                return null;
            }
            
            int sequence = decoder.uint8();
            
            int authResultCode = decoder.uint8();
            
            BoltShare.BAuthResult authResult = BoltShare.BAuthResult.fromCode(authResultCode);

            if (authResult == null) {
                L.e("decodeRsp invalid authResultCode", authResultCode);
                return null;
            }
            
            return new Rsp(siteType, sequence, authResult);
            
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Encodes the strings, STRING_DELIM_CHAR delimited and null terminated, into blob packets
     * whose blob id is the {@link BoltShare.BShareSiteType} code.
     */
    public static Array<byte[]> encodeReqParts(BoltShare.BShareSiteType siteType, String[] strings, int maxPacketLength) {
        String s = ""; 
        
        for (String st : strings) {
            if (st.contains(STRING_DELIM_CHAR)) {
                Logger.assert_("encodeReqParts delimiter found in input!");
                return null;
            }
            if (st.isEmpty()) {
                Logger.assert_("encodeReqParts empty string found in input!");
                return null;
            }
            
            s += st + STRING_DELIM_CHAR;
        }
        
        String data = s.trim();
        
        Encoder encoder = new Encoder();
        encoder.bytes(data.getBytes());
        encoder.uint8(0); // Null Terminator

        byte[] blob = encoder.toByteArray();
        
        int blobId = siteType.getCode();
        int counter = 0;
        // The start and end opcodes are both AUTH_DATA, and the sequence counter passed in starts
        // at 0.
        byte startOpCode = BSharePacket.OpCode.AUTH_DATA.getCode();
        byte endOpCode = BSharePacket.OpCode.AUTH_DATA.getCode();
        
        return BlobUtils.encodeBlobToPackets(blob, blobId, counter, startOpCode, endOpCode, maxPacketLength);
    }
    
    public static byte[] encodeRsp(BoltShare.BShareSiteType siteType, int sequence, BoltShare.BAuthResult authResult) {
        Encoder encoder= new Encoder();
        
        encoder.uint8(BSharePacket.OpCode.AUTH_DATA.getCode());
        encoder.uint8(siteType.getCode());
        encoder.uint8(sequence);
        encoder.uint8(authResult.getCode());
        
        return encoder.toByteArray();
    }
    
    //---------------------------------------------------------------------------------------------
    
    public static class ReqPart implements IBlobPacket {
        
        private final BoltShare.BShareSiteType bsst;
        private final IBlobPacket blobPacket;
        
        public ReqPart(BoltShare.BShareSiteType bsst, IBlobPacket blobPacket) {
            this.bsst = bsst;
            this.blobPacket = blobPacket;
        }

        @Override
        public Integer getBlobId() {
            return blobPacket.getBlobId();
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
        public byte[] getData() {
            return blobPacket.getData();
        }
        
        public BoltShare.BShareSiteType getShareSiteType() {
            return bsst;
        }
    }
    
    /**
     * Extends BSharePacket so that BSharePacket.create can return it for an AUTH_DATA opcode. The
     * private constructor means only decodeRsp builds one.
     */
    public static class Rsp extends BSharePacket {
        
        private final BoltShare.BShareSiteType siteType;
        private final int sequence;
        private final BoltShare.BAuthResult result;

        private Rsp(BoltShare.BShareSiteType siteType, int sequence, BoltShare.BAuthResult authResult) {
            super(Packet.Type.BShareAuthDataPacket);
            this.siteType = siteType;
            this.sequence = sequence;
            this.result = authResult;
        }
        
        @Override
        public String toString() {
            return "BShareAuthDataPacket.Rsp [siteType=" + siteType + ", result=" + result + "]";
        }

        public BoltShare.BAuthResult getResult() {
            return result;
        }

        public int getSequence() {
            return sequence;
        }

        public BoltShare.BShareSiteType getSiteType() {
            return siteType;
        }
    }
    
    /**
     * Holds the strings recovered from a reassembled blob; unlike Rsp, it is not a packet.
     */
    public static class Req { 

        private final BoltShare.BShareSiteType siteType;
        private final String[] strings;
        
        private Req(BoltShare.BShareSiteType siteType, String[] strings) {
            this.siteType = siteType;
            this.strings = strings;
        }
        
        @Override
        public String toString() {
            return "BShareAuthDataPacket.Req [siteType=" + siteType + "]";
        }
        
        /**
         * Out-of-range indexes, negative or past the end, return null instead of throwing.
         * Example: with two strings, getString(1) is the second string and getString(2) is null.
         */
        public String getString(int index) {
            if ((index >= 0) && (index < strings.length)) {
                return strings[index];
            } else {
                return null;
            }
        }
        
        /**
         * Example: with two strings, getString(2, x) returns x. Strings produced by split are
         * never null, so the default applies only out of range.
         */
        public String getString(int index, String defaultValue) {
            String ret = getString(index);
            return ret != null ? ret : defaultValue;
        }

        public BoltShare.BShareSiteType getSiteType() {
            return siteType;
        }
        
        public int getStringCount() {
            return strings.length;
        }
    }
}
