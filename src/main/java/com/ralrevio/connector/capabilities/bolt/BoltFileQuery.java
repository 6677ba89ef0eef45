/*
 * Declares a file-selection query and runs it. Builder methods set filters and options on one
 * mutable object. matches tests a single File against those filters. querySync walks the base
 * folder with FileHelper.listFilesRecursive and turns each matching entry into a
 * BoltFile.BoltFileInfo through BFileGetInfosCodec. queryAsync runs the same walk on an AsyncTask
 * pool thread and hands the list to a callback. matches reads the filter fields at every entry, so
 * settings changed during a walk affect the entries visited after the change.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.os.AsyncTask;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.io.FileHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.bolt.file.BFileGetInfosCodec;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BoltFileQuery {

    private static final Logger LOG = new Logger("BoltFileQuery");

    private final String baseFolderPath;

    private final boolean includeFiles;

    private final boolean includeFolders;

    /**
     * Passed to BoltFileInfoImplem.fromFile for every matching entry. It starts false and can only
     * be switched on, through returnMd5().
     */
    private boolean returnMd5;

    /**
     * The walk never reads this flag. It is only stored, carried over by copy and reported by
     * toString and isReturnZipped.
     */
    private boolean returnZipped;

    /**
     * Handed unchanged to listFilesRecursive. maxDepth(int) keeps it within 1 to 255, and it
     * defaults to 1.
     */
    private int maxDepth = 1;

    private String nameMatch; // File name (without path) must match

    private String nameContains; // File name (without path) must contain

    private String nameRegex; // File name (without path) must match

    private TimeInstant updatedAfter; // Only return files updated after this

    public BoltFileQuery(String baseFolderPath,
                         boolean includeFiles,
                         boolean includeFolders) {
        this.baseFolderPath = baseFolderPath;
        this.includeFiles = includeFiles;
        this.includeFolders = includeFolders;
    }

    ///////////////////
    // Query matching
    ///////////////////

    public boolean matches(File file) {
        // Entries that no longer exist are rejected before any other test, so an entry removed
        // after listing is dropped from the result.
        if (!file.exists()) {
            return false;
        }

        // The two type flags are tested separately. With both false, no regular file or directory
        // can pass.
        if (!includeFolders) {
            if (file.isDirectory()) {
                return false;
            }
        }

        if (!includeFiles) {
            if (file.isFile()) {
                return false;
            }
        }

        final String fileName = file.getName();

        // Every non-null filter must pass (logical AND), and a null filter is skipped. For
        // example, with nameContains "ride" and nameRegex ".*\\.fit", "ride1.fit" passes and
        // "ride1.gpx" fails.
        if (nameMatch != null) {
            if (!fileName.equals(nameMatch)) {
                return false;
            }
        }

        if (nameContains != null) {
            if (!fileName.contains(nameContains)) {
                return false;
            }
        }

        if (nameRegex != null) {
            // String.matches requires the pattern to cover the whole name. "fit" therefore rejects
            // "ride.fit", while ".*fit" accepts it.
            if (!fileName.matches(nameRegex)) {
                return false;
            }
        }

        if (updatedAfter != null) {
            // Only entries strictly older than the instant are rejected. An entry whose
            // lastModified equals updatedAfter.asMs() is kept.
            if (file.lastModified() < updatedAfter.asMs()) {
                return false;
            }
        }

        return true;
    }

    //////////////////////////
    // BoltFileQuery builders
    //////////////////////////

    public BoltFileQuery copy(String baseFolderPath) {
        // Builds a query with the same type flags, filters and options under a different base
        // folder. The TimeInstant reference is shared, not duplicated.
        BoltFileQuery ret = new BoltFileQuery(baseFolderPath, includeFiles, includeFolders);
        ret.maxDepth = this.maxDepth;
        ret.nameMatch = this.nameMatch;
        ret.nameContains = this.nameContains;
        ret.nameRegex = this.nameRegex;
        ret.returnMd5 = this.returnMd5;
        ret.returnZipped = this.returnZipped;
        ret.updatedAfter = this.updatedAfter;
        return ret;
    }

    public BoltFileQuery maxDepth(int maxDepth) {
        // Out-of-range values, such as 0 or 256, go to Logger.assert_ and the previous depth stays
        // in place. The builder still returns this.
        if ((maxDepth >= 1) && (maxDepth <= 255)) {
            this.maxDepth = maxDepth;
        } else {
            Logger.assert_(maxDepth);
        }
        return this;
    }

    public BoltFileQuery nameMatch(String nameMatch) {
        this.nameMatch = nameMatch;
        return this;
    }

    public BoltFileQuery nameContains(String nameContains) {
        this.nameContains = nameContains;
        return this;
    }

    public BoltFileQuery nameRegex(String nameRegex) {
        this.nameRegex = nameRegex;
        return this;
    }

    public BoltFileQuery updatedAfter(TimeInstant updatedAfter) {
        this.updatedAfter = updatedAfter;
        return this;
    }

    /**
     * One-way setter: once set, nothing in this class clears the flag on this object.
     */
    public BoltFileQuery returnMd5() {
        this.returnMd5 = true;
        return this;
    }

    public BoltFileQuery returnZipped(boolean returnZipped) {
        this.returnZipped = returnZipped;
        return this;
    }

    ///////
    // I/O
    ///////

    public interface QueryCallback {

        void onComplete(List<BoltFile.BoltFileInfo> res);

    }

    public void queryAsync(final QueryCallback callback) {
        LOG.i(">> AsyncTask executeOnExecutor in queryAsync");
        // doInBackground runs querySync on AsyncTask.THREAD_POOL_EXECUTOR, so several queries may
        // run in parallel. onPostExecute passes the list to the callback on the main thread.
        new AsyncTask<Void,Void,List<BoltFile.BoltFileInfo>>() {
            @Override public List<BoltFile.BoltFileInfo> doInBackground(Void... params) {
                LOG.i("<< AsyncTask doInBackground in queryAsync");
                return querySync();
            }
            @Override public void onPostExecute(List<BoltFile.BoltFileInfo> boltFileInfos) {
                LOG.i("<< AsyncTask onPostExecute in queryAsync");
                callback.onComplete(boltFileInfos);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Blocks until the walk finishes and returns a new list on each call. Entries appear in the
     * order the listener callbacks fire.
     */
    public List<BoltFile.BoltFileInfo> querySync() {
        final List<BoltFile.BoltFileInfo> boltFileInfos = new ArrayList<BoltFile.BoltFileInfo>();

        final File baseFile = new File(baseFolderPath);

        // A missing path or a plain file is logged as an error and gives an empty list, never
        // null.
        if (baseFile.isDirectory()) {
            FileHelper.listFilesRecursive(baseFile, maxDepth, new FileHelper.ListFilesRecursiveListener() {
                // Directories and files go through the same matches test. The include flags inside
                // matches, not the choice of callback, decide what is kept.
                @Override public void onDir(File childFile) {
                    if (matches(childFile)) {
                        BoltFile.BoltFileInfo boltFileInfo = BFileGetInfosCodec.BoltFileInfoImplem.fromFile(childFile, returnMd5);
                        boltFileInfos.add(boltFileInfo);
                    }
                }
                @Override public void onFile(File childFile) {
                    if (matches(childFile)) {
                        BoltFile.BoltFileInfo boltFileInfo = BFileGetInfosCodec.BoltFileInfoImplem.fromFile(childFile, returnMd5);
                        boltFileInfos.add(boltFileInfo);
                    }
                }
            });
        } else {
            LOG.e("querySync baseFolderPath is not a folder", baseFolderPath);
        }

        return boltFileInfos;
    }

    /////////
    // Debug
    /////////

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BoltFileQuery [");
        sb.append(" base=").append(baseFolderPath);
        sb.append(includeFiles ? " files" : " no-files");
        sb.append(includeFolders ? " folders" : " no-folders");
        sb.append(returnMd5 ? " md5" : " no-md5");
        sb.append(returnZipped ? " zip" : " no-zip");
        sb.append(" depth=").append(maxDepth);
        sb.append(" match=").append(nameMatch);
        sb.append(" contains=").append(nameContains);
        sb.append(" regex=").append(nameRegex);
        sb.append(']');
        return sb.toString();
    }

    /**
     * Convenience factories that fix only the type flags: files only, files and folders, or
     * folders only.
     */
    public static BoltFileQuery files(String baseFolderPath) {
        return new BoltFileQuery(baseFolderPath, true, false);
    }

    public static BoltFileQuery filesAndFolders(String baseFolderPath) {
        return new BoltFileQuery(baseFolderPath, true, true);
    }

    public static BoltFileQuery folders(String baseFolderPath) {
        return new BoltFileQuery(baseFolderPath, false, true);
    }

    // Getters

    public String getBaseFolderPath() {
        return baseFolderPath;
    }

    public int getMaxDepth() {
        return maxDepth;
    }

    public String getNameContains() {
        return nameContains;
    }

    public String getNameMatch() {
        return nameMatch;
    }

    public String getNameRegex() {
        return nameRegex;
    }

    public TimeInstant getUpdatedAfter() {
        return updatedAfter;
    }

    public boolean isIncludeFiles() {
        return includeFiles;
    }

    public boolean isIncludeFolders() {
        return includeFolders;
    }

    public boolean isReturnMd5() {
        return returnMd5;
    }

    public boolean isReturnZipped() {
        return returnZipped;
    }
}
