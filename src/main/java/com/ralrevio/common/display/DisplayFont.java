/*
 * Maps font codes to their "SystemNN" names and back. A lookup table is built once from the values
 * array through getString, so getString is the only place names are defined; a new font needs a
 * constant, an entry in values and a case in getString. fromString reads a name
 * case-insensitively, falls back to a numeric parse and then to INVALID, and getHeight reads the
 * number out of a name.
 */
package com.ralrevio.common.display;

import com.ralrevio.common.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class DisplayFont {

    private static final Logger L = new Logger("DisplayFont");

    /**
     * Keys are upper-cased names from getString, values the codes. The static block below fills
     * it, which works because static initializers run in textual order and this field comes first.
     */
    private static final Map<String, Integer> STRINGS = new HashMap<>();

    public static final int SYSTEM10 = 0x00;
    public static final int SYSTEM12 = 0x05;
    public static final int SYSTEM14 = 0x06;
    public static final int SYSTEM16 = 0x07;
    public static final int SYSTEM18 = 0x13;
    public static final int SYSTEM19 = 0x01;
    public static final int SYSTEM24 = 0x14;
    public static final int SYSTEM26 = 0x02;
    public static final int SYSTEM30 = 0x15;
    public static final int SYSTEM33 = 0x03;
    public static final int SYSTEM36 = 0x16;
    public static final int SYSTEM39 = 0x1c;
    public static final int SYSTEM42 = 0x17;
    public static final int SYSTEM48 = 0x04;
    public static final int SYSTEM52 = 0x18;
    public static final int SYSTEM62 = 0x19;
    public static final int SYSTEM76 = 0x1a;
    public static final int SYSTEM94 = 0x1b;

    public static final int INVALID = 0xff;

    @Retention(RetentionPolicy.SOURCE)
    public @interface DisplayFontEnum {
    }

    /**
     * Every code the static block registers; INVALID is included, so its empty name maps the empty
     * string back to INVALID.
     */
    @DisplayFontEnum
    private static int[] values = new int[] {
            SYSTEM10,
            SYSTEM12,
            SYSTEM14,
            SYSTEM16,
            SYSTEM18,
            SYSTEM19,
            SYSTEM24,
            SYSTEM26,
            SYSTEM30,
            SYSTEM33,
            SYSTEM36,
            SYSTEM39,
            SYSTEM42,
            SYSTEM48,
            SYSTEM52,
            SYSTEM62,
            SYSTEM76,
            SYSTEM94,
            INVALID
    };

    static {
        for (@DisplayFontEnum int value : values) {
            // Locale.US keeps upper-casing independent of the device locale; a Turkish locale
            // would turn the 'i' of "System" into a dotted capital and no lookup would match.
            STRINGS.put(getString(value).toUpperCase(Locale.US), value);
        }
    }

    @DisplayFontEnum
    public static int fromString(String font) {
        // Case-insensitive: "system24" becomes "SYSTEM24" and yields 0x14. A null font throws
        // NullPointerException here.
        Integer value = STRINGS.get(font.toUpperCase(Locale.US));
        if (value == null) {
            // A name not in the table is tried as a decimal code: "20" returns 20 without checking
            // it against the constants, while "abc" fails, is logged and becomes INVALID.
            try {
                // try parsing as an int
                value = Integer.parseInt(font);
            } catch (Exception e) {
                L.e("fromString unrecognized font string", font);
                value = INVALID;
            }
        }
        return value;
    }

    public int getHeight(String font) {
        // Strips the prefix and parses the rest: "System24" gives "24", then 24. A name that does
        // not reduce to digits, including the empty INVALID name, makes Integer.parseInt throw
        // NumberFormatException.
        return Integer.parseInt(font.toUpperCase(Locale.US).replace("SYSTEM", ""));
    }

    public static String getString(@DisplayFontEnum int value) {
        switch (value) {
            case DisplayFont.SYSTEM10:
                return "System10";

            case DisplayFont.SYSTEM19:
                return "System19";

            case DisplayFont.SYSTEM48:
                return "System48";

            case DisplayFont.SYSTEM39:
                return "System39";

            case DisplayFont.SYSTEM36:
                return "System36";

            case DisplayFont.SYSTEM33:
                return "System33";

            case DisplayFont.SYSTEM16:
                return "System16";

            case DisplayFont.SYSTEM24:
                return "System24";

            case DisplayFont.SYSTEM52:
                return "System52";

            case DisplayFont.SYSTEM12:
                return "System12";

            case DisplayFont.SYSTEM14:
                return "System14";

            case DisplayFont.SYSTEM18:
                return "System18";

            case DisplayFont.SYSTEM26:
                return "System26";

            case DisplayFont.SYSTEM30:
                return "System30";

            case DisplayFont.SYSTEM42:
                return "System42";

            case DisplayFont.SYSTEM62:
                return "System62";

            case DisplayFont.SYSTEM76:
                return "System76";

            case DisplayFont.SYSTEM94:
                return "System94";

            case DisplayFont.INVALID:
                return "";
        }
        // Reached only for a value with no case above; after Logger.assert_ it returns the empty
        // string, as INVALID does.
        Logger.assert_(value);
        return "";
    }
}
