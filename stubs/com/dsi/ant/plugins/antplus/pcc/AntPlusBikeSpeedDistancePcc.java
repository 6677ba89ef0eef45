// Stand-in for com.dsi.ant.plugins.antplus.pcc.AntPlusBikeSpeedDistancePcc of the ANT+ Android plugin
// library (no Maven coordinates): the access and the raw speed event the connector uses. No plugin
// service runs here: access succeeds for a stand-in bike speed sensor put in range
// (MultiDeviceSearch.inRange), else the search times out; rawSpeed (stand-in only) is the sensor's event.
package com.dsi.ant.plugins.antplus.pcc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusBikeSpeedDistancePcc extends AntPlusLegacyCommonPcc {

    public interface IRawSpeedAndDistanceDataReceiver {
        void onNewRawSpeedAndDistanceData(long estTimestamp, EnumSet<EventFlag> eventFlags,
                                          BigDecimal timestampOfLastEvent, long cumulativeRevolutions);
    }

    private IRawSpeedAndDistanceDataReceiver mRawReceiver;

    /** The answer comes on the main thread, after this call returns. */
    public static void requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
                                     boolean isSpdCadCombinedSensor,
                                     final IPluginAccessResultReceiver<AntPlusBikeSpeedDistancePcc> resultReceiver,
                                     IDeviceStateChangeReceiver stateReceiver) {
        DeviceType type = isSpdCadCombinedSensor ? DeviceType.BIKE_SPDCAD : DeviceType.BIKE_SPD;
        final boolean found = MultiDeviceSearch.isInRange(type, antDeviceNumber);
        final AntPlusBikeSpeedDistancePcc pcc = found ? new AntPlusBikeSpeedDistancePcc() : null;
        if (pcc != null) {
            pcc.setDeviceState(DeviceState.TRACKING);
            pcc.setDeviceStateChangeReceiver(stateReceiver);
        }
        new Handler(Looper.getMainLooper()).post(() -> resultReceiver.onResultReceived(pcc,
                found ? RequestAccessResult.SUCCESS : RequestAccessResult.SEARCH_TIMEOUT,
                found ? DeviceState.TRACKING : DeviceState.DEAD));
    }

    public void subscribeRawSpeedAndDistanceDataEvent(IRawSpeedAndDistanceDataReceiver receiver) {
        mRawReceiver = receiver;
    }

    /** Stand-in only: the sensor's speed event. */
    public void rawSpeed(long estTimestamp, BigDecimal timestampOfLastEvent, long cumulativeRevolutions) {
        IRawSpeedAndDistanceDataReceiver receiver = mRawReceiver;
        if (receiver != null) {
            receiver.onNewRawSpeedAndDistanceData(estTimestamp, EnumSet.noneOf(EventFlag.class),
                    timestampOfLastEvent, cumulativeRevolutions);
        }
    }
}
