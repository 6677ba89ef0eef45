package com.ralrevio.connector.packets.cpm_csc.cpmsps;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

/**
 * A response of the standard Cycling Power Control Point (GATT 0x2A66, Cycling Power Service): an
 * indication of Response Code op code 0x20, the request op code it answers, a result code
 * (0x01 success, 0x02 op code not supported, 0x03 invalid parameter, 0x04 operation failed) and
 * the response parameters.
 */
public abstract class CPMCPSR_Packet extends Packet {

    static final int OP_SET_CRANK_LENGTH = 0x04;
    static final int OP_REQUEST_CRANK_LENGTH = 0x05;
    static final int OP_START_OFFSET_COMPENSATION = 0x0C;
    static final int OP_RESPONSE_CODE = 0x20;

    static final int RESULT_SUCCESS = 0x01;

    private final int mResultCode;

    CPMCPSR_Packet(Type type, int resultCode) {
        super(type);
        mResultCode = resultCode;
    }

    public boolean success() {
        return mResultCode == RESULT_SUCCESS;
    }

    public int getResultCode() {
        return mResultCode;
    }

    /**
     * Decodes a control point indication into the response of the request it answers.
     *
     * @return the response, or null for a request this library does not send
     */
    public static CPMCPSR_Packet create(Decoder decoder) {
        if (decoder.uint8() != OP_RESPONSE_CODE) {
            return null;
        }
        int requestOpCode = decoder.uint8();
        int resultCode = decoder.uint8();
        switch (requestOpCode) {
            case OP_SET_CRANK_LENGTH:
                return new CPMCPSR_SetCrankLengthPacket(resultCode);
            case OP_REQUEST_CRANK_LENGTH:
                return new CPMCPSR_GetCrankLengthPacket(resultCode, decoder);
            case OP_START_OFFSET_COMPENSATION:
                return new CPMCPSR_StartSensorOffsetPacket(resultCode, decoder);
            default:
                return null;
        }
    }

    @Override
    public String toString() {
        return getType() + " [result=" + mResultCode + "]";
    }
}
