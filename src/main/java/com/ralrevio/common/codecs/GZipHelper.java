package com.ralrevio.common.codecs;

import com.ralrevio.common.log.Logger;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Helper class to compress and decompress byte[] with data length stored in the first 4 bytes
 */
public class GZipHelper {

    private final static Logger L = new Logger("GZipHelper");

    /**
     * Compress the data returning the defaultReturn in case of an exception
     */
    public static byte[] compress(byte[] data, byte[] defaultReturn) {
        try {
            return compress(data);
        } catch (IOException e) {
            L.e("compress IOException", e);
            e.printStackTrace();
        }
        // Reached only after an IOException. The caller chooses the fallback.
        return defaultReturn;
    }

    /**
     * Compress the data and store the uncompressed length (little endian) in the first 4 bytes.
     */
    public static byte[] compress(byte[] data) throws IOException {
        // A 4-byte little-endian header with the uncompressed length: 300 bytes gives 2C 01 00 00.
        byte[] buf = ByteBuffer.allocate(Integer.SIZE / 8).order(ByteOrder.LITTLE_ENDIAN).putInt(data.length).array();
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        GZIPOutputStream gzip = new GZIPOutputStream(bos);
        gzip.write(data);
        // Closing writes the gzip trailer. bos must be read only after this, or the stream is
        // truncated.
        gzip.close();
        bos.close();
        // Layout: header at offsets 0..3, gzip stream from offset 4.
        byte[] compressed = new byte[4 + bos.toByteArray().length];
        System.arraycopy(buf, 0, compressed, 0, 4);
        System.arraycopy(bos.toByteArray(), 0, compressed, 4, bos.toByteArray().length);
        return compressed;
    }

    /**
     * Decompress the data, skipping the first 4 length bytes.
     */
    public static byte[] decompress(byte[] compressed) throws IOException {
        // A buffer of 4 bytes or fewer holds no gzip data, so it is rejected.
        if (compressed.length <= 4) {
            throw new IOException("decompress Must be >4 bytes");
        }
        // The header is skipped and never compared with the decompressed length.
        GZIPInputStream inputStream = new GZIPInputStream(new ByteArrayInputStream(compressed, 4, compressed.length - 4), compressed.length - 4);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int bufferByte;
        try {
            // Reads one byte at a time until end of stream.
            while ((bufferByte = inputStream.read()) != -1) {
                byteArrayOutputStream.write(bufferByte);
            }
        } finally {
            inputStream.close();
        }
        byteArrayOutputStream.close();
        return byteArrayOutputStream.toByteArray();
    }

}
