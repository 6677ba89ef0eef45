/*
 * Subscribes a single RSSI receiver to an ANT+ plugin connection of either the common or the
 * legacy type, and forwards signal-strength readings to the subclass through onRssi. Readings that
 * arrive while the receiver's RateReducer reports tooSoon() are dropped before they are logged or
 * forwarded.
 */
package com.ralrevio.connector.conn.devices.ant;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.RateReducer;

import java.util.EnumSet;

public abstract class ANTReceiverRssi {

    public abstract Logger L();
	
	/**
	 * Receives each reading that passes the rate check, after it has been logged.
	 */
	public abstract void onRssi(int rssi);
	
	/**
	 * A connection of any other class is only logged as an error and gets no subscription.
	 */
	public void registerForRssiUpdates(AntPluginPcc mAntDevice) {
		if (mAntDevice instanceof AntPlusCommonPcc) {
			L().d(">> PCC AntPlusCommonPcc subscribeRssiEvent ");
			
			final AntPlusCommonPcc pcc = (AntPlusCommonPcc) mAntDevice;
			pcc.subscribeRssiEvent(mRssiReceiver);
			
		} else if (mAntDevice instanceof AntPlusLegacyCommonPcc) {
			L().d(">> PCC AntPlusLegacyCommonPcc subscribeRssiEvent");
			final AntPlusLegacyCommonPcc legacyPcc = (AntPlusLegacyCommonPcc) mAntDevice;
			legacyPcc.subscribeRssiEvent(mRssiReceiver);
			
		} else {
			L().e("registerForRssiUpdates unexpected class", mAntDevice.getClass().getSimpleName());
		}
	}
	
	/**
	 * One receiver instance, and with it one RateReducer built with 5000L, serves whichever
	 * connection type is subscribed, so registering again keeps the same throttle state.
	 */
	private final AntPlusCommonPcc.IRssiReceiver mRssiReceiver = new AntPlusCommonPcc.IRssiReceiver() {
		public final RateReducer mRateReducerRssi = new RateReducer(5000L);

		@Override
		public void onRssiData(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int rssi) {
			if (mRateReducerRssi.tooSoon())
				return;
			
			L().v("<< PCC onRssiData", rssi);
			
			onRssi(rssi);
		}
	};
	

}
