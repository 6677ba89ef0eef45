/*
 * Decodes one 32-bit feature bitmask into eight boolean flags and answers the
 * FEControl.FEControlFeatures queries from them. The constructor passes the packet type and
 * sequence to the superclass, then reads exactly one uint32 from the decoder and tests one bit per
 * flag. All flags are final, so each query method returns what the constructor decoded. The static
 * encode supplies the opcode byte, and toString prints every flag under a short key for logging.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_GetControlFeaturesPacket extends GCCCPR_Packet implements FEControl.FEControlFeatures {

    /**
     * The request carries only the opcode 1 and no payload, so a single byte is enough.
     */
    public static byte encode() {
        return 1;
    }

    private final boolean isSpeedControlSupported;
    private final boolean isInclinationControlSupported;
    private final boolean isResistanceControlSupported;
    private final boolean isTargetPowerControlSupported;
    private final boolean isTargetHeartRateControlSupported;
    private final boolean isIndoorBikeSimulationControlSupported;
    private final boolean isSupportedSettingsReportingSupported;
    private final boolean isWorkoutControlSupported;

    public GCCCPR_GetControlFeaturesPacket(int sequence, Decoder decoder) {
        super(Packet.Type.GCCCPR_GetControlFeaturesPacket, sequence);

        // The value is held in a long so that bit 31 stays positive instead of turning into an int
        // sign bit. For example, raw 0x80000003 gives speed true, inclination true, workout
        // control true and every other flag false.
        final long features = decoder.uint32();
        // Each flag masks a single bit and compares the result with that same mask, so any other
        // bits set in the word cannot affect it.
        isSpeedControlSupported = ((features & 0x00000001L) == 0x00000001L);
        isInclinationControlSupported = ((features & 0x00000002L) == 0x00000002L);
        isResistanceControlSupported = ((features & 0x00000004L) == 0x00000004L);
        isTargetPowerControlSupported = ((features & 0x00000008L) == 0x00000008L);
        isTargetHeartRateControlSupported = ((features & 0x00000010L) == 0x00000010L);
        // 20 bits reserved
        isIndoorBikeSimulationControlSupported = ((features & 0x02000000L) == 0x02000000L);
        // 4 bits reserved
        isSupportedSettingsReportingSupported = ((features & 0x40000000L) == 0x40000000L);
        // Bit 31 uses the L suffix so the mask is the positive long 0x80000000, which matches the
        // way uint32 was widened.
        isWorkoutControlSupported = ((features & 0x80000000L) == 0x80000000L);
    }

    @Override
    public String toString() {
        // The output looks like "GCCCPR_GetControlFeaturesPacket [spd=true inc=false res=false
        // pwr=true hr=false sim=false rep=false con=true]", with the flags in bit order.
        StringBuilder sb = new StringBuilder(GCCCPR_GetControlFeaturesPacket.class.getSimpleName());
        sb.append(" [");
        sb.append("spd=" + isSpeedControlSupported);
        sb.append(" ");
        sb.append("inc=" + isInclinationControlSupported);
        sb.append(" ");
        sb.append("res=" + isResistanceControlSupported);
        sb.append(" ");
        sb.append("pwr=" + isTargetPowerControlSupported);
        sb.append(" ");
        sb.append("hr=" + isTargetHeartRateControlSupported);
        sb.append(" ");
        sb.append("sim=" + isIndoorBikeSimulationControlSupported);
        sb.append(" ");
        sb.append("rep=" + isSupportedSettingsReportingSupported);
        sb.append(" ");
        sb.append("con=" + isWorkoutControlSupported);
        sb.append(']');
        return sb.toString();
    }

    /**
     * These overrides only expose the decoded flags and do no further reading or checking.
     */
    @Override
    public boolean supportsSpeed() {
        return isSpeedControlSupported;
    }

    @Override
    public boolean supportsIncline() {
        return isInclinationControlSupported;
    }

    @Override
    public boolean supportsResistance() {
        return isResistanceControlSupported;
    }

    @Override
    public boolean supportsTargetPower() {
        return isTargetPowerControlSupported;
    }

    @Override
    public boolean supportsTargetHeartRate() {
        return isTargetHeartRateControlSupported;
    }

    @Override
    public boolean supportsIndoorBikeSimulation() {
        return isIndoorBikeSimulationControlSupported;
    }

    @Override
    public boolean supportsSupportedSettingsReporting() {
        return isSupportedSettingsReportingSupported;
    }

    @Override
    public boolean supportsWorkoutControl() {
        return isWorkoutControlSupported;
    }
}
