/*
 * Base for one network stack: it owns a SensorConnectionSet that holds this stack's sensor
 * connections, and it sits between that set and an Observer supplied at construction. Discovery
 * queries and firmware-update notices raised by the set pass through an inner adapter to the
 * Observer. Firmware notices are tagged with the originating Stack on the way. Public connection
 * methods delegate straight to the set, while subclasses supply network type, hardware state,
 * discovery state and the logger.
 */
package com.ralrevio.connector.conn.stacks;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.HardwareConnectorTypes;
import com.ralrevio.connector.conn.connections.SensorConnection;
import com.ralrevio.connector.conn.connections.SensorConnectionSet;
import com.ralrevio.connector.conn.connections.params.ConnectionParams;
import com.ralrevio.connector.listeners.discovery.DiscoveryListener;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public abstract class Stack {

	/**
	 * Callbacks a stack needs from its owner. The connection set's observer forwards its discovery
	 * methods here, and the two on… methods report events of this stack.
	 */
	public static interface Observer extends DiscoveryListener {
		
		boolean    isDiscovering(HardwareConnectorTypes.NetworkType networkType);
		DiscoveryResult startDiscovery(DiscoveryListener discoveryListener, HardwareConnectorTypes.NetworkType... networkTypes);
		void    stopDiscovery(DiscoveryListener discoveryListener);
		void onFirmwareUpdateRequired(Stack stack, SensorConnection sensorConnection, String fwVersion, String infoUrl);
		void onHardwareStateChanged(Stack stack, HardwareConnectorEnums.HardwareConnectorState hardwareState);
	}
	
	// ----------------------------------------------------------------
	// MEMBER DATA
	// ----------------------------------------------------------------

	public final Context mContext;
	public final Observer mObserver;

	private final SensorConnectionSet mSensorConnectionSet;

	/**
	 * Field initializers run before the constructor body, so this adapter already exists when the
	 * set is created below. It reads mObserver at call time, after the constructor has assigned
	 * it.
	 */
	private final SensorConnectionSet.Observer mSensorConnectionSetObserver = new SensorConnectionSet.Observer() {

		@Override
		public void onFirmwareUpdateRequired(SensorConnection sensorConnection, String fwVersion, String infoUrl) {
			L().d("<< onFirmwareUpdateRequired", infoUrl);
			// Adds this Stack as the source, since the set's callback has no stack argument.
			mObserver.onFirmwareUpdateRequired(Stack.this, sensorConnection, fwVersion, infoUrl);
		}

		@Override
		public boolean isDiscovering(HardwareConnectorTypes.NetworkType networkType) {
			return mObserver.isDiscovering(networkType);
		}

		@Override
		public DiscoveryResult startDiscovery(DiscoveryListener discoveryListener, HardwareConnectorTypes.NetworkType... networkTypes) {
			return mObserver.startDiscovery(discoveryListener, networkTypes);
		}

		@Override
		public void stopDiscovery(DiscoveryListener discoveryListener) {
			mObserver.stopDiscovery(discoveryListener);
		}
	};

	// ----------------------------------------------------------------
	// CTOR
	// ----------------------------------------------------------------

	public Stack(Context context, Observer observer) {
		mContext = context;
		mObserver = observer;

		// L() is abstract and runs here, before the subclass constructor body, so a subclass's
		// logger must be usable before its own fields are assigned. Its tag is handed to the
		// connection set.
		String tag  = L().getTag();
		mSensorConnectionSet = new SensorConnectionSet(context, tag, mSensorConnectionSetObserver);
	}

	// ----------------------------------------------------------------
	// abstract
	// ----------------------------------------------------------------

	public abstract HardwareConnectorTypes.NetworkType getNetworkType();
	public abstract HardwareConnectorEnums.HardwareConnectorState getHardwareState();
	public abstract boolean isEnabled();
	public abstract boolean isDiscovering();
	public abstract void getDiscoveredConnectionParams(Set<ConnectionParams> networkCPs);

    public abstract void refreshDiscoveryState(Set<HardwareConnectorTypes.NetworkType> networkTypes, Map<HardwareConnectorTypes.NetworkType, DiscoveryResult.DiscoveryResultCode> previouslyEnabledNetworkTypesAndErrors);

    public abstract Logger L();

	// ----------------------------------------------------------------
	// PUBLIC METHODS
	// ----------------------------------------------------------------

	public void shutdown() {
		L().d("shutdown");
		// Same effect as disconnectAll(); only the log message differs.
		mSensorConnectionSet.disconnectAll();
	}

	/**
	 * Disconnect all SensorConnections
	 */
	public void disconnectAll() {
		L().d("disconnectAll");
		mSensorConnectionSet.disconnectAll();
	}

	public Context getContext() {
		return mContext;
	}

	// ----------------------------------------------------------------
	// HELPER METHODS
	// ----------------------------------------------------------------

	public SensorConnection getSensorConnection(ConnectionParams connectionParams) {
		return mSensorConnectionSet.getSensorConnection(connectionParams);
	}

	/**
	 * Lookup and creation are left to the set; this stack only logs the request.
	 */
	public SensorConnection requestSensorConnection(final ConnectionParams connectionParams,
                                                    SensorConnection.Listener sensorConnectionListener) {
		L().i("requestSensorConnection", connectionParams);
		return mSensorConnectionSet.requestSensorConnection(connectionParams, sensorConnectionListener);
	}

	public SensorConnection getSensorConnection(String uniqueId) {
		return mSensorConnectionSet.getSensorConnection(uniqueId);
	}

	public Collection<SensorConnection> getSensorConnections() {
		return mSensorConnectionSet.getSensorConnections();
	}
}
