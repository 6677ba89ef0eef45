/*
 * Keeps one protobuf message in a named platform file. save serializes it with Proto.toBytes,
 * passes the bytes through the Encoder and writes them. load reads the file back, decodes it and
 * parses it into a builder. setup must name the file before any other call, because every method
 * uses that name, and the protected open, read and write steps let subclasses replace the I/O.
 */
package com.pelsatro.golfpad.proto;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.IOUtils;
import com.pelsatro.golfpad.utils.Proto;
import com.google.protobuf.MessageLite;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ProtoFile extends ContextObjectCommon {

    private static final String LOG_TAG = "ProtoFile";

    private String mName;

    private ProtoFile() {
    }

    public static synchronized ProtoFile getInstance(ContextHelperCommon ctx) {
        return ctx.simple(ProtoFile.class);
    }

    public ProtoFile setup(String fileName) {
        mName = fileName;
        return this;
    }

    /**
     * True whenever the input stream opens; a missing file throws FileNotFoundException, an
     * IOException, so the result is false.
     */
    public boolean hasChanges() {
        try {
            FileInputStream stream = openFileInputStream();
            if (stream != null)
                stream.close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public boolean delete() {
        return getPlatformHelper().deleteFile(mName);
    }

    public boolean save(MessageLite entity) {
        try {
            // The key is fixed before each encode, and load fixes it again before decoding.
            Encoder.getInstance().fixKey("ENCODER_KEY_PLACEHOLDER");
            byte[] bytes = Encoder.getInstance().encode(Proto.toBytes(entity));
            // try-with-resources closes the stream even when the write throws; the exception then
            // reaches the catch and save returns false.
            try (FileOutputStream fos = openFileOutputStream()) {
                writeBytesToStream(bytes, fos);
            }
            // The logged size is that of the encoded bytes.
            Log.d(LOG_TAG, "Saved " + Proto.nameOf(entity) + " (" + bytes.length + " bytes) to " + mName);
            return true;
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to save " + mName, e);
            return false;
        }
    }

    protected FileOutputStream openFileOutputStream() throws FileNotFoundException {
        return getPlatformHelper().getFileOutputStream(mName);
    }

    protected void writeBytesToStream(byte[] bytes, FileOutputStream fos) throws IOException {
        fos.write(bytes);
    }

    public boolean load(MessageLite.Builder entity) {
        // The stream opens first, so a missing file goes to the catch and returns false before the
        // builder is touched.
        try (FileInputStream fis = openFileInputStream()) {
            Encoder.getInstance().fixKey("ENCODER_KEY_PLACEHOLDER");
            byte[] bytes = readBytesFromStream(fis);
            bytes = Encoder.getInstance().decode(bytes);
            if (Proto.read(bytes, entity) != null) {
                // bytes now holds the decoded data, so this size differs from the one save logs.
                Log.d(LOG_TAG, "Loaded " + Proto.nameOf(entity) + " (" + bytes.length + " bytes) from " + mName);
                return true;
            } else
                Log.d(LOG_TAG, "Failed to read pb of " + Proto.nameOf(entity) + " from " + mName);
        } catch (Exception e) {
            // Every failure is logged at debug level only and reported as false.
            Log.d(LOG_TAG, "Failed to load " + mName + ": " + e);
        }
        return false;
    }

    protected FileInputStream openFileInputStream() throws FileNotFoundException {
        return getPlatformHelper().getFileInputStream(mName);
    }

    protected byte[] readBytesFromStream(FileInputStream fis)throws IOException {
        return IOUtils.toByteArray(fis);
    }
}
