/*
 * Keeps the NFC and LINK settings in preferences, checks the phone's NFC adapter, writes links
 * onto tags as NDEF records and reports the LINK status for the settings screen. Scanned tags
 * reach onNewIntent. There a scan is dropped when tags are activated but phone tags are off, when
 * the id is null, or when it comes within 3 seconds of the last accepted scan. A scan that passes
 * is wrapped by NfcAction.fromNfc and handed to the NFC processor.
 */
package com.pelsatro.golfpad.nfc;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Location;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.Log;

public class NfcHelperCommon extends ContextObjectCommon {

    private static final String LOG_TAG = "NfcHelper";
    private static final String PREF_LOCKSCREEN_ENABLED = "is_lockscreen_enabled";
    private static final String PREF_FINGERPRINT_ENABLED = "is_fingerprint_enabled";
    private static final String PREF_TAGS_ENABLED = "is_nfc_enabled";
    private static final String PREF_LINK_ENABLED = "use_link";
    private static final String PREF_LINK_ADDRESS = "link_device_address";
    private static final String PREF_LINK_WAS_CONNECTED_ALREADY = "is_link_device_was_connected";
    private static final String PREF_LINK_FIRMWARE = "link_firmware_version";
    private static final String PREF_TAG_SOUND = "tag_notification_sound";
    private static final String PREF_LINK_BUTTON_ACTION = "link_button_action";
    private static final String PREF_TAG_SOUND_ENABLED = "is_nfc_sound_enabled";
    private static final String PREF_VIBRATION_ENABLED = "is_vibration_enabled";
    private static final String PREF_LAST_TAG_SOUND = "last_custom_tone";
    private static final String PREF_TAG_SOUND_VOLUME = "last_sound_volume";
    /**
     * A scan that comes less than this many milliseconds after the last accepted scan is dropped
     * as a duplicate.
     */
    private static final long TAG_SCAN_TIMEOUT_MS = 3000;
    /**
     * 30 × 60 × 1000 = 1,800,000 ms, which is 30 minutes; isTimeMatch treats a gap of exactly this
     * size as a match.
     */
    private static final long SHOT_TIME_THRESHOLD_MS = 30 * 60 * 1000;
    /**
     * Held per instance. It starts at 0, so the first scan always passes the timeout check.
     */
    private long sLastTagScanned = 0;

    /** Whether the device has NFC, turned on. */
    public boolean isNfcAvailable() {
        return getNfcProcessor().isNfcAdapterAvailable();
    }

    public boolean isTagsEnabled() {
        return getPrefs().getBoolean(PREF_TAGS_ENABLED, false);
    }

    public void setTagsEnabled(boolean enable) {
        getPrefs().putBoolean(PREF_TAGS_ENABLED, enable);
    }

    public boolean isLinkEnabled() {
        return getPrefs().getBoolean(PREF_LINK_ENABLED, false);
    }

    public void setLinkEnabled(boolean enable) {
        getPrefs().putBoolean(PREF_LINK_ENABLED, enable);
    }

    /**
     * After this call isLinkTagsEnabled is true and isPhoneTagsEnabled is false.
     */
    public void activateLink() {
        setTagsEnabled(true);
        setLinkEnabled(true);
    }

    /**
     * Phone tags and LINK tags exclude each other: both need tags enabled, and the LINK flag picks
     * which one applies.
     */
    public boolean isPhoneTagsEnabled() {
        return isTagsEnabled() && !isLinkEnabled();
    }

    public boolean isLinkTagsEnabled() {
        return isTagsEnabled() && isLinkEnabled();
    }

    public boolean isTagsActivated() {
        return getPrefs().getBoolean("is_tags_activated_new", false);
    }

    /**
     * Runs only once. After the flag is set, later calls return early, so a user who has since
     * turned tags off is not overridden. onTagsEnabled writes the same key.
     */
    public void activateTags() {
        if (isTagsActivated()) {
            return;
        }
        getPrefs().putBoolean("is_tags_activated_new", true);
        setTagsEnabled(true);
    }

    public boolean wasLinkConnectedAlready() {
        return getPrefs().getBoolean(PREF_LINK_WAS_CONNECTED_ALREADY, false);
    }

    public void setLinkWasConnectedAlready() {
        getPrefs().putBoolean(PREF_LINK_WAS_CONNECTED_ALREADY, true);
    }

    public boolean isTagSoundEnabled() {
        return getPrefs().getBoolean(PREF_TAG_SOUND_ENABLED, true);
    }

    public void setTagSoundEnabled(boolean enable) {
        getPrefs().putBoolean(PREF_TAG_SOUND_ENABLED, enable);
    }

    public boolean isVibrationEnabled() {
        return getPrefs().getBoolean(PREF_VIBRATION_ENABLED, true);
    }

    public void setVibrationEnabled(boolean enable) {
        getPrefs().putBoolean(PREF_VIBRATION_ENABLED, enable);
    }

    /**
     * -1 means no volume has been saved yet.
     */
    public int getTagSoundVolume() {
        return getPrefs().getInt(PREF_TAG_SOUND_VOLUME, -1);
    }

    public void setTagSoundVolume(int vol) {
        getPrefs().putInt(PREF_TAG_SOUND_VOLUME, vol);
    }

    public String getTagSound() {
        return getPrefs().getString(PREF_TAG_SOUND, null);
    }

    /**
     * A null tone clears the current sound, but the last non-null tone stays under its own key.
     */
    public void setTagSound(String tone) {
        getPrefs().putString(PREF_TAG_SOUND, tone);
        if (tone != null) {
            getPrefs().putString(PREF_LAST_TAG_SOUND, tone);
        }
    }

    public String getLinkAddress() {
        return getPrefs().getString(PREF_LINK_ADDRESS, null);
    }

    public boolean hasSavedLinkAddress() {
        return getLinkAddress() != null;
    }

    public void saveLinkAddress(String address) {
        getPrefs().putString(PREF_LINK_ADDRESS, address);
    }

    public void saveLinkFirmware(String firmware) {
        getPrefs().putString(PREF_LINK_FIRMWARE, firmware);
    }

    public String getLinkFirmware() {
        return getPrefs().getString(PREF_LINK_FIRMWARE, "n/a");
    }

    public void setLinkButtonAction(int action) {
        getPrefs().putInt(PREF_LINK_BUTTON_ACTION, action);
    }

    /**
     * The default of 0 maps to the turn-off label in getLinkButtonActionName.
     */
    public int getLinkButtonAction() {
        return getPrefs().getInt(PREF_LINK_BUTTON_ACTION, 0);
    }

    public boolean isLockScreenEnabled() {
        return getPrefs().getBoolean(PREF_LOCKSCREEN_ENABLED, true);
    }

    public void setLockScreenEnabled(boolean enable) {
        getPrefs().putBoolean(PREF_LOCKSCREEN_ENABLED, enable);
    }

    public boolean isFingerPrintEnabled() {
        return getPrefs().getBoolean(PREF_FINGERPRINT_ENABLED, true);
    }

    public void setFingerPrintEnabled(boolean enable) {
        getPrefs().putBoolean(PREF_FINGERPRINT_ENABLED, enable);
    }

    public String getLinkButtonActionName() {
        int action = getLinkButtonAction();
        // Values 1 to 4 pick their own labels; 0 and any other value fall through to the turn-off
        // label.
        switch (action) {
            case 1:
                return getResString(R.string.link_power_button_action_mark_flag);
            case 2:
                return getResString(R.string.link_power_button_action_mark_sand);
            case 3:
                return getResString(R.string.link_power_button_action_add_penalty);
            case 4:
                return getResString(R.string.link_power_button_action_auto_pen_sand);
            default:
                return getResString(R.string.link_power_button_action_turn_off);
        }
    }

    /**
     * Whether the device has an NFC reader and it is switched on. The platform helper is the one
     * object here that holds the app's Android context.
     */
    public boolean isNfcEnabled() {
        android.content.Context context = ((com.pelsatro.golfpad.context.ContextMixinEngine) getPlatformHelper()).getContext();
        android.nfc.NfcAdapter adapter = android.nfc.NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /** The phone's NFC adapter, or null for a phone without one. */
    public android.nfc.NfcAdapter getNfcAdapter() {
        return android.nfc.NfcAdapter.getDefaultAdapter(context());
    }

    /** Whether the given adapter can read and write tags now: there, and switched on. */
    public boolean isNfcReady(android.nfc.NfcAdapter adapter) {
        return adapter != null && adapter.isEnabled();
    }

    /** Logs the start of a tag write; the caller sets up the reader mode the write needs. */
    public void prepareForWrite() {
        Log.d(LOG_TAG, "prepareForWrite()");
    }

    /**
     * Writes the links onto the tag as one NDEF message of URI records, formatting a blank tag
     * first. A tag that holds no NDEF data and cannot be formatted throws IllegalStateException.
     */
    public void writeTag(android.nfc.Tag tag, java.util.List<String> links) throws java.io.IOException, android.nfc.FormatException {
        // Builds one URI record per link, in list order. An empty list fails when the NdefMessage
        // is built, since a message needs at least one record.
        android.nfc.NdefRecord[] records = new android.nfc.NdefRecord[links.size()];
        for (int i = 0; i < records.length; i++) {
            records[i] = android.nfc.NdefRecord.createUri(links.get(i));
        }
        android.nfc.NdefMessage message = new android.nfc.NdefMessage(records);
        // Tags that already speak NDEF are written directly. The close in finally releases the tag
        // even when connect or the write throws.
        android.nfc.tech.Ndef ndef = android.nfc.tech.Ndef.get(tag);
        if (ndef != null) {
            try {
                ndef.connect();
                ndef.writeNdefMessage(message);
            } finally {
                ndef.close();
            }
            return;
        }
        // Only a tag without NDEF support reaches this point; format writes the message as part of
        // formatting.
        android.nfc.tech.NdefFormatable formatable = android.nfc.tech.NdefFormatable.get(tag);
        if (formatable == null) {
            throw new IllegalStateException("Tag does not support NDEF");
        }
        try {
            formatable.connect();
            formatable.format(message);
        } finally {
            formatable.close();
        }
    }

    /** Enabling tags on the settings screen counts as their activation: from then on the user's choice rules. */
    public void onTagsEnabled() {
        getPrefs().putBoolean("is_tags_activated_new", true);
    }

    /** Whether a screen handles the LINK pairing wizard's link. */
    public boolean isLinkWizardAvailable() {
        android.content.Intent intent = new android.content.Intent(android.content.Intent.ACTION_VIEW,
                android.net.Uri.parse("com.pelsatro.golfpad.link.ui://show_wizard"));
        return context().getPackageManager().resolveActivity(intent, 0) != null;
    }

    /**
     * The LINK state the tags settings show: 1 LINK not enabled, 2 Bluetooth off, 3 the saved
     * reader is out of range, else 0 (its options). Calibration (4) is never reported: the reader
     * does not tell it.
     */
    public int getLinkStatus() {
        if (!isLinkEnabled()) {
            return 1;
        }
        // The checks run in order: LINK disabled first, then Bluetooth off, then out of range. An
        // enabled LINK that isn't connected and has no saved address reports 0. The cast throws
        // ClassCastException if the helper is some other type.
        int state = ((base.ContextHelperCommon2) getContextHelperCommon()).getLinkController().state;
        if (state == link.LinkController.STATE_BLUETOOTH_OFF) {
            return 2;
        }
        if (state != link.LinkController.STATE_CONNECTED && hasSavedLinkAddress()) {
            return 3;
        }
        return 0;
    }

    private android.content.Context context() {
        return ((com.pelsatro.golfpad.context.ContextMixinEngine) getPlatformHelper()).getContext();
    }

    /** The state a screen shows for the phone's NFC: OK when it can read tags, else ERROR. */
    public nfcsetup.NfcState getNfcState(boolean nfcEnabled) {
        return nfcEnabled ? nfcsetup.NfcState.OK : nfcsetup.NfcState.ERROR;
    }

    /**
     * Writes two lowercase hex digits per byte; the 0xff mask makes a negative byte print as two
     * digits, so -1 gives "ff" and {0x0a, 0x1b} gives "0a1b". An empty array gives "", and the
     * array must not be null.
     */
    public static String byteArrayToHex(byte[] a) {
        StringBuilder sb = new StringBuilder(a.length * 2);
        for (byte b : a)
            sb.append(String.format("%02x", b & 0xff));
        return sb.toString();
    }

    /**
     * The bound is inclusive: timestamps 0 and 1,800,000 match, while 0 and 1,800,001 don't.
     */
    public static boolean isTimeMatch(long ts1, long ts2) {
        return Math.abs(ts1 - ts2) <= SHOT_TIME_THRESHOLD_MS;
    }

    public void onNewIntent(TagIntent tagIntent) {
        // Before tags are first activated, scans go through whatever the saved preferences say;
        // after that, only phone tags mode lets them in.
        if (isTagsActivated() && !isPhoneTagsEnabled()) {
            Log.d(LOG_TAG, "Tags disabled by user");
            return;
        }
        String tagId = tagIntent.getId();
        Log.d(LOG_TAG, "tag id from intent = " + tagId);
        // The null check runs first, so an intent without an id never reaches checkTimeout and
        // doesn't reset the timer.
        if (tagId == null || !checkTimeout()) {
            return;
        }
        // Outside a live round the action gets a null location.
        Location loc = getRoundManager().hasCurrentLiveRound() ? GeoUtils.toLocation(getRoundManager().getLiveRoundService().getLocation()) : null;
        getNfcProcessor().processAction(NfcAction.fromNfc(tagId, loc));
    }

    /**
     * The time is recorded only when a scan is accepted. So with scans at 0, 2000 and 4000 ms, the
     * first is accepted, the second is dropped, and the third is accepted, because 4000 − 0 ≥
     * 3000.
     */
    private boolean checkTimeout() {
        long now = System.currentTimeMillis();
        if (now - sLastTagScanned < TAG_SCAN_TIMEOUT_MS) {
            Log.d(LOG_TAG, "Duplicated tag scan skipped");
            return false;
        }
        sLastTagScanned = now;
        return true;
    }

    /**
     * Supplies a scanned tag's id; a null id makes onNewIntent ignore the scan.
     */
    public interface TagIntent {
        String getId();
    }
}
