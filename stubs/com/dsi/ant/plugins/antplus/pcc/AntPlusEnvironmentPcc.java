// Stand-in for com.dsi.ant.plugins.antplus.pcc.AntPlusEnvironmentPcc of the ANT+ Android plugin library (no Maven
// coordinates): the access the connector asks for (it subscribes to no data event of this sensor). No plugin service runs here: access succeeds for a stand-in sensor put in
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

public class AntPlusEnvironmentPcc extends AntPlusCommonPcc {

    /** The answer comes on the main thread, after this call returns. */
    public static void requestAccess(Context context, int antDeviceNumber, int searchProximityThreshold,
                                     final IPluginAccessResultReceiver<AntPlusEnvironmentPcc> resultReceiver,
                                     IDeviceStateChangeReceiver stateReceiver) {
        final boolean found = MultiDeviceSearch.isInRange(DeviceType.ENVIRONMENT, antDeviceNumber);
        final AntPlusEnvironmentPcc pcc = found ? new AntPlusEnvironmentPcc() : null;
        if (pcc != null) {
            pcc.setDeviceState(DeviceState.TRACKING);
            pcc.setDeviceStateChangeReceiver(stateReceiver);
        }
        new Handler(Looper.getMainLooper()).post(() -> resultReceiver.onResultReceived(pcc,
                found ? RequestAccessResult.SUCCESS : RequestAccessResult.SEARCH_TIMEOUT,
                found ? DeviceState.TRACKING : DeviceState.DEAD));
    }
}
