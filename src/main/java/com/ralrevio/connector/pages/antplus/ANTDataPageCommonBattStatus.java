package com.ralrevio.connector.pages.antplus;

import com.dsi.ant.message.MessageUtils;
import com.dsi.ant.plugins.antplus.pcc.defines.BatteryStatus;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Parses the common battery status page. Voltages and operating time are stored raw, and the
 * getters convert them. Absent or invalid fields show up as -1 or through the has* checks.
 */
public class ANTDataPageCommonBattStatus extends ANTDataPageCommon {

    public enum CumulativeOperatingTimeResolution {
        SIXTEEN_SECONDS(16),
        TWO_SECONDS(2);

        private final int mSeconds;

        CumulativeOperatingTimeResolution(int seconds) {
            mSeconds = seconds;
        }

        /**
         * Bit 7 of byte 7 picks the tick length: set means 2-second ticks, clear means 16-second
         * ticks.
         */
        public static CumulativeOperatingTimeResolution fromRaw(boolean twoSeconds) {
            return twoSeconds ? TWO_SECONDS : SIXTEEN_SECONDS;
        }

        public int getResolutionSeconds() {
            return mSeconds;
        }
    }

    private final boolean mHasBatteryIdentifier;
    private final int mNumberOfBatteries;
    private final int mIdentifier;
    private final int mCumulativeOperatingTime;
    private final int mFractionalBatteryVoltage;
    private final int mCoarseBatteryVoltage;
    private final BatteryStatus mBatteryStatus;
    private final CumulativeOperatingTimeResolution mCumulativeOperatingTimeResulution;

    public ANTDataPageCommonBattStatus(byte[] payload) {
        // Byte 2: Battery Identifier. Low nibble is the number of batteries, high nibble the
        // identifier. A Battery Identifier of 0xFF indicates no Battery Identifier is provided.
        int batteryIdentifier = (int) MessageUtils.numberFromBytes(payload, 2, 1);

        // 0xFF marks an absent identifier, so both nibble fields become -1 rather than 15.
        if (batteryIdentifier != 0xFF) {
            mHasBatteryIdentifier = true;
            mNumberOfBatteries = MessageUtils.numberFromBits(batteryIdentifier, 0b1111, 0);
            mIdentifier = MessageUtils.numberFromBits(batteryIdentifier, 0b11110000, 4);
        } else {
            mHasBatteryIdentifier = false;
            mNumberOfBatteries = -1;
            mIdentifier = -1;
        }

        // Bytes 3-5: Cumulative Operating Time, counted in units of the resolution (2sec or 16sec).
        mCumulativeOperatingTime = (int) MessageUtils.numberFromBytes(payload, 3, 3);

        // Byte 6: Fractional Battery Voltage, in units of 1/256V. Added to the coarse battery
        // voltage to give the overall battery voltage.
        mFractionalBatteryVoltage = (int) MessageUtils.numberFromBytes(payload, 6, 1);

        // Byte 7 bits 0-3: Coarse Battery Voltage in volts. Value 15 (0xF) represents an invalid
        // battery voltage.
        int battVoltAndStatus = (int) MessageUtils.numberFromBytes(payload, 7, 1);
        mCoarseBatteryVoltage = MessageUtils.numberFromBits(battVoltAndStatus, 0b00001111, 0);

        // Byte 7 bits 4-6: Battery Status (3 bit value).
        mBatteryStatus =
                BatteryStatus.getValueFromInt(MessageUtils.numberFromBits(battVoltAndStatus, 0b01110000, 4));

        // Byte 7 bit 7: Cumulative Operating Time Resolution - Represents the resolution of the
        // Cumulative Operating Time.
        mCumulativeOperatingTimeResulution = CumulativeOperatingTimeResolution.fromRaw(
                MessageUtils.booleanFromNumber(MessageUtils.numberFromBits(battVoltAndStatus, 0b10000000, 7)));
    }

    /**
     * True if the coarse battery voltage is valid
     */
    public boolean hasValidBatteryVoltage() {
        return mCoarseBatteryVoltage != 0xF;
    }

    /**
     * @return -1 is invalid
     */
    public double getBatteryVoltage() {
        // Example: coarse 3 and fractional 128 give 3 + 128/256 = 3.5 V. When the coarse nibble is
        // 0xF the fractional byte is ignored and -1 is returned.
        if (hasValidBatteryVoltage()) {
            double retval = mCoarseBatteryVoltage;

            int mod256 = mFractionalBatteryVoltage;
            retval += ((double) mod256 / 0x100);

            return retval;
        } else {
            return -1;
        }
    }

    public String getCumulativeOperatingTimeString() {
        final long rawOpTimeSeconds = getCumulativeOperatingTimeSeconds();

        if (rawOpTimeSeconds < 0)
            return "<Invalid>";

        // Each unit is taken from what the larger units left over. Example: 90061 s gives 1 day, 1
        // h, 1 min, 1 s.
        final long days = TimeUnit.SECONDS.toDays(rawOpTimeSeconds);
        long rawOpTimeSecondsRemaining = rawOpTimeSeconds - TimeUnit.DAYS.toSeconds(days);

        final long hours = TimeUnit.SECONDS.toHours(rawOpTimeSecondsRemaining);
        rawOpTimeSecondsRemaining -= TimeUnit.HOURS.toSeconds(hours);

        final long minutes = TimeUnit.SECONDS.toMinutes(rawOpTimeSecondsRemaining);
        rawOpTimeSecondsRemaining -= TimeUnit.MINUTES.toSeconds(minutes);

        return String.format(Locale.US, "%d days, %d:%02d:%02d", days, hours, minutes,
                rawOpTimeSecondsRemaining);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();

        sb.append("ANTDataPageCommonBattStatus [");
        sb.append(" numBatt=").append(mNumberOfBatteries);
        sb.append(" status=").append(mBatteryStatus);
        sb.append(']');

        return sb.toString();
    }

    /**
     * True if there is battery info
     */
    public boolean hasBatteryIdentifier() {
        return mHasBatteryIdentifier;
    }

    /**
     * -1 if !hasBatteryIdentifier
     */
    public int getNumberOfBatteries() {
        return mNumberOfBatteries;
    }

    /**
     * -1 if !hasBatteryIdentifier
     */
    public int getIdentifier() {
        return mIdentifier;
    }

    /**
     * in multiples of Resolution
     */
    public int getCumulativeOperatingTime() {
        return mCumulativeOperatingTime;
    }

    /**
     * Cumulative Operating Time resolution in seconds.
     */
    public int getCumulativeOperatingTimeResolutionSeconds() {
        return mCumulativeOperatingTimeResulution.getResolutionSeconds();
    }

    /**
     * Cumulative Operating Time in seconds
     */
    public int getCumulativeOperatingTimeSeconds() {
        // Resolution is how many seconds between ticks of mCumulativeOperatingTime tick counter.
        final int ticks = mCumulativeOperatingTime;
        final int resolutionSeconds = getCumulativeOperatingTimeResolutionSeconds();
        // The counter is 3 bytes, so it holds at most 16777215 ticks. Times 16 that is 268435440
        // seconds, which still fits in an int.
        return ticks * resolutionSeconds;
    }

    /**
     * In multiples of 1/256
     */
    public int getFractionalBatteryVoltage() {
        return mFractionalBatteryVoltage;
    }

    public int getCoarseBatteryVoltage() {
        return mCoarseBatteryVoltage;
    }

    public BatteryStatus getBatteryStatus() {
        return mBatteryStatus;
    }

}
