/*
 * Decodes the target power limits a device reports: minimum, maximum and smallest step, in whole
 * watts. It exposes them through FEControl.FEControlValueSettings, tagged as TARGET_POWER. The
 * three unsigned 16-bit fields are read in wire order.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetTargetPowerSettingsPacket extends GCCCPR_Packet implements FEControl.FEControlValueSettings {

    public static byte encode() {
        // Opcode 104 requests this response.
        return 104;
    }

    private final double mMinimum;
    private final double mMaximum;
    private final double mMinimumIncrement;

    public GCCCPR_GetTargetPowerSettingsPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetTargetPowerSettingsPacket, sequence);

        // No scaling is applied, so each value is a whole number of watts from 0 to 65535. Raw 400
        // stays 400.0.
        mMinimum = decoder.uint16();          // Packet value is 1 W step size
        mMaximum = decoder.uint16();          // Packet value is 1 W step size
        mMinimumIncrement = decoder.uint16(); // Packet value is 1 W step size
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_GetTargetPowerSettingsPacket.class.getSimpleName());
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
     * Reports TARGET_POWER so generic FEControl code can tell these limits apart from the other
     * settings packets, which share the same interface.
     */
    @Override
    public FEControl.FEControlValueType getFEControlValueType() {
        return FEControl.FEControlValueType.TARGET_POWER;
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
