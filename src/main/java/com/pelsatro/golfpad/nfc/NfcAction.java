/*
 * Describes one tag event: a tag id, the location and time it was seen, a byte of description
 * flags, the source, and a validity flag. parse builds one from the two byte arrays sent over LINK
 * and returns null on any bad input. fromNfc builds one for a tag the phone itself scanned.
 */
package com.pelsatro.golfpad.nfc;

import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.link.types.TypeUtils;
import com.pelsatro.golfpad.location.Location;

import java.io.Serializable;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public class NfcAction implements Serializable {

    /**
     * The description flags are bits that can combine; for example, a description of 5 makes both
     * isHistorical and isDirect true and isLast false.
     */
    public static final byte DESCRIPTION_HISTORICAL = 1;
    public static final byte DESCRIPTION_LAST = 2;
    public static final byte DESCRIPTION_DIRECT = 4;

    /**
     * The tag id is this many raw bytes, which byteArrayToHex turns into a 14-character hex
     * string.
     */
    protected static final int UUID_LENGTH = 7;

    private final Location mLocation;
    private final String mUuid;
    private final RoundEventSource mEventSource;
    private boolean mValid;
    private byte mDescription;

    protected NfcAction(String uuid, Location loc, byte description, RoundEventSource source) {
        mUuid = uuid;
        mLocation = loc;
        mDescription = description;
        mEventSource = source;
    }

    public Location getLocation() {
        return mLocation;
    }

    public boolean isHistorical() {
        return ((mDescription & DESCRIPTION_HISTORICAL) == DESCRIPTION_HISTORICAL);
    }

    public boolean isDirect() {
        return ((mDescription & DESCRIPTION_DIRECT) == DESCRIPTION_DIRECT);
    }

    public boolean isLast() {
        return ((mDescription & DESCRIPTION_LAST) == DESCRIPTION_LAST);
    }

    public RoundEventSource getSource() {
        return mEventSource;
    }

    /**
     * Returns NfcAction uuid. Can be used to compare actions
     */
    public String getTagId() {
        return mUuid;
    }

    /**
     * Reads the time from the location, so this needs an action that was built with a location.
     */
    public long getTimestamp() {
        return mLocation.getTimestamp();
    }

    public void setValid(boolean valid) {
        mValid = valid;
    }

    public void setDescription(byte description) {
        mDescription = description;
    }

    public boolean isValid() {
        return mValid;
    }

    /**
     * Returns null when either array is null or the location bytes don't convert. The action bytes
     * must hold 7 id bytes and then one description byte; a shorter buffer underflows and also
     * gives null, and any bytes after these are ignored. A parsed action stays invalid until
     * setValid(true) is called.
     */
    public static NfcAction parse(byte[] byteLoc, byte[] byteAct) {
        if (byteLoc == null || byteAct == null) {
            return null;
        }
        Location loc = TypeUtils.toLocation(byteLoc);
        if (loc == null) {
            return null;
        }
        ByteBuffer buf = TypeUtils.wrap(byteAct);
        byte[] dstBytes = new byte[UUID_LENGTH];
        try {
            buf.get(dstBytes);
            byte description = buf.get();
            return new NfcAction(NfcHelperCommon.byteArrayToHex(dstBytes), loc, description, RoundEventSource.LINK);
        } catch (BufferUnderflowException e) {
            return null;
        }
    }

    /**
     * A phone scan is always marked as the last action and as valid from the start. loc may be
     * null when no live round is running.
     */
    public static NfcAction fromNfc(String uuid, Location loc) {
        NfcAction action = new NfcAction(uuid, loc, NfcAction.DESCRIPTION_LAST, RoundEventSource.NFC);
        action.setValid(true);
        return action;
    }

    public String getFullDesc() {
        return "NfcAction{" +
                "mUuid='" + mUuid + '\'' +
                ",mLocation=" + mLocation +
                ",mDescription=" + mDescription +
                ",mEventSource=" + mEventSource +
                ",mValid=" + mValid +
                '}';
    }

    @Override
    public String toString() {
        return "tag=[" + mUuid + "]";
    }
}
