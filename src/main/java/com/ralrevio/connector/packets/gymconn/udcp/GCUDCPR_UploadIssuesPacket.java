package com.ralrevio.connector.packets.gymconn.udcp;

import com.ralrevio.common.codecs.Encoder;

/**
 * Response to the upload issues fetch op codes. It holds only the response code.
 */
public class GCUDCPR_UploadIssuesPacket extends GCUDCPR_Packet {

    public GCUDCPR_UploadIssuesPacket(int rspCode) {
        super(Type.GCUDCPR_UploadIssuesPacket, rspCode);
    }

    /**
     * @return
     * <b>byte[]</b> [0] the Begin Upload Issues Code ({@link GCUDCP_OpCode#BEGIN_UPLOAD_ISSUES_FETCH})<br>
     * <b>byte[]</b> [1] 0<br>
     * <b>byte[]</b> [2] 255<br>
     */
    public static byte[] encodeGetAllIssuesReq() {
        Encoder encoder = new Encoder();
        encoder.uint8(GCUDCP_OpCode.BEGIN_UPLOAD_ISSUES_FETCH);
        encoder.uint8(0);
        encoder.uint8(255);
        return encoder.toByteArray();
    }

    /**
     * @return
     * <b>byte[]</b> [0] the Cancel Upload Issues Code ({@link GCUDCP_OpCode#CANCEL_UPLOAD_ISSUES_FETCH })<br>
     */
    public static byte encodeCancelReq() {
        // Cancel takes no parameters, so unlike the fetch request it is the bare op code.
        return GCUDCP_OpCode.CANCEL_UPLOAD_ISSUES_FETCH;
    }

}
