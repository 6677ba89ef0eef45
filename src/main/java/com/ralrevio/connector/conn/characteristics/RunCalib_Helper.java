/*
 * Runs a running-speed calibration session against the device's control point as a three-state
 * machine (READY, CALIBRATING, SENDING) driven by handleEvent. Public API calls, device packets
 * arriving through processPacket, disconnects and the poller's ticks are all turned into Event
 * values and dispatched by the current state. A session first sends a default quadratic curve. In
 * each later phase it collects pairs of reference speed (from a SpeedProvider, or an internally
 * started GpsConnector) and sensor speed into per-kph buckets, shifts the curve's C term by their
 * mean difference and sends the new curve, finishing after two acknowledged phases. State, the
 * session's CalibHelper, the last result and the motion accumulators live in MustLock and are
 * handled while holding its monitor, and listeners hear of each step through posts to
 * mCallbackHandler.
 */
package com.ralrevio.connector.conn.characteristics;

import android.content.Context;

import com.ralrevio.common.datatypes.Speed;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.connector.GpsConnector;
import com.ralrevio.connector.capabilities.ActivityControl;
import com.ralrevio.connector.capabilities.ActivityType;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.RunCalibration;
import com.ralrevio.connector.capabilities.SpeedProvider;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.conn.devices.btle.BTLEQueueResult;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.mam.MAM_Packet;
import com.ralrevio.connector.packets.mam.MAM_RunningInfo;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_ResetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityTypePacket;
import com.ralrevio.connector.packets.txmac.TXMAC_Packet;
import com.ralrevio.connector.conn.characteristics.CodedValueAccumulator;
import com.ralrevio.connector.util.Features;
import com.ralrevio.connector.util.QuadraticCurveFitter;
import com.ralrevio.connector.util.ValueList;
import com.ralrevio.connector.util.log.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Implementation of {@link RunCalibration} on the TICKR control point.
 */
public class RunCalib_Helper extends ControlPointHelper implements RunCalibration {

    // @formatter:off
    private static final double DEFAULT_A = 310.3;
    private static final double DEFAULT_B = -196.1;
    private static final double DEFAULT_C = 33.3;
    /**
     * Starting curve sent on user_start, with a rating of zero. Its A and B terms are carried
     * unchanged through every phase, because createCurveParams only replaces C.
     */
    private static final QuadraticCurveFitter.CurveParams DEFAULT_CURVE = new QuadraticCurveFitter.CurveParams(DEFAULT_A, DEFAULT_B, DEFAULT_C, 0.0);

    private static final long MAX_SPEED_DELTA_DIFFERENCE_MS = 3000; //            How stale the ref speed
    private static final long TIMEOUT_SEND_CALIB_MS = 10000;        //            How long to wait for send calib response

    /**
     * Both limits are inclusive: rscm_speed and process_MAM_Packet reject only values strictly
     * below the minimum or strictly above the maximum, so 7.0 and 20.0 kph are kept.
     */
    private static final int REF_SPEED_MIN_KPH = 7; //                               High pass filter on ref speed
    private static final int REF_SPEED_MAX_KPH = 20; //                              Low pass filter on ref speed
    /**
     * Counted per phase; phaseComplete sets the count back to zero.
     */
    private static final int SPEED_SAMPLES_PER_SEND = 50; //                         How many calibration samples before sending calibration data
    private static final int VALID_BUCKET_MIN_COUNT = 20; //                         Minimum samples in a bucket before its mean speed delta is valid
    private static final int VALID_BUCKET_TRIM_LARGEST = 5; //                       When summarizing a mean speed delta for a bucket trim the n largest data points
    private static final int VALID_BUCKET_TRIM_SMALLEST = 5; //                      When summarizing a mean speed delta for a bucket trim the n smallest data points
    /**
     * The acknowledgement of the default curve does not count. phaseCount rises only when a
     * predicted curve is sent, so a full session takes three sends: default, phase 1 and phase 2.
     */
    private static final int NUMBER_CALIBRATION_PHASES = 2; //                       After this many calibration phases the calibration is complete
    // @formatter:on

    private final Logger L = new Logger("RunCalib_Helper");

    /**
     * Used to start the internal GpsConnector and to report analytics.
     */
    private final Context mContext;

    /**
     * Copy-on-write, so the posted notify runnables can iterate while listeners are added or
     * removed from other threads without a ConcurrentModificationException.
     */
    private final CopyOnWriteArraySet<RunCalibration.Listener> mListeners = new CopyOnWriteArraySet<RunCalibration.Listener>();

    /**
     * Only the control-point characteristic type checked below is accepted. Any other type fails
     * fast with an AssertionError before the context is stored.
     */
    public RunCalib_Helper(Context context, Observer observer, BTLECharacteristic.Type btleCharType) {
        super(observer, btleCharType);

        if (btleCharType != BTLECharacteristic.Type.TICKRX_CONTROL_POINT) {
            throw new AssertionError("Unexpected characteristic " + btleCharType);
        }

        mContext = context;
    }

    /**
     * Inputs to the state machine. The user_* events come from the public RunCalibration calls,
     * rscm_speed and send_calib_* from processPacket, timer_tick from mPoller, and
     * device_disconnected from onDeviceNotConnected.
     */
    public enum Event {
        device_disconnected,
        rscm_speed,
        send_calib_failed,
        send_calib_success,
        timer_tick,
        user_start,
        user_stop,
        user_reset,
    }

    /**
     * Groups speed-difference samples whose reference speed rounds to the same whole kph, as built
     * by CalibHelper.addSample.
     */
    public static class Bucket {

        public final int speedKph;

        public final double speedMps;

        /**
         * Each sample is sensor speed minus reference speed in m/s, so a positive value means the
         * sensor read faster than the reference.
         */
        public final ValueList speedDeltaMpsSamples = new ValueList(50);

        public Bucket(int kph) {
            speedKph = kph;
            speedMps = Speed.kph_to_mps(kph);
        }

        public void addSpeedDeltaSample(double sampleMps) {
            speedDeltaMpsSamples.add(sampleMps);
        }

        /**
         * Returns null when ValueList.getMean, given the minimum count and trim sizes, yields no
         * mean; createCurveParams leaves such buckets out.
         */
        public Double getAvgSpeedDeltaFiltered() {
            return speedDeltaMpsSamples.getMean(VALID_BUCKET_MIN_COUNT, VALID_BUCKET_TRIM_LARGEST, VALID_BUCKET_TRIM_SMALLEST);
        }

    }

    /**
     * Holds all mutable session state. Every use of its fields here is inside synchronized (ML),
     * and the private constructor leaves ML as the only instance.
     */
    public static class MustLock {

        public State state = State.READY;

        public CalibHelper helper;

        /**
         * Set by goto_READY and reset to null on user_start, so it reports the previous session's
         * outcome until a new session begins.
         */
        public Result lastResult;

        /**
         * Created from the first usable MAM or TXMAC packet. Later packets go through
         * registerValue, and getLastDelta is read after each one.
         */
        public CodedValueAccumulator accumGctMs;

        public CodedValueAccumulator accumMotionCount;

        private MustLock() {
        }

    }

    public enum State {

        /**
         * We are currently calibrating.
         */
        CALIBRATING,
        /**
         * We are ready to start a calibration session.
         */
        READY,
        /**
         * We have sent a curve to TICKR for processing.
         */
        SENDING;

    }

    private final MustLock ML = new MustLock();

    private State getState() {
        synchronized (ML) {
            return ML.state;
        }
    }

    /**
     * Returns the previous state. Only a real change logs, updates the log prefix and touches the
     * poller. Entering READY stops the poller, and entering CALIBRATING or SENDING restarts it,
     * which the SENDING timeout check on getPollCountMs relies on.
     */
    private State setState(State stateNew) {

        synchronized (ML) {

            final State state = ML.state;

            if (state != stateNew) {

                ML.state = stateNew;

                L.i("setState", state, ">>", stateNew);

                L.setPrefix(stateNew.toString());

                if (stateNew == State.READY) {
                    mPoller.stop();
                } else {
                    mPoller.restart(); // reset the poller
                }
            }

            return state;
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
    public void onDeviceConnected() {
        super.onDeviceConnected();

        // The capability is registered only when this feature check passes.
        if (Features.isEnabled(3)) {
            registerCapability(Capability.CapabilityType.RunCalibration);
        }
    }

    @Override
    public void onDeviceNotConnected() {
        super.onDeviceNotConnected();
        // READY ignores this event. CALIBRATING and SENDING end the session with CONNECTION_ERROR,
        // which also stops an internal GPS connector.
        handleEvent(Event.device_disconnected);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // RunCalibration
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public boolean isCalibrating() {
        synchronized (ML) {
            // True for the whole session, including SENDING, because helper is set on user_start
            // and cleared only in goto_READY.
            return ML.helper != null;
        }
    }

    @Override
    public int getProgress() {
        synchronized (ML) {
            final CalibHelper helper = ML.helper;
            // -1 signals that no session is running; otherwise the value comes from
            // CalibHelper.progress.
            return helper != null ? helper.progress() : -1;
        }
    }

    @Override
    public Result startAutoCalibration() {
        L.i("startAutoCalibration internal GPS speedProvider");
        // Wrapping null in an explicit array makes args[0] null, which selects the internal GPS.
        // Passing a bare null would make args itself null.
        return handleEvent(Event.user_start, new Object[] { null });
    }

    @Override
    public Result startAutoCalibration(SpeedProvider speedProvider) {
        L.i("startAutoCalibration custom speedProvider");
        return handleEvent(Event.user_start, speedProvider);
    }

    @Override
    public void stopAutoCalibration() {
        L.i("stopAutoCalibration");
        // In CALIBRATING or SENDING this ends the session with USER_CANCELLED; in READY the event
        // is only logged.
        handleEvent(Event.user_stop);
    }

    public QuadraticCurveFitter.CurveParams getCurrentCalibrationCurve() {
        synchronized (ML) {
            final CalibHelper helper = ML.helper;
            // The curve built from the most recent accepted rscm_speed sample, or null before any
            // bucket is valid. It is rebuilt per sample, so it can differ from the last curve
            // actually written.
            return helper != null ? helper.predictedCurve : null;
        }
    }

    @Override
    public Speed getLastReferenceSpeed() {
        synchronized (ML) {
            final CalibHelper helper = ML.helper;
            return helper != null ? helper.lastRefSpeed : null;
        }
    }

    @Override
    public Speed getLastCalibratedSpeed() {
        synchronized (ML) {
            final CalibHelper helper = ML.helper;
            // Filled by process_MAM_Packet, so it stays null until a predicted curve exists and
            // two usable ground-contact packets have arrived.
            return helper != null ? helper.lastCalibratedSpeed : null;
        }
    }

    @Override
    public Speed getLastCurrentSpeed() {
        synchronized (ML) {
            final CalibHelper helper = ML.helper;
            // Sensor speed of the last sample accepted in rscm_speed.
            return helper != null ? helper.lastRscmSpeed : null;
        }
    }

    @Override
    public Result getLastCalibrationResult() {
        synchronized (ML) {
            return ML.lastResult;
        }
    }

    @Override
    public Result sendGetCalibration() {

        // Only queues the request. The device's answer arrives as a
        // TXCPR_GetActivityCalibrationPacket in processPacket and reaches listeners through
        // notifyGetCalibration. This call bypasses the state machine, so it is allowed in any
        // state.
        final BTLEQueueResult writeResult = executeWriteCommand(TXCPR_GetActivityCalibrationPacket.encodeReq(ActivityType.RUNNING, 0),
                Packet.Type.TXCPR_GetActivityCalibrationPacket);

        L.ie(writeResult.success(), "sendGetCalibration executeWriteCommand", writeResult);

        return writeResult.success() ? Result.SUCCESS : Result.CONNECTION_ERROR;
    }

    @Override
    public Result sendResetCalibration() {
        L.i("sendResetCalibration");
        // Acted on only in READY; CALIBRATING and SENDING answer BUSY.
        return handleEvent(Event.user_reset);
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Private
    // ////////////////////////////////////////////////////////////////////////////////////////////

    private void error(Event event) {
        // Both this and ignore only log; neither changes state.
        L.e("Unexpected event", event, "in state", getState());
    }

    private void ignore(Event event) {
        L.d("Ignoring event", event, "in state", getState());
    }

    /**
     * Ends a session. Listeners and analytics are told first, outside the lock. Then the result is
     * stored, an internally created GpsConnector is stopped (a caller-supplied provider is left
     * alone) and helper is cleared, after which isCalibrating is false and the per-session getters
     * return null.
     */
    private void goto_READY(RunCalibration.Result result) {

        L.d("goto_READY", result.name());

        notifyCalibrationStopped(result);
        GoogleAnalytics.runCalibrationResult(mContext, result);

        synchronized (ML) {

            ML.lastResult = result;

            if (ML.helper != null) {
                if (ML.helper.speedProviderInternal) {
                    ((GpsConnector) ML.helper.speedProvider).stop();
                }
            }
            ML.helper = null;

            setState(State.READY);
        }

    }

    /**
     * The state is read under the lock but dispatched after the lock is released; each per-state
     * handler takes the lock again where it needs it. Results matter to the user_start and
     * user_reset callers, while internal events mostly return null.
     */
    private Result handleEvent(Event event, Object... args) {

        final State state = getState();
        switch (state) {
            case READY:
                return handleEvent_READY(event, args);
            case CALIBRATING:
                return handleEvent_CALIBRATING(event, args);
            case SENDING:
                return handleEvent_SENDING(event, args);
        }
        throw new AssertionError("Unexpected enum constant " + state);
    }

    private Result handleEvent_READY(Event event, Object... args) {
        synchronized (ML) {

            switch (event) {

                case user_start: {

                    final QuadraticCurveFitter.CurveParams curve = DEFAULT_CURVE;

                    // On either write failure the method returns CONNECTION_ERROR with no helper
                    // created and the state still READY. If only the second write fails, the
                    // default curve may already have been queued.
                    if (!sendCalibration(curve)) {
                        L.e("user_start sendCalibration(DEFAULT_CURVE) FAILED");
                        return Result.CONNECTION_ERROR;
                    }

                    if (!sendSetActivityTypeRunning()) {
                        L.e("user_start sendSetActivityTypeRunning() FAILED");
                        return Result.CONNECTION_ERROR;
                    }

                    L.i("user_start sendCalibration(DEFAULT_CURVE) OK");

                    final SpeedProvider speedProvider = (SpeedProvider) args[0];

                    // Null selects a GpsConnector started here and flagged as internal, so
                    // goto_READY later stops it.
                    if (speedProvider == null) {
                        final GpsConnector connector = new GpsConnector(); // Use default options.
                        connector.start(mContext);

                        ML.helper = new CalibHelper(connector, true);
                    } else {
                        ML.helper = new CalibHelper(speedProvider, false);
                    }

                    notifyCalibrationStarted();

                    ML.lastResult = null;
                    // The default curve is the base from which the first phase's predicted curve
                    // is derived.
                    ML.helper.currentCurve = curve;

                    // Waits in SENDING for the reply to the default curve. That send_calib_success
                    // moves the session to CALIBRATING without counting a phase.
                    setState(State.SENDING);

                    return Result.SUCCESS;
                }

                case user_stop:
                    ignore(event);
                    return null;

                case user_reset:
                    // Reports only whether the write was queued. The device's verdict reaches
                    // listeners through notifyResetCalibration from processPacket.
                    final BTLEQueueResult writeResult = executeWriteCommand(TXCPR_ResetActivityCalibrationPacket.encodeReq(ActivityType.RUNNING),
                            Packet.Type.TXCPR_ResetActivityCalibrationPacket);
                    if (writeResult.success()) {
                        L.i("user_reset executeWriteCommand OK");
                        return Result.SUCCESS;
                    } else {
                        L.e("user_reset executeWriteCommand FAILED");
                        return Result.CONNECTION_ERROR;
                    }

                case send_calib_success:
                    ignore(event);
                    return null;

                case send_calib_failed:
                    error(event);
                    return null;

                case device_disconnected:
                    ignore(event);
                    return null;

                // The poller is stopped on entering READY, so a tick here is logged as unexpected.
                case timer_tick:
                    error(event);
                    return null;

                // Sensor speeds arrive continuously, so they are dropped here without logging.
                case rscm_speed:
                    return null;

                default:
                    throw new AssertionError("Unexpected enum constant " + event);
            }
        }
    }

    /**
     * Unlike the other two handlers, this one takes the lock only for rscm_speed; goto_READY takes
     * the lock itself.
     */
    private Result handleEvent_CALIBRATING(Event event, Object[] args) {

        switch (event) {

            case user_start:
                return Result.BUSY;

            case user_stop:
                goto_READY(Result.USER_CANCELLED);
                return null;

            case user_reset:
                error(event);
                return Result.BUSY;

            case send_calib_success:
                error(event);
                return null;

            case send_calib_failed:
                error(event);
                return null;

            case device_disconnected:
                goto_READY(Result.CONNECTION_ERROR);
                return null;

            case timer_tick:
                // Logs a heartbeat only when the count is an exact multiple of 5000. Unlike
                // SENDING there is no timeout here, so a phase can keep collecting samples
                // indefinitely.
                final long pollCountMs = mPoller.getPollCountMs();
                if (pollCountMs % 5000 == 0) {
                    L.i("Still", getState());
                }
                return null;

            // A sample is used only when the reference speed is fresh (no more than 3000 ms from
            // the wall clock in either direction) and lies between 7 and 20 kph. Rejected samples
            // neither count toward SPEED_SAMPLES_PER_SEND nor change progress.
            case rscm_speed: {
              synchronized (ML) {

                final CalibHelper helper = ML.helper;

                if (helper == null) {
                    return null;
                }

                final SpeedProvider.Data refSpeedData = helper.speedProvider.getSpeedData();

                if (refSpeedData == null) {
                    L.w("rscm_speed refSpeedData is null");
                    return null;
                }

                final long refSpeedTimeMs = refSpeedData.getTimeMs();

                final long staleness = Math.abs(System.currentTimeMillis() - refSpeedTimeMs);

                if (staleness > MAX_SPEED_DELTA_DIFFERENCE_MS) {
                    L.e("rscm_speed refSpeedData is stale ", staleness, "ms");
                    return null;
                }

                final Speed refSpeed = refSpeedData.getSpeed();
                final double refSpeedKph = refSpeed.asKilometersPerHour();

                if (refSpeedKph < REF_SPEED_MIN_KPH) {
                    L.e("rscm_speed refSpeedKph too slow", refSpeedKph);
                    return null;
                } else if (refSpeedKph > REF_SPEED_MAX_KPH) {
                    L.e("rscm_speed refSpeedKph too fast", refSpeedKph);
                    return null;
                }

                // args[0] is the positive sensor Speed built in processPacket.
                final Speed currentSpeed = (Speed) args[0];

                // Add a new sample to our calculations
                helper.addSample(refSpeed, currentSpeed);

                // Update the app with the progress
                notifyCalibrationProgress(helper.progress(), refSpeed, currentSpeed, helper.lastCalibratedSpeed);

                // Now build a possible curve.
                final QuadraticCurveFitter.CurveParams predictedCurve = createCurveParams(helper.currentCurve, helper.speedBuckets.values());
                // Rebuilt on every accepted sample, so process_MAM_Packet and
                // getCurrentCalibrationCurve see the latest estimate before it is sent.
                helper.predictedCurve = predictedCurve;

                // When 50 samples are in but no bucket is valid yet, predictedCurve is null and
                // each later sample tries again. speedSampleCount then keeps rising past 50 until
                // a curve can be built, while progress stays capped.
                if (helper.speedSampleCount >= SPEED_SAMPLES_PER_SEND) {
                    if (predictedCurve != null) {
                        if (sendCalibration(predictedCurve)) {
                            L.i("rscm_speed sendCalibration OK", helper.predictedCurve);
                            // Clears the buckets and the count and makes the sent curve the base
                            // for the next phase, so each phase corrects the C term left by the
                            // previous one.
                            helper.phaseComplete(helper.predictedCurve);
                            final CalibrationDataRun curveData = CalibrationDataRun.fromCurveParams(helper.predictedCurve);
                            GoogleAnalytics.runCalibrationValue(mContext, helper.predictedCurve.getC());
                            notifyAutoCalibrationSent(curveData);
                            // Waits for the device's acknowledgement; send_calib_success then
                            // either starts the next phase or ends the session.
                            setState(State.SENDING);
                        } else {
                            L.e("rscm_speed sendCalibration FAILED");
                            // A write that cannot be queued ends the whole session, not just this
                            // phase.
                            goto_READY(Result.CONNECTION_ERROR);
                            return null;
                        }
                    } else {
                        L.e("rscm_speed insufficient data to create curve");
                    }
                }

                return null;
              }
            }
        }

        throw new AssertionError("Unexpected enum constant " + event);
    }

    /**
     * Holds the lock for every event. goto_READY re-enters the same monitor, which Java's
     * reentrant synchronized blocks allow.
     */
    private Result handleEvent_SENDING(Event event, Object[] args) {
        synchronized (ML) {

            switch (event) {

                case user_start:
                    return Result.BUSY;

                case user_stop:
                    goto_READY(Result.USER_CANCELLED);
                    return null;

                case send_calib_success:
                    // phaseCount is 0 after the default curve's reply and 1 or 2 after a predicted
                    // curve's reply. With two phases, only the third acknowledgement ends the
                    // session with SUCCESS.
                    if (ML.helper.phaseCount >= NUMBER_CALIBRATION_PHASES) {
                        goto_READY(Result.SUCCESS); // Completed both calibration phases.
                    } else {
                        setState(State.CALIBRATING);
                    }
                    return null;

                case send_calib_failed:
                    goto_READY(Result.DEVICE_ERROR);
                    return null;

                case rscm_speed:
                    ignore(event); // Waiting
                    return null;

                case device_disconnected:
                    goto_READY(Result.CONNECTION_ERROR);
                    return null;

                case timer_tick:
                    final long pollCountMs = mPoller.getPollCountMs();
                    if (pollCountMs % 5000 == 0) {
                        L.i("Still", getState());
                    }
                    // Strictly greater: a reply still pending once the poll count exceeds 10000 ms
                    // ends the session with TIMEOUT.
                    if (pollCountMs > TIMEOUT_SEND_CALIB_MS) {
                        goto_READY(Result.TIMEOUT);
                    }
                    return null;

                case user_reset:
                    error(event);
                    return Result.BUSY;

            }

            throw new AssertionError("Unexpected enum constant " + event);
        }
    }

    /**
     * Its ticks feed timer_tick into handleEvent. setState stops the poller in READY and restarts
     * it on entering any other state.
     */
    private final RunPoller mPoller = RunPoller.main(1000, "RunCalib_Helper", new Runnable() {
        @Override
        public void run() {
            handleEvent(Event.timer_tick);
        }
    });

    /**
     * Derives a calibrated speed from ground-contact data. Both packet kinds give an accumulated
     * ground-contact time, a motion count and a timestamp, which pass the same speed-range and
     * staleness checks as rscm_speed, though in the opposite order. This runs in any state while a
     * helper exists and never changes state.
     */
    private void process_MAM_Packet(Packet packet) {
        synchronized (ML) {

            if (ML.helper == null) {
                return;
            }

            final int gctMs;
            final int motionCount;
            final long timeMs;

            if (packet.getType().equals(Packet.Type.TXMAC_Packet)) {
                final TXMAC_Packet pkt = (TXMAC_Packet) packet;
                gctMs = pkt.getGctMs();
                motionCount = pkt.getMotionCount();
                timeMs = pkt.getTimeMs();
            } else {
                final MAM_Packet pkt = (MAM_Packet) packet;
                // The cast to MAM_RunningInfo below is reached only for packets reporting the
                // running activity.
                if (pkt.getActivityType() != ActivityType.RUNNING) {
                    L.i("process_MAM_Packet MAM not in running mode", pkt.getActivityType());
                    return;
                }
                final MAM_RunningInfo info = (MAM_RunningInfo) pkt.getActivityInfo();
                gctMs = info.getAccumGroundContactTimeMs();
                motionCount = pkt.getMotionCount();
                timeMs = pkt.getTimeMs();
            }

            final SpeedProvider.Data speedData = ML.helper.speedProvider.getSpeedData();

            if (speedData == null) {
                L.w("process_MAM_Packet refSpeedData is null");
                return;
            }

            final Speed speed = speedData.getSpeed();
            final double refSpeedKph = speed.asKilometersPerHour();

            if (refSpeedKph < REF_SPEED_MIN_KPH) {
                L.e("process_MAM_Packet refSpeedKph too slow", refSpeedKph);
                return;
            }

            if (refSpeedKph > REF_SPEED_MAX_KPH) {
                L.e("process_MAM_Packet refSpeedKph too fast", refSpeedKph);
                return;
            }

            final long refSpeedTimeMs = speedData.getTimeMs();

            final long currentTimeMs = System.currentTimeMillis();

            final long timeDelta = currentTimeMs - refSpeedTimeMs;

            final long speedDeltaMsAbs = Math.abs(timeDelta);

            if (speedDeltaMsAbs > MAX_SPEED_DELTA_DIFFERENCE_MS) {
                L.e("process_MAM_Packet refSpeedData is stale ", speedDeltaMsAbs, "ms");
                return;
            }

            // The first usable packet only seeds the accumulators. A calibrated speed needs a
            // second packet to give deltas.
            if (ML.accumGctMs == null) {

                ML.accumGctMs = new CodedValueAccumulator(gctMs, timeMs, 65535L);

                ML.accumMotionCount = new CodedValueAccumulator(motionCount, timeMs, 255L);

            } else {

                ML.accumGctMs.registerValue(gctMs, timeMs);

                ML.accumMotionCount.registerValue(motionCount, timeMs);

                final double deltaGctMs = ML.accumGctMs.getLastDelta();
                final double deltaMotionCount = ML.accumMotionCount.getLastDelta();

                // A zero motion delta would mean dividing by zero, so no speed is produced for
                // that packet.
                if (deltaMotionCount > 0) {

                    final QuadraticCurveFitter.CurveParams curve = ML.helper.predictedCurve;

                    if (curve != null) {
                        // Mean ground-contact time per motion in ms, converted to seconds as the
                        // curve's input. For example, 500 ms over 2 motions gives 250 ms, so the
                        // curve is evaluated with getY(0.25).
                        final double calTime = deltaGctMs / deltaMotionCount;
                        final double calTimeSeconds = calTime / 1000;
                        final double calSpeedMps = curve.getY(calTimeSeconds);
                        ML.helper.lastCalibratedSpeed = Speed.fromMetersPerSecond(calSpeedMps);
                    }
                }


            }

        }
    }

    /**
     * Encodes the curve as CalibrationDataRun data block 0 and queues the write. True means queued
     * only; the device's answer comes later as a TXCPR_SetActivityCalibrationPacket.
     */
    private boolean sendCalibration(QuadraticCurveFitter.CurveParams curveParams) {
        L.i("sendCalibration", curveParams);

        final CalibrationDataRun curveData = CalibrationDataRun.fromCurveParams(curveParams);

        final BTLEQueueResult writeResult = executeWriteCommand(TXCPR_SetActivityCalibrationPacket.encodeReq(ActivityType.RUNNING, 0,
                curveData.getData(0)),
                Packet.Type.TXCPR_SetActivityCalibrationPacket);

        return writeResult.success();
    }

    /**
     * Puts the device in running mode; called on user_start after the default curve is written.
     */
    private boolean sendSetActivityTypeRunning() {
        L.i("sendSetActivityTypeRunning");
        final BTLEQueueResult writeResult = executeWriteCommand(TXCPR_SetActivityTypePacket.encodeReq(ActivityType.RUNNING),
                Packet.Type.TXCPR_SetActivityTypePacket);
        return writeResult.success();
    }

    /**
     * Per-session data, created on user_start and dropped by goto_READY; its fields are used here
     * under the ML lock.
     */
    public static class CalibHelper {

        public final SpeedProvider speedProvider;

        /**
         * True only for the GpsConnector created in handleEvent_READY, which goto_READY casts back
         * and stops.
         */
        public final boolean speedProviderInternal;

        /**
         * Keyed by rounded kph, and the TreeMap visits buckets in speed order. The plain mean in
         * createCurveParams does not depend on that order.
         */
        public final Map<Integer, Bucket> speedBuckets = new TreeMap<Integer, Bucket>();

        public int speedSampleCount = 0;

        public int phaseCount = 0;

        public Speed lastRefSpeed;

        public Speed lastRscmSpeed;

        public Speed lastCalibratedSpeed;

        public QuadraticCurveFitter.CurveParams currentCurve;

        public QuadraticCurveFitter.CurveParams predictedCurve;

        public CalibHelper(SpeedProvider speedProvider, boolean speedProviderInternal) {
            this.speedProvider = speedProvider;
            this.speedProviderInternal = speedProviderInternal;
        }

        /**
         * Rounds the reference speed to a whole kph to pick or create a bucket, then stores sensor
         * minus reference in m/s. For example, a 10.4 kph reference rounds to bucket 10 and is
         * about 2.889 m/s, so a sensor reading of 3.0 m/s stores about 0.111.
         */
        public void addSample(Speed refSpeed, Speed rscmSpeed) {

            final int kph = (int) Math.round(refSpeed.asKilometersPerHour());

            Bucket bucket = speedBuckets.get(kph);

            if (bucket == null) {
                bucket = new Bucket(kph);
                speedBuckets.put(kph, bucket);
            }
            
            final double speedDeltaMps = rscmSpeed.asMetersPerSecond() - refSpeed.asMetersPerSecond();
            
            bucket.addSpeedDeltaSample(speedDeltaMps);

            speedSampleCount++;

            this.lastRefSpeed = refSpeed;
            this.lastRscmSpeed = rscmSpeed;
        }

        /**
         * Ends a phase by resetting the sample count and buckets and raising phaseCount.
         * predictedCurve itself is left set, so calibrated speeds keep being produced.
         */
        public void phaseComplete(QuadraticCurveFitter.CurveParams currentCurve) {
            speedSampleCount = 0;
            speedBuckets.clear();
            this.currentCurve = currentCurve;
            phaseCount++;
        }

        /**
         * Each completed phase is worth 100 / NUMBER_CALIBRATION_PHASES percent, and the current
         * phase adds its capped share of 50 samples, all in integer math. For example, phaseCount
         * 1 with 25 samples gives 100*1/2 = 50, plus min(100, 50)/2 = 25, for 75.
         */
        public int progress() {
            return 100 * phaseCount / NUMBER_CALIBRATION_PHASES + Math.min(100, 100 * speedSampleCount / SPEED_SAMPLES_PER_SEND)
                    / NUMBER_CALIBRATION_PHASES;
        }
    }

    /**
     * Keeps only the buckets whose filtered mean is non-null.
     */
    private static List<Bucket> getValidSpeedDeltaBuckets(Collection<Bucket> buckets) {
        final List<Bucket> speedDeltaBuckets = new ArrayList<Bucket>();
        for (Bucket bucket : buckets) {
            if (bucket.getAvgSpeedDeltaFiltered() != null) {
                speedDeltaBuckets.add(bucket);
            }
        }
        return speedDeltaBuckets;
    }

    /**
     * Averages the filtered means of valid buckets with equal weight, regardless of how many
     * samples each holds, subtracts that average from C and keeps A and B. For example, bucket
     * means of 0.2 and 0.4 m/s average 0.3, so the default C of 33.3 becomes 33.0. Returns null
     * when no bucket is valid.
     */
    private static QuadraticCurveFitter.CurveParams createCurveParams(QuadraticCurveFitter.CurveParams currentCurve, Collection<Bucket> buckets) {

        final List<Bucket> speedDeltaBuckets = getValidSpeedDeltaBuckets(buckets);

        if (!speedDeltaBuckets.isEmpty()) {

            double totalAvgSpeedDeltaFiltered = 0;

            for (Bucket bucket : speedDeltaBuckets) {
                final Double avgSpeedDeltaFiltered = bucket.getAvgSpeedDeltaFiltered();
                totalAvgSpeedDeltaFiltered += avgSpeedDeltaFiltered;
            }

            final double avgSpeedDeltaMps = totalAvgSpeedDeltaFiltered / speedDeltaBuckets.size();
            final double newA = currentCurve.getA();
            final double newB = currentCurve.getB();
            final double newC = currentCurve.getC() - avgSpeedDeltaMps;

            // Curves built here always carry a rating of zero.
            final double rating = 0;
            final QuadraticCurveFitter.CurveParams curveParams = new QuadraticCurveFitter.CurveParams(newA, newB, newC, rating);
            return curveParams;
        } else {
            return null; // Not enough valid speed delta samples.
        }
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Notify
    // ////////////////////////////////////////////////////////////////////////////////////////////

    private void notifyGetCalibration(final boolean success, final CalibrationDataRun curveData) {
        // Skips the post when nobody is listening; otherwise delivery is handed to
        // mCallbackHandler instead of running on the calling thread. The other notify methods
        // follow the same pattern.
        L.v("notifyGetCalibration", success, curveData);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RunCalibration.Listener listener : mListeners) {
                    listener.onGetCalibration(success, curveData);
                }
            }
        });
    }

    private void notifyResetCalibration(final boolean success) {
        // Carries the device's success flag from a reset response for the running activity.
        L.v("notifyResetCalibration", success);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RunCalibration.Listener listener : mListeners) {
                    listener.onResetCalibration(success);
                }
            }
        });
    }

    private void notifyAutoCalibrationSent(final ActivityControl.CalibrationData calibData) {
        // Sent once the predicted curve's write is queued, before the device has confirmed it.
        L.v("notifyAutoCalibrationSent", calibData);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RunCalibration.Listener listener : mListeners) {
                    listener.onCalibrationSent(calibData);
                }
            }
        });
    }

    private void notifyCalibrationStarted() {
        // Posted from user_start once both writes are queued.
        L.v("notifyCalibrationStarted");

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RunCalibration.Listener listener : mListeners) {
                    listener.onCalibrationStarted();
                }
            }
        });
    }

    private void notifyCalibrationStopped(final Result result) {
        // Called by goto_READY for every way a session ends, with the reason as the result.
        L.v("notifyCalibrationStopped", result);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RunCalibration.Listener listener : mListeners) {
                    listener.onCalibrationStopped(result);
                }
            }
        });
    }

    private void notifyCalibrationProgress(final int progress, final Speed refSpeed, final Speed rscmSpeed, final Speed calSpeed) {
        // calSpeed stays null until process_MAM_Packet has produced a calibrated speed.
        L.v("notifyCalibrationProgress", progress, refSpeed, rscmSpeed, calSpeed);

        if (mListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (RunCalibration.Listener listener : mListeners) {
                    listener.onCalibrationProgress(progress, refSpeed, rscmSpeed, calSpeed);
                }
            }
        });
    }

    // ////////////////////////////////////////////////////////////////////////////////////////////
    // Packet processing
    // ////////////////////////////////////////////////////////////////////////////////////////////

    @Override
    public void processPacket(Packet packet) {

        // Routes device packets. Get and reset replies for running go straight to listeners,
        // set-calibration replies and sensor speeds become state-machine events, and MAM or TXMAC
        // packets feed process_MAM_Packet; other packet types are ignored.
        switch (packet.getType()) {
            case TXCPR_GetActivityCalibrationPacket:
                final TXCPR_GetActivityCalibrationPacket getPacket = (TXCPR_GetActivityCalibrationPacket) packet;
                if (getPacket.getActivityType() == ActivityType.RUNNING) {
                    final CalibrationDataRun curveData = CalibrationDataRun.fromData(getPacket.getData());
                    notifyGetCalibration(getPacket.success(), curveData);
                }
                return;

            case TXCPR_ResetActivityCalibrationPacket:
                final TXCPR_ResetActivityCalibrationPacket resetPacket = (TXCPR_ResetActivityCalibrationPacket) packet;
                if (resetPacket.getActivityType() == ActivityType.RUNNING) {
                    notifyResetCalibration(resetPacket.success());
                }
                return;

            case RSCM_Packet:

                final RSCM_Packet rscmPacket = (RSCM_Packet) packet;

                if (rscmPacket.hasSpeed()) {
                    final double rscmSpeedMps = rscmPacket.getSpeedMps();
                    // Zero or negative speeds are not turned into samples, so standing still adds
                    // nothing to the buckets.
                    if (rscmSpeedMps > 0) {

                        final Speed rscmSpeed = Speed.fromMetersPerSecond(rscmSpeedMps);

                        handleEvent(Event.rscm_speed, rscmSpeed);
                    }
                } else {
                    L.w("processPacket rscmPacket has no speed");
                }

                return;

            case TXMAC_Packet:
            case MAM_Packet:
                process_MAM_Packet(packet);

                return;

            case TXCPR_SetActivityCalibrationPacket:
                // Every set-calibration reply becomes an event, including the reply to the default
                // curve; the current state decides what it means.
                final TXCPR_SetActivityCalibrationPacket pkt = (TXCPR_SetActivityCalibrationPacket) packet;
                if (pkt.success()) {
                    handleEvent(Event.send_calib_success);
                } else {
                    handleEvent(Event.send_calib_failed);
                }
                return;

            default:
                break;
        }
    }

} // class
