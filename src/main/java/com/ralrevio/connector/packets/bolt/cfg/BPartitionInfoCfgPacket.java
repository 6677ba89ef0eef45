/*
 * Asks for and reports the size of one device partition. The request is the opcode plus a
 * partition code. The response repeats the code and appends free and total space as uint32 byte
 * counts. A decoded request holds zero for both sizes. Constructors are private, so outside this
 * class packets come only from decodeReq and decodeRsp.
 */
package com.ralrevio.connector.packets.bolt.cfg;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltCfg;
import com.ralrevio.connector.packets.Packet;

/**
 * The low-level codec packet for GET_PARTITION_INFO_CFG.
 * Get the current Bolt device partition size info.
 *
 * @see BCfgPacket
 * @see com.ralrevio.connector.capabilities.bolt.BoltCfg
 */
public class BPartitionInfoCfgPacket extends BCfgPacket {
    private final BoltCfg.BPartitionInfoCfg mPartition;
    /**
     * Zero for packets produced by decodeReq; meaningful only for decoded responses.
     */
    private final long mFreeSpaceBytes;
    private final long mTotalSpaceBytes;

    private static final Logger L = new Logger("BStorageInfoCfgPacket");

    /**
     * Two bytes: opcode and partition code.
     */
    public static byte[] encodeReq(BoltCfg.BPartitionInfoCfg partition) {
        Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_PARTITION_INFO_CFG.getCode());
        encoder.uint8(partition.getCode());
        return encoder.toByteArray();
    }

    /**
     * Negative sizes are clamped to zero before encoding, so -5 is sent as 0.
     */
    public static byte[] encodeRsp(BoltCfg.BPartitionInfoCfg partition, long freeSpaceBytes, long totalSpaceBytes) {
        final Encoder encoder = new Encoder();
        encoder.uint8(BCfgPacket.OpCode.GET_PARTITION_INFO_CFG.getCode());
        encoder.uint8(partition.getCode());
        encoder.uint32(Math.max(freeSpaceBytes, 0));
        encoder.uint32(Math.max(totalSpaceBytes, 0));
        return encoder.toByteArray();
    }

    /**
     * Reads only the partition code; an unmapped code is logged and yields null.
     */
    public static BPartitionInfoCfgPacket decodeReq(Decoder decoder) {
        try {
            int partitionCode = decoder.uint8();
            BoltCfg.BPartitionInfoCfg partition = BoltCfg.BPartitionInfoCfg.fromCode(partitionCode);
            if (partition == null) {
                L.e("decodeRsp invalid partitionCode", partitionCode);
                return null;
            } else {
                return new BPartitionInfoCfgPacket(partition);
            }
        } catch (Exception e) {
            L.e("decodeReqRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The partition is validated before the sizes are read, so an unmapped code returns null after
     * one byte without consuming the two uint32 fields.
     */
    public static BPartitionInfoCfgPacket decodeRsp(Decoder decoder) {
        try {
            int partitionCode = decoder.uint8();
            BoltCfg.BPartitionInfoCfg partition = BoltCfg.BPartitionInfoCfg.fromCode(partitionCode);
            if (partition == null) {
                L.e("decodeRsp invalid partitionCode", partitionCode);
                return null;
            } else {
                long freeSpaceBytes = decoder.uint32();
                long totalSpaceBytes = decoder.uint32();
                return new BPartitionInfoCfgPacket(partition, freeSpaceBytes, totalSpaceBytes);
            }
        } catch (Exception e) {
            L.e("decodeReqRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Request-side constructor: sizes default to zero.
     */
    private BPartitionInfoCfgPacket(BoltCfg.BPartitionInfoCfg partition) {
        this(partition, 0, 0);
    }

    private BPartitionInfoCfgPacket(BoltCfg.BPartitionInfoCfg partition, long freeSpaceBytes, long totalSpaceBytes) {
        super(Packet.Type.BPartitionInfoCfgPacket);
        mPartition = partition;
        mFreeSpaceBytes = freeSpaceBytes;
        mTotalSpaceBytes = totalSpaceBytes;
    }

    public BoltCfg.BPartitionInfoCfg getPartition() {
        return mPartition;
    }

    public long getFreeSpaceBytes() {
        return mFreeSpaceBytes;
    }

    public long getTotalSpaceBytes() {
        return mTotalSpaceBytes;
    }

    @Override
    public String toString() {
        // Sizes are shown in decimal megabytes by integer division, which truncates; for example,
        // 2,500,000 bytes prints as 2.
        return "BPartitionInfoCfgPacket [" + mPartition +
                " totalMb=" + (mTotalSpaceBytes / 1000000) + "freeMb=" + (mFreeSpaceBytes / 1000000) + ']';
    }
}
