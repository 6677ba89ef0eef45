/*
 * Decodes the Bluetooth Low Energy Appearance characteristic into one 16-bit value. The
 * constructor reads that value straight from the Decoder, so the decoder must sit at the
 * characteristic's first byte. The nested AppearanceType class holds named constants that callers
 * can compare against getAppearance(). In those constants each category is a multiple of 0x40 and
 * each subtype adds a small offset to its category, as the Bluetooth Appearance standard lays out.
 */
package com.ralrevio.connector.packets.general;

import com.ralrevio.common.codecs.Decoder;
import com.ralrevio.connector.packets.Packet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * BLE Appearance packet.
 */
public class AppearancePacket extends Packet {

    /**
     * Raw value from 0 to 65535, kept exactly as read with no mapping or validation, so values
     * that match no constant still pass through.
     */
    private final int appearance;

    public AppearancePacket(Decoder decoder) {
        super(Type.AppearencePacket);
        // Consumes exactly two bytes, so whatever the decoder holds after them is left for the
        // caller.
        appearance = decoder.uint16();
    }

    public int getAppearance() {
        return appearance;
    }

    @Override
    public String toString() {
        return "AppearancePacket [" + appearance + "]";
    }

    /**
     * BLE appearance category values.
     */
    public static class AppearanceType {

        /**
         * Zero means the device did not state an appearance.
         */
        public static final int UNKNOWN = 0x0000;

        // Phone
        public static final int GEN_PHONE = 0x0040;

        // Computer
        public static final int GEN_COMPUTER = 0x0080;

        // Watch
        public static final int GEN_WATCH = 0x00C0;
        /**
         * Subtype values are the category plus an offset: 0x00C0 + 1 gives 0x00C1, a sports watch
         * within the watch category.
         */
        public static final int WAT_SPORTS = 0x00C1;

        // Clock
        public static final int GEN_CLOCK = 0x0100;

        // Display
        public static final int GEN_DISP = 0x0140;

        // Remote Control
        public static final int GEN_REMOTE = 0x0180;

        // Eye Glasses
        public static final int GEN_EYEGLASS = 0x01c0;

        // Tag (i.e. card)
        public static final int GEN_TAG = 0x0200;

        // Keyring
        public static final int GEN_KEYRING = 0x0240;

        // Media Player
        public static final int GEN_MEDIA = 0x0280;

        // Barcode Scanner
        public static final int GEN_BARCODE = 0x02C0;


        // Thermometer
        public static final int GEN_THERMOMETER = 0x0300;
        /**
         * Subtype 1 of the thermometer category, 0x0300 + 1.
         */
        public static final int THERMO_EAR = 0x0301;

        // Heart rate Sensor
        public static final int GEN_HRM = 0x0340;
        /**
         * Subtype 1 of the heart rate category, 0x0340 + 1; a raw value of 0x0341 therefore still
         * belongs to the 0x0340 category.
         */
        public static final int HRM_BELT = 0x0341;

        // Blood Pressure
        public static final int GEN_BLOOD_PRESSURE = 0x0380;
        /**
         * Written without a leading zero, but it is the same value as 0x0381: subtype 1 of 0x0380.
         */
        public static final int BLOOD_PRESSUE_ARM = 0x381;
        public static final int BLOOD_PRESSURE_WRITST = 0x0382;

        // Human Interface Device
        public static final int HID = 0x03C0;
        /**
         * The human interface device category has eight subtypes, 0x03C1 to 0x03C8, each one more
         * than the last.
         */
        public static final int KEYBOARD = 0x03C1;
        public static final int MOUSE = 0x03C2;
        public static final int JOYSTICK = 0x03C3;
        public static final int GAMEPAD = 0x03C4;
        public static final int DIGITIZER_TABLET = 0x03C5;
        public static final int CARD_READER = 0x03C6;
        public static final int DIGITAL_PEN = 0x03C7;
        public static final int BARCODE_SCANNER = 0x03C8;

        // Glucose Meter
        public static final int GEN_GLUCOSE_METER = 0x0400;

        // Running Walking Sensor
        public static final int GEN_RUN_WALK = 0x0440;
        /**
         * Running and walking sensor subtypes 1 to 3 of category 0x0440.
         */
        public static final int RUN_WALK_INSHOE = 0x0441;
        public static final int RUN_WALK_ON_SHOE = 0x0442;
        public static final int RUN_WALK_ONHIP = 0x0443;

        // Cycling Sensor
        public static final int GEN_CYC = 0x0480;
        /**
         * Cycling subtypes 1 to 5 of category 0x0480, ending at the combined speed and cadence
         * sensor.
         */
        public static final int CYC_COMPUTER = 0x0481;
        public static final int CYC_SPEED = 0x0482;
        public static final int CYC_CADENCE = 0x0483;
        public static final int CYC_POWER = 0x0484;
        public static final int CYC_SPEED_CADENCE = 0x0485;

        // Pulse Oximeter
        public static final int GEN_PULSE_OXIMETER = 0x0C40;
        /**
         * Pulse oximeter subtypes 1 and 2 of category 0x0C40.
         */
        public static final int FINGERTIP = 0x0C41;
        public static final int WRIST_WORN = 0x0C42;

        // Weight Scale
        public static final int GEN_WEIGHT_SCALE = 0x0C80;

        // Outdoor Sports
        public static final int GEN_OUTDOOR_SPORTS = 0x1440;
        /**
         * Outdoor sports subtypes 1 to 4 of category 0x1440.
         */
        public static final int LOCATION_DISP_DEVICE = 0x1441;
        public static final int LOCATION_NAVIGATION_DISP_DEVICE = 0x1442;
        public static final int LOCATION_POD = 0x1443;
        public static final int LOCATION_NAVIGATION_POD = 0x1444;


        /**
         * Marker annotation with no members and SOURCE retention, so reflection cannot see it at
         * runtime; it only labels int values that should be one of these constants.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface AppearanceTypeEnum {}
    }

}
