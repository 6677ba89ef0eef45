/*
 * Base for response frames. It stores the response code, and create reads the op code and response
 * code, then passes the decoder to the subclass for that op code. success compares the stored code
 * with SUCCESS.
 */
package com.ralrevio.connector.packets.hcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class HCPR_Packet extends HCP_Packet {

    public static class HCPR_RspCode {
        public static final int INVALID_PARAMETER = 3;
        public static final int INVALID_STATE = 5;
        public static final int OPERATION_FAILED = 4;
        public static final int OP_CODE_NOT_SUPPORTED = 2;
        public static final int SUCCESS = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface HCPR_RspCodeEnum {
        }
    }

    private final int mResponseCode;
    private static final String TAG = "HCPR_Packet";

    public HCPR_Packet(Type type, int rspCode) {
        super(type);
        this.mResponseCode = rspCode;
    }

    public static HCPR_Packet create(Decoder decoder) {
        // The op code comes before the response code on the wire. Both are consumed here, so each
        // subclass constructor starts reading at its own body.
        int op = decoder.uint8();
        int rspcode = decoder.uint8();
        // Each of the seven op codes in HCP_OpCode has a case. An unknown op code is reported
        // through Logger.assert_ and null is returned, with the rest of the frame left unread.
        switch (op) {
            case HCP_OpCode.GET_FAN_SPEED:
                return new HCPR_GetFanSpeedPacket(rspcode, decoder);
            case HCP_OpCode.SET_FAN_SPEED:
                return new HCPR_SetFanSpeedPacket(rspcode, decoder);
            case HCP_OpCode.GET_MODE:
                return new HCPR_GetModePacket(rspcode, decoder);
            case HCP_OpCode.SET_MODE:
                return new HCPR_SetModePacket(rspcode, decoder);
            case HCP_OpCode.GET_CONFIG:
                return new HCPR_GetConfigPacket(rspcode, decoder);
            case HCP_OpCode.SET_CONFIG:
                return new HCPR_SetConfigPacket(rspcode, decoder);
            case HCP_OpCode.RESET_CONFIG /*240*/:
                return new HCPR_ResetConfigPacket(rspcode, decoder);
            default:
                Logger.assert_("create invalid op code" + op);
                return null;
        }
    }

    public int getRspCode() {
        return this.mResponseCode;
    }

    public boolean success() {
        // Only code 1 counts as success, and every other value returns false, including values
        // outside HCPR_RspCode.
        if (this.mResponseCode == HCPR_RspCode.SUCCESS) {
            return true;
        }
        return false;
    }
}
