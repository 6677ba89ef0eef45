/*
 * Reads the first byte of a FIT message as an opcode and hands the rest of the decoder to the
 * start-transfer, stop-transfer or data-part decoder. Bytes it cannot handle give null. The OpCode
 * enum keeps a code-to-constant table that is built once when the enum class initialises.
 */
package com.ralrevio.connector.packets.bolt.fit;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.BPacket;

abstract public class BFitPacket extends BPacket {
    
    private final static Logger L = new Logger("BFitPacket");

    public enum OpCode {

        START_TRANSFER(0x00),
        STOP_TRANSFER(0x01),
        SAMPLE_PART(0x02),
        SAMPLE_LAST_PART(0x03),
        UNKNOWN_OP_CODE(0xFF);

        /**
         * Cached copy of values(), so the lookup loop does not allocate a fresh array.
         */
        public static final OpCode VALUES[] = values();

        private final static SparseArray<OpCode> CODE_LOOKUP = new SparseArray<>();

        static {
            for (OpCode v : VALUES) {
                // A duplicated code fails class initialisation here instead of silently
                // overwriting an earlier table entry.
                if (CODE_LOOKUP.indexOfKey(v.code) >= 0) throw new AssertionError("Non unique code");

                CODE_LOOKUP.put(v.code, v);
            }
        }

        public static OpCode fromCode(int code) {
            // SparseArray.get returns null for a missing key, so any byte other than 0x00–0x03 or
            // 0xFF yields null; for example, 0x04 gives null.
            return CODE_LOOKUP.get(code);
        }

        private final int code;

        OpCode(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

    }

    public static BFitPacket create(Decoder d) {
        
        int uint8 = d.uint8();

        OpCode opCode = OpCode.fromCode(uint8);

        if (opCode == null) {
            L.e("Unrecognized opcode", uint8);
            return null;
        }

        switch (opCode) {
        // Incoming start and stop messages are always decoded in their response layout.
        case START_TRANSFER:
            // can be either Req or Rsp
            return BFitStartTransferPacket.decodeRsp(d);
            
        case STOP_TRANSFER:
            // can be either Req or Rsp
            return BFitStopTransferPacket.decodeRsp(d);
            
        case SAMPLE_PART:
            // SAMPLE_PART (0x02) and SAMPLE_LAST_PART (0x03) share one decoder and differ only in
            // the isLast flag.
            return BFitDataCodec.decodeFitDataPacket(d, false);
            
        case SAMPLE_LAST_PART:
            return BFitDataCodec.decodeFitDataPacket(d, true);
            
        case UNKNOWN_OP_CODE:
            L.e("create UNKNOWN_OP_CODE received");
            return null;
            
        default:
            throw new AssertionError(opCode.name());
        }
    }

    public BFitPacket(Packet.Type type) {
        super(type);
    }

}
