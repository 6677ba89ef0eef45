/*
 * Carries the sensor manager status: one flags byte telling whether BTLE and ANT discovery are
 * running, then one HardwareConnectorState code for each radio. The request is only the
 * SENSOR_MANAGER_STATUS opcode. The response writes that opcode and then the three bytes, and
 * decodeRsp reads from just after the opcode, which BSensorPacket.create consumes before
 * dispatching. Rsp holds the decoded result and exposes it through
 * BoltSensor.BSensorManagerStatus.
 */
package com.ralrevio.connector.packets.bolt.sensors;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.capabilities.bolt.BoltSensor;
import com.ralrevio.connector.packets.Packet;

public class BSensorManagerStatusPacket extends BSensorPacket {

    private final static Logger L = new Logger("BSensorManagerStatusPacket");

    public static Rsp decodeRsp(Decoder d) {
        try {
            final int flags = d.uint8();
            final int btleStateCode = d.uint8();
            final int antStateCode = d.uint8();

            // Bit 0 flags BTLE discovery and bit 1 flags ANT discovery, and other bits are
            // ignored; for example, flags 0x03 sets both and 0x02 sets only ANT.
            boolean isBtleDiscovering = (flags & 0x01) > 0;
            boolean isAntDiscovering = (flags & 0x02) > 0;

            HardwareConnectorEnums.HardwareConnectorState btleState = HardwareConnectorEnums.HardwareConnectorState.fromCode(btleStateCode);
            // An unknown state code makes fromCode return null, and the whole response is rejected
            // rather than carrying a null state; the same check follows for ANT.
            if (btleState == null) {
                L.e("decodeRsp invalid btleStateCode", btleStateCode);
                return null;
            }

            HardwareConnectorEnums.HardwareConnectorState antState = HardwareConnectorEnums.HardwareConnectorState.fromCode(antStateCode);
            if (antState == null) {
                L.e("decodeRsp invalid antStateCode", antStateCode);
                return null;
            }

            return new Rsp(btleState, isBtleDiscovering, antState, isAntDiscovering);

        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            return null;
        }
    }

    /**
     * Returns the opcode as a single byte, not a byte array like the other encoders.
     */
    public static byte encodeReq() {
        return OpCode.SENSOR_MANAGER_STATUS.getCode();
    }

    public static byte[] encodeRsp(HardwareConnectorEnums.HardwareConnectorState btleState,
            boolean isBtleDiscovering,
            HardwareConnectorEnums.HardwareConnectorState antState,
            boolean isAntDiscovering
            ) {

        int flags = isBtleDiscovering ? 0x01 : 0;
        Encoder e = new Encoder();

        // For example, BTLE not discovering and ANT discovering gives 0x00 | 0x02 = 0x02, the
        // inverse of the bit tests in decodeRsp.
        flags = isAntDiscovering ? flags | 0x02 : flags;
        e.uint8(OpCode.SENSOR_MANAGER_STATUS.getCode());
        e.uint8(flags);
        // Both states must be non-null, since their codes are read here.
        e.uint8(btleState.getCode());
        e.uint8(antState.getCode());

        return e.toByteArray();
    }

    public BSensorManagerStatusPacket() {
        super(Packet.Type.BSensorManagerStatusPacket);
    }

    public static class Rsp extends BSensorManagerStatusPacket implements BoltSensor.BSensorManagerStatus {

        private final HardwareConnectorEnums.HardwareConnectorState btleState;

        private final HardwareConnectorEnums.HardwareConnectorState antState;

        /**
         * These two fields are public and not final, unlike the states, so code holding an Rsp can
         * change them after construction.
         */
        public boolean isBtleDiscovering;

        public boolean isAntDiscovering;

        public Rsp(HardwareConnectorEnums.HardwareConnectorState btleState,
                boolean isBtleDiscovering,
                HardwareConnectorEnums.HardwareConnectorState antState,
                boolean isAntDiscovering) {

            this.btleState = btleState;
            this.isBtleDiscovering = isBtleDiscovering;
            this.antState = antState;
            this.isAntDiscovering = isAntDiscovering;
        }

        @Override
        public String toString() {
            return "BSensorManagerStatusPacket.Rsp [btleState=" + btleState
                    + ", isBtleDiscovering=" + isBtleDiscovering + ", antState=" + antState
                    + ", isAntDiscovering=" + isAntDiscovering + "]";
        }

        @Override
        public HardwareConnectorEnums.HardwareConnectorState getAntState() {
            return antState;
        }

        @Override
        public HardwareConnectorEnums.HardwareConnectorState getBtleState() {
            return btleState;
        }

        @Override
        public boolean isAntDiscovering() {
            return isAntDiscovering;
        }

        @Override
        public boolean isBtleDiscovering() {
            return isBtleDiscovering;
        }
    }
}
