/*
 * A tyre pressure ANT sensor whose data is decoded by a custom PCC; the Parent callback forwards
 * each decoded packet unchanged to processPacket. init registers a TyrePressureHelper, and
 * requestAccess starts the custom PCC and then posts a SUCCESS access result with the PCC's
 * current device state to the handler thread. Unlike the other devices, the logger is static and
 * carries no device number, so all instances share it.
 */
package com.ralrevio.connector.conn.devices.ant;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.TyrePressureHelper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.BaseDevice;
import com.ralrevio.connector.conn.profiles.ANTCustomPcc;
import com.ralrevio.connector.conn.profiles.ANTCustomPccTyrePressure;
import com.ralrevio.connector.packets.Packet;

/**
 * A TyrePressure ANT sensor.
 */
public class ANTDeviceTyrePressure extends ANTDeviceCustom {
    
    private static final Logger L = new Logger("ANTDeviceTyrePressure");
    
    private final ANTCustomPccTyrePressure mANTCustomPccTyrePressure;
    
    public ANTDeviceTyrePressure(Context context, ANTSensorConnectionParams params, BaseDevice.Observer observer) {
        super(context, params, observer);
        
        // The Parent field is already assigned here because instance field initializers run right
        // after super(...) returns.
        mANTCustomPccTyrePressure = new ANTCustomPccTyrePressure(mANTCustomPccFEParent, params, mDeviceStateChangeReceiver);
    }
    
    /**
     * Forwards the packets decoded by the custom PCC to this device.
     */
    private final ANTCustomPcc.Parent mANTCustomPccFEParent = new ANTCustomPcc.Parent() {
        
        @Override
        public void onPacket(Packet packet) {
            processPacket(packet);
        }
        
        @Override
        public Context getContext() {
            return ANTDeviceTyrePressure.this.getContext();
        }
        
        @Override
        public Handler getThread() {
            return ANTDeviceTyrePressure.this.getThread();
        }
    };
    
    //
    // Lifecycle methods
    //
    
    @Override
    public void init() {
        super.init();
        
        final CharacteristicHelper.Observer observer = getHelperObserver();
        // The helper gets the base class's observer and is registered after the base init has run.
        registerHelper(new TyrePressureHelper(observer));
    }
    
    @Override
    public void requestAccess(Context context) {
        
        mANTCustomPccTyrePressure.requestAccess();
        
        // TODO: Need a better way to do this?
        L.i(">> Thread onRequestAccessResult in requestAccess");
        // The access result is reported from the handler's queue after the PCC's request has been
        // made, using the device state the PCC holds at that moment.
        mThread.post(new Runnable() {
            
            @Override
            public void run() {
                L.i("<< Thread onRequestAccessResult in requestAccess");
                
                DeviceState deviceState = mANTCustomPccTyrePressure.getCurrentDeviceState();
                onRequestAccessResult(mANTCustomPccTyrePressure, RequestAccessResult.SUCCESS, deviceState);
            }
        });
    }
    
    //
    // Implementation
    //
    
    @Override
    public Logger L() {
        return L;
    }
    
    @Override
    public String toString() {
        // The string carries no device number, so all instances print the same text.
        return "ANTDeviceTyrePressure []";
    }
}
