/*
 * Runs a connection-confirmation handshake over the connection control point characteristic.
 * requestConfirmation takes exclusive mode and stores the role, names and app UUID in ML. It then
 * starts a watchdog and writes an init request. Each expected response in processPacket checks the
 * connection id and sends the next request (init, app UUID, device name, app name, confirm),
 * restarting the watchdog window. This goes on until the confirm response moves the state to
 * WAITING_USER_CONFIRMATION and the device's own confirm packet ends it as ACCEPTED or REJECTED.
 * doStateChange records state and error, stops the watchdog and releases exclusive mode on
 * terminal states, and posts the change to listeners.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.RunPoller;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.ConfirmConnection;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.wccp.WCCPR_ConnectionAppNamePacket;
import com.ralrevio.connector.packets.wccp.WCCPR_ConnectionAppUuidPacket;
import com.ralrevio.connector.packets.wccp.WCCPR_ConnectionConfirmPacket;
import com.ralrevio.connector.packets.wccp.WCCPR_ConnectionDeviceNamePacket;
import com.ralrevio.connector.packets.wccp.WCCPR_ConnectionInitPacket;
import com.ralrevio.connector.packets.wccp.WCCPR_Packet;
import com.ralrevio.connector.packets.wccp.WCCP_ConnectionConfirmPacket;
import com.ralrevio.connector.packets.wccp.WCCP_PingPacket;
import com.ralrevio.connector.packets.wccp.WCCP_ShutdownPacket;
import com.ralrevio.connector.util.Features;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class WCCP_Helper extends ControlPointHelper implements ConfirmConnection {

	private static final Logger L = new Logger("WCCP_Helper");

	/*
	 * Wait for connection phase... 
	 * 
	 * 1. WeeCoProt sends WCCPR_ConnectionInitRsp phone provides its role 
	 * 2. WeeCoProt sends WCCPR_ConnectionAppUuidRsp phone provides appUuid
	 * 3. WeeCoProt sends WCCPR_ConnectionDeviceNameRsp phone provides device name
	 * 4. WeeCoProt sends WCCPR_ConnectionAppNameRsp phone provides app name, confirm is sent
	 * 5. WeeCoProt sends WCCPR_ConnectionConfirmRsp indicates ready for user confirmation 
	 * 6. WeeCoProt sends WCCP_ConnectionConfirm ... SUCCESS means user clicked confirm on wahoo device
	 */
	
	private static final String EXCLUSIVE_MODE_ID = "WCCP_Helper";
	
	/**
	 * While running, the procedure fails with TIMEOUT once more than 30000 ms pass without a
	 * response resetting the watchdog's poll count; with 1000 ms polls that is about 30 polls.
	 */
	private static final int MESSAGE_TIMEOUT_MS = 30000;
	private static final int WATCHDOG_POLL_PERIOD_MS = 1000;
	
	/**
	 * Listeners are reached through posts to mCallbackHandler, not on the thread that changed the
	 * state.
	 */
	private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<Listener>();
	
	/**
	 * Handshake state shared by the request path, the packet path, the watchdog and the getters;
	 * every read and write of it in this class happens inside synchronized (ML).
	 */
	public static class MustLock {

		/**
		 * Received in the connection init response
		 */
		public int connectionId = -1;
		
		/**
		 * ADMIN or CLIENT set by the app
		 */
		public ConfirmConnection.Role role;
		
		/**
		 * The app name to display on the Wahoo device
		 */
		public String appName;
		
		/**
		 * The device name to display on the Wahoo device
		 */
		public String deviceName;
		
		/**
		 * The UUID of the app
		 */
		public UUID appUuid;
		
		/**
		 * The error of the last state change, if any
		 */
		public ConfirmConnection.Error error;
		
		/**
		 * The current state of the confirmation procedure
		 */
		public ConfirmConnection.State state = ConfirmConnection.State.READY;

		private MustLock() {}
		
		/**
		 * Gates both whether responses are acted on and whether a new request is refused; which
		 * states count as busy is decided by State.isBusy.
		 */
		public boolean running() {
			return state.isBusy();
		}
	}
	
	private final MustLock ML = new MustLock();
	
	/**
	 * Polls every 1000 ms. While running, it fails the procedure once the poll count passes
	 * MESSAGE_TIMEOUT_MS. Each resetPollCount in processPacket restarts that window. If it is
	 * polled while not running, it stops itself. It calls doStateChange while already holding ML,
	 * which works because Java monitors are reentrant.
	 */
	private final RunPoller mWatchDog = RunPoller.main(WATCHDOG_POLL_PERIOD_MS, EXCLUSIVE_MODE_ID, new Runnable() {

		@Override
		public void run() {
			synchronized (ML) {
				if (ML.running()) {
					// The comparison is strict, so the failure fires on the first poll beyond
					// 30000 ms, not at exactly 30000.
					if (mWatchDog.getPollCountMs() > MESSAGE_TIMEOUT_MS) {
						L.e("onPoll TIMEOUT");
						doStateChange(State.FAILED, Error.TIMEOUT);
					}
				} else {
					L.e("onPoll unexpected poll while not running");
					mWatchDog.stop();
				}
			}
		}
	});
	
	public WCCP_Helper(Observer observer, BTLECharacteristic.Type type) {
		super(observer, type);
		
		// Only the connection control point type is accepted; any other type throws AssertionError
		// while the helper is being built.
		switch (type) {
		case WAHOO_CONNECTION_CONTROL_POINT:
			break;
			
		default:
			throw new AssertionError("Unexpected characteristic type " + type);
		}
	}

	/**
	 * Called if the device disconnects
	 */
	@Override
	public void onDeviceNotConnected() {
		super.onDeviceNotConnected();

		synchronized (ML) {
			L.i("onDeviceNotConnected resetting confirmed state due to connection loss");
			// This sets the state directly instead of through doStateChange, so no listener is
			// called and the watchdog and exclusive mode are left as they are. Role, names and
			// UUID are kept, which lets requestReconfirmation reuse them.
			ML.state = ConfirmConnection.State.READY;
		}
	}
	
	/**
	 * Called after the device is connected
	 */
	@Override
	public void onDeviceConnected() {
		super.onDeviceConnected();
		
		// The capability is registered on each connect, before any confirmation has been
		// requested.
		registerCapability(Capability.CapabilityType.ConfirmConnection);
	}
	
	/**
	 * Called both from unlocked code and from processPacket and the watchdog, which already hold
	 * ML; reentrancy lets it take the lock again.
	 */
	private void doStateChange(final ConfirmConnection.State state, final ConfirmConnection.Error error) {
		L.i("doStateChange", state, error);
		synchronized (ML) {
			ML.error = error;
			ML.state = state;
			
			// Non-terminal states leave the watchdog and exclusive mode alone; terminal states
			// stop the watchdog and release the exclusive mode taken in requestConfirmation.
			switch (state) {
			case WAITING_SETUP:
			case WAITING_USER_CONFIRMATION:
			case READY:
				break;
				
			case FAILED:
			case ACCEPTED:
			case REJECTED:
				mWatchDog.stop();
				L.i("doStateChange releasing exclusive mode...");
				releaseExclusiveMode(EXCLUSIVE_MODE_ID);
				break;

			default:
				throw new AssertionError("Unexpected enum constant " + state);
			}
		}
		
		// state and error are final parameters captured by the runnable, so listeners see the
		// values of this change even if ML changes before the post runs, and they are called
		// without ML held.
		if (!mListeners.isEmpty()) {
			mCallbackHandler.post(new Runnable() {
				@Override
				public void run() {
					for (ConfirmConnection.Listener listener : mListeners) {
						listener.onConfirmationProcedureStateChange(state, error);
						// For ACCEPTED, each listener gets onUserAccept right after its generic
						// state callback.
						if (state == State.ACCEPTED)
							listener.onUserAccept();
					}
				}
			});
		}
	}
	
	/**
	 * Attempt to confirm the connection
	 * 
	 * @param role
	 * @param deviceName 
	 * @param appUuid
	 * @param appName
	 * @return true if the confirmation process is started successfully
	 */
	@Override
	public boolean requestConfirmation(Role role, String deviceName, UUID appUuid, String appName) {
		L.d("requestConfirmation", role, deviceName, appUuid, appName);
		
		// 0 is the ADMIN_CONFIRMED_CONNECTION feature
		if ((role == Role.ADMIN) && !Features.isEnabled(0))
			throw new AssertionError("ADMIN connection require the ADMIN_CONFIRMED_CONNECTION feature to be enabled");
		
		L.i("requestConfirmation requesting exclusive mode...");
		// Exclusive mode is requested first; the running check happens only after it has been
		// granted.
		if (requestExclusiveMode(EXCLUSIVE_MODE_ID, BTLECharacteristic.Type.WAHOO_CONNECTION_CONTROL_POINT)) {
			synchronized (ML) {
				// A request made while a procedure is busy is refused, and the stored parameters
				// of the running one stay untouched.
				if (ML.running()) {
					L.e("requestConfirmation procedure already running");
					return false;
				}
				ML.role = role;
				ML.deviceName = deviceName;
				ML.appUuid = appUuid;
				ML.appName = appName;
				// The error of a previous attempt is cleared; connectionId is not reset here and
				// is replaced when the init response arrives.
				ML.error = null;
			}
			
			// The state change and watchdog start come before the init write, so the procedure is
			// already marked as waiting and timed when the first response can arrive.
			doStateChange(State.WAITING_SETUP, null);
			
			mWatchDog.start();
			
			// The result of this write is not checked; true means the procedure was started and
			// the request was issued.
			executeWriteCommand(WCCPR_ConnectionInitPacket.encodeRequest(role), Packet.Type.WCCPR_ConnectionInitPacket);
			return true;
		} else {
			L.e("requestConfirmation failed to obtain exclusive mode");
			return false;
		}
	}
	
	/**
	 * Requests reconfirmation of the connection.
	 * It can only reconfirm if it can retrieve the values used when the original confirmation procedure.
	 */
	@Override
	public boolean requestReconfirmation() {
		L.d("requestReconfirmation");
		
		synchronized (ML) {
			// All four values come only from an earlier requestConfirmation, so reconfirmation
			// fails until one has been made.
			if ((ML.role == null) || (ML.deviceName == null) || (ML.appUuid == null) || (ML.appName == null)) {
				L.e("requestReconfirmation insufficient data", ML.role, ML.deviceName, ML.appUuid, ML.appName);
				return false;
			}
			// Runs while holding ML; requestConfirmation re-enters the lock and also asks for
			// exclusive mode while it is held.
			return requestConfirmation(ML.role, ML.deviceName, ML.appUuid, ML.appName);
		}
	}
	
	@Override
	public void processPacket(Packet packet) {
		// The whole dispatch runs under ML, so the state check, the connection id comparison and
		// the next send all use one consistent view of the handshake.
		synchronized (ML) {
			final Packet.Type type = packet.getType();
			
			switch (type) {
			// Step 4: the app name response only has its connection id checked, not a response
			// code, before the confirm request is sent.
			case WCCPR_ConnectionAppNamePacket: {
				if (ML.running()) {
					final WCCPR_ConnectionAppNamePacket rsp = (WCCPR_ConnectionAppNamePacket) packet;
					if (rsp.getConnectionId() == ML.connectionId) {
						sendConnectionConfirm(ML.connectionId);
						mWatchDog.resetPollCount();
					} else {
						L.e("processPacket", type, "MISMATCH", ML.connectionId, rsp.getConnectionId());
						doStateChange(State.FAILED, Error.CONNECTION_ID_MISMATCH);
					}
				} else {
					L.e("processPacket", type, "UNEXPECTED");
				}
				break;
			}
				
			// Step 2: a successful app UUID response with a matching id leads to the device name
			// request.
			case WCCPR_ConnectionAppUuidPacket: {
				if (ML.running()) {
					final WCCPR_ConnectionAppUuidPacket rsp = (WCCPR_ConnectionAppUuidPacket) packet;
					if (rsp.getRspCode().success()) {
						if (rsp.getConnectionId() == ML.connectionId) {
							sendSetConnectionDeviceName(ML.connectionId, ML.deviceName);
							mWatchDog.resetPollCount();
						} else {
							L.e("processPacket", type, "MISMATCH", ML.connectionId, rsp.getConnectionId());
							doStateChange(State.FAILED, Error.CONNECTION_ID_MISMATCH);
						}
					} else {
						L.e("processPacket", type, "FAILED", rsp.getRspCode());
						doStateChange(State.FAILED, Error.DEVICE_ERROR);
					}
				} else {
					L.e("processPacket", type, "UNEXPECTED");
				}
				break;
			}
				
			// Step 5: the watchdog is stopped because the wait for the user has no timeout in this
			// helper.
			case WCCPR_ConnectionConfirmPacket: {
				if (ML.running()) {
					final WCCPR_ConnectionConfirmPacket rsp = (WCCPR_ConnectionConfirmPacket) packet;
					if (rsp.getRspCode().success()) {
						if (rsp.getConnectionId() == ML.connectionId) {
							L.i("processPacket", type, "waiting for user confirmation");
							mWatchDog.stop();
							doStateChange(State.WAITING_USER_CONFIRMATION, null);
						} else {
							L.e("processPacket", type, "MISMATCH", ML.connectionId, rsp.getConnectionId());
							doStateChange(State.FAILED, Error.CONNECTION_ID_MISMATCH);
						}
					} else {
						doStateChange(State.FAILED, Error.DEVICE_ERROR);
					}
				} else {
					L.e("processPacket", type, "UNEXPECTED");
				}
				break;
			}
				
			// Step 1: the connection id is learned here, and every later response and the final
			// confirm are compared against it.
			case WCCPR_ConnectionInitPacket: {
				if (ML.running()) {
					final WCCPR_Packet rsp = (WCCPR_ConnectionInitPacket) packet;
					
					if (rsp.getRspCode().success()) {
						ML.connectionId = rsp.getConnectionId();
						L.i("processPacket saving connectionId", ML.connectionId);
						
						sendSetConnectionAppUuid(ML.connectionId, ML.appUuid);
						mWatchDog.resetPollCount();
					} else {
						L.e("processPacket", type, "FAILED", rsp.getRspCode());
						doStateChange(State.FAILED, Error.DEVICE_ERROR);
					}
				} else {
					L.e("processPacket", type, "UNEXPECTED");
				}
				break;
			}
			
			// Step 3: a device name response with a matching id leads to the app name request.
			case WCCPR_ConnectionDeviceNamePacket: {
				if (ML.running()) {
					final WCCPR_ConnectionDeviceNamePacket rsp = (WCCPR_ConnectionDeviceNamePacket) packet;
					if (rsp.getConnectionId() == ML.connectionId) {
						sendSetConnectionAppName(ML.connectionId, ML.appName);
						mWatchDog.resetPollCount();
					} else {
						L.e("processPacket", type, "MISMATCH", ML.connectionId, rsp.getConnectionId());
						doStateChange(State.FAILED, Error.CONNECTION_ID_MISMATCH);
					}
				} else {
					L.e("processPacket", type, "UNEXPECTED");
				}
				break;
			}
			
			// This is not gated by running(): the packet is handled whenever its id equals the
			// stored one, which starts at -1 and keeps the last id from an init response.
			case WCCP_ConnectionConfirmPacket: {
				final WCCP_ConnectionConfirmPacket confirm = (WCCP_ConnectionConfirmPacket) packet;
				if (confirm.getConnectionId() == ML.connectionId) {
					final WCCP_ConnectionConfirmPacket.Result result = confirm.getResult();
					L.i("processPacket", type, result);
					
					if (result == WCCP_ConnectionConfirmPacket.Result.SUCCESS) {
						doStateChange(ConfirmConnection.State.ACCEPTED, null);
					} else if (result == WCCP_ConnectionConfirmPacket.Result.APP_CONNECTED) {
						// No action to be taken
					} else {
						doStateChange(ConfirmConnection.State.REJECTED, null);
					}
				} else {
					L.e("processPacket", type, "MISMATCH", ML.connectionId, confirm.getConnectionId());
					doStateChange(State.FAILED, Error.CONNECTION_ID_MISMATCH);
				}
				break;
			}

			// Pings are answered whatever the handshake state.
			case WCCP_PingPacket:
				executeWriteCommand(WCCP_PingPacket.encodePingRsp(), Packet.Type.WCCP_PingPacket);
				break;
			}
		}
	}

	/**
	 * This sender and the three below return true whatever the write outcome, and their callers
	 * ignore the value.
	 */
	private boolean sendConnectionConfirm(int connectionId) {
		L.d("sendConnectionConfirm");
		executeWriteCommand(WCCPR_ConnectionConfirmPacket.encodeRequest(connectionId), Packet.Type.WCCPR_ConnectionConfirmPacket);
		return true;
	}
	
	private boolean sendSetConnectionAppName(int connectionId, String appName) {
		L.d("sendSetConnectionAppName", appName);
		executeWriteCommand(WCCPR_ConnectionAppNamePacket.encodeRequest(connectionId, appName), Packet.Type.WCCPR_ConnectionAppNamePacket);
		return true;
	}

	private boolean sendSetConnectionAppUuid(int connectionId, UUID appUuid) {
		L.d("sendSetConnectionAppUuid", appUuid);
		executeWriteCommand(WCCPR_ConnectionAppUuidPacket.encodeRequest(connectionId, appUuid), Packet.Type.WCCPR_ConnectionAppUuidPacket);
		return true;
	}
	
	private boolean sendSetConnectionDeviceName(int connectionId, String deviceName) {
		L.d("sendSetConnectionDeviceName", deviceName);
		executeWriteCommand(WCCPR_ConnectionDeviceNamePacket.encodeRequest(connectionId, deviceName), Packet.Type.WCCPR_ConnectionDeviceNamePacket);
		return true;
	}
	
	/**
	 * Unlike the handshake senders, this reports whether the shutdown write succeeded.
	 */
	public boolean sendShutdown() {
		L.d("sendShutdown");
		return executeWriteCommand(WCCP_ShutdownPacket.encodeRequest(), Packet.Type.WCCP_ShutdownPacket).success();
	}

	@Override
	public void addListener(Listener listener) {
		mListeners.add(listener);
	}

	@Override
	public void clearListeners() {
		mListeners.clear();
	}

	@Override
	public void removeListener(Listener listener) {
		mListeners.remove(listener);
	}

	@Override
	public State getState() {
		synchronized (ML) {
			return ML.state;
		}
	}

	@Override
	public Role getRole() {
		synchronized (ML) {
			return ML.role;
		}
	}

	@Override
	public String getDeviceName() {
		synchronized (ML) {
			return ML.deviceName;
		}
	}

	@Override
	public UUID getAppUuid() {
		synchronized (ML) {
			return ML.appUuid;
		}
	}

	@Override
	public String getAppName() {
		synchronized (ML) {
			return ML.appName;
		}
	}

	@Override
	public Error getLastError() {
		synchronized (ML) {
			return ML.error;
		}
	}

}
