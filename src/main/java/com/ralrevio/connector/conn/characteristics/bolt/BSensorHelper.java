/*
 * Keeps a cache of the sensors that a connected device reports over its sensor control-point
 * characteristic, and tells registered listeners when that cache changes. Requests go out through
 * executeWriteCommand. Replies come back through processPacket, which either posts a listener
 * callback on mCallbackHandler or, for sensor status, hands the part to a per-blob
 * SensorStatusReceiver. That receiver decodes the finished blob, updates the sensor map and
 * notifies listeners. All mutable state sits in ML and is read and written only while synchronized
 * on ML, and the map is emptied when the device disconnects.
 */
package com.ralrevio.connector.conn.characteristics.bolt;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.bolt.BoltSensor;
import com.ralrevio.connector.conn.characteristics.ControlPointHelper;
import com.ralrevio.connector.conn.devices.btle.BTLECharacteristic;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.bolt.blob.BlobReceiver;
import com.ralrevio.connector.packets.bolt.blob.IBlob;
import com.ralrevio.connector.packets.bolt.blob.IBlobPacket;
import com.ralrevio.connector.packets.bolt.sensors.BPairSensorPacket;
import com.ralrevio.connector.packets.bolt.sensors.BSensorManagerStatusPacket;
import com.ralrevio.connector.packets.bolt.sensors.BSensorStatusImplem;
import com.ralrevio.connector.packets.bolt.sensors.BSensorStatusPacket;
import com.ralrevio.connector.packets.bolt.sensors.BStartDiscoveryPacket;
import com.ralrevio.connector.packets.bolt.sensors.BStopDiscoveryPacket;
import com.ralrevio.connector.util.Features;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class BSensorHelper extends ControlPointHelper implements BoltSensor {
	
	private static final Logger L = new Logger("BSensorHelper");
		
	/**
	 * Holds every mutable field of the helper, and each access in this class synchronizes on the
	 * one instance ML first. The private constructor means only the enclosing class can create
	 * one.
	 */
	public static class MustLock {
		/**
		 * Keyed by sensor id. An entry is dropped when a decoded status is neither paired nor
		 * available, or, if it is unpaired, when a manager status shows that no discovery is
		 * running.
		 */
		public final Map<Integer, BSensorStatus> sensors = new HashMap<Integer, BSensorStatus>();
		/**
		 * Keyed by blob id, with one receiver for each sensor-status blob still being assembled.
		 * The receiver removes its own entry through done().
		 */
		public final Map<Integer, SensorStatusReceiver> sensorReceivers = new HashMap<Integer, SensorStatusReceiver>();		
		/**
		 * Stays null until the first BSensorManagerStatusPacket response arrives.
		 */
		public BSensorManagerStatus status = null;

		private MustLock() {}
	}
	
	private final MustLock ML = new MustLock();
	
	/**
	 * A copy-on-write set lets the posted Runnables iterate while other threads add or remove
	 * listeners, with no lock. Adding a listener twice has no effect.
	 */
	private final CopyOnWriteArraySet<BoltSensor.Listener> mListeners = new CopyOnWriteArraySet<Listener>(); 
		
	public BSensorHelper(Observer observer) {
		super(observer, BTLECharacteristic.Type.BOLT_SENSOR);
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

	/**
	 * Pair and forget share one response packet type, so the pair flag picks which callback to
	 * call.
	 */
	private void notifyPairForgetRsp(final int sensorId, final boolean pair, final BPairResult result) {
    	L.v("notifyPairForgetRsp", sensorId, pair);
    	
		// When there are no listeners, nothing is posted. The Runnable reads mListeners when it
		// runs, so a listener added after posting still gets the event.
		if (mListeners.isEmpty()) return;

		// Callbacks run later on mCallbackHandler, not on the caller's thread, so notify calls
		// made while ML is held never run listener code under the lock.
		mCallbackHandler.post(new Runnable() {

			@Override
			public void run() {
				for (Listener listener : mListeners) {
					if (pair) 
						listener.onPairSensorRsp(sensorId, result);
					else
						listener.onForgetSensorRsp(sensorId, result);
				}
			}
		});    
    }

    private void notifySensorManagerStatus(final BSensorManagerStatus status) {
    	L.v("notifySensorManagerStatus", status);
    	
		if (mListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {

			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onSensorManagerStatus(status);
				}
			}
		});    
	}

	private void notifySensorStatus(final BSensorStatus sensorStatus) {
    	L.v("notifySensorStatus", sensorStatus);
    	
		if (mListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {

			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onSensorStatus(sensorStatus);
				}
			}
		});    
	}

	private void notifySensorStatusRemoved(final BSensorStatus sensorStatus) {
    	L.v("notifySensorStatusRemoved", sensorStatus);
    	
		if (mListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {

			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onSensorStatusRemoved(sensorStatus);
				}
			}
		});    
	}

	private void notifyStartDiscoveryRsp(final DiscoveryResult result) {
    	L.v("notifyStartDiscoveryRsp", result);
    	
		if (mListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onStartDiscoveryRsp(result);
				}
			}
		});    
    }

    private void notifyStopDiscoveryRsp() {
    	L.v("notifyStopDiscoveryRsp");
    	
		if (mListeners.isEmpty()) return;

		mCallbackHandler.post(new Runnable() {
			@Override
			public void run() {
				for (Listener listener : mListeners) {
					listener.onStopDiscoveryRsp();
				}
			}
		});    
    }

	// ---------------------------------------------------------------------------------------------
	// BoltSensor
	// ---------------------------------------------------------------------------------------------
    
    @Override
	public BSensorManagerStatus getSensorManagerStatus() {
		// Returns null until a manager status response has been processed.
		synchronized (ML) {
			return ML.status;
		}
	}

	@Override
	public BSensorStatus getSensorStatus(int sensorId) {
		synchronized (ML) {
			// Returns null for an id that was never reported or has since been removed.
			return ML.sensors.get(sensorId);
		}
	}

	@Override
	public Map<Integer, BSensorStatus> getSensors() {
		synchronized (ML) {
			// Returns a copy so callers can iterate without holding ML. The BSensorStatus values
			// are shared with the cache, not copied.
			return new HashMap<Integer, BSensorStatus>(ML.sensors);
		}
	}
	
    // ---------------------------------------------------------------------------------------------
    // Event Handlers
    // ---------------------------------------------------------------------------------------------

    @Override
    public void onDeviceConnected() {
    	L.i("onDeviceConnected");
    	super.onDeviceConnected();
    	// Capability registration and the first status fetch happen only when feature flag 16 is
    	// enabled.
    	if (Features.isEnabled(16)) {
    		registerCapability(Capability.CapabilityType.BoltSensor);
    		// Status replies come back as blob parts that processPacket sends to a
    		// SensorStatusReceiver.
    		sendGetAllSensorStatus();
    	} else {
    		L.e("onDeviceConnected Feature DEVICE_ELEMNT not enabled");
    	}
    }
    
    @Override
    public void onDeviceNotConnected() {
    	L.i("onDeviceNotConnected");
    	super.onDeviceNotConnected();
		
		// Each known sensor gets a removal event posted before the map is cleared, and each
		// Runnable keeps its own status reference.
		synchronized (ML) {
	    	Iterator<BSensorStatus> it = ML.sensors.values().iterator();
	    	while (it.hasNext()) {
	    		BSensorStatus status = it.next();
				notifySensorStatusRemoved(status);
	    	}
			ML.sensors.clear();
		}
    }

    // ---------------------------------------------------------------------------------------------
    // processPacket 
    // ---------------------------------------------------------------------------------------------

	@Override
    public void processPacket(Packet packet) {
		
		// Packet types without a case here are ignored.
		switch (packet.getType()) {
		
		case BStartDiscoveryPacket: {
			final BStartDiscoveryPacket.Rsp rsp = (BStartDiscoveryPacket.Rsp) packet;
			notifyStartDiscoveryRsp(rsp.getResult());
			return;
		}
		
		case BStopDiscoveryPacket: {
			notifyStopDiscoveryRsp();
			return;
		}
		
		case BSensorStatusPacket: {
			// A sensor status can arrive in several parts, and every part that carries the same
			// blob id goes to the same receiver.
			final BSensorStatusPacket.RspPart p = (BSensorStatusPacket.RspPart) packet;
			final Integer blobId = p.getBlobId();
			if (blobId != null) {
				synchronized (ML) {
					SensorStatusReceiver receiver = ML.sensorReceivers.get(blobId);
					// The first part for a blob id creates the receiver. Because the receiver
					// removes itself when it finishes or fails, a later part with the same id
					// starts a new one.
					if (receiver == null) {
						receiver = new SensorStatusReceiver(blobId);
						ML.sensorReceivers.put(blobId, receiver);
					}
					// Java monitors are reentrant, so if addPacket reaches done() or onBlob on
					// this thread, their synchronized(ML) blocks take the lock again instead of
					// deadlocking.
					receiver.addPacket(p);
				}
			} else {
				L.e("processPacket", p, "getBlobId returned null");
			}
			break;
		}
		
		case BPairSensorPacket: {
			final BPairSensorPacket.Rsp rsp = (BPairSensorPacket.Rsp) packet;
			notifyPairForgetRsp(rsp.getSensorId(), rsp.isPair(), rsp.getResult());
			return;
		}

		case BSensorManagerStatusPacket: {
			final BSensorManagerStatusPacket.Rsp rsp = (BSensorManagerStatusPacket.Rsp) packet;
			
			// Discovery counts as active if either the ANT or the BTLE radio is discovering.
			boolean discovering = rsp.isAntDiscovering() || rsp.isBtleDiscovering();
			
			synchronized (ML) {
				ML.status = rsp;
	
				// For example, if the map is {1 paired, 2 unpaired} and neither radio is
				// discovering, sensor 2 is posted as removed and dropped, leaving {1}.
				if (!discovering) {
					// Expire any unpaired devices found previously
					Iterator<Map.Entry<Integer, BSensorStatus>> it = ML.sensors.entrySet().iterator();
			    	while (it.hasNext()) {
						BSensorStatus status = it.next().getValue();
						if (!status.isPaired()) {
							L.i("processPacket purging unpaired", status);
			    			notifySensorStatusRemoved(status);
			    			// Removing through the iterator avoids a
			    			// ConcurrentModificationException while looping over the entry set.
			    			it.remove();
			    		}
			    	}
				}
			}
			// Posted after the lock is released, and after any purge notices for unpaired sensors.
			notifySensorManagerStatus(rsp);
			return;
		}
		} // switch
	}
    
    // ---------------------------------------------------------------------------------------------
    // Helpers
    // ---------------------------------------------------------------------------------------------

	@Override
	public boolean sendGetSensorManagerStatus() {
		L.i("sendGetSensorManagerStatus");
		Packet packet = executeWriteCommand(BSensorManagerStatusPacket.encodeReq(), 
							Packet.Type.BSensorManagerStatusPacket);
		// The boolean result is the success() of the Packet that executeWriteCommand returned.
		return packet.success();
	}

	@Override
	public boolean sendForgetSensor(int sensorId) {
		L.i("sendForgetSensor", sensorId);
		// Forgetting a sensor uses the pair packet with pair set to false, and the reply takes the
		// forget branch in notifyPairForgetRsp.
		Packet packet = executeWriteCommand(BPairSensorPacket.encodeReq(sensorId, false), 
							Packet.Type.BPairSensorPacket);
		return packet.success();
	}

	@Override
	public boolean sendGetAllSensorStatus() {
		L.i("sendGetAllSensorStatus");
		Packet packet = executeWriteCommand(BSensorStatusPacket.encodeReq(), Packet.Type.BSensorStatusPacket);
		return packet.success();
	}

	@Override
	public boolean sendPairSensor(int sensorId) {
		L.i("sendPairSensor", sensorId);
		Packet packet = executeWriteCommand(BPairSensorPacket.encodeReq(sensorId, true), 
							Packet.Type.BPairSensorPacket);
		return packet.success();
	}

	@Override
	public boolean sendStartDiscovery() {
		L.i("sendStartDiscovery");
		Packet packet = executeWriteCommand(BStartDiscoveryPacket.encodeReq(), 
							Packet.Type.BStartDiscoveryPacket);
		return packet.success();
	}

	@Override
	public boolean sendStopDiscovery() {
		L.i("sendStopDiscovery");
		Packet packet = executeWriteCommand(BStopDiscoveryPacket.encodeReq(), 
							Packet.Type.BStopDiscoveryPacket);
		return packet.success();
	}
	
	// ---------------------------------------------------------------------------------------------
	// SensorStatusReceiver
	// ---------------------------------------------------------------------------------------------
	
	public class SensorStatusReceiver extends BlobReceiver {
		
	    /**
	     * This instance logger hides the outer static L, so L inside the receiver refers to this
	     * one.
	     */
	    private final Logger L = new Logger("BSensorHelper-SensorStatusReceiver");
	    
	    /**
	     * The key under which this receiver is stored in ML.sensorReceivers.
	     */
	    private final int blobId;
		
		public SensorStatusReceiver(int blobId) {
			this.blobId = blobId;
		}
		
	    @Override
	    public Logger L() {
	    	return L;
	    }
	    
	    /**
	     * Removes this receiver so that the next part carrying the same blob id starts a new blob.
	     */
	    public void done() {
			synchronized (ML) {
				ML.sensorReceivers.remove(blobId);
			}
	    }
	    
		@Override
		public void onOutOfSequence(IBlobPacket blobPacket, int expectedPartNumber) {
			L.e("onOutOfSequence");
			done();
		}

		@Override
		public void onBlobDecodeFailed() {
			L.e("onBlobDecodeFailed");
			done();
		}

		@Override
		public void onBlob(IBlob blob) {
			// If decoding returns null, neither the cache nor listeners change, but done() still
			// removes the receiver.
			final BSensorStatusImplem sensorStatus = BSensorStatusPacket.decodeRsp(blob);
			if (sensorStatus != null) {
				int sensorId = sensorStatus.getSensorId();
				synchronized (ML) {
					// Paired=false and available=false removes the entry, and the removal notice
					// is posted even if the id was never cached. Paired=false and available=true
					// keeps the entry as a discovered sensor.
					if (!sensorStatus.isPaired() && !sensorStatus.isAvailable()) {
						ML.sensors.remove(sensorId);
						notifySensorStatusRemoved(sensorStatus);
					} else {
						ML.sensors.put(sensorId, sensorStatus);
						notifySensorStatus(sensorStatus);
					}
				}
			} else {
				L.e("onBlob decodeRsp FAILED");
			}
			// Runs on both decode success and failure, so a completed blob never leaves its
			// receiver behind.
			done();
		}
	}

}
