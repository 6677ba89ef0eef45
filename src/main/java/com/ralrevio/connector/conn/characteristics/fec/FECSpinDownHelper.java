/*
 * Drives a trainer's spin-down calibration through a four-state machine whose current state lives
 * in the MustLock object, with every transition made while holding that lock. Public calls
 * (sendStartSpinDown, abortSpindown), incoming packets through processPacket, and a one-second
 * poller all become Event values passed to the current state's handleEvent. States 2 to 4 poll,
 * and setState starts or stops the poller to match, so polls() also decides isSpindownInProgress.
 * Outcomes reach listeners through the notify methods, and the result of the last spin-down
 * response is kept for getLastSpinDownResult.
 */
package com.ralrevio.connector.conn.characteristics.fec;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Poller;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.SpinDown;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.fec.FECCalibrationInProgressPacket;
import com.ralrevio.connector.packets.fec.FECCalibrationRequestResponsePacket;
import com.ralrevio.connector.packets.fec.FECGeneralDataPacket;
import com.ralrevio.connector.packets.fec.FECSpecificTrainerDataPacket;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs the FE-C SpinDown calibration as a state machine: a start request is sent, the helper waits for
 * the target speed from the calibration-in-progress page, watches the rider spin up to that speed, and
 * then waits for the calibration response that carries the SpinDown result.
 */
public abstract class FECSpinDownHelper extends CharacteristicHelper implements SpinDown {

    private static final Logger L = new Logger("FECSpinDownHelper");

    /**
     * Timeout for state 2, compared against the poll time argument: 60 * 1000 = 60000 ms, so a
     * poll reporting 60001 fails the calibration.
     */
    private static final long MAX_TIME_WAIT_GET_TARGET_SPEED_MS = 60 * 1000;

    /**
     * State 4 limit, 180000 ms.
     */
    private static final long MAX_TIME_SPINDOWN_MS = 3 * 60 * 1000;

    /**
     * State 3 limit, 360000 ms.
     */
    private static final long MAX_TIME_SPINUP_MS = 6 * 60 * 1000;

    // //////////////////////////////////////////////////////////////////////
    // Listeners
    // //////////////////////////////////////////////////////////////////////

    private final CopyOnWriteArraySet<SpinDown.Listener> mListeners = new CopyOnWriteArraySet<>();

    // //////////////////////////////////////////////////////////////////////
    // Members
    // //////////////////////////////////////////////////////////////////////

    private final MustLock ML = new MustLock();

    // //////////////////////////////////////////////////////////////////////
    // Enums
    // //////////////////////////////////////////////////////////////////////

    public enum Event {
        start,
        top_speed_received,
        response_received,
        abort,
        /**
         * Only this event carries an argument: args[0] must be a Long time in ms, which the poll
         * branches cast and compare against the timeouts.
         */
        poll
    }

    // //////////////////////////////////////////////////////////////////////
    // States
    // //////////////////////////////////////////////////////////////////////

    public abstract class State {

        /**
         * Private constructors on the states mean only the enclosing helper creates them, always
         * as fresh instances passed to setState.
         */
        private State() {
        }

        /**
         * Returns true when the event was handled or deliberately ignored, and false for
         * unexpected events; callers such as abortSpindown pass this value on.
         */
        public abstract boolean handleEvent(Event event, Object... args);

        /**
         * Logs the event and reports it as handled, for events that are harmless in the current
         * state.
         */
        public boolean ignore(Event event) {
            L.e("handleEvent ignore", event);
            return true;
        }

        /**
         * Logs the event and reports failure, for events that should not arrive in the current
         * state.
         */
        public boolean unexpected(Event event) {
            L.e("handleEvent unexpected", event);
            return false;
        }

        /**
         * True for states that need timeout checks; setState and isSpindownInProgress both rely on
         * it.
         */
        public abstract boolean polls();

        @Override
        public abstract String toString();
    }

    public class State_1_READY extends State {

        private State_1_READY() {
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case start:
                    // Only READY accepts start, so a second start during a running calibration is
                    // rejected as unexpected.
                    return setState(new State_2_WAIT_GET_TOP_SPEED());

                case abort:
                case poll:
                    return ignore(event);

                case top_speed_received:
                case response_received:
                    return unexpected(event);

                default:
                    Logger.assert_(event);
                    return false;
            }
        }

        @Override
        public boolean polls() {
            return false;
        }

        @Override
        public String toString() {
            return "STATE 1: READY";
        }
    }

    // POLLS
    public class State_2_WAIT_GET_TOP_SPEED extends State {

        private State_2_WAIT_GET_TOP_SPEED() {
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case top_speed_received:
                    // The first target-speed page is taken as the sign that the trainer accepted
                    // the request, so listeners hear "started" here and not when the request is
                    // sent.
                    notifySpindownStarted();
                    return setState(new State_3_SPIN_UP());

                case abort:
                    return setState(new State_1_READY());

                case poll:
                    Long timeMs = (Long) args[0];
                    // A null time skips the timeout check and the poll is simply ignored.
                    if (timeMs != null && timeMs > MAX_TIME_WAIT_GET_TARGET_SPEED_MS) {
                        notifySpindownFailed(ErrorCode.WAIT_TARGET_SPEED_TIMEOUT);
                        return setState(new State_1_READY());
                    } else {
                        return ignore(event);
                    }

                case start:
                    return unexpected(event);

                case response_received:
                    // A response that arrives before any target speed ends the run; processPacket
                    // has already told listeners the outcome before raising this event.
                    return setState(new State_1_READY());

                default:
                    Logger.assert_(event);
                    return false;
            }
        }

        @Override
        public boolean polls() {
            return true;
        }

        @Override
        public String toString() {
            return "STATE 2: WAIT GET TOP SPEED";
        }
    }

    // POLLS
    public class State_3_SPIN_UP extends State {

        private State_3_SPIN_UP() {
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case poll:
                    Long timeMs = (Long) args[0];
                    if (timeMs != null && timeMs > MAX_TIME_SPINUP_MS) {
                        notifySpindownFailed(ErrorCode.SPIN_UP_TIMEOUT);
                        return setState(new State_1_READY());

                    } else {
                        // Re-entering the ML monitor is allowed because handleEvent already holds
                        // it on this thread.
                        synchronized (ML) {
                            if (ML.lastKnownData != null) {
                                Double speed = ML.lastKnownData.getSpeedMps();
                                Double targetSpeed = ML.calibrationInfo.getTargetSpeed();

                                // Spin-up ends on the first poll where the latest general-data
                                // speed reaches the target, for example 8.3 m/s against a target
                                // of 8.0 m/s; a null speed or target keeps waiting.
                                if (speed != null && targetSpeed != null && speed >= targetSpeed) {
                                    notifySpindownStateChanged();
                                    return setState(new State_4_SPIN_DOWN());
                                }
                            }
                        }
                    }
                    return ignore(event);

                case abort:
                    // The cached data and target are cleared, so getSpindownSpeed and
                    // getSpindownTargetSpeed return null after an abort from this state.
                    synchronized (ML) {
                        ML.calibrationInfo = null;
                        ML.lastKnownData = null;
                    }
                    return setState(new State_1_READY());
                case start:
                case top_speed_received:
                    return unexpected(event);

                case response_received:
                    return setState(new State_1_READY());

                default:
                    Logger.assert_(event);
                    return false;
            }
        }

        @Override
        public boolean polls() {
            return true;
        }

        @Override
        public String toString() {
            return "STATE 3: SPIN UP";
        }
    }

    // POLLS
    public class State_4_SPIN_DOWN extends State {

        private State_4_SPIN_DOWN() {
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case poll:
                    Long timeMs = (Long) args[0];
                    if (timeMs != null && timeMs > MAX_TIME_SPINDOWN_MS) {
                        notifySpindownFailed(ErrorCode.SPIN_DOWN_TIMEOUT);
                        return setState(new State_1_READY());
                    } else {
                        return ignore(event);
                    }

                case abort:
                    synchronized (ML) {
                        ML.calibrationInfo = null;
                        ML.lastKnownData = null;
                    }
                    return setState(new State_1_READY());

                case response_received:
                    // A response in state 4 ends the run normally and clears the cached data in
                    // the same way as an abort.
                    synchronized (ML) {
                        ML.calibrationInfo = null;
                        ML.lastKnownData = null;
                    }
                    return setState(new State_1_READY());

                case start:
                case top_speed_received:
                    return unexpected(event);

                default:
                    Logger.assert_(event);
                    return false;
            }
        }

        @Override
        public boolean polls() {
            return true;
        }

        @Override
        public String toString() {
            return "STATE 4: SPIN DOWN";
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // MustLock
    // //////////////////////////////////////////////////////////////////////

    public class MustLock {

        /**
         * Guarded by synchronizing on the MustLock instance, like the fields below; a new helper
         * starts in READY.
         */
        private State state = new State_1_READY();

        /**
         * Latest general-data page, replaced by each such packet in any state; state 3 reads its
         * speed.
         */
        public FECGeneralDataPacket lastKnownData;

        /**
         * Latest calibration-in-progress page, whose target speed state 3 compares against and
         * getSpindownTargetSpeed reports.
         */
        public FECCalibrationInProgressPacket calibrationInfo;

        /**
         * Set by each spin-down response and never cleared by the states, so it outlives resets to
         * READY.
         */
        public SpinDownResult lastResult;

        private MustLock() {
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // POLLER
    // //////////////////////////////////////////////////////////////////////

    private final Poller mPoller = new Poller(1000, "FECSpinDownHelper") {

        @Override
        public void onPoll() {
            // Each tick becomes a poll event carrying the poller's ms count as args[0], which the
            // polling states compare against their timeouts.
            handleEvent(Event.poll, mPoller.getPollCountMs());
        }
    };

    // //////////////////////////////////////////////////////////////////////
    // FECSpinDownResult
    // //////////////////////////////////////////////////////////////////////

    public static class FECSpinDownResult implements SpinDownResult {

        public final int offset;

        public final float temp;

        /**
         * Spin-down time, which processPacket stores after dividing the packet value by 1000.
         */
        public final float time;

        public final String version;

        public final String serial;

        /**
         * Only processPacket constructs results, and it passes null for both version and serial.
         */
        private FECSpinDownResult(int offset, float temp, float time, String version, String serial) {
            this.offset = offset;
            this.temp = temp;
            this.time = time;
            this.version = version;
            this.serial = serial;
        }

        @Override
        public String getFirmwareVersion() {
            return version;
        }

        @Override
        public int getResultOffset() {
            return offset;
        }

        @Override
        public float getResultTemp() {
            return temp;
        }

        @Override
        public float getResultTime() {
            return time;
        }

        @Override
        public String getSerialNumber() {
            return serial;
        }

        @Override
        public String toString() {
            return "SpinDownResultImplem [offset=" + offset + " temp=" + temp + " time=" + time + " version="
                    + version + " serial=" + serial + "]";
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // Constructor
    // //////////////////////////////////////////////////////////////////////

    public FECSpinDownHelper(CharacteristicHelper.Observer observer) {
        super(observer);
    }

    // //////////////////////////////////////////////////////////////////////
    // Abstract Methods
    // //////////////////////////////////////////////////////////////////////

    public abstract boolean sendAcknowledgedData(Object tag, byte[] data);

    // //////////////////////////////////////////////////////////////////////
    // Private Methods
    // //////////////////////////////////////////////////////////////////////

    private boolean handleEvent(Event event, Object... args) {
        // All event dispatch goes through this lock, so packet handling, poll ticks and public
        // calls never run a state's handleEvent at the same time.
        synchronized (ML) {
            return ML.state.handleEvent(event, args);
        }
    }

    private void notifySpindownComplete(final SpinDownResult result) {
        L.e("notifySpindownComplete", result);
        // CopyOnWriteArraySet iterates over a snapshot, so a listener may add or remove listeners
        // inside its callback; callbacks made from state handlers run while ML is held.
        for (Listener listener : mListeners) {
            listener.onSpindownComplete(result);
        }
    }

    private void notifySpindownFailed(final ErrorCode errorCode) {
        L.e("notifySpindownFailed", errorCode);
        for (Listener listener : mListeners) {
            listener.onSpindownFailed(errorCode);
        }
    }

    private void notifySpindownStarted() {
        L.e("notifySpindownStarted");
        for (Listener listener : mListeners) {
            listener.onSpindownStarted();
        }
    }

    private void notifySpindownStateChanged() {
        L.e("notifySpindownStateChanged");
        for (Listener listener : mListeners) {
            listener.onSpindownStateChanged();
        }
    }

    private boolean sendStartSpinDownRequest() {
        // Returns the transport's success flag only; it does not change the state.
        return sendAcknowledgedData("sendStartSpinDownRequest", FECCalibrationRequestResponsePacket.encode(false,
                true));
    }

    private boolean setState(State state) {
        synchronized (ML) {
            L.e("setState", ML.state, "to", state);
            ML.state = state;
            // The logger prefix follows the state, so later log lines show which state they came
            // from.
            L.setPrefix(state.toString());
            // Moving into a polling state restarts the poller and leaving to READY stops it, so
            // poll events reach only states 2 to 4.
            if (state.polls()) {
                mPoller.restart();
            } else {
                mPoller.stop();
            }
            // Always true, so every transition counts as a handled event.
            return true;
        }
    }

    // //////////////////////////////////////////////////////////////////////
    // SpinDown
    // //////////////////////////////////////////////////////////////////////

    @Override
    public SpinDownResult getLastSpinDownResult() {
        synchronized (ML) {
            return ML.lastResult;
        }
    }

    @Override
    public Speed getSpindownSpeed() {
        synchronized (ML) {
            // The speed is passed on only when both the packet and its speed are present;
            // otherwise null.
            if (ML.lastKnownData != null && ML.lastKnownData.getSpeedMps() != null) {
                return Speed.fromMetersPerSecond(ML.lastKnownData.getSpeedMps());
            } else {
                return null;
            }
        }
    }

    @Override
    public Speed getSpindownTargetSpeed() {
        synchronized (ML) {
            if (ML.calibrationInfo != null && ML.calibrationInfo.getTargetSpeed() != null) {
                return Speed.fromMetersPerSecond(ML.calibrationInfo.getTargetSpeed());
            } else {
                return null;
            }
        }
    }

    @Override
    public boolean isSpindownInProgress() {
        synchronized (ML) {
            // States 2 to 4 poll, so a calibration counts as in progress from the start request
            // until the machine returns to READY.
            return ML.state.polls();
        }
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {
            case FECGeneralDataPacket: {
                FECGeneralDataPacket generalDataPacket = (FECGeneralDataPacket) packet;
                synchronized (ML) {
                    ML.lastKnownData = generalDataPacket;
                }
            }
            break;

            case FECSpecificTrainerDataPacket: {
                FECSpecificTrainerDataPacket ttPacket = (FECSpecificTrainerDataPacket) packet;
                // Any trainer page that asks for resistance calibration registers the SpinDown
                // capability, so this runs for each such page received.
                if (ttPacket.isResistanceCalibrationRequired()) {
                    registerCapability(Capability.CapabilityType.SpinDown);
                }
            }
            break;

            case FECCalibrationInProgressPacket: {
                FECCalibrationInProgressPacket calibrationInProgressPacket = (FECCalibrationInProgressPacket) packet;
                synchronized (ML) {
                    // The page is stored in every state, but only WAIT GET TOP SPEED acts on the
                    // event; the other states log it as unexpected.
                    ML.calibrationInfo = calibrationInProgressPacket;
                    if (calibrationInProgressPacket.getTargetSpeed() != null) {
                        if (ML.calibrationInfo != null) {
                            handleEvent(Event.top_speed_received, calibrationInProgressPacket.getTargetSpeed());
                        }
                    }
                }
            }
            break;

            case FECCalibrationRequestResponsePacket: {
                FECCalibrationRequestResponsePacket responsePacket = (FECCalibrationRequestResponsePacket) packet;
                // Responses for other calibration types are skipped entirely.
                if (responsePacket.isSpinDownCalibration()) {
                    // Missing fields become zero; a spin-down time of 2500 gives time = 2.5.
                    final int offset = responsePacket.getZeroOffset() != null ? responsePacket.getZeroOffset().intValue() : 0;

                    final float temp = responsePacket.getTemperature() != null ? responsePacket.getTemperature().floatValue() : 0;

                    final float time = responsePacket.getSpinDownTime() != null ? (responsePacket.getSpinDownTime().floatValue() / 1000f) : 0;

                    synchronized (ML) {
                        ML.lastResult = new FECSpinDownResult(offset, temp, time, null, null);
                        L.e("processPacket", ML.lastResult);
                    }

                    // Zero time together with zero temperature, including both fields missing, is
                    // reported as a failure and not as a result, although lastResult is still
                    // stored.
                    if (time == 0 && temp == 0) {
                        notifySpindownFailed(ErrorCode.CONTINUED_SPEEDUP_DURING_SPINDOWN);
                    } else {
                        notifySpindownComplete(ML.lastResult);
                    }

                    // Listeners have been told complete or failed above. This event then drives
                    // the state machine back to READY without telling them again.
                    handleEvent(Event.response_received);
                }
            }
            break;

            default:
                break;
        }
    }

    @Override
    public boolean sendStartSpinDown() {
        // The state moves to WAIT GET TOP SPEED before the request goes out, so a target-speed
        // page that comes back quickly already finds state 2; if the machine was not READY the
        // request is still sent.
        handleEvent(Event.start);
        return sendStartSpinDownRequest();
    }

    @Override
    public boolean abortSpindown() {
        // Every state either ignores abort or moves to READY, and both return true, so this call
        // always reports true.
        return handleEvent(Event.abort);
    }

    @Override
    public void addListener(Listener listener) {
        // Set semantics: adding a listener twice still gives one callback per event.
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

}
