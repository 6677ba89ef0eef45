/*
 * Decodes a muscle oxygen measurement page from a raw payload into an event count, notification
 * and capability sets, and three hemoglobin readings. The constructor reads the payload front to
 * back and splits the four-byte bit field into one 12-bit and two 10-bit raw values. It then
 * classifies each raw value into a ReadingState and scales it into physical units. All state is
 * set once in the constructor, and the getters only return it.
 */
package com.ralrevio.connector.pages.antplus.muscleoxygen;

import com.dsi.ant.message.MessageUtils;
import com.ralrevio.common.codecs.Decode;
import com.ralrevio.common.codecs.Decoder;

import java.util.HashSet;
import java.util.Set;

/**
 * Muscle oxygen measurement data page.
 */
public class ANTMoxyMeasurementPage extends ANTDataPageMoxy {

	/**
	 * The top two codes of each hemoglobin field are reserved sentinels; any other raw value
	 * counts as VALID only if it lies in the valid range.
	 */
	public enum ReadingState {
		/**
		 * Reading is valid.
		 */
		VALID,

		/**
		 * The Ambient Light is too high.
		 */
		AMBIENT_LIGHT_TOO_HIGH,

		/**
		 * Reading is invalid.
		 */
		INVALID,
	}

	/**
	 * Codes are bit positions, not masks: only positions 0 and 1 are named, and every other set
	 * bit becomes UNKNOWN.
	 */
	public enum Notification {
		/**
		 * Real-Time clock is set. UTC time
		 */
		UTC_TIME_SET(0),

		/**
		 * Real-Time clock MUST be updated. UTC time
		 */
		UTC_TIME_REQUIRED(1),

		/**
		 * Unknown notification
		 */
		UNKNOWN(0xFFFF);

		/**
		 * Cached because values() returns a fresh array copy on every call, which each fromCode
		 * lookup would otherwise pay for.
		 */
		private static final Notification[] VALUES = Notification.values();

		private final int mCode;

		Notification(int code) {
			mCode = code;
		}

		/**
		 * Linear scan over VALUES; a code with no match, such as 5, yields UNKNOWN rather than
		 * null.
		 */
		public static Notification fromCode(final int code) {
			for (Notification n : VALUES) {
				if (n.mCode == code) {
					return n;
				}
			}
			return UNKNOWN;
		}

		public int getCode() {
			return mCode;
		}
	}

	/**
	 * Codes are values left after masking the capability byte: 0x01 for bit 0, and the three-bit
	 * interval field 0x0E compared as one value.
	 */
	public enum Capability {
		/**
		 * ANT-FS Capable
		 */
		ANTFS(0x01),

		MEASUREMENT_INTERVAL_4HZ(0x02),

		MEASUREMENT_INTERVAL_2HZ(0x04),

		MEASUREMENT_INTERVAL_1HZ(0x06),

		MEASUREMENT_INTERVAL_HALF_HZ(0x08),

		/**
		 * Unknown capability
		 */
		UNKNOWN(0xFFFF);

		private static final Capability[] VALUES = Capability.values();

		private final int mCode;

		Capability(int code) {
			mCode = code;
		}

		/**
		 * Expects an already-masked value; an interval field of 0x0A, 0x0C or 0x0E matches no
		 * constant and becomes UNKNOWN.
		 */
		public static Capability fromCode(final int code) {
			for (Capability c : VALUES) {
				if (c.mCode == code) {
					return c;
				}
			}
			return UNKNOWN;
		}

		public int getCode() {
			return mCode;
		}
	}

	/**
	 * Widths of 12 + 10 + 10 bits exactly fill the 32 bits of the four hemoglobin bytes.
	 */
	private static final int PAYLOAD_HEMOGLOBIN_PERCENT_NUMBER_OF_BITS = 10;

	private static final int PAYLOAD_HEMOGLOBIN_CONCENTRATION_NUMBER_OF_BITS = 12;

	private static final int PAYLOAD_NUMBER_OF_HEMOGLOBIN_BYTES = 4;

	private static final int CAPABILITY_MASK_ANTFS = 0x01;

	private static final int CAPABILITY_MASK_MEASUREMENT_INTERVAL = 0x0E;

	private static final int PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_VALID_MAX = 4000;

	private static final int PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_VALID_MAX = 1000;

	private static final int PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_VALID_MIN = 0;

	private static final int PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_VALID_MIN = 0;

	/**
	 * Sentinels at the top of each field: 4094 and 1022 mean ambient light too high, 4095 and 1023
	 * mean invalid. All four lie above the valid maximum.
	 */
	private static final int PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_AMBIENT_LIGHT_TOO_HIGH = 4094;

	private static final int PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_AMBIENT_LIGHT_TOO_HIGH = 1022;

	private static final int PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_INVALID = 4095;

	private static final int PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_INVALID = 1023;

	/**
	 * Raw concentration 1234 scales to 12.34, and raw saturation 655 scales to 65.5 percent.
	 */
	private static final double PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_SCALE = 0.01;

	private static final double PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_SCALE = 0.1;

	private final int mEventCount;

	private final Set<Notification> mNotifications;

	private final Set<Capability> mCapabilities;

	private final double mTotalHemoglobinConcentration;

	private final double mPreviousSaturatedHemoglobinPercent;

	private final double mCurrentSaturatedHemoglobinPercent;

	private final ReadingState mPreviousSaturatedHemoglobinPercentReadingState;

	private final ReadingState mCurrentSaturatedHemoglobinPercentReadingState;

	private final ReadingState mTotalHemoglobinConcentrationReadingState;

	public ANTMoxyMeasurementPage(byte[] payload) {
		super();

		// Each decoder call consumes the next bytes, so the reads must stay in payload order: page
		// number, event count, notifications, capabilities, hemoglobin bytes.
		final Decoder decoder = new Decoder(payload);

		// skip data page number
		decoder.uint8();

		mEventCount = decoder.uint8();

		mNotifications = toNotificationSet(decoder.uint8());

		mCapabilities = toCapabilitySet(decoder.uint8());

		// Hemoglobin bit field
		byte[] moxyBitField = decoder.bytes(PAYLOAD_NUMBER_OF_HEMOGLOBIN_BYTES);

		// Read 0-11 (12 bits )
		int totalHemoglobinConcentration = (int) Decode.unsignedBits(
				moxyBitField, 0, PAYLOAD_HEMOGLOBIN_CONCENTRATION_NUMBER_OF_BITS);

		// Read 12-21 (10 bit)
		int previousSaturatedHemoglobinPercent = (int) Decode.unsignedBits(
				moxyBitField,
				PAYLOAD_HEMOGLOBIN_CONCENTRATION_NUMBER_OF_BITS,
				PAYLOAD_HEMOGLOBIN_PERCENT_NUMBER_OF_BITS);

		// Read 22-31 (10 bit)
		int currentSaturatedHemoglobinPercent = (int) Decode.unsignedBits(
				moxyBitField,
				PAYLOAD_HEMOGLOBIN_CONCENTRATION_NUMBER_OF_BITS
						+ PAYLOAD_HEMOGLOBIN_PERCENT_NUMBER_OF_BITS,
				PAYLOAD_HEMOGLOBIN_PERCENT_NUMBER_OF_BITS);

		// The scaled value is stored even when the state is not VALID, so a raw 4095 yields 40.95;
		// check the reading state before using the number.
		mTotalHemoglobinConcentrationReadingState = toTotalHemoglobinConcentrationReadingState(totalHemoglobinConcentration);
		mTotalHemoglobinConcentration = totalHemoglobinConcentration
				* PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_SCALE;

		mPreviousSaturatedHemoglobinPercentReadingState = toSaturatedHemoglobinPercentReadingState(previousSaturatedHemoglobinPercent);
		mPreviousSaturatedHemoglobinPercent = previousSaturatedHemoglobinPercent
				* PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_SCALE;

		mCurrentSaturatedHemoglobinPercentReadingState = toSaturatedHemoglobinPercentReadingState(currentSaturatedHemoglobinPercent);
		mCurrentSaturatedHemoglobinPercent = currentSaturatedHemoglobinPercent
				* PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_SCALE;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();

		sb.append("ANTMoxyMeasurementPage{");
		sb.append(" totHemoConc=").append(mTotalHemoglobinConcentration);
		sb.append(" currentSatHemo=").append(mCurrentSaturatedHemoglobinPercent).append("}");

		return sb.toString();
	}

	/**
	 * Fixed for this class; the payload's page number byte is skipped and never consulted.
	 */
	@Override
	public ANTMoxyPageType getANTDataPageMoxyType() {
		return ANTMoxyPageType.MEASUREMENT;
	}

	public Set<Capability> getCapabilities() {
		return mCapabilities;
	}

	public double getCurrentSaturatedHemoglobinPercent() {
		return mCurrentSaturatedHemoglobinPercent;
	}

	public ReadingState getCurrentSaturatedHemoglobinPercentReadingState() {
		return mCurrentSaturatedHemoglobinPercentReadingState;
	}

	public Set<Notification> getNotifications() {
		return mNotifications;
	}

	public double getPreviousSaturatedHemoglobinPercent() {
		return mPreviousSaturatedHemoglobinPercent;
	}

	public ReadingState getPreviousSaturatedHemoglobinPercentReadingState() {
		return mPreviousSaturatedHemoglobinPercentReadingState;
	}

	public double getTotalHemoglobinConcentration() {
		return mTotalHemoglobinConcentration;
	}

	public ReadingState getTotalHemoglobinConcentrationReadingState() {
		return mTotalHemoglobinConcentrationReadingState;
	}

	/**
	 * Tests the ANT-FS bit and the interval field separately, so the set holds at most two
	 * entries. For 0x05 it holds ANTFS and MEASUREMENT_INTERVAL_2HZ; a zero interval field adds
	 * nothing.
	 */
	private static Set<Capability> toCapabilitySet(final int payload) {
		Set<Capability> retval = new HashSet<Capability>();

		final int tmpCap = payload & (CAPABILITY_MASK_ANTFS);
		if (tmpCap > 0) {
			retval.add(Capability.fromCode(tmpCap));
		}

		final int tmpInterval = payload & CAPABILITY_MASK_MEASUREMENT_INTERVAL;
		if (tmpInterval > 0) {
			retval.add(Capability.fromCode(tmpInterval));
		}

		return retval;
	}

	/**
	 * Tests bit positions 0 to 8 and maps each set position through fromCode. The set merges
	 * duplicates, so 0x0D gives UTC_TIME_SET plus a single UNKNOWN.
	 */
	private static Set<Notification> toNotificationSet(final int payload) {
		Set<Notification> retval = new HashSet<Notification>();

		for (int i = 0; i <= 8; i++)
			if (((1 << i) & payload) > 0) {
				retval.add(Notification.fromCode(i));
			}

		return retval;
	}

	/**
	 * Sentinels are checked before the range test; a raw value from 1001 to 1021 is neither a
	 * sentinel nor in range, so it falls through to INVALID.
	 */
	private static ReadingState toSaturatedHemoglobinPercentReadingState(
			final int input) {
		if (input == PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_AMBIENT_LIGHT_TOO_HIGH)
			return ReadingState.AMBIENT_LIGHT_TOO_HIGH;
		else if (input == PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_INVALID)
			return ReadingState.INVALID;
		else if (MessageUtils.inRange(input,
				PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_VALID_MIN,
				PAYLOAD_SATURATED_HEMOGLOBIN_PERCENT_VALID_MAX))
			return ReadingState.VALID;
		return ReadingState.INVALID;
	}

	/**
	 * The same classification for the 12-bit field: 4094 means ambient light too high, 4095 means
	 * invalid, and 4001 to 4093 fall through to INVALID.
	 */
	private static ReadingState toTotalHemoglobinConcentrationReadingState(
			final int input) {
		if (input == PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_AMBIENT_LIGHT_TOO_HIGH)
			return ReadingState.AMBIENT_LIGHT_TOO_HIGH;
		else if (input == PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_INVALID)
			return ReadingState.INVALID;
		else if (MessageUtils.inRange(input,
				PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_VALID_MIN,
				PAYLOAD_TOTAL_HEMOGLOBIN_CONCENTRATION_VALID_MAX))
			return ReadingState.VALID;
		return ReadingState.INVALID;
	}
}
