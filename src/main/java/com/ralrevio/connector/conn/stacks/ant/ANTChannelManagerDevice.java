/*
 * Tracks one ANT device's state on top of ANTChannelManager and lets its Parent send one
 * acknowledged data message at a time. Gaining access sets SEARCHING, any received data message
 * sets TRACKING, RX_FAIL_GO_TO_SEARCH sets SEARCHING, and release sets CLOSED. Channel events and
 * data from the ANT thread are posted to mThread before touching state. The sendingAckData flag
 * marks an outstanding send: a transfer completed or failed event clears it and reports the result
 * to the parent, and release reports failure. After each state change the parent is told when the
 * channel can take a new acknowledged send.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.channel.BurstState;
import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.Rssi;
import com.dsi.ant.message.fromant.DataMessage;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.ralrevio.common.log.Logger;

import java.util.Arrays;

public final class ANTChannelManagerDevice extends ANTChannelManager {
	
	/**
	 * Only SUCCESS reports success(); every other value is a failure.
	 */
	public enum ANTSendAcknowledgedDataResult {
		SUCCESS, FAIL_NOT_CONNECTED, FAIL_BUSY, CANCELLED;
		public boolean success() {
			return this == SUCCESS;
		}
	}
	
	/**
	 * onDeviceStateChanged and onSendAcknowledgedDataResult are always invoked with this class's
	 * ML lock held.
	 */
	public interface Parent {
		public void onDeviceStateChanged(DeviceState deviceState);
		
		public void onAntReceiveDataMessage(DataMessage dataMessage);
		
		public void onRssiUpdate(int rssi);

		public void onSendAcknowledgedDataResult(boolean success);
		
		public void onCanSendAcknowledgedData();
	}

	/**
	 * State guarded by this class's own ML lock, which is separate from the base class's channel
	 * lock. sendingAckData stays true from a successful start until a transfer completed or failed
	 * event, or a release.
	 */
	public class MustLock {
		public DeviceState deviceState = DeviceState.CLOSED;
		public boolean sendingAckData = false;

		private MustLock() {}
	}
	
	private final MustLock ML = new MustLock();

	private final Parent mParent;
	
	private final Logger L;
	
	public ANTChannelManagerDevice(Context context, ANTChannelCfg antChannelCfg, Parent parent, String hwAddr, Handler thread) {
		super(context, antChannelCfg, thread);
		
		mParent = parent;
		// The logger name carries the hardware address, so logs from several devices stay apart.
		L = new Logger("ANTChannelManagerDevice-" + hwAddr);
	}
	
	@Override
	public Logger L() {
		return L;
	}

	/**
	 * @return the current device state
	 */
	public DeviceState getDeviceState() {
		synchronized (ML) {
			return ML.deviceState;
		}
	}
	
	// CALLED ON BACKGROUND THREAD
	@Override
	public void onAntReceiveChannelEvent(final EventCode eventCode) {
		// The switch runs on the ANT thread, and each handled case posts its work to mThread.
		final String tag = "onAntReceiveChannelEventMessage " + eventCode;

		switch (eventCode) {
		// Releasing access ends in CLOSED through onReleaseAccess.
		case CHANNEL_CLOSED:
			L().i(">> Thread releaseAccess in", tag);
			mThread.post(new Runnable() {
				@Override
				public void run() {
					L().i("<< Thread releaseAccess in", tag);
					releaseAccess(tag);
				}
			});
			break;
			
		case RX_FAIL_GO_TO_SEARCH:
			L().i(">> Thread setDeviceState SEARCHING in", tag);
			mThread.post(new Runnable() {
				@Override
				public void run() {
					L().i("<< Thread setDeviceState SEARCHING in", tag);
					setDeviceState(DeviceState.SEARCHING, tag);
				}
			});
			break;

		// Completes the outstanding acknowledged send with success. The event with no send pending
		// is only logged as an error.
		case TRANSFER_TX_COMPLETED:
			L().v(">> Thread notify callback in", tag);
			mThread.post(new Runnable() {
				@Override
				public void run() {
					L().v("<< Thread notify callback in", tag);
					synchronized (ML) {
						if (ML.sendingAckData) {
							ML.sendingAckData = false;
							mParent.onSendAcknowledgedDataResult(true);
						} else {
							L().e(tag, "Burst Transfer finished, but bursting not handled");
						}
					}
				}
			});
			break;
			
		// Same as above, but the parent is told the send failed.
		case TRANSFER_TX_FAILED:
			L().v(">> Thread notify callback in", tag);
			mThread.post(new Runnable() {
				@Override
				public void run() {
					L().v("<< Thread notify callback in", tag);
					synchronized (ML) {
						if (ML.sendingAckData) {
							ML.sendingAckData = false;
							mParent.onSendAcknowledgedDataResult(false);
						} else {
							L().e(tag, "Burst Transfer finished, but bursting not handled");
						}
					}
				}
			});
			break;

		default:
			L().v(tag, "ignored");
			break;
		}
	}
	
	@Override
	public void onAntAdapterBurstStateChange(BurstState burstState) {
		// Re-reads the channel's current burst state through notifyCanSendAcknowledgedData rather
		// than using the passed one.
		notifyCanSendAcknowledgedData("onAntAdapterBurstStateChange");
	}

	// CALLED ON BACKGROUND THREAD
	@Override
	public void onAntReceiveDataMessage(final DataMessage dataMessage) {
		// Runs on the ANT thread; all state changes and parent callbacks happen in the posted
		// runnable.
		final String tag = "onAntReceiveDataMessage " + dataMessage.getMessageType();
		
		mThread.post(new Runnable() {
			@Override
			public void run() {
				dataMessage.getPayload();
				
				// Received data message, go to tracking
				setDeviceState(DeviceState.TRACKING, tag);

				mParent.onAntReceiveDataMessage(dataMessage);

				// RSSI is forwarded only when measured in dBm; other measurement types are
				// dropped.
				Rssi rssi = extractRssiFromDataMessage(dataMessage);
				if (rssi != null && rssi.getMeasurementType() == Rssi.RssiMeasurementType.DBM) {
					mParent.onRssiUpdate(rssi.getRssiValue());
				}
			}
		});
	}

	@Override
	public void onRequestAccess() {
		setDeviceState(DeviceState.SEARCHING, "onRequestAccess");
	}

	@Override
	public void onReleaseAccess() {
		// A send still outstanding when access is lost is reported as failed before the state goes
		// to CLOSED.
		synchronized (ML) {
			if (ML.sendingAckData) {
				ML.sendingAckData = false;
				mParent.onSendAcknowledgedDataResult(false);
			}
		}
		setDeviceState(DeviceState.CLOSED, "onReleaseAccess");
	}
	
	/**
	 * Queue up acknowledge data.
	 */
	public ANTSendAcknowledgedDataResult sendAcknowledgedData(byte[] payload) {
		// Checks run in order under the lock: pending send, no channel, not tracking, unreadable
		// burst state, transmit in progress; the first match decides the result. For example, a
		// second call before TRANSFER_TX_COMPLETED arrives returns FAIL_BUSY.
		synchronized (ML) {
			if (ML.sendingAckData) {
				return ANTSendAcknowledgedDataResult.FAIL_BUSY;
			}
			
			ANTChannel antChannel = getAntChannel();
			
			if (antChannel == null) {
				L().e("queueAckCmd", "no channel");
				return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
			}
			
			if (!antChannel.isStateTracking()) {
				L().e("queueAckCmd", "channel not tracking");
				return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
			}
				
			BurstState burstState = antChannel.getBurstState();

			if (burstState == null) {
				L().e("queueAckCmd", "getBurstState FAILED");
				return ANTSendAcknowledgedDataResult.FAIL_NOT_CONNECTED;
			}
			
			if (burstState.isTransmitInProgress()) {
				L().e("queueAckCmd", "channel transmitting");
				return ANTSendAcknowledgedDataResult.FAIL_BUSY;
			}
			
			ANTSendAcknowledgedDataResult result = antChannel.startSendAcknowledgedData(payload);
			
			L().ve(result.success(), "queueAckCmd", result);
			
			switch (result) {
			case SUCCESS:
				// This flag is cleared by the transfer completed or failed events, or by
				// onReleaseAccess.
				ML.sendingAckData = true;
				return ANTSendAcknowledgedDataResult.SUCCESS;
				
			case FAIL_NOT_CONNECTED:
				// releaseAccess reaches onReleaseAccess while ML is still held, which is fine
				// because the lock is reentrant. The flag is false here, so no failure callback is
				// sent.
				releaseAccess("queueAckCmd");
				return result;
				
			case FAIL_BUSY:
			case CANCELLED:
				return result;

			default:
				Logger.assert_(result);
				return result;
			}
		}
	}
	
	/**
	 * Set broadcast data.
	 */
	public void setBroadcastData(byte[] data) {
		ANTChannel antChannel = getAntChannel();
		
		if (antChannel == null) {
			L().e("setBroadcastData", "no channel");
			return;
		}
		
		boolean success = antChannel.setBroadcastData(data);
		
		L().ve(success, "setBroadcastData", Arrays.toString(data));
		
		// Failing to set broadcast data releases the whole channel.
		if (!success) {
			releaseAccess("setBroadcastData");
		}
	}
	
	/**
	 * Tells the parent it may send only when a channel exists, is tracking and has no transmit in
	 * progress. A failed burst state read releases access instead.
	 */
	private void notifyCanSendAcknowledgedData(final String tag) {
		final String tag2 = tag + " notifyCanSendAcknowledgedData";
		ANTChannel antChannel = getAntChannel();
		
		if (antChannel == null) {
			L().e(tag2, "no channel");
			return;
		}
		
		if (!antChannel.isStateTracking()) {
			L().v(tag2, "not tracking");
			return;
		}
			
		BurstState burstState = antChannel.getBurstState();

		if (burstState == null) {
			L().e(tag2, "getBurstState FAILED");
			releaseAccess(tag2);
			return;
		}

		boolean isTransmitInProgress = burstState.isTransmitInProgress();
		
		L().v(tag2, "isTransmitInProgress=" + isTransmitInProgress, "burstState=" + burstState);
		
		if (!isTransmitInProgress) {
			mParent.onCanSendAcknowledgedData();
		}
	}
	
	private void setDeviceState(DeviceState newDeviceState, String tag) {
		tag = tag + " setDeviceState";
		synchronized (ML) {
			// Repeating the current state returns early, so the parent sees only real transitions,
			// such as SEARCHING to TRACKING on the first data message.
			if (ML.deviceState == newDeviceState) {
				return;
			}

			DeviceState prevDeviceState = ML.deviceState;
			L.d(tag, prevDeviceState, "to", newDeviceState);
			ML.deviceState = newDeviceState;

			mParent.onDeviceStateChanged(newDeviceState);
			
			// Runs under ML after every transition, so the parent may learn it can send in the
			// same call.
			notifyCanSendAcknowledgedData(tag);
		}
	}
}
