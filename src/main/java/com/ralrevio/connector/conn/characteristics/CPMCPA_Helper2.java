/*
 * Handles crank length and manual zero calibration for a bike power sensor through an
 * AntPlusBikePowerPcc, sending each request one at a time through a CmdQueue. The queue exists
 * only from onDeviceConnected until the next disconnect callback. The pcc must be handed in
 * through setAntPlusBikePowerPcc before any queued command can actually send. Each command's
 * sendReq issues a pcc request whose replies arrive in the receiver fields; those update the
 * shared MustLock state, tell the queue's current command what arrived, and the command then
 * reports completion with onCmdRsp. Results reach registered listeners as Runnables posted to
 * mCallbackHandler.
 */
package com.ralrevio.connector.conn.characteristics;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.CalibrationMessage;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.CrankLengthSetting;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.CrankLengthStatus;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikePowerPcc.CrankParameters;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.log.ToString;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.capabilities.CrankLength;
import com.ralrevio.connector.capabilities.ManualZeroCalibration;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.Packet.Type;
import com.ralrevio.connector.util.CmdQueue;
import com.ralrevio.connector.util.CmdQueue.Cmd;
import com.ralrevio.connector.util.CmdQueue.CmdSendResult;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * The state that callbacks, commands and public getters all share lives in mustLock, and each
 * access to it is made while holding that object's monitor.
 */
public class CPMCPA_Helper2 extends CharacteristicHelper implements ManualZeroCalibration, CrankLength {

    /**
     * Passed to the constructor of each of the three command types.
     */
    private static final int TIMEOUT_MS = 10000;

    private final Logger logger;

    /**
     * Private identity token. It is passed both when building each Cmd and with every onCmdRsp
     * call, together with the CmdType.
     */
    private static final Object CLIENT_ID = new Object();

    /**
     * Bounds are in half millimetres, so the accepted crank length runs from 110.0 mm to 236.5 mm
     * inclusive, checked in sendSetCrankLength.
     */
    public final static int CRANK_LENGTH_MIN_HALF_MM = 220;
    public final static int CRANK_LENGTH_MAX_HALF_MM = 473;

    /**
     * Tags passed to the queue with each command and again with its onCmdRsp, so the response is
     * tied to the right kind of command.
     */
    public enum CmdType {
        GET_CRANK, SET_CRANK, MAN_ZERO
    }

    /**
     * Every field here is read or written only inside synchronized (mustLock), including by the
     * inner command classes and the pcc receivers.
     */
    public static class MustLock {
        public CmdQueue queue;
        public AntPlusBikePowerPcc pcc = null;

        public Distance crankLength;
        public ManualZeroCalibrationResult manualZeroCalibrationResult;
        /**
         * Null until the first crank parameters message sets it from the reported
         * CrankLengthStatus; sendSetCrankLength refuses while it is null or false.
         */
        public Boolean isSetCrankLengthSupported = null;
        /**
         * Latches true on the first onCrankLengthSupportConfirmed call and is never reset, not
         * even on disconnect.
         */
        public boolean crankLengthConfirmationRcvd = false;

        /**
         * Private constructor, so the only instance is this helper's mustLock field.
         */
        private MustLock() {}
    }

    private final MustLock mustLock = new MustLock();

    /**
     * Shared completion callback for all three request types; it routes the status to whichever
     * command is at the head of the queue.
     */
    private final AntPlusCommonPcc.IRequestFinishedReceiver mRequestFinishedReceiver = new AntPlusCommonPcc.IRequestFinishedReceiver() {
        @Override
        public void onNewRequestFinished(final RequestStatus status) {
            synchronized (mustLock) {
                // After stopQueue has run, late completions from the pcc are logged and dropped.
                if (mustLock.queue == null) {
                    logger.e("<< PCC onNewRequestFinished no queue", status);
                    return;
                }

                // The completion is taken to belong to the queue's current command; nothing here
                // checks that it came from the request that command sent.
                final Cmd cmd = mustLock.queue.getCmd();
                if (cmd == null) {
                    logger.e("<< PCC onNewRequestFinished no outstanding cmd", status);
                    return;
                }

                final boolean success = status == RequestStatus.SUCCESS;

                logger.ie(success, "<< PCC onNewRequestFinished", cmd, status);

                // Each command type has its own onRequestFinished; these calls happen while
                // mustLock is held.
                if (cmd instanceof GetCrankLengthCmd) {
                    ((GetCrankLengthCmd) cmd).onRequestFinished(success);
                } else if (cmd instanceof ManualZeroCmd) {
                    ((ManualZeroCmd) cmd).onRequestFinished(success);
                } else if (cmd instanceof SetCrankLengthCmd) {
                    ((SetCrankLengthCmd) cmd).onRequestFinished(success);
                } else {
                    logger.e("onNewRequestFinished unexpected cmd", cmd);
                }
            }
        }
    };

    /**
     * Receives the crank parameters asked for by GetCrankLengthCmd. It stores the length and the
     * set-support flag, then reports to the pending get command.
     */
    private final AntPlusBikePowerPcc.ICrankParametersReceiver mCrankParametersReceiver = new AntPlusBikePowerPcc.ICrankParametersReceiver() {

        @Override
        public void onNewCrankParameters(long estTimestamp, EnumSet<EventFlag> eventFlags, CrankParameters crankParameters) {
            if (crankParameters == null) {
                logger.e("<< PCC onNewCrankParameters crankParameters null");
                return;
            }

            final CrankLengthStatus crankLengthStatus = crankParameters.getCrankLengthStatus();

            if (crankLengthStatus == null) {
                logger.e("<< PCC onNewCrankParameters crankLengthStatus null");
                return;
            }

            // Each null check above and here returns before the lock is taken, so a partial
            // message changes no state and leaves the pending command waiting.
            final BigDecimal crankLengthBigDec = crankParameters.getFullCrankLength();

            if (crankLengthBigDec == null) {
                logger.e("<< PCC onNewCrankParameters crankLengthBigDec null");
                return;
            }

            synchronized (mustLock) {
                // Negative reported lengths are clamped to 0 mm before conversion.
                double crankLengthMm = Math.max(0, crankLengthBigDec.doubleValue());
                mustLock.crankLength = Distance.fromMm(crankLengthMm);

                // Manual, default and invalid statuses all allow setting. An automatic status
                // allows it only when the sensor reports auto crank length support; for example
                // SET_AUTOMATICALLY with isAutoCrankLengthSupported false gives false.
                switch (crankLengthStatus) {
                    case SET_MANUALLY:
                        mustLock.isSetCrankLengthSupported = true;
                        break;
                    case DEFAULT_USED:
                        mustLock.isSetCrankLengthSupported = true;
                        break;
                    case SET_AUTOMATICALLY:
                        if (crankParameters.isAutoCrankLengthSupported()) {
                            mustLock.isSetCrankLengthSupported = true;
                        } else {
                            mustLock.isSetCrankLengthSupported = false;
                        }
                        break;
                    case INVALID_CRANK_LENGTH:
                        mustLock.isSetCrankLengthSupported = true;
                        break;
                    // Any other status keeps the previous flag value, which may still be null.
                    default:
                        break;
                }

                logger.i("<< PCC onNewCrankParameters", crankLengthStatus, "crankLength=" + mustLock.crankLength, "setAllowed=" + mustLock.isSetCrankLengthSupported);

                // Registered on every message, not only the first.
                registerCapability(CapabilityType.CrankLength);

                // A message that arrives while the head command is not a GetCrankLengthCmd still
                // updates the stored length and flag; it is just logged as unexpected.
                if (mustLock.queue != null) {
                    final Cmd cmd = mustLock.queue.getCmd();
                    if (cmd instanceof GetCrankLengthCmd) {
                        ((GetCrankLengthCmd) cmd).onCrankLengthRcvd(mustLock.crankLength != null);
                    } else {
                        logger.e("onNewCrankParameters unexpected cmd", cmd);
                    }
                } else {
                    logger.e("onNewCrankParameters no queue");
                }

                // Listeners hear about set support only once a value is known, and again on each
                // later message.
                if (mustLock.isSetCrankLengthSupported != null) {
                    notifySetCrankLengthSupport(mustLock.isSetCrankLengthSupported);
                }
            }
        }
    };

    /**
     * Receives the outcome of the manual calibration started by ManualZeroCmd and turns it into a
     * stored MyManualZeroCalibrationResult.
     */
    private final AntPlusBikePowerPcc.ICalibrationMessageReceiver mCalibrationMessageReceiver = new AntPlusBikePowerPcc.ICalibrationMessageReceiver() {
        @Override
        public void onNewCalibrationMessage(long estTimestamp, EnumSet<EventFlag> eventFlags, CalibrationMessage calibrationMessage) {
            if (calibrationMessage == null || calibrationMessage.calibrationId == null) {
                logger.e("<< PCC onNewCalibrationMessage calibrationMessage null");
                return;
            }

            // Stays null only for GENERAL_CALIBRATION_FAIL, which then counts as a failed
            // calibration below.
            Integer data = null;

            switch (calibrationMessage.calibrationId) {
                case CTF_ZERO_OFFSET:
                    data = calibrationMessage.ctfOffset;
                    // A missing offset is stored as 0, so the calibration still counts as a
                    // success with a torque offset of 0.
                    if (data == null) {
                        data = 0;
                        logger.w("<< PCC onNewCalibrationMessage CTF_ZERO_OFFSET no ctfOffset, using 0");
                    } else {
                        logger.i("<< PCC onNewCalibrationMessage CTF_ZERO_OFFSET data=" + data);
                    }
                    break;
                case GENERAL_CALIBRATION_SUCCESS:
                    data = calibrationMessage.calibrationData;
                    if (data == null) {
                        data = 0;
                        logger.w("<< PCC onNewCalibrationMessage GENERAL_CALIBRATION_SUCCESS no calibrationData, using 0");
                    } else {
                        logger.i("<< PCC onNewCalibrationMessage GENERAL_CALIBRATION_SUCCESS data=" + data);
                    }
                    break;
                // Falls through to the locked block with data still null, so the pending command
                // hears success false and any earlier stored result is kept.
                case GENERAL_CALIBRATION_FAIL:
                    logger.e("<< PCC onNewCalibrationMessage FAILED", calibrationMessage.calibrationId);
                    break;
                // Unhandled calibration ids return without notifying the command, which keeps
                // waiting for a handled message or for the queue's own handling.
                default:
                    logger.i("<< PCC onNewCalibrationMessage not supported ignoring", calibrationMessage.calibrationId);
                    return;
            }

            synchronized (mustLock) {
                // Success here depends only on the message type and data; the request completion
                // status is combined with it later in ManualZeroCmd.checkComplete.
                final boolean success = data != null;

                if (success) {
                    mustLock.manualZeroCalibrationResult = new MyManualZeroCalibrationResult(data);
                }

                if (mustLock.queue != null) {
                    final Cmd cmd = mustLock.queue.getCmd();
                    if (cmd instanceof ManualZeroCmd) {
                        ((ManualZeroCmd) cmd).onManualZeroRcvd(success);
                    } else {
                        logger.e("onNewCalibrationMessage unexpected cmd", cmd);
                    }
                } else {
                    logger.e("onNewCalibrationMessage queue null");
                }
            }
        }
    };

    private final AntPlusBikePowerPcc.IMeasurementOutputDataReceiver mMeasurementOutputDataReceiver = new AntPlusBikePowerPcc.IMeasurementOutputDataReceiver() {
        @Override
        public void onNewMeasurementOutputData(long estTimestamp, EnumSet<EventFlag> eventFlags, int measurementDataType, int measurementDataValue, BigDecimal timestampOfEvent,
                        BigDecimal calculatedValue) {
            // Measurement output data is not used
        }
    };

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------
    // Constructor
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------

    public CPMCPA_Helper2(int instance, Observer observer) {
        super(observer);
        // The instance number only tags log output, so several helpers can be told apart.
        logger = new Logger("CPMCPA_Helper2:" + instance);
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------
    // CharacteristicHelper
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public void onDeviceConnecting() {
        super.onDeviceConnecting();
        // DO NOT CREATE QUEUE HERE
    }

    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        
        synchronized (mustLock) {
            // A second connect without a disconnect keeps the running queue rather than replacing
            // it.
            if (mustLock.queue != null) {
                logger.e("onDeviceConnected queue already exists");
            } else {
                logger.i("onDeviceConnected creating queue");
                mustLock.queue = new CmdQueue("CPMCPA_Helper2");
                mustLock.queue.start();
            }

            // Manual zero calibration is advertised as soon as the device connects, while crank
            // length is registered only after the first crank parameters message arrives.
            registerCapability(CapabilityType.ManualZeroCalibration);
        }
    }

    @Override
    public void onDeviceDisconnecting() {
        super.onDeviceDisconnecting();
        // Both disconnect phases call stopQueue; the second call finds the queue already null and
        // does nothing.
        stopQueue("onDeviceDisconnecting");
    }

    @Override
    public void onDeviceDisconnected() {
        super.onDeviceDisconnected();
        stopQueue("onDeviceDisconnected");
    }

    @Override
    public void processPacket(Packet packet) {
        final Type type = packet.getType();

        // Only the CTF calibration-required packet is handled: it queues a manual zero calibration
        // on its own. All other packet types are ignored.
        switch (type) {
            case CpmCtfCalibrationRequiredPacket:
                logger.w("processPacket", type);
                boolean sentManualZeroCmd = sendStartManualZeroCalibration();
                logger.ve(sentManualZeroCmd, "processPacket sendStartManualZeroCalibration", ToString.obj(sentManualZeroCmd));
                break;
        }
    }

    /**
     * Nulling the queue makes every later send method return false and every late pcc callback
     * return early. Stored crank length, calibration result and support flag are kept.
     */
    private void stopQueue(String caller) {
        synchronized (mustLock) {
            if (mustLock.queue != null) {
                logger.i("stopQueue cleaning up queue", caller);
                mustLock.queue.stop();
                mustLock.queue = null;
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------
    // ManualZeroCalibration
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public ManualZeroCalibrationResult getManualZeroCalibrationResult() {
        synchronized (mustLock) {
            return mustLock.manualZeroCalibrationResult;
        }
    }

    @Override
    public boolean sendStartManualZeroCalibration() {
        // Returns true as soon as the command is queued; the calibration result itself arrives
        // later through ManualZeroCalibration listeners.
        synchronized (mustLock) {
            if (mustLock.queue == null) {
                logger.e("sendStartManualZeroCalibration no queue");
                return false;
            } else {
                logger.i(">> QUEUE sendStartManualZeroCalibration");
                mustLock.queue.add(true, new ManualZeroCmd());
                return true;
            }
        }
    }

    /**
     * Can be called at any time. A command that reaches sendReq while pcc is null fails with
     * SEND_FAIL_DONE.
     */
    public void setAntPlusBikePowerPcc(AntPlusBikePowerPcc pcc) {
        logger.i("setAntPlusBikePowerPcc", pcc);
        synchronized (mustLock) {
            mustLock.pcc = pcc;
        }
    }

    @Override
    public void addListener(ManualZeroCalibration.Listener listener) {
        mManualZeroCalibrationListeners.add(listener);
    }

    @Override
    public void removeListener(ManualZeroCalibration.Listener listener) {
        mManualZeroCalibrationListeners.remove(listener);
    }

    /**
     * A copy-on-write set lets listeners be added or removed while a posted Runnable is iterating
     * over it.
     */
    private final Set<ManualZeroCalibration.Listener> mManualZeroCalibrationListeners = new CopyOnWriteArraySet<>();

    /**
     * Completes only after two callbacks, the request completion and a handled calibration
     * message, have both arrived, in either order.
     */
    public class ManualZeroCmd extends Cmd {

        /**
         * Null means the matching callback has not arrived yet; these two flags are the only
         * per-run state.
         */
        public Boolean response = null;
        public Boolean manualZero = null;

        public ManualZeroCmd() {
            // The last argument is 1 here and for the get command, but 3 for SetCrankLengthCmd.
            super(CLIENT_ID, CmdType.MAN_ZERO, CmdType.MAN_ZERO, null, TIMEOUT_MS, 1);
        }

        @Override
        public CmdSendResult sendReq() {
            final long beforeMs = TimePeriod.upTimeMs();
            synchronized (mustLock) {
                if (mustLock.pcc == null) {
                    logger.e("ManualZeroCmd sendReq no pcc");
                    return CmdSendResult.SEND_FAIL_DONE;
                } else {
                    logger.i(">> PCC requestManualCalibration in ManualZeroCmd sendReq");
                    // The measurement output receiver is a no-op, but the same calls always pass
                    // all three receivers.
                    final boolean result = mustLock.pcc.requestManualCalibration(mRequestFinishedReceiver, mCalibrationMessageReceiver, mMeasurementOutputDataReceiver);
                    final String resultStr = ToString.ok(result);
                    final long elapsedMs = TimePeriod.upTimeElapsedMs(beforeMs);
                    logger.ie(result, "ManualZeroCmd sendReq requestManualCalibration", resultStr, "took", elapsedMs, "ms");
                    // A false return from the pcc is reported to the queue as SEND_FAIL_DONE, so
                    // no callbacks are then awaited.
                    return result ? CmdSendResult.SENT_OK : CmdSendResult.SEND_FAIL_DONE;
                }
            }
        }

        /**
         * Called from mRequestFinishedReceiver while mustLock is held; it takes this command's
         * monitor and then re-enters mustLock in checkComplete.
         */
        public synchronized void onRequestFinished(boolean success) {
            response = success;
            checkComplete();
        }

        public synchronized void onManualZeroRcvd(boolean success) {
            manualZero = success;
            checkComplete();
        }

        /**
         * For example, a SUCCESS completion followed by a GENERAL_CALIBRATION_FAIL message gives
         * response true and manualZero false, so onCmdRsp is called with false.
         */
        public synchronized void checkComplete() {
            synchronized (mustLock) {
                if (mustLock.queue == null) {
                    logger.e("ManualZeroCmd checkComplete queue null");
                    return;
                }

                // Exactly one of the two is still null here if this was reached from a callback,
                // so the log names the missing one.
                if (response == null || manualZero == null) {
                    if (manualZero == null) {
                        logger.i("ManualZeroCmd checkComplete waiting on manual zero result");
                    } else {
                        logger.i("ManualZeroCmd checkComplete waiting on response");
                    }
                } else {
                    logger.i("ManualZeroCmd checkComplete both response and manual zero result received");
                    // A stored result is also required, so both flags true still fail when no
                    // calibration result has ever been stored.
                    final boolean success = response && manualZero && mustLock.manualZeroCalibrationResult != null;
                    mustLock.queue.onCmdRsp(CLIENT_ID, CmdType.MAN_ZERO, success);
                }
            }
        }

        public void notifyManualZeroCalibrationResult(final boolean success, final ManualZeroCalibrationResult manualZeroCalibrationResult) {
            logger.ie(success, "notifyManualZeroCalibrationResult", manualZeroCalibrationResult);

            // With no listeners the outcome is only logged.
            if (mManualZeroCalibrationListeners.isEmpty()) return;

            // The success flag and result are captured in final locals, so listeners see the
            // values from the moment of posting, not later changes.
            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (ManualZeroCalibration.Listener listener : mManualZeroCalibrationListeners) {
                        listener.onManualZeroCalibrationResult(success, manualZeroCalibrationResult);
                    }
                }
            });
        }

        @Override
        public void onCmdRspOk(Object rspData) {
            logger.i("<< QUEUE ManualZeroCmd onCmdRspOk");
            synchronized (mustLock) {
                notifyManualZeroCalibrationResult(true, mustLock.manualZeroCalibrationResult);
            }
        }

        /**
         * Passes whatever result is stored, which may be from an earlier calibration or null.
         */
        @Override
        public void onCmdFail() {
            logger.e("<< QUEUE ManualZeroCmd onCmdFail");
            notifyManualZeroCalibrationResult(false, mustLock.manualZeroCalibrationResult);
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------
    // CrankLength
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------

    @Override
    public Distance getCrankLength() {
        synchronized (mustLock) {
            return mustLock.crankLength;
        }
    }

    @Override
    public Boolean isSetCrankLengthSupported() {
        synchronized (mustLock) {
            return mustLock.isSetCrankLengthSupported;
        }
    }

    public void onCrankLengthSupportConfirmed() {
        // Handled only once; if the crank length is not yet known it is requested after a delay
        synchronized (mustLock) {
            if (mustLock.crankLengthConfirmationRcvd) return;

            mustLock.crankLengthConfirmationRcvd = true;

            if (mustLock.crankLength == null) {
                logger.v(">> HANDLER sendGetCrankLength in onCrankLengthSupportConfirmed");
                // The Runnable runs later on mCallbackHandler. If the queue has been stopped by
                // then, sendGetCrankLength just logs and returns false.
                mCallbackHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        logger.v("<< HANDLER sendGetCrankLength in onCrankLengthSupportConfirmed");
                        sendGetCrankLength();
                    }
                }, 2000);
            } else {
                logger.v("onCrankLengthSupportConfirmed crankLength already known");
            }
        }
    }

    /**
     * Returns true once queued; the length itself is reported later through
     * onGetCrankLengthResponse.
     */
    @Override
    public boolean sendGetCrankLength() {
        synchronized (mustLock) {
            if (mustLock.queue == null) {
                logger.e("sendGetCrankLength no queue");
                return false;
            } else {
                logger.i(">> QUEUE sendGetCrankLength");
                mustLock.queue.add(true, new GetCrankLengthCmd());
                return true;
            }
        }
    }

    /**
     * Checks in order: set support, range, then queue presence. Each failure returns false without
     * queuing anything.
     */
    @Override
    public boolean sendSetCrankLength(Distance mm) {
        synchronized (mustLock) {
            // Refused until a crank parameters message has shown that setting is allowed, so a get
            // normally has to succeed first.
            if (mustLock.isSetCrankLengthSupported == null || !mustLock.isSetCrankLengthSupported) {
                logger.w("sendSetCrankLength not allowed");
                return false;
            }

            final double crankLengthMm = mm.asMm();
            // The length is rounded to the nearest half millimetre; for example 172.3 mm becomes
            // 344.6, rounded to 345.
            final long crankLengthHalfMm = Math.round(crankLengthMm * 2);

            // For example, 100 mm gives 200 half-mm, which is below 220 and rejected; 236.5 mm
            // gives 473 and is accepted.
            if (crankLengthHalfMm < CRANK_LENGTH_MIN_HALF_MM || crankLengthHalfMm > CRANK_LENGTH_MAX_HALF_MM) {
                logger.e("sendSetCrankLength too big or too small", crankLengthMm);
                return false;
            }

            if (mustLock.queue == null) {
                logger.e("sendSetCrankLength no queue");
                return false;
            }

            // Continuing the example, 345 half-mm becomes 172.5 mm, the value actually sent.
            final double correctedCrankLengthMm = ((double) crankLengthHalfMm) / 2.0;
            logger.i("sendSetCrankLength", crankLengthMm, "fixed to", correctedCrankLengthMm);

            // A whole number of half millimetres is exactly representable as a double, so the
            // BigDecimal holds exactly that value.
            final BigDecimal crankLengthBigDec = new BigDecimal(correctedCrankLengthMm);

            logger.i(">> QUEUE sendSetCrankLength");
            mustLock.queue.add(true, new SetCrankLengthCmd(crankLengthBigDec));
            return true;
        }
    }

    /**
     * Clears both listener sets; listeners of both interfaces must re-register afterwards.
     */
    @Override
    public void clearListeners() {
        mCrankLengthListeners.clear();
        mManualZeroCalibrationListeners.clear();
    }

    @Override
    public void addListener(CrankLength.Listener listener) {
        mCrankLengthListeners.add(listener);
    }

    @Override
    public void removeListener(CrankLength.Listener listener) {
        mCrankLengthListeners.remove(listener);
    }

    private final Set<CrankLength.Listener> mCrankLengthListeners = new CopyOnWriteArraySet<>();

    /**
     * Completes only after both the request completion and a crank parameters message have
     * arrived, in either order.
     */
    public class GetCrankLengthCmd extends Cmd {

        public Boolean response = null;
        public Boolean crankLength = null;

        public GetCrankLengthCmd() {
            // Passes null where ManualZeroCmd passes CmdType.MAN_ZERO a second time.
            super(CLIENT_ID, CmdType.GET_CRANK, null, null, TIMEOUT_MS, 1);
        }

        @Override
        public CmdSendResult sendReq() {
            final long beforeMs = TimePeriod.upTimeMs();

            synchronized (mustLock) {
                if (mustLock.pcc == null) {
                    logger.e("GetCrankLengthCmd sendReq no pcc");
                    return CmdSendResult.SEND_FAIL_DONE;
                } else {
                    logger.i(">> PCC requestCrankParameters in GetCrankLengthCmd sendReq");
                    // The same request delivers the length through mCrankParametersReceiver and
                    // the completion through mRequestFinishedReceiver.
                    final boolean result = mustLock.pcc.requestCrankParameters(mRequestFinishedReceiver, mCrankParametersReceiver);
                    final String resultStr = ToString.ok(result);
                    final long elapsedMs = TimePeriod.upTimeElapsedMs(beforeMs);
                    logger.ie(result, "GetCrankLengthCmd sendReq requestCrankParameters", resultStr, "took", elapsedMs, "ms");
                    return result ? CmdSendResult.SENT_OK : CmdSendResult.SEND_FAIL_DONE;
                }
            }
        }

        /**
         * Called while the receiver holds mustLock; it then takes this command's monitor.
         */
        public synchronized void onRequestFinished(boolean success) {
            response = success;
            checkComplete();
        }

        public synchronized void onCrankLengthRcvd(boolean success) {
            crankLength = success;
            checkComplete();
        }

        /**
         * A parameters message can come before or after the completion; whichever comes second
         * triggers onCmdRsp.
         */
        public synchronized void checkComplete() {
            synchronized (mustLock) {
                if (mustLock.queue == null) {
                    logger.e("GetCrankLengthCmd checkComplete queue null");
                    return;
                }

                if (response == null || crankLength == null) {
                    if (crankLength == null) {
                        logger.i("GetCrankLengthCmd checkComplete waiting on crank length");
                    } else {
                        logger.i("GetCrankLengthCmd checkComplete waiting on response");
                    }
                } else {
                    logger.i("GetCrankLengthCmd checkComplete both response and crank length received");
                    // Needs both callbacks to succeed and a stored length; a failed completion
                    // status fails the command even if a length arrived.
                    final boolean success = response && crankLength && mustLock.crankLength != null;
                    mustLock.queue.onCmdRsp(CLIENT_ID, CmdType.GET_CRANK, success);
                }
            }
        }

        /**
         * Runs with no listeners only to log; otherwise it posts one Runnable that calls every
         * current listener.
         */
        public void notifyGetCrankLengthResponse(final boolean success, final Distance crankLength) {
            logger.ie(success, "notifyGetCrankLengthResponse", ToString.ok(success), crankLength);

            if (mCrankLengthListeners.isEmpty()) return;

            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CrankLength.Listener listener : mCrankLengthListeners) {
                        listener.onGetCrankLengthResponse(success, crankLength);
                    }
                }
            });
        }

        @Override
        public void onCmdRspOk(Object rspData) {
            logger.i("<< QUEUE GetCrankLengthCmd onCmdRspOk");
            synchronized (mustLock) {
                notifyGetCrankLengthResponse(true, mustLock.crankLength);
            }
        }

        /**
         * On failure listeners get a null length, not the last known one.
         */
        @Override
        public void onCmdFail() {
            logger.e("<< QUEUE GetCrankLengthCmd onCmdFail");
            notifyGetCrankLengthResponse(false, null);
        }
    }

    /**
     * Called under mustLock from each crank parameters message that leaves the flag non-null, so
     * listeners may hear the same value repeatedly.
     */
    private void notifySetCrankLengthSupport(final boolean isSetCrankLengthSupported) {
        logger.v("notifySetCrankLengthSupport", isSetCrankLengthSupported);

        if (mCrankLengthListeners.isEmpty()) return;

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CrankLength.Listener listener : mCrankLengthListeners) {
                    listener.onSetCrankLengthSupported(isSetCrankLengthSupported);
                }
            }
        });
    }

    /**
     * Unlike the other commands, this completes on the request completion alone; no data message
     * is awaited.
     */
    public class SetCrankLengthCmd extends Cmd {
        private final BigDecimal crankLengthBigDec;

        public SetCrankLengthCmd(BigDecimal toBigDec) {
            // Holds the half-millimetre-rounded length built in sendSetCrankLength.
            super(CLIENT_ID, CmdType.SET_CRANK, null, null, TIMEOUT_MS, 3);
            this.crankLengthBigDec = toBigDec;
        }

        @Override
        public CmdSendResult sendReq() {
            synchronized (mustLock) {
                if (mustLock.pcc == null) {
                    logger.e("SetCrankLengthCmd sendReq pcc null");
                    return CmdSendResult.SEND_FAIL_DONE;
                } else {
                    final long beforeMs = TimePeriod.upTimeMs();
                    logger.i(">> PCC requestSetCrankParameters in SetCrankLengthCmd sendReq");
                    // Always requests a manual crank length setting; the sensor's own automatic
                    // mode is never selected here.
                    final boolean result = mustLock.pcc.requestSetCrankParameters(CrankLengthSetting.MANUAL_CRANK_LENGTH, crankLengthBigDec, mRequestFinishedReceiver);
                    final String resultStr = ToString.ok(result);
                    final long elapsedMs = TimePeriod.upTimeElapsedMs(beforeMs);
                    logger.ie(result, "SetCrankLengthCmd sendReq requestSetCrankParameters", resultStr, "took", elapsedMs, "ms");
                    return result ? CmdSendResult.SENT_OK : CmdSendResult.SEND_FAIL_DONE;
                }
            }
        }

        /**
         * Forwards the status straight to the queue, so a non-SUCCESS completion fails the
         * command.
         */
        public synchronized void onRequestFinished(boolean success) {
            synchronized (mustLock) {
                if (mustLock.queue == null) {
                    logger.e("SetCrankLengthCmd onRequestFinished queue null");
                    return;
                }

                logger.i("SetCrankLengthCmd onRequestFinished");
                mustLock.queue.onCmdRsp(CLIENT_ID, CmdType.SET_CRANK, success);
            }
        }

        public void notifySetCrankLengthResponse(final boolean success, final Distance crankLength) {
            logger.ie(success, "notifySetCrankLengthResponse", crankLength);

            if (mCrankLengthListeners.isEmpty()) return;

            mCallbackHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (CrankLength.Listener listener : mCrankLengthListeners) {
                        listener.onSetCrankLengthResponse(success, crankLength);
                    }
                }
            });
        }

        @Override
        public void onCmdRspOk(Object rspData) {
            logger.i("<< QUEUE sendSetCrankLength onCmdRspOk");
            synchronized (mustLock) {
                // The stored length is set to the value that was sent, without re-reading it from
                // the sensor.
                mustLock.crankLength = Distance.fromMm(crankLengthBigDec.doubleValue());
                notifySetCrankLengthResponse(true, mustLock.crankLength);
            }
        }

        /**
         * Listeners get the stored length, which is left unchanged on failure and may be null.
         */
        @Override
        public void onCmdFail() {
            logger.e("<< QUEUE sendSetCrankLength onCmdFail");
            synchronized (mustLock) {
                notifySetCrankLengthResponse(false, mustLock.crankLength);
            }
        }
    }

    // ---------------------------------------------------------------------------------------------------------------------------------------------------------
    // MyManualZeroCalibrationResult
    // ---------------------------------------------------------------------------------------------------------------------------------------------------------

    public static class MyManualZeroCalibrationResult implements ManualZeroCalibrationResult {

        /**
         * Holds the ctfOffset or calibrationData from the calibration message, or 0 when the
         * message had none.
         */
        private final int mCalibrationData;

        public MyManualZeroCalibrationResult(int calibrationData) {
            this.mCalibrationData = calibrationData;
        }

        @Override
        public String toString() {
            return "MyManualZeroCalibrationResult [mCalibrationData=" + mCalibrationData + "]";
        }

        public int getCalibrationData() {
            return mCalibrationData;
        }

        /**
         * The torque offset is exactly the stored calibration value.
         */
        @Override
        public int getTorqueOffset() {
            return mCalibrationData;
        }

        /**
         * This result type carries no strain ticks or temperature; both getters return -1.
         */
        @Override
        public int getStrainTicks() {
            return -1;
        }

        @Override
        public int getTemperatureDegC() {
            return -1;
        }

    }
}
