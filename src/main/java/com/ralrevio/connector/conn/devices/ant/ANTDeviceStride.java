/*
 * Connects to an ANT+ stride sensor through the plugin PCC and turns its events into RSCM packets.
 * requestAccess asks the plugin for access; the access result receiver reports the outcome and,
 * once a PCC exists, subscribes four receivers for stride count, cadence, speed and distance. Each
 * receiver builds a new packet stamped with wall-clock time and sets one field on it. Cadence and
 * speed are forwarded only after a positive value has been seen once, which is tracked in ML under
 * its lock.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusStrideSdmPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.RSCM_Helper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * ANT Stride sensor.
 * <p>
 * This sensor will generate RSCM packets from the Stride PCC.
 */
class ANTDeviceStride extends ANTDevice {
    
    private final Logger L;
    
    // Use to detect whether the stride sensor supports detecting cadence and/or speed
    public static class MustLock {
        /**
         * Both flags start false and are only ever set to true, so once a positive value has been
         * seen, every later value is forwarded, zeros included.
         */
        public boolean detectedCadenceSupport = false;
        public boolean detectedSpeedSupport = false;
        
        private MustLock() {
        }
    };
    
    /**
     * The cadence and speed receivers synchronise on this object, so a flag's check and its update
     * happen together.
     */
    private final MustLock ML = new MustLock();
    
    public ANTDeviceStride(Context context, ANTSensorConnectionParams params, BaseDevice.Observer observer) {
        super(context, params, observer);
        L = new Logger("ANTDeviceStride:" + params.getDeviceNumber());
    }
    
    //
    // ANTDevice
    //
    
    @Override
    public void init() {
        super.init();
        
        final CharacteristicHelper.Observer observer = getHelperObserver();
        RSCM_Helper rscmHelper = new RSCM_Helper(observer);
        // The RSCM helper is registered after the base init, so the base set-up comes before it.
        registerHelper(rscmHelper);
    }
    
    @Override
    public void requestAccess(Context context) {
        
        final int deviceNum = getDeviceNumber();
        
        L.d(">> PCC requestAccess AntPlusStrideSdmPcc");
        // The access result arrives later at mPluginAccessResultReceiver, and device state changes
        // go to mDeviceStateChangeReceiver.
        AntPlusStrideSdmPcc.requestAccess(context, deviceNum, 0, mPluginAccessResultReceiver,
                mDeviceStateChangeReceiver);
    }
    
    //
    // Object methods
    //
    
    @Override
    public String toString() {
        return "ANTDeviceStride [" + getDeviceNumber() + "]";
    }
    
    //
    // Implementation
    //
    
    @Override
    public Logger L() {
        return L;
    }
    
    //
    // Stride PCC
    //
    
    private final AntPlusStrideSdmPcc.IStrideCountReceiver mStrideCountReceiver = new AntPlusStrideSdmPcc.IStrideCountReceiver() {
        @Override
        public void onNewStrideCount(long estTimestamp, EnumSet<EventFlag> eventFlags, long strideCount) {
            // The packet time comes from System.currentTimeMillis rather than from the plugin's
            // estTimestamp.
            final RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
            // Each stride counts as two steps, so 150 strides give 300 accumulated steps; the 2L
            // keeps the multiplication in long.
            packet.setAccumulatedSteps(strideCount * 2L);
            processPacket(packet);
        }
    };
    
    private final AntPlusStrideSdmPcc.IInstantaneousCadenceReceiver mInstantaneousCadenceReceiver = new AntPlusStrideSdmPcc.IInstantaneousCadenceReceiver() {
        @Override
        public void onNewInstantaneousCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal cadence) {
            synchronized (ML) {
                // BigDecimal.compareTo returns 1 only when cadence is strictly greater than zero;
                // zeros reported before any positive value are dropped.
                if (cadence.compareTo(BigDecimal.ZERO) == 1)
                    ML.detectedCadenceSupport = true;
                if (ML.detectedCadenceSupport) {
                    final RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
                    // The cadence is doubled and then truncated by intValue; for example, 85.6
                    // becomes 171.2 and is sent as 171.
                    packet.setCadenceRpm(cadence.multiply(new BigDecimal(2)).intValue());
                    processPacket(packet);
                }
            }
        }
    };
    
    private final AntPlusStrideSdmPcc.IInstantaneousSpeedReceiver mInstantaneousSpeedReceiver = new AntPlusStrideSdmPcc.IInstantaneousSpeedReceiver() {
        @Override
        public void onNewInstantaneousSpeed(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal speed) {
            synchronized (ML) {
                // Works the same way as cadence: speeds are ignored until one is above zero, and
                // after that every speed is forwarded.
                if (speed.compareTo(BigDecimal.ZERO) == 1)
                    ML.detectedSpeedSupport = true;
                if (ML.detectedSpeedSupport) {
                    final RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
                    // The speed is passed on as a double in metres per second without scaling.
                    packet.setSpeedMps(speed.doubleValue());
                    processPacket(packet);
                }
            }
        }
    };
    
    private final AntPlusStrideSdmPcc.IDistanceReceiver mDistanceReceiver = new AntPlusStrideSdmPcc.IDistanceReceiver() {
        @Override
        public void onNewDistance(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal distance) {
            // Only distances above zero produce a packet, so a distance of 0 is never sent.
            if (distance.compareTo(BigDecimal.ZERO) == 1) {
                final RSCM_Packet packet = new RSCM_Packet(System.currentTimeMillis());
                // Converts to tenths of a metre and truncates; for example, 12.37 becomes 123.7
                // and is sent as 123.
                packet.setTotalDistance_1_10m(distance.multiply(new BigDecimal(10)).longValue());
                processPacket(packet);
            }
        }
    };
    
    /**
     * Receives the access result associated with our PCC with the loader.
     */
    private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusStrideSdmPcc> mPluginAccessResultReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusStrideSdmPcc>() {
        /**
         * Logs the result, reports it and subscribes to the PCC events when a PCC is available.
         */
        @Override
        public void onResultReceived(AntPlusStrideSdmPcc pcc, RequestAccessResult requestAccessResult,
                DeviceState deviceState) {
            
            L.i("<< PCC onResultReceived", requestAccessResult, deviceState);
            
            // A null result stops here, before it is reported to the base class.
            if (requestAccessResult == null) {
                L.e("onResultReceived requestAccessResult null");
                return;
            }
            
            // The result is reported before subscribing, and also when no PCC was returned.
            onRequestAccessResult(pcc, requestAccessResult, deviceState);
            
            // Without a PCC there is nothing to subscribe to, so no stride events will arrive.
            if (pcc == null) 
                return;
            
            L.d(">> PCC subscribeStrideCountEvent");
            pcc.subscribeStrideCountEvent(mStrideCountReceiver);
            
            L.d(">> PCC subscribeInstantaneousCadenceEvent");
            pcc.subscribeInstantaneousCadenceEvent(mInstantaneousCadenceReceiver);
            
            L.d(">> PCC subscribeInstantaneousSpeedEvent");
            pcc.subscribeInstantaneousSpeedEvent(mInstantaneousSpeedReceiver);
            
            L.d(">> PCC subscribeDistanceEvent");
            pcc.subscribeDistanceEvent(mDistanceReceiver);
        }
    };
}
