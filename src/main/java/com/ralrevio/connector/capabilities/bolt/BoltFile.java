/*
 * Declares file access to a connected device. sendGetFileInfos asks for the entries under a path
 * with a query, while registerFileTransfer and registerFolderTransfer attach transfer objects
 * under a string id. Listener callbacks report file infos for the path and query, plus progress
 * and completion keyed by transfer id. File completion carries a BoltFileTransferResult, and
 * folder completion carries only the folder transfer.
 */
package com.ralrevio.connector.capabilities.bolt;

import android.util.SparseArray;

import com.ralrevio.common.datatypes.TimeInstant;

import java.io.File;
import java.util.Collection;

/**
 * Queries file infos and transfers files and folders to another device.
 *
 */
public interface BoltFile {

    @SuppressWarnings("unused")
    public static interface BoltFileInfo {

        public boolean isFile();

        public TimeInstant getUpdateTime();

        public String getPath();

        public String getMd5();

        public long getSize();

        public File getFile();

    }

    /**
     * CANCELLED is declared first but COMPLETE has code 0, so ordinal and code differ; use getCode
     * and fromCode.
     */
    public static enum BoltFileStopFileTransferResult {
        CANCELLED(1),                       // 1
        COMPLETE(0),                        // 0
        FILE_READ_ERROR(2),                 // 2
        ;

        static public final BoltFileStopFileTransferResult[] VALUES = values();

        private final int code;

        private BoltFileStopFileTransferResult(int code) {
            this.code = code;
        }

        //@formatter:off
        private static SparseArray<BoltFileStopFileTransferResult> CODE_LOOKUP = new SparseArray<>();
        static {
            for (BoltFileStopFileTransferResult x : VALUES) {
                // A duplicate code fails class initialization, instead of letting one constant
                // overwrite another in the lookup.
                if (CODE_LOOKUP.indexOfKey(x.code)>=0) throw new AssertionError("Non unique code " + x.code);
                CODE_LOOKUP.put(x.code, x); 
            }            
        }
        //@formatter:on

        public static BoltFileStopFileTransferResult fromCode(int code) {
            // Returns null for any code other than 0, 1 or 2.
            return CODE_LOOKUP.get(code);
        }

		/*java--for--start*/

        public int getCode() {
            return code;
        }

		/*java--for--end*/
    }

    public static interface Listener {

        public void onFileInfos(String path, BoltFileQuery query, Collection<BoltFileInfo> fileInfos);

        public void onFileTransferProgress(String id, BoltFileTransfer fileTransfer, BoltFolderTransfer folderTransfer,
                                           int percent);

        public void onFileTransferComplete(String id, BoltFileTransfer fileTransfer, BoltFolderTransfer folderTransfer,
                                           BoltFileTransferResult result);


        public void onFolderTransferProgress(String id, BoltFolderTransfer folderTransfer, int percent);

        public void onFolderTransferComplete(String id, BoltFolderTransfer folderTransfer);

    }

    public static enum BoltFileTransferResult {
        FAILED,
        CANCELLED,
        COMMS_FAIL,
        SUCCESS,
        ALREADY_TRANSFERRED;

        /**
         * True for SUCCESS and ALREADY_TRANSFERRED, so an already transferred file is treated as
         * success; FAILED, CANCELLED and COMMS_FAIL give false.
         */
        public boolean success() {
            switch (this) {
                case SUCCESS:
                case ALREADY_TRANSFERRED:
                    return true;
                case FAILED:
                case CANCELLED:
                case COMMS_FAIL:
                    return false;
            }
            return false;
        }
    }

    public void registerFileTransfer(String id, BoltFileTransfer boltFileTransfer);

    /**
     * Unlike registerFileTransfer, this returns a boolean, so callers can tell whether the folder
     * registration was accepted.
     */
    public boolean registerFolderTransfer(String id, BoltFolderTransfer folderTransfer);

    public boolean sendGetFileInfos(String path, BoltFileQuery query);

    public void addListener(Listener listener);

    public void removeListener(Listener listener);

    public void cancelAllFileTransfers();

}
