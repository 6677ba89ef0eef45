// Stands in for the LINK reader, the Bluetooth LE tag reader no library serves (no hardware here).
// A reader is in range once put there (a test or the start command does so); with none in range a
// search finds nothing and connecting fails, so the app shows LINK as not connected.
// The reader keeps each tag scan as the app's wire record (16-byte location, 7-byte tag id and a
// description byte, as NfcAction.parse reads them) until the app erases it; while connected, a scan
// is sent at once. On connecting it reports its firmware version (firmwareVersion), which the app holds against
// the one it carries.
package linkdevice;

import com.pelsatro.golfpad.link.types.TypeUtils;
import com.pelsatro.golfpad.nfc.NfcAction;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class LinkReader {
    /** What a connected reader tells the phone. */
    public interface Callback {
        void onRecord(byte[] location, byte[] action);
        void onDisconnected();
    }

    private static final List<LinkReader> IN_RANGE = new CopyOnWriteArrayList<>();

    public final String address;
    public final String name;
    public int firmwareVersion;
    public int buttonAction;
    private boolean mDirectMode;
    private final List<byte[][]> mStored = new ArrayList<>();
    private Callback mCallback;

    public LinkReader(String address, String name, int firmwareVersion) {
        this.address = address;
        this.name = name;
        this.firmwareVersion = firmwareVersion;
    }

    public static void putInRange(LinkReader reader) {
        IN_RANGE.add(reader);
    }

    public static void clearRange() {
        IN_RANGE.clear();
    }

    public static List<LinkReader> inRange() {
        return new ArrayList<>(IN_RANGE);
    }

    public static LinkReader find(String address) {
        for (LinkReader reader : IN_RANGE) {
            if (reader.address.equals(address)) {
                return reader;
            }
        }
        return null;
    }

    /** Connects and sends the stored scans as history, the last one marked last. */
    public synchronized void connect(Callback callback) {
        mCallback = callback;
        for (int i = 0; i < mStored.size(); i++) {
            byte description = NfcAction.DESCRIPTION_HISTORICAL;
            if (i == mStored.size() - 1) {
                description |= NfcAction.DESCRIPTION_LAST;
            }
            callback.onRecord(mStored.get(i)[0], action(mStored.get(i)[1], description));
        }
    }

    public synchronized void disconnect() {
        Callback callback = mCallback;
        mCallback = null;
        if (callback != null) {
            callback.onDisconnected();
        }
    }

    public synchronized boolean isConnected() {
        return mCallback != null;
    }

    /** While set, each scan is sent as a direct one (the phone assigns the tag instead of scoring it). */
    public synchronized void setDirectMode(boolean direct) {
        mDirectMode = direct;
    }

    /** Drops the stored scans made at or before the given time. */
    public synchronized void erase(long upToTimeMs) {
        mStored.removeIf(record -> TypeUtils.toLocation(record[0]).getTimestamp() <= upToTimeMs);
    }

    public synchronized int storedCount() {
        return mStored.size();
    }

    /** A tag (hex id of 7 bytes) held to the reader at a place and time. */
    public synchronized void scan(String tagId, double lat, double lon, long timeMs) {
        ByteBuffer location = TypeUtils.allocate(16);
        location.putInt((int) Math.round(lat * 1e7)).putInt((int) Math.round(lon * 1e7))
                .putInt(5000).putInt(TypeUtils.toLinkTime(timeMs));
        byte[] id = new byte[7];
        for (int i = 0; i < 7; i++) {
            id[i] = (byte) Integer.parseInt(tagId.substring(i * 2, i * 2 + 2), 16);
        }
        if (mCallback != null) {
            mCallback.onRecord(location.array(),
                    action(id, mDirectMode ? NfcAction.DESCRIPTION_DIRECT : NfcAction.DESCRIPTION_LAST));
        } else {
            mStored.add(new byte[][] {location.array(), id});
        }
    }

    private static byte[] action(byte[] id, byte description) {
        byte[] action = new byte[8];
        System.arraycopy(id, 0, action, 0, 7);
        action[7] = description;
        return action;
    }
}
