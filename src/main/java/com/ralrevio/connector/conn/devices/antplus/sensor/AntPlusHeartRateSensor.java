/*
 * Connects to an ANT+ heart rate monitor and turns its heart rate events into HRM_Packet objects
 * passed to processPacket. requestAccess asks the plugin for access. heartRateAccessReceiver
 * forwards the result to the base class and, on success, subscribes heartRateDataReceiver. An
 * HRM_Helper is registered in the constructor with the base class helper observer.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.conn.characteristics.HRM_Helper;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;
import com.ralrevio.connector.packets.hrm.HRM_Packet;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusHeartRateSensor extends AntPlusSensor {

	private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc> heartRateAccessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusHeartRatePcc>() { @Override
	public void onResultReceived(AntPlusHeartRatePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) { 
		
		L.v("IPluginAccessResultReceiver.onResultReceived");
		
		onConnectionResultReceived(result, resultCode, initialDeviceState);
		
		// A null result means there is no plugin object, so no data subscription is made.
		if (result != null) {   
			//Subscribe to events       
			L.d("Subscribing for Raw Heart Rate Data Event");
			result.subscribeHeartRateDataEvent(heartRateDataReceiver);
		}

	}};

	private final AntPlusHeartRatePcc.IHeartRateDataReceiver heartRateDataReceiver = new AntPlusHeartRatePcc.IHeartRateDataReceiver() { @Override
	public void onNewHeartRateData(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, 
			int computedHeartRate, long heartBeatCount, 
			BigDecimal heartBeatEventTime, AntPlusHeartRatePcc.DataState dataState) { 
		
		// Events flagged ZERO_DETECTED are dropped, so no packet is built for them.
		if (AntPlusHeartRatePcc.DataState.ZERO_DETECTED == dataState) {
			return;
		}
		
		// Only computedHeartRate is used, stamped with the local clock. The beat count, the beat
		// event time and the plugin's estimated timestamp are ignored.
		HRM_Packet packet = new HRM_Packet(computedHeartRate, System.currentTimeMillis());
		processPacket(packet);
	}};
	

	public AntPlusHeartRateSensor(Context context, ANTSensorConnectionParams connectionParams,
			GenericDevice.Observer deviceObserver) {
		super(context, connectionParams, deviceObserver);   
		// Registered after the super call, once the base class can supply the helper observer.
		registerHelper(new HRM_Helper(getHelperObserver()));
	}

	public AntPlusHeartRatePcc getAntPlusApi() {
		return (AntPlusHeartRatePcc)super.getAntPlusApi(AntPlusHeartRatePcc.class);
	}
	
	@Override
	public void requestAccess(Context context) {
		AntPlusHeartRatePcc.requestAccess(context, getDeviceNumber(), AntSettings.getSearchProximityThreshold(context), heartRateAccessReceiver, getDeviceStateChangeReceiver()); 
	}
}
