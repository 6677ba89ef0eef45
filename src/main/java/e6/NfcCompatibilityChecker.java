package e6;

import android.nfc.NfcAdapter;
import android.provider.Settings;

import com.pelsatro.golfpad.context.ContextMixinEngine;
import com.pelsatro.golfpad.context.ContextObjectCommon;

/**
 * Whether the phone is set up to read Golf Tags: the required settings (an NFC adapter that is
 * switched on) and the recommended ones (the overlay permission the scan screen needs to show over
 * the lock screen).
 */
public class NfcCompatibilityChecker extends ContextObjectCommon implements ContextMixinEngine {
    protected NfcCompatibilityChecker() {
    }

    /** The phone has an NFC adapter. */
    public boolean hasNfc() {
        return NfcAdapter.getDefaultAdapter(getContext()) != null;
    }

    /** The phone has an NFC adapter and it is switched on. */
    public boolean isNfcEnabled() {
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(getContext());
        return adapter != null && adapter.isEnabled();
    }

    /** The app may draw over other apps. */
    public boolean hasOverlayPermission() {
        return Settings.canDrawOverlays(getContext());
    }

    /** Tags can be read: NFC is there and on. */
    public boolean isCompatible() {
        return isNfcEnabled();
    }

    /** Tags can be read and every recommended setting is made too. */
    public boolean isSupported() {
        return isCompatible() && hasOverlayPermission();
    }
}
