/*
 * Describes one file operation as an immutable value: a transfer type plus a local File and a
 * remote File, built only through static factories. Equality and hashing use all three fields, so
 * identical transfers compare equal and can be deduplicated in sets or maps.
 */
package com.ralrevio.connector.capabilities.bolt;

import java.io.File;

public class BoltFileTransfer {

    /**
     * No factory in this class produces TWO_WAY_MD5. BoltFolderTransfer.twoWayMd5 uses it.
     */
    public enum BoltFileTransferType {
        PULL, PULL_DELTA, PUSH, PUSH_DELTA, TWO_WAY_MD5, DELETE
    }

    private final BoltFileTransferType mType;

    /**
     * Null for DELETE transfers, which name only a remote file.
     */
    private final File mLocalFile;

    private final File mRemoteFile;

    private BoltFileTransfer(BoltFileTransferType transferType, File localFile, File remoteFile) {
        mType = transferType;
        mLocalFile = localFile;
        mRemoteFile = remoteFile;
    }

    ///////////////////
    // BoltFileTransfer builders
    ///////////////////

    public static BoltFileTransfer delete(File remoteFile) {
        // A delete carries no local side, so getLocalFile returns null and getLocalFileSize
        // returns 0.
        return new BoltFileTransfer(BoltFileTransferType.DELETE, null, remoteFile);
    }

    public static BoltFileTransfer pull(File remoteFile, File localFolder) {
        // The local target is the remote name placed in localFolder. For example, remote
        // "/a/b/ride.fit" with localFolder "/data/x" gives "/data/x/ride.fit".
        File localFile = new File(localFolder, remoteFile.getName());
        return new BoltFileTransfer(BoltFileTransferType.PULL, localFile, remoteFile);
    }

    public static BoltFileTransfer pullDelta(File remoteFile, File localFolder) {
        File localFile = new File(localFolder, remoteFile.getName());
        return new BoltFileTransfer(BoltFileTransferType.PULL_DELTA, localFile, remoteFile);
    }

    /**
     * Push variants take both files exactly as given, without deriving any name.
     */
    public static BoltFileTransfer push(File localFile, File remoteFile) {
        return new BoltFileTransfer(BoltFileTransferType.PUSH, localFile, remoteFile);
    }

    public static BoltFileTransfer pushDelta(File localFile, File remoteFile) {
        return new BoltFileTransfer(BoltFileTransferType.PUSH_DELTA, localFile, remoteFile);
    }

    // Getters

    public File getLocalFile() {
        return mLocalFile;
    }

    /**
     * Returns the path string exactly as the remote File was built, not an absolute or canonical
     * form.
     */
    public String getRemotePath() {
        return mRemoteFile.getPath();
    }

    public BoltFileTransferType getType() {
        return mType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        BoltFileTransfer that = (BoltFileTransfer) o;

        if (mType != that.mType) return false;
        // The local file is compared null-safely, so two DELETE transfers with the same remote
        // file are equal.
        if (mLocalFile != null ? !mLocalFile.equals(that.mLocalFile) : that.mLocalFile != null)
            return false;
        return mRemoteFile.equals(that.mRemoteFile);
    }

    /**
     * Returns 0 when there is no local file or it is not a regular file, including when it does
     * not exist yet.
     */
    public long getLocalFileSize() {
        File localFile = getLocalFile();
        return ((localFile != null) && localFile.isFile()) ? localFile.length() : 0;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields as equals with the usual multiplier 31, so equal
        // transfers give equal hashes.
        int result = mType.hashCode();
        result = 31 * result + (mLocalFile != null ? mLocalFile.hashCode() : 0);
        result = 31 * result + mRemoteFile.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "BoltFileTransfer [" + mType +
                " local=" + mLocalFile +
                " remote=" + mRemoteFile +
                ']';
    }
}
