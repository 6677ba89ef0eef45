/*
 * Decodes the resistance limits a device reports: minimum, maximum and smallest step, each in
 * hundredths of a resistance unit. It exposes them through FEControl.FEControlValueSettings,
 * tagged as RESISTANCE. The three fields are read in wire order.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetResistanceSettingsPacket extends GCCCPR_Packet implements FEControl.FEControlValueSettings {

    public static byte encode() {
        // Opcode 103 requests this response.
        return 103;
    }

    private final double mMinimum;
    private final double mMaximum;
    private final double mMinimumIncrement;

    public GCCCPR_GetResistanceSettingsPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetResistanceSettingsPacket, sequence);

        // Unlike incline, all three resistance fields are read unsigned, so the range is 0 to
        // 655.35 and no negative value can appear. Raw 2000 becomes 20.0.
        mMinimum = decoder.uint16() / 100.0; // Packet value is 0.01 resistance step size
        mMaximum = decoder.uint16() / 100.0; // Packet value is 0.01 resistance step size
        // The increment shares the same scale, so raw 100 becomes a step of 1.0.
        mMinimumIncrement = decoder.uint16() / 100.0; // Packet value is 0.01 resistance step size
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_GetResistanceSettingsPacket.class.getSimpleName());
        sb.append(" [");
        sb.append("min=" + mMinimum);
        sb.append(" ");
        sb.append("max=" + mMaximum);
        sb.append(" ");
        sb.append("increm=" + mMinimumIncrement);
        sb.append(']');
        return sb.toString();
    }

    @Override
    public FEControl.FEControlValueType getFEControlValueType() {
        return FEControl.FEControlValueType.RESISTANCE;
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
