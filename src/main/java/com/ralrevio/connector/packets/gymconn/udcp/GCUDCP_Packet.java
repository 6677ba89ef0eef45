package com.ralrevio.connector.packets.gymconn.udcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Operation Codes<br>
 * Response operation codes mirror control point <b>request</b> op codes, but in the <b>response</b> (<b><i>TypeCode 0xFE</i></b>) data packet.
 * <b>Event</b> (<b><i>TypeCode 0xFD</i></b>) packets contain an event code instead.
 */
public abstract class GCUDCP_Packet extends Packet {

    /**
     * <b><i>TypeCode</i></b><br>
     * A single byte that defines the format of the rest of the packet:
     * the next byte is an operation code if the value is <b>0xFE</b>, or an event code if the value is <b>0xFD</b>.<br>
     * <b><i>TypeCode</i></b> value is 8-bit.
     */
    public static class UDCP_TypeCode {
        /** <b><i>TypeCode</i></b> Response Packet Type */
        public static final int RESPONSE_PACKET = 0xFE;
        /** <b><i>TypeCode</i></b> Event Packet Type */
        public static final int EVENT_PACKET = 0xFD;

        /**
         * Source retention only: the annotation is for compile-time checks and is absent at
         * runtime.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface UDCP_TypeCodeEnum {}
    }

    /**
     * <b><i>OP</i></b><br>
     * GCUDCPR operation codes mirror control point <b>request</b> op codes, but in the <b>response</b> (<b><i>TypeCode 0xFE</i></b>) data packet.<br>
     * <b><i>OP</i></b> value is 8-bit.
     */
    public static class GCUDCP_OpCode {
        /* No Operation */
        public static final int NONE = 0x00;
        /** <b><i>OP</i></b> Update User Information */
        public static final int UPDATE_USER_INFO = 0x01;
        /** <b><i>OP</i></b> Request Supported Workout Program Formats */
        public static final int REQUEST_SUPPORTED_WORKOUT_PROGRAM_FORMATS = 0x0B;
        /** <b><i>OP</i></b> Begin Upload<br> Start a workout program file upload. */
        public static final int BEGIN_UPLOAD = 0x1F;
        /** <b><i>OP</i></b> Send Upload Chunk<br> Send the next block of upload data. */
        public static final int SEND_UPLOAD_CHUNK = 0x20;
        /** <b><i>OP</i></b> Finish Upload<br> Indicate to the server that the upload is complete. */
        public static final int FINISH_UPLOAD = 0x21;
        /** <b><i>OP</i></b> Cancel Upload<br> Stop the current workout program file upload. */
        public static final int CANCEL_UPLOAD = 0x23;
        /** <b><i>OP</i></b> Request Upload Processing Status */
        public static final int REQUEST_UPLOAD_PROCESSING_STATUS = 0x24;
        /** <b><i>OP</i></b> Begin Upload Issues Fetch */
        public static final int BEGIN_UPLOAD_ISSUES_FETCH = 0x33;
        /** <b><i>OP</i></b> Cancel Upload Issues Fetch */
        public static final int CANCEL_UPLOAD_ISSUES_FETCH = 0x34;

        /**
         * Source retention only. All op codes fit in 8 bits (the largest is 0x34), so callers can
         * return them as a byte.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface GCUDCP_OpCodeEnum {}
    }

    /**
     * Reads the type code, then hands the rest of the decoder to the event or response parser.
     * That parser reads its own event or op code next.
     */
    public static GCUDCP_Packet create(Decoder decoder) throws Packet.PacketDecodingError {
        // The type code is the first byte of every packet.
        int typeCode = decoder.uint8();

        // uint8 yields 0..255, so 0xFE and 0xFD match without any sign handling.
        switch (typeCode) {
            case UDCP_TypeCode.EVENT_PACKET:
                return GCUDCPE_Packet.create(decoder);
            case UDCP_TypeCode.RESPONSE_PACKET:
                return GCUDCPR_Packet.create(decoder);

        }
        // Any other type code returns null without logging, so callers must check for null.
        return null;
    }

    public GCUDCP_Packet(Type type) {
        super(type);
    }

}
