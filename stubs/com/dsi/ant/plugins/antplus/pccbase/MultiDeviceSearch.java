// Stand-in for com.dsi.ant.plugins.antplus.pccbase.MultiDeviceSearch of the ANT+ Android plugin
// library (no Maven coordinates): only its search result, with the members the connector reads.
package com.dsi.ant.plugins.antplus.pccbase;

import com.dsi.ant.plugins.antplus.pcc.defines.DeviceType;

public class MultiDeviceSearch {

    public static class MultiDeviceSearchResult {
        public final int resultID;
        private final DeviceType mDeviceType;
        private final int mDeviceNumber;

        public MultiDeviceSearchResult(int resultID, DeviceType deviceType, int deviceNumber) {
            this.resultID = resultID;
            mDeviceType = deviceType;
            mDeviceNumber = deviceNumber;
        }

        public DeviceType getAntDeviceType() { return mDeviceType; }

        public int getAntDeviceNumber() { return mDeviceNumber; }
    }
}
