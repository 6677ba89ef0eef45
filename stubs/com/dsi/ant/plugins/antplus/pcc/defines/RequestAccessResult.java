// Stand-in for com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult of the ANT+ Android plugin
// library (no Maven coordinates): success, and the search timeout a stand-in device out of range answers.
package com.dsi.ant.plugins.antplus.pcc.defines;

public enum RequestAccessResult {
    SUCCESS,
    SEARCH_TIMEOUT
}
