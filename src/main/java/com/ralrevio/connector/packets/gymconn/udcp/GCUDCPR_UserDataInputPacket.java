/*
 * Builds the user-data upload for the control point and decodes its reply. encodeRequest packs the
 * optional weight, age, gender and UTF-8 name into one payload and flags which fields are present.
 * It computes a CRC-16 over the whole payload and splits the payload into frames, returned in
 * sending order. The reply carries a single finish code, which the constructor reads and
 * UDCP_FinishCode interprets.
 */
package com.ralrevio.connector.packets.gymconn.udcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.common.codecs.Encoder;
import com.ralrevio.common.datatypes.Weight;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.Array;
import com.ralrevio.connector.data.BTLEDataStream;
import com.ralrevio.connector.util.gymconn.GymConnUserData;

import java.io.UnsupportedEncodingException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;

public class GCUDCPR_UserDataInputPacket extends GCUDCPR_Packet {

    private static final Logger L = new Logger("GCUDCPR_UserDataInputPacket");

    private final int finishCode;

    private static final int GCUDPR_MAX_PACKET_LENGTH = 20;
    /**
     * This caps how many data bytes are copied into one frame, not counting the lead byte, flags
     * byte or CRC.
     */
    private static final int GCUDPR_MAX_PAYLOAD_LENGTH = GCUDPR_MAX_PACKET_LENGTH - 1;

    /**
     * These are the bits of each frame's flags byte. Begin marks the first frame, and finish and
     * CRC mark the last. The upper four bits say which optional fields are in the payload, which
     * is written in the order weight, age, gender, name.
     */
    private static final int GCUDCPR_BEGIN_FLAG_BIT = 0x01;
    private static final int GCUDCPR_FINISH_FLAG_BIT = 0x02;
    private static final int GCUDCPR_CRC_FLAG_BIT = 0x04;
    private static final int GCUDCPR_WEIGHT_FLAG_BIT = 0x10;
    private static final int GCUDCPR_AGE_FLAG_BIT = 0x20;
    private static final int GCUDCPR_GENDER_FLAG_BIT = 0x40;
    private static final int GCUDCPR_NAME_FLAG_BIT = 0x80;


    public static class UDCP_FinishCode {
        public static final int NONE = 0;
        public static final int SUCCESS = 1;
        public static final int BAD_CHECKSUM = 2;
        public static final int REJECTED = 3;

        /**
         * Only code 1 counts as success. NONE, BAD_CHECKSUM, REJECTED and any unlisted value
         * return false.
         */
        public static boolean success(int code) {
            return (code == SUCCESS);
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface UDCP_FinishCodeEnum {}
    }

    public GCUDCPR_UserDataInputPacket(int rspCode, Decoder decoder) {
        super(Type.GCUDCPR_UserDataInputPacket, rspCode);
        // The decoder must be positioned just after the response code. One unsigned byte is read
        // as the finish code.
        finishCode = decoder.uint8();
    }

    /**
     * @param name encoded as UTF-8
     */
    public static Array<byte[]> encodeRequest(Weight fitnessEquipmentWeight, Integer age, GymConnUserData.FEGender fitnessEquipmentGender, String name) {
        Array<byte[]> payloads = new Array<>();

        Encoder encoder = new Encoder();
        byte flags = 0;
        // The begin bit is set on both branches, so the first frame always carries it, even when
        // the weight is absent.
        if (fitnessEquipmentWeight != null) {
            flags |= GCUDCPR_BEGIN_FLAG_BIT;
            flags |= GCUDCPR_WEIGHT_FLAG_BIT;
            // Weight is sent as kilograms times ten, truncated and written as 16 bits, so 72.56 kg
            // becomes 725.
            int weightGrams = (int) (fitnessEquipmentWeight.asKilograms() * 10);
            encoder.uint16(weightGrams);
        } else {
            flags |= GCUDCPR_BEGIN_FLAG_BIT;
        }
        if (age != null) {
            flags |= GCUDCPR_AGE_FLAG_BIT;
            encoder.uint8((byte) (age).intValue());
        }
        if (fitnessEquipmentGender != null) {
            flags |= GCUDCPR_GENDER_FLAG_BIT;
            encoder.uint8((byte) fitnessEquipmentGender.getCode());
        }
        if (name != null) {
            byte[] nameArray = null;
            // If UTF-8 encoding fails, the error is logged and the name is left out, so the name
            // bit stays clear.
            try {
                nameArray = name.getBytes("UTF-8");
            } catch (UnsupportedEncodingException e) {
                L.e("encodeRequest UnsupportedEncodingException", e.getMessage());
                e.printStackTrace();
            }
            if (nameArray != null) {
                flags |= GCUDCPR_NAME_FLAG_BIT;
                encoder.bytes(nameArray);
            }
        }

        // Size Payload Data
        byte[] payloadData = encoder.toByteArray();
        // Calculate CRC of input data
        int crc16 = BTLEDataStream.computeCRC16(payloadData);

        int payloader = 0;
        int remainingData = 0;

        Encoder payloadEncoder;
        // With no fields given, the payload is empty, the loop never runs and an empty Array is
        // returned.
        while (payloader < payloadData.length) {
            payloadEncoder = new Encoder();

            remainingData = payloadData.length - payloader; //determine the amount of remaining data to send
            // A remainder of 18 or 19 is cut to 17 so the last chunk still fits with the CRC. A
            // 30-byte payload goes out as 19 then 11 bytes, and an 18-byte payload as 17 then 1.
            if (remainingData > GCUDPR_MAX_PAYLOAD_LENGTH) {
                remainingData = GCUDPR_MAX_PAYLOAD_LENGTH;
            } else if (remainingData > GCUDPR_MAX_PAYLOAD_LENGTH - 2) {
                remainingData = GCUDPR_MAX_PAYLOAD_LENGTH - 2; // leave a tail for a last packet that has room for the CRC
            }

            if (payloader + remainingData == payloadData.length) { // last chunk, which always leaves room for the 2-byte CRC
                flags |= GCUDCPR_FINISH_FLAG_BIT;
                flags |= GCUDCPR_CRC_FLAG_BIT;
            }

            // Each frame starts with the constant 1, then the flags masked to 0..255.
            payloadEncoder.uint8(1);
            payloadEncoder.uint8(flags & 0xff);

            // The CRC covers the whole payload, not this chunk. It sits between the flags and the
            // data, only in the frame whose CRC bit is set.
            if ((flags & GCUDCPR_CRC_FLAG_BIT) > 0) {
                payloadEncoder.uint16(crc16);
            }

            byte[] currentPayloadData = Arrays.copyOfRange(payloadData, payloader, payloader + remainingData);
            payloadEncoder.bytes(currentPayloadData);

            payloads.add(payloadEncoder.toByteArray());

            // + next
            payloader += remainingData;

            // Resetting to 0x80 (the name bit as a signed byte) drops the begin and field bits,
            // and the last frame then adds finish and CRC to it.
            if (payloader < payloadData.length) {
                // following packets: begin cleared, only the 0x80 bit set
                flags = -128;
            }
        }
        return payloads;
    }

    public int getFinishCode() {
        return finishCode;
    }

    @Override
    public String toString() {
        return "GCUDCPR_UserDataInputPacket [getRspCode()=" + getRspCode() + "]";
    }

}
