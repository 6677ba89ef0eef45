package res;

import com.pelsatro.golfpad.resources.ResourceStringsCommon;

/** Ids of the app's own string table (the Res strings) that the Golf Tags settings show for the LINK state. */
public final class ResHelper {
    private ResHelper() {
    }

    public static final class strings {
        private strings() {
        }

        public static final int LINK_NOT_ENABLED = ResourceStringsCommon.keyId("link_not_enabled");
        public static final int LINK_DEVICE_OFF = ResourceStringsCommon.keyId("link_device_off");
        public static final int LINK_DEVICE_OUT_OF_RANGE = ResourceStringsCommon.keyId("link_device_out_of_range");
        public static final int LINK_DEVICE_NEEDS_CALIBRATION = ResourceStringsCommon.keyId("link_device_needs_calibration");
        public static final int LINK_OPTIONS = ResourceStringsCommon.keyId("link_options");
    }
}
