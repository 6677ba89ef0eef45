/*
 * Wraps one Bluetooth LE GATT connection. A BTLEGattSM state machine handles connecting and GATT
 * callbacks, which arrive through stateObserver. A CommandQueue runs reads, writes and descriptor
 * operations against the BluetoothGatt that the state machine exposes. After service discovery,
 * characteristics are stored by type and a default set gets notifications or indications; incoming
 * values become Packets passed to the Observer. Exclusive mode lets one named client limit enabled
 * notifications to its own types, under the exclusiveState lock, until it releases and the default
 * set is enabled again. A test broadcast receiver, registered on connect, injects packets and
 * blocks real packets of the same class.
 */
package com.ralrevio.connector.conn.devices.btle;

import static com.ralrevio.connector.conn.devices.btle.BTLECharacteristic.Type.*;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums.SensorConnectionError;
import com.ralrevio.connector.conn.connections.params.BTLEConnectionParams;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic.Type;
import com.ralrevio.connector.conn.devices.btle.BTLECommand.CommandType;
import com.ralrevio.connector.conn.devices.btle.BTLEGattSM.State;
import com.ralrevio.connector.conn.devices.btle.CommandQueue.QueueListener;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.txmac.TXMAC_Packet;
import com.ralrevio.connector.util.log.GoogleAnalytics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a single (ongoing) connection attempt or active connection.
 */
public class BTLEGatt {

	/**
	 * Types subscribed with indications, not notifications, during service discovery. This check
	 * runs before the default notify list, so a type in both lists gets only an indication.
	 */
	private static final List<Type>	controlPointTypes	= Arrays.asList(CYC_POWER_METER_WAHOO_CONTROL_POINT, CYC_POWER_METER_CONTROL_POINT);

	/**
	 * Number of connected polls between RSSI reads. With 20, the test pollCount % 20 == 1 fires at
	 * polls 1, 21, 41 and so on.
	 */
	public static final long	READ_RSSI_PERIOD_SEC	= 20;

	/**
	 * Owner callbacks, called from state-machine and queue callbacks and from the test receiver.
	 */
	public interface Observer {

		void onDeviceConnecting();

		void onDeviceConnected();

		void onDeviceDisconnecting();

		void onDeviceDisconnected();

		void onDeviceError(SensorConnectionError sensorConnError);

		void onDeviceServicesDiscovered(Map<Type, BTLECharacteristic> characteristics);

		void onCharacteristicWriteComplete(BTLEWriteCommand command, boolean success);

		void onPacketReceived(Packet packet);

		void onReadRemoteRssi(int rssi);

	}

	private final Logger								logger;

	private final Observer								observer;

	private final BTLEGattSM							stateMachine;

	private final CommandQueue							commandQueue;

	/**
	 * Characteristics from the latest service discovery, keyed by type. A later characteristic
	 * with the same type replaces the earlier one.
	 */
	private final Map<Type, BTLECharacteristic>			characteristics	= new HashMap<Type, BTLECharacteristic>();

	/**
	 * Default notification list, built lazily; it stays null until the first loadNotifyTypes call.
	 */
	private List<Type>									notifyTypes		= null;

	public BTLEGatt(Context context, BTLEConnectionParams connectionParams, Observer observer) {
		this.logger = new Logger("BTLEGatt-" + connectionParams.getName());

		this.observer = observer;
		// stateObserver and queueListener are already set here, because field initializers run
		// before the constructor body.
		this.stateMachine = new BTLEGattSM(context, connectionParams, stateObserver);
		this.commandQueue = new CommandQueue(queueListener);
	}

	public void disconnect() {
		logger.d("disconnect");
		// Pending commands are dropped before the disconnect request, so none run on a closing
		// link.
		commandQueue.clear();
		stateMachine.disconnect();
		setTestListening(false);
	}

	public void executeCurrentCommandAndCheckNext() {
		commandQueue.executeCurrentCommandAndCheckNext();
	}

	/**
	 * Lets callers skip queuing a packet type whose command is already pending.
	 */
	public boolean existsInQueue(Packet.Type packetType) {
		return commandQueue.existsInQueue(packetType);
	}

	public BluetoothDevice getBluetoothDevice() {
		return stateMachine.getBluetoothDevice();
	}

	public Context getContext() {
		return stateMachine.getContext();
	}

	public State getState() {
		return stateMachine.getState();
	}

	/**
	 * Interrupts a connection or disconnects.
	 * @param cleanDiscovery - passed on to the state machine
	 */
	public void interupt(boolean cleanDiscovery) {
		logger.i("interupt cleanDiscovery=", cleanDiscovery);
		// Clears pending commands before the state machine interrupts.
		commandQueue.clear();
		stateMachine.interrupt(cleanDiscovery);
	}

	public boolean isConnected() {
		return stateMachine.isConnected();
	}

	public BTLEQueueResult queueCommand(BTLECommand command) {
		return commandQueue.queueCommand(command);
	}

	/**
	 * Always returns true, even when no command could be created. exclusiveState.notifyTypes is
	 * updated only when a command was queued. That set is what makes a later disable of the same
	 * type go through.
	 */
	public boolean queueSetNotification(BTLECharacteristic characteristic, boolean enable) {
		// Don't disable a characteristic that isn't enabled
		synchronized (exclusiveState) {
			if (!enable && !exclusiveState.notifyTypes.contains(characteristic.getType())) {
				logger.i("queueSetNotification already disabled", characteristic);
				return true;
			}
		}

		BTLECommand command = characteristic.createSetNotification(enable);
		if (command != null) {
			logger.v("queueSetNotification", characteristic, enable);
			commandQueue.queueCommand(command);

			synchronized (exclusiveState) {
				if (enable) {
					exclusiveState.notifyTypes.add(characteristic.getType());
				} else {
					exclusiveState.notifyTypes.remove(characteristic.getType());
				}
			}

		} else {
			logger.e("queueSetNotification createSetNotification FAILED", characteristic);
		}

		// Enabling also queues a read when supported, so the current value arrives as a packet
		// through onCharacteristicRead without waiting for a change.
		if (enable && characteristic.supportsRead()) {
			BTLECommand read = characteristic.createRead();
			queueCommand(read);
		}
		// Starts the queue on the commands just added.
		executeCurrentCommandAndCheckNext();
		return true;
	}

	/**
	 * Both the lock and the shared state for exclusive mode. client is the current holder or null.
	 * notifyTypes holds every type with an enable command queued by queueSetNotification or
	 * queueIndicate.
	 */
	public class ExclusiveState {
		public String					client		= null;
		public final Set<Type>			notifyTypes	= new HashSet<Type>();

		private ExclusiveState() {
		}
	}

	private final ExclusiveState	exclusiveState	= new ExclusiveState();

	public boolean releaseExclusiveMode(String requestingClient) {
		synchronized (exclusiveState) {
			// Fails when exclusive mode is free or held by another client; the mismatch is also
			// reported to analytics.
			if (exclusiveState.client == null || !exclusiveState.client.equals(requestingClient)) {
				GoogleAnalytics.error(getContext(), "BTLEGatt", "releaseExclusiveMode", "Invalid client: existing", exclusiveState.client, ", requesting", requestingClient);
				return false;
			} else {
				logger.i("releaseExclusiveMode", requestingClient);
				exclusiveState.client = null;
				// Continue below with exclusiveState NOT held
			}
		}

		// Restores the default set. Every notifying characteristic outside the default list is
		// disabled first, then default types are enabled. queueSetNotification skips disables for
		// types never enabled, so only real changes are queued.
		for (BTLECharacteristic ch : characteristics.values()) {
			if (!loadNotifyTypes().contains(ch.getType())) {
				if (ch.supportsNotification()) {
					logger.v("releaseExclusiveMode", ch, "DISABLE");
					queueSetNotification(ch, false);
				}
			}
		}

		for (BTLECharacteristic ch : characteristics.values()) {
			if (loadNotifyTypes().contains(ch.getType())) {
				if (ch.supportsNotification()) {
					logger.v("releaseExclusiveMode", ch, "ENABLE");
					queueSetNotification(ch, true);
				} else {
					logger.e("releaseExclusiveMode characteristic dosn't support notification", ch);
				}
			}
		}

		return true;
	}

	/**
	 * Take exclusive rights to notifications for a client, disabling all other notifications.
	 * 
	 * @param newClient
	 *            - requesting client
	 * @param types
	 *            - 0 or more characteristic types to notify
	 * @return true if the client holds exclusive mode
	 */
	public boolean requestExclusiveMode(String newClient, Type... types) {
		// A repeat request from the current holder returns true without touching notifications. A
		// request from any other client while one holds the mode returns false.
		synchronized (exclusiveState) {
			if (exclusiveState.client != null) {
				if (exclusiveState.client.equals(newClient)) {
					logger.w("requestExclusiveMode", newClient, "already exclusive");
					return true;
				} else {
					logger.e("requestExclusiveMode cannot enter", newClient, "busy with", exclusiveState.client);
					return false;
				}
			} else {
				logger.i("requestExclusiveMode", newClient);
				exclusiveState.client = newClient;
				// Continue below with exclusiveState NOT held
			}
		}

		// Only discovered characteristics are walked, so requested types the device lacks are
		// ignored. With no types, toKeep is empty: every notifying characteristic is disabled and
		// none is enabled. Example: types = {HEARTRATE_MEASUREMENT} disables all others, then
		// enables heart rate and queues its read.
		List<Type> toKeep = Arrays.asList(types);

		// Turn off any notifications that are on that aren't allowed
		for (BTLECharacteristic ch : characteristics.values()) {
			if (!toKeep.contains(ch.getType())) {
				if (ch.supportsNotification()) {
					logger.v("requestExclusiveMode", ch, "DISABLE");
					queueSetNotification(ch, false);
				}
			}
		}

		for (BTLECharacteristic ch : characteristics.values()) {
			if (toKeep.contains(ch.getType())) {
				if (ch.supportsNotification()) {
					logger.v("requestExclusiveMode", ch, "ENABLE");
					queueSetNotification(ch, true);
				} else {
					logger.e("requestExclusiveMode characteristic dosn't support notification", ch);
				}
			}
		}

		return true;
	}

	/**
	 * Gives the queue the current BluetoothGatt from the state machine and forwards queue errors
	 * to the owner.
	 */
	private final QueueListener queueListener = new QueueListener() {

		@Override
		public BluetoothGatt getBluetoothGatt() {
			return BTLEGatt.this.getBluetoothGatt();
		}

		@Override
		public void onDeviceError(SensorConnectionError error) {
			logger.d("onDeviceError", error);
			observer.onDeviceError(error);
		}
	};

	private final BTLEGattSM.Observer stateObserver = new BTLEGattSM.Observer() {

		/**
		 * Attempting to create a packet from a characteristic and issue it.
		 */
		@Override
		public void onCharacteristicChanged(BTLECharacteristic characteristic) {
			// A null packet is only logged. A packet whose class was injected by the test receiver
			// is dropped, so test data is not mixed with real data.
			Packet packet = Packet.create(characteristic);
			if (packet != null) {
				if (!packetIsTestBlocked(packet)) {
					logger.v("Packet.create", characteristic.getType(), packet, characteristic.getValueHumanReadable());
					observer.onPacketReceived(packet);
				} else {
					logger.w("Packet.create BLOCKED", characteristic.getType(), packet, characteristic.getValueHumanReadable());
				}
			} else {
				logger.e("Packet.create FAILED", characteristic.getType());
			}
		}

		/**
		 * Attempting to create a packet from a characteristic and issue it.
		 */
		@Override
		public void onCharacteristicRead(BTLECharacteristic characteristic, boolean success) {
			// The queue is told first, even on failure, so it can move on. Only a successful read
			// produces a packet.
			commandQueue.onCharacteristicComplete(characteristic, CommandType.READ);

			if (success) {
				Packet packet = Packet.create(characteristic);
				if (packet != null) {
					if (!packetIsTestBlocked(packet)) {
						logger.v("Packet.create", characteristic.getType(), packet, characteristic.getValueHumanReadable());
						observer.onPacketReceived(packet);
					} else {
						logger.w("Packet.create BLOCKED", characteristic.getType(), packet, characteristic.getValueHumanReadable());
					}
				} else {
					logger.e("Packet.create FAILED", characteristic.getType());
				}
			}
		}

		@Override
		public void onCharacteristicWrite(BTLECharacteristic characteristic, boolean success) {
			CommandType type = CommandType.WRITE;
			// The owner hears of a write only when the queue hands back a write command for this
			// characteristic. A null or other command type is not reported.
			BTLECommand command = commandQueue.onCharacteristicComplete(characteristic, type);
			if (command != null && command.getCommandType() == type) {
				observer.onCharacteristicWriteComplete((BTLEWriteCommand) command, success);
			}
		}

		@Override
		public void onConnectedPoll(long pollCount) {
			// Read everything on connect
			if (pollCount == 5) {
				// Runs only on poll 5. It queues a read of every readable characteristic, then
				// starts the queue.
				logger.v("onConnectedPoll", pollCount, "queue auto read commands");

				for (BTLECharacteristic ch : characteristics.values()) {
					if (ch.isReadable()) {
						queueCommand(ch.createRead());
					}
				}

				executeCurrentCommandAndCheckNext();
			}

			// Read RSSI frequently
			if (pollCount % READ_RSSI_PERIOD_SEC == 1) {
				stateMachine.readRemoteRssi();
			}

		}

		@Override
		public void onDescriptorRead(BTLEDescriptor descriptor, boolean success) {
			logger.de(success, "<< onDescriptorRead", success ? "SUCCESS" : "FAILED", descriptor);
			// Descriptor completions move the queue on whether they succeed or fail; failures are
			// only logged.
			commandQueue.onDescriptorComplete(descriptor);
		}

		@Override
		public void onDescriptorWrite(BTLEDescriptor descriptor, boolean success) {
			logger.de(success, "<< onDescriptorWrite", success ? "SUCCESS" : "FAILED", descriptor);
			commandQueue.onDescriptorComplete(descriptor);
		}

		@Override
		public void onDeviceConnected() {
			logger.d("<< onDeviceConnected");
			// The test receiver is registered only on connect; each of the other connection-state
			// callbacks unregisters it.
			commandQueue.reset();
			observer.onDeviceConnected();
			setTestListening(true);
		}

		@Override
		public void onDeviceConnecting() {
			logger.d("<< onDeviceConnecting");
			commandQueue.clear(); // Clear no-longer-valid commands
			observer.onDeviceConnecting();
			setTestListening(false);
		}

		@Override
		public void onDeviceDisconnected() {
			logger.d("<< onDeviceDisconnected");
			commandQueue.clear(); // Clear no-longer-valid commands
			observer.onDeviceDisconnected();
			setTestListening(false);
		}

		@Override
		public void onDeviceDisconnecting() {
			logger.d("<< onDeviceDisconnecting");
			commandQueue.clear();
			observer.onDeviceDisconnecting();
			setTestListening(false);
		}

		@Override
		public void onDeviceError(SensorConnectionError sensorConnError) {
			logger.w("<< onDeviceError", sensorConnError);
			observer.onDeviceError(sensorConnError);
		}

		@Override
		public void onReadRemoteRssi(int rssi) {
			logger.d("<< onReadRemoteRssi", rssi);
			observer.onReadRemoteRssi(rssi);
		}

		/** 
		 * Subscribe for notifications and subscribe for indications. 
		 */		
		@Override
		public void onServicesDiscovered(List<BTLEService> services, boolean success) {
			// This runs on failure too, with whatever list is given, which must be non-null for
			// size().
			logger.de(success, "<< onServicesDiscovered", success ? "SUCCESS" : "FAILED", services.size());

			// Characteristics from any earlier discovery are dropped, so the map and queue match
			// only the current services.
			commandQueue.reset();
			characteristics.clear();

			for (BTLEService service : services) {
				for (BTLECharacteristic c : service.getCharacteristics()) {
					Type type = c.getType();
					if (characteristics.containsKey(type)) {
						logger.e("onServicesDiscovered duplicate characteristic found", c);
					}
					characteristics.put(type, c);
					c.logInfo();
					
					// Control points get indications and default types get notifications; all
					// other characteristics stay off. Each enable call also starts the queue.
					if (controlPointTypes.contains(type)) {
						queueIndicate(c, true);
					} else if (loadNotifyTypes().contains(type)) {
						queueSetNotification(c, true);
					}
				}
			}

			// Execute the commands queued above
			executeCurrentCommandAndCheckNext();

			// The observer receives the internal map itself. A later discovery clears and refills
			// that same instance.
			observer.onDeviceServicesDiscovered(characteristics);
		}

	};

	/**
	 * Built once and cached. The product-type check runs only on the first call, so the connection
	 * params at that moment decide the list for the life of this object.
	 */
	private final List<Type> loadNotifyTypes() {
		if (notifyTypes == null) {
			// This is where the main work is performed in terms of what characteristics listen for.
			notifyTypes = new ArrayList<Type>();
			// NOTE: CYC_POWER_METER_CONTROL_POINT, CYC_POWER_METER_WAHOO_CONTROL_POINT are indications, not notifications!
			notifyTypes.addAll(Arrays.asList(new Type[] { DATA_TRANSFER_CONTROL_POINT, FIRMWARE_CONTROL_POINT, NORDIC_DFU_CONTROL_POINT,
					NORDIC_DFU_PACKET, HEARTRATE_MEASUREMENT, DISPLAY_CONTROL_POINT, CYC_POWER_METER_MEASUREMENT, CYC_POWER_METER_MEASUREMENT_DEPRECATED, CYC_SPEED_CADENCE_MEASUREMENT, TICKRX_MOTION_ANALYSIS_CUMULATIVE,
					TICKRX_CONTROL_POINT, RUN_SPEED_CADENCE_MEASUREMENT, MOTION_ANALYSIS_MEASUREMENT, DISPLAY_WAHOO_ENVIRONMENTAL }));
			
			// One product type also listens on an extra connection control point.
			if (getConnectionParams().getProductType() == ProductType.TIMEX_M054) {
				logger.i("getNotifChars adding WAHOO_CONNECTION_CONTROL_POINT for TIMEX_M054");
				notifyTypes.add(WAHOO_CONNECTION_CONTROL_POINT);
			}
		}
		return notifyTypes;
	}

	/**
	 * Returns false without queuing anything if there is no BluetoothGatt yet or local enabling
	 * fails. Otherwise it mirrors queueSetNotification: it records the type, adds a read when
	 * supported, starts the queue and returns true.
	 */
	private boolean queueIndicate(BTLECharacteristic characteristic, boolean enable) {
		logger.v("queueSetIndicate", characteristic, enable);
		BluetoothGatt bluetoothGatt = getBluetoothGatt();

		if (bluetoothGatt == null) {
			logger.e("queueSetIndicate BluetoothGatt is null");
			return false;
		}

		// On Android this call only turns on local delivery of updates. The descriptor command
		// queued below asks the device itself to send indications.
		if (!bluetoothGatt.setCharacteristicNotification(characteristic.getRawCharacteristic1(), true)) {
			logger.e("queueSetIndicate setCharacteristicNotification FAILED");
			return false;
		}

		BTLECommand command = characteristic.createSetIndicate(enable);
		if (command != null) {
			commandQueue.queueCommand(command);

			synchronized (exclusiveState) {
				if (enable) {
					exclusiveState.notifyTypes.add(characteristic.getType());
				} else {
					exclusiveState.notifyTypes.remove(characteristic.getType());
				}
			}

		} else {
			logger.e("queueSetIndicate createSetIndicate FAILED", characteristic);
		}

		if (enable && characteristic.supportsRead()) {
			BTLECommand read = characteristic.createRead();
			queueCommand(read);
		}
		executeCurrentCommandAndCheckNext();
		return true;
	}

	private BluetoothGatt getBluetoothGatt() {
		return stateMachine.getBluetoothGatt();
	}

	public BTLEConnectionParams getConnectionParams() {
		return stateMachine.getConnectionParams();
	}

	// /////////////////////////////////////////////////////////////////////
	// Test Mode
	// /////////////////////////////////////////////////////////////////////

	private Set<String>	blockedPackets	= new HashSet<String>();	// packet types injected by the test receiver

	/**
	 * Matches by simple class name. Nothing removes entries, so once a class is blocked it stays
	 * blocked for the life of this object.
	 */
	public boolean packetIsTestBlocked(Packet packet) {
		if (blockedPackets != null) {
			String type = packet.getClass().getSimpleName();
			return blockedPackets.contains(type);
		} else {
			return false;
		}
	}

	/**
	 * Handles test broadcasts only for the connected device. The packet built from the intent
	 * blocks real packets of its class, plus "MAM_Packet" for a TXMAC_Packet, and is then
	 * delivered as if received.
	 */
	private final BroadcastReceiver	testReceiver	= new BroadcastReceiver() {
														@Override
														public void onReceive(Context context, Intent intent) {
															String action = intent.getAction();
															String deviceId = intent.getStringExtra("btAddress");
															logger.i("onReceive", action, deviceId);

															BluetoothGatt bluetoothGatt = getBluetoothGatt();
															// Without a BluetoothGatt, or when the "btAddress"
															// extra is absent or differs, the intent is ignored.
															if (bluetoothGatt != null && bluetoothGatt.getDevice().getAddress().equals(deviceId)) {
																Packet packet = TestPacketMaker.createPacketFromIntent(intent);
																if (packet != null) {
																	blockedPackets.add(packet.getClass().getSimpleName());
																	if (packet instanceof TXMAC_Packet) {
																		blockedPackets.add("MAM_Packet");
																	}
																	observer.onPacketReceived(packet);
																}
															}
														}
													};

	private void setTestListening(boolean enable) {
		logger.d("connectTestBroadcastListener", enable);
		if (enable) {
			IntentFilter filter = TestPacketMaker.createFilter();
			// The flag argument exists from API 33. RECEIVER_NOT_EXPORTED limits delivery to
			// broadcasts from this app.
			if (Build.VERSION.SDK_INT >= 33) {
				getContext().registerReceiver(testReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
			} else {
				getContext().registerReceiver(testReceiver, filter);
			}
		} else {
			try {
				// Unregistering a receiver that is not registered throws, which happens when a
				// disconnect follows another without a connect in between; the exception is
				// ignored.
				getContext().unregisterReceiver(testReceiver);
			} catch (Exception e) {
				// Receiver was not registered. It's okay.
			}
		}
	}

}
