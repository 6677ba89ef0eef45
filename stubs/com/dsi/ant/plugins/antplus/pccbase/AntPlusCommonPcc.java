// Stand-in for com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc of the ANT+ Android plugin
// library (no Maven coordinates): the common-page subscriptions the connector makes. No ANT radio runs
// here; rssi (stand-in only) hands a reading from the stand-in device to the subscriber.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus;

import java.math.BigDecimal;
import java.util.EnumSet;

/**
 * Keeps one RSSI receiver, fed only by the stub-only rssi call; the other subscribe methods drop
 * their receivers, so battery, manufacturer and product events never arrive, unlike the plugin
 * library, which delivers them from the device.
 */
public abstract class AntPlusCommonPcc extends AntPluginPcc {

    public interface IRssiReceiver {
        void onRssiData(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int rssi);
    }

    private IRssiReceiver mRssiReceiver;

    public interface IBatteryStatusReceiver {
        void onNewBatteryStatus(long estTimestamp, EnumSet<EventFlag> eventFlags, long cumulativeOperatingTime,
                                BigDecimal batteryVoltage, BatteryStatus batteryStatus,
                                int cumulativeOperatingTimeResolution, int numberOfBatteries, int batteryIdentifier);
    }

    public interface IManufacturerIdentificationReceiver {
        void onNewManufacturerIdentification(long estTimestamp, EnumSet<EventFlag> eventFlags, int hardwareRevision,
                                             int manufacturerID, int modelNumber);
    }

    public interface IRequestFinishedReceiver {
        void onNewRequestFinished(RequestStatus requestStatus);
    }

    public interface IManufacturerSpecificDataReceiver {
        void onNewManufacturerSpecificData(long estTimestamp, EnumSet<EventFlag> eventFlags, byte[] rawDataBytes);
    }

    public interface IProductInformationReceiver {
        void onNewProductInformation(long estTimestamp, EnumSet<EventFlag> eventFlags, int mainSoftwareRevision,
                                     int supplementalSoftwareRevision, long serialNumber);
    }

    /** The ANT+ common data pages, by their page numbers. */
    public enum CommonDataPage {
        MANUFACTURER_IDENTIFICATION(80),
        PRODUCT_INFORMATION(81),
        BATTERY_STATUS(82),
        UNRECOGNIZED(-1);

        private final int mIntValue;

        CommonDataPage(int intValue) {
            mIntValue = intValue;
        }

        public int getIntValue() {
            return mIntValue;
        }

        public static CommonDataPage getValueFromInt(int intValue) {
            for (CommonDataPage page : values()) {
                if (page.mIntValue == intValue) return page;
            }
            return UNRECOGNIZED;
        }
    }

    /**
     * Always true here, whatever the installed plugin supports.
     */
    public boolean subscribeRssiEvent(IRssiReceiver receiver) {
        mRssiReceiver = receiver;
        return true;
    }

    public void subscribeBatteryStatusEvent(IBatteryStatusReceiver receiver) {
    }

    public void subscribeManufacturerSpecificDataEvent(IManufacturerSpecificDataReceiver receiver) {
    }

    public void subscribeManufacturerIdentificationEvent(IManufacturerIdentificationReceiver receiver) {
    }

    public void subscribeProductInformationEvent(IProductInformationReceiver receiver) {
    }

    /** Stand-in only: the device reports an RSSI reading. */
    public void rssi(long estimatedTimestamp, int rssi) {
        if (mRssiReceiver != null) mRssiReceiver.onRssiData(estimatedTimestamp, EnumSet.noneOf(EventFlag.class), rssi);
    }
}
