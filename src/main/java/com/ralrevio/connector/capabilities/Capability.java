package com.ralrevio.connector.capabilities;

/**
 * A feature a connected sensor offers. Each capability interface extends this one.
 */
public interface Capability {

    /**
     * One constant per capability interface. Only the names the library uses are listed; they
     * carry no code.
     */
    enum CapabilityType {
        Accelerometer,
        ActivityCalibration,
        ActivityControl,
        ActivityDownload,
        Battery,
        BatteryPercent,
        BikePower,
        BikeTrainer,
        BoltCfg,
        BoltFile,
        BoltFit,
        BoltNotif,
        BoltSensor,
        BoltShare,
        BoltWifi,
        BoltWorkout,
        ButtonInput,
        ConfirmConnection,
        CrankLength,
        CrankRevs,
        CyclePowerMeterControl,
        DeviceInfo,
        FEControl,
        FEMeasurement,
        FEProgramName,
        FEState,
        FEStateName,
        FEType,
        FEUserDataControlPoint,
        FirmwareDebug,
        FirmwareVersion,
        GearSelection,
        GenericCadence,
        GenericGrade,
        GenericPower,
        GenericSpeed,
        Gps,
        Headwind,
        Heartrate,
        HemoglobinConcentration,
        Kickr,
        KickrSerialCheck,
        ManualZeroCalibration,
        PressureCapability,
        Rflkt,
        RunCalibration,
        RunSteps,
        SaturatedHemoglobin,
        SessionStateControlPoint,
        SpinDown,
        SpinDownAdvanced,
        TemperatureCapability,
        TyrePressure,
        WheelRevs,
        XMotion;
    }

    /**
     * A value a capability reports, stamped with the time it stands for.
     */
    interface Data {
        long getTimeMs();
    }
}
