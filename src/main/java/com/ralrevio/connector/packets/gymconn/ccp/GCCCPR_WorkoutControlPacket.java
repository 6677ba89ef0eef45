/*
 * Translates workout commands in both directions, and the two directions use different numberings.
 * encode maps an FEControl workout type to an outgoing opcode: START 11, PAUSE 12, RESUME 13, STOP
 * 14. An instance keeps the raw incoming control number 0–3 and maps it on demand, where 1 means
 * STOP and 2 means PAUSE. Unknown values go through Logger.assert_ and fall back to START.
 */
package com.ralrevio.connector.packets.gymconn.ccp;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.fitequip.FEControl;
import com.ralrevio.connector.packets.Packet;

public class GCCCPR_WorkoutControlPacket extends GCCCPR_Packet {

    public static byte encode(FEControl.FEWorkoutControlType type) {
        switch (type) {
            case START:
                return 11;
            case PAUSE:
                return 12;
            case RESUME:
                return 13;
            case STOP:
                return 14;
        }
        // This line is reached only when the type matched no case, such as a constant added to the
        // enum later. A null type never gets here, because switching on it throws
        // NullPointerException.
        Logger.assert_(type);
        return 11;
    }

    private final int mGCWorkoutControlType;

    public GCCCPR_WorkoutControlPacket(int sequence, int controlType) {
        super(Packet.Type.GCCCPR_WorkoutControlPacket, sequence);
        // The raw int is stored unchecked, so an out-of-range value is only noticed when
        // getFEWorkoutControlType is called.
        mGCWorkoutControlType = controlType;
    }

    public FEControl.FEWorkoutControlType getFEWorkoutControlType() {
        // The mapping is recomputed on every call. For example, 2 yields PAUSE, whose outgoing
        // opcode from encode is 12, not 2.
        switch (mGCWorkoutControlType) {
            case 0:
                return FEControl.FEWorkoutControlType.START;
            case 1:
                return FEControl.FEWorkoutControlType.STOP;
            case 2:
                return FEControl.FEWorkoutControlType.PAUSE;
            case 3:
                return FEControl.FEWorkoutControlType.RESUME;
            default:
                Logger.assert_(mGCWorkoutControlType);
                return FEControl.FEWorkoutControlType.START;
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(GCCCPR_WorkoutControlPacket.class.getSimpleName());
        sb.append(" [");
        // Prints the raw incoming number rather than the mapped type, so an unmapped value is
        // still visible in logs.
        sb.append(mGCWorkoutControlType);
        sb.append(']');
        return sb.toString();
    }
}
