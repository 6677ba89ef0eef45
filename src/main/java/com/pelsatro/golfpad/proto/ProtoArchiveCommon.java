/*
 * Saves protobuf messages to files and loads them back through the shared CodecManager's codec.
 * Saving serialises the message and encodes those bytes, then writes them. Loading reads the
 * bytes, decodes them and merges the result into a caller-supplied builder. Subclasses decide
 * where the file streams come from, and the byte read and write steps can be overridden. Both
 * operations initialise the codec with the application context first, report failure as a false
 * return with a log entry rather than an exception, and always close the stream they opened.
 */
package com.pelsatro.golfpad.proto;

import d.b.a.b1.CodecManager;
import utils.Logger;
import helpers.ActivityHelper;
import d.b.a.v1.AppContextHolder;
import d.f.e.c1;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Common code for protocol archive
 */
public abstract class ProtoArchiveCommon {
    public static final String LOG_TAG = "ProtoArchive";

    /**
     * Subclasses choose the file location; a FileNotFoundException here makes the save or load
     * return false.
     */
    public abstract FileOutputStream getFileOutputStream(final String fileName) throws FileNotFoundException;
    public abstract FileInputStream getFileInputStream(final String fileName) throws FileNotFoundException;

    public boolean saveToFile(final String fileName, final c1 message) {
        boolean success = true;
        FileOutputStream fileOS = null;
        try {
            // Must run before encoding, because ProtoUtils.encode throws when the codec is not
            // initialised.
            CodecManager.getInstance().initialize(AppContextHolder.context);

            byte[] decod = ProtoUtils.encode(message);
            // Opened only once the bytes are ready, so a failed encoding leaves the saved file whole.
            fileOS = getFileOutputStream(fileName);
            writeBytesToFileOutputStream(decod, fileOS, fileName);

            Logger.log(LOG_TAG, "Saved " + message.getClass() + " (" + decod.length + " bytes) to " + fileName);
        } catch (Exception e) {
            success = false;
            Logger.logException(LOG_TAG, "Failed to save " + fileName, e);
        } finally {
            // A close failure is only logged, so it never changes the returned result.
            if (fileOS != null) {
                try {
                    fileOS.close();
                } catch (Exception e) {
                    Logger.warn(LOG_TAG, "Failed to close " + fileName + ", ignoring");
                }
            }
        }
        return success;
    }

    /**
     * Overridable hook that writes the already encoded bytes.
     */
    public void writeBytesToFileOutputStream(byte[] bytes, FileOutputStream fileOS, String fileName) throws IOException {
        fileOS.write(bytes);
    }

    /**
     * Merges into the given builder rather than replacing it, so fields already set there and
     * absent from the file are kept; if reading or decoding fails, mergeFrom is never reached.
     */
    public boolean loadFromFile(final String fileName, final c1.a_2 message) {
        boolean success = true;
        FileInputStream fileIS = null;
        try {
            // Opened before the codec is initialised, so a missing file fails without touching the
            // codec.
            fileIS = getFileInputStream(fileName);
            CodecManager.getInstance().initialize(AppContextHolder.context);
            CodecManager codecManager = CodecManager.getInstance();

            byte[] fileByte = readBytesFromFileInputStream(fileIS, fileName);

            if (!codecManager.initialized) {
                throw new Exception("initialization error");
            }
            // The logged length is the decoded size, while saveToFile logs the encoded size.
            byte[] decod = codecManager.codec.decode(fileByte);
            message.mergeFrom(decod);

            Logger.log(LOG_TAG, "Loaded " + message.getClass() + " (" + decod.length + " bytes) from " + fileName);
        } catch (Exception e) {
            success = false;
            Logger.log(LOG_TAG, "Failed to load " + fileName + ": " + e);
        } finally {
            if (fileIS != null) {
                try {
                    fileIS.close();
                } catch (Exception e) {
                    Logger.warn(LOG_TAG, "Failed to close " + fileName + ", ignoring");
                }
            }
        }
        return success;
    }

    /**
     * Overridable hook returning the raw, still encoded file contents.
     */
    public byte[] readBytesFromFileInputStream(FileInputStream fileIS, String fileName) throws IOException {
        return ActivityHelper.readAllBytes(fileIS);
    }
}
