/*
 * Receives battery status events from an ANT plugin PCC and turns each into a BatteryStatePacket
 * holding the latest level and voltage per sensor component. Each packet goes to the subclass
 * through processPacket. registerForBatteryUpdates must be called first; it subscribes the
 * receiver only if the sensor type can report battery and the PCC is an AntPlusCommonPcc. Levels
 * and voltages accumulate across events in maps that are only touched inside synchronized
 * (mustLock), and each packet is built from them under that lock.
 */
package com.ralrevio.connector.conn.devices.ant;

import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;
import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.util.ReadOnlyHashMap;
import com.ralrevio.connector.capabilities.Battery;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.capabilities.SensorComponent;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;
import com.ralrevio.connector.packets.batt.BatteryStatePacket;

import java.math.BigDecimal;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

abstract class ANTReceiverBatteryStatus {
	
	private final ANTSensorType mANTSensorType;
	
	public ANTReceiverBatteryStatus(ANTSensorType antSensorType) {
		mANTSensorType = antSensorType;
	}
	
	public abstract void processPacket(BatteryStatePacket packet);
	
	public abstract Logger L();
	
	/**
	 * Subscribes this object's single receiver, so events from every PCC registered here feed the
	 * same maps.
	 */
	public void registerForBatteryUpdates(final AntPluginPcc pcc) {
		if (!mANTSensorType.isPossibleCapability(Capability.CapabilityType.Battery)) {
			L().d("registerForBatteryUpdates battery not supported for", mANTSensorType);
			return;
		}

		if (pcc instanceof AntPlusCommonPcc) {
			L().d(">> PCC AntPlusCommonPcc subscribeBatteryStatusEvent");
			((AntPlusCommonPcc) pcc).subscribeBatteryStatusEvent(mBatteryStatusReceiver);
		} else {
			L().i("registerForBatteryUpdates unexpected class", pcc);
		}
	}
	
	private final MustLock mustLock = new MustLock(); // synchronized
	
	public static class MustLock {
		/**
		 * Entries are keyed by component and replaced on each event, never removed, so every
		 * packet carries the latest value for each component seen so far.
		 */
		public final Map<SensorComponent, Battery.BatteryLevel> componentBatteryLevels = new HashMap<>();
		public final Map<SensorComponent, Float> componentBatteryVoltages = new HashMap<>();

		private MustLock() {
		}
	};

	private final AntPlusCommonPcc.IBatteryStatusReceiver mBatteryStatusReceiver = new AntPlusCommonPcc.IBatteryStatusReceiver() {

		@Override
		public final void onNewBatteryStatus(
				long estTimestamp, EnumSet<EventFlag> eventFlags, long cumulativeOperatingTime,
				BigDecimal fractionalBatteryVoltage, BatteryStatus batteryStatus, 
				int cumulativeOperatingTimeResolution, int batteryIdentifier,
				int numberOfBatteries) {

			// Both null checks drop the event before the maps are touched.
			if (batteryStatus == null) {
				L().e("<< PCC onNewBatteryStatus batteryStatus null");
				return;
			}
			
			Battery.BatteryLevel batterLevel = ANTDeviceUtils.toBatteryLevel(batteryStatus);
			if (batterLevel == null) {
				L().e("<< PCC onNewBatteryStatus invalid batteryStatus", batteryStatus);
				return;
			}
			
			// numberOfBatteries serves both as the component type code and as the
			// SensorComponent's second argument.
			SensorComponent.ComponentType componentType = ANTDeviceUtils.toComponentType(mANTSensorType, numberOfBatteries);
			SensorComponent component = new SensorComponent(componentType, numberOfBatteries);
			
			final BatteryStatePacket batteryStatePacket;
			synchronized (mustLock) {
				mustLock.componentBatteryLevels.put(component, batterLevel);

				// A null voltage leaves in place any voltage an earlier event stored for this
				// component.
				if (fractionalBatteryVoltage != null) 
					mustLock.componentBatteryVoltages.put(component, fractionalBatteryVoltage.floatValue());
				
				batteryStatePacket = new BatteryStatePacket(batteryIdentifier, 
						new ReadOnlyHashMap<>(mustLock.componentBatteryLevels), 
						new ReadOnlyHashMap<>(mustLock.componentBatteryVoltages));
			}

			L().v("<< PCC onNewBatteryStatus", batteryStatus, batterLevel, componentType);
			
			// Called after leaving the synchronized block, so processPacket does not run while
			// holding mustLock.
			processPacket(batteryStatePacket);
		}
	};

}
