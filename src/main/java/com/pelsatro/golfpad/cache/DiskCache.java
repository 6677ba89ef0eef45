/*
 * Stores byte arrays as files named by key under one cache directory and treats a file as expired
 * once its modification time is older than the expiry period in days. Reads and writes both
 * resolve the file through getFile, and are synchronized on the instance. Reads ask getFile to
 * check existence and age, while writes skip that check. A null directory turns every call into a
 * logged no-op.
 */
package com.pelsatro.golfpad.cache;

import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.IOUtils;
import com.pelsatro.golfpad.utils.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class DiskCache {
    /**
     * 1000 * 60 * 60 * 24 = 86,400,000, which still fits in int arithmetic before widening to
     * long.
     */
    private static final long DAY_MILLS = 1000 * 60 * 60 * 24;
    private final static String LOG_TAG = "DiskCache";

    private final long mExpirePeriod;
    private final File mCacheDir;

    public DiskCache(File cacheDir, long expirePeriod) {
        mCacheDir = cacheDir;
        mExpirePeriod = expirePeriod;

        if (cacheDir == null) {
            Log.e(LOG_TAG, "Cache is unavailable");
        }
    }

    /**
     * Returns null when the key is null, the file is missing or expired, or reading fails; read
     * errors are logged, not thrown.
     */
    public synchronized byte[] getCache(String key) {
        File fileObj = getFile(key, true);
        if (fileObj == null) {
            return null;
        }

        try (FileInputStream fis = new FileInputStream(fileObj)) { // Resources are closed automatically
            return IOUtils.toByteArray(fis);
        } catch (IOException ex) {
            Log.e(LOG_TAG, "Fail to read cache: " + ex.getMessage());
        }

        return null;
    }

    /**
     * Null data deletes the entry instead of writing it, and this path does not check expiry.
     */
    public synchronized void cache(String key, byte[] data) {
        try {
            File fileObj = getFile(key, false);
            if (fileObj == null) {
                return;
            }

            if (data == null) {
                fileObj.delete();
                return;
            }

            try (OutputStream os = new FileOutputStream(fileObj)) {
                os.write(data);
            }
        } catch (IOException ex) {
            Log.e(LOG_TAG, "Fail to cache data: " + ex.getMessage());
        }
    }

    /**
     * Not synchronized itself, so only the two synchronized callers serialize access to the file.
     */
    public File getFile(String key, boolean checkAndCreateDir) {
        if (mCacheDir == null) {
            Log.e(LOG_TAG, "Cache is unavailable");
            return null;
        }

        if (key == null)  {
            Log.e(LOG_TAG, "Key is null");
            return null;
        }

        // The key is used directly as a child file name of the cache directory.
        File fileObj = new File(mCacheDir, key);

        if (!checkAndCreateDir) {
            return fileObj;
        }

        if (!Utils.checkExists(fileObj)) {
            return null;
        }

        // With an expiry period of 1, a file last modified 25 hours ago has an age of 90,000,000
        // ms, which exceeds 86,400,000, so it counts as a miss.
        if (new Date().getTime() - fileObj.lastModified() > mExpirePeriod * DAY_MILLS) {
            return null;
        }

        return fileObj;
    }
}
