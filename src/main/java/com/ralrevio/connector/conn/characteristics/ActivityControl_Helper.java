/*
 * Handles activity-type and activity-calibration exchanges with a device through a control-point
 * characteristic. Each send method writes a request with executeWriteCommand, and the device's
 * reply comes back through processPacket, which updates the locked MustLock state and notifies
 * listeners through mCallbackHandler. Only one calibration read or write can be in flight at a
 * time, and the MustLock fields track it. X_COUNTING calibration moves in two parts: the reply to
 * part 0 triggers the request or write of part 1. A poller clears the in-flight marker once its
 * poll count in seconds passes 20 with no completing reply.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.connector.capabilities.ActivityControl;
import com.ralrevio.connector.capabilities.ActivityType;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_GetActivityTypePacket;
import com.ralrevio.connector.packets.txcp.TXCPR_ResetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityCalibrationPacket;
import com.ralrevio.connector.packets.txcp.TXCPR_SetActivityTypePacket;
import com.ralrevio.connector.util.Features;

import java.util.concurrent.CopyOnWriteArraySet;

public class ActivityControl_Helper extends ControlPointHelper implements ActivityControl {
    
    private final static Logger L = new Logger("ActivityControl_Helper");
    
    /**
     * Passed to the superclass constructor; selects the characteristic that this helper writes to
     * and receives replies from.
     */
    private final static BTLECharacteristic.Type CHAR_TYPE = BTLECharacteristic.Type.TICKRX_CONTROL_POINT;
    
    /**
     * Listeners are kept in a copy-on-write set so the posted notify tasks can iterate while
     * listeners are added or removed; adding the same listener twice has no effect.
     */
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<Listener>();
    
    // Must be locked access
    public static class MustLock {
        /**
         * Last activity type the device reported in a get-type or set-type reply; it stays null
         * until the first such reply.
         */
        public ActivityType activityType;
        public ActivityType requesting; // If != null then currently requesting data
        /**
         * Holds the part 0 payload of an X_COUNTING calibration read until part 1 arrives, so both
         * parts can be decoded together.
         */
        public byte[] requestingPart0;
        /**
         * sending and requesting are never both set, because both calibration send methods refuse
         * to start while either one is non-null.
         */
        public CalibrationData sending; // If != null then currently sending data

        private MustLock() {}
    }
    /**
     * Every read or write of ML's fields happens inside synchronized (ML), including the poller's
     * timeout path.
     */
    private final MustLock ML = new MustLock();
    
    /**
     * Watchdog for calibration transfers: started when part 0 is written, restarted after each
     * intermediate reply, and stopped when a transfer completes or times out.
     */
    private final RunPoller mSendRecievePoller = RunPoller.main(1000, "ActivityControl_Helper", new Runnable() {

        @Override
        public void run() {
            // For example, if a set is sent and no reply comes, ML.sending is cleared once more
            // than 20 poll seconds have passed. Listeners receive no callback for a timeout.
            if (mSendRecievePoller.getPollCountSec() > 20) {
                synchronized (ML) {
                    // sending is checked first, but only one of sending and requesting can be
                    // non-null, so the order only affects which branch logs.
                    if (ML.sending != null) {
                        ML.sending = null;
                    } else if (ML.requesting != null) {
                        ML.requesting = null;
                        ML.requestingPart0 = null;
                    } else {
                        L.e("Unexpected timeout");
                    }
                    // The poller stops itself so it does not keep firing after the transfer has
                    // been abandoned.
                    mSendRecievePoller.stop();
                }
            }
        }
    });

    public ActivityControl_Helper(Observer observer) {
        super(observer, CHAR_TYPE);
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // Listeners
    //////////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public void clearListeners() {
        mListeners.clear();
    }

    /**
     * Each notify method logs, skips posting when there are no listeners, and otherwise posts one
     * task. That task calls every listener from mCallbackHandler, not from inside the caller's
     * synchronized (ML) block.
     */
    private void notifyGetActivityCalibration(final boolean success, final ActivityType activityType, final CalibrationData calibrationData) {
        L.ie(success, "notifyGetActivityCalibration", success, calibrationData);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                // The copy-on-write iterator sees the listener set as it was when the posted task
                // started.
                for (Listener listener : mListeners) {
                    listener.onGetActivityCalibration(success, activityType, calibrationData);
                }
            }
        });
    }

    private void notifyGetActivityType(final boolean success, final ActivityType activityType) {
        L.ie(success, "notifyGetActivityType", success, activityType);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onGetActivityType(success, activityType);
                }
            }
        });
    }

    private void notifyResetActivityCalibration(final boolean sucess, final ActivityType activityType) {
        L.i("notifyResetActivityCalibration", sucess, activityType);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onResetActivityCalibration(sucess, activityType);
                }
            }
        });
    }

    private void notifySetActivityCalibration(final boolean sucess, final ActivityType activityType) {
        L.i("notifySetActivityCalibration", sucess, activityType);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {

            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSetActivityCalibration(sucess, activityType);
                }
            }
        });
    }

    /**
     * Both the requested and the actual type are reported, because the device's reply can name a
     * different type from the one asked for.
     */
    private void notifySetActivityType(final boolean success, final ActivityType requestedActivityType, final ActivityType currentActivityType) {
        L.ie(success, "notifySetActivityType", success, requestedActivityType, currentActivityType);
        if (mListeners.isEmpty()) return;
        mCallbackHandler.post(new Runnable() {
            
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onSetActivityType(success, requestedActivityType, currentActivityType);
                }
            }
        });
    }
    
    //////////////////////////////////////////////////////////////////////////////////////////
    // Implementation - ControlPointHelper
    //////////////////////////////////////////////////////////////////////////////////////////
    
    @Override
    public void onDeviceConnected() {
        // The base class handles the connection first; the capability and the activity-type query
        // come only after it.
        super.onDeviceConnected();
        
        // The capability is registered and the type is queried only when feature flag 1 is on and
        // the product type matches. Otherwise this helper registers nothing and only logs.
        if (Features.isEnabled(1)) {
            if (getObserver().getProductType() == ProductType.WAHOO_TICKR_X) {
                registerCapability(Capability.CapabilityType.ActivityControl);
                // The reply is handled in the TXCPR_GetActivityTypePacket case of processPacket,
                // which fills ML.activityType.
                sendGetActivityType();
            } else {
                L.e("onDeviceConnected not a tickrx");
            }
        } else {
            L.i("onDeviceConnected feature not enabled");
        }
    }

    @Override
    public void processPacket(Packet packet) {
        
        // Replies are matched to state kept in ML, not to the individual request, so a reply that
        // arrives with nothing in flight is logged and dropped.
        switch (packet.getType()) {
        // Run calibration finishes in one exchange. X_COUNTING goes part 0 ack, then a part 1
        // write, then a part 1 ack, and only the part 1 ack finishes the transfer and notifies.
        case TXCPR_SetActivityCalibrationPacket: {
            boolean doneProcessing;
            synchronized (ML) {
                TXCPR_SetActivityCalibrationPacket setCalibPacket = (TXCPR_SetActivityCalibrationPacket) packet;
                
                if (ML.sending != null) {
                    
                    if (ML.sending instanceof CalibrationDataRun) {
                        doneProcessing = true;
                        notifySetActivityCalibration(setCalibPacket.success(), setCalibPacket.getActivityType());
                        
                    } else if (ML.sending instanceof CalibrationDataXCount) {
                        
                        if (setCalibPacket.getPart() == 0) {
                            ActivityType activityType = ActivityType.X_COUNTING;
                            // Short-circuit: part 1 is written only when the part 0 ack succeeded,
                            // and a refused write ends the transfer as a failure.
                            if (setCalibPacket.success() && executeWriteCommand(TXCPR_SetActivityCalibrationPacket.encodeReq(activityType, 1, ML.sending.getData(1)), Packet.Type.TXCPR_SetActivityCalibrationPacket).success()) {
                                doneProcessing = false; // waiting on part1                                      
                            } else {
                                doneProcessing = true;
                                notifySetActivityCalibration(false, activityType);
                            }
                        } else {
                            doneProcessing = true;
                            notifySetActivityCalibration(setCalibPacket.success(), ActivityType.X_COUNTING);
                        }
                    } else {
                        doneProcessing = true;
                    }
                } else {
                    L.e("processPacket unexpected TXCPR_SetActivityCalibrationPacket");
                    doneProcessing = true;
                }
                
                // Clearing sending here is what allows the next calibration read or write to
                // start.
                if (doneProcessing) {
                    ML.sending = null;
                    mSendRecievePoller.stop();
                } else {
                    // Restarting gives the part 1 reply its own 20-second window.
                    mSendRecievePoller.restart();
                }
            }
            break;
        }
        // A read mirrors a write: RUNNING completes on the first reply, while X_COUNTING stores
        // part 0, requests part 1, and decodes both parts when part 1 arrives.
        case TXCPR_GetActivityCalibrationPacket : {
            boolean doneProcessing;
            synchronized (ML) {
                TXCPR_GetActivityCalibrationPacket calibPacket = (TXCPR_GetActivityCalibrationPacket) packet;
                
                if (ML.requesting != null) {
                    final ActivityType activityType = calibPacket.getActivityType();
                    
                    if (calibPacket.success()) {
                        switch (activityType) {
                        case X_COUNTING: {
                            int part = calibPacket.getPart();
                            if (part == 0) {
                                // Stored before part 1 is requested, so ML.requestingPart0 is
                                // present when the part 1 reply is decoded.
                                ML.requestingPart0 = calibPacket.getData();
                                if (executeWriteCommand(TXCPR_GetActivityCalibrationPacket.encodeReq(activityType, 1), Packet.Type.TXCPR_GetActivityCalibrationPacket).success()) {
                                    L.i("processPacket requesting xcount calib data part 1");
                                    doneProcessing = false; // waiting on part1
                                } else {
                                    L.e("processPacket failed to request xcount calib data part 1");
                                    doneProcessing = true;
                                    notifyGetActivityCalibration(false, activityType, null);
                                }
                            } else if (part == 1) {
                                doneProcessing = true;
                                // fromData returns null when the two parts cannot be decoded, and
                                // the code reports that as a failed read.
                                CalibrationDataXCount calibDataXCount = CalibrationDataXCount.fromData(ML.requestingPart0, calibPacket.getData());
                                if (calibDataXCount != null) {
                                    L.i("processPacket xcount calib data ok", calibDataXCount);
                                    notifyGetActivityCalibration(true, activityType, calibDataXCount);
                                } else {
                                    L.e("processPacket failed to decode xcount calib data", calibPacket);
                                    notifyGetActivityCalibration(false, activityType, null);
                                }
                            } else {
                                doneProcessing = true;
                                L.e("processPacket unexpected XCount part", part);
                                notifyGetActivityCalibration(false, activityType, null);
                            }
                            break;
                        }
                        case RUNNING:
                            doneProcessing = true;
                            CalibrationDataRun calibDataRun = CalibrationDataRun.fromData(calibPacket.getData());
                            if (calibDataRun != null) {
                                L.i("processPacket run calib data ok", calibDataRun);
                                notifyGetActivityCalibration(true, activityType, calibDataRun);
                            } else {
                                L.e("processPacket failed to decode run calib data", calibPacket);
                                notifyGetActivityCalibration(false, activityType, null);
                            }
                            break;
                        // Any other activity type has no decoder in this switch, so a successful
                        // reply of that type is still reported as a failed read.
                        default:
                            doneProcessing = true;
                            L.e("processPacket unexpected calib activity type", calibPacket);
                            notifyGetActivityCalibration(false, activityType, null);
                            break;
                        }
                    } else {
                        doneProcessing = true;
                        L.e("processPacket device responded error", calibPacket);
                        notifyGetActivityCalibration(false, activityType, null);
                    }
                } else {
                    doneProcessing = true;
                    L.e("processPacket unexpected TXCPR_GetActivityCalibrationPacket");
                }
                
                // requestingPart0 is cleared together with requesting, so a leftover part 0 cannot
                // mix with a later read.
                if (doneProcessing) {
                    ML.requesting = null;
                    ML.requestingPart0 = null;
                    mSendRecievePoller.stop();
                } else {
                    mSendRecievePoller.restart();
                }
            }
            break;
        }
        // Reset is not tracked in ML, so the reply is forwarded without the lock and without
        // touching the poller.
        case TXCPR_ResetActivityCalibrationPacket : {
            TXCPR_ResetActivityCalibrationPacket resetPacket = (TXCPR_ResetActivityCalibrationPacket) packet;
            notifyResetActivityCalibration(resetPacket.success(), resetPacket.getActivityType());
            break;
        }
        // Stores the reported type only on success; a failed reply leaves the cached type
        // unchanged and reports null.
        case TXCPR_GetActivityTypePacket: {
            synchronized (ML) {
                TXCPR_GetActivityTypePacket getPacket = (TXCPR_GetActivityTypePacket) packet;
                if (getPacket.success()) {
                    ML.activityType = getPacket.getActivityType();
                    notifyGetActivityType(true, ML.activityType);
                    checkSetPreSdk18Notifs();
                } else {
                    notifyGetActivityType(false, null);
                }
            }
            break;
        }
        case TXCPR_SetActivityTypePacket: {
            synchronized (ML) {
                TXCPR_SetActivityTypePacket setPacket = (TXCPR_SetActivityTypePacket) packet;
                final ActivityType requestedActivityType = setPacket.getRequestedActivityType();
                // The cache takes the device's actual type even when the set reply reports
                // failure.
                ML.activityType = setPacket.getActualActivityType();

                notifySetActivityType(setPacket.success(), requestedActivityType, ML.activityType);
                checkSetPreSdk18Notifs();
            }
            break;
        }
        default:
            break;
        }
    }

    @Override
    public ActivityType getActivityType() {
        synchronized (ML) {
            return ML.activityType;
        }
    }

    @Override
    public boolean sendGetActivityCalibration(ActivityType activityType) {
        L.i("sendGetActivityCalibrationData", activityType, 0);
        switch (activityType) {
        case CYCLING:
        case INDOOR_CYCLING:
        case X_COUNTING:
        case RUNNING:
            synchronized (ML) {
                if (ML.sending != null) {
                    L.e("sendGetActivityCalibrationData send in progress");
                    return false;
                }
                if (ML.requesting != null) {
                    L.e("sendGetActivityCalibrationData request in progress");
                    return false;
                }
                if (executeWriteCommand(TXCPR_GetActivityCalibrationPacket.encodeReq(activityType, 0), Packet.Type.TXCPR_GetActivityCalibrationPacket).success()) {
                    ML.requesting = activityType;
                    ML.requestingPart0 = null;
                    // Starts the timeout watchdog for this read; processPacket stops it when the
                    // read completes.
                    mSendRecievePoller.start();
                    return true;
                }
                return false;
            }
        default: {
            L.e("sendGetActivityCalibrationData no calib data for activityType", activityType);
            return false;
        }
        }
    }

    @Override
    public boolean sendGetActivityType() {
        L.i("sendGetActivityType");
        return executeWriteCommand(TXCPR_GetActivityTypePacket.encodeReq(), Packet.Type.TXCPR_GetActivityTypePacket).success();
    }

    @Override
    public boolean sendResetActivityCalibration(ActivityType activityType) {
        L.i("sendResetActivityCalibrationData", activityType);
        return executeWriteCommand(TXCPR_ResetActivityCalibrationPacket.encodeReq(activityType), Packet.Type.TXCPR_ResetActivityCalibrationPacket).success();
    }

    @Override
    public boolean sendSetActivityCalibration(CalibrationData calibrationData) {
        L.i("sendSetActivityCalibrationData", calibrationData);
        synchronized (ML) {
            if (ML.sending != null) {
                L.e("sendSetActivityCalibrationData send in progress");
                return false;
            }
            if (ML.requesting != null) {
                L.e("sendSetActivityCalibrationData request in progress");
                return false;
            }
            if (executeWriteCommand(TXCPR_SetActivityCalibrationPacket.encodeReq(calibrationData.getActivityType(), 0,  calibrationData.getData(0)), Packet.Type.TXCPR_SetActivityCalibrationPacket).success()) {
                // Stored after a successful write, so processPacket can tell a run transfer from a
                // two-part X_COUNTING transfer.
                ML.sending = calibrationData;
                mSendRecievePoller.start();
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean sendSetActivityType(ActivityType activityType) {
        L.i("sendSetActivityType", activityType);
        switch (activityType) {
        case ELLIPTICAL:
        case CYCLING:
        case X_COUNTING:
        case RUNNING:
        case INDOOR_CYCLING:
            return executeWriteCommand(TXCPR_SetActivityTypePacket.encodeReq(activityType), Packet.Type.TXCPR_SetActivityTypePacket).success();
        case SWIMMING:
        case RUNNING_FILTERED:
        case NONE:
            L.e("sendSetActivityType", activityType, "not supported");
            return false;
        }
        // Reached only for an ActivityType constant that is in neither group above, because the
        // switch has no default.
        throw new AssertionError(activityType.name());
    }
    
    private void checkSetPreSdk18Notifs() {
    }
}
