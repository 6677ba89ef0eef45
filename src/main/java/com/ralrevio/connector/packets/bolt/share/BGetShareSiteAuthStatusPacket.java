/*
 * Encodes and decodes the exchange that asks for the authorization status of one share site. The
 * request is the opcode followed by a site type code. The response is the opcode, the site type
 * code and a status code. The decode methods start after the opcode, which BSharePacket.create
 * reads before dispatching here. decodeReq yields only the site type, while decodeRsp wraps the
 * site type and status in the nested Rsp packet.
 */
package com.ralrevio.connector.packets.bolt.share;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltShare;
import com.ralrevio.connector.packets.Packet;

/**
 * Used to get the auth status of a share site.
 */
public abstract class BGetShareSiteAuthStatusPacket extends BSharePacket {
    
    private static final Logger L = new Logger("BGetShareSiteAuthStatusPacket");
    
    /**
     * Returns the bare site type rather than a packet. An unknown code or a decoder exception is
     * logged and returns null.
     */
    public static BoltShare.BShareSiteType decodeReq(Decoder decoder) { 
        try { 
            int typeCode = decoder.uint8();
            
            BoltShare.BShareSiteType type = BoltShare.BShareSiteType.fromCode(typeCode);
            if (type == null) {
                L.e("decodeReq invalid typeCode", typeCode);
                return null;
            }
            
            return type;
            
        } catch (Exception e) { 
            L.e("decodeReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the site type and then the status, matching the byte order encodeRsp writes after its
     * opcode. If either code has no matching enum value, the whole response is rejected with null.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int typeCode = decoder.uint8();
            
            BoltShare.BShareSiteType type = BoltShare.BShareSiteType.fromCode(typeCode);
            if (type == null) {
                L.e("decodeRsp invalid typeCode", typeCode);
                return null;
            }
            
            int statusCode = decoder.uint8();
            
            BoltShare.BAuthStatus status = BoltShare.BAuthStatus.fromCode(statusCode);
            if (status == null) {
                L.e("decodeRsp invalid statusCode", statusCode);
                return null;
            }
            
            return new Rsp(type, status);
            
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }
    
    public static byte[] encodeReq(BoltShare.BShareSiteType type) {
        Encoder encoder = new Encoder(); 
        encoder.uint8(OpCode.GET_AUTH_STATUS.getCode());
        encoder.uint8(type.getCode());
        return encoder.toByteArray();
    }
    
    public static byte[] encodeRsp(BoltShare.BShareSiteType siteType, BoltShare.BAuthStatus status) { 
        Encoder encoder = new Encoder(); 
        encoder.uint8(OpCode.GET_AUTH_STATUS.getCode());
        encoder.uint8(siteType.getCode());
        encoder.uint8(status.getCode());
        return encoder.toByteArray(); 
    }

    //---------------------------------------------------------------------------------------------
    
    private BGetShareSiteAuthStatusPacket() { 
        super(Packet.Type.BGetShareSiteAuthStatusPacket);
    }
    
    // Public
    
    public static class Rsp extends BGetShareSiteAuthStatusPacket { 
        
        /**
         * Both fields are set once from the decoded codes and are non-null when produced by
         * decodeRsp.
         */
        private final BoltShare.BShareSiteType siteType;
        private final BoltShare.BAuthStatus status;

        public Rsp(BoltShare.BShareSiteType siteType, BoltShare.BAuthStatus status) {
            this.siteType = siteType;
            this.status = status;
        }
        
        @Override
        public String toString() {
            return "BGetShareSiteAuthStatusPacket.Rsp [siteType=" + siteType + ", status=" + status + "]";
        }

        public BoltShare.BShareSiteType getSiteType() {
            return siteType;
        }

        public BoltShare.BAuthStatus getStatus() {
            return status;
        }

    }
}
