/*
 * Combined bike speed and cadence sensor. It passes true for both flags, so the parent requests
 * speed access first and cadence access once the speed result arrives. Each plugin object is
 * available through its own typed getter.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeCadencePcc;
import com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;

public class AntPlusCombinedBikeSpeedCadenceSensor extends AntPlusBikeSpeedOrCadenceSensor {			
	
	public AntPlusCombinedBikeSpeedCadenceSensor(Context context, ANTSensorConnectionParams connectionParams,
			GenericDevice.Observer deviceObserver) {
		super(context, connectionParams, deviceObserver, true, true);
	}
	
	/**
	 * Each getter asks the base class for the plugin stored under its own class and casts it to
	 * that type.
	 */
	public AntPlusBikeCadencePcc getCadenceAntPlusApi() {
		return (AntPlusBikeCadencePcc)super.getAntPlusApi(AntPlusBikeCadencePcc.class);
	}

	public AntPlusBikeSpeedDistancePcc getSpeedAntPlusApi() {
		return (AntPlusBikeSpeedDistancePcc)super.getAntPlusApi(AntPlusBikeSpeedDistancePcc.class);
	}
}
