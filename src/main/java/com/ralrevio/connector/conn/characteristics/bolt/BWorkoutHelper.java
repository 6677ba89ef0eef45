/*
 * Bridges a device's workout characteristic and the app: outgoing requests are encoded and written
 * through the control point base class, and each incoming packet is dispatched in processPacket to
 * cached state and listener callbacks. Workout status and per-workout summary values are cached in
 * the MustLock object and read or written only while holding its monitor. A successful
 * start-transfer response creates a TransferHelper that reassembles sample packets into blobs,
 * decodes them against the previous sample and reports each sample. A stop response or a decoding
 * or sequence error removes that helper again. Deletion lists sent by the device are gathered by a
 * separate blob receiver and passed to listeners.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltWorkout;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.blob.StdBlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResult;
import com.ralrevio.connector.packets.bolt.blob.StdBlobResultCode;
import com.ralrevio.connector.packets.bolt.blob.StdBlobRsp;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutDataPacket;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutDeletionsCodec;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutDisplayValuesCodec;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutEventPacket;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutPacket;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutSampleCodec;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutStartTransferPacket;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutStatusCodec;
import com.ralrevio.connector.packets.bolt.workout.BWorkoutStopTransferPacket;
import com.ralrevio.connector.util.Features;

import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class BWorkoutHelper extends ControlPointHelper implements BoltWorkout {

    private static final Logger L = new Logger("BWorkoutHelper");

    /**
     * Holds the state shared between the packet-processing path and the public getters; every read
     * or write in this class happens inside synchronized (ML). The private constructor means only
     * the enclosing class can create one.
     */
    public static class MustLock {
        public BWorkoutStatus status;
        public TransferHelper transfer;
        /**
         * Cache of values from workout data responses. A key differing only in a null versus
         * non-null lap or interval index is a separate entry.
         */
        public final Map<SummaryDataKey, Double> summaryData = new HashMap<SummaryDataKey, Double>();

        private MustLock() {
        }
    }

    private final MustLock ML = new MustLock();

    /**
     * A copy-on-write set ignores duplicate listeners, and each notify loop iterates over a
     * snapshot. A listener may therefore add or remove listeners during a callback without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<Listener>();

    public BWorkoutHelper(Observer observer) {
        super(observer, BTLECharacteristic.Type.BOLT_WORKOUT);
    }

    @Override
    public void onDeviceConnected() {
        L.i("onDeviceConnected");
        super.onDeviceConnected();
        // The capability is registered only when this feature flag is on. The workout status
        // request below is sent either way, so ML.status can still be filled.
        if (Features.isEnabled(16)) {
            registerCapability(Capability.CapabilityType.BoltWorkout);
        } else {
            L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
        }
        sendGetWorkoutStatus();
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case BWorkoutEventPacket:
                notifyWorkoutEvent(((BWorkoutEventPacket) packet).getEventType());
                break;
            case BSetWorkoutStatusPacket:
                // Set-status responses are only forwarded to listeners; the cached status is
                // refreshed only by a get-status response.
                notifySetWorkoutStatusRsp(((BWorkoutStatusCodec.SetRsp) packet).getResult());
                break;
            case BGetWorkoutStatusPacket: {
                BWorkoutStatusCodec.GetRsp rsp = (BWorkoutStatusCodec.GetRsp) packet;
                // The status is stored and listeners are told while the lock is held, so a reader
                // on another thread cannot see the new status before the callbacks run. Because
                // Java monitors are reentrant, a listener on this thread may still call
                // getWorkoutStatus.
                synchronized (ML) {
                    ML.status = rsp;
                    notifyWorkoutStatus(rsp);
                }
                break;
            }
            case BWorkoutDisplayValuesPacket: {
                StdBlobRsp stdBlobRsp = ((BWorkoutDisplayValuesCodec.Rsp) packet).getStdBlobRsp();
                StdBlobResultCode stdBlobResultCode = stdBlobRsp.getStdBlobResultCode();
                // Only these three result codes reach listeners; any other code from the
                // display-values response is dropped without notice.
                switch (stdBlobResultCode) {
                    case DECODING_ERROR:
                    case OUT_OF_SEQUENCE:
                    case SUCCESS:
                        notifySetDisplayValuesRsp(stdBlobRsp.getRequestId(), stdBlobResultCode);
                        break;
                    default:
                        break;
                }
                break;
            }
            case BWorkoutDataPacket: {
                int workoutId = ((BWorkoutDataPacket.Rsp) packet).getWorkoutId();
                int stdDataTypeCode = ((BWorkoutDataPacket.Rsp) packet).getStdDataTypeCode();
                int stdAvgCode = ((BWorkoutDataPacket.Rsp) packet).getStdAvgCode();
                Integer lapIndex = ((BWorkoutDataPacket.Rsp) packet).getLapIndex();
                Integer div2Index = ((BWorkoutDataPacket.Rsp) packet).getIntervalIndex();
                Double value = ((BWorkoutDataPacket.Rsp) packet).getValue();

                // The key is built from the same five fields that getWorkoutData uses, so a later
                // lookup with equal arguments finds this value.
                SummaryDataKey summaryDataKey = new SummaryDataKey(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, div2Index);
                synchronized (ML) {
                    ML.summaryData.put(summaryDataKey, value);
                    notifyWorkoutSummaryData(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, div2Index, value);
                }
                break;
            }
            case BWorkoutStartTransferPacket: {
                int workoutId = ((BWorkoutStartTransferPacket.Rsp) packet).getWorkoutId();
                long relTimeMs = ((BWorkoutStartTransferPacket.Rsp) packet).getRelTimeMs();
                int samplePeriodSec = ((BWorkoutStartTransferPacket.Rsp) packet).getSamplingPeriodSec();
                BStartTransferResult result = ((BWorkoutStartTransferPacket.Rsp) packet).getResult();

                // A TransferHelper exists only after an OK result. Listeners hear about every
                // result, including failures, after the helper is in place.
                if (BStartTransferResult.OK == result) {
                    synchronized (ML) {
                        L.i("processPacket creating TransferHelper", workoutId);
                        ML.transfer = new TransferHelper(workoutId, relTimeMs, samplePeriodSec,
                                ((BWorkoutStartTransferPacket.Rsp) packet).isCompressed());
                    }
                }
                notifyStartTransferRsp(workoutId, relTimeMs, result);
                break;
            }
            case BWorkoutStopTransferPacket: {
                int workoutId = ((BWorkoutStopTransferPacket.Rsp) packet).getWorkoutId();

                // The helper is cleared whatever result the stop response carries, so later sample
                // packets for this workout are logged and dropped.
                synchronized (ML) {
                    L.i("processPacket deleting TransferHelper");
                    ML.transfer = null;
                }
                notifyStopTransferRsp(workoutId, ((BWorkoutStopTransferPacket.Rsp) packet).getResult());
                break;
            }
            case BWorkoutDeletionsReqPart: {
                // Deletion request parts arrive in pieces; mDeletionsReceiver gathers them and
                // calls its onBlob once the blob is complete.
                mDeletionsReceiver.addPacket((BWorkoutDeletionsCodec.BWorkoutDeletionsReqPart) packet);
                break;
            }
            case BWorkoutDeletionsRsp: {
                BWorkoutDeletionsCodec.BWorkoutDeletionsRsp rsp = (BWorkoutDeletionsCodec.BWorkoutDeletionsRsp) packet;
                int requestId = rsp.getStdBlobRsp().getRequestId();
                int deletedWorkoutCount = rsp.getDeletedWorkoutCount();
                notifyWorkoutDeletionsRsp(requestId, deletedWorkoutCount);
                break;
            }
            case BWorkoutSamplePacket: {
                BWorkoutSampleCodec.BWorkoutSamplePacket samplePacket = (BWorkoutSampleCodec.BWorkoutSamplePacket) packet;
                // The sample is handed to the helper under the lock, so it cannot be replaced or
                // cleared by a start or stop response halfway through adding a packet.
                synchronized (ML) {
                    BlobReceiver transfer = ML.transfer;
                    if (transfer != null) {
                        transfer.addPacket(samplePacket);
                    } else {
                        L.e("processPacket samples unexpected BWorkoutSamplePacket", samplePacket);
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    // BWorkout
    ////////////////////////////////////////////////////////////////////////////////////

    @Override
    public BWorkoutStatus getWorkoutStatus() {
        synchronized (ML) {
            return ML.status;
        }
    }

    @Override
    public int getTransferringWorkoutId() {
        // Returns -1 when no transfer is active, i.e. before an OK start response or after a stop
        // response or error has cleared the helper.
        synchronized (ML) {
            TransferHelper transfer = ML.transfer;
            if (transfer != null) {
                return transfer.workoutId;
            } else {
                return -1;
            }
        }
    }

    /**
     * Returns null when no data response has arrived for exactly these five values;
     * sendGetWorkoutData asks the device for one.
     */
    @Override
    public Double getWorkoutData(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer div2Index) {
        SummaryDataKey summaryDataKey = new SummaryDataKey(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, div2Index);
        synchronized (ML) {
            return ML.summaryData.get(summaryDataKey);
        }
    }

    @Override
    public boolean sendSetWorkoutStatus(BWorkoutStatus workoutStatus) {
        L.i("sendSetWorkoutStatus", workoutStatus);

        byte[] packets = BWorkoutStatusCodec.encodeSetReq(workoutStatus);

        // The boolean reflects only whether the write command succeeded; the device's answer
        // arrives later through processPacket and notifySetWorkoutStatusRsp.
        return executeWriteCommand(packets, Packet.Type.BSetWorkoutStatusPacket).success();
    }

    @Override
    public boolean sendGetWorkoutStatus() {
        L.i("sendGetWorkoutStatus");

        byte[] packets = BWorkoutStatusCodec.encodeGetReq();

        return executeWriteCommand(packets, Packet.Type.BGetWorkoutStatusPacket).success();
    }

    @Override
    public boolean sendGetWorkoutData(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer div2Index) {
        L.i("sendGetWorkoutData", workoutId, stdDataTypeCode, stdAvgCode, lapIndex, div2Index);

        byte[] packets = BWorkoutDataPacket.encodeReq(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, div2Index);

        // Context id passed to executeWriteCommand, combining the request fields. For example,
        // workoutId 3, stdDataTypeCode 5 and stdAvgCode 2 give 3000 + 100 + 2 = 3102.
        int ctxId = (stdDataTypeCode * 20) + (workoutId * 1000) + stdAvgCode;

        return executeWriteCommand(packets, Packet.Type.BWorkoutDataPacket, ctxId).success();
    }

    @Override
    public boolean sendStartTransferWorkoutSamples(int workoutId, long relTimeMs) {
        L.i("sendStartTransferWorkoutSamples", workoutId, relTimeMs);

        byte[] packets = BWorkoutStartTransferPacket.encodeReq(workoutId, relTimeMs);

        // The workout id is passed as the context id, the same as in
        // sendStopTransferWorkoutSamples.
        return executeWriteCommand(packets, Packet.Type.BWorkoutStartTransferPacket, workoutId).success();
    }

    @Override
    public boolean sendStopTransferWorkoutSamples(int workoutId) {
        L.i("sendStopTransferWorkoutSamples", workoutId);

        byte[] packets = BWorkoutStopTransferPacket.encodeReq(workoutId);

        return executeWriteCommand(packets, Packet.Type.BWorkoutStopTransferPacket, workoutId).success();
    }

    @Override
    public boolean sendDeletedWorkouts(int requestId, int[] deletedWorkoutIds) {
        L.i("sendDeletedWorkouts", requestId, Arrays.toString(deletedWorkoutIds));

        boolean success = true;
        // The deletion list is split into parts no larger than the maximum packet size. Each part
        // is written as a separate command.
        final Array<byte[]> partPackets = BWorkoutDeletionsCodec.encodeReqParts(requestId, deletedWorkoutIds, getMaxPacketSize());
        for (int partIndex = 0, size = partPackets.size(); partIndex < size; partIndex++) {
            byte[] partPacket = partPackets.get(partIndex);
            // Each part gets its own context id; for example, requestId 7 and partIndex 2 give
            // 702.
            int ctxId = 100 * requestId + partIndex;
            // With &= the write is still performed for every part after a failure, and the result
            // is false if any part failed. With no parts the method returns true without writing.
            success &= executeWriteCommand(partPacket, Packet.Type.BWorkoutDeletionsReqPart, ctxId).success();
        }

        return success;
    }

    @Override
    public boolean sendSetDisplayValues(int requestId, byte[] displayValues) {
        L.i("sendSetDisplayValues", requestId);

        boolean success = true;
        // Display values are split and sent the same way as deletions. The device answers with a
        // display-values response carrying this requestId, which processPacket forwards through
        // notifySetDisplayValuesRsp.
        final Array<byte[]> partPackets = BWorkoutDisplayValuesCodec.encodeSendValuesReqPackets(requestId, displayValues, getMaxPacketSize());
        for (int partIndex = 0, size = partPackets.size(); partIndex < size; partIndex++) {
            byte[] partPacket = partPackets.get(partIndex);
            int ctxId = 100 * requestId + partIndex;
            success &= executeWriteCommand(partPacket, Packet.Type.BWorkoutDisplayValuesPacket, ctxId).success();
        }
        return success;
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


    // Listener helpers
    ////////////////////////////////////////////////////////////////////////////////////

    private void notifyWorkoutStatus(BWorkoutStatus status) {
        L.v("notifyWorkoutStatus", status);
        for (Listener listener : mListeners) {
            listener.onWorkoutStatus(status);
        }
    }

    private void notifyStartTransferRsp(int workoutId, long relTimeMs, BStartTransferResult result) {
        L.v("notifyStartTransferRsp", workoutId, relTimeMs, result);
        for (Listener listener : mListeners) {
            listener.onStartTransferRsp(workoutId, relTimeMs, result);
        }
    }

    private void notifySetDisplayValuesRsp(int requestId, StdBlobResultCode stdBlobResultCode) {
        L.v("notifySetDisplayValuesRsp", requestId, stdBlobResultCode);
        for (Listener listener : mListeners) {
            listener.onSetDisplayValuesRsp(requestId, stdBlobResultCode);
        }
    }

    private void notifyStopTransferRsp(int workoutId, BStopTransferResult result) {
        L.v("notifyStopTransferRsp", workoutId, result);
        for (Listener listener : mListeners) {
            listener.onStopTransferRsp(workoutId, result);
        }
    }

    private void notifySetWorkoutStatusRsp(BSetWorkoutStatusResult result) {
        L.v("notifySetWorkoutStatusRsp", result);
        for (Listener listener : mListeners) {
            listener.onSetWorkoutStatusRsp(result);
        }
    }

    private void notifyWorkoutSummaryData(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer div2Index, Double value) {
        L.v("notifyWorkoutSummaryData", workoutId, stdDataTypeCode, stdAvgCode, value);
        for (Listener listener : mListeners) {
            listener.onWorkoutSummaryData(workoutId, stdDataTypeCode, stdAvgCode, lapIndex, div2Index, value);
        }
    }

    private void notifyWorkoutEvent(BWorkoutEventType eventType) {
        L.v("notifyWorkoutEvent", eventType);
        for (Listener listener : mListeners) {
            listener.onWorkoutEvent(eventType);
        }
    }

    /**
     * Called from TransferHelper.onBlob once per decoded sample, in the order the decoder returned
     * them.
     */
    private void notifyWorkoutSample(int workoutId, BWorkoutSample sample) {
        L.v("notifyWorkoutSample", workoutId, workoutId, sample);
        for (Listener listener : mListeners) {
            listener.onWorkoutSample(workoutId, sample);
        }
    }

    private void notifyWorkoutDeletionsRsp(int requestId, int deletedWorkoutCount) {
        L.v("notifyWorkoutDeletionsRsp", requestId, deletedWorkoutCount);
        for (Listener listener : mListeners) {
            listener.onWorkoutDeletionsRsp(requestId, deletedWorkoutCount);
        }
    }

    // Other helpers
    ////////////////////////////////////////////////////////////////////////////////////

    public static class SummaryDataKey {
        public final int workoutId;
        public final int stdDataTypeCode;
        public final int stdAvgCode;
        public final Integer lapIndex;
        public final Integer intervalIndex;

        public SummaryDataKey(int workoutId, int stdDataTypeCode, int stdAvgCode, Integer lapIndex, Integer intervalIndex) {
            super();
            this.workoutId = workoutId;
            this.stdDataTypeCode = stdDataTypeCode;
            this.stdAvgCode = stdAvgCode;
            this.lapIndex = lapIndex;
            this.intervalIndex = intervalIndex;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            if (getClass() != obj.getClass())
                return false;
            SummaryDataKey other = (SummaryDataKey) obj;
            // The nullable indexes are compared by value with equals, so two separately boxed
            // Integers holding the same number still match.
            if (intervalIndex == null) {
                if (other.intervalIndex != null)
                    return false;
            } else if (!intervalIndex.equals(other.intervalIndex))
                return false;
            if (lapIndex == null) {
                if (other.lapIndex != null)
                    return false;
            } else if (!lapIndex.equals(other.lapIndex))
                return false;
            if (stdAvgCode != other.stdAvgCode)
                return false;
            if (stdDataTypeCode != other.stdDataTypeCode)
                return false;
            return workoutId == other.workoutId;
        }

        @Override
        public int hashCode() {
            // Combines the same five fields that equals compares, so equal keys always give equal
            // hash codes, as HashMap requires.
            final int prime = 31;
            int result = 1;
            result = prime * result + ((intervalIndex == null) ? 0 : intervalIndex.hashCode());
            result = prime * result + ((lapIndex == null) ? 0 : lapIndex.hashCode());
            result = prime * result + stdAvgCode;
            result = prime * result + stdDataTypeCode;
            result = prime * result + workoutId;
            return result;
        }
    }

    /**
     * A non-static inner class, so it can call the outer notify and send methods and clear
     * ML.transfer. One instance lives for one transfer, created by the OK start response in
     * processPacket.
     */
    public class TransferHelper extends BlobReceiver {

        public final int workoutId;

        public final int samplePeriodSec;

        public final boolean compressed;

        /**
         * The last sample reported, which decodeSampleGroup receives as the reference for decoding
         * the next group. It is updated after each sample is passed on.
         */
        public BWorkoutSampleCodec.BWorkoutSampleImplem prevSample;

        public TransferHelper(int workoutId, long relTimeMs, int samplePeriodSec, boolean compressed) {
            this.workoutId = workoutId;
            // The starting reference lies one sampling period before relTimeMs. For example,
            // relTimeMs 60000 and samplePeriodSec 5 give 55000.
            this.prevSample = new BWorkoutSampleCodec.BWorkoutSampleImplem(relTimeMs - (samplePeriodSec * 1000));
            this.samplePeriodSec = samplePeriodSec;
            this.compressed = compressed;
        }

        @Override
        public Logger L() {
            return L;
        }

        @Override
        public void onBlob(IBlob smallBlob) {
            // A null result means the group could not be decoded. That case ends the transfer
            // below instead of reporting any samples.
            AbstractCollection<BWorkoutSampleCodec.BWorkoutSampleImplem> sampleGroup = BWorkoutSampleCodec.decodeSampleGroup(smallBlob, prevSample, samplePeriodSec, compressed);

            if (sampleGroup != null) {
                for (BWorkoutSampleCodec.BWorkoutSampleImplem sample : sampleGroup) {
                    notifyWorkoutSample(workoutId, sample);
                    prevSample = sample;
                }
            } else {
                L.e("onSmallBlob samples decoding error");
                // On a decoding error the device is asked to stop and listeners get
                // DECODING_ERROR. The helper is then dropped, so further sample packets are logged
                // as unexpected.
                sendStopTransferWorkoutSamples(workoutId);
                notifyStopTransferRsp(workoutId, BStopTransferResult.DECODING_ERROR);
                ML.transfer = null;
            }
        }

        @Override
        public void onBlobDecodeFailed() {
            // Unlike onBlob's error path and onOutOfSequence, this method does not clear
            // ML.transfer. The helper stays in place until the device's stop response clears it in
            // processPacket.
            sendStopTransferWorkoutSamples(workoutId);
            notifyStopTransferRsp(workoutId, BStopTransferResult.DECODING_ERROR);
        }

        @Override
        public void onOutOfSequence(IBlobPacket receivedPacket, int expectedSerialNumber) {
            L.e("onOutOfSequence");
            // A gap in serial numbers ends the transfer the same way as a decoding error, but
            // reports OUT_OF_SEQUENCE.
            sendStopTransferWorkoutSamples(workoutId);
            notifyStopTransferRsp(workoutId, BStopTransferResult.OUT_OF_SEQUENCE);
            ML.transfer = null;
        }
    }

    /**
     * Collects deletion request parts, framed by the SEND_DELETIONS and SEND_DELETIONS_LAST op
     * codes, into one blob. The returned StdBlobResult reports the outcome.
     */
    private final StdBlobReceiver mDeletionsReceiver = new StdBlobReceiver(BWorkoutPacket.OpCode.SEND_DELETIONS.getCode(),
            BWorkoutPacket.OpCode.SEND_DELETIONS_LAST.getCode(), null) {

        @Override
        public Logger L() {
            return L;
        }

        @Override
        public StdBlobResult onBlob(int firstOpCode, int lastOpCode, IBlob completedBlob) {
            byte[] blobData = completedBlob.getData();
            // The whole reassembled blob is decoded at once; a null result means it could not be
            // parsed.
            BWorkoutDeletionsCodec.BWorkoutDeletionsReq deletionsReq = BWorkoutDeletionsCodec.decodeReq(blobData);

            if (deletionsReq == null) {
                L.e("onBlob BWorkoutDeletionsCodec.decodeReq FAILED");
                // On failure no listener is called; only the DECODING_ERROR result is returned.
                return StdBlobResult.DECODING_ERROR;
            }

            L.v("onBlob", deletionsReq);
            // Every registered listener receives the same array of deleted workout ids.
            for (Listener listener : mListeners) {
                listener.onDeletedWorkouts(deletionsReq.deletedWorkoutIds);
            }
            return StdBlobResult.SUCCESS;
        }
    };
}
