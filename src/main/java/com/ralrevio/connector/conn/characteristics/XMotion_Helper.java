/*
 * Tracks motion counting from MAM packets whose activity type is X_COUNTING and publishes running
 * totals to listeners. processPacket filters the packets and hands them to processPacket_xmotion.
 * Under the mMustLock monitor, that method feeds each raw counter into its own
 * CodedValueAccumulator and the last-motion timestamp into a WFTimestamp3. Whenever anything
 * changed, it builds an immutable XMotionData snapshot, stores it for getXMotionData, registers
 * the XMotion capability and posts the snapshot to listeners. resetXMotionData drops every
 * accumulator so the next packet starts fresh totals, then posts a reset notification.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ActivityType;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.XMotion;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.mam.MAM_Packet;
import com.ralrevio.connector.packets.mam.MAM_XCountInfo;
import com.ralrevio.connector.conn.characteristics.CodedValueAccumulator;
import com.ralrevio.connector.util.WFTimestamp3;

import java.util.concurrent.CopyOnWriteArraySet;

public class XMotion_Helper extends CharacteristicHelper implements XMotion {

    private static final Logger L = new Logger("XMotion_Helper");

    /**
     * Immutable snapshot of the totals at one packet, with each field set once in the constructor.
     * As built by processPacket_xmotion, the three TimePeriod fields are null when that packet did
     * not carry the field.
     */
    public static class XMotionData extends CapabilityData implements Data {

        private final long accumMotionCount;

        private final TimeInstant lastMotionDeviceTime;

        private final TimePeriod accumMovingTime;

        private final TimePeriod accumCorrectPosTime;

        private final TimePeriod accumIncorrectPosTime;

        private final DeviceOrientation deviceOrientation;

        public XMotionData(long timeMs,
                           long accumMotionCount,
                           TimeInstant lastMotionDeviceTime,
                           TimePeriod accumMovingTime,
                           TimePeriod accumCorrectPosTime,
                           TimePeriod accumIncorrectPosTime,
                           DeviceOrientation deviceOrientation) {
            super(timeMs);
            this.accumMotionCount = accumMotionCount;
            this.lastMotionDeviceTime = lastMotionDeviceTime;
            this.accumMovingTime = accumMovingTime;
            this.accumCorrectPosTime = accumCorrectPosTime;
            this.accumIncorrectPosTime = accumIncorrectPosTime;
            this.deviceOrientation = deviceOrientation;
        }

        @Override
        public TimePeriod getAccumCorrectPosTime() {
            return accumCorrectPosTime;
        }

        @Override
        public TimePeriod getAccumIncorrectPosTime() {
            return accumIncorrectPosTime;
        }

        @Override
        public long getAccumMotionCount() {
            return accumMotionCount;
        }

        @Override
        public TimePeriod getAccumMovingTime() {
            return accumMovingTime;
        }

        @Override
        public DeviceOrientation getDeviceOrientation() {
            return deviceOrientation;
        }

        @Override
        public TimeInstant getLastMotionDeviceTime() {
            return lastMotionDeviceTime;
        }

        @Override
        public String toString() {
            return "XMotionData [" +
                    "accumCorrectPosTime=" + accumCorrectPosTime +
                    " accumIncorrectPosTime=" + accumIncorrectPosTime +
                    " " + "accumMotionCount=" + accumMotionCount +
                    " accumMovingTime=" + accumMovingTime +
                    " deviceOrientation=" + deviceOrientation +
                    " lastMotionDeviceTime=" + lastMotionDeviceTime +
                    " " + getTimeMs() +
                    "]";
        }
    }

    /**
     * Mutable state shared by packet processing, reset and getXMotionData. Every access in this
     * class synchronizes on the single instance held in mMustLock, and the private constructor
     * leaves the outer class as its only creator.
     */
    public static class MustLock {

        public XMotion.Data data;
        public WFTimestamp3 deviceTimeAccumulator;
        /**
         * Non-null once a qualifying packet has been processed since construction or the last
         * reset. processPacket_xmotion treats null as the signal to create the timestamp and
         * motion count accumulators.
         */
        public MAM_Packet lastPacket;
        public CodedValueAccumulator accumMotionCount;

        /**
         * Each time accumulator is created separately, on the first packet that carries its field,
         * because the fields are optional per packet. Values are in units of 1/1024 s.
         */
        public CodedValueAccumulator accumMovingTime_1024s;
        public CodedValueAccumulator accumCorrectPosTime_1024s;
        public CodedValueAccumulator accumIncorrectPosTime_1024s;

        private MustLock() {}
    }

    /**
     * Listeners may be added or removed while a posted notification iterates, and the loop works
     * on the set as it was when iteration began.
     */
    private final CopyOnWriteArraySet<XMotion.Listener> mListeners;

    private final MustLock mMustLock = new MustLock();

    public XMotion_Helper(Observer observer) {
        super(observer);
        mListeners = new CopyOnWriteArraySet<XMotion.Listener>();
    }

    /**
     * Null before the first X_COUNTING packet and after resetXMotionData.
     */
    @Override
    public Data getXMotionData() {
        synchronized (mMustLock) {
            return mMustLock.data;
        }
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case MAM_Packet:
                MAM_Packet mamPacket = (MAM_Packet) packet;
                // processPacket_xmotion relies on this check to cast the activity info to
                // MAM_XCountInfo. Every other packet is ignored.
                if (mamPacket.getActivityType() == ActivityType.X_COUNTING) {
                    processPacket_xmotion(mamPacket);
                }
                break;
            default:
                break;
        }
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

    @Override
    public void resetXMotionData() {
        L.i("resetXMotionData");

        synchronized (mMustLock) {
            mMustLock.deviceTimeAccumulator = null;
            // Clearing lastPacket sends the next packet down the first-packet branch, so totals
            // restart from its raw values instead of continuing across the reset.
            mMustLock.lastPacket = null;
            mMustLock.accumMotionCount = null;

            mMustLock.accumMovingTime_1024s = null;
            mMustLock.accumCorrectPosTime_1024s = null;
            mMustLock.accumIncorrectPosTime_1024s = null;

            mMustLock.data = null;
        }

        // Sent after the lock is released, whether or not any data existed.
        notifyXMotionDataReset();
    }

    /**
     * Listeners run inside a Runnable posted to mCallbackHandler. Because XMotionData is
     * immutable, they see exactly the snapshot passed in, even if later packets replace
     * mMustLock.data. When no listener is registered, nothing is posted.
     */
    private void notifyXMotionData(final XMotion.Data data) {
        L.v("notifyXMotionData", data);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (XMotion.Listener listener : mListeners) {
                    listener.onXMotionData(data);
                }
            }
        });
    }

    private void notifyXMotionDataReset() {
        L.v("notifyXMotionDataReset");

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (XMotion.Listener listener : mListeners) {
                    listener.onXMotionDataReset();
                }
            }
        });
    }

    private void processPacket_xmotion(MAM_Packet packet) {
        final TimeInstant time = packet.getTime();
        final long timeMs = time.asMs();
        final MAM_XCountInfo info = (MAM_XCountInfo) packet.getActivityInfo();

        synchronized (mMustLock) {

            // sendData becomes true on the first packet, when an accumulator is newly created, or
            // when any updateTimestamp or registerValue call returns true. Otherwise the stored
            // snapshot is kept and nobody is notified.
            boolean sendData = false;

            if (mMustLock.lastPacket == null) {
                // Both accumulators start from this packet's raw values, and the motion count uses
                // the rollover the packet itself reports.
                mMustLock.deviceTimeAccumulator = new WFTimestamp3(64000, 1024, "TXMAC_Helper");
                mMustLock.deviceTimeAccumulator.updateTimestamp(packet.getLastMotionEventTime_1024s(), timeMs);
                mMustLock.accumMotionCount = new CodedValueAccumulator(packet.getMotionCount(), timeMs, packet.getMotionCountRollover());

                sendData = true;
            } else {

                // The non-short-circuit |= runs both calls on every packet, even when the first
                // already returned true, so neither accumulator misses a raw value.
                sendData |= mMustLock.deviceTimeAccumulator.updateTimestamp(packet.getLastMotionEventTime_1024s(), timeMs);
                sendData |= mMustLock.accumMotionCount.registerValue(packet.getMotionCount(), timeMs);
            }

            TimePeriod accumMovingTime = null;
            // The same pattern applies to each optional time field: create the accumulator on
            // first sight with 0xffff as its rollover, otherwise register the new raw value. The
            // accumulated total is then converted from 1/1024 s to seconds, so 5120 gives 5.0 s. A
            // packet without the field leaves this local null, even if an accumulator exists from
            // earlier packets.
            if (info.hasAccumMovingTime()) {
                final int accumMovingTime_1024s = info.getAccumMovingTime_1024s();
                if (mMustLock.accumMovingTime_1024s == null) {
                    mMustLock.accumMovingTime_1024s = new CodedValueAccumulator(accumMovingTime_1024s, timeMs, 0xffffL);
                    sendData = true;
                } else {
                    sendData |= mMustLock.accumMovingTime_1024s.registerValue(accumMovingTime_1024s, timeMs);
                }
                final double accumMovingTime_s = mMustLock.accumMovingTime_1024s.getAccumulatedValue() / 1024.0;
                accumMovingTime = TimePeriod.fromSeconds(accumMovingTime_s);
            }

            TimePeriod accumCorrectPosTime = null;
            if (info.hasAccumCorrectPosTime()) {
                final int accumCorrectPosTime_1024s = info.getAccumCorrectPosTime_1024s();
                if (mMustLock.accumCorrectPosTime_1024s == null) {
                    mMustLock.accumCorrectPosTime_1024s = new CodedValueAccumulator(accumCorrectPosTime_1024s, timeMs, 0xffffL);
                    sendData = true;
                } else {
                    sendData |= mMustLock.accumCorrectPosTime_1024s.registerValue(accumCorrectPosTime_1024s, timeMs);
                }
                final double accumCorrectPosTime_s = mMustLock.accumCorrectPosTime_1024s.getAccumulatedValue() / 1024.0;
                accumCorrectPosTime = TimePeriod.fromSeconds(accumCorrectPosTime_s);
            }

            TimePeriod accumIncorrectPosTime = null;
            if (info.hasAccumIncorrectPosTime()) {
                final int accumIncorrectPosTime_1024s = info.getAccumIncorrectPosTime_1024s();
                if (mMustLock.accumIncorrectPosTime_1024s == null) {
                    mMustLock.accumIncorrectPosTime_1024s = new CodedValueAccumulator(accumIncorrectPosTime_1024s, timeMs, 0xffffL);
                    sendData = true;
                } else {
                    sendData |= mMustLock.accumIncorrectPosTime_1024s.registerValue(accumIncorrectPosTime_1024s, timeMs);
                }
                final double accumIncorrectPosTime_s = mMustLock.accumIncorrectPosTime_1024s.getAccumulatedValue() / 1024.0;
                accumIncorrectPosTime = TimePeriod.fromSeconds(accumIncorrectPosTime_s);
            }

            // Recorded on every packet, changed or not, so the first-packet branch is taken only
            // once after each reset.
            mMustLock.lastPacket = packet;

            if (sendData) {
                long accumMotionCount = mMustLock.accumMotionCount.getAccumulatedValue();
                // The last-motion time comes from the timestamp accumulator's current device time.
                // The packet's own time is used only as the snapshot's timeMs.
                TimeInstant lastMotionDeviceTime = TimeInstant.fromMs(mMustLock.deviceTimeAccumulator.getCurrentDeviceTimeMs());
                DeviceOrientation deviceOrientation = info.getDeviceOrientation();

                mMustLock.data = new XMotionData(
                        time.asMs(),
                        accumMotionCount,
                        lastMotionDeviceTime,
                        accumMovingTime,
                        accumCorrectPosTime,
                        accumIncorrectPosTime,
                        deviceOrientation);

                // Registration and posting happen on every changed packet while the lock is held.
                registerCapability(Capability.CapabilityType.XMotion);

                notifyXMotionData(mMustLock.data);
            }
        }
    }
}
