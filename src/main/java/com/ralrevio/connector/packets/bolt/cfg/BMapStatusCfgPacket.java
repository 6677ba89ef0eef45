/*
 * Encodes and decodes the tile pack status response. After the opcode it carries a uint32 tile id,
 * then a state code, flags and progress as uint8 fields in that order. The decoder checks the
 * state code and wraps the four values in a BoltCfg.BMapTilePackStatus, which this packet exposes.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltCfg;
import com.ralrevio.connector.packets.Packet;

/**
 * The low-level codec packet for MAP_PACK_STATUS_CFG.
 * Fetch the current tile cache status from the Bolt device.
 *
 * @see BCfgPacket
 * @see com.ralrevio.connector.capabilities.bolt.BoltCfg
 */
public class BMapStatusCfgPacket extends BCfgPacket {
    private static final Logger L = new Logger("BMapStatusCfgPacket");
    private final BoltCfg.BMapTilePackStatus mStatus;

    /**
     * Parameters take progress before flags, but the wire order is state, flags, progress, which
     * matches decodeRsp.
     */
    public static byte[] encodeRsp(long tileId, int stateCode, int progress, byte flags) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.MAP_PACK_STATUS_CFG.getCode());
        encoder.uint32(tileId);
        encoder.uint8(stateCode);
        encoder.uint8(flags);
        encoder.uint8(progress);
        return encoder.toByteArray();
    }

    /**
     * All fields are read before the state code is validated, so an unknown state still consumes
     * seven bytes before returning null.
     */
    public static BMapStatusCfgPacket decodeRsp(Decoder decoder) {
        try {
            long tileId = decoder.uint32();
            int stateCode = decoder.uint8();
            // Narrowing to byte makes flag values above 127 negative in Java; for example, 240
            // becomes -16 with the same bit pattern.
            byte flags = (byte) decoder.uint8();
            int progress = decoder.uint8();
            BoltCfg.BMapTilePackState state = BoltCfg.BMapTilePackState.fromCode(stateCode);
            if (state != null) {
                return new BMapStatusCfgPacket(tileId, state, progress, flags);
            } else {
                L.e("decodeRsp failed to decode stateCode", stateCode);
                return null;
            }
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    public BMapStatusCfgPacket(long tileId, BoltCfg.BMapTilePackState state, int progress, byte flags) {
        super(Packet.Type.BMapStatusCfgPacket);
        mStatus = new BoltCfg.BMapTilePackStatus(tileId, state, progress, flags);
    }

    public BoltCfg.BMapTilePackStatus getStatus() {
        return mStatus;
    }

    @Override
    public String toString() {
        return "BMapStatusCfgPacket [" + mStatus + ']';
    }
}
