/*
 * Stores each ANT tyre-pressure main packet with a non-negative pressure as the latest
 * tyre-pressure data, registers the capability and forwards the packet to listeners. Packets with
 * a negative pressure are logged and dropped. getTyrePressureData returns the stored packet under
 * the ML lock.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.log.Log;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.TyrePressure;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.tyrepressure.ANTTyrePressureMainPacket;

import java.util.concurrent.CopyOnWriteArraySet;

public class TyrePressureHelper extends CharacteristicHelper implements TyrePressure {
	
	private static final String TAG = "TyrePressureHelper";

	private final MustLock ML = new MustLock();

	public static class MustLock {

		// guarded by ML
		public TyrePressure.Data data;

		private MustLock() {}
	}

	// Listeners
	private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<Listener>();

	public TyrePressureHelper(Observer observer) {
		super(observer);
	}
	
	@Override
	public void processPacket(Packet packet) {
		switch(packet.getType()) {
		case ANTTyrePressureMainPacket:
			final ANTTyrePressureMainPacket atpPacket = (ANTTyrePressureMainPacket) packet;
			
			// Only negative pressures are rejected; a pressure of 0 is stored and notified.
			if (atpPacket.getPressure() >= 0) {
				synchronized (ML) {
					// The packet object itself is kept as the data, so no separate copy is made
					// here.
					ML.data = atpPacket;
				}
				
				// The capability is registered on every valid packet, after the store and outside
				// the lock.
				registerCapability(Capability.CapabilityType.TyrePressure);
				notifyTyrePressureData(atpPacket);
				
			} else {
				Log.w(TAG, "processPacket invalid pressure");
			}
			break;
		}
	}
	
	private void notifyTyrePressureData(TyrePressure.Data data) {
		Log.v(TAG, "notifyTyrePressureData", data);
		// Listeners are called synchronously on the thread that processed the packet.
		for (Listener listener : mListeners) {
			listener.onTyrePressureData(data);
		}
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
	public Data getTyrePressureData() {
		synchronized (ML) {
			// Returns null until a packet with a valid pressure has arrived.
			return ML.data; 
		}
	}

}
