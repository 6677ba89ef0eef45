/*
 * Decodes the reply to a request for supported workout program formats: a 16-bit vendor code,
 * which must match a known FEVendor, followed by one bitmask byte. getSupportedWorkouts turns the
 * set bits of that byte into format numbers. encodeReq supplies the single op-code byte of the
 * matching request.
 */
package com.ralrevio.connector.packets.gymconn.udcp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEUserDataControlPoint;
import com.ralrevio.connector.packets.Packet;

import java.util.ArrayList;
import java.util.List;

public class GCUDCPR_RequestSupportedWorkoutPacket extends GCUDCPR_Packet {

    private final FEUserDataControlPoint.FEVendor vendor;

    private final byte nextFormatByte;

    public GCUDCPR_RequestSupportedWorkoutPacket(int rspCode, Decoder decoder) throws Packet.PacketDecodingError {
        super(Type.GCUDCPR_RequestSupportedWorkoutPacket, rspCode);
        // The decoder must sit just past the response code. An unknown vendor code throws
        // PacketDecodingError before the mask byte is read.
        int vendorCode = decoder.uint16();
        FEUserDataControlPoint.FEVendor vendor = FEUserDataControlPoint.FEVendor.fromCode(vendorCode);
        if (vendor == null) {
            throw new Packet.PacketDecodingError("GCUDCPR_RequestSupportedWorkoutPacket invalid FEVendor " + vendorCode);
        }
        this.vendor = vendor;
        nextFormatByte = (byte) decoder.uint8();
    }

    public List<Integer> getSupportedWorkouts() {
        List<Integer> workoutTypes = new ArrayList<>();
        for (int i = 0; i < 1;i++) {
            byte b = getNextFormatByte();
            for (int j = 0; j < 8;j ++) {
                // Bit j of byte i stands for format i*8+j, so a mask byte of 0x05 has bits 0 and 2
                // set and yields [0, 2]. The outer loop runs once, so results fall in 0..7.
                if ((b >> j & 1) == 1) {
                    int workoutType = i * 8 + j;
                    workoutTypes.add(workoutType);
                }
            }
        }
        return workoutTypes;
    }

    /**
     * @return the Request Supported Workouts Op Code ({@link GCUDCP_OpCode#REQUEST_SUPPORTED_WORKOUT_PROGRAM_FORMATS})
     */
    public static byte encodeReq() {
        return GCUDCP_OpCode.REQUEST_SUPPORTED_WORKOUT_PROGRAM_FORMATS;
    }

    public byte getNextFormatByte() {
        return nextFormatByte;
    }

    public FEUserDataControlPoint.FEVendor getVendor() {
        return vendor;
    }
}
