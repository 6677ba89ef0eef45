package com.ralrevio.connector.capabilities.fitequip;

import com.ralrevio.connector.capabilities.Capability;

/**
 * The name a fitness machine gives its current state.
 */
public interface FEStateName extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest name, null before the first */
    Data getFEStateNameData();

    /** Asks the machine for the name again. @return false if the request was not sent */
    boolean sendReadFEStateName();

    interface Data extends Capability.Data {

        String getFEStateName();
    }

    interface Listener {

        void onFEStateNameData(Data data);
    }
}
