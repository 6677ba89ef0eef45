/*
 * Turns device-information callbacks from an ANT+ plugin connection into this package's packets
 * and hands each one to the subclass through processPacket. registerForDeviceInfoUpdates chooses
 * receivers by the connection's runtime class. The common type gets the
 * manufacturer-identification and product-information receivers. The legacy type gets the
 * manufacturer-and-serial and version-and-model receivers. The four receivers are instance fields,
 * so they exist before any subscription, and each logs through the subclass's L() before it emits
 * packets.
 */
package com.ralrevio.connector.conn.devices.ant;

import com.dsi.ant.plugins.antplus.pcc.defines.EventFlag;
import com.dsi.ant.plugins.antplus.pccbase.AntPluginPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusCommonPcc;
import com.dsi.ant.plugins.antplus.pccbase.AntPlusLegacyCommonPcc;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.capabilities.Capability;
import com.ralrevio.connector.conn.connections.params.ANTSensorType;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.device.FirmwareRevisionPacket;
import com.ralrevio.connector.packets.device.HardwareRevisionPacket;
import com.ralrevio.connector.packets.device.ManufacturerNamePacket;
import com.ralrevio.connector.packets.device.ModelNumberPacket;
import com.ralrevio.connector.packets.device.SerialNumberPacket;
import com.ralrevio.connector.packets.general.ANTManufacturerIdentificationPacket;

import java.util.EnumSet;

public abstract class ANTReceiverDeviceInfo {
	
	/**
	 * Logger supplied by the subclass; every receiver and the registration method log through it,
	 * so it must be usable as soon as callbacks can arrive.
	 */
	public abstract Logger L();
	
	private final ANTSensorType antSensorType;
	
	public ANTReceiverDeviceInfo(ANTSensorType antSensorType) {
		this.antSensorType = antSensorType;
	}
	
	/**
	 * Sink for every packet built here; one callback can call it several times, once per value, in
	 * the order each receiver shows.
	 */
	public abstract void processPacket(Packet packet);
	
	/**
	 * Returns without subscribing when the sensor type cannot have the DeviceInfo capability.
	 * Otherwise the connection's runtime class picks the receivers. A connection of neither common
	 * type only gets an error logged and never delivers device info. mAntDevice must be non-null,
	 * because that last branch reads its class.
	 */
	public void registerForDeviceInfoUpdates(AntPluginPcc mAntDevice) {
		if (!antSensorType.isPossibleCapability(Capability.CapabilityType.DeviceInfo)) {
			L().d("registerForBatteryUpdates battery not supported for", antSensorType);
			return;
		}
		
		if (mAntDevice instanceof AntPlusCommonPcc) {
			AntPlusCommonPcc pcc = (AntPlusCommonPcc) mAntDevice;
			L().d(">> PCC AntPlusCommonPcc subscribeManufacturerIdentificationEvent");
			pcc.subscribeManufacturerIdentificationEvent(mManufacturerIdentificationReceiver);
			L().d(">> PCC AntPlusCommonPcc subscribeProductInformationEvent");
			pcc.subscribeProductInformationEvent(mProductInformationReceiver);
			
		} else if (mAntDevice instanceof AntPlusLegacyCommonPcc) {
			AntPlusLegacyCommonPcc legacyPcc = (AntPlusLegacyCommonPcc) mAntDevice;
			L().d(">> PCC AntPlusLegacyCommonPcc subscribeProductInformationEvent");
			legacyPcc.subscribeManufacturerAndSerialEvent(mManufacturerAndSerialReceiver);
			L().d(">> PCC AntPlusLegacyCommonPcc subscribeProductInformationEvent");
			legacyPcc.subscribeVersionAndModelEvent(mVersionAndModelReceiver);
			
		} else {
			L().e("registerForDeviceInfoUpdates unexpected class", mAntDevice.getClass().getSimpleName());
		}
	}
	
	private final AntPlusCommonPcc.IManufacturerIdentificationReceiver mManufacturerIdentificationReceiver = new AntPlusCommonPcc.IManufacturerIdentificationReceiver() {

		@Override
		public void onNewManufacturerIdentification(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int hardwareRevision, int manufacturerID, int modelNumber) {

			// The raw ANT+ manufacturer ID is mapped to ANTPlusManufacturer before it is logged
			// and packed; hardware revision and model number pass through unchanged.
			ANTPlusManufacturer manufacturer = ANTPlusManufacturer.fromCode(manufacturerID);
			
			L().v("<< PCC onNewManufacturerIdentification hw=" + hardwareRevision, "" + manufacturer, "model=" + modelNumber);

			processPacket(new ANTManufacturerIdentificationPacket(hardwareRevision, manufacturer, modelNumber));
		}
	};
	
	private final AntPlusCommonPcc.IProductInformationReceiver mProductInformationReceiver = new AntPlusCommonPcc.IProductInformationReceiver() {

		@Override
		public void onNewProductInformation(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int mainSoftwareBasedNumber, int mainSoftwareSupplementalNumber, long serialNumber) {

			// The firmware string is the main number, plus a dot and the supplemental number only
			// when that number lies in 0..254. For example, 3 and 12 give "3.12", while 3 and 255,
			// or 3 and a negative value, give just "3".
			StringBuilder sb = new StringBuilder(Integer.toString(mainSoftwareBasedNumber));
			if ((mainSoftwareSupplementalNumber >= 0) && (mainSoftwareSupplementalNumber < 0xFF)) {
				sb.append('.');
				sb.append(Integer.toString(mainSoftwareSupplementalNumber));
			} 
			
			L().v("<< PCC onNewProductInformation sw=" + sb, "serial=" + serialNumber);
	
			// The firmware packet is emitted before the serial number packet.
			processPacket(new FirmwareRevisionPacket(sb.toString()));
			processPacket(new SerialNumberPacket(serialNumber));
		}
	};
	
	private final AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver mManufacturerAndSerialReceiver = new AntPlusLegacyCommonPcc.IManufacturerAndSerialReceiver() {

		@Override
		public void onNewManufacturerAndSerial(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int manufacturerID, int serialNumber) {
			
			ANTPlusManufacturer manufacturer = ANTPlusManufacturer.fromCode(manufacturerID);
			
			L().v("<< PCC onNewManufacturerAndSerial man=" + manufacturer, "serial=" + serialNumber);
			
			// Only the manufacturer's key goes into the name packet, so fromCode must return a
			// non-null value here or getKey throws.
			processPacket(new ManufacturerNamePacket(manufacturer.getKey()));
			processPacket(new SerialNumberPacket(serialNumber));
		}
	};
	
	private final AntPlusLegacyCommonPcc.IVersionAndModelReceiver mVersionAndModelReceiver = new AntPlusLegacyCommonPcc.IVersionAndModelReceiver() {

		@Override
		public void onNewVersionAndModel(long estimatedTimestamp, EnumSet<EventFlag> eventFlags, int hardwareVersion, int softwareVersion, int modelNumber) {

			// Unlike the common receiver, the legacy software version is used as it stands, with
			// no supplemental part appended.
			String sb = Integer.toString(softwareVersion);
			
			L().v("<< PCC onNewVersionAndModel hw=" + hardwareVersion, "" + sb, "model=" + modelNumber);

			// Emits three packets in a fixed order: hardware revision, firmware, then model
			// number.
			processPacket(new HardwareRevisionPacket(hardwareVersion));
			processPacket(new FirmwareRevisionPacket(sb));
			processPacket(new ModelNumberPacket(modelNumber));
		}
	};
	
}
