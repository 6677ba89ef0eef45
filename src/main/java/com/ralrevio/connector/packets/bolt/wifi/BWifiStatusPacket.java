/*
 * Carries the wifi status exchange. encodeReq produces the single opcode byte that asks for
 * status, and decodeRsp parses the four-byte reply that follows the opcode. Rsp.encodeRsp writes
 * the same layout with the opcode in front, so the reader and writer must change together. The
 * FLAG_ masks are shared by both directions.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.intents.WifiIntentListener.WifiConnectionState;
import com.ralrevio.common.intents.WifiIntentListener.WifiState;
import com.ralrevio.common.log.Logger;

public abstract class BWifiStatusPacket extends BWifiPacket {

    private static final Logger L = new Logger("BWifiStatusPacket");

    /**
     * Bit masks within the first payload byte; other bits are ignored on decode and always written
     * as zero.
     */
    private static final int FLAG_SCANNING = 0x01;
    private static final int FLAG_ALLOWED = 0x02;

    /**
     * The request is just the WIFI_STATE opcode with no payload.
     */
    public static byte encodeReq() {
        return (byte) OpCode.WIFI_STATE.getCode();
    }

    /**
     * Expects the decoder positioned after the opcode byte, as BWifiPacket.create leaves it. It
     * reads flags, hardware state, connection state and signal level, one unsigned byte each. It
     * returns null if either state code has no matching enum value, or if reading throws, for
     * example when fewer than four bytes remain.
     */
    public static BWifiStatusPacket decodeRsp(Decoder decoder) {
        try {
            int flags = decoder.uint8();
            int hwStateCode = decoder.uint8();
            int connStateCode = decoder.uint8();
            int signalStrength = decoder.uint8();

            // A flags byte of 0x03 gives both scanning and allowed true; 0x02 gives only allowed.
            boolean isScanning = ((flags & FLAG_SCANNING) > 0);
            boolean isAllowed  = ((flags & FLAG_ALLOWED) > 0);

            WifiState hwState = WifiState.fromCode(hwStateCode);
            if (hwState == null) {
                L.e("decodeRsp invalid hwStateCode", hwStateCode);
                return null;
            }

            WifiConnectionState connState = WifiConnectionState.fromCode(connStateCode);
            if (connState == null) {
                L.e("decodeRsp invalid connStateCode", connStateCode);
                return null;
            }

            return new Rsp(isAllowed, hwState, connState, isScanning, signalStrength);
        } catch (Exception e) {
            L.e("decode Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Private, so Rsp, declared below, is the only subclass.
     */
    private BWifiStatusPacket() {
        super(Type.BWifiStatusPacket);
    }

    public static class Rsp extends BWifiStatusPacket {

        private final WifiState hwState;
        private final WifiConnectionState connState;
        private final boolean isScanning;
        private final boolean isAllowed;
        private final int level;

        /**
         * The argument order differs from the wire order: isAllowed comes first here, but the
         * flags byte carrying it is built in encodeRsp.
         */
        public Rsp(boolean isAllowed, WifiState hwState, WifiConnectionState connState, boolean isScanning, int level) {
            this.isAllowed = isAllowed;
            this.hwState = hwState;
            this.connState = connState;
            this.isScanning = isScanning;
            this.level = level;
        }

        /**
         * Rebuilds the flags byte from the two booleans, then writes opcode, flags, both state
         * codes and level, five bytes in all; decodeRsp reads back the last four.
         */
        public byte[] encodeRsp() {
            int flags = isScanning ? FLAG_SCANNING : 0;
            if (isAllowed) flags |= FLAG_ALLOWED;

            Encoder encoder = new Encoder();
            encoder.uint8(OpCode.WIFI_STATE.getCode());
            encoder.uint8(flags);
            encoder.uint8(hwState.getCode());
            encoder.uint8(connState.getCode());
            // level is written as a single unsigned byte, so only 0 to 255 survives a round trip
            // through decodeRsp.
            encoder.uint8(level);
            return encoder.toByteArray();
        }

        @Override
        public String toString() {
            return "BWifiStatusPacket." + "Rsp [" + "isAllowed=" + isAllowed + ", connState=" + connState + ", hwState=" + hwState + ", isScanning=" + isScanning + ", level="
                    + level + "]";
        }

        public WifiConnectionState getConnectionState() {
            return connState;
        }

        public WifiState getState() {
            return hwState;
        }

        public boolean isAllowed() {
            return isAllowed;
        }

        public boolean isScanning() {
            return isScanning;
        }

        public int signalLevel() {
            return level;
        }
    }
}
