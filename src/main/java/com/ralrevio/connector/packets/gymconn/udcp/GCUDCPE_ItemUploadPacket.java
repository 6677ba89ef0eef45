/*
 * Decodes the body of the three upload events that share this class, reading a different set of
 * fields for each event code and filling the rest with fixed defaults. The caller has already read
 * the event code and passes it in as a parameter.
 */
package com.ralrevio.connector.packets.gymconn.udcp;

import androidx.annotation.NonNull;

import com.ralrevio.common.codecs.Decoder;

public class GCUDCPE_ItemUploadPacket extends GCUDCPE_Packet {

    private final int errorCode;

    private final int eventCode;

    private final int numFatalIssues;

    private final int numWarningIssues;

    private final int uploadProgress;

    /**
     * Every branch that does not throw must assign all four final fields, because Java requires
     * them to be definitely assigned. Counts and progress that are not read hold -1, and an error
     * code that is not read holds 0. For UPLOAD_PROCESSING_FINISHED followed by the values 2 and
     * 5, numFatalIssues is 2, numWarningIssues is 5, errorCode is 0 and uploadProgress is -1. The
     * fatal count is always read before the warning count.
     */
    public GCUDCPE_ItemUploadPacket(@NonNull Decoder decoder, int eventCode) throws PacketDecodingError {
        super(Type.GCUDCPE_ItemUploadPacket);

        this.eventCode = eventCode;

        switch (eventCode) {
            case GCUDCPE_Packet.GCUDCP_EventCode.NONE:
            case GCUDCPE_Packet.GCUDCP_EventCode.USER_INFO_IN_EFFECT_EVENT:
            case GCUDCPE_Packet.GCUDCP_EventCode.UPLOAD_ISSUE_FETCHED:
            case GCUDCPE_Packet.GCUDCP_EventCode.UPLOAD_ISSUE_FETCHING_COMPLETE:
                // Codes that belong to the other event classes are refused here, so a wrong
                // routing fails with PacketDecodingError instead of yielding a packet full of
                // defaults.
                throw new PacketDecodingError("GCUDCPE_ItemUploadPacket unexpected opCode " + eventCode);

            case GCUDCPE_Packet.GCUDCP_EventCode.UPLOAD_ERROR:
                errorCode = decoder.uint8();
                numFatalIssues = -1;
                numWarningIssues = -1;
                uploadProgress = -1;
                break;

            case GCUDCPE_Packet.GCUDCP_EventCode.UPLOAD_PROCESSING_FINISHED:
                errorCode = 0;
                numFatalIssues = decoder.uint8();
                numWarningIssues = decoder.uint8();
                uploadProgress = -1;
                break;

            case GCUDCPE_Packet.GCUDCP_EventCode.UPLOAD_ITEM_PROCESSING_PROGRESS:
                errorCode = 0;
                numFatalIssues = -1;
                numWarningIssues = -1;
                uploadProgress = decoder.uint8();
                break;

            // Not reached through GCUDCPE_Packet.create, which only passes the three upload codes;
            // a direct call with any other code reads nothing from the decoder.
            default:
                errorCode = 0;
                numFatalIssues = -1;
                numWarningIssues = -1;
                uploadProgress = -1;
                break;
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getEventCode() {
        return eventCode;
    }

    public int getNumFatalIssues() {
        return numFatalIssues;
    }

    public int getNumWarningIssues() {
        return numWarningIssues;
    }

    public int getUploadProgress() {
        return uploadProgress;
    }
}
