/*
 * Turns ANT data messages seen during a discovery scan into device and signal-strength callbacks
 * on the Parent. Each message must carry extended data with a channel ID and an RSSI, and its
 * device type must map to a sensor type for this network type; otherwise it is dropped. The rest
 * of the work is posted through mThread, where the lock on mustLock guards the set of channel IDs
 * already reported. A closed channel posts releaseAccess, and onReleaseAccess empties that set.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.message.ChannelId;
import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.ExtendedData;
import com.dsi.ant.message.Rssi;
import com.dsi.ant.message.fromant.DataMessage;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;

import java.util.HashSet;
import java.util.Set;

/**
 * For ANT Discovery:
 * <ul>
 * <li>calls back the results
 * <li>releases access when the channel closes
 * </ul>
 */
public class ANTChannelManagerDiscovery extends ANTChannelManager {

	private final Logger logger;

	private final Parent mParent;

	/**
	 * Holds every channel ID already passed to onDeviceDiscovered, so each device is reported once
	 * until the set is cleared; only touch searchResults while synchronized on this object.
	 */
	private final MustLock mustLock = new MustLock();

	public interface Parent {

		/**
		 * This class always passes false for updated.
		 */
		public void onDeviceDiscovered(ANTSensorType sensorType, int deviceNumber,
				int transmissionType, boolean updated);

		public void onRssiUpdate(ANTSensorType sensorType, int deviceNumber, int transmissionType,
				int rssiDbm);

	}

	// Must hold this object's lock to access
	public class MustLock {

		public Set<ChannelId> searchResults = new HashSet<ChannelId>();

		private MustLock() {
		}

	}

	/**
	 * Create an ChannelManager for ANT+ channels used for Discovery scanning.
	 */
	public static ANTChannelManagerDiscovery createAntPlus(Context context, Parent parent,
			int rfFreq, Handler ht) {
		ANTChannelCfg antChannelCfg = ANTChannelCfg.createAntPlusDiscovery(rfFreq);
		return new ANTChannelManagerDiscovery(context, antChannelCfg, parent, ht);
	}

	/**
	 * Create an ChannelManager for Shimano channels used for Discovery scanning.
	 */
	public static ANTChannelManagerDiscovery createShimano(Context context, Parent parent,
			int rfFreq, Handler ht) {
		ANTChannelCfg antChannelCfg = ANTChannelCfg.createShimDiscovery(rfFreq);
		return new ANTChannelManagerDiscovery(context, antChannelCfg, parent, ht);
	}

	private ANTChannelManagerDiscovery(Context context, ANTChannelCfg antChannelCfg, Parent parent,
			Handler ht) {
		super(context, antChannelCfg, ht);
		mParent = parent;
		logger = new Logger("ANTChannelManagerDiscovery-" + antChannelCfg.getANTNetworkType());
	}

	@Override
	public void onAntReceiveChannelEvent(EventCode eventCode) {
		final String logTag = "onAntReceiveChannelEventMessage " + eventCode;
		switch (eventCode) {
		case CHANNEL_CLOSED:
			logger.i(">> Thread releaseAccess in onAntReceiveChannelEvent");
			// Release is posted rather than run here, so it runs on mThread after any discovery
			// Runnables already posted there, since a Handler runs posted tasks in order.
			mThread.post(new Runnable() {
				public void run() {
					logger.i("<< Thread releaseAccess in onAntReceiveChannelEvent");
					releaseAccess(logTag);
				}
			});
			break;
		default:
			logger.v(logTag, "ignored");
			break;
		}
	}

	@Override
	public void onAntReceiveDataMessage(DataMessage msg) {
		final String logTag = "onAntReceiveDataMessage " + msg.getMessageType();

		// Without extended data there is no channel ID or RSSI to report, so the message is logged
		// at verbose level and skipped.
		if (!msg.hasExtendedData()) {
			logger.v(logTag, "no extended");
			return;
		}

		final ExtendedData extendedData = msg.getExtendedData();
		if (extendedData == null) {
			logger.v(logTag, "missing extended");
			return;
		}

		final ChannelId channelId = extendedData.getChannelId();
		if (channelId == null) {
			logger.w(logTag, "no channelId");
			return;
		}

		// A null result means no RSSI could be read from the message, so it is not reported at
		// all, not even as a discovery.
		final Rssi rssi = extractRssiFromDataMessage(msg);
		if (rssi == null) {
			logger.w(logTag, "no rssi");
			return;
		}

		final int deviceType = channelId.getDeviceType();
		final ANTSensorType sensorType = ANTSensorType.fromDeviceTypeCode(getANTNetworkType(),
				deviceType);
		// A null sensor type means this device type has no mapping for this network type, so the
		// device is never reported.
		if (sensorType == null) {
			logger.w(logTag, "unsupported deviceType", deviceType, channelId, rssi);
			return;
		}

		mThread.post(new Runnable() {
			public void run() {
				int deviceNumber = channelId.getDeviceNumber();
				int transmissionType = channelId.getTransmissionType();
				String deviceId = sensorType + ":" + deviceNumber;

				synchronized (mustLock) {
					// HashSet.add returns false when an equal ChannelId is already stored, so a
					// repeated message skips onDeviceDiscovered but still reaches the RSSI update
					// below.
					if (mustLock.searchResults.add(channelId)) {
						logger.d(logTag, "device found", deviceId);
						mParent.onDeviceDiscovered(sensorType, deviceNumber, transmissionType,
								false);
					}

					Rssi.RssiMeasurementType rssiMeasurementType = rssi.getMeasurementType();

					// Only dBm readings are passed on; RSSI of any other measurement type is
					// silently dropped.
					if (Rssi.RssiMeasurementType.DBM == rssiMeasurementType) {
						int rssiDbm = rssi.getRssiValue();
						logger.v(logTag, "rssi found", deviceId, rssiDbm);
						mParent.onRssiUpdate(sensorType, deviceNumber, transmissionType, rssiDbm);
					}
				}
			}
		});
	}

	@Override
	public void onRequestAccess() {
		// NA
	}

	@Override
	public void onReleaseAccess() {
		synchronized (mustLock) {
			// After clearing, the next message from a known device counts as new and calls
			// onDeviceDiscovered again.
			mustLock.searchResults.clear();
		}
	}

	@Override
	public Logger L() {
		return logger;
	}

	@Override
	public String toString() {
		return logger.getTag();
	}

}
