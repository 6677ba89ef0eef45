/*
 * Muscle oxygen connection whose channel settings come from ANTChannelCfg.createMoxy. It decodes
 * device-specific pages into ANTDataPageMoxy objects for its parent, but lets through at most one
 * page in each window of just over 2 seconds. Its own ML lock holds only that throttle timestamp
 * and is separate from the base class lock.
 */
package com.ralrevio.connector.conn.profiles;

import android.support.annotation.NonNull;

import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.stacks.ant.ANTChannelCfg;
import com.ralrevio.connector.pages.antplus.muscleoxygen.ANTDataPageMoxy;

public class ANTCustomPccMoxy extends ANTCustomPcc {
    private static final Logger L = new Logger("ANTCustomPccMoxy");

    public static class MustLock {
        /**
         * Uptime in milliseconds of the last page let through; 0 means none yet, so the first page
         * always passes.
         */
        public long lastMoxyMeasurement = 0;

        private MustLock() {
        }
    }

    @NonNull
    private final MustLock ML = new MustLock();

    public interface Parent extends ANTCustomPcc.Parent {

        void onANTDataPageMoxy(@NonNull ANTDataPageMoxy page);
    }

    @NonNull
    @Override
    public Parent getParent() {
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
        return "ANT+ Muscle Oxygen";
    }

    public ANTCustomPccMoxy(@NonNull ANTSensorConnectionParams connectionParams,
                            @NonNull AntPluginPcc.IDeviceStateChangeReceiver deviceStateChangeReceiver,
                            @NonNull ANTCustomPccMoxy.Parent parent) {
        super(parent, connectionParams, deviceStateChangeReceiver, ANTChannelCfg.createMoxy
                (connectionParams));
    }

    /**
     * Example: a page at uptime 10000 ms passes and records 10000; one at 11500 has 1500 elapsed,
     * which is at most 2000, so it is dropped; one at 12100 has 2100 elapsed, passes and records
     * 12100. The time is recorded before decoding, so a page that fails to decode still starts a
     * new window.
     */
    @Override
    public void onANTDataPageDeviceTypeSpecific(@NonNull byte[] payload) {
        //We will only process/broadcast Moxy data every 2s
        synchronized (ML) {
            if (ML.lastMoxyMeasurement != 0 && (TimePeriod.upTimeElapsedMs(ML.lastMoxyMeasurement)
                    <= 2000)) {
                return;
            } else {
                ML.lastMoxyMeasurement = TimePeriod.upTimeMs();
            }
        }

        // A null page is logged as a failure and never reaches the parent.
        ANTDataPageMoxy page = ANTDataPageMoxy.create(payload);

        if (page == null) {
            L.e("onANTDataPageDeviceTypeSpecific create FAILED");
            return;
        }

        getParent().onANTDataPageMoxy(page);
    }

}
