/*
 * Builds and parses the messages that stop a sensor discovery. Both the request and the response
 * are the opcode byte alone, so decodeRsp reads nothing from its decoder and simply returns an
 * empty Rsp.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * Used to stop a discovery.
 */
public class BStopDiscoveryPacket extends BSensorPacket {
    
    private static final Logger L = new Logger("StopDiscoveryPacket");

    public static Rsp decodeRsp(Decoder decoder) { 
        try { 
            return new Rsp();
            
        } catch (Exception e) { 
            L.e("decodeReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }
    
    public static byte encodeReq() { 
        return OpCode.STOP_DISCOVERY.getCode();
    }

    /**
     * The response has no payload, so it is a one-byte array holding only the opcode, the same
     * byte that encodeReq returns unwrapped.
     */
    public static byte[] encodeRsp() { 
        return new byte[] {OpCode.STOP_DISCOVERY.getCode()};
    }
    
    //---------------------------------------------------------------------------------------------
    
    public BStopDiscoveryPacket() { 
        super(Packet.Type.BStopDiscoveryPacket);
    }

    // Public
    
    public static class Rsp extends BStopDiscoveryPacket {

        @Override
        public String toString() {
            return "StopDiscoveryPacket.Rsp []";
        }

    }
}
