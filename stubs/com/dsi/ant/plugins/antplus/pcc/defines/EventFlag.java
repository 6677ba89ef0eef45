// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.EventFlag of the ANT+ Android plugin library
// (no Maven coordinates): the flags of a plugin event; the connector names none of them.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum EventFlag {
}
