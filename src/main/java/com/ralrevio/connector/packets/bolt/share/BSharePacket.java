/*
 * Dispatches incoming share packets by opcode. create reads the first byte, maps it to an OpCode
 * through a lookup table, and calls the matching decoder, which reads the rest of the bytes. The
 * class is also the base of the share packet types, which pass their Packet.Type through its
 * constructor.
 */
package com.ralrevio.connector.packets.bolt.share;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.BPacket;

public abstract class BSharePacket extends BPacket {

    private static final Logger L = new Logger("BSharePacket");

    public enum OpCode {

        // @formatter:off

        AUTH_DATA(0),
        
        DELETE_SHARE_SITE(1),
        
        GET_AUTH_STATUS(2),
        
        RIDER_LOC(3),
        
        RIDER_NAME(4),

        UNKNOWN_OP_CODE(5),

        ;
        // @formatter:on

        // CODE LOOKUP TABLE //

        private static SparseArray<OpCode> CODE_LOOKUP = new SparseArray<OpCode>();

        static {
            // The table is built once at class initialization. A repeated code throws
            // AssertionError at that point, so no two constants can share a byte value.
            for (OpCode opCode : OpCode.values()) {
                int idx = opCode.code;

                if (CODE_LOOKUP.indexOfKey(idx) >= 0) {
                    throw new AssertionError("Non unique code"); // FATAL DESIGN ERROR
                } else {
                    CODE_LOOKUP.put(idx, opCode);
                }
            }
        }

        /**
         * SparseArray.get returns null for a code with no constant, which create treats as an
         * unrecognized opcode.
         */
        public static OpCode fromCode(int code) {
            return CODE_LOOKUP.get(code);
        }

        // FIELDS //

        private final byte code;

        private OpCode(int code) {
            this.code = (byte) code;
        }

        public byte getCode() {
            return code;
        }
    }

    /**
     * Returns null for an unrecognized opcode or for UNKNOWN_OP_CODE, and otherwise whatever the
     * chosen decoder returns, including its null on failure. AUTH_DATA and GET_AUTH_STATUS are
     * decoded as responses.
     */
    public static BSharePacket create(Decoder decoder) {
        int i = decoder.uint8();
        OpCode opCode = OpCode.fromCode(i);
        
        if (opCode == null) { 
            L.e("Unrecognized opcode", i);
            return null;
        }
        
        switch (opCode) { 
        
        case AUTH_DATA:
            return BShareAuthDataCodec.decodeRsp(decoder);
            
        case DELETE_SHARE_SITE:
            return BDeleteShareSitePacket.decodeReqRsp(decoder);
            
        case GET_AUTH_STATUS:
            return BGetShareSiteAuthStatusPacket.decodeRsp(decoder);
            
        case RIDER_LOC:
            return BSetRiderLocationPacket.decodeReqRsp(decoder);
            
        case RIDER_NAME:
            return BSetRiderNamePacket.decodeReqRsp(decoder);
            
        case UNKNOWN_OP_CODE:
            L.e("create UNKNOWN_OP_CODE received");
            return null;

        default:
            throw new AssertionError(opCode.name()); // FATAL DESIGN ERROR
        }
    }

    public BSharePacket(Packet.Type type) {
        super(type);
    }
}
