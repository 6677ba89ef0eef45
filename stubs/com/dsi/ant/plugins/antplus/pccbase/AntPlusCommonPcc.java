// Stand-in for com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc of the ANT+ Android plugin
// library (no Maven coordinates): only the RSSI subscription the connector makes. No ANT radio runs
// here; rssi (stand-in only) hands a reading from the stand-in device to the subscriber.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.util.EnumSet;

public abstract class AntPlusCommonPcc extends AntPluginPcc {

    public interface IRssiReceiver {
        void onRssiData(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int rssi);
    }

    private IRssiReceiver mRssiReceiver;

    public void subscribeRssiEvent(IRssiReceiver receiver) {
        mRssiReceiver = receiver;
    }

    /** Stand-in only: the device reports an RSSI reading. */
    public void rssi(long estimatedTimestamp, int rssi) {
        if (mRssiReceiver != null) mRssiReceiver.onRssiData(estimatedTimestamp, EnumSet.noneOf(EventFlag.class), rssi);
    }
}
