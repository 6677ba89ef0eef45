/*
 * Base class for ANT+ sensors. It drives a connection through the ANT+ plugin's access requests
 * and turns plugin callbacks into connection-state changes and device-info and battery packets.
 * connect marks the sensor CONNECTING and calls the subclass's requestAccess. The subclass hands
 * each outcome to onConnectionResultReceived, which on success keeps the plugin handle, feeds its
 * initial device state to the state-change receiver and subscribes the RSSI, identification and
 * battery receivers. Plugin device states map to SensorConnectionState, and an unexpected DEAD
 * schedules another requestAccess two seconds later. Each change made through
 * updateConnectionState is recorded at once in pendingState, then delivered on the handler's
 * thread to helpers and then the observer, with the state object as the shared lock.
 */
package com.ralrevio.connector.conn.devices.antplus.sensor;

import android.content.Context;
import android.os.Handler;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.DeviceState;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pcc.defines.RequestAccessResult;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc.IDeviceStateChangeReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc.IBatteryStatusReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc.IManufacturerIdentificationReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc.IProductInformationReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc.IRssiReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc.IVersionAndModelReceiver;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorEnums.SensorConnectionState;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.Capability.CapabilityType;
import com.ralrevio.connector.conn.characteristics.Batt_Helper;
import com.ralrevio.connector.conn.characteristics.CharacteristicHelper;
import com.ralrevio.connector.conn.characteristics.DeviceInfo_Helper;
import com.ralrevio.connector.conn.connections.params.ANTConnectionParams;
import com.ralrevio.connector.conn.connections.params.ANTSensorConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.GenericDevice;
import com.ralrevio.connector.conn.devices.antplus.AntPlusDevice;
import com.ralrevio.connector.conn.devices.antplus.AntPlusManufacturer;
import com.ralrevio.connector.packets.batt.BatteryLevelPacket;
import com.ralrevio.connector.packets.device.FirmwareRevisionPacket;
import com.ralrevio.connector.packets.device.HardwareRevisionPacket;
import com.ralrevio.connector.packets.device.ManufacturerNamePacket;
import com.ralrevio.connector.packets.device.ModelNumberPacket;
import com.ralrevio.connector.packets.device.SerialNumberPacket;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * State only moves when a subclass passes access results to onConnectionResultReceived and plugin
 * state reports to the receiver from getDeviceStateChangeReceiver.
 */
public abstract class AntPlusSensor extends AntPlusDevice {

	/**
	 * Per-instance logger tagged with the connection name from the constructor's params.
	 */
	public final Logger L;

	/**
	 * connectionState here is the state already delivered to listeners, which can lag
	 * pendingState. The instance held in state is also the monitor for every synchronized block in
	 * this class.
	 */
	public class ConnectionStatus {
		public HardwareConnectorEnums.SensorConnectionState connectionState;

		/**
		 * Used to abort (dis)connection attempts or force the end if an existing connection in the event
		 */
		public boolean disconnectRequested;

		private ConnectionStatus() {
			this.disconnectRequested = false;
			this.connectionState = HardwareConnectorEnums.SensorConnectionState.DISCONNECTED;
		}
	}

	private final ConnectionStatus state = new ConnectionStatus();

	/**
	 * The most recently posted connection state, guarded by the state lock.
	 */
	private HardwareConnectorEnums.SensorConnectionState pendingState = SensorConnectionState.DISCONNECTED;

	/**
	 * A Handler built with no arguments binds to the Looper of the constructing thread, so state
	 * notifications and reconnect retries run on that thread, and the sensor must be created on a
	 * thread that has a Looper.
	 */
	private final Handler handler = new Handler();

	/**
	 * Plugin handles granted to this sensor. handleConnected adds to this set, and disconnect
	 * releases every entry and then empties it.
	 */
	private final Set<AntPluginPcc> activePccs = new HashSet<AntPluginPcc>(1);

	/**
	 * Bridges the registered characteristic helpers back to this sensor, so helpers read its
	 * product type, capabilities and connection state and can report new capabilities to the
	 * sensor's observer.
	 */
	private class HelperObserver implements CharacteristicHelper.Observer {

		@Override
		public ProductType getProductType() {
			return AntPlusSensor.this.getProductType();
		}

		@Override
		public Capability getCurrentCapability(CapabilityType capabilityType) {
			return AntPlusSensor.this.getCurrentCapability(capabilityType);
		}

		@Override
		public boolean isConnected() {
			// Reads the delivered state, so helpers see CONNECTED only after the posted
			// NotifyConnectionListener has run, not when pendingState changes.
			return AntPlusSensor.this.getConnectionState() == SensorConnectionState.CONNECTED;
		}

		@Override
		public void onNewCapabilityDetected(CapabilityType capabilityType) {
			AntPlusSensor.this.getObserver().onNewCapabilityDetected(AntPlusSensor.this, capabilityType);
		}
	}

	/**
	 * One instance is shared by both helpers registered in the constructor and is handed out by
	 * getHelperObserver.
	 */
	private final CharacteristicHelper.Observer helperObserver = new HelperObserver();

	/**
	 * Save the RSSI value from the observer
	 */
	public final IRssiReceiver mRssiReceiver = new IRssiReceiver() {
		@Override
		public void onRssiData(long estTimestamp, EnumSet<EventFlag> eventFlags, int rssi) {
			// The RSSI is only stored on the connection params; no packet is emitted for it.
			AntPlusSensor.this.setRssi2(rssi);
		}
	};

	/**
	 * Generic receiver for new battery status messages.
	 */
	public final IBatteryStatusReceiver mBatteryStatusReceiver = new IBatteryStatusReceiver() {

		@Override
		public void onNewBatteryStatus(long estTimestamp, EnumSet<EventFlag> eventFlags,
				long cumulativeOperatingTime, BigDecimal batteryVoltage, BatteryStatus batteryStatus,
				int cumulativeOperatingTimeResolution, int numberOfBatteries, int batteryIdentifier) {
			// Only the coarse status reaches the packet, through toBatteryLevel. Voltage,
			// operating time and battery identity are dropped.
			AntPlusSensor.this.handleBatteryStatus(batteryStatus);
		}
	};

	public final IManufacturerIdentificationReceiver mManufacturerIdentificationReceiver = new IManufacturerIdentificationReceiver() {
		@Override
		public void onNewManufacturerIdentification(long estTimestamp, EnumSet<EventFlag> eventFlags,
				int hardwareRevision, int manufacturerID, int modelNumber) {
			// One event yields three packets. The manufacturer and model handlers also store their
			// values on the connection params.
			AntPlusSensor.this.handleHardwareRevision(hardwareRevision);
			AntPlusSensor.this.handleManufacturer(manufacturerID);
			AntPlusSensor.this.handleModelNumber(modelNumber);
		}
	};

	public final IProductInformationReceiver mProductInformationReceiver = new IProductInformationReceiver() {
		@Override
		public void onNewProductInformation(long estTimestamp, EnumSet<EventFlag> eventFlags,
				int softwareVersion, int supplementalSoftwareVersion, long serialNumber) {
			StringBuilder versionString = new StringBuilder();
			versionString.append(Integer.toString(softwareVersion));

			// A supplemental version of 0xFF counts as absent. For example, software 3 with
			// supplemental 2 gives "3.2", while software 3 with 255 gives "3".
			if (supplementalSoftwareVersion >= 0 && supplementalSoftwareVersion < 0xFF) {
				// Was specified.
				versionString.append('.').append(Integer.toString(supplementalSoftwareVersion));
			}
			AntPlusSensor.this.handleFirmwareRevision(versionString.toString());
			AntPlusSensor.this.handleSerialNumber(serialNumber);
		}
	};

	public final IManufacturerAndSerialReceiver mManufacturerAndSerialReceiver = new IManufacturerAndSerialReceiver() {
		@Override
		public void onNewManufacturerAndSerial(long estTimestamp, EnumSet<EventFlag> eventFlags,
				int manufacturerID, int serialNumber) {
			AntPlusSensor.this.handleManufacturer(manufacturerID);
			// The legacy serial arrives as an int and is widened to long for handleSerialNumber.
			AntPlusSensor.this.handleSerialNumber(serialNumber);
		}
	};

	public final IVersionAndModelReceiver mVersionAndModelReceiver = new IVersionAndModelReceiver() {
		@Override
		public void onNewVersionAndModel(long estTimestamp, EnumSet<EventFlag> eventFlags,
				int hardwareVersion, int softwareVersion, int modelNumber) {
			AntPlusSensor.this.handleHardwareRevision(hardwareVersion);
			// Legacy devices report no supplemental version, so the firmware string is just the
			// software number, such as "5".
			AntPlusSensor.this.handleFirmwareRevision(Integer.toString(softwareVersion));
			AntPlusSensor.this.handleModelNumber(modelNumber);
		}
	};

	/**
	 * Runs on the handler's thread and applies a state already recorded in pendingState, then
	 * tells every helper followed by the observer.
	 */
	private class NotifyConnectionListener implements Runnable {
		private HardwareConnectorEnums.SensorConnectionState newState;

		private NotifyConnectionListener(HardwareConnectorEnums.SensorConnectionState newState) {
			this.newState = newState;
		}

		@Override
		public void run() {
			synchronized (state) {
				L.d("updateConnectionState: " + String.valueOf(newState));
				// Repeated posts of the same state are dropped here, so listeners hear each
				// transition once. For example, CONNECTING posted by connect and again by a
				// SEARCHING report notifies only once.
				if (newState != state.connectionState) {
					state.connectionState = newState;
					switch (state.connectionState) {
					case CONNECTED:
						for (CharacteristicHelper helper : mHelpers.values()) {
							helper.onDeviceConnected();
						}
						getObserver().onDeviceConnected(AntPlusSensor.this);
						break;

					case CONNECTING:
						for (CharacteristicHelper helper : mHelpers.values()) {
							helper.onDeviceConnecting();
						}
						getObserver().onDeviceConnecting(AntPlusSensor.this);
						break;

					case DISCONNECTED:
						for (CharacteristicHelper helper : mHelpers.values()) {
							helper.onDeviceDisconnected();
						}
						getObserver().onDeviceDisconnected(AntPlusSensor.this);
						break;

					case DISCONNECTING:
						for (CharacteristicHelper helper : mHelpers.values()) {
							helper.onDeviceDisconnecting();
						}
						getObserver().onDeviceDisconnecting(AntPlusSensor.this);
						break;
					}
				}
			}
		}
	}

	/**
	 * Receiver for our internal observer
	 */
	private final IDeviceStateChangeReceiver deviceStateChangeReceiver = new IDeviceStateChangeReceiver() {
		// Retries at most once per DEAD report, after 2000 ms. The retry is dropped if by then the
		// delivered state is no longer CONNECTING, for example after disconnect's DISCONNECTING
		// notification has run.
		private void scheduleRetry() {
			AntPlusSensor.this.handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					synchronized (AntPlusSensor.this.state) {
						if (HardwareConnectorEnums.SensorConnectionState.CONNECTING == AntPlusSensor.this
								.getConnectionState()) {
							// Java monitors are reentrant, so requestAccess runs while still
							// holding the state lock.
							AntPlusSensor.this.requestAccess(AntPlusSensor.this.getContext());
						}
					}
				}
			}, 2000);
		}

		@Override
		public void onDeviceStateChange(DeviceState newDeviceState) {
			synchronized (state) {
				L.d("IDeviceStateChangeReceiver.onDeviceStateChange=" + newDeviceState);
				// Starts from the delivered state, so UNRECOGNIZED reposts the current state,
				// which NotifyConnectionListener then ignores as unchanged.
				HardwareConnectorEnums.SensorConnectionState newState = state.connectionState;

				switch (newDeviceState) {
				case DEAD:
					// disconnectRequested decides whether DEAD ends the connection or starts a
					// reconnect, so connect and disconnect must set it before any DEAD can arrive.
					if (state.disconnectRequested) {
						// We are disconnecting
						newState = HardwareConnectorEnums.SensorConnectionState.DISCONNECTED;
					} else {
						// We unexpectedly lost the connection. Attempt to reconnect
						newState = HardwareConnectorEnums.SensorConnectionState.CONNECTING;
						scheduleRetry();
					}
					break;

				case CLOSED:
					newState = HardwareConnectorEnums.SensorConnectionState.DISCONNECTED;
					break;

				case SEARCHING:
					newState = HardwareConnectorEnums.SensorConnectionState.CONNECTING;
					break;

				case TRACKING:
					newState = HardwareConnectorEnums.SensorConnectionState.CONNECTED;
					break;

				case UNRECOGNIZED:
					L.w("Unrecognized device state reported, ignoring");
					break;
				}

				// Each plugin report goes through updateConnectionState, so pendingState tracks
				// the plugin even when the delivered state has not changed yet.
				updateConnectionState(newState);
			}
		}
	};

	public AntPlusSensor(Context ctx, ANTSensorConnectionParams cp, GenericDevice.Observer observer) {
		super(ctx, cp, observer);

		L = new Logger("AntPlusSensor " + cp.getName());

		// Sets the delivered state only, without notifying; pendingState already starts as
		// DISCONNECTED.
		state.connectionState = SensorConnectionState.DISCONNECTED;

		// Registers the device-info and battery helpers that the packets from the handlers below
		// are meant for, sharing helperObserver.
		registerHelper(new DeviceInfo_Helper(getContext(), cp.getId(), helperObserver));
		registerHelper(new Batt_Helper(helperObserver));
	}

	/**
	 * Helper method to convert the given number of seconds to an offset within the current second. Counts the offset in
	 * units of 1/1024s
	 */
	public static int timestamp1024FromSeconds(BigDecimal seconds) {
		// Multiplies by 1024 and truncates toward zero. For example, 1.5 s gives 1536, and 0.0009
		// s gives 0 because 0.92 loses its fraction.
		BigDecimal y = new BigDecimal(1024);
		seconds = seconds.multiply(y);
		return seconds.intValue();
	}

	/**
	 * Same conversion in units of 1/2048 s, for example 0.25 s gives 512.
	 */
	public static int timestamp2048FromSeconds(BigDecimal seconds) {
		BigDecimal y = new BigDecimal(2048);
		seconds = seconds.multiply(y);
		return seconds.intValue();
	}

	public void connect(final Context ctx) {
		synchronized (state) {
			// Cleared before anything else so that a DEAD report or search timeout during this
			// attempt leads to retrying rather than stopping.
			state.disconnectRequested = false;

			// Checks pendingState rather than the delivered state, so a second connect made before
			// the first notification has run is still ignored.
			switch (pendingState) {
			case CONNECTED:
			case CONNECTING:
				L.d("Connect request ignored, already connected/connecting");
				break;
			case DISCONNECTED:
			case DISCONNECTING:
				// The state is set to CONNECTING before requesting access, so an immediate result
				// or DEAD report is judged against an attempt already in progress.
				updateConnectionState(SensorConnectionState.CONNECTING);

				requestAccess(ctx);
				break;
			default:
				break;
			}
		}
	}

	public abstract void requestAccess(final Context ctx);

	@Override
	public void disconnect() {
		synchronized (state) {
			L.v("disconnect");

			switch (pendingState) {
			case DISCONNECTED:
			case DISCONNECTING:
				L.d("Disconnect request ignored, already disconnected/disconnecting");
				break;
			case CONNECTED:
			case CONNECTING:
				updateConnectionState(SensorConnectionState.DISCONNECTING);
				// Set before releasing the handles so that any resulting DEAD report maps to
				// DISCONNECTED instead of a reconnect.
				state.disconnectRequested = true;
				for (AntPluginPcc apiInstance : activePccs) {
					apiInstance.releaseAccess();
				}
				activePccs.clear();
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Matches only the exact runtime class, so asking for a superclass returns null even if a
	 * subclass instance is active. Also returns null when nothing matches.
	 */
	public final AntPluginPcc getAntPlusApi(Class<? extends AntPluginPcc> antApiClass) {

		for (AntPluginPcc apiInstance : getAntPlusApis()) {
			if (apiInstance.getClass().equals(antApiClass)) {
				try {
					return antApiClass.cast(apiInstance);
				} catch (ClassCastException e) {
				}
			}
		}

		return null;
	}

	/**
	 * Hands out a copy, so callers can iterate while disconnect clears the live set.
	 */
	public final Set<AntPluginPcc> getAntPlusApis() {
		// Return a copy of the active APIs
		return new HashSet<AntPluginPcc>(activePccs);
	}

	@Override
	public SensorConnectionState getConnectionState() {
		synchronized (state) {
			return state.connectionState;
		}
	}

	public final int getDeviceNumber() {
		return ((ANTSensorConnectionParams) getConnectionParams()).getDeviceNumber();
	}

	public final IDeviceStateChangeReceiver getDeviceStateChangeReceiver() {
		return deviceStateChangeReceiver;
	}

	public CharacteristicHelper.Observer getHelperObserver() {
		return helperObserver;
	}

	/**
	 * Entry point for every requestAccess outcome. Failures and cancellation become a DEAD report,
	 * while SUCCESS keeps the handle and starts the subscriptions.
	 */
	public final void onConnectionResultReceived(AntPluginPcc api, RequestAccessResult result, DeviceState initialDeviceState) {
		L.d("onConnectionResultReceived: " + result);

		switch (result) {
		// Falls through on purpose, so ALREADY_SUBSCRIBED is logged and then handled as a failure.
		case ALREADY_SUBSCRIBED:
			// We are already subscribed to this device/service
			L.w("Internal error: ANT+ API thinks we were already connected to sensor");
		case DEPENDENCY_NOT_INSTALLED:
		case ADAPTER_NOT_DETECTED:
		case BAD_PARAMS:
		case CHANNEL_NOT_AVAILABLE:
		case OTHER_FAILURE:
		case DEVICE_ALREADY_IN_USE:
		case UNRECOGNIZED:
			handleConnectionFailure(result);
			break;

		// A search timeout restarts the search indefinitely unless a disconnect is pending. In
		// that case the initial state is reported instead, so the plugin's final state still
		// reaches the state machine.
		case SEARCH_TIMEOUT:
			synchronized (state) {
				// See if the user is requesting disconnect, if not, keep searching
				if (state.disconnectRequested) {
					L.i("Not continuing search as disconnect had been requested");
					deviceStateChangeReceiver.onDeviceStateChange(initialDeviceState);
				} else {
					requestAccess(getContext());
				}
			}
			break;

		case USER_CANCELLED:
			handleConnectionCancelled();
			break;

		case SUCCESS:
			handleConnected(api, initialDeviceState);
			break;
		}
	}

	/**
	 * Update the connection state
	 * 
	 * @param newState
	 *            the new connection state
	 */
	private void updateConnectionState(HardwareConnectorEnums.SensorConnectionState newState) {
		// pendingState changes synchronously, but listeners hear of it only when the posted
		// runnable runs. Every call posts, and duplicates are filtered in
		// NotifyConnectionListener.
		synchronized (state) {
			pendingState = newState;
		}
		handler.post(new NotifyConnectionListener(newState));
	}

	//
	// Begin AntPlusSensor internal handlers
	//

	/**
	 * Converts an ANT+ battery status to an approximate battery level
	 */
	private static int toBatteryLevel(BatteryStatus batteryStatus) {
		// Maps a coarse status to a rough percentage. NEW, GOOD and OK give 51, LOW gives 11,
		// CRITICAL gives 1, and any other status gives -1.
		int batteryLevel = 1;

		switch (batteryStatus) {
		case NEW:
		case GOOD:
		case OK:
			batteryLevel = 51;
			break;

		case LOW:
			batteryLevel = 11;
			break;

		case CRITICAL:
			batteryLevel = 1;
			break;
		default:
			batteryLevel = -1;
			break;
		}

		return batteryLevel;
	}

	/**
	 * Reported as DEAD, so without a pending disconnect a failed request turns into CONNECTING and
	 * a retry two seconds later.
	 */
	private void handleConnectionFailure(RequestAccessResult result) {
		L.d("Connection Failure: " + result);
		deviceStateChangeReceiver.onDeviceStateChange(DeviceState.DEAD);
	}

	/**
	 * A cancellation is treated like a loss. Unless disconnect was requested, it also leads to
	 * CONNECTING and a retry.
	 */
	private void handleConnectionCancelled() {
		L.d("Connection cancelled");
		deviceStateChangeReceiver.onDeviceStateChange(DeviceState.DEAD);
	}

	private void handleConnected(AntPluginPcc api, DeviceState initialDeviceState) {
		// If disconnect was requested while access was pending, the new handle is released at once
		// and never stored, so it cannot leak past the disconnect.
		if (api != null) {
			synchronized (state) {
				if (state.disconnectRequested) {
					L.d("Disconnecting as disconnect had been requested");
					api.releaseAccess();
				} else {
					L.i("Connected");
					activePccs.add(api);

					// The initial device state is pushed before subscribing, so the connection
					// state is current before any data callbacks arrive.
					final ANTSensorConnectionParams cp = (ANTSensorConnectionParams) getConnectionParams();
					final ANTSensorConnectionParams.AntSensorType sensorType = cp.getAntSensorType();

					// Provide the initial update
					deviceStateChangeReceiver.onDeviceStateChange(initialDeviceState);

					// Subscribe for updates
					subscribeRssi(api);

					// Subscriptions depend on the sensor type's possible capabilities, with RSSI
					// always subscribed.
					if (sensorType.isPossibleCapability(CapabilityType.DeviceInfo)) {
						subscribeIdentificationEvents(api);
					}

					if (sensorType.isPossibleCapability(CapabilityType.Battery)) {
						subscribeBatteryStatus(api);
					}
				}
			}
		} else {
			// A success without a handle is treated as unusable and ends the connection attempt.
			disconnect();
		}
	}

	/**
	 * Subscribe to manufacturer data events depending on what API we have
	 */
	private void subscribeIdentificationEvents(AntPluginPcc api) {
		// Keep track of our manufacturer/model number/serial number/etc
		if (api instanceof AntPlusCommonPcc) {
			// Common handles give split identification and product events, while legacy handles
			// give manufacturer/serial and version/model events. A handle of neither type
			// subscribes to nothing.
			final AntPlusCommonPcc api1 = (AntPlusCommonPcc) api;

			L.d("Subscribing for Manufacturer Identification Event");
			api1.subscribeManufacturerIdentificationEvent(mManufacturerIdentificationReceiver);

			L.d("Subscribing for Product Information Event");
			api1.subscribeProductInformationEvent(mProductInformationReceiver);

		} else if (api instanceof AntPlusLegacyCommonPcc) {
			final AntPlusLegacyCommonPcc api1 = (AntPlusLegacyCommonPcc) api;

			L.d("Subscribing for Manufacturer and Serial Event");
			api1.subscribeManufacturerAndSerialEvent(mManufacturerAndSerialReceiver);

			L.d("Subscribing for Version and Model Event");
			api1.subscribeVersionAndModelEvent(mVersionAndModelReceiver);
		}
	}

	private void subscribeRssi(AntPluginPcc api) {
		// RSSI
		if (api instanceof AntPlusCommonPcc) {
			final AntPlusCommonPcc api1 = (AntPlusCommonPcc) api;

			L.d("Subscribing for (common) RSSI Event");
			api1.subscribeRssiEvent(mRssiReceiver);

		} else if (api instanceof AntPlusLegacyCommonPcc) {
			final AntPlusLegacyCommonPcc api1 = (AntPlusLegacyCommonPcc) api;

			L.d("Subscribing for (legacy common) RSSI Event");
			api1.subscribeRssiEvent(mRssiReceiver);
		}
	}

	/**
	 * Only common handles offer battery status, so legacy sensors never produce battery packets
	 * here.
	 */
	private void subscribeBatteryStatus(AntPluginPcc api) {
		// Subscribe for battery status events
		if (api instanceof AntPlusCommonPcc) {
			final AntPlusCommonPcc api1 = (AntPlusCommonPcc) api;
			L.d("Subscribing for Battery Status Event");
			api1.subscribeBatteryStatusEvent(mBatteryStatusReceiver);
		}
	}

	private void handleManufacturer(int manufacurerId) {
		// The ID goes through AntPlusManufacturer.fromId to get a name, which is stored on the
		// connection params and also sent as a packet.
		String manufacturerName = AntPlusManufacturer.fromId(manufacurerId).toString();
		((ANTConnectionParams) getConnectionParams()).setManufacturer(manufacturerName);
		processPacket(new ManufacturerNamePacket(manufacturerName));
	}

	private void setRssi2(int rssi) {
		getConnectionParams().setRssi(rssi);
	}

	private void handleHardwareRevision(int hardwareRevision) {
		processPacket(new HardwareRevisionPacket(hardwareRevision));
	}

	/**
	 * The model number is kept on the connection params as well as emitted as a packet.
	 */
	private void handleModelNumber(int modelNumber) {
		((ANTConnectionParams) getConnectionParams()).setModelNumber(modelNumber);
		processPacket(new ModelNumberPacket(modelNumber));
	}

	/**
	 * The packet carries the approximate level from toBatteryLevel, which can be -1.
	 */
	private void handleBatteryStatus(BatteryStatus batteryStatus) {
		processPacket(new BatteryLevelPacket(toBatteryLevel(batteryStatus)));
	}

	private void handleFirmwareRevision(String firmwareRevision) {
		processPacket(new FirmwareRevisionPacket(firmwareRevision));
	}

	/**
	 * Both common and legacy serial paths end here as a long.
	 */
	private void handleSerialNumber(long serialNumber) {
		processPacket(new SerialNumberPacket(serialNumber));
	}
}
