/*
 * Base of the sensor-manager packets. create reads the leading opcode byte, maps it to an OpCode,
 * and hands the rest of the decoder to the response decoder of the matching subclass. An unknown
 * code or UNKNOWN_OP_CODE gives null.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

public abstract class BSensorPacket extends Packet {

    private final static Logger L = new Logger("BSensorPacket");

    public static BSensorPacket create(Decoder d) {
        int opCodeValue = d.uint8();
        OpCode opCode = OpCode.fromCode(opCodeValue);

        if (opCode == null) {
            L.e("Unrecognized opcode", opCodeValue);
            return null;
        }

        switch (opCode) {
            case START_DISCOVERY:
                return BStartDiscoveryPacket.decodeRsp(d);

            case STOP_DISCOVERY:
                return BStopDiscoveryPacket.decodeRsp(d);

            case SENSOR_STATUS:
                // Both status opcodes decode one chunk of a status blob, and only the flag
                // differs: true marks the final chunk.
                return BSensorStatusPacket.decodeRspPart(d, false);

            case SENSOR_STATUS_LAST:
                return BSensorStatusPacket.decodeRspPart(d, true);

            case PAIR_FORGET:
                return BPairSensorPacket.decodeRsp(d);

            case SENSOR_MANAGER_STATUS:
                return BSensorManagerStatusPacket.decodeRsp(d);

            case UNKNOWN_OP_CODE:
                L.e("create UNKNOWN_OP_CODE received");
                return null;

            default:
                // Reached only if a constant is added to OpCode without a matching case here.
                throw new AssertionError(opCode.name());
        }
    }

    public BSensorPacket(Packet.Type type) {
        super(type);
    }

    public static enum OpCode {

        START_DISCOVERY(0),

        STOP_DISCOVERY(1),

        SENSOR_STATUS(2),

        SENSOR_STATUS_LAST(3),

        PAIR_FORGET(4),

        SENSOR_MANAGER_STATUS(5),

        UNKNOWN_OP_CODE(6);

        /**
         * The array is cached once so that fromCode does not get a fresh copy from values() on
         * every call.
         */
        public final static OpCode[] VALUES = OpCode.values();

        private final byte code;

        private OpCode(int value) {
            this.code = (byte) value;
        }

        public static OpCode fromCode(int sc) {
            // Linear search over the constants; for example, 4 gives PAIR_FORGET and 7 gives null.
            for (OpCode m : VALUES) {
                if (m.code == sc)
                    return m;
            }
            return null;
        }

        public byte getCode() {
            return code;
        }
    }
}
