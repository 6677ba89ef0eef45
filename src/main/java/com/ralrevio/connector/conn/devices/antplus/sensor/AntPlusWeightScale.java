/*
 * Connects to an ANT+ weight scale through the plugin. requestAccess sends the result only to the
 * base class's onConnectionResultReceived, and no data events are subscribed.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;

import com.dsi.ant.plugins.antplus.pcc.AntPlusWeightScalePcc;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.stacks.ant.AntSettings;

public class AntPlusWeightScale extends AntPlusSensor {

    public AntPlusWeightScale(Context context, ANTSensorConnectionParams connectionParams, GenericDevice.Observer observer) {
        super(context, connectionParams, observer);
    }

    /**
     * Casts the PCC that the base class holds for this plugin type.
     */
    public AntPlusWeightScalePcc getAntPlusApi() {
        return (AntPlusWeightScalePcc) super.getAntPlusApi(AntPlusWeightScalePcc.class);
    }

    @Override
    public void requestAccess(Context context) {
        AntPlusWeightScalePcc.requestAccess(context, getDeviceNumber(), AntSettings.getSearchProximityThreshold(context), accessReceiver, getDeviceStateChangeReceiver());
    }


    private final AntPluginPcc.IPluginAccessResultReceiver<AntPlusWeightScalePcc> accessReceiver = new AntPluginPcc.IPluginAccessResultReceiver<AntPlusWeightScalePcc>() {
        @Override
        public void onResultReceived(AntPlusWeightScalePcc result, RequestAccessResult resultCode, DeviceState initialDeviceState) {
            // Unlike other sensors, this one subscribes to nothing after connecting, so a
            // successful result only updates connection state.
            onConnectionResultReceived(result, resultCode, initialDeviceState);
        }
    };
}
