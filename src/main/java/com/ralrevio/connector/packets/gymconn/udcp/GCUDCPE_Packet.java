/*
 * Reads the event code that starts an event body of this family and builds the matching event
 * object from the rest of the decoder. Codes 0x0B, 0x0C and 0x0D share GCUDCPE_ItemUploadPacket,
 * and 0x29 and 0x2A share GCUDCPE_UploadIssuesPacket; each of these classes receives the code as
 * an argument. Code 0x01 goes to GCUDCPE_UserInfoInEffectPacket, which gets only the decoder.
 * GCUDCP_EventCode holds the codes, their IntDef type and their names.
 */
package com.ralrevio.connector.packets.gymconn.udcp;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GCUDCPE_Packet extends GCUDCP_Packet {

    /**
     * Never returns null. NONE (0x00) throws PacketDecodingError, and any code not listed in
     * GCUDCP_EventCode throws AssertionError. AssertionError is an Error rather than a checked
     * exception, so a caller that catches only PacketDecodingError will not stop it. Its message
     * comes from toString, which for such a code runs through its own default branch.
     */
    @NonNull
    public static GCUDCPE_Packet create(@NonNull Decoder decoder) throws PacketDecodingError {
        final int eventCode = decoder.uint8();

        switch (eventCode) {
            case GCUDCP_EventCode.NONE:
                throw new PacketDecodingError("GCUDCPE_Packet unexpected eventCode " + eventCode);
            case GCUDCP_EventCode.USER_INFO_IN_EFFECT_EVENT:
                return new GCUDCPE_UserInfoInEffectPacket(decoder);
            case GCUDCP_EventCode.UPLOAD_ERROR:
            case GCUDCP_EventCode.UPLOAD_PROCESSING_FINISHED:
            case GCUDCP_EventCode.UPLOAD_ITEM_PROCESSING_PROGRESS:
                return new GCUDCPE_ItemUploadPacket(decoder, eventCode);
            case GCUDCP_EventCode.UPLOAD_ISSUE_FETCHED:
            case GCUDCP_EventCode.UPLOAD_ISSUE_FETCHING_COMPLETE:
                return new GCUDCPE_UploadIssuesPacket(decoder, eventCode);
            default:
                throw new AssertionError(GCUDCP_EventCode.toString(eventCode));
        }
    }

    public GCUDCPE_Packet(@NonNull Type type) {
        super(type);
    }

    /**
     * Event codes read by create. NONE is part of the IntDef and has a name in toString, but
     * create rejects it as a packet.
     */
    public static class GCUDCP_EventCode {

        public static final int NONE = 0x00;
        public static final int USER_INFO_IN_EFFECT_EVENT = 0x01;
        public static final int UPLOAD_ERROR = 0x0B;
        public static final int UPLOAD_PROCESSING_FINISHED = 0x0C;
        public static final int UPLOAD_ITEM_PROCESSING_PROGRESS = 0x0D;
        public static final int UPLOAD_ISSUE_FETCHED = 0x29;
        public static final int UPLOAD_ISSUE_FETCHING_COMPLETE = 0x2A;

        @Retention(RetentionPolicy.SOURCE)
        @IntDef({NONE,
                USER_INFO_IN_EFFECT_EVENT,
                UPLOAD_ERROR,
                UPLOAD_PROCESSING_FINISHED,
                UPLOAD_ITEM_PROCESSING_PROGRESS,
                UPLOAD_ISSUE_FETCHED,
                UPLOAD_ISSUE_FETCHING_COMPLETE,
        })
        public @interface GCUDCP_EventCodeEnum {
        }

        @NonNull
        public static String toString(@GCUDCP_EventCodeEnum int eventCode) {
            switch (eventCode) {
                case NONE:
                    return "NONE";
                case USER_INFO_IN_EFFECT_EVENT:
                    return "USER_INFO_IN_EFFECT_EVENT";
                case UPLOAD_ERROR:
                    return "UPLOAD_ERROR";
                case UPLOAD_PROCESSING_FINISHED:
                    return "UPLOAD_PROCESSING_FINISHED";
                case UPLOAD_ITEM_PROCESSING_PROGRESS:
                    return "UPLOAD_ITEM_PROCESSING_PROGRESS";
                case UPLOAD_ISSUE_FETCHED:
                    return "UPLOAD_ISSUE_FETCHED";
                case UPLOAD_ISSUE_FETCHING_COMPLETE:
                    return "UPLOAD_ISSUE_FETCHING_COMPLETE";
                // Reached for codes outside the list, which the source-only IntDef cannot rule
                // out; in create this is the path an unknown code takes while its AssertionError
                // message is built.
                default:
                    Logger.assert_(eventCode);
                    return "";
            }
        }
    }
}
