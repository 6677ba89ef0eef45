package com.ralrevio.connector.capabilities;

import com.ralrevio.common.datatypes.Distance;

/**
 * The crank length a power meter is set to.
 */
public interface CrankLength extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the last known length, or null */
    Distance getCrankLength();

    /** @return whether the sensor takes a new length; null while unknown */
    Boolean isSetCrankLengthSupported();

    boolean sendGetCrankLength();

    boolean sendSetCrankLength(Distance crankLength);

    interface Listener {

        void onGetCrankLengthResponse(boolean success, Distance crankLength);

        void onSetCrankLengthResponse(boolean success, Distance crankLength);

        void onSetCrankLengthSupported(boolean supported);
    }
}
