package com.ralrevio.connector.capabilities.fitequip;

import com.ralrevio.connector.capabilities.Capability;

/**
 * The name of the program a fitness machine runs, as the machine reports it.
 */
public interface FEProgramName extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Data extends Capability.Data {

        String getFEProgramName();
    }

    interface Listener {

        void onFEProgramNameData(Data data);
    }
}
