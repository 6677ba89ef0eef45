/*
 * Encodes and decodes the get-file-infos exchange. A query is written as a format value, two flag
 * bytes, the base folder path, a depth byte, and then only those optional fields whose flag bit is
 * set. The optional fields always come in the same order: name match, name contains, regex,
 * updated-after. The encoded query is split into GET_FILE_INFOS_REQ packets by BlobUtils, and
 * decodeGetFileInfosReq reads the same layout back, so encodeFlags0's bit positions and field
 * order must match the decodeFlags0 helpers. BoltFileInfoImplem describes one file or folder, and
 * BFileGetInfosRsp wraps the standard blob response for a request.
 */
package com.ralrevio.connector.packets.bolt.file;

import com.ralrevio.common.codecs.Decode;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.bolt.BoltFile;
import com.ralrevio.connector.capabilities.bolt.BoltFileQuery;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;

import java.io.File;
import java.util.List;

public class BFileGetInfosCodec {

    private static final Logger LOG = new Logger("BFileGetInfosCodec");

    //******************************************************************
    // Query
    //******************************************************************

    public static BoltFileQuery decodeGetFileInfosReq(byte[] data) {
        // Any exception thrown while decoding is logged and turned into a null return, so callers
        // receive null rather than an exception.
        try {
            final Decoder decoder = new Decoder(data);
            // This mirrors encoder.format(0) in encodeGetFileInfosReqParts.
            decoder.format(0);

            final int flags0 = decoder.uint8();
            final boolean isIncludeFiles     = decodeFlags0_isIncludeFiles(flags0);
            final boolean isIncludeFolders   = decodeFlags0_isIncludeFolders(flags0);
            final boolean hasNameMatch       = decodeFlags0_hasNameMatch(flags0);
            final boolean hasNameContains    = decodeFlags0_hasNameContains(flags0);
            final boolean hasNameRegex       = decodeFlags0_hasNameRegex(flags0);
            final boolean hasUpdatedAfter    = decodeFlags0_hasUpdatedAfter(flags0);
            final boolean isReturnMd5        = decodeFlags0_isReturnMd5(flags0);
            final boolean isReturnZipped     = decodeFlags0_isReturnZipped(flags0);

            // The byte must still be consumed so that the path which follows is read from the
            // right offset.
            decoder.uint8(); // flags1, currently unused

            final String basefolderPath = decoder.stringWithNull();
            // Read as a single unsigned byte, matching the encoder's uint8 for getMaxDepth().
            final int maxFolderDepth = decoder.uint8();

            final BoltFileQuery boltFileQuery = new BoltFileQuery(basefolderPath, isIncludeFiles, isIncludeFolders);
            boltFileQuery.maxDepth(maxFolderDepth);

            // Optional strings are read in the same order the encoder writes them; reading them in
            // any other order would shift every later field.
            if (hasNameMatch) {
                final String nameMatch = decoder.stringWithNull();
                boltFileQuery.nameMatch(nameMatch);
            }

            if (hasNameContains) {
                final String nameContains = decoder.stringWithNull();
                boltFileQuery.nameContains(nameContains);
            }

            if (hasNameRegex) {
                final String nameRegex = decoder.stringWithNull();
                boltFileQuery.nameRegex(nameRegex);
            }

            if (hasUpdatedAfter) {
                final TimeInstant updateAfter = decoder.timeInstantSec32();
                boltFileQuery.updatedAfter(updateAfter);
            }

            // MD5 is only switched on when its bit is set, while the zipped flag below is always
            // passed through, true or false.
            if (isReturnMd5) {
                boltFileQuery.returnMd5();
            }

            boltFileQuery.returnZipped(isReturnZipped);

            return boltFileQuery;
        } catch (Exception e) {
            LOG.e("decodeReq Exception", e);
            return null;
        }
    }

    /**
     * The first flag byte uses bit 0 for files, 1 for folders, 2 for MD5 and 3 for zipped. Bits 4
     * to 7 mark the presence of name match, name contains, regex and updated-after. For example,
     * files only with a name match sets bits 0 and 4, giving 0x11 = 17.
     */
    public static int encodeFlags0(BoltFileQuery req) {
        int flags = 0;
        flags = Encode.bit(flags, 0,   req.isIncludeFiles());
        flags = Encode.bit(flags, 1,   req.isIncludeFolders());
        flags = Encode.bit(flags, 2,   req.isReturnMd5());
        flags = Encode.bit(flags, 3,   req.isReturnZipped());
        flags = Encode.bit(flags, 4,   req.getNameMatch()     != null);
        flags = Encode.bit(flags, 5,   req.getNameContains()  != null);
        flags = Encode.bit(flags, 6,   req.getNameRegex()     != null);
        flags = Encode.bit(flags, 7,   req.getUpdatedAfter()  != null);
        return flags;
    }

    /**
     * Always 0; the decoder reads this byte and discards it.
     */
    public static int encodeFlags1(BoltFileQuery req) {
        int flags = 0;
        // Nothing atm
        return flags;
    }

    /**
     * Builds the whole request in memory, then hands it to BlobUtils with dataSizeMax as the size
     * limit. GET_FILE_INFOS_REQ is passed as the middle op code and GET_FILE_INFOS_REQ_LAST as the
     * last.
     */
    public static List<byte[]> encodeGetFileInfosReqParts(int requestId, BoltFileQuery req, int dataSizeMax) {
        final Encoder encoder = new Encoder();

        final int flags0 = encodeFlags0(req);
        final int flags1 = encodeFlags1(req);

        final String basefolderPath = req.getBaseFolderPath();
        final int maxFolderDepth = req.getMaxDepth();
        final String nameMatch = req.getNameMatch();
        final String nameContains = req.getNameContains();
        final String nameRegex = req.getNameRegex();
        final TimeInstant updateAfter = req.getUpdatedAfter();

        encoder.format(0);
        encoder.uint8(flags0);
        encoder.uint8(flags1);
        encoder.stringWithNull(basefolderPath);
        encoder.uint8(maxFolderDepth);

        // Each optional field is written only when it is non-null, the same test encodeFlags0 uses
        // for bits 4 to 7, so the decoder knows which fields follow.
        if (nameMatch != null) {
            encoder.stringWithNull(nameMatch);
        }
        if (nameContains != null) {
            encoder.stringWithNull(nameContains);
        }
        if (nameRegex != null) {
            encoder.stringWithNull(nameRegex);
        }
        if (updateAfter != null) {
            encoder.timeInstantSec32(updateAfter);
        }
        byte[] data = encoder.toByteArray();

        int opCodeValMid = BFilePacket.OpCode.GET_FILE_INFOS_REQ.getCode();
        int opCodeValLast = BFilePacket.OpCode.GET_FILE_INFOS_REQ_LAST.getCode();
        return BlobUtils.encodeBlobToPackets(data, requestId, 0, opCodeValMid, opCodeValLast, dataSizeMax);
    }

    private static boolean decodeFlags0_isIncludeFiles(int flags0) {
        return Decode.bit(flags0, 0);
    }

    private static boolean decodeFlags0_isIncludeFolders(int flags0) {
        return Decode.bit(flags0, 1);
    }

    private static boolean decodeFlags0_isReturnMd5(int flags0) {
        return Decode.bit(flags0, 2);
    }

    public static boolean decodeFlags0_isReturnZipped(int flags0) {
        return Decode.bit(flags0, 3);
    }

    private static boolean decodeFlags0_hasNameMatch(int flags0) {
        return Decode.bit(flags0, 4);
    }

    private static boolean decodeFlags0_hasNameContains(int flags0) {
        return Decode.bit(flags0, 5);
    }

    private static boolean decodeFlags0_hasNameRegex(int flags0) {
        return Decode.bit(flags0, 6);
    }

    private static boolean decodeFlags0_hasUpdatedAfter(int flags0) {
        return Decode.bit(flags0, 7);
    }

    //******************************************************************
    // Info
    //******************************************************************

    public static class BoltFileInfoImplem implements BoltFile.BoltFileInfo {

        private final String absolutePath;

        private final boolean isFile;

        private final TimeInstant updateTime;

        private final String md5;

        /**
         * For a file this is the byte length; for a folder it is the number of direct entries.
         */
        private final long size;

        public BoltFileInfoImplem(String absolutePath, boolean isFile, TimeInstant updateTime, String md5, long size) {
            this.absolutePath = absolutePath;
            this.isFile = isFile;
            this.updateTime = updateTime;
            this.md5 = md5;
            this.size = size;
        }

        /**
         * Reads everything from the file system at call time, and computes an MD5 only for regular
         * files when withMd5 is true. For a path that doesn't exist, isFile() is false,
         * lastModified() gives 0 and list() gives null, so it comes out as an empty folder.
         */
        public static BoltFileInfoImplem fromFile(File file, boolean withMd5) {
            final String path = file.getAbsolutePath();

            final boolean isFile = file.isFile();

            final TimeInstant updateTime = TimeInstant.fromMs(file.lastModified());

            final String md5;
            if (isFile && withMd5) {
                md5 = BFileInfosCodec.md5(file);
            } else {
                md5 = null;
            }

            final long size;
            if (isFile) {
                size = file.length();
            } else {
                final String[] fileList = file.list();
                // list() returns null when the path isn't a readable folder, and that counts as 0
                // entries.
                size = fileList != null ? fileList.length : 0;
            }

            return new BoltFileInfoImplem(path, isFile, updateTime, md5, size);
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BoltFileInfoImplem [").append(absolutePath);
            sb.append(" isFile=").append(isFile);
            sb.append(" updateTime=").append(updateTime);
            sb.append(" md5=").append(md5).append(" ");
            sb.append("size=").append(size);
            sb.append(']');
            return sb.toString();
        }

        /**
         * A new File is built from the stored path on every call.
         */
        @Override
        public File getFile() {
            return new File(getPath());
        }

        @Override
        public String getMd5() {
            return md5;
        }

        @Override
        public String getPath() {
            return absolutePath;
        }

        @Override
        public long getSize() {
            return size;
        }

        @Override
        public TimeInstant getUpdateTime() {
            return updateTime;
        }

        @Override
        public boolean isFile() {
            return isFile;
        }
    }

    //******************************************************************
    // Response
    //******************************************************************

    public static class BFileGetInfosRsp extends BFilePacket {

        /**
         * Supplies the result code and request id that the getters below return.
         */
        private final StdBlobRsp mStdBlobRsp;

        public BFileGetInfosRsp(StdBlobRsp stdBlobRsp) {
            super(Packet.Type.BFileGetInfosRsp);
            mStdBlobRsp = stdBlobRsp;
        }

        public StdBlobResultCode getStdBlobResultCode() {
            return mStdBlobRsp.getStdBlobResultCode();
        }

        public int getRequestId() {
            return mStdBlobRsp.getRequestId();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BFileGetInfosRsp [");
            sb.append(mStdBlobRsp);
            sb.append(']');
            return sb.toString();
        }

    }

    /**
     * On failure this logs and returns null, so callers must check the result before using it.
     */
    public static BFileGetInfosRsp decodeGetFileInfosRsp(Decoder decoder) {
        StdBlobRsp rsp = StdBlobReceiver.decodeStdBlobRsp(decoder);
        if (rsp != null) {
            return new BFileGetInfosRsp(rsp);
        }

        LOG.e("decodeGetFileInfosRsp decodeStdBlobRsp FAILED");
        return null;
    }
}
