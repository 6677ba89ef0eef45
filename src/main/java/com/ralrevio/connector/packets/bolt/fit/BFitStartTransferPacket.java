/*
 * Encodes and decodes the start-transfer message of a FIT file transfer, which is identified by a
 * workout id and a file offset. Requests carry format, workout id and offset; responses add a
 * result code and the total file size. The decoders expect the opcode byte to have been consumed
 * already by BFitPacket.create, whereas both encoders write it first. Encoded bytes must therefore
 * have that byte read before they reach a decoder.
 */
package com.ralrevio.connector.packets.bolt.fit;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltFit;
import com.ralrevio.connector.packets.Packet;

abstract public class BFitStartTransferPacket extends BFitPacket {
    private final static Logger L = new Logger("BFitStartTransferPacket");

    /**
     * Reads 7 bytes: format (uint8), workoutId (uint16) and fileOffset (uint32). Any exception
     * while reading is logged and turned into null.
     */
    public static Req decodeReq(Decoder d) {
        try {
            int format = d.uint8();
            int workoutId = d.uint16();
            // Kept as long so the full unsigned 32-bit range fits.
            long fileOffset = d.uint32();

            return new Req(format, workoutId, fileOffset);
        } catch (Exception e) {
            L.e("decodeReq Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static class Req extends BFitStartTransferPacket {

        private final int workoutId;

        private final long fileOffset;
        
        private final int format;

        private Req(int format, int workoutId, long fileOffset) {
            this.workoutId = workoutId;
            this.fileOffset = fileOffset;
            this.format = format;
        }

        public long getFileOffset() {
            return fileOffset;
        }

        public int getWorkoutId() { return workoutId; }

        @Override
        public String toString() {
            return "BFitStartTransferPacket.Req [format=" + format + ", workoutId=" + workoutId + ", fileOffset="
                    + fileOffset + "]";
        }
    }

    /**
     * Reads 12 bytes: the same 7 bytes as a request, then resultCode (uint8) and fileSize
     * (uint32). An unknown result code gives null rather than a packet with a null result.
     */
    public static Rsp decodeRsp(Decoder d) {
        try {
            int format = d.uint8();
            int workoutId = d.uint16();
            long fileOffset = d.uint32();
            int resultCode = d.uint8();
            long fileSize = d.uint32();

            BoltFit.BStartFitTransferResult result = BoltFit.BStartFitTransferResult.fromCode(resultCode);
            if (result == null) {
                L.e("decodeRsp invalid resultCode", resultCode);
                return null;
            }

            return new Rsp(format, workoutId, fileOffset, result, fileSize);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e.getMessage());
            e.printStackTrace();
            return null;
        }
    }

    public static class Rsp extends BFitStartTransferPacket {

        private final int workoutId;

        private final long fileOffset;

        private final int format;

        private final BoltFit.BStartFitTransferResult result;

        private final long fileSize;
        
        private Rsp(int format, int workoutId, long fileOffset, BoltFit.BStartFitTransferResult result, long fileSize) {
            this.workoutId = workoutId;
            this.fileOffset = fileOffset;
            this.format = format;
            this.result = result;
            this.fileSize = fileSize;
        }

        public long getFileOffset() {
            return fileOffset;
        }

        public long getFileSize() {
            return fileSize;
        }

        public BoltFit.BStartFitTransferResult getResult() {
            return result;
        }

        public int getWorkoutId() {
            return workoutId;
        }

        @Override
        public String toString() {
            return "BFitStartTransferPacket.Rsp [format=" + format + ", workoutId=" + workoutId +
                    ", fileOffset=" + fileOffset + ", " + "result=" + result + "]";
        }
    }

    /**
     * Produces 8 bytes: opcode 0x00, a format byte that is always 0x00, then workoutId and
     * fileOffset. The caller cannot choose the format.
     */
    public static byte[] encodeReq(int workoutId, long fileOffset) {
        Encoder e = new Encoder();
        e.uint8(OpCode.START_TRANSFER.getCode());
        e.uint8(0x00);
        e.uint16(workoutId);
        e.uint32(fileOffset);
        return e.toByteArray();
    }

    /**
     * Produces 13 bytes in the order decodeRsp reads them after the opcode. result must not be
     * null because its code is read.
     */
    public static byte[] encodeRsp(int format, int workoutId, long fileOffset, BoltFit.BStartFitTransferResult result, long fileSize) {
        Encoder e = new Encoder();
        e.uint8(OpCode.START_TRANSFER.getCode());
        e.uint8(format);
        e.uint16(workoutId);
        e.uint32(fileOffset);
        e.uint8(result.getCode());
        e.uint32(fileSize);
        return e.toByteArray();
    }

    /**
     * Private, so only the nested Req and Rsp can extend it; both report the
     * BFitStartTransferPacket packet type.
     */
    private BFitStartTransferPacket() {
        super(Packet.Type.BFitStartTransferPacket);
    }

}
