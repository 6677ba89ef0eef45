/*
 * Receives a workout's FIT file from the device as gzip-compressed blobs and hands the
 * decompressed bytes to listeners. sendStartFitTransfer writes a request, and an OK start response
 * creates a TransferHelper in ML. Each later BFitDataPacket goes to that helper's BlobReceiver
 * base, and blobs delivered to onBlob are decompressed and forwarded with the running file offset.
 * A stop response ends the transfer. A decompression failure or an out-of-sequence packet also
 * ends it, after writing a stop request and reporting a stop result. Listeners are called directly
 * on the calling thread.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import com.ralrevio.common.codecs.GZipHelper;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltFit;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.fit.BFitDataCodec;
import com.ralrevio.connector.packets.bolt.fit.BFitStartTransferPacket;
import com.ralrevio.connector.packets.bolt.fit.BFitStopTransferPacket;
import com.ralrevio.connector.util.Features;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class BFitHelper extends ControlPointHelper implements BoltFit {

    private static final Logger L = new Logger("BFitHelper");

    /**
     * The one active transfer, created per OK start response. workoutId is fixed, while fileOffset
     * starts at the response's offset and grows by each blob's compressed size.
     */
    public class TransferHelper extends BlobReceiver {

        public final int workoutId;

        public long fileOffset;

        public TransferHelper(int workoutId, long fileOffset) {
            this.workoutId = workoutId;
            this.fileOffset = fileOffset;
        }

        @Override
        public Logger L() {
            return L;
        }

        @Override
        public void onBlob(IBlob blob) {

            byte[] data = blob.getData();

            // The offset advances by the compressed length before decompression, so it counts
            // bytes received from the device, not decoded bytes. A 200-byte blob that inflates to
            // 800 bytes adds 200, and the log shows 200*100/800 = 25% compression.
            fileOffset += data.length;

            try {
                int encodedSize = data.length;
                data = GZipHelper.decompress(data);
                int decodedSize = data.length;
                int compression = (encodedSize * 100) / decodedSize;

                L.v("onBlob received", encodedSize, ">", decodedSize, "bytes", compression + "% compression");

            } catch (IOException e) {
                e.printStackTrace();
                L.e("onBlob GZipHelper.decompress() FAILED");
                sendStopFitTransfer(workoutId);
                notifyStopFitTransferRsp(workoutId, BStopFitTransferResult.DECODING_ERROR);
                ML.transfer = null;
                return;
            }

            notifyFitData(workoutId, fileOffset, data);
        }

        @Override
        public void onBlobDecodeFailed() {
            sendStopFitTransfer(workoutId);
            notifyStopFitTransferRsp(workoutId, BStopFitTransferResult.DECODING_ERROR);
        }

        /**
         * A sequence break aborts the transfer the same way but reports OUT_OF_SEQUENCE.
         */
        @Override
        public void onOutOfSequence(IBlobPacket packet, int expectedSeqNo) {
            L.e("onOutOfSequence");
            sendStopFitTransfer(workoutId);
            notifyStopFitTransferRsp(workoutId, BStopFitTransferResult.OUT_OF_SEQUENCE);
            ML.transfer = null;
        }
    }

    /**
     * Holds the current transfer. processPacket and getTransferringWorkoutId synchronize on the ML
     * instance to read or replace it.
     */
    public static class MustLock {

        public TransferHelper transfer;

        private MustLock() {}
    }

    private final MustLock ML = new MustLock();

    private final CopyOnWriteArraySet<Listener> mListeners;

    public BFitHelper(Observer observer) {
        super(observer, BTLECharacteristic.Type.BOLT_FIT);

        mListeners = new CopyOnWriteArraySet<Listener>();
    }

    @Override
    public int getTransferringWorkoutId() {
        synchronized (ML) {
            // -1 means no transfer is active.
            return ML.transfer != null ? ML.transfer.workoutId : -1;
        }
    }

    @Override
    public void onDeviceConnected() {
        L.i("onDeviceConnected");
        super.onDeviceConnected();

        // The capability is registered only when feature flag 16 is enabled; otherwise only an
        // error is logged.
        if (Features.isEnabled(16)) {
            registerCapability(Capability.CapabilityType.BoltFit);
        } else {
            L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
        }
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case BFitStartTransferPacket:
                BFitStartTransferPacket.Rsp fit_rsp = (BFitStartTransferPacket.Rsp) packet;
                int workoutId = fit_rsp.getWorkoutId();
                long fileOffset = fit_rsp.getFileOffset();
                long fileSize = fit_rsp.getFileSize();
                BStartFitTransferResult result = fit_rsp.getResult();

                // Listeners get the start response whatever its result, but only OK opens a
                // transfer, replacing any existing one.
                if (result == BStartFitTransferResult.OK) {
                    synchronized (ML) {
                        L.i("processPacket creating TransferHelper", workoutId);
                        ML.transfer = new TransferHelper(workoutId, fileOffset);
                    }
                }

                notifyStartFitTransferRsp(workoutId, fileOffset, result, fileSize);
                break;
            case BFitStopTransferPacket:
                BFitStopTransferPacket.Rsp samples_rsp = (BFitStopTransferPacket.Rsp) packet;
                // Reuses the workoutId local declared in the previous case, which switch scope
                // allows. The transfer is cleared before listeners hear the stop result.
                workoutId = samples_rsp.getWorkoutId();

                synchronized (ML) {
                    L.i("processPacket deleting TransferHelper");
                    ML.transfer = null;
                }

                notifyStopFitTransferRsp(workoutId, samples_rsp.getResult());
                break;
            case BFitDataPacket:
                BFitDataCodec.BFitDataPacket fitData = (BFitDataCodec.BFitDataPacket) packet;

                synchronized (ML) {
                    // Data packets that arrive with no active transfer are logged and dropped.
                    if (ML.transfer != null) {
                        ML.transfer.addPacket(fitData);
                    } else {
                        L.e("processPacket samples unexpected BFitDataPacket", fitData);
                    }
                }
                break;
        }
    }

    @Override
    public boolean sendStartFitTransfer(int workoutId, long fileOffset) {
        L.i("sendStartFitTransfer", workoutId, fileOffset);
        byte[] bytes = BFitStartTransferPacket.encodeReq(workoutId, fileOffset);
        // The command is tagged with the packet type and workoutId, and its success() is returned.
        return executeWriteCommand(bytes, Packet.Type.BFitStartTransferPacket, workoutId).success();
    }

    @Override
    public boolean sendStopFitTransfer(int workoutId) {
        L.i("sendStopFitTransfer", workoutId);
        byte[] bytes = BFitStopTransferPacket.encodeReq(workoutId);
        return executeWriteCommand(bytes, Packet.Type.BFitStopTransferPacket, workoutId).success();
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    private void notifyFitData(final int workoutId, final long fileOffset, final byte[] data) {
        L.v("notifyFitData", workoutId, data);

        if (mListeners.isEmpty()) {
            return;
        }

        for (Listener listener : mListeners) {
            listener.onFitData(workoutId, fileOffset, data);
        }
    }

    private void notifyStartFitTransferRsp(int workoutId, long fileOffset, BStartFitTransferResult result, long fileSize) {
        L.v("notifyStartTransferRsp", workoutId, fileOffset, result, fileSize);

        if (mListeners.isEmpty()) {
            return;
        }

        for (Listener listener : mListeners) {
            listener.onStartFitTransferRsp(workoutId, fileOffset, result, fileSize);
        }
    }

    private void notifyStopFitTransferRsp(int workoutId, BStopFitTransferResult result) {
        L.v("notifyStopFitTransferRsp", workoutId, result);

        if (mListeners.isEmpty()) {
            return;
        }

        for (Listener listener : mListeners) {
            listener.onStopFitTransferRsp(workoutId, result);
        }
    }
}
