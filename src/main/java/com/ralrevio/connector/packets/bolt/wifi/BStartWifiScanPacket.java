/*
 * Builds and parses the start-scan exchange. The request is just the opcode byte, and the response
 * is the opcode followed by a result byte. The class is abstract and its constructor private, so
 * only nested classes such as Rsp can extend it, and Rsp is created only by decodeRsp.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWifi.BStartScanResult;
import com.ralrevio.connector.packets.Packet.Type;

/**
 * Starts a wifi network scan.
 */
public abstract class BStartWifiScanPacket extends BWifiPacket {

    private static final Logger L = new Logger("BStartWifiScanPacket");

    public static Rsp decodeRsp(Decoder decoder) {
        try {
            // Starts at the result byte, so the opcode that encodeRsp puts first must already be
            // consumed; an unrecognised code gives null.
            int resultCode = decoder.uint8();
            BStartScanResult result = BStartScanResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(result);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * [opcode, result]
     */
    public static byte[] encodeRsp(BStartScanResult result) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) OpCode.START_SCAN.getCode();
        bytes[1] = (byte) result.getCode();
        return bytes;
    }

    private BStartWifiScanPacket() {
        super(Type.BStartWifiScanPacket);
    }

    /**
     * [opcode]
     */
    public static byte encodeReq() {
        // Returns a single byte instead of an array, since the request carries nothing beyond the
        // opcode.
        return (byte) OpCode.START_SCAN.getCode();
    }

    public static class Rsp extends BStartWifiScanPacket {

        private final BStartScanResult result;

        @Override
        public String toString() {
            return "BStartWifiScanPacket.Rsp [result=" + result + "]";
        }

        private Rsp(BStartScanResult result) {
            super();
            this.result = result;
        }

        //
        // Getters
        //

        public BStartScanResult getResult() {
            return result;
        }
    }
}
