/*
 * Decodes the incline limits a device reports: minimum, maximum and smallest step, each in
 * hundredths of a grade. It exposes them through FEControl.FEControlValueSettings, tagged as
 * INCLINATION. The constructor must read the three fields in wire order.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetInclineSettingsPacket extends GCCCPR_Packet implements FEControl.FEControlValueSettings {

    /**
     * Opcode 102 is the request that produces this response.
     */
    public static byte encode() {
        return 102;
    }

    private final double mMinimum;
    private final double mMaximum;
    private final double mMinimumIncrement;

    public GCCCPR_GetInclineSettingsPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetInclineSettingsPacket, sequence);

        // Minimum and maximum are signed, so a decline can be reported. For example, raw -1000
        // becomes -10.0 and raw 1500 becomes 15.0.
        mMinimum = decoder.sint16() / 100.0; // Packet value is 0.01 grade step size
        mMaximum = decoder.sint16() / 100.0; // Packet value is 0.01 grade step size
        // The increment is read unsigned, so it is never negative. Raw 50 gives a step of 0.5.
        mMinimumIncrement = decoder.uint16() / 100.0; // Packet value is 0.01 grade step size
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_GetInclineSettingsPacket.class.getSimpleName());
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
        return FEControl.FEControlValueType.INCLINATION;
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
     * The boxed return is filled by autoboxing the primitive field, so this class never returns
     * null here.
     */
    @Override
    public Double getMinimumIncrement() {
        return mMinimumIncrement;
    }
}
