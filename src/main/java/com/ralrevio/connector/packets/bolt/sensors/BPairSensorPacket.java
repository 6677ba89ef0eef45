/*
 * Builds and parses the pair/forget exchange for one sensor. A request carries a 16-bit sensor id
 * and a pair flag, and the response repeats both and adds a one-byte result code mapped to
 * BoltSensor.BPairResult. The encode methods write the PAIR_FORGET opcode first, while the decode
 * methods start after it, because BSensorPacket.create consumes the opcode before calling
 * decodeRsp. Req and Rsp are immutable holders of the decoded values.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltSensor;
import com.ralrevio.connector.packets.Packet;

public abstract class BPairSensorPacket extends BSensorPacket {

    private final static Logger L = new Logger("BPairSensorPacket");

    /**
     * Expects the decoder to be positioned just after the opcode, and returns null instead of
     * throwing if reading fails.
     */
    public static Req decodeReq(Decoder d) {
        try {
            final int sensorId = d.uint16();
            // The pair flag is read right after the 16-bit id, in the same order encodeReq writes
            // them.
            final boolean pair = d.bool();
            return new Req(sensorId, pair);

        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static Rsp decodeRsp(Decoder d) {
        try {
            final int sensorId = d.uint16();
            final boolean pair = d.bool();
            final int resultCode = d.uint8();

            // fromCode gives null for a code it does not know, and the whole response is then
            // dropped rather than returned with a null result.
            BoltSensor.BPairResult result = BoltSensor.BPairResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(sensorId, pair, result);

        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeReq(int sensorId, boolean pair) {
        Encoder e = new Encoder();

        e.uint8(OpCode.PAIR_FORGET.getCode());
        // Masking keeps only the low 16 bits, so an id of 0x12345 is sent as 0x2345.
        e.uint16(sensorId & 0xffff);
        e.bool(pair);

        return e.toByteArray();
    }

    public static byte[] encodeRsp(int sensorId, boolean pair, BoltSensor.BPairResult result) {
        Encoder e = new Encoder();

        e.uint8(OpCode.PAIR_FORGET.getCode());
        e.uint16(sensorId & 0xffff);
        e.bool(pair);
        // result must be non-null, because its code is read here.
        e.uint8(result.getCode());

        return e.toByteArray();
    }

    public BPairSensorPacket() {
        super(Packet.Type.BPairSensorPacket);
    }

    public static class Req extends BPairSensorPacket {

        private final int sensorId;

        private final boolean pair;

        public Req(int sensorId, boolean pair) {
            this.sensorId = sensorId;
            this.pair = pair;
        }

        @Override
        public String toString() {
            return "BPairSensorPacket.Req [sensorId=" + sensorId + ", pair=" + pair + "]";
        }

        public int getSensorId() {
            return sensorId;
        }

        public boolean isPair() {
            return pair;
        }
    }

    public static class Rsp extends BPairSensorPacket {

        private final int sensorId;

        private final boolean pair;

        private final BoltSensor.BPairResult result;

        public Rsp(int sensorId, boolean pair, BoltSensor.BPairResult result) {
            this.sensorId = sensorId;
            this.pair = pair;
            this.result = result;
        }

        @Override
        public String toString() {
            return "BPairSensorPacket.Rsp [sensorId=" + sensorId + ", pair=" + pair
                    + ", result=" + result + "]";
        }

        public BoltSensor.BPairResult getResult() {
            return result;
        }

        public int getSensorId() {
            return sensorId;
        }

        public boolean isPair() {
            return pair;
        }
    }
}
