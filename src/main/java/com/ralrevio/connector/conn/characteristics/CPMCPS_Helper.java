/*
 * Bridges the cycling power control point to the ManualZeroCalibration and CrankLength
 * capabilities. On connect it registers both capabilities and reads the power meter feature
 * characteristic, and the reply to that read decides whether crank length may be set. The send
 * methods only encode and write a request. The device's reply later reaches processPacket, which
 * updates the shared state in ML under its lock and then posts listener callbacks. Setting crank
 * length takes two steps: sendSetCrankLength marks the value pending after a successful write, and
 * a success reply confirms it.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Distance;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CrankLength;
import com.ralrevio.connector.capabilities.ManualZeroCalibration;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmf.CPMCPF_Packet;
import com.ralrevio.connector.packets.cpm_csc.cpmsps.CPMCPSR_GetCrankLengthPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmsps.CPMCPSR_SetCrankLengthPacket;
import com.ralrevio.connector.packets.cpm_csc.cpmsps.CPMCPSR_StartSensorOffsetPacket;
import com.ralrevio.connector.util.PendingValue;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 *	Handles the cycling power control point: manual zero calibration and crank length.
 */
public class CPMCPS_Helper extends ControlPointHelper implements ManualZeroCalibration, CrankLength {
    
    private static final Logger L = new Logger("CPMCPS_Helper");
    
    /**
     * Groups the state shared by the send methods, processPacket and the getters, which read and
     * write it while synchronized on the ML instance. Each field stays null until the first
     * matching reply is handled. The private constructor lets only the outer class create it.
     */
    public static class MustLock {
        /**
         * Null until a feature reply is processed; sendSetCrankLength treats null the same as
         * false.
         */
        public Boolean isSetCrankLengthSupported;

        /**
         * Holds a requested length as pending until a set reply confirms it; a get reply confirms
         * a value directly.
         */
        public PendingValue<Distance> crankLength = new PendingValue<Distance>();

        /**
         * Last successful calibration reply; a failed reply leaves the previous value in place.
         */
        public ManualZeroCalibrationResult manualZeroCalibrationResult;
        
        private MustLock() {
            
        }
    }

    private final CPMCPS_Helper.MustLock ML = new CPMCPS_Helper.MustLock();

    /**
     * CopyOnWriteArraySet ignores duplicate listeners and iterates over a snapshot, so listeners
     * can be added or removed while a notification loop runs.
     */
    private final CopyOnWriteArraySet<ManualZeroCalibration.Listener> mManualZeroCalibrationListeners = new CopyOnWriteArraySet<ManualZeroCalibration.Listener>();
    
    private final CopyOnWriteArraySet<CrankLength.Listener> mCrankLengthListeners = new CopyOnWriteArraySet<>();
    
    public CPMCPS_Helper(Observer observer, BTLECharacteristic.Type controlPointType) {
        super(observer, controlPointType);
    }
    
    /**
     * The base setup runs first, then both capabilities are registered, and the feature read goes
     * out last; its reply is handled in processPacket as a CPMCPF_Packet.
     */
    @Override
    public void onDeviceConnected() {
        super.onDeviceConnected();
        
        registerCapability(Capability.CapabilityType.ManualZeroCalibration);
        registerCapability(Capability.CapabilityType.CrankLength);
        executeReadCommand(BTLECharacteristic.Type.CYC_POWER_METER_FEATURE);
    }

    /**
     * Dispatches device replies by packet type while holding ML, so each state update and the
     * decision to notify happen together with respect to the getters. Unlisted types are ignored.
     * Listeners are not called from here: each notify method only posts a runnable.
     */
    @Override
    public void processPacket(Packet requestPacket) {
        final Packet.Type type = requestPacket.getType();
        
        synchronized (ML) {
            
            switch (type) {
            
            case CPMCPF_Packet:
                final CPMCPF_Packet cpmcpf_packet = (CPMCPF_Packet) requestPacket;
                synchronized (ML) {
                    // Each feature reply overwrites the flag and notifies listeners again.
                    ML.isSetCrankLengthSupported = cpmcpf_packet.isSetCrankLengthSupported();
                    notifySetCrankLengthSupport(ML.isSetCrankLengthSupported);
                }
                break;
            
            case CPMCPSR_SetCrankLengthPacket:
                final CPMCPSR_SetCrankLengthPacket cpmcpsr_setCrankLengthPacket = (CPMCPSR_SetCrankLengthPacket) requestPacket;
                // Success confirms the value that sendSetCrankLength stored as pending, and
                // listeners receive that confirmed value. On failure the pending value is not
                // touched and listeners get null.
                if (cpmcpsr_setCrankLengthPacket.success()) {
                    ML.crankLength.confirm();
                    notifySetCrankLengthResult(true, ML.crankLength.getConfirmed());
                } else {
                    notifySetCrankLengthResult(false, null);
                }
                break;
                
            case CPMCPSR_GetCrankLengthPacket:
                final CPMCPSR_GetCrankLengthPacket cpmcpsr_getCrankLengthPacket = (CPMCPSR_GetCrankLengthPacket) requestPacket;
                if (cpmcpsr_getCrankLengthPacket.success()) {
                    // The reply carries millimeters; for example, a reported 175 becomes a 175 mm
                    // Distance. It is confirmed directly, so no earlier pending value is needed.
                    final Distance crankLength = Distance.fromMillimeters(cpmcpsr_getCrankLengthPacket.getCrankLengthMm());
                    ML.crankLength.confirm(crankLength);                    
                    notifyGetCrankLengthResult(true, crankLength);

                } else {
                    notifyGetCrankLengthResult(false, null);
                }
                break;
                
            case CPMCPSR_StartSensorOffsetPacket:
                final CPMCPSR_StartSensorOffsetPacket cpmcpsr_startSensorOffsetPacket = (CPMCPSR_StartSensorOffsetPacket) requestPacket;
                if (cpmcpsr_startSensorOffsetPacket.success()) {
                    // The reply packet itself serves as the stored result, so it must implement
                    // ManualZeroCalibrationResult or this cast throws ClassCastException.
                    ML.manualZeroCalibrationResult = (ManualZeroCalibrationResult) cpmcpsr_startSensorOffsetPacket;
                    notifyManualZeroCalibrationResult(true, ML.manualZeroCalibrationResult);
                } else {
                    notifyManualZeroCalibrationResult(false, null);
                }
                break;
                
            default:
                break;
            }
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
     * Empties both listener sets, the crank length listeners as well as the calibration listeners.
     */
    @Override
    public void clearListeners() {
        mManualZeroCalibrationListeners.clear();
        mCrankLengthListeners.clear();
    }

    @Override
    public boolean sendStartManualZeroCalibration() {
        L.d("sendStartManualZeroConfiguration");
        
        synchronized (ML) {
            final byte[] cmd = CPMCPSR_StartSensorOffsetPacket.encodeRequest();
            return executeWriteCommand(cmd, Packet.Type.CPMCPSR_StartSensorOffsetPacket).success();
        }
    }

    @Override
    public ManualZeroCalibrationResult getManualZeroCalibrationResult() {
        synchronized (ML) {
            return ML.manualZeroCalibrationResult;
        }
    }

    @Override
    public Boolean isSetCrankLengthSupported() {
        synchronized (ML) {
            return ML.isSetCrankLengthSupported;
        }
    }

    @Override
    public boolean sendSetCrankLength(Distance crankLength) {
        L.d("sendSetCrankLength", crankLength);
        final Boolean isSendSetCrankLengthSupported = ML.isSetCrankLengthSupported;
        if (isSendSetCrankLengthSupported == null || !isSendSetCrankLengthSupported) {
            L.w("sendSetCrankLength not allowed");
            return false;
        }
        
        final byte[] cmd = CPMCPSR_SetCrankLengthPacket.encodeRequest(crankLength.asMillimeters());
        final boolean success = executeWriteCommand(cmd, Packet.Type.CPMCPSR_SetCrankLengthPacket).success();
        if (success) {
            synchronized (ML) {
                ML.crankLength.pending(crankLength);
            }
        }
        return success;
    }

    @Override
    public boolean sendGetCrankLength() {
        L.d("sendGetCrankLength");
        
        final byte[] cmd = CPMCPSR_GetCrankLengthPacket.encodeRequest();
        return executeWriteCommand(cmd, Packet.Type.CPMCPSR_GetCrankLengthPacket).success();
    }

    @Override
    public Distance getCrankLength() {
        synchronized (ML) {
            return ML.crankLength.getConfirmed();
        }
    }

    /**
     * Skips posting when no listener is registered. Otherwise the loop runs later through
     * mCallbackHandler, outside the ML lock that processPacket holds. It reads the listener set at
     * run time, so a listener added after the post but before the run is also called.
     */
    private void notifyManualZeroCalibrationResult(final boolean success, final ManualZeroCalibrationResult manualZeroCalibrationResult) {
        L.i("notifyManualZeroCalibrationResult", success, manualZeroCalibrationResult);
        
        if (mManualZeroCalibrationListeners.isEmpty()) {
            return;
        }

        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (ManualZeroCalibration.Listener l : mManualZeroCalibrationListeners) {
                    l.onManualZeroCalibrationResult(success, manualZeroCalibrationResult);
                }
            }
        });
    }

    @Override
    public void addListener(CrankLength.Listener listener) {
        mCrankLengthListeners.add(listener); 
    }

    @Override
    public void removeListener(CrankLength.Listener listener) {
        mCrankLengthListeners.remove(listener); 
    }
    
    /**
     * Same posting pattern as notifyManualZeroCalibrationResult, driven by the feature reply.
     */
    private void notifySetCrankLengthSupport(final boolean isSupported) {
        L.v("notifySetCrankLengthSupport", isSupported);
        
        if (mCrankLengthListeners.isEmpty()) return;
        
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CrankLength.Listener l : mCrankLengthListeners) {
                    l.onSetCrankLengthSupported(isSupported);
                }
            }
        });
    }

    /**
     * Carries the confirmed length on success and null on failure.
     */
    private void notifySetCrankLengthResult(final boolean success, final Distance crankLength) {
        L.i("notifySetCrankLengthResult", success, crankLength);
        
        if (mCrankLengthListeners.isEmpty()) return;
        
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CrankLength.Listener l : mCrankLengthListeners) {
                    l.onSetCrankLengthResponse(success, crankLength);
                }
            }
        });
    }
    
    /**
     * Carries the decoded length on success and null on failure.
     */
    private void notifyGetCrankLengthResult(final boolean success, final Distance crankLength) {
        L.i("notifyGetCrankLengthResult", success, crankLength);
        
        if (mCrankLengthListeners.isEmpty()) return;
        
        mCallbackHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CrankLength.Listener l : mCrankLengthListeners) {
                    l.onGetCrankLengthResponse(success, crankLength);                
                }
            }
        });
    }
}
