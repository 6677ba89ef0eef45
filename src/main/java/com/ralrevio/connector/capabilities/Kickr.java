package com.ralrevio.connector.capabilities;

/**
 * Control of a smart bike trainer: the trainer runs in one mode at a time (ERG holds a target
 * power, SIM simulates grade, rolling and wind resistance, RESISTANCE and STANDARD hold a brake
 * level). The getters give the last values sent.
 */
public interface Kickr extends Capability {

    enum BikeTrainerMode {
        STANDARD,
        ERG,
        SIM,
        RESISTANCE
    }

    interface Listener {

        void onGetBikeTrainerModeResponse(boolean success, BikeTrainerMode bikeTrainerMode);

        void onSetBikeTrainerModeResponse(boolean success, BikeTrainerMode bikeTrainerMode);

        void onSetSimModeGradeResponse(boolean success);

        void onSetSimModeRollingResistanceResponse(boolean success);

        void onSetSimModeWindResistanceResponse(boolean success);

        void onSetSimModeWindSpeedResponse(boolean success);

        void onSetWheelCircumferenceResponse(boolean success);
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    boolean sendGetBikeTrainerMode();

    /** @return the mode last set, or null */
    BikeTrainerMode getBikeTrainerMode();

    boolean sendSetErgMode(int watts);

    boolean sendSetSimMode(float grade, float rollRes, float windRes);

    boolean sendSetResistanceMode(float resistance);

    boolean sendSetSimModeGrade(float grade);

    boolean sendSetSimModeRollingResistance(float rollRes);

    boolean sendSetSimModeWindResistance(float windRes);

    boolean sendSetSimModeWindSpeed(float speedMps);

    boolean sendSetStandardMode(int levelCfg);

    boolean sendSetSimModeWeight(float weightKg);

    boolean sendSetWheelCircumference(float wheelCircMm);

    int getStandardModeLevel();

    int getErgModePower();

    float getResistanceModeResistance();

    float getSimModeGrade();

    float getSimModeRollingResistanceCoefficient();

    float getSimModeWindResistanceCoefficient();

    float getSimModeWeight();

    float getSimModeWindSpeed();

    float getWheelCircumference();
}
