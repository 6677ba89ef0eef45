// Stand-in for com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc of the ANT+ Android plugin library
// (no Maven coordinates): the base of a connected ANT+ device's plugin access, with the members the
// connector calls or overrides. No plugin service runs here: a device's access is answered by the
// stand-in (see requestAccess of the device kinds), and releasing it closes the device.
package com.dsi.ant.plugins.antplus.pccbase;

import android.content.Intent;
import android.os.Message;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;

public abstract class AntPluginPcc {

    public interface IPluginAccessResultReceiver<T extends AntPluginPcc> {
        void onResultReceived(T result, RequestAccessResult resultCode, DeviceState initialDeviceState);
    }

    public interface IDeviceStateChangeReceiver {
        void onDeviceStateChange(DeviceState newDeviceState);
    }

    private DeviceState mDeviceState = DeviceState.SEARCHING;

    private IDeviceStateChangeReceiver mDeviceStateChangeReceiver;

    /** The intent binding the device kind's plugin service (none here). */
    protected Intent getServiceBindIntent() {
        return null;
    }

    protected int getRequiredServiceVersionForBind() {
        return 0;
    }

    /** The device kind's name as the plugin shows it. */
    protected String getPluginPrintableName() {
        return getClass().getSimpleName();
    }

    /** An event from the plugin service (none comes here). */
    protected void handlePluginEvent(Message msg) {
    }

    public DeviceState getCurrentDeviceState() {
        return mDeviceState;
    }

    public void releaseAccess() {
        setDeviceState(DeviceState.DEAD);
        mDeviceStateChangeReceiver = null;
    }

    /** Stand-in only: the state-change receiver the access was requested with. */
    protected void setDeviceStateChangeReceiver(IDeviceStateChangeReceiver receiver) {
        mDeviceStateChangeReceiver = receiver;
    }

    /** Stand-in only: the device's state changes (it is reported to the state-change receiver). */
    public void setDeviceState(DeviceState state) {
        mDeviceState = state;
        IDeviceStateChangeReceiver receiver = mDeviceStateChangeReceiver;
        if (receiver != null) receiver.onDeviceStateChange(state);
    }
}
