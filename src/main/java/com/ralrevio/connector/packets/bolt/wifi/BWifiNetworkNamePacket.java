package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet.Type;

/**
 * Carries the name (SSID) of a wifi network with its id.
 */
public abstract class BWifiNetworkNamePacket extends BWifiPacket {
    
    private static final Logger L = new Logger("BWifiNetworkNamePacket");
    
    public static final int CURRENT_NAME_ID = 0xFF;
    
    public static class Rsp extends BWifiNetworkNamePacket {
        
        private final int id;

        private final String ssid;
        
        /**
         * Implicitly calls the private base constructor, which sets the packet type.
         */
        public Rsp(int id, String ssid) {
            this.id = id;
            this.ssid = ssid;
        }
        
        //
        // Getters
        //
        
        /**
         * @return the ID of the network this is associated with
         */
        public int getId() {
            return id;
        }
        
        /**
         * @return the SSID of the network this is associated with
         */
        public String getSsid() {
            return ssid;
        }

        public byte[] encodeRsp(int maxSize) {
            // Example: maxSize 20 allows 17 SSID chars, while maxSize 300 is capped at 255, the
            // most a one-byte length can hold. Shorter SSIDs go out unchanged.
            int maxSsidLength = Math.min(maxSize - 3, 255); // Subtract 3 for opcode, id, and ssid length
            String truncSsid = ssid.length() > maxSsidLength ? ssid.substring(0, maxSsidLength) : ssid;

            Encoder encoder = new Encoder();
            encoder.uint8(OpCode.WIFI_NETWORK_NAME.getCode());
            encoder.uint8(id);
            encoder.stringWithLen(truncSsid);
            return encoder.toByteArray();
        }
        
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BWifiNetworkNamePacket.Rsp [id=");
            sb.append(id);
            sb.append(", ssid=");
            sb.append(ssid);
            sb.append("]");
            return sb.toString();
        }
    }
    
    /**
     * Decodes the various data pieces into a Rsp object. Returns the decoded data or null if there is an error. */
    public static BWifiNetworkNamePacket decodeRsp(Decoder decoder) {
        try {
            // Id byte, then length-prefixed SSID, the order encodeRsp writes after its opcode. Any
            // read failure returns null.
            int id  = decoder.uint8();
            String ssid = decoder.stringWithLen();
            return new Rsp(id, ssid);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    private BWifiNetworkNamePacket() {
        super(Type.BWifiNetworkNamePacket);
    }
}
