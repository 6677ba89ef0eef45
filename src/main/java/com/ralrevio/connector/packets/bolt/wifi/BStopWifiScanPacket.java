/*
 * Builds and parses the stop-scan exchange. The request is the lone opcode byte, and the response
 * adds one result byte after it. A private constructor on the abstract class leaves nested classes
 * as the only possible subclasses, and Rsp, created only in decodeRsp, is the one here.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWifi.BStopScanResult;
import com.ralrevio.connector.packets.Packet.Type;

/**
 * Stops any wifi network scan.
 */
public abstract class BStopWifiScanPacket extends BWifiPacket {

    private static final Logger L = new Logger("BStopWifiScanPacket");

    public static Rsp decodeRsp(Decoder decoder) {
        try {
            // Reads the result byte directly, so the caller must already have taken the opcode
            // that encodeRsp writes at index 0; an unknown result code is logged and yields null.
            int resultCode = decoder.uint8();
            BStopScanResult result = BStopScanResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    /**
     * [opcode, result]
     */
    public static byte[] encodeRsp(BStopScanResult result) {
        byte[] bytes = new byte[2];
        bytes[0] = (byte) OpCode.STOP_SCAN.getCode();
        bytes[1] = (byte) result.getCode();
        return bytes;
    }

    private BStopWifiScanPacket() {
        super(Type.BStopWifiScanPacket);
    }

    /**
     * [opcode]
     */
    public static byte encodeReq() {
        // The whole request fits in one byte, so it is returned as a byte rather than an array.
        return (byte) OpCode.STOP_SCAN.getCode();
    }

    public static class Rsp extends BStopWifiScanPacket {

        private final BStopScanResult result;

        @Override
        public String toString() {
            return "BStopWifiScanPacket.Rsp [result=" + result + "]";
        }

        private Rsp(BStopScanResult result) {
            super();
            this.result = result;
        }

        //
        // Getters
        //

        public BStopScanResult getResult() {
            return result;
        }
    }
}
