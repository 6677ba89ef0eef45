// Stand-in for the ANT radio service library (antradio jar from ANT Wireless, no Maven coordinates):
// only the members the connector library calls.
package com.dsi.ant.channel;

import com.dsi.ant.message.LibConfig;

public interface IAntAdapterEventHandler {

    void onBackgroundScanStateChange(BackgroundScanState backgroundScanState);

    void onBurstStateChange(BurstState burstState);

    void onEventBufferSettingsChange(EventBufferSettings eventBufferSettings);

    void onLibConfigChange(LibConfig libConfig);
}
