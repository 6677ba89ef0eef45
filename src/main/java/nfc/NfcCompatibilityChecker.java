package nfc;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import java.lang.ref.WeakReference;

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

    private static final String PREFS = "nfc_compatibility";
    private static final String PREF_IGNORE_PINNING = "ignore_pinning";
    private static final String PREF_IGNORE_POWER_BUTTON = "ignore_power_button";
    private static final String PREF_LOCK_STATE_ACCEPTED = "lock_state_accepted";

    /** The screen the settings screens are opened from. */
    private WeakReference<Activity> activity = new WeakReference<>(null);

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public void attachActivity(Activity activity) {
        this.activity = new WeakReference<>(activity);
    }

    /** Called before a system settings screen opens from the given screen. */
    public void prepareForSettings(Activity activity) {
        attachActivity(activity);
    }

    /** Starts the intent from the screen; false when no app takes it. */
    public boolean launchIntent(Activity activity, Intent intent, boolean newTask) {
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Opens the NFC settings, or the wireless settings where a phone has no NFC screen of its own. */
    public boolean tryOpenNfcSettings(Activity activity, Intent intent, boolean newTask) {
        return launchIntent(activity, intent, newTask)
                || launchIntent(activity, new Intent(Settings.ACTION_WIRELESS_SETTINGS), newTask);
    }

    private void openSettings(String action) {
        Activity host = activity.get();
        if (host != null) {
            launchIntent(host, new Intent(action), false);
        }
    }

    /** Opens the display settings, where the screen-off timeout is set. */
    public void openScreenLockSettings() {
        openSettings(Settings.ACTION_DISPLAY_SETTINGS);
    }

    /** Opens the security settings, where the power button's locking is set. */
    public void checkNfcCompatibility() {
        openSettings(Settings.ACTION_SECURITY_SETTINGS);
    }

    /** 1 when the screen has a lock (PIN, pattern, password), 0 when not. */
    public int queryLockSecurity() {
        KeyguardManager keyguard = (KeyguardManager) getContext().getSystemService(Context.KEYGUARD_SERVICE);
        return keyguard != null && keyguard.isDeviceSecure() ? 1 : 0;
    }

    /** How long (ms) after the screen goes off the lock comes on. */
    public long queryLockTimeout() {
        return Settings.Secure.getLong(getContext().getContentResolver(), "lock_screen_lock_after_timeout", 5000L);
    }

    public boolean isLockStateAccepted() {
        return prefs().getBoolean(PREF_LOCK_STATE_ACCEPTED, false);
    }

    /** The power button does not lock the screen at once, so the lock timeout gives time to scan. */
    public boolean requiresPowerButtonWorkaround() {
        return Settings.Secure.getInt(getContext().getContentResolver(), "lockscreen.power_button_instantly_locks", 1) == 0;
    }

    public boolean isIgnoringPowerButton() {
        return prefs().getBoolean(PREF_IGNORE_POWER_BUTTON, false);
    }

    public void setIgnorePowerButton(boolean ignore) {
        prefs().edit().putBoolean(PREF_IGNORE_POWER_BUTTON, ignore).apply();
    }

    /** The app is pinned to the screen (lock task mode). */
    public boolean isPinningSupported() {
        ActivityManager manager = (ActivityManager) getContext().getSystemService(Context.ACTIVITY_SERVICE);
        return manager != null && manager.getLockTaskModeState() != ActivityManager.LOCK_TASK_MODE_NONE;
    }

    public boolean isIgnorePinning() {
        return prefs().getBoolean(PREF_IGNORE_PINNING, false);
    }

    public void setIgnorePinning(boolean ignore) {
        prefs().edit().putBoolean(PREF_IGNORE_PINNING, ignore).apply();
    }
}
