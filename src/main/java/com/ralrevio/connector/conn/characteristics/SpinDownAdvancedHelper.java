/*
 * Runs a two-pass spindown calibration of a trainer's brake as a state machine. The passes are an
 * optional warm-up, a spindown with the brake off, a second spindown with the brake at 30 percent,
 * and then a brake factor worked out from the two spindown times and written back to the device.
 * Public calls, device responses decoded in processPacket, and ticks from the poller all become
 * Event values. Each is passed, with ML's lock held, to the current BaseState stored in ML. A
 * state either accepts the event, moves on through gotoState, or ends the run through
 * handleFailureGoToReady, which reports an error code to listeners and returns to READY. gotoState
 * restarts the poller on each in-progress state so that every timeout counts from entering that
 * state, and it clears the run's results when the machine goes back to READY.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Circle;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Poller;
import com.ralrevio.connector.capabilities.CalibrationStatus;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.DeviceInfo;
import com.ralrevio.connector.capabilities.SpinDownAdvanced;
import com.ralrevio.connector.capabilities.WheelRevs;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_InitSpindownBrakeOnPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_InitSpindownPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadModelBrakeStrengthPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetBrakeStrengthFactorPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPWR_SetModeResPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmcpw.CPMCPW_SpindownResultPacket;
import com.ralrevio.connector.util.Features;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Inherits from ControlPointHelper the write, observer and capability-registration calls used
 * below. Implements SpinDownAdvanced, so callers drive a run only through startSpindown,
 * abortSpindown, resetBreakStrengthToDefault and the getters.
 */
public class SpinDownAdvancedHelper extends ControlPointHelper implements SpinDownAdvanced {
    private static final Logger L = new Logger("SpinDownAdvancedHelper");
    /**
     * Limits in milliseconds, each compared with the poller's count for the current state. Every
     * check uses a strict greater-than, so the 45_000 limit fails on the first count past 45
     * seconds, not on the count equal to it.
     */
    private static final int MAX_TIME_READ_BRAKE_MODEL_STRENGTH_MS = 45_000;
    private static final int MAX_TIME_WAIT_WARMUP_MS = 60_000;
    /**
     * The spin-up wait applies to both brake-off and brake-on spin-up. It is measured from
     * entering the spin-up state, not from the start of the run.
     */
    private static final int MAX_TIME_WAIT_SPINUP_MS = 60_000;
    private static final int MAX_TIME_SPINUP_MS = 360_000; // 6 mins
    private static final int MAX_TIME_SPINDOWN_MS = 180_000; // 3 mins
    private static final int MAX_TIME_COMPLETED_MS = 120_000; // 2 mins
    /**
     * Fixed wheel used by getCurrentBikeSpeed to turn the reported wheel angular speed into a
     * linear speed. The 2.096 m circumference is used whatever wheel is actually fitted.
     */
    private static final Circle WHEEL = Circle.fromCircumference(Distance.fromMeters(2.096));
    /**
     * Adding the same listener twice has no effect. Each notify loop iterates a snapshot, so a
     * listener may add or remove listeners during its callback without disturbing the loop.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();
    /**
     * Holds all mutable run state. In this class every read or write of its fields happens inside
     * synchronized (ML), and every call to a state's handleEvent is made with that lock held. The
     * nested synchronized blocks inside the states are therefore reentrant acquisitions.
     */
    private final MustLock ML = new MustLock();

    public class MustLock {
        public BaseState state;
        /**
         * Last computed brake factor, kept across runs and never cleared. It is set as soon as a
         * factor is computed, even if the write that sends that factor then fails. It is 0 until
         * the first computation.
         */
        public double lastBrakeFactor;
        /**
         * The last* results persist after a run for the getters. The current* results belong to
         * the run in progress, and gotoState nulls them on every entry to READY, so a factor is
         * computed from the two spindowns of one run.
         */
        public SpinDownAdvancedResultImplem lastBrakeOnResult;
        public SpinDownAdvancedResultImplem lastBrakeOffResult;
        public SpinDownAdvancedResultImplem currentBrakeOnResult;
        public SpinDownAdvancedResultImplem currentBrakeOffResult;
        /**
         * Latest successful calibration-capabilities response, stored when processPacket receives
         * it.
         */
        public CalibrationStatus.Data calibrationStatusData;

        private MustLock() {
            // A new helper starts in READY with the poller not yet started. getLastBrakeFactor
            // returns this 0 until a run has computed a factor.
            state = new State_1_Ready();
            lastBrakeFactor = 0;
        }
    }

    /**
     * Source of timeouts and speed checks. gotoState restarts it when entering any in-progress
     * state and stops it when entering READY, so its count always measures time spent in the
     * current state.
     */
    private final Poller mPoller = new Poller(1000, "SpinDownAdvancedHelper") {

        @Override
        public void onPoll() {
            // Takes ML before reading the speed, so the state cannot change between the speed read
            // and the dispatch. A missing speed is sent on as zero, which is below the target, so
            // the spin-up states keep waiting until their timeout instead of failing at once.
            synchronized (ML) {
                Speed speed = getCurrentBikeSpeed();
                if (speed == null) {
                    L.w("onPoll KICKR speed unknown");
                    speed = Speed.ZERO;
                }
                // Passes the poll count first and the speed second. Every poll case reads args[0]
                // as a Long count, and the two spin-up states also read args[1] as the Speed.
                ML.state.handleEvent(Event.poll, mPoller.getPollCountMs(), speed);
            }
        }
    };

    public SpinDownAdvancedHelper(Observer observer, BTLECharacteristic.Type type) {
        super(observer, type);
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    /**
     * One object per state. gotoState is given a fresh instance on every transition, so per-state
     * fields such as retries in State_10 start again at zero each time the state is entered.
     */
    public abstract class BaseState {
        private BaseState() {
        }

        public abstract SpinDownAdvanced.State getSpinDownState();

        /**
         * Only the warming-up state overrides this. Every other state reports null, and the public
         * getWarmupTimeRemaining passes that null straight through.
         */
        public TimePeriod getWarmupTimeRemaining() {
            return null;
        }

        /**
         * Returns true when the event was accepted or moved the machine on. Returns false when the
         * event is unexpected in this state or ends the run in failure. The contents of args
         * depend on the event, as built in onPoll, processPacket and startSpindown.
         */
        public abstract boolean handleEvent(Event event, Object... args);

        /**
         * Shared failure path. Listeners get onSpindownFailed first, and then the move to READY
         * stops the poller, clears the current results and sends a state-change notice if the
         * public state differs. When called from READY itself, as when a start request cannot be
         * written, no state-change notice follows. Returning false lets a failing handleEvent
         * report failure to its caller.
         */
        public boolean handleFailureGoToReady(ErrorCode errorCode) {
            L.e("handleFailureGoToReady", errorCode);
            for (Listener listener : mListeners) {
                listener.onSpindownFailed(errorCode);
            }
            gotoState(new State_1_Ready());
            return false;
        }

        /**
         * In-progress is the default. Only READY overrides it with false, and gotoState uses this
         * answer to choose between restarting and stopping the poller and to decide whether to
         * clear the current results.
         */
        public boolean isSpindownInProgress() {
            return true;
        }

        @Override
        public abstract String toString();
    }

    /**
     * Used only by the fallback in State_10, which computes expected brake strength = 0.0819 +
     * temperature * -0.0006676. For a reported temperature of 25 that gives 0.0819 - 0.01669 =
     * 0.06521.
     */
    private static final double EXPECTED_BRAKE_STRENGHT_SLOPE = -0.0006676;
    private static final double SNAP_LEGACY_EXPECTED_BRAKE_STRENGTH_OFFSET = 0.0819;
    /**
     * Brake level for the brake-on pass. It is sent as 30.0 / 100 = 0.3 with the warm-up and
     * brake-on start requests, and as the integer 30 with the model brake strength read.
     */
    private static final double BRAKE_ON_SPINDOWN_BRAKE_PERCENT = 30.0;

    /**
     * The events fall into four groups. The public calls supply start, abort and
     * reset_brake_strength. processPacket supplies the device responses. The spin-up states raise
     * on_speed themselves, and onPoll supplies poll.
     */
    public enum Event {
        start,
        start_warmup_mode_set,
        start_warmup_mode_failed,
        start_spindown_rsp_ok,
        start_spindown_rsp_failed,
        on_speed,
        spindown_result,
        set_brake_strength_factor_result_ok,
        set_brake_strength_factor_result_failed,
        read_brake_model_strength_ok,
        read_brake_model_strength_failed,
        abort,
        reset_brake_strength,
        poll
    }

    /**
     * Immutable record of one spindown as the device reported it. The serial number and firmware
     * revision come from DeviceInfo at the moment the result arrived, and both are null when no
     * DeviceInfo capability was present then.
     */
    public static class SpinDownAdvancedResultImplem implements SpinDownResult {
        public final int offset;
        public final float temp;
        public final float time;
        public final String version;
        public final String serial;

        /**
         * Built only in processPacket, from the spindown result packet.
         */
        private SpinDownAdvancedResultImplem(int offset, float temp, float time, String version, String serial) {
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
            return "SpinDownResultImplem [offset=" + offset + ", temp=" + temp + ", time=" + time + ", version=" + version + ", serial=" + serial + "]";
        }

    }

    /**
     * <pre>
     * READY
     *  sendStartWarmupReq() --> WAIT_START_WARM_UP
     *  sendStartBrakeOffReq() --> WAIT_START_BRAKE_OFF_RESPONSE
     * WAIT_START_WARM_UP
     *  [start_warmup_mode_set] --> WARMING_UP
     *  [start_warmup_mode_failed] --> READY
     * WARMING_UP
     *  sendStartBrakeOffReq() --> WAIT_START_BRAKE_OFF_RESPONSE
     * WAIT_START_BRAKE_OFF_RESPONSE
     *  [start_spindown_rsp_ok] --> BRAKE_OFF_SPIN_UP
     *  [start_spindown_rsp_failed] --> READY
     * BRAKE_OFF_SPIN_UP
     *  [on_speed] --> BRAKE_OFF_SPIN_DOWN
     * BRAKE_OFF_SPIN_DOWN
     *  [spindown_result] --> BrakeOffResult
     *  sendStartBrakeOnReq() --> WAIT_START_BRAKE_ON_RESPONSE
     * WAIT_START_BRAKE_ON_RESPONSE
     *  [start_spindown_rsp_ok] --> BRAKE_ON_SPIN_UP
     *  [start_spindown_rsp_failed] --> READY
     * BRAKE_ON_SPIN_UP
     *  [on_speed] --> BRAKE_ON_SPIN_DOWN
     * BRAKE_ON_SPIN_DOWN
     *  [spindown_result] --> BrakeOnResult
     *  sendReadBrakeModelStrengthReq() --> WAIT_DETERMINE_DEVICE_MODEL_VALUES
     * WAIT_DETERMINE_DEVICE_MODEL_VALUES
     *  [read_brake_model_strength_ok] --> FINALIZING
     *  sendSetBrakeFactor() &amp; notify app
     * FINALIZING
     *  [set_brake_strength_factor_result_ok] --> READY
     * </pre>
     **/
    public class State_1_Ready extends BaseState {
        private State_1_Ready() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.READY;
        }

        /**
         * READY accepts only start and reset_brake_strength. Every other event, including abort
         * and poll, is logged as unexpected and returns false, so abortSpindown returns false when
         * no run is in progress.
         */
        @Override
        public boolean handleEvent(Event event, Object... args) {
            L.d("handleEvent", event);
            switch (event) {
                case start:
                    // args[0] is the Boolean passed by startSpindown. With warm-up, the mode
                    // request is sent and the machine waits for the device to confirm it. Without
                    // warm-up, the brake-off spindown request goes out at once.
                    boolean includeWarmup = (Boolean) args[0];
                    L.i("handleEvent", event, "includeWarmup=" + includeWarmup);
                    if (includeWarmup) {
                        // The state changes only after the write itself succeeds. A failed write
                        // reports the error code to listeners and leaves the machine in READY.
                        if (sendStartWarmupReq()) {
                            L.i("handleEvent", event, "sendStartWarmupReq OK");
                            return gotoState(new State_2_WaitStartWarmUp());
                        } else {
                            L.i("handleEvent", event, "sendStartWarmupReq FAILED");
                            return handleFailureGoToReady(ErrorCode.START_WARMUP_REQUEST_FAILED);
                        }
                    } else {
                        if (sendStartBrakeOffReq()) {
                            L.i("handleEvent", event, "sendStartBrakeOffReq OK");
                            return gotoState(new State_4_WaitStartBrakeOffRsp());
                        } else {
                            L.e("handleEvent", event, "sendStartBrakeOffReq FAILED");
                            return handleFailureGoToReady(ErrorCode.START_BRAKE_OFF_REQUEST_FAILED);
                        }
                    }
                case reset_brake_strength:
                    // state is left unchanged
                    byte[] data = CPMCPWR_SetBrakeStrengthFactorPacket.encodeReq(1.00);
                    // Writes a factor of 1.00 directly, outside the machine. The return value only
                    // says whether the write succeeded. The device's later set-brake-factor
                    // response reaches READY as an event that READY logs as unexpected.
                    boolean success = executeWriteCommand(data, Packet.Type.CPMCPWR_SetBrakeStrengthFactorPacket).success();
                    return success;
                // Events with no meaning in READY are logged and refused. An example is a late
                // device response that arrives after a run was aborted.
                case abort:
                case poll:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                // Unreachable while every Event constant has a case above. A new constant added
                // without a case here would make this throw at run time, and the same applies to
                // every state's switch.
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "READY";
        }

        @Override
        public boolean isSpindownInProgress() {
            // The only state that reports false. Entering it makes gotoState stop the poller and
            // drop the current run's results.
            return false;
        }
    }

    /**
     * Waiting for the device to confirm the warm-up mode request. This state is reported publicly
     * as WARMING_UP, the same as State_3, so moving on to State_3 sends listeners no state-change
     * notice.
     */
    public class State_2_WaitStartWarmUp extends BaseState {
        private State_2_WaitStartWarmUp() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.WARMING_UP;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        // Fails once more than 60 s have passed since entering this state without
                        // the mode response.
                        if (msec > MAX_TIME_WAIT_WARMUP_MS) {
                            L.e("handleEvent", event, "TIMEOUT");
                            return handleFailureGoToReady(ErrorCode.START_WARMUP_RSP_TIMEOUT);
                        }
                        // Progress is logged only when the count is an exact multiple of 5000 ms.
                        // The other waiting states use the same rule.
                        if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                // The poller restarts on this transition, so the warm-up duration counts from the
                // device's confirmation, not from the original request.
                case start_warmup_mode_set:
                    L.i("handleEvent", event);
                    return gotoState(new State_3_WarmingUp());
                case start_warmup_mode_failed:
                    return handleFailureGoToReady(ErrorCode.START_WARMUP_RSP_FAILED);
                case reset_brake_strength:
                case start:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "WAIT_START_WARM_UP";
        }
    }

    /**
     * Waits out WARM_UP_DURATION using only the poller. No device event ends this state: the first
     * poll that reaches the duration sends the brake-off start request.
     */
    public class State_3_WarmingUp extends BaseState {
        private State_3_WarmingUp() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.WARMING_UP;
        }

        @Override
        public TimePeriod getWarmupTimeRemaining() {
            // Remaining time is WARM_UP_DURATION minus the seconds since this state began, floored
            // at zero. If the duration were 600 s, then after 130 s of polling this returns 470 s,
            // and after 700 s it returns 0.
            long seconds = mPoller.getPollCountSec();
            return TimePeriod.fromSeconds(Math.max((long) (WARM_UP_DURATION.asSeconds() - seconds), 0L));
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    long msec = (Long) args[0];
                    // The check is >=, so the request goes out on the first poll that reaches the
                    // duration. This state has no separate timeout, because the duration itself
                    // ends the wait.
                    if (msec >= WARM_UP_DURATION.asMs()) {
                        L.e("handleEvent", event, "State_3_WarmingUp, warmup complete, poll time: " + msec);
                        // A failed write here ends the run with START_BRAKE_OFF_REQUEST_FAILED,
                        // the same code READY uses when it cannot send this request.
                        if (sendStartBrakeOffReq()) {
                            L.i("handleEvent", event, "sendStartBreakOffReq OK");
                            return gotoState(new State_4_WaitStartBrakeOffRsp());
                        } else {
                            L.e("handleEvent", event, "sendStartBreakOffReq FAILED");
                            return handleFailureGoToReady(ErrorCode.START_BRAKE_OFF_REQUEST_FAILED);
                        }
                    }
                    if (msec % 5_000 == 0) {
                        L.d("handleEvent", event, "still waiting");
                    }
                    return true;
                }
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "WARMING_UP";
        }
    }

    /**
     * Waiting for the device to acknowledge the brake-off start. The public state already reads
     * BRAKE_OFF_SPINUP, so listeners see spin-up begin as soon as the request is sent, and the
     * move into State_5 adds no further notice.
     */
    public class State_4_WaitStartBrakeOffRsp extends BaseState {
        private State_4_WaitStartBrakeOffRsp() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.BRAKE_OFF_SPINUP;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_WAIT_SPINUP_MS) {
                            L.e("handleEvent", event, "State_4_WaitStartBrakeOffRsp timeout, poll time: " + msec);
                            return handleFailureGoToReady(ErrorCode.START_BRAKE_OFF_RSP_TIMEOUT);
                        }
                        if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                // Both the brake-off and the brake-on start acknowledgements arrive as
                // start_spindown_rsp events. Which pass they confirm is decided only by the state
                // that receives them.
                case start_spindown_rsp_ok:
                    return gotoState(new State_5_BrakeOffSpinUp());
                case start_spindown_rsp_failed:
                    return handleFailureGoToReady(ErrorCode.START_BRAKE_OFF_RSP_FAILED);
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case on_speed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "WAIT_START_BRAKE_OFF_RESPONSE";
        }
    }

    /**
     * Waits for the wheel to reach SPINUP_TARGET_SPEED with the brake off. The speed is checked
     * once per poll, not on each wheel data update.
     */
    public class State_5_BrakeOffSpinUp extends BaseState {
        private State_5_BrakeOffSpinUp() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.BRAKE_OFF_SPINUP;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case on_speed:
                    return gotoState(new State_6_BrakeOffSpinDown());
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_SPINUP_MS) {
                            L.e("handleEvent", event, "TIMEOUT");
                            return handleFailureGoToReady(ErrorCode.BRAKE_OFF_SPINUP_TIMEOUT);
                        }
                        // args[1] is the speed passed by onPoll, already replaced with zero there
                        // when unknown.
                        Speed speed = (Speed) args[1];
                        if (speed == null) {
                            // No speed means the KICKR isn't providing data, so give up.
                            return handleFailureGoToReady(ErrorCode.KICKR_NOT_PROVIDING_DATA);
                        }
                        // At or above the target, the event goes back through the machine as
                        // on_speed. ML.state is still this object, so its own on_speed case runs
                        // gotoState to State_6, and the poller restarts for the spindown timeout.
                        if (speed.asMps() >= SPINUP_TARGET_SPEED.asMps()) {
                            ML.state.handleEvent(Event.on_speed);
                            return true;
                        } else if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "BRAKE_OFF_SPIN_UP";
        }
    }

    /**
     * Coasting with the brake off. The device measures the spindown and reports it as a result
     * packet, and this state only waits, for up to 180 s from entering it.
     */
    public class State_6_BrakeOffSpinDown extends BaseState {
        private State_6_BrakeOffSpinDown() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.BRAKE_OFF_SPINDOWN;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_SPINDOWN_MS) {
                            L.e("handleEvent", event, "State_6_BrakeOffSpinDown timeout, poll time: " + msec);
                            return handleFailureGoToReady(ErrorCode.BRAKE_OFF_SPINDOWN_TIMEOUT);
                        }
                        if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                case spindown_result: {
                    // args[0] is the result built in processPacket. A reported time and
                    // temperature that are both zero is treated as speed having risen during the
                    // spindown, and it ends the run.
                    SpinDownAdvancedResultImplem result = (SpinDownAdvancedResultImplem) args[0];
                    if (result.getResultTime() == 0 && result.getResultTemp() == 0) {
                        return handleFailureGoToReady(ErrorCode.CONTINUED_SPEEDUP_DURING_SPINDOWN);
                    }
                    synchronized (ML) {
                        // The result is stored twice: as last, which the getters read and which
                        // outlives the run, and as current, which this run's factor computation
                        // reads.
                        ML.lastBrakeOffResult = result;
                        ML.currentBrakeOffResult = result;
                    }
                    // Listeners get the brake-off result before the brake-on request is written,
                    // so they receive it even if that write then fails.
                    notifyBrakeOffSpindownResult(result);
                    // The brake-on pass is requested at once, with no return to READY between the
                    // two passes.
                    if (sendStartBrakeOnReq()) {
                        L.i("handleEvent", event, "sendStartBrakeOffReq OK");
                        return gotoState(new State_7_WaitStartBrakeOnRsp());
                    } else {
                        L.e("handleEvent", event, "sendStartBrakeOffReq FAILED");
                        return handleFailureGoToReady(ErrorCode.START_BRAKE_ON_REQUEST_FAILED);
                    }
                }
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "BRAKE_OFF_SPIN_DOWN";
        }
    }

    /**
     * Waiting for the device to acknowledge the brake-on start. It uses the same 60 s limit as the
     * brake-off acknowledgement, counted from entering this state.
     */
    public class State_7_WaitStartBrakeOnRsp extends BaseState {
        private State_7_WaitStartBrakeOnRsp() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.BRAKE_ON_SPINUP;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_WAIT_SPINUP_MS) {
                            L.e("handleEvent", event, "TIMEOUT");
                            return handleFailureGoToReady(ErrorCode.START_BRAKE_ON_RSP_TIMEOUT);
                        }
                        if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                case start_spindown_rsp_ok:
                    return gotoState(new State_8_BrakeOnSpinUp());
                case start_spindown_rsp_failed:
                    return handleFailureGoToReady(ErrorCode.START_BRAKE_ON_RSP_FAILED);
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case on_speed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "WAIT_START_BRAKE_ON_RESPONSE";
        }
    }

    /**
     * Same speed check as State_5, now for the brake-on pass, with the same six-minute limit
     * counted from entering this state.
     */
    public class State_8_BrakeOnSpinUp extends BaseState {
        private State_8_BrakeOnSpinUp() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.BRAKE_ON_SPINUP;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case on_speed:
                    return gotoState(new State_9_BrakeOnSpinDown());
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_SPINUP_MS) {
                            L.e("handleEvent", event, "TIMEOUT");
                            return handleFailureGoToReady(ErrorCode.BRAKE_ON_SPINUP_TIMEOUT);
                        }
                        Speed speed = (Speed) args[1];
                        if (speed == null) {
                            // No speed means the KICKR isn't providing data, so give up.
                            return handleFailureGoToReady(ErrorCode.KICKR_NOT_PROVIDING_DATA);
                        }
                        if (speed.asMps() >= SPINUP_TARGET_SPEED.asMps()) {
                            // Returns the nested handler's result, which is true because its
                            // on_speed case ends in gotoState.
                            return ML.state.handleEvent(Event.on_speed);
                        } else if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "BRAKE_ON_SPIN_UP";
        }
    }

    /**
     * Coasting with the brake at the brake-on level, until the device's result packet arrives or
     * 180 s pass.
     */
    public class State_9_BrakeOnSpinDown extends BaseState {
        private State_9_BrakeOnSpinDown() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.BRAKE_ON_SPINDOWN;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_SPINDOWN_MS) {
                            L.e("handleEvent", event, "TIMEOUT");
                            return handleFailureGoToReady(ErrorCode.BRAKE_ON_SPINDOWN_TIMEOUT);
                        }
                        if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                case spindown_result:
                    synchronized (ML) {
                        SpinDownAdvancedResultImplem result = (SpinDownAdvancedResultImplem) args[0];
                        // A null result skips the store and the notice but still goes on to read
                        // the model brake strength.
                        if (result != null) {
                            if (result.getResultTime() == 0 && result.getResultTemp() == 0) {
                                return handleFailureGoToReady(ErrorCode.CONTINUED_SPEEDUP_DURING_SPINDOWN);
                            }
                            ML.lastBrakeOnResult = result;
                            ML.currentBrakeOnResult = result;
                            notifyBrakeOnSpindownResult(result);
                        }

                        // Asks the device for its modelled brake strength at 30 percent. That
                        // value becomes the divisor in the brake factor computed by State_10.
                        if (sendReadBrakeModelStrengthReq()) {
                            L.i("handleEvent", event, "sendReadBrakeModelStrengthReq OK");
                            return gotoState(new State_10_WaitDetermineDeviceModelValues());
                        } else {
                            L.e("handleEvent", event, "sendReadBrakeModelStrengthReq FAILED");
                            return handleFailureGoToReady(ErrorCode.READ_BRAKE_MODEL_STRENGTH_REQUEST_FAILED);
                        }
                    }
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "BRAKE_ON_SPIN_DOWN";
        }
    }

    /**
     * Turns the two spindown times into a brake factor. It uses the device's modelled brake
     * strength when the device answers. When the device does not answer in time, one product type
     * gets a temperature-based estimate and the others get the read request re-sent.
     */
    public class State_10_WaitDetermineDeviceModelValues extends BaseState {
        /**
         * Counts re-sent read requests during this visit to the state.
         */
        private int retries = 0;

        private State_10_WaitDetermineDeviceModelValues() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.FINALIZING;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {
            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        // The poll count is not reset when the request is re-sent, so every later
                        // poll is also past 45 s. The first two such polls re-send the request,
                        // and the third ends the run.
                        if (msec > MAX_TIME_READ_BRAKE_MODEL_STRENGTH_MS) {
                            if (getObserver().getProductType() == ProductType.WAHOO_KICKR_SNAP) {
                                // handle legacy support for the snap
                                L.i("using legacy default values for SNAP");
                                // Each pass's factor is the reciprocal of its time, so a faster
                                // stop gives a larger value. A brake-on time of 10 and a brake-off
                                // time of 20 give 0.1 - 0.05 = 0.05.
                                float brakeOnTime = ML.currentBrakeOnResult.getResultTime();
                                double brakeOnFactor = (1f / brakeOnTime);
                                float brakeOffTime = ML.currentBrakeOffResult.getResultTime();
                                double brakeOffFactor = (1f / brakeOffTime);
                                double brakeDiff = brakeOnFactor - brakeOffFactor;
                                // -1 marks that no expected strength could be derived. Only the
                                // listed hardware revisions from DeviceInfo replace it, so any
                                // other revision, or no DeviceInfo at all, ends the run.
                                double expectedBrakeStrength = -1f;
                                DeviceInfo deviceInfo = (DeviceInfo) getObserver().getCurrentCapability(Capability.CapabilityType.DeviceInfo);
                                if (deviceInfo != null) {
                                    String hardwareVersion = deviceInfo.getDeviceInfo(DeviceInfo.Type.HARDWARE_REVISION);
                                    if (hardwareVersion.equals("DX") || hardwareVersion.equals("1") || hardwareVersion.equals("2")) {
                                        float temp = ML.currentBrakeOnResult.getResultTemp();
                                        // Uses the brake-on pass's temperature. A temperature of
                                        // 25 gives 0.0819 + 25 * -0.0006676 = 0.06521.
                                        expectedBrakeStrength = SNAP_LEGACY_EXPECTED_BRAKE_STRENGTH_OFFSET + (temp * EXPECTED_BRAKE_STRENGHT_SLOPE);
                                    }
                                }
                                if (expectedBrakeStrength == -1f) {
                                    return handleFailureGoToReady(ErrorCode.KICKR_NOT_PROVIDING_DATA);
                                }
                                // A difference of 0.05 over an expected strength of 0.06521 gives
                                // a factor of about 0.767.
                                double brakeFactor = brakeDiff / expectedBrakeStrength;
                                ML.lastBrakeFactor = brakeFactor;
                                // Listeners learn the factor only after its write succeeds. The
                                // run then waits in State_11 for the device to confirm it.
                                if (sendSetBrakeFactor(brakeFactor)) {
                                    L.i("handleEvent", event, "sendSetBrakeFactor OK");
                                    notifyDeterminedBrakeFactor(brakeFactor);
                                    return gotoState(new State_11_Finalizing());
                                } else {
                                    L.i("handleEvent", event, "sendSetBrakeFactor FAILED");
                                    return handleFailureGoToReady(ErrorCode.SET_BRAKE_STRENGTH_REQUEST_FAILED);
                                }
                            } else {
                                // retrying request
                                if (retries >= 2) {
                                    L.e("retrying sendReadModelBrakeStrengthReq timed out twice");
                                    return handleFailureGoToReady(ErrorCode.SET_BRAKE_STRENGTH_REQUEST_FAILED);
                                } else if (sendReadBrakeModelStrengthReq()) {
                                    L.i("handleEvent", event, "sendReadBrakeModelStrengthReq OK");
                                    retries++;
                                    return true;
                                } else {
                                    L.e("handleEvent", event, "sendReadBrakeModelStrengthReq FAILED");
                                    return handleFailureGoToReady(ErrorCode.READ_BRAKE_MODEL_STRENGTH_REQUEST_FAILED);
                                }
                            }
                        }
                        return true;
                    }
                }
                case read_brake_model_strength_ok:
                    synchronized (ML) {
                        // Both results must come from this run. If either is missing, the run ends
                        // as ABORTED.
                        if (ML.currentBrakeOffResult == null || ML.currentBrakeOnResult == null) {
                            L.e("handleEvent", event, "");
                            return handleFailureGoToReady(ErrorCode.ABORTED);
                        }
                        float brakeOnTime = ML.currentBrakeOnResult.getResultTime();
                        double brakeOnFactor = (1f / brakeOnTime);
                        float brakeOffTime = ML.currentBrakeOffResult.getResultTime();
                        double brakeOffFactor = (1f / brakeOffTime);
                        double brakeDiff = brakeOnFactor - brakeOffFactor;
                        // args[0] is the Double from the read response. A difference of 0.05 over
                        // a reported strength of 0.04 gives a factor of 1.25.
                        double brakeFactor = brakeDiff / ((Double) args[0]);
                        ML.lastBrakeFactor = brakeFactor;

                        if (sendSetBrakeFactor(brakeFactor)) {
                            L.i("handleEvent", event, "sendSetBrakeFactor OK");
                            notifyDeterminedBrakeFactor(brakeFactor);
                            return gotoState(new State_11_Finalizing());
                        } else {
                            L.i("handleEvent", event, "sendSetBrakeFactor FAILED");
                            return handleFailureGoToReady(ErrorCode.SET_BRAKE_STRENGTH_REQUEST_FAILED);
                        }
                    }
                case read_brake_model_strength_failed:
                    return handleFailureGoToReady(ErrorCode.READ_BRAKE_MODEL_STRENGTH_RSP_FAILED);
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case spindown_result:
                case set_brake_strength_factor_result_ok:
                case set_brake_strength_factor_result_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "WAIT_DETERMINE_DEVICE_MODEL_VALUES";
        }
    }

    /**
     * Waits up to 120 s for the device to confirm the new brake factor. A confirmation here is the
     * only way a run reaches READY without a failure.
     */
    public class State_11_Finalizing extends BaseState {
        private State_11_Finalizing() {
        }

        @Override
        public SpinDownAdvanced.State getSpinDownState() {
            return SpinDownAdvanced.State.FINALIZING;
        }

        @Override
        public boolean handleEvent(Event event, Object... args) {

            switch (event) {
                case abort:
                    return handleFailureGoToReady(ErrorCode.ABORTED);
                case poll: {
                    synchronized (ML) {
                        long msec = (Long) args[0];
                        if (msec > MAX_TIME_COMPLETED_MS) {
                            L.e("handleEvent", event, "TIMEOUT");
                            return handleFailureGoToReady(ErrorCode.SET_BRAKE_STRENGTH_RSP_TIMEOUT);
                        }
                        if (msec % 5_000 == 0) {
                            L.d("handleEvent", event, "still waiting");
                        }
                        return true;
                    }
                }
                case set_brake_strength_factor_result_ok:
                    // Returning to READY stops the poller and drops the current results. The last*
                    // results and lastBrakeFactor remain available to the getters.
                    return gotoState(new State_1_Ready());
                case set_brake_strength_factor_result_failed:
                    return handleFailureGoToReady(ErrorCode.SET_BRAKE_STRENGTH_RSP_FAILED);
                case reset_brake_strength:
                case start:
                case start_warmup_mode_set:
                case start_warmup_mode_failed:
                case start_spindown_rsp_ok:
                case start_spindown_rsp_failed:
                case on_speed:
                case spindown_result:
                case read_brake_model_strength_ok:
                case read_brake_model_strength_failed:
                    L.e("handleEvent", event, "unexpected");
                    return false;
                default:
                    throw new AssertionError(event.name());
            }
        }

        @Override
        public String toString() {
            return "FINALIZING";
        }
    }

    @Override
    public boolean abortSpindown() {
        L.i("abortSpindown");
        synchronized (ML) {
            return ML.state.handleEvent(Event.abort);
        }
    }

    /**
     * Swaps the state under ML. Listeners are told only when the public SpinDownAdvanced.State
     * changes, so internal moves such as State_4 to State_5 or State_10 to State_11 stay silent.
     * Always returns true, which the handlers pass on as their own result.
     */
    private boolean gotoState(BaseState bs) {
        boolean notify = false;
        synchronized (ML) {
            notify = ML.state.getSpinDownState() != bs.getSpinDownState();
            L.i("gotoState from", ML.state, "to", bs);
            // Later log lines carry the new state's name as their prefix.
            L.setPrefix(bs.toString());
            ML.state = bs;
            // The poller restarts on every in-progress transition, even within the same public
            // state. This is what makes each state's msec count start from zero.
            if (bs.isSpindownInProgress()) {
                mPoller.restart();
            } else {
                mPoller.stop();
                ML.currentBrakeOffResult = null;
                ML.currentBrakeOnResult = null;
            }
        }
        // The notice is sent after this block, but every caller holds ML, so listeners run on the
        // calling thread with the lock still held.
        if (notify) {
            notifySpinDownStateChanged(bs.getSpinDownState());
        }
        return true;
    }

    @Override
    public void clearListeners() {
        L.i("clearListeners");
        mListeners.clear();
    }

    @Override
    public Speed getCurrentBikeSpeed() {
        WheelRevs wheelRevs = (WheelRevs) getObserver().getCurrentCapability(Capability.CapabilityType.WheelRevs);
        if (wheelRevs != null) {
            WheelRevs.Data revData = wheelRevs.getWheelRevsData();
            if (revData != null) {
                Speed speed = Speed.fromAngularSpeed(revData.getWheelSpeed(), WHEEL);
                return speed;
            }
        }
        return null;
    }

    @Override
    public double getLastBrakeFactor() {
        synchronized (ML) {
            return ML.lastBrakeFactor;
        }
    }

    @Override
    public SpinDownResult getLastBrakeOffSpinDownResult() {
        synchronized (ML) {
            return ML.lastBrakeOffResult;
        }
    }

    @Override
    public SpinDownResult getLastBrakeOnSpinDownResult() {
        L.i("getLastSpinDownResult_BrakeOn");
        synchronized (ML) {
            return ML.lastBrakeOnResult;
        }
    }

    @Override
    public State getSpindownState() {
        synchronized (ML) {
            return ML.state.getSpinDownState();
        }
    }

    @Override
    public TimePeriod getWarmupTimeRemaining() {
        synchronized (ML) {
            return ML.state.getWarmupTimeRemaining();
        }
    }

    @Override
    public boolean isSpindownInProgress() {
        L.i("isSpindownInProgress");
        synchronized (ML) {
            return ML.state.isSpindownInProgress();
        }
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        ProductType productType = getObserver().getProductType();
        if (productType == ProductType.WAHOO_KICKR_SNAP) {
            registerCapability(Capability.CapabilityType.SpinDownAdvanced);
        } else {
            L.i("onDeviceConnected", productType, "does not support SpinDownAdvanced");
        }
    }

    private void notifyBrakeOffSpindownResult(SpinDownResult result) {
        // Runs on the caller's thread, before the brake-on request is written.
        L.i("sendBrakeOffSpindownResult", result);
        for (Listener listener : mListeners) {
            listener.onBrakeOffSpindownComplete(result);
        }
    }

    private void notifyBrakeOnSpindownResult(SpinDownResult result) {
        L.i("sendBrakeOnSpindownResult", result);
        for (Listener listener : mListeners) {
            listener.onBrakeOnSpindownComplete(result);
        }
    }

    private void notifyDeterminedBrakeFactor(double brakeFactor) {
        // Called only after the factor's write has succeeded, and before the state moves to
        // State_11.
        L.i("sendDeterminedBrakeFactor", brakeFactor);
        for (Listener listener : mListeners) {
            listener.onBrakeFactorCalculated(brakeFactor);
        }
    }

    private void notifySpinDownStateChanged(State state) {
        L.i("notifySpinDownStateChanged", state);
        for (Listener listener : mListeners) {
            listener.onSpinDownStateChanged(state);
        }
    }

    @Override
    public void processPacket(Packet packet) {
        switch (packet.getType()) {


            // The brake-off and brake-on start acknowledgements map to the same two events. The
            // current state decides which pass they belong to.
            case CPMCPWR_InitSpindownPacket: {
                CPMCPWR_InitSpindownPacket rsp = (CPMCPWR_InitSpindownPacket) packet;
                synchronized (ML) {
                    if (rsp.success()) {
                        ML.state.handleEvent(Event.start_spindown_rsp_ok);
                    } else {
                        ML.state.handleEvent(Event.start_spindown_rsp_failed);
                    }
                }
                break;
            }

            case CPMCPWR_InitSpindownBrakeOnPacket: {
                CPMCPWR_InitSpindownBrakeOnPacket rsp = (CPMCPWR_InitSpindownBrakeOnPacket) packet;
                synchronized (ML) {
                    if (rsp.success()) {
                        ML.state.handleEvent(Event.start_spindown_rsp_ok);
                    } else {
                        ML.state.handleEvent(Event.start_spindown_rsp_failed);
                    }
                }
                break;
            }

            case CPMCPWR_SetModeResPacket: {
                CPMCPWR_SetModeResPacket rsp = (CPMCPWR_SetModeResPacket) packet;
                synchronized (ML) {
                    if (rsp.success()) {
                        ML.state.handleEvent(Event.start_warmup_mode_set);
                    } else {
                        ML.state.handleEvent(Event.start_warmup_mode_failed);
                    }
                }
                break;
            }

            case CPMCPW_SpindownResultPacket: {
                CPMCPW_SpindownResultPacket rsp = (CPMCPW_SpindownResultPacket) packet;
                synchronized (ML) {

                    String serial = null;
                    String version = null;
                    // DeviceInfo is read when the result arrives, so each result records the
                    // serial number and firmware revision seen at that moment.
                    DeviceInfo deviceInfo = (DeviceInfo) getObserver().getCurrentCapability(Capability.CapabilityType.DeviceInfo);
                    if (deviceInfo != null) {
                        serial = deviceInfo.getDeviceInfo(DeviceInfo.Type.SERIAL_NUMBER);
                        version = deviceInfo.getDeviceInfo(DeviceInfo.Type.FIRMWARE_REVISION);
                    }

                    SpinDownAdvancedResultImplem result = new SpinDownAdvancedResultImplem(
                            rsp.getResultOffset(), rsp.getResultTemp(), rsp.getResultTime(),
                            version, serial);
                    // The result is dispatched whatever the state. Only the two spindown states
                    // accept it, and the others log it as unexpected.
                    ML.state.handleEvent(Event.spindown_result, result);
                }
                break;
            }

            case CPMCPWR_SetBrakeStrengthFactorPacket: {
                CPMCPWR_SetBrakeStrengthFactorPacket rsp = (CPMCPWR_SetBrakeStrengthFactorPacket) packet;
                synchronized (ML) {
                    if (rsp.success()) {
                        ML.state.handleEvent(Event.set_brake_strength_factor_result_ok);
                    } else {
                        ML.state.handleEvent(Event.set_brake_strength_factor_result_failed);
                    }
                }
                break;

            }
            case CPMCPWR_ReadModelBrakeStrengthPacket: {
                CPMCPWR_ReadModelBrakeStrengthPacket rsp = (CPMCPWR_ReadModelBrakeStrengthPacket) packet;
                synchronized (ML) {
                    if (rsp.success()) {
                        // The reported strength reaches State_10 as args[0], where it is cast to
                        // Double.
                        ML.state.handleEvent(Event.read_brake_model_strength_ok, rsp.getReportedModelBrakeStrength());
                    } else {
                        ML.state.handleEvent(Event.read_brake_model_strength_failed);
                    }
                }
                break;
            }
            // Handled outside the state machine. A successful response is stored and decides
            // whether this trainer gets the capability: required calibration always registers it,
            // and calibration that is only supported registers it when feature 21 is enabled.
            case CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket: {
                CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket dataRsp = (CPMCPWR_ReadTrainerCalibrationCapabilitiesPacket) packet;
                if (dataRsp.success()) {
                    synchronized (ML) {
                        ML.calibrationStatusData = dataRsp;
                    }
                    if (dataRsp.isRequired(CalibrationStatus.CalibrationType.BRAKE_STRENGTH_SPINDOWN)) {
                        registerCapability(Capability.CapabilityType.SpinDownAdvanced);
                    } else if (Features.isEnabled(21) && dataRsp.isSupported(CalibrationStatus.CalibrationType.BRAKE_STRENGTH_SPINDOWN)) {
                        registerCapability(Capability.CapabilityType.SpinDownAdvanced);
                    }
                }
                break;
            }

            default:
                break;
        }
    }

    @Override
    public boolean resetBreakStrengthToDefault() {
        synchronized (ML) {
            return ML.state.handleEvent(Event.reset_brake_strength);
        }
    }

    /**
     * (int) 30.0 gives 30. Each send helper returns only whether the write succeeded. The device's
     * answer arrives later as a packet in processPacket.
     */
    private boolean sendReadBrakeModelStrengthReq() {
        L.i("sendReadBrakeModelStrengthReq");
        byte[] data = CPMCPWR_ReadModelBrakeStrengthPacket.encodeRequest((int) BRAKE_ON_SPINDOWN_BRAKE_PERCENT);
        return executeWriteCommand(data, Packet.Type.CPMCPWR_ReadModelBrakeStrengthPacket).success();
    }


    private boolean sendSetBrakeFactor(double brakeFactor) {
        L.i("sendSetBrakeFactor");
        byte[] data = CPMCPWR_SetBrakeStrengthFactorPacket.encodeReq(brakeFactor);
        return executeWriteCommand(data, Packet.Type.CPMCPWR_SetBrakeStrengthFactorPacket).success();
    }

    private boolean sendStartBrakeOffReq() {
        L.i("sendStartBreakOffReq");
        byte[] data = CPMCPWR_InitSpindownPacket.encodeRequest();
        return executeWriteCommand(data, Packet.Type.CPMCPWR_InitSpindownPacket).success();
    }

    private boolean sendStartBrakeOnReq() {
        L.i("sendStartBrakeOnReq");
        // 30.0 / 100 is cast to float and sent as 0.3.
        byte[] data = CPMCPWR_InitSpindownBrakeOnPacket.encodeRequest((float) (BRAKE_ON_SPINDOWN_BRAKE_PERCENT / 100));
        return executeWriteCommand(data, Packet.Type.CPMCPWR_InitSpindownBrakeOnPacket).success();
    }

    private boolean sendStartWarmupReq() {
        L.i("sendStartWarmupReq");
        // Sends the same 0.3 brake level as the brake-on start request.
        byte[] data = CPMCPWR_SetModeResPacket.encodeRequest((float) (BRAKE_ON_SPINDOWN_BRAKE_PERCENT / 100));
        return executeWriteCommand(data, Packet.Type.CPMCPWR_SetModeResPacket).success();
    }

    @Override
    public boolean startSpindown(boolean includeWarmup) {
        L.i("startSpindown includeWarmup=" + includeWarmup);
        synchronized (ML) {
            return ML.state.handleEvent(Event.start, includeWarmup);
        }
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }
}
