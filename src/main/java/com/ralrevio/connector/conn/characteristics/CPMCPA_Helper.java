/*
 * Reads and writes the crank length of an ANT+ bike power sensor and runs its manual zero
 * calibration through an AntPlusBikePowerPcc, then reports results to registered listeners. Each
 * send method posts a runnable to handler. Under the state lock, that runnable issues the PCC
 * request and waits until requestFinishedReceiver clears pending and records the final status.
 * Data receivers for crank parameters and calibration messages update the shared PccState and
 * report their outcome. The send methods themselves report only a failed status, except
 * sendSetCrankLength, which reports both outcomes. Until setAntPlusBikePowerPcc supplies a PCC,
 * each request is logged and dropped.
 */
package com.ralrevio.connector.conn.characteristics;

import android.os.Handler;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CyclePowerMeterControl;
import com.ralrevio.connector.packets.Packet;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * This class encapsulates the ANT+ commands for Ant+ Bike Power PCC.
 */
public class CPMCPA_Helper extends CharacteristicHelper implements CyclePowerMeterControl {

    private static final Logger logger = new Logger("CPMCPA_Helper");

    /**
     * Bounds are in half-millimetres: 220 is 110.0 mm and 473 is 236.5 mm.
     */
    public static final int CRANK_LENGTH_MIN_HALFMM = 220;

    public static final int CRANK_LENGTH_MAX_HALFMM = 473;

    /**
     * The codes are not contiguous (0-1, 8-10, 16-18, 24-26), so create looks a code up by
     * matching rather than by using it as an index.
     */
    public enum MeasurementValueType {
        COUNTDOWN_PERCENTAGE(0),
        COUNTDOWN_TIME_s(1),
        TORQUE_WHOLE_Nm(8),
        TORQUE_LEFT_Nm(9),
        TORQUE_RIGHT_Nm(10),
        FORCE_WHOLE_N(16),
        FORCE_LEFT_N(17),
        FORCE_RIGHT_N(18),
        ZERO_OFFSET(24),
        TEMPERATURE_DegC(25),
        VOLTAGE_V(26);

        /**
         * values() is cached once, so create does not allocate a new array on every lookup.
         */
        private static final MeasurementValueType ALL_VALUES[] = values();

        private final int code;

        MeasurementValueType(int code) {
            this.code = code;
        }

        private boolean matchesCode(int code2) {
            return code == code2;
        }

        /**
         * This is a linear scan over the eleven constants. It returns null for any code without a
         * constant, for example 2.
         */
        public static MeasurementValueType create(int code) {
            for (int i = 0; i < ALL_VALUES.length; i++) {
                MeasurementValueType item = ALL_VALUES[i];
                if (item.matchesCode(code)) {
                    return item;
                }
            }
            return null;
        }
    }

    /**
     * The enclosing helper uses this object both as shared state and as the monitor for
     * wait/notify, and reads or writes every field while holding it.
     */
    private static class PccState {
        public RequestStatus requestStatus;
        public boolean pending;
        public AntPlusBikePowerPcc pcc = null;
        public ManualZeroCalibrationResult lastCalibrationResult;
        /**
         * This holds -1 until a crank-parameter report with a usable status stores a real length
         * in millimetres.
         */
        public double crankLength;
    }

    private final PccState state = new PccState();

    public void setAntPlusBikePowerPcc(AntPlusBikePowerPcc pcc) {
        synchronized (state) {
            state.pcc = pcc;
        }
    }

    /**
     * A copy-on-write set ignores duplicate listeners. Iteration on the callback handler works on
     * a snapshot, so add or remove calls made meanwhile do not disturb it.
     */
    private final Set<Listener> listeners = new CopyOnWriteArraySet<>();

    public CPMCPA_Helper(Observer observer) {
        super(observer);
        state.crankLength = -1;
        state.pending = false;
        state.requestStatus = RequestStatus.UNRECOGNIZED;
        registerCapability(Capability.CapabilityType.CyclePowerMeterControl);
    }

    @Override
    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void clearListeners() {
        listeners.clear();
    }

    /**
     * Nothing is done here because this helper gets its data through the PCC receivers below.
     */
    @Override
    public void processPacket(Packet packet) {
        // NA.
    }

    @Override
    public double getCrankLength() {
        synchronized (state) {
            return state.crankLength;
        }
    }

    /**
     * This stays null until the first calibration message arrives, whether that message was
     * supported or not.
     */
    @Override
    public ManualZeroCalibrationResult getLastManualZeroCalibrationResult() {
        synchronized (state) {
            return state.lastCalibrationResult;
        }
    }

    @Override
    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    @Override
    public void sendGetCrankLength() {
        // -1 is the length reported with a failure.
        final double requestedCrankLength = -1;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (state.pcc == null) {
                        logger.d("sendGetCrankLength aborted. No PCC.");
                    } else {
                        logger.d("sendGetCrankLength...");
                        // The status is preset to FAIL_OTHER so that, if the request is never sent
                        // and no finish callback arrives, the check below still sees a failure.
                        state.requestStatus = RequestStatus.FAIL_OTHER;
                        // The PCC call returns whether the request went out. Only when it is true
                        // does the loop below wait for requestFinishedReceiver.
                        state.pending = state.pcc.requestCrankParameters(requestFinishedReceiver, crankParametersReceiver);

                        // wait() releases the state monitor so that requestFinishedReceiver can
                        // enter and clear pending. The loop protects against spurious wakeups, and
                        // interrupts are swallowed so the wait continues.
                        while (state.pending) {
                            try {
                                state.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                        logger.d("...sendGetCrankLength request status = " + state.requestStatus);

                        // A successful read is reported by crankParametersReceiver with the
                        // measured length, so only failure is reported here.
                        if (RequestStatus.SUCCESS != state.requestStatus) {
                            notifyGetCrankLengthResult(false, requestedCrankLength);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void sendSetCrankLength(final double crankLength) {
        // Invalid lengths are rejected before anything is posted. For example, 172.3 reports
        // failure with -1 at once.
        if (!isValidCrankLength(crankLength)) {
            notifySetCrankLengthResult(false, -1);
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (state.pcc == null) {
                        logger.d("sendSetCrankLength aborted. No PCC.");
                    } else {
                        state.requestStatus = RequestStatus.FAIL_OTHER;
                        // Valid lengths are multiples of 0.5, so new BigDecimal(double) converts
                        // them exactly; for example, 172.5 stays 172.5.
                        state.pending = state.pcc.requestSetCrankParameters(
                                AntPlusBikePowerPcc.CrankLengthSetting.MANUAL_CRANK_LENGTH,
                                new BigDecimal(crankLength), requestFinishedReceiver);
                        while (state.pending) {
                            try {
                                state.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }

                        if (RequestStatus.SUCCESS != state.requestStatus) {
                            notifySetCrankLengthResult(false, -1);
                        } else {
                            // Success echoes the requested length but does not update
                            // state.crankLength. That value changes only on a crank-parameter
                            // report.
                            notifySetCrankLengthResult(true, crankLength);
                        }
                    }
                }
            }
        });
    }

    @Override
    public void sendStartManualZeroConfiguration() {
        // Failures are reported with a null result.
        final ManualZeroCalibrationResult result = null;
        handler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (state) {
                    if (state.pcc == null) {
                        logger.d("sendStartManualZeroConfiguration aborted. No PCC.");
                    } else {
                        state.requestStatus = RequestStatus.FAIL_OTHER;
                        state.pending = state.pcc.requestManualCalibration(requestFinishedReceiver,
                                calibrationMessageReceiver, measurementOutputReceiver);
                        while (state.pending) {
                            try {
                                state.wait();
                            } catch (InterruptedException ignored) {
                            }
                        }
                        // Successful calibration data is delivered by calibrationMessageReceiver,
                        // so only failure is reported here.
                        if (RequestStatus.SUCCESS != state.requestStatus) {
                            notifyManualZeroCalibrationResult(false, result);
                        }
                    }
                }
            }
        });
    }

    private void notifySetCrankLengthResult(final boolean success, final double crankLength) {
        logger.i("notifySetCrankLengthResult", success, crankLength);
        // With no listeners, nothing is posted, and a listener added later does not receive this
        // result.
        if (listeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onSetCrankLengthResponse(success, crankLength);
                }
            }
        });
    }

    private void notifyGetCrankLengthResult(final boolean success, final double crankLength) {
        logger.i("notifyGetCrankLengthResult", success, crankLength);
        if (listeners.isEmpty()) {
            logger.i("No listeners, not notifying of crank length");
            return;
        }
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                logger.d("notifyGetCrankLengthResult: " + crankLength + "mm");
                for (Listener listener : listeners) {
                    listener.onGetCrankLengthResponse(success, crankLength);
                }
            }
        });
    }

    private void notifyManualZeroCalibrationResult(final boolean success,
                                                   final ManualZeroCalibrationResult result) {
        logger.i("notifyManualZeroCalibrationResult", success, result);
        if (listeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : listeners) {
                    listener.onManualZeroCalibrationResult(success, result);
                }
            }
        });
    }

    /**
     * This converts to half-millimetres and accepts only whole values in 220..473. For example,
     * 172.5 gives 345.0 and is accepted, while 172.3 gives 344.6 and is rejected.
     */
    public static boolean isValidCrankLength(double crankLength) {
        // Valid lengths are whole half-millimetres within the supported range
        double halfMm = crankLength * 2.0;
        // The remainder is 0 only for whole numbers. For NaN or infinity it is NaN, so those
        // inputs return false. Negative values fail the range test.
        if (0.0 == halfMm % 1.0) {
            int halfMmInt = (int) halfMm;
            if (CRANK_LENGTH_MIN_HALFMM <= halfMmInt && halfMmInt <= CRANK_LENGTH_MAX_HALFMM) {
                return true;
            }
        }
        return false;
    }

    /**
     * Because it is built with the no-argument constructor, this Handler is bound to the Looper of
     * the thread that creates the helper. The posted runnables block that thread while they wait.
     */
    private final Handler handler = new Handler();

    /**
     * Only the raw calibration value is kept. Strain ticks and temperature are not available from
     * this source, so both return -1.
     */
    public class AntPlusManualZeroCalibrationResult implements ManualZeroCalibrationResult {
        private final int calibrationData;

        public AntPlusManualZeroCalibrationResult(int calibrationData) {
            this.calibrationData = calibrationData;
        }

        public int getCalibrationData() {
            return calibrationData;
        }

        @Override
        public String toString() {
            return "ANT+ Manual Zero Calibration result [Data=" + getCalibrationData() + "]";
        }

        @Override
        public int getStrainTicks() {
            return -1;
        }

        @Override
        public int getTemperatureDegC() {
            return -1;
        }
    }

    /**
     * This releases the request runnable waiting on state. Runnables posted to handler run one at
     * a time, so a single notify() is enough for the one waiter these methods create.
     */
    private final AntPlusCommonPcc.IRequestFinishedReceiver requestFinishedReceiver = new AntPlusCommonPcc.IRequestFinishedReceiver() {
        @Override
        public void onNewRequestFinished(RequestStatus requestStatus) {
            synchronized (state) {
                logger.d("...request finished. Status=" + requestStatus);
                state.pending = false;
                state.requestStatus = requestStatus;
                state.notify();
            }
        }
    };

    /**
     * GENERAL_CALIBRATION_SUCCESS supplies calibrationData and CTF_ZERO_OFFSET supplies ctfOffset,
     * with a null value becoming 0. Any other id is reported as unsupported, with data 0.
     */
    private final AntPlusBikePowerPcc.ICalibrationMessageReceiver calibrationMessageReceiver = new AntPlusBikePowerPcc.ICalibrationMessageReceiver() {
        @Override
        public void onNewCalibrationMessage(long estTimestamp, EnumSet<EventFlag> eventFlags,
                                            AntPlusBikePowerPcc.CalibrationMessage calibrationMessage) {
            logger.d("onNewCalibrationMessage. ID=" + calibrationMessage.calibrationId);
            boolean supported = true;
            int calData = 0;
            if (AntPlusBikePowerPcc.CalibrationId.GENERAL_CALIBRATION_SUCCESS == calibrationMessage.calibrationId) {
                calData = (calibrationMessage.calibrationData != null) ? calibrationMessage.calibrationData : 0;

            } else if (AntPlusBikePowerPcc.CalibrationId.CTF_ZERO_OFFSET == calibrationMessage.calibrationId) {
                calData = (calibrationMessage.ctfOffset != null) ? calibrationMessage.ctfOffset : 0;

            } else {
                supported = false;
            }
            // The result is stored as the last calibration result even when the message id was not
            // supported.
            AntPlusManualZeroCalibrationResult result = new AntPlusManualZeroCalibrationResult(calData);
            synchronized (state) {
                state.lastCalibrationResult = result;
            }
            notifyManualZeroCalibrationResult(supported, result);
        }
    };

    /**
     * Measurement output is only logged. type is null for codes that MeasurementValueType does not
     * list.
     */
    private final AntPlusBikePowerPcc.IMeasurementOutputDataReceiver measurementOutputReceiver = new AntPlusBikePowerPcc.IMeasurementOutputDataReceiver() {
        @Override
        public void onNewMeasurementOutputData(long estTimestamp, EnumSet<EventFlag> eventFlags,
                                               int numDataTypes, int measurementValueTypeCode,
                                               BigDecimal timeOfValidity, BigDecimal measurementValue) {
            MeasurementValueType type = MeasurementValueType.create(measurementValueTypeCode);
            logger.v("onNewMeasurementOutputData " + type + ":" + measurementValue);
        }
    };

    /**
     * DEFAULT_USED, SET_AUTOMATICALLY and SET_MANUALLY count as success and cache the length.
     * INVALID_CRANK_LENGTH logs a hint and then falls through to default. Every non-success status
     * still passes the reported length, but it is not cached.
     */
    private final AntPlusBikePowerPcc.ICrankParametersReceiver crankParametersReceiver = new AntPlusBikePowerPcc.ICrankParametersReceiver() {
        @Override
        public void onNewCrankParameters(long estTimestamp, EnumSet<EventFlag> eventFlags,
                                         AntPlusBikePowerPcc.CrankParameters crankParameters) {
            AntPlusBikePowerPcc.CrankLengthStatus status = crankParameters.getCrankLengthStatus();
            double crankLength = crankParameters.getFullCrankLength().doubleValue();
            logger.d("onNewCrankParameters: " + crankParameters.getCrankLengthStatus() + " " + crankLength + "mm");
            boolean requestSuccessful = false;
            switch (status) {
                case DEFAULT_USED:
                case SET_AUTOMATICALLY:
                case SET_MANUALLY:
                    requestSuccessful = true;
                    synchronized (state) {
                        state.crankLength = crankLength;
                    }
                    break;
                case INVALID_CRANK_LENGTH:
                    logger.i("Crank length on sensor needs to be set to a valid value");
                default:
                    break;
            }
            // This also serves as the success report for sendGetCrankLength, which itself reports
            // only failures.
            notifyGetCrankLengthResult(requestSuccessful, crankLength);
        }
    };

}
