/*
 * Streams a byte range of a file to a peer in the background. The constructor opens the file
 * read-only and seeks to the offset. start() launches an AsyncTask on the thread pool, which reads
 * up to 4096 bytes per round and optionally gzips each chunk. BlobUtils then splits the chunk into
 * FILE_DATA/FILE_DATA_LAST packets, and each one is handed to onPacket. The loop ends with
 * COMPLETE, CANCELLED or FILE_READ_ERROR, and that result reaches onComplete. The MustLock object
 * guards the started flag and bytesRemaining, which the worker, start() and getProgressPercent
 * share.
 */
package com.ralrevio.connector.packets.bolt.file;

import android.os.AsyncTask;

import com.ralrevio.common.codecs.GZipHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.bolt.BoltFile.BoltFileStopFileTransferResult;
import com.ralrevio.connector.packets.bolt.blob.BlobUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Arrays;

public abstract class BFileEncoder {

    /**
     * This is the monitor for the state shared across threads; only the worker loop lowers
     * bytesRemaining.
     */
    private final MustLock mustLock = new MustLock();

    public final int requestId;

    public final File file;

    public final int maxPacketSize;

    public final boolean zip;
    /**
     * Fixed at the requested length and used as the divisor for progress.
     */
    private final long totalBytes;

    public final RandomAccessFile raf;

    /**
     * len is the number of bytes to send starting at offset, not an end position; opening or
     * seeking the file can throw IOException.
     */
    public BFileEncoder(int requestId, File inFile, long offset, long len, int maxPacketSize, boolean zip) throws IOException {
        this.requestId = requestId;
        this.file = inFile;
        this.mustLock.bytesRemaining = len;
        this.totalBytes = len;
        this.maxPacketSize = maxPacketSize;
        this.zip = zip;

        raf = new RandomAccessFile(inFile, "r");
        raf.seek(offset);
    }

    public abstract Logger L();

    /**
     * Runs on the worker thread once per packet, in order. The second argument receives the
     * packet's index within its chunk, and cnt counts packets across the whole transfer starting
     * from 0.
     */
    public abstract void onPacket(byte[] packet, int max, int cnt);

    /**
     * Receives the result through AsyncTask's result callbacks, which run on the main thread;
     * cancellation always arrives as CANCELLED.
     */
    public abstract void onComplete(BoltFileStopFileTransferResult result);

    /**
     * Progress is based on bytes read from the file, not on delivery. For example, totalBytes
     * 10000 and bytesRemaining 2500 give 100*7500/10000 = 75. A zero-length transfer reports 0
     * instead of dividing by zero.
     */
    public int getProgressPercent() {
        if (totalBytes == 0) {
            return 0;
        }
        synchronized (mustLock) {
            long bytesSent = totalBytes - mustLock.bytesRemaining;
            // The multiplication comes before the division to keep integer precision, and the long
            // arithmetic avoids overflow on large files.
            return (int) (100 * bytesSent / totalBytes);
        }
    }

    public int getRequestId() {
        return requestId;
    }

    public static class MustLock {
        public boolean started;
        public long bytesRemaining;

        private MustLock() {}
    }

    /**
     * An AsyncTask can be executed only once, which is why start() guards it with the started
     * flag.
     */
    private final AsyncTask<Void, Void, BoltFileStopFileTransferResult> task = new AsyncTask<Void, Void, BoltFileStopFileTransferResult>() {

        @Override
        protected BoltFileStopFileTransferResult doInBackground(Void... params) {
            L().v("doInBackground sending", file, "using maxPacketSize", maxPacketSize);

            int cnt = 0;

            while(true) {
                if (isCancelled())
                    return BoltFileStopFileTransferResult.CANCELLED;

                try {

                    // STEP 1 - read the file contents into raw
                    final byte[] raw;

                    synchronized (mustLock) {
                        // Chunks are 4096 bytes whatever maxPacketSize is, and the last chunk
                        // shrinks to what is left. For example, 10000 bytes are read as 4096,
                        // 4096, then 1808.
                        int max = (int) Math.min(4096 , mustLock.bytesRemaining);

                        if (max <= 0) {
                            L().v("doInBackground no more data needed, COMPLETE");
                            return BoltFileStopFileTransferResult.COMPLETE; // Nothing left to send
                        }

                        final byte[] buffer = new byte[max];

                        // The read and the decrement happen under the lock, so getProgressPercent
                        // never sees a count out of step with the reads.
                        final int bytesRead = raf.read(buffer);

                        mustLock.bytesRemaining -= bytesRead;

                        L().v("doInBackground bytesRead=" + bytesRead, "bytesRemaining=" + mustLock.bytesRemaining);

                        // If the file ends before len bytes are read, the transfer is still
                        // reported as COMPLETE, not as an error.
                        if (bytesRead <= 0) {
                            L().e("doInBackground more data expected, but not available, send COMPLETE");
                            return BoltFileStopFileTransferResult.COMPLETE; // Nothing left to read
                        }

                        // A full buffer is used as is; a short read is trimmed so later steps see
                        // only real bytes.
                        if (bytesRead == 4096) { // Read full 4K
                            raw = buffer;
                        } else { // Partial read
                            raw = Arrays.copyOf(buffer, bytesRead);
                        }
                    }

                    // STEP 2 - zip if necessary
                    final int rawlen = raw.length;
                    final byte[] data;

                    if (zip) {
                        data = GZipHelper.compress(raw, raw);
                    } else {
                        data = raw;
                    }

                    final int datalen = data.length;
                    // This ratio is only logged. For example, 4096 raw bytes zipped to 1024 give
                    // 25, and without zip it is 100. rawlen is at least 1 here because empty reads
                    // returned earlier.
                    final int pct = 100 * datalen / rawlen;

                    // STEP 3 - send over the wire
                    Array<byte[]> packets = BlobUtils.encodeBlobToPackets(data, requestId, 0,
                            BFilePacket.OpCode.FILE_DATA.getCode(), BFilePacket.OpCode.FILE_DATA_LAST.getCode(), maxPacketSize);
                    // Each chunk is packed on its own, limited by maxPacketSize, so one chunk can
                    // produce several packets.
                    final int max = packets.size();

                    L().v("doInBackground sending", rawlen, ">", datalen, "bytes over", max, "packets",
                            pct + "% compression");

                    // Packets are delivered synchronously on the worker thread, and cancellation
                    // is checked only once per chunk, at the top of the loop.
                    for (int i = 0; i < max; i++) {
                        final byte[] packet = packets.get(i);
                        onPacket(packet, i, cnt++);
                    }

                } catch (IOException e) {
                    L().e("doInBackground IOException", e);
                    e.printStackTrace();
                    // Any read failure ends the transfer with no retry; bytesRemaining stays where
                    // the last successful read left it.
                    return BoltFileStopFileTransferResult.FILE_READ_ERROR;
                }
            }
        }

        @Override
        protected void onPostExecute(BoltFileStopFileTransferResult result) {
            onComplete(result);
        }

        @Override
        protected void onCancelled(BoltFileStopFileTransferResult result) {
            // AsyncTask's partial result is ignored, and CANCELLED is always reported.
            onComplete(BoltFileStopFileTransferResult.CANCELLED);
        }
    };

    /**
     * A second call only logs. Setting the flag under the lock keeps concurrent callers from both
     * executing the task, which would throw.
     */
    public void start() {
        synchronized (mustLock) {
            if (mustLock.started) {
                L().i("start already started");
            } else {
                L().i("start");
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                mustLock.started = true;
            }
        }
    }

    public void stop() {
        L().i("stop");
        // cancel(true) may interrupt the worker, and the loop returns CANCELLED at its next check.
        task.cancel(true);
    }

    @Override
    public String toString() {
        return "BFileEncoder [requestId=" + requestId + " " + file + ']';
    }
}
