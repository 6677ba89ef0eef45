package com.ralrevio.connector.capabilities;

/**
 * The gears a shifting system reports, front and rear.
 */
public interface GearSelection extends Capability {

    /** The two derailleurs. */
    enum GearType {
        FRONT,
        REAR
    }

    /** The state of one derailleur, as the shifting system reports it. */
    interface GearStatus {
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest reading, null before the first */
    Data getGearSelectionData();

    interface Data extends Capability.Data {

        /** @return the status of the derailleur, null if the system did not report it */
        GearStatus getStatus(GearType gearType);

        boolean hasGearStatus(GearType gearType);
    }

    interface Listener {

        void onGearSelectionData(Data data);
    }
}
