// Stand-in for com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc of the ANT+ Android plugin library
// (no Maven coordinates): the base of a connected ANT+ device's plugin access, with no members the
// connector calls.
package com.dsi.ant.plugins.antplus.pccbase;

public abstract class AntPluginPcc {
}
