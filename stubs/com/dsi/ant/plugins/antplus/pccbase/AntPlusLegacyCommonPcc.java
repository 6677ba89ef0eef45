// Stand-in for com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc of the ANT+ Android plugin
// library (no Maven coordinates): the subscriptions the connector makes. No ANT radio runs
// here; rssi (stand-in only) hands a reading from the stand-in device to the subscriber.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import java.util.EnumSet;

public abstract class AntPlusLegacyCommonPcc extends AntPluginPcc {

    public interface IManufacturerAndSerialReceiver {
        void onNewManufacturerAndSerial(long estTimestamp, EnumSet<EventFlag> eventFlags, int manufacturerID,
                                        int serialNumber);
    }

    public interface IVersionAndModelReceiver {
        void onNewVersionAndModel(long estTimestamp, EnumSet<EventFlag> eventFlags, int hardwareVersion,
                                  int softwareVersion, int modelNumber);
    }

    private AntPlusCommonPcc.IRssiReceiver mRssiReceiver;

    public void subscribeManufacturerAndSerialEvent(IManufacturerAndSerialReceiver receiver) {
    }

    public void subscribeVersionAndModelEvent(IVersionAndModelReceiver receiver) {
    }

    public void subscribeRssiEvent(AntPlusCommonPcc.IRssiReceiver receiver) {
        mRssiReceiver = receiver;
    }

    /** Stand-in only: the device reports an RSSI reading. */
    public void rssi(long estimatedTimestamp, int rssi) {
        if (mRssiReceiver != null) mRssiReceiver.onRssiData(estimatedTimestamp, EnumSet.noneOf(EventFlag.class), rssi);
    }
}
