// Stand-in for com.dsi.ant.plugins.antplus.pcc.AntPlusStrideSdmPcc of the ANT+ Android plugin library (no Maven
// coordinates): the access and the stride, cadence, speed and distance events the connector subscribes to (none is sent here). No plugin service runs here: access succeeds for a stand-in sensor put in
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
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;

import java.math.BigDecimal;
import java.util.EnumSet;

public class AntPlusStrideSdmPcc extends AntPlusCommonPcc {

    public interface IStrideCountReceiver {
        void onNewStrideCount(long estTimestamp, EnumSet<EventFlag> eventFlags, long cumulativeStrides);
    }

    public interface IInstantaneousCadenceReceiver {
        void onNewInstantaneousCadence(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal instantaneousCadence);
    }

    public interface IInstantaneousSpeedReceiver {
        void onNewInstantaneousSpeed(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal instantaneousSpeed);
    }

    public interface IDistanceReceiver {
        void onNewDistance(long estTimestamp, EnumSet<EventFlag> eventFlags, BigDecimal cumulativeDistance);
    }

    /** The answer comes on the main thread, after this call returns. */
    public static void requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
                                     final IPluginAccessResultReceiver<AntPlusStrideSdmPcc> resultReceiver,
                                     IDeviceStateChangeReceiver stateReceiver) {
        final boolean found = MultiDeviceSearch.isInRange(DeviceType.STRIDE_SDM, antDeviceNumber);
        final AntPlusStrideSdmPcc pcc = found ? new AntPlusStrideSdmPcc() : null;
        if (pcc != null) {
            pcc.setDeviceState(DeviceState.TRACKING);
            pcc.setDeviceStateChangeReceiver(stateReceiver);
        }
        new Handler(Looper.getMainLooper()).post(() -> resultReceiver.onResultReceived(pcc,
                found ? RequestAccessResult.SUCCESS : RequestAccessResult.SEARCH_TIMEOUT,
                found ? DeviceState.TRACKING : DeviceState.DEAD));
    }

    public void subscribeStrideCountEvent(IStrideCountReceiver receiver) {
    }

    public void subscribeInstantaneousCadenceEvent(IInstantaneousCadenceReceiver receiver) {
    }

    public void subscribeInstantaneousSpeedEvent(IInstantaneousSpeedReceiver receiver) {
    }

    public void subscribeDistanceEvent(IDistanceReceiver receiver) {
    }
}
