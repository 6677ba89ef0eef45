/*
 * Describes a transfer that applies one transfer type to every entry a BoltFileQuery selects,
 * paired with a destination folder. Instances are immutable holders created by static factories,
 * one per transfer type except DELETE.
 */
package com.ralrevio.connector.capabilities.bolt;

import com.ralrevio.connector.capabilities.bolt.BoltFileTransfer.BoltFileTransferType;

import java.io.File;

public class BoltFolderTransfer {

    private final BoltFileTransferType mTransferType;

    private final BoltFileQuery mSrcQuery;

    private final File mDstFolder;

    private BoltFolderTransfer(BoltFileTransferType transferType, BoltFileQuery srcQuery, File dstFolder) {
        mSrcQuery = srcQuery;
        mTransferType = transferType;
        mDstFolder = dstFolder;
    }

    ///////////////////
    // BoltFolderTransfer builders
    ///////////////////

    public static BoltFolderTransfer pull(BoltFileQuery srcQuery, File dstFolder) {
        return new BoltFolderTransfer(BoltFileTransferType.PULL, srcQuery, dstFolder);
    }

    public static BoltFolderTransfer pullDelta(BoltFileQuery srcQuery, File dstFolder) {
        return new BoltFolderTransfer(BoltFileTransferType.PULL_DELTA, srcQuery, dstFolder);
    }

    public static BoltFolderTransfer push(BoltFileQuery srcQuery, File dstFolder) {
        return new BoltFolderTransfer(BoltFileTransferType.PUSH, srcQuery, dstFolder);
    }

    public static BoltFolderTransfer pushDelta(BoltFileQuery srcQuery, File dstFolder) {
        return new BoltFolderTransfer(BoltFileTransferType.PUSH_DELTA, srcQuery, dstFolder);
    }

    public static BoltFolderTransfer twoWayMd5(BoltFileQuery srcQuery, File dstFolder) {
        // returnMd5() sets the flag on the caller's own query object and returns that same object.
        // The query passed in is changed too, not a copy.
        return new BoltFolderTransfer(BoltFileTransferType.TWO_WAY_MD5, srcQuery.returnMd5() , dstFolder);
    }

    @Override
    public String toString() {
        return "BoltFolderTransfer [" + mTransferType + " src=" + mSrcQuery + " dst=" + mDstFolder + ']';
    }

    // Getters

    public File getDstFolder() {
        return mDstFolder;
    }

    public BoltFileQuery getSrcQuery() {
        return mSrcQuery;
    }

    public BoltFileTransferType getTransferType() {
        return mTransferType;
    }
}
