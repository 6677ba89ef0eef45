/*
 * Builds and parses the messages that start a sensor discovery. The request is a lone opcode byte.
 * The response carries the opcode, then one result code for the BTLE network and one for the ANT
 * network. encodeRsp writes those bytes. decodeRsp reads back only the two result bytes, so the
 * caller must already have consumed the opcode, and it wraps them in a DiscoveryResult held by the
 * nested Rsp packet.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.packets.Packet;

/**
 * Used to start a discovery.
 */
public class BStartDiscoveryPacket extends BSensorPacket {
    
    private static final Logger L = new Logger("BStartDiscoveryPacket");
    
    /**
     * Reads the BTLE code and then the ANT code, in the order encodeRsp writes them. An unknown
     * code for either network, or any exception from the decoder, is logged and yields null rather
     * than a partial result.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int btleCode = decoder.uint8();
            
            DiscoveryResult.DiscoveryResultCode btleResultCode = DiscoveryResult.DiscoveryResultCode.fromCode(btleCode);

            if (btleResultCode == null) {
                L.e("decodeRsp invalid btleResultCode", btleCode);
                return null;
            }
            
            int antCode = decoder.uint8();
            
            DiscoveryResult.DiscoveryResultCode antResultCode = DiscoveryResult.DiscoveryResultCode.fromCode(antCode);

            if (antResultCode == null) {
                L.e("decodeRsp invalid antResultCode", antCode);
                return null;
            }
            
            DiscoveryResult discoveryResult = new DiscoveryResult(btleResultCode, antResultCode);
            
            return new Rsp(discoveryResult);
            
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns just the opcode byte, since starting a discovery takes no arguments.
     */
    public static byte encodeReq() {
        return OpCode.START_DISCOVERY.getCode(); 
    }
    
    public static byte[] encodeRsp(DiscoveryResult discoveryResult) { 
        Encoder encoder = new Encoder(); 
        
        encoder.uint8(OpCode.START_DISCOVERY.getCode()); 
        encoder.uint8(discoveryResult.getResult(HardwareConnectorTypes.NetworkType.BTLE).getCode());
        encoder.uint8(discoveryResult.getResult(HardwareConnectorTypes.NetworkType.ANT).getCode());
        
        return encoder.toByteArray(); 
    }
    
    //---------------------------------------------------------------------------------------------
    
    public BStartDiscoveryPacket() { 
        super(Packet.Type.BStartDiscoveryPacket);
    }
    
    // Public
    
    public static class Rsp extends BStartDiscoveryPacket {

        /**
         * Set once from the decoded result codes and exposed through getResult.
         */
        private final DiscoveryResult result;
        
        public Rsp(DiscoveryResult result) {
            this.result = result;
        }
        
        @Override
        public String toString() {
            return "BStartDiscoveryPacket.Rsp [result=" + result + "]";
        }
        
        public DiscoveryResult getResult() {
            return result;
        }

    }
}
