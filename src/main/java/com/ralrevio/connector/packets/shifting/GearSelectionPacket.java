package com.ralrevio.connector.packets.shifting;

import com.ralrevio.connector.capabilities.GearSelection;
import com.ralrevio.connector.packets.Packet;

/**
 * The gears of a shifting system at one moment, front and rear; either may be missing (null).
 */
public class GearSelectionPacket extends Packet {

    private final GearSelection.GearStatus front;
    private final GearSelection.GearStatus rear;

    public GearSelectionPacket(GearSelection.GearStatus front, GearSelection.GearStatus rear) {
        super(Packet.Type.GearSelectionPacket);
        this.front = front;
        this.rear = rear;
    }

    /** @return the status of the derailleur, null if it was not reported */
    public GearSelection.GearStatus getStatus(GearSelection.GearType gearType) {
        return gearType == GearSelection.GearType.FRONT ? front : rear;
    }

    @Override
    public String toString() {
        return "GearSelectionPacket [front=" + front + " rear=" + rear + ']';
    }
}
