/*
 * Decodes the target heart-rate limits a device reports: minimum, maximum and smallest step, in
 * whole beats per minute. It exposes them through FEControl.FEControlValueSettings, tagged as
 * TARGET_HR. Each field is a single byte, read in wire order.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetTargetHeartRateSettingsPacket extends GCCCPR_Packet implements FEControl.FEControlValueSettings {

    public static byte encode() {
        // Opcode 105 requests this response.
        return 105;
    }

    private final double mMinimum;
    private final double mMaximum;
    private final double mMinimumIncrement;

    public GCCCPR_GetTargetHeartRateSettingsPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetTargetHeartRateSettingsPacket, sequence);

        // The byte is widened to double with no scaling, so each value is a whole number from 0 to
        // 255. Raw 180 stays 180.0.
        mMinimum = decoder.uint8();          // Packet value is 1 bpm step size
        mMaximum = decoder.uint8();          // Packet value is 1 bpm step size
        mMinimumIncrement = decoder.uint8(); // Packet value is 1 bpm step size
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_GetTargetHeartRateSettingsPacket.class.getSimpleName());
        sb.append(" [");
        sb.append("min=" + mMinimum);
        sb.append(" ");
        sb.append("max=" + mMaximum);
        sb.append(" ");
        sb.append("increm=" + mMinimumIncrement);
        sb.append(']');
        return sb.toString();
    }

    /**
     * Reports TARGET_HR so generic FEControl code can tell these limits apart from the other
     * settings packets, which share the same interface.
     */
    @Override
    public FEControl.FEControlValueType getFEControlValueType() {
        return FEControl.FEControlValueType.TARGET_HR;
    }

    @Override
    public double getMinimum() {
        return mMinimum;
    }

    @Override
    public double getMaximum() {
        return mMaximum;
    }

    /**
     * The primitive field is autoboxed on return, so the result is never null.
     */
    @Override
    public Double getMinimumIncrement() {
        return mMinimumIncrement;
    }
}
