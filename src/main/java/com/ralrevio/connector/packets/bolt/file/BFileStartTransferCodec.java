/*
 * Encodes and decodes the start-of-transfer exchange. A request names a server path, an operation
 * (push, pull or delete), a compression choice and a start offset, and is sent as blob packets. A
 * response's extra bytes carry the same flags, a result code and a size or error value. Both
 * directions share one flag byte built by encodeFlags and read by decodeFlags_operation and
 * decodeFlags_zip, so those must change together; decoded messages become Req and Rsp packets.
 */
package com.ralrevio.connector.packets.bolt.file;

import android.util.SparseArray;

import com.ralrevio.common.codecs.Decode;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;

import java.util.List;

public class BFileStartTransferCodec {

    private static final Logger L = new Logger("BFileStartTransferCodec");

    // Flag bits: 0 = direction, 1 = zip, 2 = delete (together with bit 0)

    private static boolean decodeFlags_zip(int flags) {
        return Decode.bit(flags, 1);
    }

    /**
     * Bit 2 counts only with bit 0 set: bits 0 and 2 give DELETE, bit 0 alone gives PULL, and
     * anything without bit 0 gives PUSH, including bit 2 alone.
     */
    private static BFileOperation decodeFlags_operation(int flags) {
        final boolean b0 = Decode.bit(flags, 0);
        final boolean b2 = Decode.bit(flags, 2);

        if (b0 && b2) {
            return BFileOperation.DELETE;
        } else if (b0) {
            return BFileOperation.PULL;
        } else {
            return BFileOperation.PUSH;
        }
    }

    /**
     * Bit 0 is set for PULL and DELETE, bit 2 only for DELETE; DELETE with zip gives 7 and PULL
     * without zip gives 1. NONE and PUSH both leave bit 0 clear and so decode as PUSH.
     */
    private static int encodeFlags(BFileOperation operation, boolean zip) {
        int flags = Encode.bit(0, 0, operation == BFileOperation.PULL || operation == BFileOperation.DELETE);
        flags = Encode.bit(flags, 1, zip);
        flags = Encode.bit(flags, 2, operation == BFileOperation.DELETE);
        return flags;
    }

    // ===================================================================================decode=

    public static Req decodeReq(byte[] bytes) {
        // Request body layout is flag byte, null-terminated server path, then uint32 offset, the
        // order encodeReqParts writes; any read failure yields null.
        try {
            Decoder decoder = new Decoder(bytes);
            decoder.format(0);

            final int flags = decoder.uint8();
            String serverPath = decoder.stringWithNull();
            long offset = decoder.uint32();

            final BFileOperation operation = decodeFlags_operation(flags);
            boolean zip = decodeFlags_zip(flags);

            return new Req(serverPath, operation, zip, offset);
        } catch (Exception e) {
            L.e("decodeReq Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reads the standard blob response first. An empty custom part yields an Rsp with null result,
     * size 0 and operation NONE, so getResult can return null and must be checked before calling
     * success on it.
     */
    public static Rsp decodeRsp(Decoder decoder) {
        try {
            StdBlobRsp stdBlobRsp = StdBlobReceiver.decodeStdBlobRsp(decoder);

            if (stdBlobRsp == null) {
                L.e("decodeRsp decodeStdBlobRsp FAILED");
                return null;
            }

            byte[] rspExtras = stdBlobRsp.getCustomBytes();

            if (rspExtras.length == 0) {
                return new Rsp(stdBlobRsp, null, 0, BFileOperation.NONE, false);
            }

            Decoder rspExtrasDecoder = new Decoder(rspExtras);
            rspExtrasDecoder.format(0);
            final int flags = rspExtrasDecoder.uint8();
            final int resultCode = rspExtrasDecoder.uint8();
            // One 32-bit value stored as the Rsp size whatever the result code is.
            final long blobSizeOrErrorDetails = rspExtrasDecoder.uint32();

            final BFileOperation operation = decodeFlags_operation(flags);
            boolean zip = decodeFlags_zip(flags);

            // Unknown codes become UNSPECIFIED_ERROR rather than null, so a non-empty extras block
            // always gives a non-null result.
            final BFileStartTransferResult result = BFileStartTransferResult.fromCode(resultCode);

            return new Rsp(stdBlobRsp, result, blobSizeOrErrorDetails, operation, zip);
        } catch (Exception e) {
            L.e("decodeRsp Exception", e);
            e.printStackTrace();
            return null;
        }
    }

    // ===================================================================================encode=

    public static List<byte[]> encodeReqParts(int blobId,
                                              String serverPath,
                                              long offset,
                                              BFileOperation operation,
                                              boolean zip,
                                              int maxPayloadSize) {
        // The full request body is built in memory, then BlobUtils splits it into packets of at
        // most maxPayloadSize, the last tagged START_FILE_TRANSFER_REQ_LAST.
        Encoder encoder = new Encoder();
        encoder.format(0);

        encoder.uint8(encodeFlags(operation, zip));
        encoder.stringWithNull(serverPath);
        encoder.uint32(offset);

        byte[] bytes = encoder.toByteArray();

        int partOpCode = BFilePacket.OpCode.START_FILE_TRANSFER_REQ.getCode();
        int lastOpCode = BFilePacket.OpCode.START_FILE_TRANSFER_REQ_LAST.getCode();

        int packetFormat = 0;

        return BlobUtils.encodeBlobToPackets(bytes, blobId, packetFormat,
                partOpCode, lastOpCode, maxPayloadSize);
    }

    public static byte[] encodeRspExtras(BFileStartTransferResult startTransferResult,
                                         BFileOperation operation,
                                         long blobSizeOrErrorDetails,
                                         boolean zip) {
        // Six bytes: flag byte, result code and uint32 size or error value, read back in the same
        // order by decodeRsp.
        Encoder encoder = new Encoder();
        encoder.format(0);

        encoder.uint8(encodeFlags(operation, zip));
        encoder.uint8(startTransferResult.getCode());
        encoder.uint32(blobSizeOrErrorDetails);

        return encoder.toByteArray();
    }

    /**
     * NONE is produced only by decodeRsp for a response without extras; the flag byte has no
     * pattern of its own for it.
     */
    public enum BFileOperation {

        NONE,

        PUSH,

        PULL,

        DELETE;
    }

    public enum BFileStartTransferResult {

        SUCCESS(0x00),

        FILE_NOT_FOUND(0x01),

        BUSY(0x02),

        INVALID_OFFSET(0x03),

        FILE_ACCESS_ERROR(0x04),

        OFFSET_AT_END(0x05),

        INVALID_FILE_REQ(0x06),

        COMPRESSION_FAILED(0x07),

        UNSPECIFIED_ERROR(0x08);

        public static final BFileStartTransferResult[] VALUES = values();

        private static SparseArray<BFileStartTransferResult> CODE_LOOKUP = new SparseArray<>();

        static {
            for (BFileStartTransferResult code : BFileStartTransferResult.VALUES) {
                if (CODE_LOOKUP.indexOfKey(code.code) >= 0) {
                    // Can never happen
                    throw new AssertionError("Non unique code " + code.code);
                } else {
                    CODE_LOOKUP.put(code.code, code);
                }
            }
        }

        private final int code;

        /**
         * Never returns null: any code outside 0x00 to 0x08 falls back to UNSPECIFIED_ERROR.
         */
        public static BFileStartTransferResult fromCode(int code) {
            BFileStartTransferResult result = CODE_LOOKUP.get(code);
            return result == null ? UNSPECIFIED_ERROR : result;
        }

        private BFileStartTransferResult(int code) {
            this.code = code;
        }

        public int getCode() {
            return code;
        }

        public boolean success() {
            return this == SUCCESS;
        }

    }

    /**
     * Decoded start request holding the fields read by decodeReq; offset comes from a uint32, so
     * it lies between 0 and 4294967295.
     */
    public static class Req extends BFilePacket {

        private final boolean zip;

        private final String serverPath;

        private final long offset;

        private final BFileOperation operation;

        public Req(String serverPath, BFileOperation operation, boolean zip, long offset) {
            super(Packet.Type.BFileStartTransferReqPart);
            this.serverPath = serverPath;
            this.zip = zip;
            this.offset = offset;
            this.operation = operation;
        }

        @Override
        public String toString() {
            return "BFileStartTransferCodec.Req [" + operation + " " + serverPath + " offset=" + offset + ']';
        }

        public BFileOperation getFileOperation() {
            return operation;
        }

        public long getOffset() {
            return offset;
        }

        public String getServerPath() {
            return serverPath;
        }

        public boolean zip() {
            return zip;
        }
    }

    /**
     * Decoded start response; result, size, operation and zip come from the extras and take their
     * defaults when none were sent, while stdBlobRsp keeps the standard part.
     */
    public static class Rsp extends BFilePacket {

        private final boolean zip;

        private final BFileStartTransferResult result;

        private final long size;

        private final BFileOperation operation;

        private final StdBlobRsp stdBlobRsp;

        public Rsp(StdBlobRsp stdBlobRsp,
                   BFileStartTransferResult result,
                   long size,
                   BFileOperation operation,
                   boolean zip) {
            super(Packet.Type.BFileStartTransferRsp);
            this.stdBlobRsp = stdBlobRsp;
            this.result = result;
            this.size = size;
            this.operation = operation;
            this.zip = zip;
        }

        @Override
        public String toString() {
            return "BFileStartTransferCodec.Rsp [" + stdBlobRsp + " result=" + result + " size=" + size + " zip="
                    + zip + ']';
        }

        public BFileStartTransferResult getResult() {
            return result;
        }

        public long getSize() {
            return size;
        }

        public StdBlobRsp getStdBlobRsp() {
            return stdBlobRsp;
        }

        /**
         * @return true if operation is pull
         */
        public boolean isPull() {
            // A delete also sets bit 0 on the wire but decodes as DELETE, so this returns false
            // for it.
            return operation == BFileOperation.PULL;
        }

        public boolean zip() {
            return zip;
        }

    }

}
