/*
 * Environment sensor that only requests ANT+ plugin access and hands the result to the base class.
 * No data events are subscribed and no helper is registered, so it produces no packets itself.
 * Callers reach the plugin object through getAntPlusApi.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusEnvironmentPcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;

public class AntPlusEnvironmentSensor extends AntPlusSensor {

	private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusEnvironmentPcc> environmentAccessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusEnvironmentPcc>() { @Override
	public void onResultReceived(AntPlusEnvironmentPcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) { 
		
		// Only forwards the access result; nothing is subscribed, even when the result is not
		// null.
		onConnectionResultReceived(result, resultCode, initialDeviceState);
		
	}};	
	
	public AntPlusEnvironmentSensor(Context context, ANTSensorConnectionParams connectionParams,
			GenericDevice.Observer deviceObserver) {
		super(context, connectionParams, deviceObserver);		
	}
	
	public AntPlusEnvironmentPcc getAntPlusApi() {
		// Looks up the plugin stored under AntPlusEnvironmentPcc.class in the base class and casts
		// it to that type.
		return (AntPlusEnvironmentPcc)super.getAntPlusApi(AntPlusEnvironmentPcc.class);
	}

	@Override
	public void requestAccess(Context context) {
		// Uses getDeviceNumber and the search proximity threshold that AntSettings gives for this
		// context.
		AntPlusEnvironmentPcc.requestAccess(context, getDeviceNumber(), AntSettings.getSearchProximityThreshold(context), environmentAccessReceiver, getDeviceStateChangeReceiver()); 
	}
}
