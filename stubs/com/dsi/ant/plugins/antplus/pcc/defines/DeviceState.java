// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.DeviceState of the ANT+ Android plugin library
// (no Maven coordinates): the states of a sensor's connection the connector names.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum DeviceState {
    DEAD,
    CLOSED,
    SEARCHING,
    TRACKING
}
