/*
 * Base for event frames. It stores the event code, and create reads that code and hands the rest
 * of the decoder to the matching subclass constructor.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class HCPE_Packet extends HCP_Packet {

    public static class HCPE_EventCode {
        public static final int MODE_SETTING_CHANGED = 2;
        public static final int SPEED_SETTING_CHANGED = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface HCPE_EventCodeEnum {
        }
    }

    private final int mEventCode;
    private static final String TAG = "HCPE_Packet";

    public HCPE_Packet(Type type, int eventCode) {
        super(type);
        this.mEventCode = eventCode;
    }

    public static HCPE_Packet create(Decoder decoder) {
        int eventCode = decoder.uint8();
        // Code 1 yields a fan-speed event and code 2 a mode event. Any other code is reported
        // through Logger.assert_ and null is returned, so callers must check the result.
        switch (eventCode) {
            case HCPE_EventCode.SPEED_SETTING_CHANGED:
                return new HCPE_FanSpeedPacket(eventCode, decoder);
            case HCPE_EventCode.MODE_SETTING_CHANGED:
                return new HCPE_ModePacket(eventCode, decoder);
            default:
                Logger.assert_("create invalid event code", eventCode);
                return null;
        }
    }
}
