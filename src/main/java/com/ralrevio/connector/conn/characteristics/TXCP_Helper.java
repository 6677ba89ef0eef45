/*
 * Drives a device's activity control point. It sends request packets, turns replies into listener
 * callbacks, and runs a five-state machine that downloads either the list of stored activity
 * summaries or a batch of whole activities in numbered chunks. Public download calls, packets
 * passed to processPacket, disconnection and timer_tick events all enter handleEvent, which picks
 * the handler for the current SyncState while holding the DownloadContext monitor. Each handler
 * either stays put, moves to the next waiting state after a header, or returns to READY through
 * gotoReady, which stops the poller and drops the batch and the summary buffer. Results reach
 * listeners as Runnables posted to mCallbackHandler rather than as direct calls. Type,
 * calibration, erase and stop requests bypass the state machine, and processPacket answers their
 * replies directly.
 */
package com.ralrevio.connector.conn.characteristics;

import android.util.Pair;

import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.ActivityCalibration;
import com.ralrevio.connector.capabilities.ActivityCalibration.CalibrationData;
import com.ralrevio.connector.capabilities.ActivityControl;
import com.ralrevio.connector.capabilities.ActivityDownload;
import com.ralrevio.connector.capabilities.ActivityDownload.Activity;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivityCloseReason;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivityDownloadResult;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySaveState;
import com.ralrevio.connector.capabilities.ActivityDownload.ActivitySummary;
import com.ralrevio.connector.capabilities.ActivityType;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.capabilities.RunCalibration.RunCalibrationData;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.Packet.Type;
import com.ralrevio.connector.packets.txcp.TXCPE_ActivityEndedPacket;
import com.ralrevio.connector.packets.txcp.TXCPE_ActivityPartPacket;
import com.ralrevio.connector.packets.txcp.TXCPE_ActivityStartedPacket;
import com.ralrevio.connector.packets.txcp.TXCPE_SummariesPartPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_AbortOperationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_EraseActivitiesPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityTypePacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetCurrentSummaryPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetSummariesPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_ResetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityTypePacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetDeviceTimePacket;
import com.ralrevio.connector.packets.txcp.TXCPR_StopActivityPacket;
import com.ralrevio.connector.util.Features;
import com.ralrevio.connector.util.threading.Poller;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.txcp.TXCP_Activity;
import com.ralrevio.connector.packets.txcp.TXCP_Summary;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.Comparator;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Serves three capability interfaces over one control point. Each interface has its own listener
 * set, but all download and cached device state lives in the single DownloadContext.
 */
public class TXCP_Helper extends ControlPointHelper implements ActivityDownload, ActivityControl, ActivityCalibration {

    /**
     * Static so that SummaryBuffer can log through TXCP_Helper.log while it decodes.
     */
    final static Logger log = new Logger("TXCP_Helper");

    /**
     * Built with this helper and 1000. setState stops it on READY and restarts it on every other
     * state change, and each accepted body chunk restarts it too. The 20000 ms limits in the
     * waiting states therefore count from the last state change or chunk.
     */
    private final Poller poller;

    /**
     * Holds all mutable download state and also serves as the lock. Every field access happens
     * inside synchronized (state), and handleEvent and the handlers it calls nest on this same
     * monitor reentrantly.
     */
    private final DownloadContext state;

    /**
     * Package-private so that the static notifier tasks can iterate it. Copy-on-write iteration
     * walks a snapshot, so a callback that adds or removes listeners does not disturb the loop.
     * Adding the same listener twice keeps only one entry.
     */
    final CopyOnWriteArraySet<ActivityDownload.Listener> downloadListeners = new CopyOnWriteArraySet<>();

    /**
     * Receives the results of get-type and set-type replies.
     */
    final CopyOnWriteArraySet<ActivityControl.Listener> controlListeners = new CopyOnWriteArraySet<>();

    /**
     * Receives the results of get, set and reset calibration replies.
     */
    final CopyOnWriteArraySet<ActivityCalibration.Listener> calibrationListeners = new CopyOnWriteArraySet<>();

    public TXCP_Helper(ControlPointHelper.Observer observer, BTLECharacteristic txcResp) {
        super(observer, txcResp);
        state = new DownloadContext();
        poller = new StatePoller(this, 1000);
    }

    // Dispatches a download event to the handler of the current state
    private ActivityDownloadResult handleEvent(DownloadEvent event, Object... args) {
        synchronized (state) {
        // The state is read and dispatched under the monitor, which the handler chosen here takes
        // again reentrantly, so the state cannot change in between.
        final SyncState inState = getState();

        // timer_tick is skipped here so that repeated ticks do not flood the verbose log.
        if (event != DownloadEvent.timer_tick) {
            log.v("handleEvent", event, "in", inState);
        }

        // Handlers return a result for user events and null for device, timer and disconnect
        // events. Only the user-facing download methods use the return value.
        switch (inState) {
        case READY:
            return handleReady(event, args);

        case WAIT_SUMMARY_HEADER:
            return handleWaitSummaryHeader(event, args);

        case WAIT_SUMMARY_BODY:
            return handleWaitSummaryBody(event, args);

        case WAIT_ACTIVITY_HEADER:
            return handleWaitActivityHeader(event, args);

        case WAIT_ACTIVITY_BODY:
            return handleWaitActivityBody(event, args);

        default:
            throw new AssertionError("Unexpected enum constant " + inState);
        }
        }
    }

    //
    // Helper for updating state
    // returns the old state
    //
    private SyncState setState(SyncState newState) {
        // Asking for the state that is already current changes nothing, so it neither logs nor
        // restarts the poller.
        synchronized (state) {
            final SyncState oldState = state.state;
            if (state.state != newState) {
                state.state = newState;
                log.i("setState", oldState, ">>", newState);
                log.setPrefix(newState.toString());

                // Entering READY nulls batch and summaryBuffer. For this reason, a failing handler
                // calls reportResult or notifyGetSummariesFailed before gotoReady, never after.
                if (newState == SyncState.READY) {
                    poller.stop();
                    state.batch = null;
                    state.summaryBuffer = null;
                } else {
                    // Any non-READY transition restarts the poller, which gives each wait a fresh
                    // timeout.
                    poller.restart();
                }
            }
            return oldState;
        }
    }

    /**
     * progress is a percentage: 0 when the request goes out, 1 when the header arrives,
     * SummaryBuffer.getPercent for each chunk, and 100 after decoding. Like every notify method,
     * it posts a task only when the matching listener set is non-empty.
     */
    private void notifyGetSummariesProgress(int progress) {
        log.d("notifyGetSummariesProgress", progress);
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new SummariesProgressNotifier(this, progress));
        }
    }

    /**
     * Fed by the unsolicited TXCPE_ActivityEndedPacket, independent of the download state.
     */
    private void notifyActivityEnded(
        TimeInstant startTime,
        ActivityCloseReason reason,
        ActivitySaveState state) {
        log.i("notifyActivityEnded", startTime, reason, state);
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new ActivityEndedNotifier(this, startTime, reason, state));
        }
    }

    private void notifyGetSummariesFailed(ActivityDownloadResult reason) {
        log.e("notifyGetSummariesFailed", reason);
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new SummariesFailedNotifier(this, reason));
        }
    }

    /**
     * Fed by the unsolicited TXCPE_ActivityStartedPacket, whatever the current SyncState.
     */
    private void notifyActivityStarted(ActivityDownload.ActivitySummary summary) {
        log.i("notifyActivityStarted", summary);
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new ActivityStartedNotifier(this, summary));
        }
    }

    /**
     * Runs once for every accepted activity chunk and once per completed activity, so it does not
     * log. progress is the pair from DownloadBatch.getProgress: the current activity's percent,
     * then the whole batch's percent.
     */
    private void notifyActivityDownloadProgress(
        ActivityDownload.ActivitySummary m,
        Pair<Integer, Integer> progress) {
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new DownloadProgressNotifier(this, m, progress));
        }
    }

    private void notifyDownloadActivity(
        ActivityDownload.ActivitySummary summary,
        Activity activity) {
        log.i("notifyDownloadActivity", activity);

        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new ActivityDownloadNotifier(this, summary, activity));
        }
    }

    /**
     * Reports one activity's failure. DownloadBatch.reportResult calls it for each activity still
     * queued, and the body handler calls it directly for an activity that failed to decode.
     */
    private void notifyGetActivityFailed(ActivityDownload.ActivitySummary m, ActivityDownloadResult rc) {
        log.e("notifyGetActivityFailed", m, rc);
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new ActivityFailedNotifier(this, m, rc));
        }
    }

    /**
     * Only logs the event. Any change of state is left to the caller.
     */
    private void reportUnexpectedEvent(DownloadEvent event) {
        log.e("Unexpected event", event, "in state", getState());
    }

    /**
     * what is used only in the log, usually the result name, sometimes with a format or start
     * times appended. The value returned by isAccepted is not used.
     */
    private void gotoReady(String what) {
        log.d("goto_READY", what);
        setState(SyncState.READY);
        isAccepted(true);
    }

    /**
     * summaries comes from decodeSummaries: it is sorted by start time ascending and may be empty.
     */
    private void notifyGetSummaries(
        List<ActivityDownload.ActivitySummary> summaries) {
        log.i("notifyGetSummaries", summaries.size());
        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new SummariesNotifier(this, summaries));
        }
    }

    /**
     * Fed by the device's answer to any abort packet, including the aborts this helper sends after
     * a timeout or a sequence error. Listeners can therefore hear of an abort after they have
     * already received the failure.
     */
    private void notifyAbort(boolean success) {
        log.ie(success, "notifyAbort", success);

        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new AbortNotifier(this, success));
        }
    }

    /**
     * currentSummary is null whenever success is false.
     */
    private void notifyGetCurrentSummary(
        boolean success,
        ActivitySummary currentSummary) {
        log.ie(success, "notifyGetCurrentSummary", success, currentSummary);

        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new CurrentSummaryNotifier(this, success, currentSummary));
        }
    }

    private void notifyGetActivityType(boolean success, ActivityType type) {
        log.ie(success, "notifyGetActivityType", success, type);

        if (!controlListeners.isEmpty()) {
            mCallbackHandler.post(new ActivityTypeNotifier(this, success, type));
        }
    }

    /**
     * data is null whenever success is false. activityType is still the type named in the reply.
     */
    private void notifyGetActivityCalibration(
        boolean success,
        ActivityType activityType,
        CalibrationData data) {

        log.ie(success, "notifyGetActivityCalibration", success, data);

        if (!calibrationListeners.isEmpty()) {
            mCallbackHandler.post(new CalibrationNotifier(this, success, activityType, data));
        }
    }

    /**
     * actualType is the type the device reports, and it is passed on even when the request failed.
     */
    private void notifySetActivityType(
        boolean success,
        ActivityType requestedType,
        ActivityType actualType) {

        log.ie(success, "notifySetActivityType", success, requestedType, actualType);

        if (!controlListeners.isEmpty()) {
            mCallbackHandler.post(new SetActivityTypeTask(this, success, requestedType, actualType));
        }
    }

    /**
     * Like every send method here, it returns the success() of the write command. The device's own
     * answer arrives later as a packet in processPacket, and for this request that answer is only
     * logged.
     */
    private boolean sendSetDeviceTime(TimeInstant deviceTime) {
        log.i("sendSetDeviceTime", deviceTime);

        return executeWriteCommand(
            TXCPR_SetDeviceTimePacket.encodeRequest(deviceTime),
            Packet.Type.TXCPR_SetDeviceTimePacket).success();
    }

    /**
     * In READY, only the two user download requests and user_abort do any work. Responses that
     * belong to a running download are stray here and are only logged.
     */
    private ActivityDownloadResult handleReady(DownloadEvent event, Object[] args) {
        synchronized (state) {
            switch (event) {
            case user_get_summaries: {
                if (!isAcceptedSummaries(false)) {
                    return ActivityDownloadResult.BUSY;
                }

                // A failed write is reported as a connection error. A request that gets no reply
                // shows up only as the 20000 ms timeout in WAIT_SUMMARY_HEADER.
                if (!sendGetSummariesPacket()) {
                    log.e("sendGetSummariesPacket FAILED");
                    return ActivityDownloadResult.CONNECTION_ERROR;
                }
                // 0 is posted before the state changes. The header handler later posts 1.
                notifyGetSummariesProgress(0);
                // This transition restarts the poller and starts the 20000 ms wait for the header.
                setState(SyncState.WAIT_SUMMARY_HEADER);
                return ActivityDownloadResult.SUCCESS;
            }

            // While idle there is no batch or buffer to clean up, so a disconnect is only logged.
            case device_disconnected: {
                logIgnoredEvent(event);
                return null;
            }

            // An abort is written even when nothing is running. SUCCESS is returned whether or not
            // the write went out, and the device's reply still reaches listeners through
            // notifyAbort.
            case user_abort: {
                sendAbortPacket();
                return ActivityDownloadResult.SUCCESS;
            }

            case req_rsp_summaries_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            // A stray completion is logged only at debug level, unlike the other stray responses,
            // which are logged as errors.
            case req_rsp_summaries_complete: {
                logIgnoredEvent(event);
                return null;
            }

            // Both public callers build a list of at least one entry, so the assertion states this
            // handler's precondition.
            case user_get_activity: {
                @SuppressWarnings("unchecked")
                final List<ActivityDownload.ActivitySummary> batch = (List<ActivityDownload.ActivitySummary>) args[0];
                if (batch.isEmpty()) {
                    throw new AssertionError("Empty summaries");
                }

                // The batch is created only after the first request is written. A failed write
                // therefore leaves the state in READY with no batch, and no per-activity failure
                // is posted.
                if (sendGetActivityPacket(batch.get(0))) {
                    state.batch = new DownloadBatch(this, batch);
                    setState(SyncState.WAIT_ACTIVITY_HEADER);
                    return ActivityDownloadResult.SUCCESS;
                } else {
                    log.e("sendGetActivityPacket FAILED");
                    return ActivityDownloadResult.CONNECTION_ERROR;
                }
            }

            case req_rsp_activity_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_complete: {
                reportUnexpectedEvent(event);
                return null;
            }

            // A tick that arrives after the poller was stopped does nothing in READY.
            case timer_tick:
                return null;

            default:
                throw new AssertionError("Unexpected enum constant " + event);
            }
        }
    }

    /**
     * Reentrant when it is called from a handler that already holds the monitor.
     */
    private SyncState getState() {
        synchronized (state) {
            return state.state;
        }
    }

    /**
     * Debug level marks events that are expected to be harmless, whereas reportUnexpectedEvent
     * logs at error level.
     */
    private void logIgnoredEvent(DownloadEvent event) {
        log.d("Ignoring event", event, "in state", getState());
    }

    /**
     * Erasing does not touch the download state. It only reports the device's answer.
     */
    private void notifyEraseActivities(boolean success) {
        log.ie(success, "notifyEraseActivities", success);

        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new EraseActivitiesNotifier(this, success));
        }
    }

    /**
     * summary is the one returned in the device's stop reply, and it is null on failure.
     */
    private void notifyStopCurrentActivity(
        boolean success,
        ActivitySummary summary) {
        log.ie(success, "notifyStopCurrentActivity", success, summary);

        if (!downloadListeners.isEmpty()) {
            mCallbackHandler.post(new StopActivityNotifier(this, success, summary));
        }
    }

    private void notifyResetActivityCalibration(
        boolean success,
        ActivityType activityType) {
        log.i("notifyResetActivityCalibration", success, activityType);

        if (!calibrationListeners.isEmpty()) {
            mCallbackHandler.post(new ResetCalibrationNotifier(this, success, activityType));
        }
    }

    // *********************************************************************************************
    // SEND packet methods
    // *********************************************************************************************

    private boolean sendGetActivityPacket(ActivityDownload.ActivitySummary activitySummary) {
        // The request is built from the whole summary. The header reply must name this summary's
        // start time, or the activity is rejected as UNEXPECTED_ACTIVITY.
        log.i("sendGetActivityPacket", activitySummary);

        return executeWriteCommand(
            TXCPR_GetActivityPacket.encodeRequest(activitySummary),
            Packet.Type.TXCPR_GetActivityPacket).success();
    }

    /**
     * Collects numbered chunks for the activity at the head of the batch until a part packet
     * without data completes it. It then either finishes the batch or requests the next queued
     * activity.
     */
    private ActivityDownloadResult handleWaitActivityBody(
        DownloadEvent event,
        Object[] args) {
        synchronized (state) {
            switch (event) {
            case user_get_summaries: {
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;
            }

            // No abort is sent on disconnect. Every activity still queued gets CONNECTION_ERROR
            // before gotoReady discards the batch.
            case device_disconnected: {
                reportUnexpectedEvent(event);
                state.batch.reportResult(ActivityDownloadResult.CONNECTION_ERROR);
                gotoReady(ActivityDownloadResult.CONNECTION_ERROR.name());
                return null;
            }

            // Every activity not yet completed, including the one in progress, is reported as
            // USER_CANCELLED. Completed activities were already delivered.
            case user_abort: {
                sendAbortPacket();
                state.batch.reportResult(ActivityDownloadResult.USER_CANCELLED);
                gotoReady(ActivityDownloadResult.USER_CANCELLED.name());
                return ActivityDownloadResult.SUCCESS;
            }

            // The "Still" line appears at 5000, 10000 and 15000 ms. At 20000 ms it is logged once
            // more, and the transfer is then aborted with TIMEOUT for every queued activity.
            // Because each good chunk restarts the poller, the limit applies to the gap between
            // chunks, not to the whole download.
            case timer_tick: {
                final long pollCount = poller.getPollCountMs();
                if (pollCount % 5000 == 0L) {
                    log.i("Still", getState());
                }

                if (pollCount >= 20000) {
                    sendAbortPacket();
                    state.batch.reportResult(ActivityDownloadResult.TIMEOUT);
                    gotoReady(ActivityDownloadResult.TIMEOUT.name());
                }
                return null;
            }

            case req_rsp_summaries_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_complete: {
                reportUnexpectedEvent(event);
                return null;
            }

            case user_get_activity: {
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;
            }

            case req_rsp_activity_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_body: {
                // processPacket supplies the part packet's sequence number and its non-null data.
                final Integer sequenceNumber = (Integer) args[0];
                final byte[] data = (byte[]) args[1];

                // Here buffer.percent serves as the next expected sequence number, not as a
                // percentage. It starts at 0 for each new ActivityBuffer.
                final ActivityBuffer buffer = state.batch.peekFirst();

                final boolean ok = (buffer.percent == sequenceNumber.intValue());
                if (ok) {
                    log.v("sequenceNumber", sequenceNumber);
                    // Addition binds tighter than &, so this computes (percent + 1) & 0xff. After
                    // chunk 255, the next expected number is 0.
                    buffer.percent = (buffer.percent + 1 & 0xff);
                    buffer.append(data);
                    // Restarting after each accepted chunk resets the 20000 ms timeout.
                    poller.restart();

                    notifyActivityDownloadProgress(buffer.summary, state.batch.getProgress());
                } else {
                    log.e("unexpected sequenceNumber exp=", buffer.percent, "rcvd=", sequenceNumber);
                    // Any gap or repeat stops the whole batch. For example, if 7 is expected and 8
                    // arrives, an abort is sent and OUT_OF_SEQUENCE_ERROR is reported for every
                    // activity still queued, including this one.
                    sendAbortPacket();
                    state.batch.reportResult(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR);
                    gotoReady(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR.name());
                }
                return null;
            }

            case req_rsp_activity_complete: {
                // The finished buffer is removed before decoding. Later failures therefore cover
                // only the activities that remain, and getProgress counts this one as done.
                ActivityBuffer buffer = state.batch.pollFirst();
                ActivitySummary summary = buffer.summary;

                final Activity activity = buffer.decodeActivity();

                // A decode failure fails only this activity. The batch still moves on to the next
                // one.
                if (activity != null) {
                    // With the head removed, the progress pair shows the next activity at 0, or
                    // (100, 100) when none remain. It is posted before the activity itself.
                    notifyActivityDownloadProgress(summary, state.batch.getProgress());
                    notifyDownloadActivity(summary, activity);
                } else {
                    notifyGetActivityFailed(summary, ActivityDownloadResult.DECODING_ERROR);
                }

                // Each further activity needs its own request and header. The move back to
                // WAIT_ACTIVITY_HEADER is a real state change, so it also restarts the poller.
                if (state.batch.isEmpty()) {
                    gotoReady(ActivityDownloadResult.SUCCESS.name());
                } else {
                    if (sendGetActivityPacket(state.batch.firstSummary())) {
                        setState(SyncState.WAIT_ACTIVITY_HEADER);
                    } else {
                        log.e("sendGetActivityPacket FAILED");
                        // If the next request cannot be written, every remaining activity fails
                        // with CONNECTION_ERROR.
                        state.batch.reportResult(ActivityDownloadResult.CONNECTION_ERROR);
                        gotoReady(ActivityDownloadResult.CONNECTION_ERROR.name());
                    }
                }

                return null;
            }

            default:
                throw new AssertionError("Unexpected enum constant " + event);
            }
        }
    }

    private void notifySetActivityCalibration(
        boolean success,
        ActivityType activityType) {
        log.i("notifySetActivityCalibration", success, activityType);

        if (!calibrationListeners.isEmpty()) {
            mCallbackHandler.post(new SetActivityCalibrationTask(this, success, activityType));
        }
    }

    /**
     * Every caller in this class ignores the returned boolean and carries on with its own cleanup.
     */
    private boolean sendAbortPacket() {
        log.i("sendAbortPacket");

        return executeWriteCommand(
            TXCPR_AbortOperationPacket.encodeRequest(),
            Packet.Type.TXCPR_AbortOperationPacket).success();
    }

    /**
     * Returns true for any argument. gotoReady calls it after each return to READY and does not
     * use the result.
     */
    private boolean isAccepted(boolean disconnect) {
        return true;
    }

    /**
     * Waits for the device's reply to a get-activity request. Body chunks are accepted only after
     * the reply succeeds, uses format 0 or 1, and names the expected start time.
     */
    private ActivityDownloadResult handleWaitActivityHeader(
        DownloadEvent event,
        Object[] args) {

        synchronized (state) {
            switch (event) {
            case user_get_summaries: {
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;
            }

            case device_disconnected: {
                reportUnexpectedEvent(event);
                state.batch.reportResult(ActivityDownloadResult.CONNECTION_ERROR);
                gotoReady(ActivityDownloadResult.CONNECTION_ERROR.name());
                return null;
            }

            case user_abort: {
                sendAbortPacket();
                state.batch.reportResult(ActivityDownloadResult.USER_CANCELLED);
                gotoReady(ActivityDownloadResult.USER_CANCELLED.name());
                return ActivityDownloadResult.SUCCESS;
            }

            case timer_tick: {
                final long pollCount = poller.getPollCountMs();
                if (pollCount % 5000 == 0L) {
                    log.i("Still", getState());
                }
                if (pollCount >= 20000) {
                    sendAbortPacket();
                    state.batch.reportResult(ActivityDownloadResult.TIMEOUT);
                    gotoReady(ActivityDownloadResult.TIMEOUT.name());
                }
                return null;
            }

            case req_rsp_summaries_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_complete: {
                reportUnexpectedEvent(event);
                return null;
            }

            case user_get_activity: {
                return ActivityDownloadResult.ACTIVITY_DOWNLOAD_IN_PROGRESS;
            }

            case req_rsp_activity_header: {
                final TXCPR_GetActivityPacket rPacket = (TXCPR_GetActivityPacket) args[0];

                if (rPacket.success()) {
                    final int format = rPacket.getFormat();

                    // Only formats 0 and 1 pass. Any other value aborts the transfer and fails
                    // every queued activity, and the format is appended to the logged reason.
                    switch (format) {
                    case 0:
                        break;// ok
                    case 1:
                        break;// ok
                    default:
                        sendAbortPacket();
                        state.batch.reportResult(ActivityDownloadResult.UNRECOGNIZED_FORMAT);
                        gotoReady(ActivityDownloadResult.UNRECOGNIZED_FORMAT.name() + " " + format);
                        return null;
                    }

                    final ActivityBuffer buffer = state.batch.peekFirst();
                    TimeInstant exp = buffer.summary.getStartTime();
                    final TimeInstant act = rPacket.getStartTime();

                    // Compares the start time in the reply with the one that was requested. On a
                    // mismatch the transfer is aborted and every queued activity fails with
                    // UNEXPECTED_ACTIVITY.
                    final boolean ok = act.equals(exp);

                    if (ok) {
                        // The size announced in the header becomes the divisor for
                        // ActivityBuffer.getPercent.
                        buffer.totalBytes = rPacket.getSize();
                        setState(SyncState.WAIT_ACTIVITY_BODY);
                    } else {
                        sendAbortPacket();
                        state.batch.reportResult(ActivityDownloadResult.UNEXPECTED_ACTIVITY);
                        gotoReady(ActivityDownloadResult.UNEXPECTED_ACTIVITY.name() + " expected " + exp + " actual " + act);
                    }
                } else {
                    // When the device refuses, every queued activity fails with DEVICE_ERROR and
                    // no abort packet is sent.
                    state.batch.reportResult(ActivityDownloadResult.DEVICE_ERROR);
                    gotoReady(ActivityDownloadResult.DEVICE_ERROR.name());
                }

                return null;
            }

            case req_rsp_activity_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_complete: {
                reportUnexpectedEvent(event);
                return null;
            }

            default: {
                throw new AssertionError("Unexpected enum constant " + event);
            }
            }
        }
    }

    private boolean sendGetSummariesPacket() {
        log.i("sendGetSummariesPacket");
        // Expected response is a header then one or more body responses then a complete
        return executeWriteCommand(TXCPR_GetSummariesPacket.encodeRequest(),
                            Packet.Type.TXCPR_GetSummariesPacket).success();
    }

    /**
     * Returns true for any argument, so handleReady's BUSY branch never returns BUSY.
     */
    private boolean isAcceptedSummaries(boolean disconnect) {
        return true;
    }

    /**
     * Adds numbered summary chunks to state.summaryBuffer until a part packet without data
     * completes the list. The header handler creates the buffer before switching to this state, so
     * the buffer is non-null here.
     */
    private ActivityDownloadResult handleWaitSummaryBody(
        DownloadEvent event,
        Object[] args) {

        synchronized (state) {
            switch (event) {
            case user_get_summaries: {
                return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
            }

            case device_disconnected: {
                reportUnexpectedEvent(event);
                // A summary download ends with a single failure callback, instead of the
                // per-activity reportResult that activity batches use.
                notifyGetSummariesFailed(ActivityDownloadResult.CONNECTION_ERROR);
                gotoReady(ActivityDownloadResult.CONNECTION_ERROR.name());
                return null;
            }

            case user_abort: {
                sendAbortPacket();
                notifyGetSummariesFailed(ActivityDownloadResult.USER_CANCELLED);
                gotoReady(ActivityDownloadResult.USER_CANCELLED.name());
                return ActivityDownloadResult.SUCCESS;
            }

            case timer_tick: {
                final long pollCount = poller.getPollCountMs();
                if (pollCount % 5000 == 0L) {
                    log.i("Still", getState());
                }
                if (pollCount >= 20000) {
                    sendAbortPacket();
                    notifyGetSummariesFailed(ActivityDownloadResult.TIMEOUT);
                    gotoReady(ActivityDownloadResult.TIMEOUT.name());
                }
                return null;
            }

            case req_rsp_summaries_body: {
                Integer sequenceNumber = (Integer) args[0];
                byte[] data = (byte[]) args[1];

                // summaryBuffer.progress is the next expected sequence number. It is kept apart
                // from the chunk count behind getPercent, and both start at 0.
                final boolean ok = (state.summaryBuffer.progress == sequenceNumber.intValue());
                log.ve(ok, "sequence", sequenceNumber, state.summaryBuffer.progress);

                if (ok) {
                    // Computed as (progress + 1) & 0xff, so the expected number wraps from 255 to
                    // 0.
                    state.summaryBuffer.progress = (state.summaryBuffer.progress + 1 & 0xff);
                    state.summaryBuffer.append(data);
                    poller.restart();
                    // Percent is measured in chunks, not bytes. With a header total of 4,
                    // successive chunks give 25, 50, 75 and 100.
                    notifyGetSummariesProgress(state.summaryBuffer.getPercent());
                } else {
                    // A gap or repeat aborts the request and reports OUT_OF_SEQUENCE_ERROR once.
                    sendAbortPacket();
                    notifyGetSummariesFailed(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR);
                    gotoReady(ActivityDownloadResult.OUT_OF_SEQUENCE_ERROR.name());
                }
                return null;
            }

            case req_rsp_summaries_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_complete: {
                // decodeSummaries returns null when the collected bytes do not split into whole
                // 14-byte records, which leads to DECODING_ERROR. An empty buffer decodes to an
                // empty list and still succeeds.
                List<ActivitySummary> summaries = state.summaryBuffer.decodeSummaries();

                if (summaries != null) {
                    // 100 is posted before the list. gotoReady then drops the buffer, so
                    // getDownloadSummariesProgress returns -1 afterwards.
                    notifyGetSummariesProgress(100);
                    notifyGetSummaries(summaries);
                    gotoReady(ActivityDownloadResult.SUCCESS.name());
                } else {
                    notifyGetSummariesFailed(ActivityDownloadResult.DECODING_ERROR);
                    gotoReady(ActivityDownloadResult.DECODING_ERROR.name());
                }

                return null;
            }

            case user_get_activity: {
                return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
            }

            case req_rsp_activity_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_complete: {
                reportUnexpectedEvent(event);
                return null;
            }

            default: {
                throw new AssertionError("Unexpected enum constant " + event);
            }
            }
        }
    }

    /**
     * Waits for the reply to the get-summaries request. Chunks become acceptable only after a
     * successful reply with format 0 or 1 has created the buffer.
     */
    private ActivityDownloadResult handleWaitSummaryHeader(DownloadEvent event, Object[] args) {
        synchronized (state) {
            switch (event) {
            case user_get_summaries: {
                return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
            }

            case device_disconnected: {
                reportUnexpectedEvent(event);
                notifyGetSummariesFailed(ActivityDownloadResult.CONNECTION_ERROR);
                gotoReady(ActivityDownloadResult.CONNECTION_ERROR.name());
                return null;
            }

            case user_abort: {
                sendAbortPacket();
                notifyGetSummariesFailed(ActivityDownloadResult.USER_CANCELLED);
                gotoReady(ActivityDownloadResult.USER_CANCELLED.name());
                return ActivityDownloadResult.SUCCESS;
            }

            case timer_tick: {
                // No chunk can arrive before the header, so nothing restarts the poller in this
                // state. The 20000 ms limit counts from the moment the request was sent.
                final long pollCount = poller.getPollCountMs();
                if (pollCount % 5000 == 0L) {
                    log.i("Still", getState());
                }
                if (pollCount >= 20000) {
                    sendAbortPacket();
                    notifyGetSummariesFailed(ActivityDownloadResult.TIMEOUT);
                    gotoReady(ActivityDownloadResult.TIMEOUT.name());
                }
                return null;
            }

            case req_rsp_summaries_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_summaries_header: {
                final TXCPR_GetSummariesPacket rPacket = (TXCPR_GetSummariesPacket) args[0];

                if (rPacket.success()) {
                    final int format = rPacket.getFormat();

                    switch (format) {
                    case 0:
                        break;// ok
                    case 1:
                        break;// ok
                    default:
                        sendAbortPacket();
                        notifyGetSummariesFailed(ActivityDownloadResult.UNRECOGNIZED_FORMAT);
                        gotoReady(ActivityDownloadResult.UNRECOGNIZED_FORMAT.name() + " " + format);
                        return null;
                    }

                    // The summary count from the header becomes SummaryBuffer.total, the divisor
                    // in getPercent. The buffer must exist before the switch, because the body
                    // handler dereferences it on every chunk.
                    state.summaryBuffer = new SummaryBuffer(rPacket.getSummaryCount());
                    // 1 marks that the header was received, as distinct from the 0 posted when the
                    // request went out.
                    notifyGetSummariesProgress(1);
                    setState(SyncState.WAIT_SUMMARY_BODY);
                } else {
                    notifyGetSummariesFailed(ActivityDownloadResult.DEVICE_ERROR);
                    gotoReady(ActivityDownloadResult.DEVICE_ERROR.name());
                }

                return null;
            }

            // A completion that arrives before any header is treated as a device failure, not
            // merely logged.
            case req_rsp_summaries_complete: {
                reportUnexpectedEvent(event);
                notifyGetSummariesFailed(ActivityDownloadResult.DEVICE_ERROR);
                gotoReady(ActivityDownloadResult.DEVICE_ERROR.name());
                return null;
            }

            case user_get_activity: {
                return ActivityDownloadResult.SUMMARY_DOWNLOAD_IN_PROGRESS;
            }

            case req_rsp_activity_header: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_body: {
                reportUnexpectedEvent(event);
                return null;
            }

            case req_rsp_activity_complete: {
                reportUnexpectedEvent(event);
                return null;
            }

            default: {
                throw new AssertionError("Unexpected enum constant " + event);
            }
            }
        }
    }

    // *********************************************************************************************
    // ActivityCalibration related methods
    // *********************************************************************************************

    @Override
    public void addListener(ActivityCalibration.Listener listener) {
        // Each capability has its own overload and its own set, and Java picks the overload from
        // the argument's static type. A listener object that implements several Listener
        // interfaces needs a cast, and must be added once per interface.
        calibrationListeners.add(listener);
    }

    @Override
    public void removeListener(ActivityCalibration.Listener listener) {
        calibrationListeners.remove(listener);
    }

    @Override
    public boolean sendGetActivityCalibrationData(ActivityType activityType) {
        // The 0 is passed as-is both to the log and to the request. The reply is decoded in
        // processPacket only for RUNNING.
        log.i("sendGetActivityCalibrationData", activityType, 0);

        return executeWriteCommand(
            TXCPR_GetActivityCalibrationPacket.encodeRequest(activityType, 0),
            Type.TXCPR_GetActivityCalibrationPacket).success();
    }

    @Override
    public boolean sendResetActivityCalibrationData(ActivityType activityType) {
        log.i("sendResetActivityCalibrationData", activityType);

        return executeWriteCommand(
            TXCPR_ResetActivityCalibrationPacket.encodeRequest(activityType),
            Type.TXCPR_ResetActivityCalibrationPacket).success();
    }

    @Override
    public boolean sendSetActivityCalibrationData(CalibrationData data) {
        log.i("sendSetActivityCalibrationData", data);

        // Only getData(0) is encoded, together with the same 0 that the get request uses.
        return executeWriteCommand(
            TXCPR_SetActivityCalibrationPacket.encodeRequest(data.getActivityType(), 0, data.getData(0)),
                Type.TXCPR_SetActivityCalibrationPacket).success();
    }

    // *********************************************************************************************
    // ActivityControl related methods
    // *********************************************************************************************

    @Override
    public void addListener(ActivityControl.Listener listener) {
        controlListeners.add(listener);
    }

    @Override
    public void removeListener(ActivityControl.Listener listener) {
        controlListeners.remove(listener);
    }

    @Override
    public boolean sendGetActivityType() {
        log.i("sendGetActivityType");

        // The reply updates state.activityType, which getActivityType then returns.
        return executeWriteCommand(
            TXCPR_GetActivityTypePacket.encodeRequest(),
            Packet.Type.TXCPR_GetActivityTypePacket).success();
    }

    @Override
    public boolean sendSetActivityType(ActivityType type) {
        log.i("sendSetActivityType", type);

        // Whether the reply succeeds or not, it overwrites the cached type with the type the
        // device reports.
        return executeWriteCommand(
            TXCPR_SetActivityTypePacket.encodeRequest(type),
            Type.TXCPR_SetActivityTypePacket).success();
    }

    // *********************************************************************************************
    // ActivityDownload related methods
    // *********************************************************************************************

    @Override
    public void addListener(ActivityDownload.Listener listener) {
        downloadListeners.add(listener);
    }

    @Override
    public void removeListener(ActivityDownload.Listener listener) {
        downloadListeners.remove(listener);
    }

    @Override
    public boolean sendGetCurrentSummary() {
        log.i("sendGetCurrentSummary");

        // A successful reply caches the summary in state.summary.
        return executeWriteCommand(
            TXCPR_GetCurrentSummaryPacket.encodeRequest(),
                Packet.Type.TXCPR_GetCurrentSummaryPacket).success();
    }

    @Override
    public boolean sendStopCurrentActivity() {
        log.i("sendStopCurrentActivity");

        // A successful reply clears the cached current summary.
        return executeWriteCommand(
            TXCPR_StopActivityPacket.encodeRequest(),
                Packet.Type.TXCPR_StopActivityPacket).success();
    }

    @Override
    public boolean sendEraseActivities() {
        log.i("sendEraseActivities");

        return executeWriteCommand(
            TXCPR_EraseActivitiesPacket.encodeRequest(),
                Packet.Type.TXCPR_EraseActivitiesPacket).success();
    }

    @Override
    public ActivityDownloadResult downloadActivities(
        Collection<ActivityDownload.ActivitySummary> batch) {
        log.i("downloadActivities", batch);

        // An empty collection throws IllegalArgumentException before any state is checked. A
        // non-empty one is copied into a new list, so later changes to the caller's collection do
        // not reach the state machine.
        if (batch.isEmpty()) {
            throw new IllegalArgumentException("argument must not be null");
        }

        List<ActivityDownload.ActivitySummary> summaries = new ArrayList<>();
        summaries.addAll(batch);
        return handleEvent(DownloadEvent.user_get_activity, summaries);
    }

    @Override
    public ActivityDownloadResult downloadActivity(ActivityDownload.ActivitySummary summary) {
        log.i("downloadActivity", summary);

        // Wraps the single summary in a one-element list, so it follows the same batch path as
        // downloadActivities.
        List<ActivitySummary> summaries = new ArrayList<>();
        summaries.add(summary);
        return handleEvent(DownloadEvent.user_get_activity, summaries);
    }

    @Override
    public ActivityDownloadResult downloadSummaries() {
        log.i("downloadSummaries");

        // In READY this returns SUCCESS, or CONNECTION_ERROR if the write fails. During any
        // download it returns the IN_PROGRESS value for the kind of download already running.
        return handleEvent(DownloadEvent.user_get_summaries);
    }

    @Override
    public boolean cancelDownload() {
        log.i("cancelDownload");

        // user_abort returns SUCCESS in every state, so the result does not reflect the abort
        // write or the device's answer.
        return handleEvent(DownloadEvent.user_abort).success();
    }

    @Override
    public int getDownloadSummariesProgress() {
        synchronized (state) {
            // Returns -1 whenever no summary buffer exists: in READY, before the summary header
            // arrives, and during activity downloads.
            return (state.summaryBuffer != null ? state.summaryBuffer.getPercent() : -1);
        }
    }

    @Override
    public Pair<Integer, Integer> getDownloadActivitiesProgress() {
        synchronized (state) {
            // Returns null outside activity downloads. Otherwise it returns the (current, batch)
            // percentages from DownloadBatch.getProgress.
            return (state.batch != null ? state.batch.getProgress() : null);
        }
    }

    @Override
    public boolean isDownloading() {
        synchronized (state) {
            // True in any of the four waiting states.
            return !state.state.isReady();
        }
    }

    @Override
    public boolean isDownloadingActivities() {
        synchronized (state) {
            return state.state.isWaitingActivity();
        }
    }

    @Override
    public boolean isDownloadingSummaries() {
        synchronized (state) {
            return state.state.isWaitingSummary();
        }
    }

    @Override
    public ActivitySummary getCurrentSummary() {
        synchronized (state) {
            // Cached from the last successful current-summary reply and cleared by a successful
            // stop reply. It is null before either arrives, and returns to READY leave it in
            // place.
            return state.summary;
        }
    }

    @Override
    public ActivityType getActivityType() {
        synchronized (state) {
            // Cached from get-type replies and from every set-type reply, successful or not.
            return state.activityType;
        }
    }

    // *********************************************************************************************
    // ControlPointHelper overrides
    // *********************************************************************************************

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();

        // The superclass runs first. Activity download is registered only when its feature flag is
        // on and the product type matches, calibration needs only its flag, and control needs only
        // the product type.
        final ProductType productType = getObserver().getProductType();

        if (Features.isEnabled(Features.Type.CAPABILITY_ACTIVITY_DOWNLOAD)) {
            if (productType == ProductType.WAHOO_TICKR_X) {
                registerCapability(CapabilityType.ActivityDownload);
            }
        }

        if (Features.isEnabled(Features.Type.CAPABILITY_ACTIVITY_CALIBRATION)) {
            registerCapability(CapabilityType.ActivityCalibration);
        }

        if (productType == ProductType.WAHOO_TICKR_X) {
            registerCapability(CapabilityType.ActivityControl);
        }

        // The device clock is set to the current time on every connection, and the activity type
        // is then requested so that state.activityType fills in without a caller asking.
        sendSetDeviceTime(TimeInstant.now());

        // sendGetActivityType() asynchronously notifies the ActivityControl.Listener when reply is received.
        sendGetActivityType();
    }

    @Override
    protected void onDeviceNotConnected() {
        super.onDeviceNotConnected();
        // Feeds device_disconnected into the state machine. In READY it is ignored; in any wait,
        // the pending summaries or activities fail with CONNECTION_ERROR.
        handleEvent(DownloadEvent.device_disconnected);
    }

    @Override
    protected void clearListeners() {
        // Empties all three listener sets. Tasks that were already posted iterate the live sets
        // when they run, so they reach no one.
        downloadListeners.clear();
        controlListeners.clear();
        calibrationListeners.clear();
    }

    @Override
    public void processPacket(Packet packet) {
        // Routes packets by type. Download headers and part packets go into handleEvent, and the
        // other TXCP replies and events become listener notifications directly.
        Packet.Type type = packet.getType();

        switch (type) {
        case TXCPR_EraseActivitiesPacket: {
            TXCPR_EraseActivitiesPacket p = (TXCPR_EraseActivitiesPacket) packet;
            boolean success = p.success();
            notifyEraseActivities(success);
            break;
        }

        case TXCPR_StopActivityPacket: {
            TXCPR_StopActivityPacket p = (TXCPR_StopActivityPacket) packet;
            if (p.success()) {
                synchronized (state) {
                    // Cleared under the lock. The notification carries the summary from the stop
                    // reply, not the cached value.
                    state.summary = null;
                }
                notifyStopCurrentActivity(true, p.getSummary());
            } else {
                notifyStopCurrentActivity(false, null);
            }
            break;
        }

        case TXCPR_GetCurrentSummaryPacket: {
            TXCPR_GetCurrentSummaryPacket p = (TXCPR_GetCurrentSummaryPacket) packet;
            if (p.success()) {
                synchronized (state) {
                    // Cached and posted under the lock, so the posted summary is the one just
                    // stored.
                    state.summary = p.getSummary();
                    notifyGetCurrentSummary(true, state.summary);
                }
            } else {
                notifyGetCurrentSummary(false, null);
            }
            break;
        }

        case TXCPR_GetActivityTypePacket: {
            TXCPR_GetActivityTypePacket p = (TXCPR_GetActivityTypePacket) packet;
            if (p.success()) {
                synchronized (state) {
                    state.activityType = p.getActivityType();
                    notifyGetActivityType(true, state.activityType);
                }
            } else {
                notifyGetActivityType(false, null);
            }
            break;
        }

        case TXCPR_GetActivityCalibrationPacket: {
            TXCPR_GetActivityCalibrationPacket p = (TXCPR_GetActivityCalibrationPacket) packet;
            // Read before the success check, so failure notifications still name the type.
            final ActivityType activityType = p.getActivityType();
            if (p.success()) {
                // Only RUNNING has a decoder here. Every other type is reported as a failure even
                // when the device succeeded.
                switch (activityType) {
                case RUNNING: {
                    byte[] data = p.getData();
                    // A null from fromData is reported as a failed get with no data.
                    RunCalibrationData calibrationData = RunCalibrationData.fromData(data);
                    if (calibrationData != null) {
                        notifyGetActivityCalibration(true, activityType, calibrationData);
                    } else {
                        log.e("Failed to decode calibration data", p);
                        notifyGetActivityCalibration(false, activityType, null);
                    }
                    break;
                }

                default:
                    log.e("Unexpected calibration activity type", p);
                    notifyGetActivityCalibration(false, activityType, null);
                }
            } else {
                log.e("Device responded error", p);
                notifyGetActivityCalibration(false, activityType, null);
            }
            break;
        }

        case TXCPR_SetActivityTypePacket: {
            TXCPR_SetActivityTypePacket p = (TXCPR_SetActivityTypePacket) packet;
            ActivityType requestedType = p.getRequestedActivityType();
            synchronized (state) {
                // The actual type is cached whether or not the request succeeded, and both
                // branches pass it on.
                state.activityType = p.getActualActivityType();
                if (p.success()) {
                    notifySetActivityType(true, requestedType, state.activityType);
                } else {
                    notifySetActivityType(false, requestedType, state.activityType);
                }
            }
            break;
        }

        case TXCPR_SetActivityCalibrationPacket: {
            TXCPR_SetActivityCalibrationPacket p = (TXCPR_SetActivityCalibrationPacket) packet;
            notifySetActivityCalibration(p.success(), p.getActivityType());
            break;
        }

        case TXCPR_ResetActivityCalibrationPacket: {
            TXCPR_ResetActivityCalibrationPacket p = (TXCPR_ResetActivityCalibrationPacket) packet;
            notifyResetActivityCalibration(p.success(), p.getActivityType());
            break;
        }

        case TXCPE_ActivityStartedPacket: {
            TXCPE_ActivityStartedPacket p = (TXCPE_ActivityStartedPacket) packet;
            notifyActivityStarted(p.getSummary());
            break;
        }

        case TXCPE_ActivityEndedPacket: {
            TXCPE_ActivityEndedPacket p = (TXCPE_ActivityEndedPacket) packet;
            notifyActivityEnded(p.getStartTime(), p.getActivityCloseReason(), p.getActivitySaveState());
            break;
        }

        case TXCPR_GetSummariesPacket: {
            // The reply packet itself becomes args[0], and the header handler casts it back.
            handleEvent(DownloadEvent.req_rsp_summaries_header, packet);
            break;
        }

        case TXCPE_SummariesPartPacket: {
            TXCPE_SummariesPartPacket p = (TXCPE_SummariesPartPacket) packet;
            final Integer sequenceNumber = p.getSequenceNumber();

            byte[] data = p.getData();
            // A part packet with data is a numbered chunk. One without data marks the end of the
            // summary transfer.
            if (data != null) {
                handleEvent(DownloadEvent.req_rsp_summaries_body, sequenceNumber, data);
            } else {
                handleEvent(DownloadEvent.req_rsp_summaries_complete);
            }
            break;
        }

        case TXCPR_GetActivityPacket: {
            handleEvent(DownloadEvent.req_rsp_activity_header, packet);
            break;
        }

        case TXCPE_ActivityPartPacket: {
            TXCPE_ActivityPartPacket p = (TXCPE_ActivityPartPacket) packet;
            final Integer sequenceNumber = p.getSequenceNumber();

            byte[] data = p.getData();
            // The same convention applies to activity parts: data means a chunk, and no data means
            // the activity is complete.
            if (data != null) {
                handleEvent(DownloadEvent.req_rsp_activity_body, sequenceNumber, data);
            } else {
                handleEvent(DownloadEvent.req_rsp_activity_complete);
            }
            break;
        }

        case TXCPR_AbortOperationPacket: {
            TXCPR_AbortOperationPacket p = (TXCPR_AbortOperationPacket) packet;
            // Answers any abort, whether a user or an internal timeout or sequence error caused
            // it. The download state is not touched here.
            notifyAbort(p.success());
            break;
        }

        case TXCPR_SetDeviceTimePacket: {
            TXCPR_SetDeviceTimePacket p = (TXCPR_SetDeviceTimePacket) packet;
            // The reply to the time set in onDeviceConnected is logged and nothing more.
            log.ie(p.success(), p);
            break;
        }

        default: {
            String name = type.name();
            // Only types whose names start with TXCP are logged as unhandled. Other packet types
            // pass through silently.
            if (name.startsWith("TXCP")) {
                log.e("unhandled packet", type);
            }
            break;
        }
        }
    }

    /**
     * Collects one activity's raw chunks. The body handler uses percent as the next expected
     * sequence number, while getPercent derives a byte percentage from buffer size and totalBytes.
     */
    static class ActivityBuffer {
        int percent;
        final ByteArrayOutputStream buffer;
        final ActivityDownload.ActivitySummary summary;
        long totalBytes;

        ActivityBuffer(ActivityDownload.ActivitySummary summary) {
            this.buffer = new ByteArrayOutputStream();
            this.summary = summary;
        }

        ActivityDownload.Activity decodeActivity() {
            // The summary and all collected bytes go to TXCP_Activity.decode. The body handler
            // treats a null result as DECODING_ERROR.
            return TXCP_Activity.decode(this.summary, this.buffer.toByteArray());
        }

        void append(byte[] data) {
            try {
                // write(byte[]) is declared with IOException but writes to memory, so the checked
                // exception is turned into an AssertionError.
                this.buffer.write(data);
            } catch (IOException e) {
                throw new AssertionError(e.getMessage());
            }
        }

        int getPercent() {
            // Zero totalBytes, before the header sets it, gives 0. Otherwise the result is integer
            // math: 512 of 2048 bytes gives 25.
            return this.totalBytes == 0 ? 0 : (int) ((this.buffer.size() * 100) / this.totalBytes);
        }
    }

    /**
     * Queue of activities still to download, head first. count keeps the original size so that
     * progress can tell how many are finished.
     */
    static class DownloadBatch {
        final TXCP_Helper owner;
        final List<ActivityBuffer> summaries;
        final int count;

        DownloadBatch(TXCP_Helper helper, Collection<ActivityDownload.ActivitySummary> input) {
            this.owner = helper;
            this.summaries = new ArrayList<>();
            for (ActivityDownload.ActivitySummary element : input) {
                this.summaries.add(new ActivityBuffer(element));
            }
            this.count = this.summaries.size();
        }

        // first: percent of the current activity, second: percent of the whole batch
        public Pair<Integer, Integer> getProgress() {
            // An empty queue means every activity was handled.
            if (this.summaries.isEmpty()) {
                return new Pair<>(100, 100);
            }
            // summariesLeft counts activities already removed, that is, finished ones. Each
            // activity gets an equal integer slice: with count 3 the slice is 33, so one finished
            // and the head at 50 gives (50, 16 + 33) = (50, 49). The head at 100 with two finished
            // gives 99, and 100 appears only once the queue empties.
            int summariesLeft = this.count - this.summaries.size();
            int slice = 100 / this.count;
            int percent = this.summaries.get(0).getPercent();
            return new Pair<>(percent, ((percent * slice) / 100) + (summariesLeft * slice));
        }

        /**
         * Posts a failure for every activity still queued, including the head. It does not empty
         * the queue; gotoReady discards the queue by nulling state.batch.
         */
        void reportResult(ActivityDownload.ActivityDownloadResult result) {
            for (ActivityBuffer buffer : this.summaries) {
                this.owner.notifyGetActivityFailed(buffer.summary, result);
            }
        }

        ActivityBuffer peekFirst() {
            // Throws IndexOutOfBoundsException on an empty queue. The handlers call it only while
            // an activity is outstanding, because an empty batch has already moved the state to
            // READY.
            return this.summaries.get(0);
        }

        ActivityDownload.ActivitySummary firstSummary() {
            return this.summaries.get(0).summary;
        }

        boolean isEmpty() {
            return this.summaries.size() == 0;
        }

        ActivityBuffer pollFirst() {
            // Removes and returns the head, so the next activity becomes index 0.
            ActivityBuffer buffer = this.summaries.get(0);
            this.summaries.remove(0);
            return buffer;
        }
    }

    /**
     * All fields are read and written under this object's own monitor. batch is non-null only in
     * the activity states, and summaryBuffer only from a good summary header until READY. summary
     * and activityType are caches outside the download flow and survive returns to READY.
     */
    static class DownloadContext {
        DownloadBatch batch;
        ActivityType activityType;
        ActivityDownload.ActivitySummary summary;
        SummaryBuffer summaryBuffer;
        SyncState state;

        DownloadContext() {
            this.state = SyncState.READY;
        }
    }

    /**
     * user_ events come from the public methods, and req_rsp_ events come from processPacket.
     * device_disconnected comes from onDeviceNotConnected, and only the waiting states act on
     * timer_tick.
     */
    enum DownloadEvent {
        device_disconnected,
        req_rsp_activity_body,
        req_rsp_activity_complete,
        req_rsp_activity_header,
        req_rsp_summaries_body,
        req_rsp_summaries_complete,
        req_rsp_summaries_header,
        timer_tick,
        user_abort,
        user_get_activity,
        user_get_summaries
    }

    /**
     * Posted by notifySetActivityCalibration, with enabled carrying the success flag. It iterates
     * the owner's set when it runs, so it reaches the listeners present at run time, not at
     * posting time.
     */
    static class SetActivityCalibrationTask implements Runnable {
        final TXCP_Helper owner;
        final boolean enabled;
        final ActivityType activityType;

        SetActivityCalibrationTask(TXCP_Helper helper, boolean enabled, ActivityType activityType) {
            this.owner = helper;
            this.enabled = enabled;
            this.activityType = activityType;
        }

        @Override
        public void run() {
            for (ActivityCalibration.Listener l : this.owner.calibrationListeners) {
                l.onSetActivityCalibration(this.enabled, this.activityType);
            }
        }
    }

    /**
     * Posted by notifySetActivityType. activityType holds the requested type and secondaryType the
     * type the device reported.
     */
    static class SetActivityTypeTask implements Runnable {
        final TXCP_Helper owner;
        final boolean enabled;
        final ActivityType activityType;
        final ActivityType secondaryType;

        SetActivityTypeTask(TXCP_Helper helper, boolean enabled, ActivityType activityType, ActivityType secondaryType) {
            this.owner = helper;
            this.enabled = enabled;
            this.activityType = activityType;
            this.secondaryType = secondaryType;
        }

        @Override
        public void run() {
            for (ActivityControl.Listener l : this.owner.controlListeners) {
                l.onSetActivityType(this.enabled, this.activityType, this.secondaryType);
            }
        }
    }

    /**
     * Orders summaries by start time in milliseconds, ascending. compare reads only its two
     * arguments, not the stored SummaryBuffer.
     */
    static class StartTimeComparator implements Comparator<ActivityDownload.ActivitySummary> {
        final SummaryBuffer owner;

        StartTimeComparator(SummaryBuffer summaryBuffer) {
            this.owner = summaryBuffer;
        }

        @Override
        public int compare(ActivityDownload.ActivitySummary first, ActivityDownload.ActivitySummary second) {
            // Long.compareTo avoids the overflow that subtracting two long millisecond values
            // could cause.
            return Long.valueOf(first.getStartTime().asMillisecondsSinceRef()).compareTo(second.getStartTime().asMillisecondsSinceRef());
        }
    }

    /**
     * Collects the summary chunks. count counts appended chunks for getPercent, the public field
     * progress is the body handler's next expected sequence number, and total is the summary count
     * from the header.
     */
    static class SummaryBuffer {
        private int count;
        private final ByteArrayOutputStream buffer;
        private final int total;
        public int progress;

        public SummaryBuffer(int total) {
            this.buffer = new ByteArrayOutputStream();
            this.total = total;
        }

        /**
         * Records are fixed 14-byte units, so 42 bytes decode to three summaries and 43 bytes fail
         * at once. If a decode leaves a remainder not divisible by 14, the loop exits, logs, and
         * returns the still-null summaries. A fully consumed buffer, even an empty one, returns
         * the list sorted by start time.
         */
        final List<ActivityDownload.ActivitySummary> decodeSummaries() {
            List<ActivityDownload.ActivitySummary> summaries = null;
            List<ActivityDownload.ActivitySummary> result = new ArrayList<>();
            Decoder decoder = new Decoder(this.buffer.toByteArray());
            // each summary record is 14 bytes long
            if (decoder.remaining() % 14 == 0) {
                do {
                    if (decoder.remaining() <= 0) {
                        Collections.sort(result, new StartTimeComparator(this));
                        return result;
                    }
                    TXCP_Summary summary = TXCP_Summary.decodeSessionSummaryInfo(0, decoder);
                    TXCP_Helper.log.i("build", summary);
                    result.add(summary);
                } while (decoder.remaining() % 14 == 0);
                TXCP_Helper.log.e("build invalid number of bytes", decoder.remaining());
            } else {
                TXCP_Helper.log.e("build invalid number of bytes", decoder.remaining());
            }
            return summaries;
        }

        public int getPercent() {
            // Computes chunks received times 100 over the header's total, in integer math: 3
            // chunks of 4 give 75.
            return (this.count * 100) / this.total;
        }

        public void append(byte[] data) {
            try {
                this.buffer.write(data);
                // The count advances only after the write completes.
                this.count++;
            } catch (IOException e) {
                AssertionError assertionError = new AssertionError(e.getMessage());
                throw assertionError;
            }
        }
    }

    /**
     * Summaries flow READY, WAIT_SUMMARY_HEADER, WAIT_SUMMARY_BODY, then READY again. Activities
     * alternate WAIT_ACTIVITY_HEADER and WAIT_ACTIVITY_BODY once per queued activity before
     * returning to READY.
     */
    enum SyncState {
        READY,
        WAIT_ACTIVITY_BODY,
        WAIT_ACTIVITY_HEADER,
        WAIT_SUMMARY_BODY,
        WAIT_SUMMARY_HEADER;

        /**
         * Backs isDownloadingActivities, which covers both the header and the body wait.
         */
        final boolean isWaitingActivity() {
            return this == WAIT_ACTIVITY_BODY || this == WAIT_ACTIVITY_HEADER;
        }

        /**
         * Backs isDownloadingSummaries, true from the request until the list is decoded or fails.
         */
        final boolean isWaitingSummary() {
            return this == WAIT_SUMMARY_BODY || this == WAIT_SUMMARY_HEADER;
        }

        final boolean isReady() {
            return this == READY;
        }
    }
}
