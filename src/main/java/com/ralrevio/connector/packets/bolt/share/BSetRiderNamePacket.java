/*
 * Carries a rider's name together with an id and a count, and one layout serves as request and
 * response: a 16-bit id, an 8-bit count, then the name as a length-prefixed string. encodeReqRsp
 * prefixes the RIDER_NAME opcode and shortens the name. decodeReqRsp reads the three fields back
 * into an immutable packet.
 */
package com.ralrevio.connector.packets.bolt.share;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * Used to get/set a rider name.
 */
public class BSetRiderNamePacket extends BSharePacket {
    
    private static final Logger L = new Logger("BSetRiderLocationPacket");
    
    private final int id;
    private final String name;
    private final int count;
    
    private BSetRiderNamePacket(int id, String name, int count) { 
        super(Packet.Type.BSetRiderNamePacket);
        this.id = id;
        this.name = name;
        this.count = count;
    }
    
    /**
     * Reads count before name because that is the wire order, even though the constructor takes
     * name before count.
     */
    public static BSetRiderNamePacket decodeReqRsp(Decoder decoder) {
        try {
            int id = decoder.uint16();
            int count = decoder.uint8();
            String name = decoder.stringWithLen();

            return new BSetRiderNamePacket(id, name, count);
            
        } catch (Exception e) {
            L.e("decodeReqRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }
    
    public static byte[] encodeReqRsp(int id, String name, int count) {
        
        Encoder encoder = new Encoder();
        
        // the name is truncated to at most 14 characters
        if (name.length() > 14) {
            name = name.substring(0, 14);
        }
        
        encoder.uint8(OpCode.RIDER_NAME.getCode());
        encoder.uint16(id);
        encoder.uint8(count);
        encoder.stringWithLen(name);
        
        return encoder.toByteArray();
    }
    
    @Override
    public String toString() {
        return "BSetRiderNamePacket [id=" + id + ", name=" + name + ", count=" + count + "]";
    }
    
    public int getCount() {
        return count;
    }
    
    public int getId() {
        return id;
    }
    
    public String getName() {
        return name;
    }
}
