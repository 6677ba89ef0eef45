/*
 * Runs file queries and file transfers over the BOLT_FILE characteristic: callers register
 * queries, single file transfers or folder transfers, requests go out as write commands, and
 * answers come back through processPacket. File-info slices and file-data slices are reassembled
 * by two blob receivers, which route each result by request id to a pending query, a folder
 * expansion or the current transfer. Queued transfers live in shared state guarded by one lock,
 * with at most one push, one pull and one delete running at a time. Each ending frees its slot and
 * starts the next queued transfer, and listeners hear about file infos, progress and completion.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import android.util.Pair;
import android.util.SparseArray;

import com.ralrevio.common.codecs.GZipHelper;
import com.ralrevio.common.log.Log;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltFile;
import com.ralrevio.connector.capabilities.bolt.BoltFileQuery;
import com.ralrevio.connector.capabilities.bolt.BoltFileTransfer;
import com.ralrevio.connector.capabilities.bolt.BoltFolderTransfer;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResult;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;
import com.ralrevio.connector.packets.bolt.file.BFileDataCodec;
import com.ralrevio.connector.packets.bolt.file.BFileEncoder;
import com.ralrevio.connector.packets.bolt.file.BFileGetInfosCodec;
import com.ralrevio.connector.packets.bolt.file.BFileInfosCodec;
import com.ralrevio.connector.packets.bolt.file.BFilePacket;
import com.ralrevio.connector.packets.bolt.file.BFileStartTransferCodec;
import com.ralrevio.connector.packets.bolt.file.BFileStopTransferPacket;
import com.ralrevio.connector.util.Features;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * handles BFile characteristic commands/responses
 */
public class BFileHelper extends ControlPointHelper implements BoltFile {
    private static final String TAG = "BFileHelper";

    /**
     * Data is protected by this lock.
     */
    private final MustLock mustLock = new MustLock();

    /**
     * Snapshot-iterating set, so listeners may be added or removed while a notification loop runs,
     * and adding the same listener twice keeps a single entry.
     */
    private final CopyOnWriteArraySet<BoltFile.Listener> mListeners = new CopyOnWriteArraySet<>();

    /**
     * Collects the slices of data returned with CTRL_BFILE_FILE_INFOS + CTRL_BFILE_FILE_INFOS_LAST
     */
    public final StdBlobReceiver mFileInfosReceiver = new StdBlobReceiver(
            BFilePacket.OpCode.FILE_INFOS.getCode(), BFilePacket.OpCode.FILE_INFOS_LAST.getCode(), null) {
        public final Logger L = new Logger("BFileHelper-FileInfosReceiver");

        // Decodes one reassembled file-info blob and hands the list to onFileInfos, which decides
        // by request id whether it answers a query or a folder transfer. A blob that fails to
        // decode is reported back as DECODING_ERROR without touching either table here.
        @Override
        public StdBlobResult onBlob(int requestId, int sequence, IBlob blob) {
            Collection<BoltFileInfo> fileInfos = BFileInfosCodec.decodeFileInfos(blob);
            if (fileInfos != null) {
                Log.i(TAG, "onBlob (FileInfos)", fileInfos.size(), "fileInfos returned");
                return onFileInfos(requestId, fileInfos);
            } else {
                Log.e(TAG, "onBlob (FileInfos)", "decodeFileInfos FAILED");
                return StdBlobResult.DECODING_ERROR;
            }
        }

        // Called with the final result of a file-info request. Success needs no action because
        // onFileInfos already consumed the data. On failure the id is looked up first among
        // queries, then among folder transfers, and the entry is removed so the same id can't be
        // notified twice. A failed query gets a null list; a failed folder transfer is reported
        // complete.
        @Override
        public void onComplete(int requestId, int sequence, StdBlobResult stdBlobResult) {
            // Lets the base receiver finish its own handling of the request before any listener is
            // called.
            super.onComplete(requestId, sequence, stdBlobResult);

            if (stdBlobResult.success()) {
                Log.i(TAG, "onComplete (FileInfos)", requestId, stdBlobResult);
            } else {
                Log.e(TAG, "onComplete (FileInfos)", requestId, stdBlobResult);

                BoltFileQueryHelper failedQuery = removeQuery("onComplete (FileInfos)", requestId);
                if (failedQuery != null) {
                    Log.e(TAG, "onComplete (FileInfos)", "failed request was a query");
                    notifyFileInfos(failedQuery, null);
                    return;
                }

                FolderTransferHelper failedFolderTransfer = removeFolderTransfer("onComplete (FileInfos)", requestId);
                if (failedFolderTransfer != null) {
                    Log.i(TAG, "onComplete (FileInfos)", "failed request was a folderTransfer");
                    notifyFolderTransferComplete(failedFolderTransfer.clientId, failedFolderTransfer.folderTransfer);
                    return;
                }

                Log.e(TAG, "onComplete (FileInfos)", "failed request was a neither a query/folderTransfer", requestId);
            }
        }

        @Override
        public Logger L() {
            return L;
        }
    };

    /**
     * Collects the slices of data returned with CTRL_BFILE_FILE_DATA + CTRL_BFILE_FILE_DATA_LAST
     */
    private final StdBlobReceiver mFileDataReceiver = new StdBlobReceiver(
            BFilePacket.OpCode.FILE_DATA.getCode(), BFilePacket.OpCode.FILE_DATA_LAST.getCode(), null) {
        public final Logger L = new Logger("BFileHelper-FileDataReceiver");

        // Writes one reassembled data blob of the current pull into its local file. The transfer
        // must be current and must already have a nonzero bytesTotal; otherwise the blob is
        // rejected with DECODING_ERROR.
        @Override
        public StdBlobResult onBlob(int requestId, int sequence, IBlob blob) {
            // Looked up without clearing, so the pull keeps its slot for the blobs that follow.
            final FileTransferHelper fileTransferHelper = getCurrentTransfer(requestId, false);
            if (fileTransferHelper == null) {
                Log.e(TAG, "onBlob (FileData)", "transferInfo not found", requestId);
                return StdBlobResult.DECODING_ERROR;
            }

            // bytesTotal is only set in onStartTransferRspSuccess, so a blob arriving before the
            // start response has been handled is rejected here.
            if (fileTransferHelper.bytesTotal == 0) {
                Log.e(TAG, "onBlob (FileData)", "transferInfo not initialized", requestId);
                return StdBlobResult.DECODING_ERROR;
            }

            final File localFile = fileTransferHelper.fileTransfer.getLocalFile();
            if (localFile == null) {
                Logger.assert_("unexpected null local file");
                return StdBlobResult.DECODING_ERROR;
            }

            FileOutputStream fos = null;
            try {
                // Missing parent folders are created only when the file doesn't exist yet; a
                // failed mkdirs is just logged, and the open below then fails with
                // FileNotFoundException.
                if (!localFile.isFile()) {
                    File parent = localFile.getParentFile();
                    if (parent != null && !parent.isDirectory()) {
                        boolean mkdirs = parent.mkdirs();
                        Log.ie(TAG, mkdirs, "onBlob (FileData)", "mkdirs", ToString.ok(mkdirs), parent);
                    }
                }

                // Opened in append mode, so each blob extends the file. A PULL deletes any old
                // copy when it starts, while a PULL_DELTA keeps the existing bytes and the remote
                // sends from the local size onward.
                fos = new FileOutputStream(localFile, true);

                byte[] data = blob.getData();

                // Each blob is decompressed on its own when the start response asked for zip, so
                // bytesTransferred counts uncompressed bytes.
                if (fileTransferHelper.zip) {
                    data = GZipHelper.decompress(data);
                }

                fos.write(data);

                // Running total of bytes written, e.g. three blobs of 512 bytes give 1536;
                // onComplete turns it into a percentage.
                fileTransferHelper.bytesTransferred += data.length;

                return StdBlobResult.SUCCESS;
            } catch (FileNotFoundException e) {
                Log.e(TAG, "onBlob (FileData)", "FileNotFoundException", e);
                e.printStackTrace();
                return StdBlobResult.DECODING_ERROR;
            } catch (IOException e) {
                Log.e(TAG, "onBlob (FileData)", "IOException", e);
                e.printStackTrace();
                return StdBlobResult.DECODING_ERROR;
            } finally {
                // Closed on every path, including the error returns, so the next blob can reopen
                // the file for appending.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        Log.e(TAG, "onBlob (FileData)", "IOException (close)", e);
                        e.printStackTrace();
                    }
                }
            }
        }

        // On success only progress is reported; the pull is ended later by the remote's stop
        // response in onStopTransferRsp. Any failure, or a request id that no longer matches a
        // current transfer, ends the transfer and sends a stop to the remote.
        @Override
        public void onComplete(int requestId, int sequence, StdBlobResult stdBlobResult) {
            super.onComplete(requestId, sequence, stdBlobResult);

            Log.ve(TAG, stdBlobResult.success(), "onComplete", requestId, stdBlobResult.getStdBlobResultCode());

            final FileTransferHelper fileTransferHelper = getCurrentTransfer(requestId, false);
            if (fileTransferHelper == null) {
                Log.e(TAG, "onComplete (FileData)", "transferInfo not found", requestId);
                endTransfer("onComplete (FileData)", requestId, true, BoltFile.BoltFileTransferResult.FAILED);
                return;
            }

            if (stdBlobResult.success()) {
                // Multiplied in long arithmetic before the int cast: 1536 of 2048 bytes gives
                // 153600 / 2048 = 75.
                int progress = (int) (100 * fileTransferHelper.bytesTransferred / fileTransferHelper.bytesTotal);
                notifyFileTransferProgress(fileTransferHelper, progress);
            } else {
                endTransfer("onComplete (FileData)", requestId, true, BoltFile.BoltFileTransferResult.FAILED);
            }
        }

        @Override
        public Logger L() {
            return L;
        }
    };

    /**
     * Pairs a pending file-info query with the client that asked for it; it sits in queries under
     * its request id until the answer or a failure arrives.
     */
    public static class BoltFileQueryHelper {
        public final String clientId;
        public final BoltFileQuery query;

        public BoltFileQueryHelper(String clientId, BoltFileQuery query) {
            this.clientId = clientId;
            this.query = query;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("BoltFileQueryHelper [");
            sb.append(clientId);
            sb.append(" ");
            sb.append(query.getBaseFolderPath());
            sb.append(']');
            return sb.toString();
        }
    }

    /**
     * Tracks one folder transfer from its file-info request to the end of its expanded file
     * transfers; the folder counts as complete when completeFileTransfers reaches
     * totalFileTransfers, e.g. after 4 of 4.
     */
    public static class FolderTransferHelper {
        public final String clientId;
        public final int requestId;
        public final BoltFolderTransfer folderTransfer;

        /**
         * initialize to the number of {@link BoltFileTransfer} objects we create.
         */
        public int totalFileTransfers = 0;

        /**
         * initialize to 0. Will be incremented to totalFileTransfer on completion of every file
         * transfer. When it hits totalFileTransfers we can notify completion.
         */
        public int completeFileTransfers = 0;

        public FolderTransferHelper(String clientId, int requestId, BoltFolderTransfer folderTransfer) {
            this.clientId = clientId;
            this.requestId = requestId;
            this.folderTransfer = folderTransfer;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FolderTransferHelper [");
            sb.append(requestId);
            sb.append(" ");
            sb.append(folderTransfer);
            sb.append(']');
            return sb.toString();
        }

        /**
         * Only set in the case of {@link BoltFileTransfer.BoltFileTransferType#TWO_WAY_MD5}
         */
        public List<BoltFileInfo> localFileInfos;
    }

    /**
     * One queued or running file transfer. It waits in fileTransfers until checkStartNextTransfer
     * moves it into its slot, and every later response is matched to it through requestId.
     */
    public static class FileTransferHelper {
        public final String clientId;

        /**
         * Obtained from {@link BFileHelper#nextRequestId()}
         */
        public final int requestId;

        /**
         * Bytes expected for this transfer, set from the start response; zero means the data phase
         * hasn't been prepared and makes the data receiver reject blobs.
         */
        public long bytesTotal = 0;
        public long bytesTransferred = 0;
        /**
         * Whether data blobs are gzip-compressed, taken from the start response before any data
         * moves.
         */
        public boolean zip;

        public final BoltFileTransfer fileTransfer;
        /**
         * Null for a transfer registered on its own rather than expanded from a folder.
         */
        public final FolderTransferHelper folderTransferHelper;

        public FileTransferHelper(String clientId, int requestId, BoltFileTransfer fileTransfer, FolderTransferHelper folderTransferHelper) {
            this.clientId = clientId;
            this.requestId = requestId;
            this.fileTransfer = fileTransfer;
            this.folderTransferHelper = folderTransferHelper;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("FileTransferHelper [");
            sb.append(requestId);
            sb.append(" request=");
            sb.append(fileTransfer);
            sb.append(']');
            return sb.toString();
        }

        /**
         * Lets notifications carry the owning folder transfer, or null for a standalone file.
         */
        public BoltFolderTransfer getFolderTransfer() {
            return (folderTransferHelper != null) ? folderTransferHelper.folderTransfer : null;
        }
    }

    /**
     * Holds all mutable transfer state; its fields are read and written only inside synchronized
     * (mustLock). The private constructor means only the enclosing helper creates it.
     */
    public static class MustLock {

        /**
         * null if none
         */
        public FileTransferHelper currentPushFileTransfer;

        /**
         * null if none
         */
        public BFileEncoder currentPushFileEncoder;

        /**
         * null if none
         */
        public FileTransferHelper currentPullFileTransfer;

        /**
         * null if none
         */
        public FileTransferHelper currentDeleteFileTransfer;

        /**
         * Incrementing request-id we use to identify blob
         */
        public int requestId = 0;

        /**
         * queued file transfers waiting to be started
         */
        public final Array<FileTransferHelper> fileTransfers = new Array<>();

        /**
         * mapping of requestId => FolderTransferHelper
         */
        public final SparseArray<FolderTransferHelper> folderTransfers = new SparseArray<>();

        /**
         * mapping of requestId => fileInfo Queries sent to remote.
         */
        public final SparseArray<BoltFileQueryHelper> queries = new SparseArray<>();

        private MustLock() {
        }
    }

    /**
     * Binds the base control-point helper to the BOLT_FILE characteristic type.
     */
    public BFileHelper(Observer observer) {
        super(observer, BTLECharacteristic.Type.BOLT_FILE);
    }

    /**
     * Fills each free slot with the first queued transfer of its kind, in queue order: push and
     * push-delta share the push slot, pull and pull-delta the pull slot, and delete has its own,
     * so up to three transfers run at once. A transfer becomes current before its start request is
     * sent, so its response can find it by request id.
     */
    private void checkStartNextTransfer(String callerTag) {
        final String TAGM = callerTag + " checkStartNextTransfer";

        synchronized (mustLock) {

            if (mustLock.currentPushFileTransfer == null) {

                Iterator<FileTransferHelper> iterator = mustLock.fileTransfers.iterator();
                while (iterator.hasNext()) {

                    final FileTransferHelper fileTransferHelper = iterator.next();

                    BoltFileTransfer.BoltFileTransferType transferType = fileTransferHelper.fileTransfer.getType();
                    if (transferType == BoltFileTransfer.BoltFileTransferType.PUSH || transferType == BoltFileTransfer.BoltFileTransferType.PUSH_DELTA) {
                        mustLock.currentPushFileTransfer = fileTransferHelper;

                        // If any part of the start request fails to send, every transfer is failed
                        // with COMMS_FAIL and the later slots aren't tried, since the queue is
                        // then empty. endAllFileTransfers takes mustLock again, which works
                        // because Java monitors are reentrant.
                        final boolean ok = sendStartTransfer(TAGM, fileTransferHelper);
                        Log.ve(TAG, ok, TAGM, "sendStartTransfer", mustLock.currentPushFileTransfer, ToString.ok(ok));

                        if (ok) {
                            iterator.remove();  // Remove the item you retrieved (and not all of them).
                            break;              // Leave the loop so you don't cause a
                        } else {                // ConcurrentModificationException.
                            endAllFileTransfers(TAGM, false, BoltFile.BoltFileTransferResult.COMMS_FAIL);
                            return;
                        }
                    }
                }
            }

            // A queued TWO_WAY_MD5 transfer matches none of the three slot checks and stays in the
            // queue.
            if (mustLock.currentPullFileTransfer == null) {

                Iterator<FileTransferHelper> iterator = mustLock.fileTransfers.iterator();
                while (iterator.hasNext()) {

                    final FileTransferHelper fileTransferHelper = iterator.next();

                    BoltFileTransfer.BoltFileTransferType transferType = fileTransferHelper.fileTransfer.getType();
                    if (transferType == BoltFileTransfer.BoltFileTransferType.PULL || transferType == BoltFileTransfer.BoltFileTransferType.PULL_DELTA) {
                        mustLock.currentPullFileTransfer = fileTransferHelper;

                        final boolean ok = sendStartTransfer(TAGM, fileTransferHelper);
                        Log.ve(TAG, ok, TAGM, "sendStartTransfer", mustLock.currentPullFileTransfer, ToString.ok(ok));

                        if (ok) {
                            iterator.remove();  // Remove the item you retrieved (and not all of them).
                            break;              // Leave the loop so you don't cause a
                        } else {                // ConcurrentModificationException.
                            endAllFileTransfers(TAGM, false, BoltFile.BoltFileTransferResult.COMMS_FAIL);
                            return;
                        }
                    }
                }
            }

            if (mustLock.currentDeleteFileTransfer == null) {

                Iterator<FileTransferHelper> iterator = mustLock.fileTransfers.iterator();
                while (iterator.hasNext()) {

                    final FileTransferHelper fileTransferHelper = iterator.next();

                    BoltFileTransfer.BoltFileTransferType transferType = fileTransferHelper.fileTransfer.getType();
                    if (transferType == BoltFileTransfer.BoltFileTransferType.DELETE) {
                        mustLock.currentDeleteFileTransfer = fileTransferHelper;

                        final boolean ok = sendStartTransfer(TAGM, fileTransferHelper);
                        Log.ve(TAG, ok, TAGM, "sendStartTransfer", mustLock.currentDeleteFileTransfer, ToString.ok(ok));

                        if (ok) {
                            iterator.remove();  // Remove the item you retrieved (and not all of them).
                            break;              // Leave the loop so you don't cause a
                        } else {                // ConcurrentModificationException.
                            endAllFileTransfers(TAGM, false, BoltFile.BoltFileTransferResult.COMMS_FAIL);
                            return;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fails or cancels everything at once. The device's queued data packets are dropped first so
     * no more push data goes out, state is collected and cleared under the lock, and listeners are
     * called only after the lock is released.
     */
    private void endAllFileTransfers(String callerTag, boolean sendStop, BoltFileTransferResult result) {
        final String TAGM = callerTag + " endAllFileTransfers";

        Log.d(TAG, TAGM, result);

        final int packetsRemoved = getCpObserver().getBtleDevice().clearCmdsWithPacketType(Packet.Type.BFileDataPacket);
        Log.d(TAG, TAGM, packetsRemoved, "packets removed");

        final Array<FileTransferHelper> cancelledFileTransferHelpers = new Array<>();
        final Array<FolderTransferHelper> cancelledFolderTransfers = new Array<>();
        final Array<BoltFileQueryHelper> cancelledQueries = new Array<>();

        synchronized (mustLock) {

            if (mustLock.currentPushFileTransfer != null) {
                Log.v(TAG, TAGM, "cancel push");
                cancelledFileTransferHelpers.add(mustLock.currentPushFileTransfer);
            }

            if (mustLock.currentPullFileTransfer != null) {
                Log.v(TAG, TAGM, "cancel pull");
                cancelledFileTransferHelpers.add(mustLock.currentPullFileTransfer);
            }

            if (mustLock.currentDeleteFileTransfer != null) {
                Log.v(TAG, TAGM, "cancel delete");
                cancelledFileTransferHelpers.add(mustLock.currentDeleteFileTransfer);
            }

            Log.v(TAG, TAGM, "cancel", mustLock.fileTransfers.size(), "queued");
            // Queued transfers are reported with the same result even though they never started.
            cancelledFileTransferHelpers.addAll(mustLock.fileTransfers);

            // Stopping the encoder halts the running push before its slot is cleared below.
            if (mustLock.currentPushFileEncoder != null) {
                mustLock.currentPushFileEncoder.stop();
                mustLock.currentPushFileEncoder = null;
            }

            // Folder transfers still waiting for their file-info answer are taken out here;
            // folders already expanded are finished through their file transfers below.
            for (int i = 0; i < mustLock.folderTransfers.size(); i++) {
                cancelledFolderTransfers.add(mustLock.folderTransfers.valueAt(i));
            }
            // Cleared here so a late get-infos answer or failure can't complete these folders a
            // second time.
            mustLock.folderTransfers.clear();

            // A query is no transfer: it fails only with the link, when no stop is sent.
            if (!sendStop) {
                for (int i = 0; i < mustLock.queries.size(); i++) {
                    cancelledQueries.add(mustLock.queries.valueAt(i));
                }
                mustLock.queries.clear();
            }

            // Slots and queue end empty, so the next registration starts from a clean state.
            mustLock.currentPushFileTransfer = null;
            mustLock.currentPullFileTransfer = null;
            mustLock.currentDeleteFileTransfer = null;
            mustLock.fileTransfers.clear();
        }

        // A stop goes out per transfer only when sendStop is set, i.e. on a user cancel while the
        // remote is still reachable.
        for (FileTransferHelper fileTransferHelper : cancelledFileTransferHelpers) {
            if (sendStop) {
                sendStopFileTransfer(fileTransferHelper.requestId);
            }
            notifyFileTransferComplete(fileTransferHelper, result);

            FolderTransferHelper folderTransferHelper = fileTransferHelper.folderTransferHelper;
            // Counts each cancelled file towards its folder; e.g. with 5 files and 3 already done,
            // cancelling the last 2 brings the count to 5 and reports the folder complete once.
            if (folderTransferHelper != null && ++folderTransferHelper.completeFileTransfers == folderTransferHelper.totalFileTransfers) {
                notifyFolderTransferComplete(folderTransferHelper.clientId, folderTransferHelper.folderTransfer);
            }
        }

        // These folders had no file transfers yet, so they are reported complete directly.
        for (FolderTransferHelper folderTransferHelper : cancelledFolderTransfers) {
            notifyFolderTransferComplete(folderTransferHelper.clientId, folderTransferHelper.folderTransfer);
        }

        // Pending queries get a null list, the same signal as a failed query.
        for (BoltFileQueryHelper queryHelper : cancelledQueries) {
            notifyFileInfos(queryHelper, null);
        }
    }

    /**
     * Ends one transfer by request id: optionally tells the remote to stop, frees the slot,
     * reports the result, updates the owning folder's progress and completion, and then starts the
     * next queued transfer. The queue advances even when the id matches no current transfer.
     */
    private void endTransfer(String callerTag, int transferRequestId, boolean sendStop, BoltFileTransferResult result) {
        final String TAGM = callerTag + " endTransfer";

        Log.i(TAG, TAGM, transferRequestId, result, "sendStop=" + sendStop);

        // The stop is sent before the slot is cleared and uses the request id alone, so it goes
        // out even for an id that is no longer tracked.
        if (sendStop) {
            sendStopFileTransfer(transferRequestId);
        }

        // Clearing here frees the slot and stops a running push encoder.
        FileTransferHelper fileTransferHelper = getCurrentTransfer(transferRequestId, true);

        if (fileTransferHelper != null) {
            notifyFileTransferComplete(fileTransferHelper, result);

            FolderTransferHelper folderTransferHelper = fileTransferHelper.folderTransferHelper;
            if (folderTransferHelper != null) {
                // Incremented before the comparison so the file that finishes the folder triggers
                // completion exactly once.
                int completeFileTransfers = ++folderTransferHelper.completeFileTransfers;
                if (folderTransferHelper.totalFileTransfers > 0) {
                    // Integer percent of finished files, e.g. 3 of 4 gives 75; a file that ended
                    // in failure counts as finished too.
                    int overallFolderTransferProgressPercent = 100 * completeFileTransfers / folderTransferHelper.totalFileTransfers;

                    notifyFolderTransferProgress(folderTransferHelper.clientId, folderTransferHelper.folderTransfer, overallFolderTransferProgressPercent);
                    if (folderTransferHelper.completeFileTransfers == folderTransferHelper.totalFileTransfers) {
                        notifyFolderTransferComplete(folderTransferHelper.clientId, folderTransferHelper.folderTransfer);
                    }
                } else {
                    Log.e(TAG, TAGM, "invalid totalFileTransfers 0");
                }
            }
        } else {
            Log.e(TAG, TAGM, "transferInfo not found");
        }

        // Runs after the slot is freed so the next queued transfer of the same kind can start.
        checkStartNextTransfer(TAGM);
    }

    /**
     * Find the currently executing transfer by its requestId. Can be called to remove the current
     * transfer immediately by setting clear to true.
     */
    private FileTransferHelper getCurrentTransfer(int requestId, boolean clear) {
        // Slots are checked in the order push, pull, delete, and the first match wins.
        synchronized (mustLock) {
            final FileTransferHelper push = mustLock.currentPushFileTransfer;
            if (push != null && push.requestId == requestId) {
                if (clear) {
                    // Delete current data!
                    mustLock.currentPushFileTransfer = null;
                    // A cleared push also stops and drops its encoder so no more data packets are
                    // produced for it.
                    if (mustLock.currentPushFileEncoder != null) {
                        mustLock.currentPushFileEncoder.stop();
                        mustLock.currentPushFileEncoder = null;
                    }
                }
                return push;
            }

            final FileTransferHelper pull = mustLock.currentPullFileTransfer;
            if (pull != null && pull.requestId == requestId) {
                if (clear) {
                    // Delete current data!
                    mustLock.currentPullFileTransfer = null;
                }
                return pull;
            }

            final FileTransferHelper delete = mustLock.currentDeleteFileTransfer;
            if (delete != null && delete.requestId == requestId) {
                if (clear) {
                    // Delete current data!
                    mustLock.currentDeleteFileTransfer = null;
                }
                return delete;
            }

            return null;
        }
    }

    /**
     * Strips basePath from the info's path after forcing a leading slash and collapsing double
     * slashes; e.g. path a/b/c.txt with base a compares /a/b/c.txt against /a/ and returns
     * b/c.txt. A path outside the base gives null.
     */
    private static String getRelativePath(BoltFileInfo boltFileInfo, String basePath) {
        String input = "/" + boltFileInfo.getPath();
        input = input.replaceAll("//","/");

        String base = "/" + basePath + "/";
        base = base.replaceAll("//","/");

        if (input.startsWith(base)) {
            return input.substring(base.length());
        }

        return null;
    }

    /**
     * Compares canonical paths so .. segments and symlinks are resolved first; e.g. folder /data/x
     * gives prefix /data/x/, and /data/x/../y resolves to /data/y and is rejected. The folder
     * itself doesn't count as inside, and an IOException counts as outside.
     */
    private static boolean isInsideFolder(File file, File folder) {
        if (file == null || folder == null) {
            return false;
        }
        try {
            String folderPath = folder.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            String prefix = folderPath.endsWith(File.separator) ? folderPath : folderPath + File.separator;
            return filePath.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Request ids fit in one byte: the counter keeps growing but the result is masked to 0..255,
     * so the 257th id is 0 again. Callers build command ids from it, e.g. id 7 gives 7000 and 7001
     * for two request parts.
     */
    private int nextRequestId() {
        synchronized (mustLock) {
            return (mustLock.requestId++) & 0xFF;
        }
    }

    /**
     * A null list tells listeners the query failed.
     */
    private void notifyFileInfos(BoltFileQueryHelper queryHelper, Collection<BoltFileInfo> fileInfos) {
        Log.v(TAG, "notifyFileInfos", queryHelper, fileInfos != null ? fileInfos.size() : "FAIL");
        for (BoltFile.Listener listener : mListeners) {
            listener.onFileInfos(queryHelper.clientId, queryHelper.query, fileInfos);
        }
    }

    /**
     * Overload that takes client, folder and file from the helper.
     */
    private void notifyFileTransferComplete(FileTransferHelper fileTransferHelper, BoltFileTransferResult result) {
        BoltFolderTransfer localFolderTransfer = fileTransferHelper.getFolderTransfer();
        BoltFileTransfer fileTransfer = fileTransferHelper.fileTransfer;
        notifyFileTransferComplete(fileTransferHelper.clientId, localFolderTransfer, fileTransfer, result);
    }

    private void notifyFileTransferProgress(FileTransferHelper fileTransferHelper, int progressPercent) {
        Log.v(TAG, "notifyFileTransferProgress", progressPercent);
        BoltFolderTransfer localFolderTransfer = fileTransferHelper.getFolderTransfer();
        String clientId = fileTransferHelper.clientId;
        BoltFileTransfer fileTransfer = fileTransferHelper.fileTransfer;
        for (BoltFile.Listener listener : mListeners) {
            listener.onFileTransferProgress(clientId, fileTransfer, localFolderTransfer, progressPercent);
        }
    }

    private void notifyFolderTransferComplete(String clientId, BoltFolderTransfer folderTransfer) {
        Log.v(TAG, "notifyFolderTransferComplete", folderTransfer);
        for (BoltFile.Listener listener : mListeners) {
            listener.onFolderTransferComplete(clientId, folderTransfer);
        }

    }

    private void notifyFolderTransferProgress(String clientId, BoltFolderTransfer localFolderTransfer, int progressPercent) {
        Log.v(TAG, "notifyFolderTransferProgress", progressPercent);
        for (BoltFile.Listener listener : mListeners) {
            listener.onFolderTransferProgress(clientId, localFolderTransfer, progressPercent);
        }
    }

    /**
     * Routes a decoded file-info list by request id. A pending query receives it unchanged; a
     * pending folder transfer expands it into file transfers that are registered without starting,
     * after which checkStartNextTransfer starts as many as the slots allow. Each table entry is
     * removed before use, so a late duplicate answer finds nothing.
     */
    private StdBlobResult onFileInfos(int requestId, Collection<BoltFileInfo> fileInfos) {
        // First see if they were performing a query
        BoltFileQueryHelper query = removeQuery("onFileInfos", requestId);
        if (query != null) {
            Log.i(TAG, "onFileInfos", "successful request was a query");
            notifyFileInfos(query, fileInfos);
            return StdBlobResult.SUCCESS;
        }

        // Then see if they were initiating a folder transfer
        FolderTransferHelper folderTransferHelper = removeFolderTransfer("onFileInfos", requestId);
        if (folderTransferHelper != null) {
            Log.i(TAG, "onFileInfos", "successful request was a folderTransfer");

            String clientId = folderTransferHelper.clientId;
            BoltFolderTransfer localFolderTransfer = folderTransferHelper.folderTransfer;

            // An empty listing with no local files to sync completes the folder at once, since no
            // file transfer will ever count towards it.
            if (fileInfos.isEmpty() && (folderTransferHelper.localFileInfos == null || folderTransferHelper.localFileInfos.isEmpty())) {
                Log.w(TAG, "onFileInfos", "no fileInfos matched for folderTransfer");
                notifyFolderTransferComplete(clientId, localFolderTransfer);  // done
            } else {

                // A file rejected during expansion is reported on its own but never counted in
                // totalFileTransfers, so only registered files decide when the folder completes.
                final BoltFileTransfer.BoltFileTransferType transferType = localFolderTransfer.getTransferType();

                File dstFolder = localFolderTransfer.getDstFolder();
                switch (transferType) {
                    case DELETE:
                        Log.e(TAG, "NOT SUPPORTED");
                        break;
                    // Every remote file becomes a pull into dstFolder; a file whose local target
                    // resolves outside dstFolder fails right away.
                    case PULL: {
                        int pullCount = 0;
                        for (BoltFileInfo fileInfo : fileInfos) {
                            String remoteFilePath = fileInfo.getPath();
                            BoltFileTransfer fileTransfer = BoltFileTransfer.pull(new File(remoteFilePath), dstFolder);
                            File pullLocalFile = fileTransfer.getLocalFile();
                            if (pullLocalFile != null && !isInsideFolder(pullLocalFile, dstFolder)) {
                                Log.e(TAG, "onFileInfos", "local file outside dstFolder", fileInfo);
                                notifyFileTransferComplete(clientId, localFolderTransfer, fileTransfer, BoltFileTransferResult.FAILED);
                                continue;
                            }
                            registerFileTransfer(clientId, fileTransfer, folderTransferHelper, false);
                            ++pullCount;
                        }
                        // With no file registered, no endTransfer will ever complete the folder,
                        // so it completes here.
                        if (pullCount == 0) {
                            notifyFolderTransferComplete(clientId, localFolderTransfer);
                        }
                        break;
                    }
                    // Only files that are larger on the remote than locally are pulled, and a
                    // missing local file counts as size 0; e.g. remote 900 bytes vs local 600
                    // registers a pull-delta, while remote 600 vs local 600 is reported
                    // ALREADY_TRANSFERRED.
                    case PULL_DELTA: {
                        int count = 0;
                        for (BoltFileInfo fileInfo : fileInfos) {
                            BoltFileTransfer fileTransfer = BoltFileTransfer.pullDelta(new File(fileInfo.getPath()), dstFolder);
                            File localFile = fileTransfer.getLocalFile();

                            if (localFile == null) {
                                Logger.assert_("unexpected null local file");
                                continue;
                            }

                            if (!isInsideFolder(localFile, dstFolder)) {
                                Log.e(TAG, "onFileInfos", "local file outside dstFolder", fileInfo);
                                notifyFileTransferComplete(clientId, localFolderTransfer, fileTransfer, BoltFileTransferResult.FAILED);
                                continue;
                            }

                            long localFileSize = localFile.isFile() ? localFile.length() : 0;
                            long remoteFileSize = fileInfo.getSize();
                            if (remoteFileSize > localFileSize) {
                                registerFileTransfer(clientId, fileTransfer, folderTransferHelper, false);
                                ++count;
                            } else {
                                String TAGM = "onFileInfos skipping";
                                Log.v(TAG, TAGM, fileInfo, "remoteSize=" + remoteFileSize, "localSize=" + localFileSize);
                                notifyFileTransferComplete(clientId, localFolderTransfer, fileTransfer, BoltFileTransferResult.ALREADY_TRANSFERRED);
                            }
                        }
                        if (count == 0) {
                            Log.v(TAG, "onFileInfos", "all", fileInfos.size(), "remoteFileInfos were skipped");
                            notifyFolderTransferComplete(clientId, localFolderTransfer);
                        }
                        break;
                    }
                    case PUSH:
                    case PUSH_DELTA:
                        Log.e(TAG, "onFileInfos", "unexpected transferType", transferType);
                        break;
                    /**
                     Pull all files from the remote end that are different to what the local end has
                     (based on File Name + Hash). Push all files that are present locally but not on
                     the remote end.
                     */
                    case TWO_WAY_MD5:
                        // Without a recorded local list, this returns success without registering
                        // anything or completing the folder.
                        if (folderTransferHelper.localFileInfos == null) {
                            Logger.assert_("localFileInfos null");
                            return StdBlobResult.SUCCESS;
                        }

                        // Local files are keyed relative to the source query's base folder and
                        // remote files relative to the destination folder path, so the same
                        // relative name from both sides lands on the same key.
                        String baseFolderPath = localFolderTransfer.getSrcQuery().getBaseFolderPath();
                        File baseFolder = new File(baseFolderPath);

                        String baseDstPath = localFolderTransfer.getDstFolder().getPath();
                        File baseDstFolder = new File(baseDstPath);

                        /**
                         * Keyed by relativePath, starts with a Pull for every remote file. Every
                         * entry still in the map at the end gets its fileTransfer registered.
                         */
                        Map<String, Pair<BoltFileTransfer, BoltFileInfo>> pullFileTransfers = new HashMap<>();
                        for (BoltFileInfo remoteFileInfo : fileInfos) {

                            String relativePath = getRelativePath(remoteFileInfo, baseDstPath);

                            File localFile = remoteFileInfo.getFile();
                            // Remote entries start as pulls into the local base folder, keeping
                            // the remote info alongside for the md5 and time comparison.
                            BoltFileTransfer pull = BoltFileTransfer.pull(localFile, baseFolder);
                            Pair<BoltFileTransfer, BoltFileInfo> info = new Pair<>(pull, remoteFileInfo);
                            pullFileTransfers.put(relativePath, info);
                        }

                        /**
                         * Keyed by relativePath, local files replace the remote entry with a Push.
                         * Entries left in the map as a Push will trigger a push registration
                         */
                        Map<String, Pair<BoltFileTransfer, BoltFileInfo>> pushFileTransfers = pullFileTransfers;

                        // Both map names refer to one map, so each local put replaces the remote
                        // pull for a shared key and returns it as previous. E.g. a.txt on both
                        // sides with equal md5 is removed; with different md5 the newer update
                        // time wins, remote put back as a pull, otherwise the push stays; with
                        // either md5 missing, neither side is transferred.
                        for (BoltFileInfo localFileInfo : folderTransferHelper.localFileInfos) {
                            String relativePath = getRelativePath(localFileInfo, baseFolderPath);

                            File localFile = localFileInfo.getFile();
                            // The remote target is the file's bare name directly under the
                            // destination folder.
                            BoltFileTransfer push = BoltFileTransfer.push(localFile, new File(baseDstFolder, localFile.getName()));
                            Pair<BoltFileTransfer, BoltFileInfo> info = new Pair<>(push, localFileInfo);
                            Pair<BoltFileTransfer, BoltFileInfo> previous = pushFileTransfers.put(relativePath, info);

                            if (previous != null) { // the file is present on both remote/local end
                                final BoltFileInfo remoteFileInfo = previous.second;

                                String localmd5 = localFileInfo.getMd5();
                                String remotemd5 = remoteFileInfo.getMd5();

                                if (remotemd5 != null && localmd5 != null) {
                                    if (remotemd5.equals(localmd5)) {
                                        Log.i(TAG, "onFileInfos", relativePath, "md5 match", remotemd5);

                                        pushFileTransfers.remove(relativePath);
                                    } else {
                                        // Update times are compared in milliseconds; equal times
                                        // keep the local push.
                                        if (remoteFileInfo.getUpdateTime().asMs() > localFileInfo.getUpdateTime().asMs()) {
                                            Log.e(TAG, "onFileInfos", relativePath, "md5 mismatch local=" + localmd5 + " server=" + remotemd5, "remote is newer");

                                            pushFileTransfers.put(relativePath, previous);
                                        } else {
                                            Log.e(TAG, "onFileInfos", relativePath, "md5 mismatch local=" + localmd5 + " server=" + remotemd5, "local is newer");
                                        }
                                    }
                                } else {
                                    Log.e(TAG, "onFileInfos", relativePath, "missing md5 local=" + localmd5, "server=" + remotemd5);
                                    pushFileTransfers.remove(relativePath);
                                }
                            }
                        }

                        // Whatever is left in the map is registered; a pull whose local target
                        // falls outside the base folder fails instead. With nothing registered,
                        // the folder completes here, since no file transfer will count towards it.
                        int syncCount = 0;
                        for (Pair<BoltFileTransfer, BoltFileInfo> info : pushFileTransfers.values()) {
                            if (info.first.getType() == BoltFileTransfer.BoltFileTransferType.PULL) {
                                File pullLocalFile = info.first.getLocalFile();
                                if (pullLocalFile != null && !isInsideFolder(pullLocalFile, baseFolder)) {
                                    Log.e(TAG, "onFileInfos", "local file outside baseFolder", info.second);
                                    notifyFileTransferComplete(clientId, localFolderTransfer, info.first, BoltFileTransferResult.FAILED);
                                    continue;
                                }
                            }
                            registerFileTransfer(clientId, info.first, folderTransferHelper, false);
                            ++syncCount;
                        }
                        if (syncCount == 0) {
                            notifyFolderTransferComplete(clientId, localFolderTransfer);
                        }

                        break;
                    default:
                        break;
                }
            }

            // Files were registered without starting, so the queue is kicked once after the whole
            // batch.
            checkStartNextTransfer("onFileInfos");
            return StdBlobResult.SUCCESS;
        }

        Log.e(TAG, "onFileInfos", "successful was nether a query/folderTransfer", requestId);
        return StdBlobResult.SUCCESS;

    }

    /**
     * Only a failed response needs work: a successful one just acknowledges the request, and the
     * infos themselves arrive later as BFileInfosPart slices. On failure the id is routed the same
     * way as in the receiver, query first, then folder transfer.
     */
    private void onGetFileInfosRsp(BFileGetInfosCodec.BFileGetInfosRsp getFileInfosRsp) {
        if (!getFileInfosRsp.getStdBlobResultCode().failed()) {
            Log.i(TAG, "onGetFileInfosRsp", getFileInfosRsp);
            return;
        }

        Log.e(TAG, "onGetFileInfosRsp", getFileInfosRsp);

        final int requestId = getFileInfosRsp.getRequestId();

        BoltFileQueryHelper query = removeQuery("onGetFileInfosRsp", requestId);
        if (query != null) {
            Log.e(TAG, "onGetFileInfosRsp", "query failed", requestId, query);
            notifyFileInfos(query, null);
            return;
        }

        FolderTransferHelper folderTransferHelper = removeFolderTransfer("onGetFileInfosRsp", requestId);
        if (folderTransferHelper != null) {
            Log.e(TAG, "onGetFileInfosRsp", "folderTransfer failed", folderTransferHelper);
            notifyFolderTransferComplete(folderTransferHelper.clientId, folderTransferHelper.folderTransfer);
            return;
        }

        Log.e(TAG, "onGetFileInfosRsp", "query/folderTransfer not found", requestId);
    }

    /**
     * Decoding and sequence errors end the transfer with a stop, and a SUCCESS code goes on to
     * check the start result. Any other code leaves the transfer in its slot.
     */
    private void onStartTransferRsp(BFileStartTransferCodec.Rsp startTransferRsp) {
        Log.i(TAG, "onStartTransferRsp", startTransferRsp);

        final StdBlobRsp stdBlobRsp = startTransferRsp.getStdBlobRsp();
        final int requestId = stdBlobRsp.getRequestId();

        StdBlobResultCode stdBlobResultCode = stdBlobRsp.getStdBlobResultCode();
        switch (stdBlobResultCode) {
            case DECODING_ERROR:
            case OUT_OF_SEQUENCE:
                endTransfer("onStartTransferRsp", requestId, true, BoltFileTransferResult.FAILED);

                break;
            case SUCCESS:
                onStartTransferRspValid(startTransferRsp);
                break;
            default:
                break;
        }
    }

    /**
     * Prepares the current transfer once the remote has accepted it. zip is stored first because
     * both the data receiver and a push encoder read it. PULL and PULL_DELTA only take the
     * expected size, PUSH and PUSH_DELTA start an encoder, and DELETE finishes at once from the
     * result.
     */
    private void onStartTransferRspSuccess(BFileStartTransferCodec.Rsp startTransferRsp) {
        final int requestId = startTransferRsp.getStdBlobRsp().getRequestId();

        final FileTransferHelper fileTransferHelper = getCurrentTransfer(requestId, false);
        if (fileTransferHelper == null) {
            Log.e(TAG, "onStartTransferRspSuccess", "transferInfo not found", requestId);
            endTransfer("onStartTransferRspSuccess", requestId, true, BoltFileTransferResult.FAILED);
            return;
        }

        final String TAGM = "onStartTransferRspSuccess";

        BoltFileTransfer fileTransfer = fileTransferHelper.fileTransfer;
        File localFile = fileTransfer.getLocalFile();
        BoltFileTransfer.BoltFileTransferType type = fileTransfer.getType();

        fileTransferHelper.zip = startTransferRsp.zip();

        switch (type) {
            case PULL:
                if (localFile == null) {
                    Logger.assert_("unexpected null local file");
                    break;
                }

                // For a pull, the response size is the number of bytes that will arrive, which the
                // receiver's progress divides by.
                fileTransferHelper.bytesTotal = startTransferRsp.getSize();

                // The receiver appends, so an old copy must go first; if it can't be deleted, the
                // transfer ends and a stop is sent.
                if (localFile.isFile()) {
                    if (localFile.delete()) {
                        Log.i(TAG, TAGM, "delete OK", localFile);
                    } else {
                        Log.e(TAG, TAGM, "delete FAILED", localFile);
                        endTransfer("onStartTransferRspSuccess", requestId, true, BoltFileTransferResult.FAILED);
                    }
                }
                break;
            case PULL_DELTA:
                if (localFile == null) {
                    Logger.assert_("unexpected null local file");
                    break;
                }

                // For a pull-delta the existing file stays, and new bytes are appended after it.
                fileTransferHelper.bytesTotal = startTransferRsp.getSize();
                break;
            case PUSH:
            case PUSH_DELTA:
                if (localFile == null) {
                    Logger.assert_("unexpected null local file");
                    break;
                }

                // Checked and set under the lock so only one encoder runs; if one already exists,
                // the break leaves the switch and this transfer stays current without an encoder.
                synchronized (mustLock) {
                    if (mustLock.currentPushFileEncoder != null) {
                        Log.e(TAG, "onStartTransferRspSuccess already busy pushing something");
                        break;
                    }

                    // TODO what if it is not a file? (*not important yet)
                    long remoteSize = startTransferRsp.getSize();
                    long fileLength = localFile.length();
                    int mtu = getMaxPacketSize();

                    try {
                        long bytesTotal;

                        // E.g. local 1000 bytes, remote 600: PUSH_DELTA sends bytesTotal 400
                        // starting at offset 600, while PUSH sends all 1000 from offset 0. A
                        // negative total, from a remote file longer than the local one, fails the
                        // transfer.
                        if (type == BoltFileTransfer.BoltFileTransferType.PUSH_DELTA) {
                            bytesTotal = fileLength - remoteSize;
                            fileLength = remoteSize;
                        } else {
                            bytesTotal = fileLength;
                            fileLength = 0;
                        }

                        // Must be set before the encoder is built, since its constructor reads
                        // bytesTotal and zip from the helper.
                        fileTransferHelper.bytesTotal = bytesTotal;

                        if (bytesTotal > 0) {
                            Log.i(TAG, "onStartTransferRspSuccess start pushing", bytesTotal);
                            // the encoder offset is the remote size for PUSH_DELTA, 0 for PUSH
                            MyPushEncoder encoder = new MyPushEncoder(requestId, localFile, fileLength, mtu, fileTransferHelper);
                            mustLock.currentPushFileEncoder = encoder;
                            encoder.start();
                        } else if (bytesTotal == 0) {
                            Log.i(TAG, "onStartTransferRspSuccess bytesTotal 0 nothing to do");
                            // Nothing left to send, so the transfer succeeds and no stop is
                            // needed.
                            endTransfer(TAGM, requestId, false, BoltFileTransferResult.SUCCESS);
                        } else {
                            Log.e(TAG, "onStartTransferRspSuccess invalid bytesTotal", bytesTotal);
                            endTransfer(TAGM, requestId, false, BoltFileTransferResult.FAILED);
                        }
                    } catch (IOException e) {
                        Log.e(TAG, "onStartTransferRspSuccess IOException", e);
                        e.printStackTrace();
                        endTransfer(TAGM, requestId, false, BoltFileTransferResult.FAILED);
                    }
                }
                break;
            case TWO_WAY_MD5:
                Logger.assert_("Unexpected");
                break;
            // A delete has no data phase, so its result ends the transfer directly, with no stop
            // sent.
            case DELETE:
                BFileStartTransferCodec.BFileStartTransferResult result = startTransferRsp.getResult();

                if (result == null) {
                    Log.e(TAG, TAGM, "no result");
                    endTransfer(TAGM, requestId, false, BoltFileTransferResult.FAILED);
                    break;
                }

                boolean success = result.success();
                Log.ie(TAG, success, TAGM, result);

                if (success) {
                    endTransfer(TAGM, requestId, false, BoltFileTransferResult.SUCCESS);
                } else {
                    endTransfer(TAGM, requestId, false, BoltFileTransferResult.FAILED);
                }
                break;
        }
    }

    /**
     * Acts on the start result. SUCCESS begins the data phase, OFFSET_AT_END means nothing lies
     * beyond the requested offset and counts as success, BUSY leaves the transfer in its slot with
     * no further action, and any other result fails it without a stop. A missing result fails it
     * with a stop.
     */
    private void onStartTransferRspValid(BFileStartTransferCodec.Rsp startTransferRsp) {
        final int requestId = startTransferRsp.getStdBlobRsp().getRequestId();
        final BFileStartTransferCodec.BFileStartTransferResult result = startTransferRsp.getResult();

        if (result == null) {
            Log.e(TAG, "onStartTransferRspValid", "result not found", startTransferRsp);
            endTransfer("onStartTransferRspValid", requestId, true, BoltFileTransferResult.FAILED);
            return;
        }

        Log.i(TAG, "onStartTransferRspValid", requestId, result);

        switch (result) {
            case SUCCESS:
                onStartTransferRspSuccess(startTransferRsp);
                break;
            case OFFSET_AT_END:
                endTransfer("onStartTransferRspValid", requestId, false, BoltFileTransferResult.SUCCESS);
                break;
            case BUSY:
                break;
            default:
                endTransfer("onStartTransferRspValid", requestId, false, BoltFileTransferResult.FAILED);
                break;
        }
    }

    /**
     * Maps the remote's stop result onto a transfer result and ends the transfer without sending
     * another stop; COMPLETE is where a pull or push that finished its data phase is reported as
     * SUCCESS. Any other result leaves the transfer current.
     */
    private void onStopTransferRsp(BFileStopTransferPacket.Rsp stopTransferRsp) {
        Log.i(TAG, "onStopTransferRsp", stopTransferRsp);

        // Remove the transfer info
        final int requestId = stopTransferRsp.getRequestId();

        switch (stopTransferRsp.getResult()) {
            case CANCELLED:
                endTransfer("onStopTransferRsp", requestId, false, BoltFileTransferResult.CANCELLED);
                break;
            case COMPLETE:
                endTransfer("onStopTransferRsp", requestId, false, BoltFileTransferResult.SUCCESS);
                break;
            case FILE_READ_ERROR:
                endTransfer("onStopTransferRsp", requestId, false, BoltFileTransferResult.FAILED);
                break;
            default:
                break;
        }
    }

    /**
     * Gets and removes in one locked step, so only one caller can claim a given folder transfer.
     */
    private FolderTransferHelper removeFolderTransfer(String callerTag, int requestId) {
        final String TAGM = callerTag + " removeFolderTransfer";

        synchronized (mustLock) {
            FolderTransferHelper folderTransferHelper = mustLock.folderTransfers.get(requestId);
            if (folderTransferHelper != null) {
                Log.i(TAG, TAGM, "removing", requestId);
                mustLock.folderTransfers.remove(requestId);
            }
            return folderTransferHelper;
        }
    }

    /**
     * Gets and removes in one locked step, so a query is answered or failed at most once.
     */
    private BoltFileQueryHelper removeQuery(String callerTag, int requestId) {
        final String TAGM = callerTag + " removeQuery";

        synchronized (mustLock) {
            BoltFileQueryHelper queryHelper = mustLock.queries.get(requestId);
            if (queryHelper != null) {
                Log.i(TAG, TAGM, "removing", requestId);
                mustLock.queries.remove(requestId);
            }
            return queryHelper;
        }
    }

    /**
     * @return true if successful
     */
    private boolean sendStartTransfer(String callerTag, FileTransferHelper fileTransferHelper) {
        final String TAGM = callerTag + " sendStartTransfer";

        // Builds the start request from the transfer type: delete, pull and push map to their
        // operation, and the delta forms add the current local file size as offset. The request is
        // split to fit the packet size, every part is sent even after a failure, and the result is
        // true only if all parts were accepted.
        final int mtu = getMaxPacketSize();

        final int requestId = fileTransferHelper.requestId;
        final BoltFileTransfer fileTransfer = fileTransferHelper.fileTransfer;
        final String remotePath = fileTransfer.getRemotePath();
        long offset = 0;
        BFileStartTransferCodec.BFileOperation op = BFileStartTransferCodec.BFileOperation.NONE;

        BoltFileTransfer.BoltFileTransferType type = fileTransfer.getType();
        switch (type) {
            case DELETE:
                op = BFileStartTransferCodec.BFileOperation.DELETE;
                break;
            case PULL:
                op = BFileStartTransferCodec.BFileOperation.PULL;
                break;
            case PULL_DELTA:
                op = BFileStartTransferCodec.BFileOperation.PULL;
                offset = fileTransfer.getLocalFileSize();
                break;
            case PUSH:
                op = BFileStartTransferCodec.BFileOperation.PUSH;
                break;
            case PUSH_DELTA:
                op = BFileStartTransferCodec.BFileOperation.PUSH;
                offset = fileTransfer.getLocalFileSize();
                break;
            case TWO_WAY_MD5:
                Logger.assert_("Unexpected transferType", type);
                break;
        }

        Log.v(TAG, TAGM, requestId, "offset=" + offset, "operation=" + op);

        boolean ok = true;

        List<byte[]> dataList = BFileStartTransferCodec.encodeReqParts(fileTransferHelper.requestId, remotePath, offset, op, true, mtu);
        int i = 0;
        for (byte[] data : dataList) {
            // Command ids are requestId * 1000 plus the part index, e.g. 12000, 12001, 12002 for
            // three parts of request 12.
            int cmdId = (fileTransferHelper.requestId * 1000) + (i++);
            boolean success = executeWriteCommand(data, Packet.Type.BFileStartTransferReqPart, cmdId).success();
            ok &= success;
        }

        if (!ok) {
            Log.e(TAG, TAGM, "executeWriteCommand FAILED");
        }

        return ok;
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();

        if (Features.isEnabled(16)) {
            registerCapability(Capability.CapabilityType.BoltFile);
        } else {
            Log.e(TAG, "onDeviceConnected Feature DEVICE_ELEMNT not enabled");
        }
    }

    /**
     * The link is gone, so everything fails with COMMS_FAIL without sending stops, and pending
     * queries fail as well.
     */
    @Override
    public void onDeviceNotConnected() {
        Log.w(TAG, "onDeviceNotConnected");
        endAllFileTransfers("onDeviceNotConnected", false, BoltFile.BoltFileTransferResult.COMMS_FAIL);
    }

    /**
     * Dispatches incoming packets by type. File-data and file-info slices go to their receivers,
     * which call back once a blob is reassembled, while start, stop and get-infos responses are
     * handled directly; other types are ignored.
     */
    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case BFileDataPacket:
                BFileDataCodec.BFileDataPacket fileDataSlice = (BFileDataCodec.BFileDataPacket) packet;
                mFileDataReceiver.addPacket(fileDataSlice);
                break;
            case BFileGetInfosRsp:
                onGetFileInfosRsp((BFileGetInfosCodec.BFileGetInfosRsp) packet);
                break;
            case BFileInfosPart:
                BFileInfosCodec.BFileInfosPart fileInfosSlice = (BFileInfosCodec.BFileInfosPart) packet;
                mFileInfosReceiver.addPacket(fileInfosSlice);
                break;
            case BFileStartTransferRsp:
                onStartTransferRsp((BFileStartTransferCodec.Rsp) packet);
                break;
            case BFileStopTransfer:
                onStopTransferRsp((BFileStopTransferPacket.Rsp) packet);
                break;
            default:
                break;
        }
    }

    /**
     * Public entry for a single file: it joins the queue and may start at once if its slot is
     * free.
     */
    @Override
    public void registerFileTransfer(String clientId, BoltFileTransfer fileTransfer) {
        registerFileTransfer(clientId, fileTransfer, null, true);
    }

    /**
     * Assigns the request id and appends to the queue under the lock; nextRequestId locks mustLock
     * again, which the reentrant monitor allows. Folder expansions pass tryPush false and start
     * the queue once after the whole batch.
     */
    private void registerFileTransfer(String clientId, BoltFileTransfer fileTransfer, FolderTransferHelper fromFolderTransfer, boolean tryPush) {
        synchronized (mustLock) {
            FileTransferHelper helper = new FileTransferHelper(clientId, nextRequestId(), fileTransfer, fromFolderTransfer);
            Log.i(TAG, "registerFileTransfer", helper);

            mustLock.fileTransfers.add(helper);

            // If we are part of a folder transfer increment the total
            if (fromFolderTransfer != null) {
                // Counted at registration, so totalFileTransfers is the target that
                // completeFileTransfers must reach.
                fromFolderTransfer.totalFileTransfers++;
            }


        }

        if (tryPush) {
            checkStartNextTransfer("registerFileTransfer");
        }
    }

    /**
     * Starts a folder transfer by building its file list. PULL and PULL_DELTA ask the remote for
     * infos and finish in onFileInfos; PUSH and PUSH_DELTA list local files asynchronously and
     * register one push per file; TWO_WAY_MD5 lists local files first, then asks the remote. The
     * return value covers only the synchronous part: DELETE returns false, and the asynchronous
     * types return true before their listing ends.
     */
    @Override
    public boolean registerFolderTransfer(String clientId, BoltFolderTransfer folderTransfer) {
        Log.i(TAG, "registerFolderTransfer", folderTransfer);


        // The same id tags the folder's file-info request, so the receiver can find the helper
        // when the answer arrives.
        final int requestId = nextRequestId();

        FolderTransferHelper folderTransferHelper = new FolderTransferHelper(clientId, requestId, folderTransfer);

        BoltFileTransfer.BoltFileTransferType transferType = folderTransfer.getTransferType();

        switch (transferType) {
            case DELETE:
                Log.e(TAG, "registerFolderTransfer", transferType, "not supported");
                return false;
            case PULL:
            case PULL_DELTA: {
                // PULL this file is on the remote end
                // PULL_DELTA if the local file exists, only grab it if the remote file is bigger
                BoltFileQuery query = folderTransfer.getSrcQuery();
                // The helper is stored only after the request went out; a failed send returns
                // false without any notification.
                if (sendGetFileInfos(requestId, query)) {
                    synchronized (mustLock) {
                        Log.i(TAG, "registerFolderTransfer creating", folderTransferHelper);
                        mustLock.folderTransfers.put(requestId, folderTransferHelper);
                    }
                    return true;
                }

                Log.e(TAG, "registerFolderTransfer sendGetFileInfos FAILED");
                return false;
            }
            case PUSH:
                // fall through
                ;
            case PUSH_DELTA:

                // PUSH this file is on the local end
                final BoltFileQuery localQuery = folderTransfer.getSrcQuery();

                Log.i(TAG, ">> BoltFileQuery queryAsync in registerFolderTransfer");
                localQuery.queryAsync(new BoltFileQuery.QueryCallback() {
                    @Override
                    public void onComplete(List<BoltFileInfo> boltFileInfos) {
                        Log.i(TAG, "<< BoltFileQuery onComplete in registerFolderTransfer", boltFileInfos.size());

                        // Destination paths swap the local base prefix for the remote one; e.g.
                        // local base /sd/x and destination /dev/y turn /sd/x/a/b.fit into
                        // /dev/y/a/b.fit.
                        String dstPath = folderTransfer.getDstFolder().getPath();

                        // A trailing slash is added and doubled slashes collapsed so both prefixes
                        // end in exactly one separator before the swap.
                        String remotePath = (dstPath + "/").replaceAll("//", "/");
                        String localPath = (localQuery.getBaseFolderPath() + "/").replaceAll("//", "/");

                        for (BoltFileInfo fileInfo : boltFileInfos) {
                            String filePath = fileInfo.getPath();
                            filePath = filePath.replaceAll("//", "/");

                            File src = new File(filePath);

                            String dstFilePath = filePath.replace(localPath, remotePath);

                            File dst = new File(dstFilePath);
                            BoltFileTransfer fileTransfer = (transferType == BoltFileTransfer.BoltFileTransferType.PUSH_DELTA) ? BoltFileTransfer.pushDelta(src, dst) : BoltFileTransfer.push(src, dst);
                            registerFileTransfer(clientId, fileTransfer, folderTransferHelper, false);
                        }

                        // An empty local listing registers nothing, so the folder completes at
                        // once.
                        if (boltFileInfos.isEmpty()) {
                            notifyFolderTransferComplete(clientId, folderTransfer);
                        }

                        checkStartNextTransfer("registerFolderTransfer");
                    }
                });
                break;
            case TWO_WAY_MD5: {
                //
                // TWO_WAY_MD5 This "sync" type will first call getFileInfos() on the local end
                // and the remote end and compare the two resultSets.
                //      * If both exist with the same md5 nothing happens
                //      * If one of them is missing the other one is transferred
                //      * If they have different md5s the most recently modified file wins

                final BoltFileQuery localQuery2 = folderTransfer.getSrcQuery();

                Log.i(TAG, ">> BoltFileQuery queryAsync in registerFolderTransfer");
                localQuery2.queryAsync(new BoltFileQuery.QueryCallback() {
                    @Override
                    public void onComplete(List<BoltFileInfo> boltFileInfos0) {
                        Log.i(TAG, "<< BoltFileQuery onComplete in registerFolderTransfer", boltFileInfos0.size());

                        // Stored before the remote request so onFileInfos has both lists when the
                        // answer arrives.
                        folderTransferHelper.localFileInfos = boltFileInfos0;

                        // The remote query is the local query pointed at the destination folder
                        // path.
                        BoltFileQuery q = localQuery2.copy(folderTransfer.getDstFolder().getPath());

                        if (sendGetFileInfos(requestId, q)) {
                            synchronized (mustLock) {
                                mustLock.folderTransfers.put(requestId, folderTransferHelper);
                            }
                        } else {
                            Log.e(TAG, "registerFolderTransfer sendGetFileInfos FAILED");
                            // A failed send completes the folder without any file transfers.
                            notifyFolderTransferComplete(clientId, folderTransfer);
                        }
                    }
                });

                break;
            }
        }

        return true;
    }

    /**
     * Public query: the helper is recorded under its request id only when every part was sent, so
     * a failure returns false and no later callback comes.
     */
    @Override
    public boolean sendGetFileInfos(String clientId, BoltFileQuery query) {

        final int requestId = nextRequestId();

        final boolean ok = sendGetFileInfos(requestId, query);

        synchronized (mustLock) {
            if (ok) {
                mustLock.queries.put(requestId, new BoltFileQueryHelper(clientId, query));
            } else {
                mustLock.queries.remove(requestId);
            }
        }

        return ok;
    }

    /**
     * The request id doubles as the command id for the stop request.
     */
    public boolean sendStopFileTransfer(int requestId) {

        Log.i(TAG, "sendStopFileTransfer", requestId);

        final byte[] data = BFileStopTransferPacket.encodeReq(requestId);

        return executeWriteCommand(data, Packet.Type.BFileStopTransfer, requestId).success();
    }

    /**
     * Splits the query into parts that fit the packet size and sends each with id requestId * 1000
     * + index; every part is tried, and the result is true only if all succeeded.
     */
    private boolean sendGetFileInfos(int requestId, BoltFileQuery query) {
        Log.i(TAG, "sendGetFileInfos", requestId, query);

        boolean ok = true;

        int mtu = getMaxPacketSize();
        List<byte[]> dataList = BFileGetInfosCodec.encodeGetFileInfosReqParts(requestId, query, mtu);

        int i = 0;
        for (byte[] data : dataList) {
            int cmdId = (requestId * 1000) + (i++);
            boolean success = executeWriteCommand(data, Packet.Type.BFileGetInfosReqPart, cmdId).success();
            ok &= success;
        }

        return ok;
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /**
     * User cancel: stops are sent for every transfer and all are reported CANCELLED, while pending
     * queries are left to finish.
     */
    @Override
    public void cancelAllFileTransfers() {
        endAllFileTransfers("cancelAllFileTransfers", true, BoltFileTransferResult.CANCELLED);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    /**
     * Overload used for files that never got a helper, such as those skipped or rejected during
     * folder expansion.
     */
    private void notifyFileTransferComplete(String clientId, BoltFolderTransfer folderTransfer, BoltFileTransfer fileTransfer, BoltFileTransferResult result) {
        Log.v(TAG, "notifyFileTransferComplete", fileTransfer, result);
        for (Listener listener : mListeners) {
            listener.onFileTransferComplete(clientId, fileTransfer, folderTransfer, result);
        }
    }

    /**
     * This class creates a forwarding on packets as they are pulled off the BFileEncoder.
     * The packets are sent directly to the CP when they are encoded and the connection is clear
     * (no more cmds queued up on the device for specifically DataPackets)
     */
    public class MyPushEncoder extends BFileEncoder {
        public final Logger L = new Logger("BFileHelper-MyPushEncoder");

        public final FileTransferHelper fileTransferHelper;

        /**
         * Reads bytesTotal and zip from the helper, so both must be set beforehand; offset is
         * where reading of the local file starts.
         */
        public MyPushEncoder(int requestId, File file, long offset, int mtu, FileTransferHelper fileTransferHelper) throws IOException {
            super(requestId, file, offset, fileTransferHelper.bytesTotal, mtu, fileTransferHelper.zip);
            this.fileTransferHelper = fileTransferHelper;
        }

        /**
         * Called when the encoder finishes. It asks the remote to stop, and the transfer is ended
         * when the stop response arrives. The slot is cleared only if it still holds this encoder,
         * since endTransfer or endAllFileTransfers may have cleared it already or a newer push may
         * have replaced it.
         */
        @Override
        public void onComplete(BoltFileStopFileTransferResult result) {
            Log.i(TAG, "onComplete", result);

            sendStopFileTransfer(getRequestId());

            synchronized (mustLock) {
                if (mustLock.currentPushFileEncoder == null) {
                    Log.i(TAG, "onComplete task already cleared");
                } else if (mustLock.currentPushFileEncoder.equals(this)) {
                    Log.i(TAG, "onComplete clearing task");
                    mustLock.currentPushFileEncoder = null;
                } else {
                    Log.e(TAG, "onComplete cannot clear task, not me");
                }
            }
        }

        @Override
        public void onPacket(byte[] data, int progressPercent, int cmdId) {
            Log.v(TAG, "onPacket", progressPercent, cmdId);
            // When the encoder passes a progress of 0, the send waits, polling every 250 ms, until
            // no data packet is queued on the device, then reports progress. The wait blocks the
            // calling thread, and an interrupt just leads to another poll.
            if (progressPercent == 0) {
                while (isPacketTypeQueued(Packet.Type.BFileDataPacket)) {
                    try {
                        Log.v(TAG, "onPacket sleeping");
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                    }
                }
                Log.v(TAG, "onPacket sending");
                notifyFileTransferProgress(fileTransferHelper, getProgressPercent());
            }

            // Each packet is queued with its encoder-assigned command id under the data packet
            // type, which endAllFileTransfers can drop in one call.
            executeWriteCommand(data, Packet.Type.BFileDataPacket, cmdId);
        }

        @Override
        public Logger L() {
            return L;
        }
    }
}
