/*
 * Blood pressure monitor that only requests ANT+ plugin access and reports the result. It
 * subscribes to no data events and registers no helper, so it builds no packets itself. Callers
 * reach the plugin object through getAntPlusApi.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBloodPressurePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;

public class AntPlusBloodPressureMonitor extends AntPlusSensor {

	private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusBloodPressurePcc> bloodPressureAccessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusBloodPressurePcc>() { @Override
	public void onResultReceived(AntPlusBloodPressurePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) { 
		
		// Forwards the access result to the base class and does nothing else, not even on a null
		// result.
		onConnectionResultReceived(result, resultCode, initialDeviceState);
		
	}};

	public AntPlusBloodPressureMonitor(Context context, ANTSensorConnectionParams connectionParams,
			GenericDevice.Observer deviceObserver) {
		super(context, connectionParams, deviceObserver);     
	}
	
	public AntPlusBloodPressurePcc getAntPlusApi() {
		// Asks the base class for the plugin registered under AntPlusBloodPressurePcc.class and
		// casts it to that type.
		return (AntPlusBloodPressurePcc)super.getAntPlusApi(AntPlusBloodPressurePcc.class);
	}

	@Override
	public void requestAccess(Context context) {
		// Uses getDeviceNumber and the search proximity threshold that AntSettings gives for this
		// context.
		AntPlusBloodPressurePcc.requestAccess(context, getDeviceNumber(), AntSettings.getSearchProximityThreshold(context), bloodPressureAccessReceiver, getDeviceStateChangeReceiver());
	}

}
