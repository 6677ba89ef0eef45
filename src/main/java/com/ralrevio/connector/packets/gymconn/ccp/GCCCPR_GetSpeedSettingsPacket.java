/*
 * Decodes the speed limits a device reports: minimum, maximum and smallest step, each in
 * hundredths of a kph. It exposes them through FEControl.FEControlValueSettings, tagged as SPEED.
 * The three unsigned fields are read in wire order.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetSpeedSettingsPacket extends GCCCPR_Packet implements FEControl.FEControlValueSettings {

    public static byte encode() {
        // Opcode 101 requests this response.
        return 101;
    }

    private final double mMinimum;
    private final double mMaximum;
    private final double mMinimumIncrement;

    public GCCCPR_GetSpeedSettingsPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetSpeedSettingsPacket, sequence);

        // The values stay in kph after scaling; raw 2000 becomes 20.0.
        // GCCCPR_SetValuePacket.encodeSetSpeed takes m/s, so callers comparing against these
        // limits need the same unit.
        mMinimum = decoder.uint16() / 100.0;          // Packet value is 0.01 kph step size
        mMaximum = decoder.uint16() / 100.0;          // Packet value is 0.01 kph step size
        // Raw 10 becomes a step of 0.1 kph.
        mMinimumIncrement = decoder.uint16() / 100.0; // Packet value is 0.01 kph step size
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_GetSpeedSettingsPacket.class.getSimpleName());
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
        return FEControl.FEControlValueType.SPEED;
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
