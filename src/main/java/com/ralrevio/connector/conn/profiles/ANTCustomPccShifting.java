/*
 * Shifting connection whose channel settings come from ANTChannelCfg.createShifting. Each
 * device-specific page is built by ANTPlusShiftingDataPageFactory and handed to the parent.
 * Payloads the factory cannot turn into a page are logged and dropped. Common pages and access
 * handling come from the base class.
 */
package com.ralrevio.connector.conn.profiles;

import android.content.Context;
import android.support.annotation.NonNull;

import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelCfg;
import com.ralrevio.connector.pages.antplus.shifting.ANTDataPageShifting;
import com.ralrevio.connector.pages.antplus.shifting.ANTPlusShiftingDataPageFactory;

public class ANTCustomPccShifting extends ANTCustomPcc {

    private static final Logger L = new Logger("ANTCustomPccShifting");

    public interface Parent extends ANTCustomPcc.Parent {
        void onANTDataPageShifting(@NonNull ANTDataPageShifting page);
    }

    @Override
    @NonNull
    public Parent getParent() {
        // The cast holds because the constructor only accepts a shifting Parent.
        return (Parent) super.getParent();
    }

    @NonNull
    @Override
    public Logger L() {
        return L;
    }

    @NonNull
    @Override
    public String getPluginPrintableName() {
        return "ANT+ Shifting";
    }

    public ANTCustomPccShifting(@NonNull Context context, @NonNull ANTSensorConnectionParams connectionParams, @NonNull AntPluginPcc.IDeviceStateChangeReceiver deviceStateChangeReceiver,
                                @NonNull Parent parent) {
        super(parent, connectionParams, deviceStateChangeReceiver, ANTChannelCfg.createShifting(connectionParams));
    }

    @Override
    public void onANTDataPageDeviceTypeSpecific(@NonNull byte[] payload) {
        ANTDataPageShifting page = ANTPlusShiftingDataPageFactory.create(payload);

        if (page == null) {
            L.e("onANTDataPageDeviceTypeSpecific create FAILED");
            return;
        }

        getParent().onANTDataPageShifting(page);
    }

}
