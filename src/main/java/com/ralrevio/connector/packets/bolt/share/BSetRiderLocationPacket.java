/*
 * Carries a rider's location, and the same layout serves as request and response: a 16-bit id, a
 * time in 32-bit seconds, then latitude and longitude as 4-byte floats. encodeReqRsp writes the
 * RIDER_LOC opcode before these fields. decodeReqRsp reads the fields alone and builds an
 * immutable packet that exposes them through getters.
 */
package com.ralrevio.connector.packets.bolt.share;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * Used to get/set a rider location.
 */
public class BSetRiderLocationPacket extends BSharePacket {
    
    private static final Logger L = new Logger("BSetRiderLocationPacket");
    
    private final int id;
    private final TimeInstant time;
    private final float lat;
    private final float lon;
    
    /**
     * Private, so instances come only from decodeReqRsp.
     */
    private BSetRiderLocationPacket(int id, TimeInstant time, float lat, float lon) { 
        super(Packet.Type.BSetRiderLocationPacket);
        this.id = id;
        this.time = time;
        this.lat = lat;
        this.lon = lon;
    }

    /**
     * Reads the fields in the exact order encodeReqRsp writes them after its opcode. Any exception
     * during decoding is logged and yields null.
     */
    public static BSetRiderLocationPacket decodeReqRsp(Decoder decoder) {
        try {
            int id = decoder.uint16();
            TimeInstant time = decoder.timeInstantSec32();
            float lat = decoder.float4();
            float lon = decoder.float4();
            
            return new BSetRiderLocationPacket(id, time, lat, lon);
            
        } catch (Exception e) {
            L.e("decodeReqRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeReqRsp(int id, TimeInstant time, float lat, float lon) {
        Encoder encoder = new Encoder();
        encoder.uint8(OpCode.RIDER_LOC.getCode());
        encoder.uint16(id);
        encoder.timeInstantSec32(time);
        encoder.float4(lat);
        encoder.float4(lon);
        return encoder.toByteArray();
    }
    
    @Override
    public String toString() {
        // Prints the raw values space separated without field names, in id, time, latitude,
        // longitude order.
        return "BSetRiderLocationPacket [" + id + " " + time + " " + lat + " " + lon + "]"; 
    }
    
    public int getId() {
        return id;
    }
    
    public float getLat() {
        return lat;
    }
    
    public TimeInstant getLocationTime() {
        return time;
    }
    
    public float getLon() {
        return lon;
    }
}
