/*
 * Carries map tile pack actions and their results. Both directions write an action code byte and a
 * uint32 tile pack id. The response then adds a result whose form depends on the action: a boolean
 * for the download, delete, cancel and status family, or a uint16 for MAP_PACK_VERSION. Any other
 * action adds nothing. Req and Rsp have private constructors, so outside this class they come only
 * from the decoders.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltCfg;
import com.ralrevio.connector.packets.Packet;

/**
 * The low-level codec packet for MAP_ACTION.
 * Requests a map tile pack action on the Bolt device and carries its result.
 *
 * @see BCfgPacket
 * @see com.ralrevio.connector.capabilities.bolt.BoltCfg
 */
public class BMapActionCfgPacket extends BCfgPacket {
    private static final Logger L = new Logger("BMapActionCfgPacket");
    private final BoltCfg.BMapAction mAction;
    /**
     * Tile pack id decoded from a uint32, so it is held in a long to keep values above
     * Integer.MAX_VALUE non-negative.
     */
    private long mTileId;

    public BMapActionCfgPacket(BoltCfg.BMapAction action, long tileId) {
        super(Packet.Type.BMapActionCfgPacket);
        mAction = action;
        mTileId = tileId;
    }

    /**
     * Request form; the action and tile pack id are its whole content.
     */
    public static class Req extends BMapActionCfgPacket {
        private Req(BoltCfg.BMapAction action, long tileId) {
            super(action, tileId);
        }

        @Override
        public String toString() {
            return "BMapActionCfgPacket.Req [" + getAction() + " " + getTilePackId() + ']';
        }
    }

    public static class Rsp extends BMapActionCfgPacket {
        /**
         * Boolean for the boolean-result actions, the MAP_PACK_VERSION value for that action, and
         * null for any other action.
         */
        private final Object mResult;

        private Rsp(BoltCfg.BMapAction action, long tileId, Object result) {
            super(action, tileId);
            mResult = result;
        }

        public Object result() {
            return mResult;
        }

        @Override
        public String toString() {
            return "BMapActionCfgPacket.Rsp [" + getAction() + " " + getTilePackId() + " " + mResult + ']';
        }
    }

    /**
     * The action is validated before the tile id is read, so an unknown action code returns null
     * after consuming only one byte.
     */
    public static Req decodeReq(Decoder decoder) {
        try {
            int actionCode = decoder.uint8();
            BoltCfg.BMapAction action = BoltCfg.BMapAction.fromCode(actionCode);
            if (action == null) {
                L.e("decodeReq failed to decode BMapAction", actionCode);
                return null;
            }
            long tileId = decoder.uint32();
            return new Req(action, tileId);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads action and tile id as in decodeReq, then a result sized by the action: one bool, or a
     * uint16 for MAP_PACK_VERSION.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            int actionCode = decoder.uint8();
            BoltCfg.BMapAction action = BoltCfg.BMapAction.fromCode(actionCode);
            if (action == null) {
                L.e("decodeRsp failed to decode BMapAction", actionCode);
                return null;
            }
            long tileId = decoder.uint32();
            Object result = null;
            // Actions without a case read no further bytes and leave result null, matching
            // encodeRsp, which writes nothing for them.
            switch (action) {
                case CANCEL_DOWNLOAD:
                case DELETE:
                case DOWNLOAD:
                case FINISHED_GET_ALL_STATUSES:
                case GET_ALL_STATUSES:
                case STATUS:
                    result = decoder.bool();
                    break;
                case MAP_PACK_VERSION:
                    result = decoder.uint16();
                    break;
            }
            return new Rsp(action, tileId, result);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] encodeReq(BoltCfg.BMapAction action, long tileId) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.MAP_ACTION.getCode());
        encoder.uint8(action.getCode());
        encoder.uint32(tileId);
        return encoder.toByteArray();
    }

    /**
     * result must be a Boolean for the boolean actions and an Integer for MAP_PACK_VERSION. A
     * wrong type throws ClassCastException, and null throws NullPointerException on unboxing.
     */
    public static byte[] encodeRsp(BoltCfg.BMapAction action, long tileId, Object result) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.MAP_ACTION.getCode());
        encoder.uint8(action.getCode());
        encoder.uint32(tileId);
        switch (action) {
            case CANCEL_DOWNLOAD:
            case DELETE:
            case DOWNLOAD:
            case FINISHED_GET_ALL_STATUSES:
            case GET_ALL_STATUSES:
            case STATUS:
                encoder.bool((Boolean) result);
                break;
            case MAP_PACK_VERSION:
                encoder.uint16((Integer) result);
                break;
        }
        return encoder.toByteArray();
    }

    public BoltCfg.BMapAction getAction() {
        return mAction;
    }

    public long getTilePackId() {
        return mTileId;
    }
}
