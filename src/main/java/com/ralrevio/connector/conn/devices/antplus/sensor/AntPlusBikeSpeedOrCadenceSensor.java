/*
 * Connects to an ANT+ bike speed sensor, cadence sensor, or both, and turns their raw data events
 * into CSCM_Packet objects passed to processPacket. Subclasses choose which sensors are enabled
 * through the two constructor flags. When speed is enabled it is requested first. If cadence is
 * enabled too, the cadence request is stored in requestState and issued only from
 * speedAccessReceiver once the speed access result arrives, so the two requests never run at the
 * same time. Each access result goes first to onConnectionResultReceived, and on success the
 * matching raw data receiver is subscribed.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.conn.characteristics.CSCM_Helper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;
import com.ralrevio.connector.packets.CSCM_Packet;

import java.math.BigDecimal;
import java.util.EnumSet;

public abstract class AntPlusBikeSpeedOrCadenceSensor extends AntPlusSensor {
	
	private final boolean speedEnabled;
	private final boolean cadenceEnabled;
	
	// Pending cadence access request, issued once the speed access result arrives
	private class RequestState {
		/**
		 * active marks a cadence request as queued; the other fields hold its arguments until
		 * speedAccessReceiver uses them.
		 */
		public boolean active = false;
		public Context context = null;
		public int deviceNumber = -1;
		public boolean bothEnabled = false;
	}
	
	/**
	 * Also serves as the lock for every read and write of its fields.
	 */
	private final RequestState requestState = new RequestState();
	
    private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> speedAccessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc>() { @Override
    public void onResultReceived(AntPlusBikeSpeedDistancePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) { 
        
        onConnectionResultReceived(result, resultCode, initialDeviceState);
        
        // Holding the lock while the queued request is issued and cleared stops
        // requestSensorAccess from changing the state halfway through.
        synchronized (requestState) {
            // On a null result nothing is subscribed and the queued cadence request is not issued,
            // yet the state is still cleared below, so cadence is never requested after a failed
            // speed request.
            if (result != null) {
                
                //Subscribe to events       
                L.d("Subscribing for Raw Speed and Distance Data Event");
                result.subscribeRawSpeedAndDistanceDataEvent(speedDataReceiver);

                // active is only set when both sensors were enabled, so a speed-only sensor never
                // reaches this call.
                if (requestState.active) { 
                    requestCadenceAccess(requestState.context, requestState.deviceNumber, requestState.bothEnabled);	    		
                }
            }
                            
            // Clear the pending request state
            handleConnectionCancelled();
        }    
	}}; 
	
	private final AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver speedDataReceiver = new AntPlusBikeSpeedDistancePcc.IRawSpeedAndDistanceDataReceiver() { @Override
		public void onNewRawSpeedAndDistanceData(
			long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal timestampOfLastEvent,
			long cumulativeRevolutions) { 
		// Speed data fills only the wheel fields: cumulativeRevolutions as wheel revolutions and
		// the converted last-event time as wheel event time, while both crank fields stay null.
		int eventTimeSeconds1024 = AntPlusBikeSpeedOrCadenceSensor.timestamp1024FromSeconds(timestampOfLastEvent);
		CSCM_Packet packet = new CSCM_Packet(System.currentTimeMillis(), null/*crankRevolutions*/, null/*crankTimestamp1024*/, cumulativeRevolutions, eventTimeSeconds1024);
		processPacket(packet);
		
	}
	};
	
    private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc> cadenceAccessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBikeCadencePcc>() { @Override
    public void onResultReceived(AntPlusBikeCadencePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) { 
		
		onConnectionResultReceived(result, resultCode, initialDeviceState);
		
		if (result != null) {   
			//Subscribe to events       
			L.d("Subscribing for Raw Cadence Data Event");
			result.subscribeRawCadenceDataEvent(cadenceDataReceiver);
		}
	}}; 
    
	private final AntPlusBikeCadencePcc.IRawCadenceDataReceiver cadenceDataReceiver = new AntPlusBikeCadencePcc.IRawCadenceDataReceiver() { @Override		
		public void onNewRawCadenceData(
			long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal timestampOfLastEvent,
			long cumulativeRevolutions) {        
		int eventTimeSeconds1024 = AntPlusBikeSpeedOrCadenceSensor.timestamp1024FromSeconds(timestampOfLastEvent);
		// The long revolution count is cast to int for the crank field, and both wheel fields stay
		// null.
		CSCM_Packet packet = new CSCM_Packet(System.currentTimeMillis(), (int)cumulativeRevolutions, eventTimeSeconds1024, null/*wheelRevolutions*/, null/*wheelTimestamp1024*/);
		processPacket(packet);
	}    	
	
	};
	
	public AntPlusBikeSpeedOrCadenceSensor(Context context, ANTSensorConnectionParams connectionParams,
	        GenericDevice.Observer deviceObserver, boolean speedEnabled, boolean cadenceEnabled) {
		super(context, connectionParams, deviceObserver);
		this.speedEnabled = speedEnabled;
		this.cadenceEnabled = cadenceEnabled;
		registerHelper(new CSCM_Helper(getHelperObserver()));
	}
	
	@Override
	public void requestAccess(Context context) {		
		requestSensorAccess(context, getDeviceNumber(), speedEnabled, cadenceEnabled);
	}
	
	private void requestSensorAccess(Context context, int antDeviceNumber,
			boolean speedEnabled, boolean cadenceEnabled) {
		// With speed only, just the speed request is made; with cadence only, cadence is requested
		// directly; with both, speed is requested now and cadence later from speedAccessReceiver.
		boolean bothEnabled = speedEnabled && cadenceEnabled;		
		
		// The state is stored before the speed request is issued. speedAccessReceiver reads
		// it under the same lock.
		if (bothEnabled) {
			synchronized (requestState) {
				requestState.active = true;
				requestState.context = context;
				requestState.deviceNumber = antDeviceNumber;
				requestState.bothEnabled = bothEnabled;
			}			
		}
		
		// When speed is enabled it is always requested first. With both enabled, cadence is queued
		// above and issued from speedAccessReceiver.
		if (speedEnabled) {
			requestSpeedAccess(context, antDeviceNumber, bothEnabled);	    	
		}
		
		// !bothEnabled keeps cadence from being requested here when it is already queued for
		// speedAccessReceiver.
		if (!bothEnabled && cadenceEnabled) {
			requestCadenceAccess(context, antDeviceNumber, bothEnabled);			
		}		
	}

    /**
     * bothEnabled arrives as cadenceAlsoConnected and is handed to the plugin as its combined
     * speed-and-cadence flag.
     */
    private void requestCadenceAccess(Context context, int antDeviceNumber,
            boolean cadenceAlsoConnected) {
        AntPlusBikeCadencePcc.requestAccess(context, antDeviceNumber, AntSettings.getSearchProximityThreshold(context), cadenceAlsoConnected, cadenceAccessReceiver, getDeviceStateChangeReceiver());
    }
    
    private void requestSpeedAccess(Context context, int antDeviceNumber,
            boolean speedAlsoConnected) {
        AntPlusBikeSpeedDistancePcc.requestAccess(context, antDeviceNumber, AntSettings.getSearchProximityThreshold(context), speedAlsoConnected, speedAccessReceiver, getDeviceStateChangeReceiver());
    }

	/**
	 * Resets active, context and deviceNumber. bothEnabled keeps its last value, but it is only
	 * read while active is true.
	 */
	private void handleConnectionCancelled() {
		synchronized (requestState) {
			requestState.active = false;
			requestState.context = null;
			requestState.deviceNumber = -1;	        
		}
	}	
}
