/*
 * Manages one acquired ANT channel for a subclass. requestAccess checks that ANT is supported,
 * acquires a channel through ANTService with this object's two event receivers, and opens it with
 * the configured channel id. releaseAccess releases the channel and clears it. The channel
 * reference lives in ML and is read and written only under that object's lock. ANT callbacks
 * arrive on another thread: adapter events and channel death are reposted to mThread, while
 * received messages are decoded and passed straight to overridable hooks on the calling thread.
 * Subclasses supply the logger and react to gaining or losing access through onRequestAccess and
 * onReleaseAccess.
 */
package com.ralrevio.connector.conn.stacks.ant;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.channel.AntCommandFailedException;
import com.dsi.ant.channel.AntCommandFailureReason;
import com.dsi.ant.channel.BackgroundScanState;
import com.dsi.ant.channel.BurstState;
import com.dsi.ant.channel.EventBufferSettings;
import com.dsi.ant.channel.IAntAdapterEventHandler;
import com.dsi.ant.channel.IAntChannelEventHandler;
import com.dsi.ant.message.ChannelState;
import com.dsi.ant.message.EventCode;
import com.dsi.ant.message.ExtendedData;
import com.dsi.ant.message.LibConfig;
import com.dsi.ant.message.ResponseCode;
import com.dsi.ant.message.Rssi;
import com.dsi.ant.message.fromant.AcknowledgedDataMessage;
import com.dsi.ant.message.fromant.BroadcastDataMessage;
import com.dsi.ant.message.fromant.BurstTransferDataMessage;
import com.dsi.ant.message.fromant.ChannelEventMessage;
import com.dsi.ant.message.fromant.ChannelResponseMessage;
import com.dsi.ant.message.fromant.ChannelStatusMessage;
import com.dsi.ant.message.fromant.DataMessage;
import com.dsi.ant.message.fromant.MessageFromAntType;
import com.dsi.ant.message.fromhost.MessageFromHostType;
import com.dsi.ant.message.ipc.AntMessageParcel;
import com.ralrevio.common.datatypes.TimePeriod;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.util.ant.ANTChecker;

abstract class ANTChannelManager {
	
	/**
	 * Holder for the acquired channel; its field is only touched while synchronized on the owning
	 * manager's ML instance.
	 */
	public static class MustLock {
		public ANTChannel antChannel;

		private MustLock() {}
	}
	
	private final MustLock ML = new MustLock();

	private final ANTChannelCfg mANTChannelCfg;
	private final Context mContext;

	/**
	 * Handler that callbacks from the ANT thread are posted to, so state handling and releases run
	 * on its thread.
	 */
	public final Handler mThread;
	
	public ANTChannelManager(Context context, ANTChannelCfg antChannelCfg, Handler thread) {
		mContext = context;
		mANTChannelCfg = antChannelCfg;
		mThread = thread;
	}
	
	public abstract Logger L();
	
	public ANTNetworkType getANTNetworkType() {
		return mANTChannelCfg.getANTNetworkType();
	}

	public ANTChannel getAntChannel() {
		synchronized (ML) {
			return ML.antChannel;
		}
	}

	public final Context getContext() {
		return mContext;
	}
	
	/**
	 * Request access to the ANT channel
	 * 
	 * @return true is channel acquired ok.
	 */
	public boolean requestAccess() {
		// Start time for the "took ... ms" log once the channel is opened.
		long start = TimePeriod.upTimeMs();
		
		synchronized (ML) {
			// A repeated call while a channel is held returns true without opening it again; it is
			// only logged as an error.
			if (ML.antChannel != null) {
				L().e("requestAccess", "already requested");
				return true;
			}

			Context context = getContext();

			ANTChecker.ANTStatus antStatus = ANTChecker.checkStatus(context);
			if (antStatus != ANTChecker.ANTStatus.SUPPORTED) {
				L().e("requestAccess", "not supported", antStatus);
				return false;
			}
			
			L().i("requestAccess");
			
			IAntAdapterEventHandler adapterEventReceiver = mAdapterEventReceiver;
			IAntChannelEventHandler channelEventReceiver = mChannelEventReceiver;

			// A null result means acquisition failed; the receivers registered here route ANT
			// callbacks back into this object.
			ML.antChannel = ANTService.acquireChannel(context, mANTChannelCfg, adapterEventReceiver, channelEventReceiver);
			
			if (ML.antChannel == null) {
				L().e("requestAccess", "acquireChannel FAILED");
				return false;
			}
			
			// openChannel reads the channel through getAntChannel and may call releaseAccess, both
			// of which take the ML lock already held here; Java monitors are reentrant, so this
			// does not block. On failure the channel has already been released, so ML.antChannel
			// is null again.
			boolean success = openChannel("requestAccess");
			
			L().ie(success, "requestAccess", "took", TimePeriod.upTimeElapsedMs(start), "ms");

			if (success) {
				// Runs while the ML lock is still held.
				onRequestAccess();
			}
			
			return success;
		}
	}

	public abstract void onRequestAccess();

	/**
	 * Release ANT access.
	 */
	public void releaseAccess() {
		// With an empty tag the log tag becomes just " releaseAccess".
		releaseAccess("");
	}
	
	public abstract void onReleaseAccess();

	/**
	 * Runs on mThread. Only background channels react: a state that is neither configured nor in
	 * progress (toHrString gives "Nothing") re-opens the channel, while "InProgress" or
	 * "Configured" is only logged.
	 */
	private void onAntBackgroundScanStateChange(BackgroundScanState backgroundScanState) {
		if (!mANTChannelCfg.isBackground()) {
			// if this isn't a background channel ignore background state changes
			return;
		}
		final String tag = "onAntBackgroundScanStateChange (" + toHrString(backgroundScanState) + ")";
		if (backgroundScanState.isConfigured() || backgroundScanState.isInProgress()) {
			L().v(tag, "background scan in progress, ignore");
		} else {
			L().i(tag);
			openChannel(tag);
		}
	}
	
	/**
	 * Default no-op hook, called on mThread.
	 */
	public void onAntAdapterBurstStateChange(BurstState burstState) {
		
	}
	
	/**
	 * Default no-op hook, called directly on the ANT callback thread.
	 */
	public void onAntReceiveDataMessage(DataMessage dataMessage) {
		
	}
	
	/**
	 * Default no-op hook, called directly on the ANT callback thread.
	 */
	public void onAntReceiveChannelEvent(EventCode eventCode) {
		
	}
	
	/**
	 * Returns true when the channel opened, or when a background channel finds the background scan
	 * already in use. REMOTE_EXCEPTION, COMMAND_FAILED and an unexpected BACKGROUND_SCAN_IN_USE
	 * release access before returning false.
	 */
	private boolean openChannel(String tag) {
		tag = tag + " openChannel";
		ANTChannel antChannel = getAntChannel();
		
		if (antChannel == null) {
			L().e("openChannel no channel");
			return false;
		}
		
		ANTChannel.ANTChannelOpenResult openResult = antChannel.open(mANTChannelCfg.getChannelId());
		
		switch (openResult) {
		case SUCCESS:
			L().i(tag, "open", openResult);
			return true;
			
		case BACKGROUND_SCAN_IN_USE:
			if (mANTChannelCfg.isBackground()) {
				L().w(tag, "open", openResult);
				return true;
			} else {
				L().e(tag, "open", openResult, "unexpected");
				releaseAccess(tag);
				return false;
			}
			
		case REMOTE_EXCEPTION:
		case COMMAND_FAILED:
			L().e(tag, "open", openResult);
			releaseAccess(tag);
			return false;

		// Any other result goes to Logger.assert_ and counts as failure, without releasing the
		// channel.
		default:
			Logger.assert_(openResult);
			return false;
		}
	}
	
	/**
	 * Releases and clears the channel under the lock. It then calls onReleaseAccess outside the
	 * lock, including when nothing was held, so subclasses are notified on every call.
	 */
	public final void releaseAccess(String tag) {
		tag = tag + " releaseAccess";
		synchronized (ML) {
			if (ML.antChannel != null) {
				L().i(tag);
				ML.antChannel.release();
				ML.antChannel = null;
			} else {
				L().v(tag, "already released");
			}
		}

		onReleaseAccess();
	}

	// CALLED ON BACKGROUND THREAD
	public final IAntAdapterEventHandler mAdapterEventReceiver = new IAntAdapterEventHandler() {
		@Override
		public void onBackgroundScanStateChange(final BackgroundScanState backgroundScanState) {
			// Null states are dropped. Others are logged on the ANT thread and then handled on
			// mThread.
			if (backgroundScanState != null) {
				L().v("<< ANT onBackgroundScanStateChange pre", toHrString(backgroundScanState));

				mThread.post(new Runnable() {
					@Override
					public void run() {
						L().v("<< ANT onBackgroundScanStateChange post", toHrString(backgroundScanState));
						onAntBackgroundScanStateChange(backgroundScanState);
					}
				});
			}
		}

		@Override
		public void onBurstStateChange(final BurstState burstState) {
			// Same pattern as above: null is dropped, and a non-null burst state is forwarded on
			// mThread.
			if (burstState != null) {
				L().v("<< ANT onBurstStateChange pre", burstState);

				mThread.post(new Runnable() {
					@Override
					public void run() {
						L().v("<< ANT onBurstStateChange post", burstState);
						onAntAdapterBurstStateChange(burstState);
					}
				});
			}
		}

		@Override
		public void onEventBufferSettingsChange(final EventBufferSettings eventBufferSettings) {
			// Event buffer and lib config changes are only logged, not forwarded.
			L().v("<< ANT onEventBufferSettingsChange pre", eventBufferSettings);
		}
		
		@Override
		public void onLibConfigChange(final LibConfig libConfig) {
			L().v("<< ANT onLibConfigChange pre", libConfig);
		}
	};
	
	// CALLED ON BACKGROUND THREAD
	public final IAntChannelEventHandler mChannelEventReceiver = new IAntChannelEventHandler() {
		@Override
		public void onChannelDeath() {
			L().v("<< onChannelDeath pre");
			
			// Channel death is handled on mThread by releasing access, which also clears the
			// channel reference and calls onReleaseAccess.
			mThread.post(new Runnable() {
				@Override
				public void run() {
					L().v("<< onChannelDeath post");
					releaseAccess("onAntChannelDeath");
				}
			});
		}

		@Override
		public void onReceiveMessage(MessageFromAntType messageType, AntMessageParcel antMessageParcel) {
			// Unlike adapter events, these messages are decoded and forwarded on the calling ANT
			// thread, so overrides of onAntReceiveDataMessage and onAntReceiveChannelEvent run
			// there.
			if (messageType != null && antMessageParcel != null) {
				switch (messageType) {
				case BROADCAST_DATA:
					onAntReceiveDataMessage(new BroadcastDataMessage(antMessageParcel));
					break;
					
				case ACKNOWLEDGED_DATA:
					L().v("<< ANT onReceiveMessage", messageType);
					onAntReceiveDataMessage(new AcknowledgedDataMessage(antMessageParcel));
					break;
					
				case BURST_TRANSFER_DATA:
					L().v("<< ANT onReceiveMessage", messageType);
					onAntReceiveDataMessage(new BurstTransferDataMessage(antMessageParcel));
					break;
				
				case CHANNEL_EVENT:
					EventCode eventCode = new ChannelEventMessage(antMessageParcel).getEventCode();
					L().v("<< ANT onReceiveMessage", messageType, eventCode);
					onAntReceiveChannelEvent(eventCode);
					break;
				
				// Channel status is only logged; any other message type is ignored.
				case CHANNEL_STATUS:
					ChannelState channelState = new ChannelStatusMessage(antMessageParcel).getChannelState();
					L().v("<< ANT ChannelStatusMessage", channelState);
					break;
				
				default:
					break;
				}
			}
		}
	}; // mChannelEventReceiver

	/**
	 * Needs a non-null message. Returns null when there is no extended data or no RSSI in it,
	 * otherwise the RSSI carried with the message.
	 */
	public static Rssi extractRssiFromDataMessage(DataMessage dataMessage) {
		if (!dataMessage.hasExtendedData()) {
			return null;
		}

		ExtendedData extendedData = dataMessage.getExtendedData();
		if (extendedData == null) {
			return null;
		}

		Rssi rssi = extendedData.getRssi();
		if (rssi == null) {
			return null;
		}

		return rssi;
	}

	/**
	 * "InProgress" takes precedence when both the in-progress and configured flags are set.
	 */
	public static String toHrString(BackgroundScanState backgroundScanState) {
		if (backgroundScanState == null) {
			return "null";
		}
		if (backgroundScanState.isInProgress()) {
			return "InProgress";
		}
		if (backgroundScanState.isConfigured()) {
			return "Configured";
		}
		return "Nothing";
	}
	
	/**
	 * Needs a non-null exception. For a CHANNEL_RESPONSE failure the text is the attempted message
	 * type, the reason and the response code ("null" if there is no response message). Other
	 * reasons omit the code.
	 */
	public static String toHrString(AntCommandFailedException e) {
		MessageFromHostType attemptedMessageType = e.getAttemptedMessageType();
		AntCommandFailureReason failureReason = e.getFailureReason();
		if (failureReason == AntCommandFailureReason.CHANNEL_RESPONSE) {
			ChannelResponseMessage responseMessage = e.getResponseMessage();
			ResponseCode responseCode = responseMessage != null ? responseMessage.getResponseCode() : null;
			return attemptedMessageType + " " + failureReason + " " + responseCode;
		} else {
			return attemptedMessageType + " " + failureReason;
		}
	}

}
