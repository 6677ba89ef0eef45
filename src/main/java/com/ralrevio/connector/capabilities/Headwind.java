package com.ralrevio.connector.capabilities;

/**
 * A fan that follows speed or heart rate: its mode, fan speed and heart rate ceilings. Values are
 * null until the fan has reported them; results are the fan's response codes (1 is success).
 */
public interface Headwind extends Capability {

    Integer getMode();

    Double getFanSpeedPercent();

    Integer getHrCeiling1();

    Integer getHrCeiling2();

    Integer getHrCeiling3();

    Integer getHrCeiling4();

    Integer getFanSpeedMin();

    Integer getFanSpeedMax();

    boolean sendSetFanSpeedPercent(double percent);

    boolean sendGetFanSpeedPercent();

    boolean sendSetMode(int mode);

    boolean sendGetMode();

    boolean sendSetConfiguration(Integer hrCeiling1, Integer hrCeiling2, Integer hrCeiling3, Integer hrCeiling4,
                                 Integer fanSpeedMin, Integer fanSpeedMax);

    boolean sendGetConfiguration();

    boolean sendResetConfiguration();

    void addListener(Listener listener);

    void removeListener(Listener listener);

    interface Listener {

        void onConfiguration(int result, Integer hrCeiling1, Integer hrCeiling2, Integer hrCeiling3,
                             Integer hrCeiling4, Integer fanSpeedMin, Integer fanSpeedMax);

        void onMode(int result, Integer mode);

        void onFanSpeedPercent(int result, Double percent);

        void onConfigurationReset(boolean success);
    }
}
