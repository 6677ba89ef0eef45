// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.DeviceType of the ANT+ Android plugin
// library (no Maven coordinates): only the constants the connector names.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceType {
    HEARTRATE,
    BIKE_SPD,
    BIKE_CADENCE,
    BIKE_SPDCAD,
    STRIDE_SDM,
    BIKE_POWER,
    WEIGHT_SCALE,
    BLOOD_PRESSURE,
    FITNESS_EQUIPMENT,
    GEOCACHE,
    ENVIRONMENT,
    CONTROLLABLE_DEVICE,
    UNKNOWN
}
