/*
 * Encodes and decodes the GET_SENSOR_CFG_V2 exchange for a single sensor. The request carries a
 * uint8 request id and a uint16 sensor id after the opcode. The response repeats both and appends
 * a status byte, where zero means success. Decoders expect the opcode already consumed, and log
 * and return null on any exception. The response echoes the sensor id, so a caller can match it to
 * its request.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * The low-level codec packet for GET_SENSOR_CFG_V2
 */
public class BGetSensorCfgPacketV2 {

    private static final Logger L = new Logger("BGetSensorCfgPacketV2");

    // ////////////////////////////////////////////////////////////////////////
    // Req
    // ////////////////////////////////////////////////////////////////////////

    public static class Req extends BCfgPacket {
        public final int requestId;
        public final int sensorId;

        public Req(int requestId, int sensorId) {
            super(Packet.Type.BGetSensorCfgPacketV2);
            this.requestId = requestId;
            this.sensorId = sensorId;
        }

        public int getRequestId() {
            return requestId;
        }

        public int getSensorId() {
            return sensorId;
        }

        @Override
        public String toString() {
            return "BGetSensorCfgPacketV2.Req [requestId=" + requestId + " sensorId=" + sensorId + "]";
        }
    }

    /**
     * Reads in wire order: uint8 request id, then uint16 sensor id. A buffer shorter than three
     * bytes ends in the catch and returns null.
     */
    public static Req decodeReq(Decoder decoder) {
        try {
            final int requestId = decoder.uint8();
            final int sensorId = decoder.uint16();
            return new Req(requestId, sensorId);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            return null;
        }
    }

    /**
     * Four bytes in total: opcode, request id, and two bytes of sensor id.
     */
    public static byte[] encodeReq(int requestId, int sensorId) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_SENSOR_CFG_V2.getCode());
        encoder.uint8(requestId);
        encoder.uint16(sensorId);
        return encoder.toByteArray();
    }

    // ////////////////////////////////////////////////////////////////////////
    // Rsp
    // ////////////////////////////////////////////////////////////////////////

    public static class Rsp extends BCfgPacket {

        public final int requestId;
        public final int sensorId;
        public final boolean success;

        public Rsp(int requestId, int sensorId, boolean success) {
            super(Packet.Type.BGetSensorCfgPacketV2);
            this.requestId = requestId;
            this.sensorId = sensorId;
            this.success = success;
        }

        public int getRequestId() {
            return requestId;
        }

        public int getSensorId() {
            return sensorId;
        }

        public boolean isSuccess() {
            return success;
        }

        @Override
        public String toString() {
            return "BGetSensorCfgPacketV2.Rsp [requestId=" + requestId + ", sensorId=" + sensorId + ", success=" +
                    success + "]";
        }
    }

    /**
     * Same layout as the request with one trailing status byte, five bytes in all after the
     * opcode. Any non-zero status is treated as failure.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            final int requestId = decoder.uint8();
            final int sensorId = decoder.uint16();
            final boolean success = decoder.uint8() == 0; // 0 == success
            return new Rsp(requestId, sensorId, success);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            return null;
        }
    }

    /**
     * Writes 0 for success and 1 for failure. For example, encodeRsp(3, 12, true) gives opcode, 3,
     * sensor 12 as uint16, and 0.
     */
    public static byte[] encodeRsp(int requestId, int sensorId, boolean success) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_SENSOR_CFG_V2.getCode());
        encoder.uint8(requestId);
        encoder.uint16(sensorId);
        encoder.uint8(success ? 0 : 1); // 0 == success
        return encoder.toByteArray();
    }
}
