/*
 * Encodes and decodes the file-listing blob of the file protocol. A listing is written as a base
 * folder path, an entry count and one record per file or folder, optionally gzip-compressed behind
 * two flag bytes, then split into FILE_INFOS packets. Each received part is wrapped as a
 * BFileInfosPart, and decodeFileInfos turns a whole blob back into BoltFileInfo objects. Also
 * computes a file's hex digest for the record's md5 field.
 */
package com.ralrevio.connector.packets.bolt.file;

import com.ralrevio.common.codecs.Decode;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encode;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.codecs.GZipHelper;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.bolt.BoltFile.BoltFileInfo;
import com.ralrevio.connector.capabilities.bolt.BoltFileQuery;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;

public class BFileInfosCodec {

    private static final String TAG = "BFileInfosCodec";

    /**
     * Returns null rather than a partial list if the header or any single entry fails to decode.
     * The two flag bytes are never compressed; only what follows them is gunzipped, and only when
     * the zipped bit of the first byte is set.
     */
    public static Collection<BoltFileInfo> decodeFileInfos(IBlob blob) {
        try {
            Decoder decoder = new Decoder(blob.getData());
            decoder.format(0);
            final int flags0 = decoder.uint8();
            final int flags1 = decoder.uint8();
            if (BFileGetInfosCodec.decodeFlags0_isReturnZipped(flags0)) {
                // Swaps in a decoder over the decompressed remainder, so the reads below see the
                // base path as the first field.
                decoder = new Decoder(GZipHelper.decompress(decoder.copyRemaining()));
            }
            final String baseFolderPath = decoder.stringWithNull();
            final int totalFileCount = decoder.uint16();

            ArrayList<BoltFileInfo> fileInfos = new ArrayList<>();

            // Entries are read until the bytes run out, not up to a count.
            while (decoder.remaining() > 0) {
                try {
                    BoltFileInfo boltFileInfo = decodeNextFileInfo(decoder, baseFolderPath);
                    fileInfos.add(boltFileInfo);
                } catch (Exception e) {
                    Log.e(TAG, "decodeFileInfosFromBlob Exception", e);
                    return null;
                }
            }

            return fileInfos;

        } catch (Exception e) {
            Log.e(TAG, "decodeFileInfosFromBlob Exception", e);
            return null;
        }
    }

    /**
     * Returns null when BlobUtils cannot decode the part; last is true for FILE_INFOS_LAST.
     */
    public static BFilePacket decodeFileInfosPart(Decoder decoder, boolean last) {
        IBlobPacket blobPacket = BlobUtils.decodePacketFromRaw(decoder, true, last);
        if (blobPacket == null) {
            return null;
        } else {
            return new BFileInfosPart(blobPacket);
        }
    }

    /**
     * Reads one record in the order encodeFileInfo writes it: flag byte (bit 0 file, bit 1 digest
     * present), name relative to the base folder, 32-bit seconds timestamp, 32-bit size, then the
     * digest string only when bit 1 is set.
     */
    public static BFileGetInfosCodec.BoltFileInfoImplem decodeNextFileInfo(Decoder decoder, String baseFolderPath) {
        final int flags = decoder.uint8();

        final boolean isFile = decodeFlags0_isFile(flags);
        final boolean hasMd5 = decodeFlags0_hasMd5(flags);

        final String filename = baseFolderPath + decoder.stringWithNull();

        final TimeInstant updateTime = decoder.timeInstantSec32();

        final long sizeInBytes = decoder.uint32();

        final String md5 = hasMd5 ? decoder.stringWithNull() : null;

        // Joining can double a separator: base "/data/" and name "/a.txt" give "/data//a.txt",
        // which becomes "/data/a.txt". Every "//" in the path collapses, not only the one at the
        // join.
        final String path = filename.replaceAll("//", "/");

        return new BFileGetInfosCodec.BoltFileInfoImplem(path, isFile, updateTime, md5, sizeInBytes);
    }

    /**
     * Writes paths relative to baseFolderPath so the shared prefix travels once, in the blob
     * header. A path outside the base is logged as an assertion and written whole.
     */
    private static void encodeFileInfo(Encoder encoder, String baseFolderPath, BoltFileInfo info) {

        String filename = info.getPath();

        if (filename.startsWith(baseFolderPath)) {
            filename = filename.substring(baseFolderPath.length());
        } else {
            Logger.assert_(baseFolderPath, "not found in", filename);
        }

        final boolean isFile = info.isFile();
        final TimeInstant updateTime = info.getUpdateTime();
        final long sizeInBytes = info.getSize();
        final String md5 = info.getMd5();
        final boolean hasMd5 = md5 != null;

        encoder.uint8(encodeFlags0(isFile, hasMd5));
        encoder.stringWithNull(filename);
        encoder.timeInstantSec32(updateTime);
        encoder.uint32(sizeInBytes);

        if (hasMd5) {
            encoder.stringWithNull(md5);
        }
    }

    /**
     * The whole blob is built in memory first: the body (base path, uint16 entry count, records)
     * is encoded, optionally compressed, prefixed with the two flag bytes from the request, and
     * cut by BlobUtils into packets no larger than maxOutgoingDataSize, the final one tagged
     * FILE_INFOS_LAST.
     */
    public static Array<byte[]> encodeFileInfosParts(BoltFileQuery request, Collection<BoltFileInfo> fileInfos, int blobId, int maxOutgoingDataSize) {

        String baseFolderPath = request.getBaseFolderPath();

        if (!baseFolderPath.endsWith("/")) {
            baseFolderPath += "";
        }

        // Add baseFolderPath
        final Encoder blobEncoder = new Encoder();
        blobEncoder.stringWithNull(baseFolderPath);
        blobEncoder.uint16(fileInfos.size());

        for (BoltFileInfo info : fileInfos) {
            encodeFileInfo(blobEncoder, baseFolderPath, info);
        }

        byte[] rawData = blobEncoder.toByteArray();

        // Stays false if compression was not requested or threw, in which case the uncompressed
        // body is sent and the zipped bit stays clear, so the receiver will not gunzip it.
        boolean compressed = false;

        if (request.isReturnZipped()) {
            try {
                byte[] compressedData = GZipHelper.compress(rawData);
                // Percent of the original size; 1000 bytes compressed to 250 logs 25.
                int ratio = (int) (100.0 * compressedData.length / rawData.length);
                Log.i(TAG, "encodeFileInfosParts compress", rawData.length, compressedData.length, ratio);
                rawData = compressedData;
                compressed = true;
            } catch (IOException e) {
                Log.e(TAG, "encodeFileInfosParts compress IOException", e);
                e.printStackTrace();
            }
        }

        final int flags0 = BFileGetInfosCodec.encodeFlags0(request);
        final int flags1 = BFileGetInfosCodec.encodeFlags1(request);
        // Bit 3 of flags0 marks the payload as zipped
        final int flags2 = Encode.bit(flags0, 3, compressed);

        // The flag bytes sit outside the compressed body so the receiver can read the zipped bit
        // before decompressing.
        Encoder blobEncoder2 = new Encoder();
        blobEncoder2.format(0);
        blobEncoder2.uint8(flags2);
        blobEncoder2.uint8(flags1);
        blobEncoder2.bytes(rawData);

        final byte[] data = blobEncoder2.toByteArray();

        int partOpCode = BFilePacket.OpCode.FILE_INFOS.getCode();
        int lastOpCode = BFilePacket.OpCode.FILE_INFOS_LAST.getCode();

        return BlobUtils.encodeBlobToPackets(data, blobId, 0,
                partOpCode, lastOpCode, maxOutgoingDataSize);
    }

    /**
     * Bit 0 marks a file rather than a folder, bit 1 a digest that follows; a file with a digest
     * gives 3, a folder without one gives 0. Must stay in step with decodeFlags0_isFile and
     * decodeFlags0_hasMd5.
     */
    public static int encodeFlags0(boolean isFile, boolean hasMd5) {
        int encoded = Encode.bit(0, 0, isFile);
        encoded = Encode.bit(encoded, 1, hasMd5);
        return encoded;
    }

    /**
     * Streams the file through the digest in 1024-byte chunks and returns lowercase hex, or null
     * on any exception.
     */
    public static String md5(File file) {
        try {
            MessageDigest complete = MessageDigest.getInstance("");
            if (complete == null) {
                Log.e(TAG, "md5 getInstance FAILED");
                return null;
            }
            FileInputStream inputStream = new FileInputStream(file);
            byte[] buffer = new byte[1024];
            int numRead = 0;
            while ((numRead = inputStream.read(buffer)) != -1) {
                complete.update(buffer, 0, numRead);
            }
            final byte[] digest = complete.digest();
            if (digest == null) {
                Log.e(TAG, "md5 digest FAILED");
                return null;
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Adding 0x100 forces three hex digits so substring(1) keeps exactly two with any
                // leading zero: byte 0x0a becomes "10a", then "0a".
                sb.append(Integer.toString((b & 0xff) + 0x100, 16).substring(1));
            }
            return sb.toString();
        } catch (Exception e) {
            Log.e(TAG, "md5 Exception", e);
            return null;
        }
    }

    private static boolean decodeFlags0_hasMd5(int flags0) {
        return Decode.bit(flags0, 1);
    }

    private static boolean decodeFlags0_isFile(int flags0) {
        return Decode.bit(flags0, 0);
    }

    /**
     * Packet form of one received file-listing part; every blob accessor delegates to the wrapped
     * part, so blob id, sequence and last flag come from BlobUtils decoding.
     */
    public static class BFileInfosPart extends BFilePacket implements IBlobPacket {

        private final IBlobPacket mBlobPart;

        public BFileInfosPart(IBlobPacket blobPart) {
            super(Packet.Type.BFileInfosPart);
            this.mBlobPart = blobPart;
        }

        @Override
        public String toString() {
            return "BFileInfosPart [reqId=" + getBlobId() + "seq=" + getSequence() + "]";
        }

        @Override
        public Integer getBlobId() {
            return mBlobPart.getBlobId();
        }

        @Override
        public byte[] getData() {
            return mBlobPart.getData();
        }

        @Override
        public int getSequence() {
            return mBlobPart.getSequence();
        }

        @Override
        public boolean isLast() {
            return mBlobPart.isLast();
        }

    }


}
