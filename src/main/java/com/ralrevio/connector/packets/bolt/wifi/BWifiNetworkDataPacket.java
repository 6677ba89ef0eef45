/*
 * Carries the state of one wifi network in a fixed ten-byte message: opcode, flag byte, network
 * id, six-byte BSSID and signal level. Rsp.encodeRsp folds the connected, saved, available and
 * auth-error booleans plus the security type into the flag byte. The static decodeRsp expects the
 * opcode already consumed and unpacks the same bits back into an Rsp. The flag constants are the
 * contract between both directions, so changing a bit changes its wire meaning on both sides.
 */
package com.ralrevio.connector.packets.bolt.wifi;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltWifi.BSecurityType;
import com.ralrevio.connector.packets.Packet.Type;

import java.util.Arrays;

/**
 * Wifi network data: flags, id, bssid and signal level of a network.
 */
public abstract class BWifiNetworkDataPacket extends BWifiPacket {

    private static final Logger L = new Logger("BWifiNetworkDataPacket");

    /**
     * Each flag is a distinct single bit, so any combination can be ORed together and tested on
     * its own.
     */
    private static final byte FLAG_CONNECTED = (byte) 0x01;

    private static final byte FLAG_SAVED = (byte) 0x02;

    private static final byte FLAG_AVAILABLE = (byte) 0x04;

    private static final byte FLAG_AUTH_ERROR = (byte) 0x08;

    private static final byte FLAG_SECURE = (byte) 0x10;

    /**
     * Has meaning only together with FLAG_SECURE; decodeRsp ignores it when the secure bit is
     * clear.
     */
    private static final byte FLAG_SECURE_TYPE_WEP = (byte) 0x20;

    public static class Rsp extends BWifiNetworkDataPacket {

        private final int id;

        private final byte[] bssid;

        private final boolean isConnected;

        private final boolean isSaved;

        private final boolean isAvailable;

        private final boolean hasAuthError;

        private final BSecurityType securityType;

        private final int level;

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BWifiNetworkDataPacket.Rsp [id=");
            sb.append(id);
            sb.append(", bssid=");
            sb.append(Arrays.toString(bssid));
            sb.append(", isConnected=");
            sb.append(isConnected);
            sb.append(", isSaved=");
            sb.append(isSaved);
            sb.append(", isAvailable=");
            sb.append(isAvailable);
            sb.append(", hasAuthError=");
            sb.append(hasAuthError);
            sb.append(", securityType=");
            sb.append(securityType);
            sb.append(", level=");
            sb.append(level);
            sb.append("]");
            return sb.toString();
        }

        public Rsp(int id, boolean isConnected, boolean isSaved, boolean isAvailable, boolean hasAuthError,
                BSecurityType securityType, byte[] bssid, int level) {

            // Rejects any other length with an AssertionError, which is an Error rather than an
            // Exception, so the catch in decodeRsp would not stop it.
            if (bssid.length != 6)
                throw new AssertionError("bssid must be length 6");

            // The id must fit the single uint8 byte that encodeRsp writes; an id of 300, for
            // example, is logged and stored as 0xFF instead.
            if (id >= 0 && id <= 0xFF) {
                this.id = id;
            } else {
                L.e("BWifiNetworkDataPacket.Rsp id must be between 0 & 0xFF", id);
                this.id = 0xFF; // Out of range ids fall back to 0xFF
            }

            this.isConnected = isConnected;
            this.isSaved = isSaved;
            this.isAvailable = isAvailable;
            this.securityType = securityType;
            // The array is kept as passed, and getBssid returns the same reference.
            this.bssid = bssid;
            this.level = level;
            this.hasAuthError = hasAuthError;
        }

        //
        // Getters
        //

        /**
         * @return the ID of the network this is associated with
         */
        public int getId() {
            return id;
        }

        /**
         * @return is this network currently connected
         */
        public boolean isConnected() {
            return isConnected;
        }

        /**
         * @return has this network been saved
         */
        public boolean isSaved() {
            return isSaved;
        }

        /**
         * @return is this network currently available
         */
        public boolean isAvailable() {
            return isAvailable;
        }

        /**
         * @return does this network have an Auth error
         */
        public boolean hasAuthError() {
            return hasAuthError;
        }

        /**
         * @return wifi secure type
         */
        public BSecurityType getSecurityType() {
            return securityType;
        }

        /**
         * @return signal level of the network
         */
        public int getLevel() {
            return level;
        }

        /**
         * @return bssid, the 6 byte Basic Service Set Identifier of the access point
         */
        public byte[] getBssid() {
            return bssid;
        }

        public byte[] encodeRsp() {
            // Example: a connected, saved WPA network with no auth error gives 0x01 | 0x02 | 0x10
            // = 0x13, and the same network on WEP gives 0x33.
            int _flags = 0;

            if (isConnected)
                _flags |= FLAG_CONNECTED;
            if (isSaved)
                _flags |= FLAG_SAVED;
            if (isAvailable)
                _flags |= FLAG_AVAILABLE;
            // Any non-open type sets the secure bit; a type that is neither open nor WEP sets no
            // further bit, so it decodes back as WPA.
            if (securityType.isOpen() == false)
                _flags |= FLAG_SECURE;
            if (securityType.isWep())
                _flags |= FLAG_SECURE_TYPE_WEP;
            if (hasAuthError)
                _flags |= FLAG_AUTH_ERROR;

            Encoder encoder = new Encoder();
            encoder.uint8(OpCode.WIFI_NETWORK_DATA.getCode());
            encoder.uint8(_flags);
            encoder.uint8(id);
            encoder.bytes(bssid);
            encoder.uint8(level);
            return encoder.toByteArray();
        }
    }

    /**
     * Decodes the various data pieces into a Rsp object. Returns the decoded data or null if there is an error. */
    public static BWifiNetworkDataPacket decodeRsp(Decoder decoder) {
        try {
            // Fields are read in the order encodeRsp writes them after the opcode; a short buffer
            // throws, and the catch turns that into a null return.
            int _flags = decoder.uint8();
            int id = decoder.uint8();
            byte[] bssid = decoder.bytes(6); // bssid is 6 bytes
            int level = decoder.uint8();

            // Each test masks one bit, so other bits do not affect it; a flag byte of 0x13 yields
            // connected and saved but not available or auth error.
            boolean isConnected = (_flags & FLAG_CONNECTED) > 0;
            boolean isSaved = (_flags & FLAG_SAVED) > 0;
            boolean isAvailable = (_flags & FLAG_AVAILABLE) > 0;
            boolean hasAuthError = (_flags & FLAG_AUTH_ERROR) > 0;

            BSecurityType securityType;

            // The WEP bit is checked only under the secure bit, so a flag byte of 0x20 on its own
            // still decodes as OPEN.
            if ((_flags & FLAG_SECURE) > 0) {
                if ((_flags & FLAG_SECURE_TYPE_WEP) > 0) {
                    securityType = BSecurityType.WEP;
                } else {
                    securityType = BSecurityType.WPA;
                }
            } else {
                securityType = BSecurityType.OPEN;
            }

            // Checked before construction, so a wrong length becomes a logged null instead of the
            // constructor's AssertionError.
            if (bssid.length != 6) {
                L.e("decodeRsp bssid must be length 6");
                return null;
            }

            return new Rsp(id, isConnected, isSaved, isAvailable, hasAuthError, securityType, bssid, level);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
        }
        return null;
    }

    private BWifiNetworkDataPacket() {
        super(Type.BWifiNetworkDataPacket);
    }
}
