// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult of the ANT+ Android plugin
// library (no Maven coordinates): only the constant the connector names.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum RequestAccessResult {
    SUCCESS
}
