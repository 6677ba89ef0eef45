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
    class GearStatus {

        private final GearType gearType;
        private final int currentGearIndex;
        private final int numberOfGears;

        public GearStatus(GearType gearType, int currentGearIndex, int numberOfGears) {
            this.gearType = gearType;
            this.currentGearIndex = currentGearIndex;
            this.numberOfGears = numberOfGears;
        }

        public GearType getGearType() {
            return gearType;
        }

        /** @return the current gear, 0 for the first */
        public int getCurrentGearIndex() {
            return currentGearIndex;
        }

        public int getNumberOfGears() {
            return numberOfGears;
        }

        @Override
        public String toString() {
            return "GearStatus [" + gearType + " " + (currentGearIndex + 1) + "/" + numberOfGears + ']';
        }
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
