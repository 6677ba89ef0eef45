/*
 * Encodes and decodes the stop-transfer message of a FIT transfer. A request holds just a workout
 * id, and a response adds a result code. As with the start message, the decoders begin after the
 * opcode byte while the encoders emit it. Decoding failures are logged and return null.
 */
package com.ralrevio.connector.packets.bolt.fit;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltFit;
import com.ralrevio.connector.packets.Packet;

abstract public class BFitStopTransferPacket extends BFitPacket {
    private final static Logger L = new Logger("BFitStopTransferPacket");

    /**
     * Reads a single uint16 workout id; these 2 bytes are the whole request body.
     */
    public static Req decodeReq(Decoder d) {
        try {
            int workoutId = d.uint16();

            return new Req(workoutId);
        } catch (Exception e) {
            L.e("decodeReq Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static class Req extends BFitStopTransferPacket {

        public final int workoutId;

        private Req(int workoutId) {
            this.workoutId = workoutId;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        @Override
        public String toString() {
            return "BFitStopTransferPacket.Req [workoutId=" + workoutId + "]";
        }
    }

    /**
     * Reads 3 bytes, workoutId (uint16) then resultCode (uint8). A code that
     * BStopFitTransferResult does not know yields null.
     */
    public static Rsp decodeRsp(Decoder d) {
        try {
            int workoutId = d.uint16();
            int resultCode = d.uint8();

            BoltFit.BStopFitTransferResult result = BoltFit.BStopFitTransferResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(workoutId, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static class Rsp extends BFitStopTransferPacket {

        public final int workoutId;

        public final BoltFit.BStopFitTransferResult result;

        private Rsp(int workoutId, BoltFit.BStopFitTransferResult result) {
            this.workoutId = workoutId;
            this.result = result;
        }

        public BoltFit.BStopFitTransferResult getResult() {
            return result;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        @Override
        public String toString() {
            return "BFitStopTransferPacket.Rsp [workoutId=" + workoutId + ", result=" + result + "]";
        }
    }

    /**
     * Produces 3 bytes: opcode 0x01 followed by the 2-byte workout id.
     */
    public static byte[] encodeReq(int workoutId) {
        Encoder e = new Encoder();
        e.uint8(OpCode.STOP_TRANSFER.getCode());
        e.uint16(workoutId);
        return e.toByteArray();
    }

    /**
     * Produces 4 bytes: opcode 0x01, the workout id, then the result code. result must be
     * non-null.
     */
    public static byte[] encodeRsp(int workoutId, BoltFit.BStopFitTransferResult result) {
        Encoder e = new Encoder();
        e.uint8(OpCode.STOP_TRANSFER.getCode());
        e.uint16(workoutId);
        e.uint8(result.getCode());
        return e.toByteArray();
    }

    /**
     * Private, so only the nested Req and Rsp can extend it; both share the BFitStopTransferPacket
     * type.
     */
    private BFitStopTransferPacket() {
        super(Packet.Type.BFitStopTransferPacket);
    }

}
