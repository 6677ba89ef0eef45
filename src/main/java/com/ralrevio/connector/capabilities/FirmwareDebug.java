package com.ralrevio.connector.capabilities;

/**
 * Debug output a sensor's firmware sends while its debug mode is on.
 */
public interface FirmwareDebug extends Capability {

    void addListener(Listener listener);

    void removeListener(Listener listener);

    /** @return the latest output, null before the first */
    Data getFirmwareDebugData();

    boolean sendEnableDebug();

    boolean sendDisableDebug();

    interface Data extends Capability.Data {

        byte[] getData();
    }

    interface Listener {

        void onFirmwareDebugData(Data data);
    }
}
