// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls. Codes as the public ANT message protocol gives them.
package com.dsi.ant.message;

/** Response codes of a channel response; only success is told apart here. */
public enum ResponseCode {
    RESPONSE_NO_ERROR,
    UNRECOGNIZED;

    public static ResponseCode create(int rawValue) {
        return rawValue == 0 ? RESPONSE_NO_ERROR : UNRECOGNIZED;
    }
}
