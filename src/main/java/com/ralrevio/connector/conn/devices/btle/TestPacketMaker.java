/*
 * Turns broadcast test intents into sensor packets. createFilter lists the five actions a receiver
 * should register for, and createPacketFromIntent matches a received intent's action to one
 * private builder, which reads the extras into the matching packet type. Required fields fall back
 * to fixed defaults when an extra is missing. Optional fields are either left unset or set to
 * null, so a packet can tell a missing value from zero. An unrecognised action yields null, which
 * callers have to handle.
 */
package com.ralrevio.connector.conn.devices.btle;

import android.content.Intent;
import android.content.IntentFilter;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.packets.CPMMW_Packet;
import com.ralrevio.connector.packets.CSCM_Packet;
import com.ralrevio.connector.packets.hrm.HRM_Packet;
import com.ralrevio.connector.packets.Packet;
import com.ralrevio.connector.packets.rscm.RSCM_Packet;
import com.ralrevio.connector.packets.txmac.TXMAC_Packet;

/**
 * Builds BTLE test packets from test intents.
 */
public class TestPacketMaker {

	private final static Logger logger = new Logger("TestPacketMaker");

	/**
	 * These action strings must match the ones compared in createPacketFromIntent. An action added
	 * to only one of the two places is either never received or always produces null.
	 */
	public static IntentFilter createFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction("BTLE_TEST_HRM_PACKET");
		filter.addAction("BTLE_TEST_CSCM_PACKET");
		filter.addAction("BTLE_TEST_CPMMW_PACKET");
		filter.addAction("BTLE_TEST_RSCM_PACKET");
		filter.addAction("BTLE_TEST_TXMAC_PACKET");
		return filter;
	}
	
	public static Packet createPacketFromIntent(final Intent intent) {
		final Packet packet;
		final String action = intent.getAction();
		if (action.equals("BTLE_TEST_HRM_PACKET")) {
			packet = buildHrmPacket(intent);
		}
		else if (action.equals("BTLE_TEST_CSCM_PACKET")) {
			packet = buildCscmPacket(intent);
		}
		else if (action.equals("BTLE_TEST_CPMMW_PACKET")) {
			packet = buildCpmmwPacket(intent);
		}
		else if (action.equals("BTLE_TEST_RSCM_PACKET")) {
			packet = buildRscmPacket(intent);
		}
		else if (action.equals("BTLE_TEST_TXMAC_PACKET")) {
			packet = buildTxmacPacket(intent);
		}
		else {
			// Any other action ends here, including one the filter admits but no branch handles.
			packet = null;
		}
		// The action is logged together with the result, so a null packet from an unrecognised
		// action shows up in the log.
		logger.i("createPacketFromIntent", action, packet);
		return packet;
	}

	private static HRM_Packet buildHrmPacket(Intent intent) {
		// A missing bpm extra gives 0 rather than failing, and the packet is stamped with the
		// current wall-clock time.
		final int bpm = intent.getIntExtra("bpm", 0);
		final HRM_Packet hrmPacket = new HRM_Packet(bpm, System.currentTimeMillis());
		return hrmPacket;
	}

	private static CSCM_Packet buildCscmPacket(Intent intent) {
		// Missing counters and times default to -1 and are passed to the packet unchanged.
		final int crankRevs = intent.getIntExtra("crankRevs", -1);
		final int crankRevsTime1024 = intent.getIntExtra("crankRevsTime1024", -1);
		// The extra is read as an int and only then widened to long, so a wheel count beyond the
		// int range cannot be supplied through the intent.
		final long wheelRevs = intent.getIntExtra("wheelRevs", -1);
		final int wheelRevsTime1024 = intent.getIntExtra("wheelRevsTime1024", -1);
		return new CSCM_Packet(System.currentTimeMillis(), crankRevs, crankRevsTime1024, wheelRevs, wheelRevsTime1024);
	}
	
	private static CPMMW_Packet buildCpmmwPacket(Intent intent) {
		final int instantPowerWatts = intent.getIntExtra("instantPowerWatts", -1);
		final int leftPedalPowerPercent = intent.getIntExtra("leftPedalPowerPercent", -1);
		final int accumTorqueNm = intent.getIntExtra("accumTorqueNm", -1);
		// Torque arrives in whole newton-metres and is scaled to 32nds, e.g. 5 Nm becomes 160. The
		// -1 default becomes -32, which the non-negative check below skips.
		final int accumTorque32ths = accumTorqueNm * 32;

		final int wheelRevs = intent.getIntExtra("wheelRevs", -1);
		final int wheelRevsTime1024 = intent.getIntExtra("wheelRevsTime1024", -1);

		final int crankRevs = intent.getIntExtra("crankRevs", -1);
		final int crankRevsTime1024 = intent.getIntExtra("crankRevsTime1024", -1);

		// Only power is required. Each optional field below is set only when its extra holds a
		// non-negative value.
		final CPMMW_Packet ret = new CPMMW_Packet(System.currentTimeMillis(), instantPowerWatts);
		
		if (leftPedalPowerPercent >= 0) {
			ret.setPedalPowerBalance(leftPedalPowerPercent);
		}
		
		if (accumTorque32ths >= 0) {
			ret.setAccumulatedTorque(accumTorque32ths);
		}

		// The time extra is not checked, so crank revs supplied without crankRevsTime1024 are set
		// with a time of -1. The same holds for wheel revs below.
		if (crankRevs >= 0) {
			ret.setCrankRevs(crankRevs, crankRevsTime1024);
		}

		if (wheelRevs >= 0) {
			ret.setWheelRevs(wheelRevs, wheelRevsTime1024);
		}
		
		return ret;
	}
	
	private static RSCM_Packet buildRscmPacket(Intent intent) {
		// hasExtra separates missing from zero: each field is null when its extra is absent, so
		// the 0 default is never the result for a missing key.
		final Integer instantaneousCadenceRpm = intent.hasExtra("instantaneousCadenceRpm") ? intent.getIntExtra("instantaneousCadenceRpm", 0) : null;
		final Integer totalDistanceMeters = intent.hasExtra("totalDistanceMeters") ? intent.getIntExtra("totalDistanceMeters", 0) : null;
		final Float instantaneousSpeedMPS = intent.hasExtra("instantaneousSpeedMps") ? intent.getFloatExtra("instantaneousSpeedMps", 0f) : null;
		final Float instantaneousStrideLengthMeters = intent.hasExtra("instantaneousStrideLengthMeters") ? intent.getFloatExtra("instantaneousStrideLengthMeters", 0f) : null;
		final Boolean isRunning = intent.hasExtra("isRunning") ? intent.getBooleanExtra("isRunning", false) : null;
		
		logger.i("create_RSCM_Packet instantaneousCadenceRpm=", instantaneousCadenceRpm);
		logger.i("create_RSCM_Packet totalDistanceMeters=", totalDistanceMeters);
		logger.i("create_RSCM_Packet instantaneousSpeedMps=", instantaneousSpeedMPS);
		logger.i("create_RSCM_Packet instantaneousStrideLengthMeters=", instantaneousStrideLengthMeters);
		logger.i("create_RSCM_Packet isRunning=", isRunning);
		
		return new RSCM_Packet(instantaneousCadenceRpm, totalDistanceMeters, instantaneousSpeedMPS, instantaneousStrideLengthMeters, isRunning);
	}
	
	private static TXMAC_Packet buildTxmacPacket(Intent intent) {
		// The five motion fields default to 0 when absent, whereas gctMs, tapCount and verticalOsc
		// become null when absent.
		final int ma_x = intent.getIntExtra("ma_x", 0);
		final int ma_y = intent.getIntExtra("ma_y", 0);
		final int ma_z = intent.getIntExtra("ma_z", 0);
		final int motionCount = intent.getIntExtra("motionCount", 0);
		final int motionCountTime1024 = intent.getIntExtra("motionCountTime1024", 0);
		final Integer gctMs = intent.hasExtra("gctMs") ? intent.getIntExtra("gctMs", 0) : null;
		final Integer tapCount = intent.hasExtra("tapCount") ? intent.getIntExtra("tapCount", 0) : null;
		final Integer verticalOsc = intent.hasExtra("verticalOsc") ? intent.getIntExtra("verticalOsc", 0) : null;
		
		logger.i("create_TXMAC_Packet ma_x=", ma_x);
		logger.i("create_TXMAC_Packet ma_y=", ma_y);
		logger.i("create_TXMAC_Packet ma_z=", ma_z);
		logger.i("create_TXMAC_Packet motionCount=", motionCount);
		logger.i("create_TXMAC_Packet motionCountTime1024=", motionCountTime1024);
		logger.i("create_TXMAC_Packet gctMs=", gctMs);
		logger.i("create_TXMAC_Packet tapCount=", tapCount);
		logger.i("create_TXMAC_Packet verticalOsc=", verticalOsc);
		
		return new TXMAC_Packet(System.currentTimeMillis(), ma_x, ma_y, ma_z, motionCount, motionCountTime1024, gctMs, tapCount, verticalOsc);
	}
}
