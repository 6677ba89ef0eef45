/*
 * Models the upgrade action exchange: a request carrying one action byte, and a response carrying
 * that action plus a success flag. Both encoders start with the SEND_UPGRADE_ACTION opcode, while
 * both decoders start at the action byte, so the caller must consume the opcode first. The
 * decoders have no try/catch, so a short or malformed buffer passes its exception to the caller.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;

/**
 * The "BUpgradeActionPacket" represents either an upgrade action request or its success/failure response.
 */
public abstract class BUpgradeActionPacket extends BCfgPacket {

    private static final Logger L = new Logger("BUpgradeActionPacket");

    private final int upgradeAction;

    /**
     * Private, so Req and Rsp are the only subclasses.
     */
    private BUpgradeActionPacket(int upgradeAction) {
        super(Packet.Type.BUpgradeActionPacket);
        this.upgradeAction = upgradeAction;
    }

    public static Req decodeReq(Decoder decoder) {
        int ua = decoder.uint8();
        return new Req(ua);
    }

    /**
     * Reads the action and then the success flag, in the order encodeRsp writes them after the
     * opcode.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        int ua = decoder.uint8();
        boolean success = decoder.bool();
        return new Rsp(ua, success);
    }

    public static byte[] encodeReq(int upgradeAction) {
        Encoder encoder = new Encoder();

        // UpgradeAction opcode
        encoder.uint8(OpCode.SEND_UPGRADE_ACTION.getCode());

        // upgrade action
        encoder.uint8(upgradeAction);

        return encoder.toByteArray();
    }

    /**
     * Uses the same opcode as encodeReq; the response differs only by the trailing success flag.
     */
    public static byte[] encodeRsp(int upgradeAction, boolean success) {
        Encoder encoder = new Encoder();

        // UpgradeAction opcode
        encoder.uint8(OpCode.SEND_UPGRADE_ACTION.getCode());

        // upgrade action
        encoder.uint8(upgradeAction);

        // success/failure
        encoder.bool(success);

        return encoder.toByteArray();
    }

    public int getUpgradeAction() {
        return upgradeAction;
    }

    public static class Req extends BUpgradeActionPacket {

        private Req(int upgradeAction) {
            super(upgradeAction);
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "BUpgradeActionPacket.Req [upgradeAction=" + getUpgradeAction() + ']';
        }
    }

    public static class Rsp extends BUpgradeActionPacket {

        private final boolean success;

        private Rsp(int upgradeAction, boolean success) {
            super(upgradeAction);
            this.success = success;
        }

        public boolean isSuccess() {
            return success;
        }

        //
        //  OVERRIDEN
        //

        @Override
        public String toString() {
            return "BUpgradeActionPacket.Rsp [upgradeAction=" + getUpgradeAction() + ", success=" + success + ']';
        }
    }
}
