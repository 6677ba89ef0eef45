/*
 * Turns DWE packets that carry a temperature into stored temperature samples and passes accepted
 * samples to listeners. processPacket reads the temperature and hands it to onTempChanged with the
 * current nanoTime. onTempChanged decides under the ML lock whether to replace the stored sample;
 * it accepts one only when none is stored or the stored one is at least 5 seconds old. Then,
 * outside the lock, it registers the temperature capability and notifies listeners.
 * getTemperatureData reads the latest sample under the same lock.
 */
package com.ralrevio.connector.conn.characteristics;

import com.ralrevio.common.datatypes.Temperature;
import com.ralrevio.common.datatypes.TimeInstant;
import com.ralrevio.common.log.Log;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.CapabilityData;
import com.ralrevio.connector.capabilities.TemperatureCapability;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.dwe.DWE_Packet;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class TempHelper extends CharacteristicHelper implements TemperatureCapability {
	
	private static final String TAG = "TempHelper";

	/**
	 * ML is both the lock and the holder of the latest sample; every read and write of data below
	 * goes through synchronized (ML).
	 */
	private final MustLock ML = new MustLock();

	public static class MustLock {

		// guarded by ML
		public TemperatureCapability.Data data;

		private MustLock() {}
	}

	/**
	 * Immutable sample that pairs a temperature with a wall-clock time in ms, kept by
	 * CapabilityData, and a nanosecond time supplied by the caller.
	 */
	public static class TemperatureCapabilityData extends CapabilityData implements TemperatureCapability.Data {

		private final Temperature temperature;

		private final long timeNs;

		public TemperatureCapabilityData(long timeMs, Temperature temperature, long timeNs) {
			super(timeMs);
			this.temperature = temperature;
			this.timeNs = timeNs;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("TemperatureCapabilityData [").append(temperature).append("]");
			return sb.toString();
		}

		@Override
		public Temperature getTemperature() {
			return temperature;
		}

		@Override
		public long getTimeNs() {
			return timeNs;
		}
	}

	// Listeners
	public final Set<Listener> mListeners = new CopyOnWriteArraySet<Listener>();

	public TempHelper(Observer observer) {
		super(observer);
	}
	
	@Override
	public void processPacket(Packet packet) {
		final Packet.Type type = packet.getType();
		switch(type) {
		case DWE_Packet:
			final DWE_Packet dwePacket = (DWE_Packet) packet;
			// A null temperature means this packet carries none, and the packet is ignored.
			final Double temperature = dwePacket.getTemperature();
			
			if (temperature != null) {
				// System.nanoTime is only meaningful relative to other nanoTime readings, so
				// timeNs is stored for comparison, not as a wall-clock time.
				onTempChanged(temperature, System.nanoTime());
			}
			break;
		}
	}
	
	/**
	 * Called with the current temperature. New data is only stored and
	 * notified if no data is stored yet or the stored data is at least 5 seconds old.
	 * 
	 * @param degreesCelsius
	 *            temperature in Celsius
	 * @param timeNs
	 *            of temperature
	 */
	public void onTempChanged(double degreesCelsius, long timeNs) {
		TemperatureCapability.Data data = null;
		
		synchronized (ML) {
			// The throttle compares the wall-clock ms of the stored sample, not timeNs: a sample
			// stored at 10000 ms blocks a reading at 14999 ms (4999 < 5000), and one at 15000 ms
			// is accepted.
			final boolean justInCase = (ML.data == null || TimeInstant.nowMs() - ML.data.getTimeMs() >= 5000);
			if (justInCase) {
				data = new TemperatureCapabilityData(TimeInstant.now().asMs(), Temperature.fromDegreesCelcius(degreesCelsius), timeNs);
				ML.data = data;
			}
		}
		
		// data stays null when throttled, so only accepted samples register the capability and
		// reach listeners, and those calls run after the lock is released.
		if (data != null) {
			registerCapability(Capability.CapabilityType.TemperatureCapability);
			notifyTemperatureData(data);
		}
	}

	private void notifyTemperatureData(TemperatureCapability.Data data) {
		Log.v(TAG, "notifyTemperatureData", data);
		// Listeners run synchronously on the thread that delivered the packet; the copy-on-write
		// set lets them add or remove listeners during the loop without disturbing it.
		for (Listener mListener : mListeners) {
			mListener.onTemperatureData(data);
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
	public Data getTemperatureData() {
		synchronized (ML) {
			// Returns null until the first sample has been accepted.
			return ML.data;
		}
	}

}
