package nfc;

import java.util.Locale;

import com.pelsatro.golfpad.nfc.NfcHelperCommon;

/** Tag ids as the app shows and links them. */
public final class NfcUtils {
    private NfcUtils() {
    }

    /** The tag's id bytes as upper-case hex, two characters a byte ("04A1B2C3"); null for no id. */
    public static String formatTagId(byte[] id) {
        return id == null ? null : NfcHelperCommon.byteArrayToHex(id).toUpperCase(Locale.US);
    }
}
