// Stand-in for com.dsi.ant.plugins.antplus.pcc.AntPlusHeartRatePcc of the ANT+ Android plugin library (no Maven
// coordinates): the access and the heart-rate event the connector uses. No plugin service runs here: access succeeds for a stand-in sensor put in
// range (MultiDeviceSearch.inRange), else the search times out.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusHeartRatePcc extends AntPlusLegacyCommonPcc {

    public enum DataState {
        LIVE_DATA,
        INITIAL_VALUE,
        ZERO_DETECTED
    }

    public interface IHeartRateDataReceiver {
        void onNewHeartRateData(long estTimestamp, EnumSet<EventFlag> eventFlags, int computedHeartRate,
                                long heartBeatCount, BigDecimal heartBeatEventTime, DataState dataState);
    }

    private IHeartRateDataReceiver mHeartRateReceiver;

    /** The answer comes on the main thread, after this call returns. */
    public static void requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
                                     final IPluginAccessResultReceiver<AntPlusHeartRatePcc> resultReceiver,
                                     IDeviceStateChangeReceiver stateReceiver) {
        final boolean found = MultiDeviceSearch.isInRange(DeviceType.HEARTRATE, antDeviceNumber);
        final AntPlusHeartRatePcc pcc = found ? new AntPlusHeartRatePcc() : null;
        if (pcc != null) {
            pcc.setDeviceState(DeviceState.TRACKING);
            pcc.setDeviceStateChangeReceiver(stateReceiver);
        }
        new Handler(Looper.getMainLooper()).post(() -> resultReceiver.onResultReceived(pcc,
                found ? RequestAccessResult.SUCCESS : RequestAccessResult.SEARCH_TIMEOUT,
                found ? DeviceState.TRACKING : DeviceState.DEAD));
    }

    public void subscribeHeartRateDataEvent(IHeartRateDataReceiver receiver) {
        mHeartRateReceiver = receiver;
    }

    /** Stand-in only: the sensor's heart-rate event. */
    public void heartRate(long estTimestamp, int computedHeartRate, long heartBeatCount,
                          BigDecimal heartBeatEventTime, DataState dataState) {
        IHeartRateDataReceiver receiver = mHeartRateReceiver;
        if (receiver != null) {
            receiver.onNewHeartRateData(estTimestamp, EnumSet.noneOf(EventFlag.class), computedHeartRate,
                    heartBeatCount, heartBeatEventTime, dataState);
        }
    }
}
