// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.RequestStatus of the ANT+ Android plugin
// library (no Maven coordinates): only the constants the connector names.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum RequestStatus {
    SUCCESS,
    FAIL_OTHER,
    UNRECOGNIZED
}
