/*
 * Saves protobuf lite messages to named files as encoded bytes and loads them back into builders,
 * while subclasses supply the file streams. saveToFile encodes with Utils.encode, and loadFromFile
 * decodes with the shared Encoder before merging; both first call fixKey on that Encoder with the
 * same argument. Each logs its failures, returns false for them, and closes its stream in every
 * case.
 */
package com.pelsatro.golfpad.utils;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.encoder.Encoder;
import com.pelsatro.golfpad.setup.Log;
import com.google.protobuf.MessageLite;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public abstract class ProtoArchiveCommon extends BaseSingletonCommon {

    protected final static String LOG_TAG = "ProtoArchive";

    /**
     * Kept for callers; setUser returns this so calls can be chained.
     */
    private Object mUser;

    public ProtoArchiveCommon() {
        super();
    }

    public ProtoArchiveCommon setUser(Object user) {
        mUser = user;

        return this;
    }

    public Object getUser() {
        return mUser;
    }

    /**
     * Overridable write and read hooks; the base versions ignore the filename.
     */
    protected void writeBytesToFileOutputStream(byte[] bytes, final FileOutputStream fos, String filename) throws IOException {
        fos.write(bytes);
    }

    protected byte[] readBytesFromFileInputStream(final FileInputStream fis, String filename) throws IOException {
        return IOUtils.toByteArray(fis);
    }

    protected abstract FileOutputStream getFileOutputStream(String filename) throws FileNotFoundException;

    protected abstract FileInputStream getFileInputStream(String filename) throws FileNotFoundException;

    /**
     * Returns true only after the whole encoded array is written; an exception from opening,
     * encoding or writing gives false.
     */
    public boolean saveToFile(final String filename, final MessageLite proto) {
        FileOutputStream fos = null;
        try {
            fos = getFileOutputStream(filename);
            Encoder.getInstance().fixKey("Location is unavailable, please check GPS settings");
            byte[] data = Utils.encode(proto);

            writeBytesToFileOutputStream(data, fos, filename);
            Log.d(LOG_TAG, "Saved " + proto.getClass() + " (" + data.length + " bytes) to " + filename);
        } catch (Exception e) {
            Log.e(LOG_TAG, "Failed to save " + filename, e);
            return false;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception ignored) {
                    Log.e(LOG_TAG, "Failed to close " + filename + ", ignoring");
                }
            }
        }

        return true;
    }

    /**
     * Merges the decoded bytes into builder, so fields the file does not set keep their builder
     * values and repeated fields are appended to. A missing or unreadable file is logged only at
     * debug level and returns false.
     */
    public boolean loadFromFile(final String filename, final MessageLite.Builder builder) {
        FileInputStream fis = null;
        try {
            fis = getFileInputStream(filename);
            Encoder.getInstance().fixKey("Location is unavailable, please check GPS settings");
            byte[] data = Encoder.getInstance().decode(readBytesFromFileInputStream(fis, filename));
            builder.mergeFrom(data);
            Log.d(LOG_TAG, "Loaded " + builder.getClass() + " (" + data.length + " bytes) from " + filename);
        } catch (Exception e) {
            Log.d(LOG_TAG, "Failed to load " + filename + ": " + e);
            return false;
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                    Log.e(LOG_TAG, "Failed to close " + filename + ", ignoring");
                }
            }
        }

        return true;
    }

}
