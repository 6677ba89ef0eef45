// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

public enum PredefinedNetwork {
    PUBLIC,
    ANT_PLUS_1
}
