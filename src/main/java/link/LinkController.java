package link;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.setup.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import base.ContextObjectDelegate;
import linkdevice.LinkDevice;
import linkdevice.LinkFirmware;
import linkdevice.LinkReader;

/**
 * The phone's LINK controller: searches for LINK readers, connects to the saved one, follows the
 * connection in {@link #state} and hands the reader's tag scans to the tag processor. Screens
 * listen for state and device-list changes while they are shown.
 */
public class LinkController extends ContextObjectCommon implements ContextObjectDelegate {
    private static final String LOG_TAG = "LinkController";
    private static final String NOTIFICATION_SERVICE = "com.pelsatro.golfpad.link.ui.LinkNotificationService";

    public static final int STATE_DISCONNECTED = 2;
    public static final int STATE_SEARCHING = 3;
    public static final int STATE_SEARCH_FINISHED = 4;
    public static final int STATE_BLUETOOTH_OFF = 5;
    public static final int STATE_NO_PERMISSION = 6;
    public static final int STATE_CONNECTING = 7;
    public static final int STATE_CONNECTED = 10;

    /** Held while the state or the session is read and acted on. */
    public final Object lock = new Object();
    public volatile int state = STATE_DISCONNECTED;
    public volatile int previousState = STATE_DISCONNECTED;
    /** The readers the last search found. */
    public final ArrayList<LinkDevice> devices = new ArrayList<>();
    /** The connection to the reader while {@link #state} is connected, else null. */
    public LinkSession session;
    /** Runs the connected reader's firmware update. */
    public final LinkUpdater updater = new LinkUpdater(this);

    private final List<LinkListener> mListeners = new CopyOnWriteArrayList<>();
    private boolean mActive;
    private boolean mAssignmentActive;
    private boolean mShowAllNotifications;
    /** The reader last connected: the import it sent is erased from it even after it disconnected. */
    private LinkReader mReader;

    public void addListener(LinkListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void removeListener(LinkListener listener) {
        mListeners.remove(listener);
    }

    /** A screen that shows the LINK state registers while it is in the foreground. */
    public void register(LinkListener listener) {
        addListener(listener);
    }

    public void unregister(LinkListener listener) {
        removeListener(listener);
    }

    public boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return true;
        }
        return ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getContext(), Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
    }

    /** While active the controller keeps the saved reader connected; inactive, it lets it go. */
    public void setActive(boolean active) {
        mActive = active;
        if (active) {
            if (state != STATE_CONNECTED) {
                connect();
            }
        } else {
            disconnect();
        }
    }

    /** While tags are being assigned, the reader sends each scan as a direct one. */
    public void setAssignmentActive(boolean active) {
        mAssignmentActive = active;
        synchronized (lock) {
            if (session != null) {
                session.reader.setDirectMode(active);
            }
        }
    }

    /** Set while the LINK button settings are shown: every state change is notified, not only while active. */
    public void setShowAllNotifications(boolean show) {
        mShowAllNotifications = show;
    }

    /** Connects to the saved reader; without Bluetooth, its permission or a saved reader the state says so. */
    public void connect() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            setState(STATE_BLUETOOTH_OFF);
        } else if (!hasBluetoothPermission()) {
            setState(STATE_NO_PERMISSION);
        } else if (!getNfcHelper().hasSavedLinkAddress()) {
            setState(STATE_DISCONNECTED);
        } else {
            connectTo(getNfcHelper().getLinkAddress());
        }
    }

    public void connectTo(String address) {
        setState(STATE_CONNECTING);
        LinkReader reader = LinkReader.find(address);
        if (reader == null) {
            Log.i(LOG_TAG, "LINK " + address + " not in range");
            setState(STATE_DISCONNECTED);
            return;
        }
        getNfcHelper().saveLinkAddress(address);
        getNfcHelper().saveLinkFirmware(String.valueOf(reader.firmwareVersion));
        LinkFirmware.current = new LinkFirmware(reader.firmwareVersion);
        if (reader.firmwareVersion < LinkUpdater.FIRMWARE_VERSION) {
            com.pelsatro.golfpad.link.ui.LinkUpdateActivity.broadcastUpdateState(
                    base.ContextHelper2.getInstance(getContext()), UpdateState.AVAILABLE, 0);
        }
        synchronized (lock) {
            mReader = reader;
            session = new LinkSession(reader);
            reader.setDirectMode(mAssignmentActive);
            reader.buttonAction = getNfcHelper().getLinkButtonAction();
        }
        setState(STATE_CONNECTED);
        getNfcProcessor().onConnected();
        // What the tag processor already took (applied to the running round, imported or dropped) is not sent again.
        finishImport();
        reader.connect(new LinkReader.Callback() {
            @Override
            public void onRecord(byte[] location, byte[] action) {
                NfcAction nfcAction = NfcAction.parse(location, action);
                if (nfcAction != null) {
                    getNfcProcessor().processAction(nfcAction);
                }
            }

            @Override
            public void onDisconnected() {
                synchronized (lock) {
                    session = null;
                }
                setState(STATE_DISCONNECTED);
            }
        });
    }

    public void startDiscovery() {
        devices.clear();
        setState(STATE_SEARCHING);
        for (LinkReader reader : LinkReader.inRange()) {
            devices.add(new LinkDevice(reader.address, reader.name));
        }
        for (LinkListener listener : mListeners) {
            listener.onLinkDataChanged();
        }
        setState(STATE_SEARCH_FINISHED);
    }

    /** The imported or deleted scans are erased from the reader. */
    public void finishImport() {
        synchronized (lock) {
            if (mReader != null) {
                mReader.erase(getNfcProcessor().getLastActionTimeMs());
            }
        }
    }

    /** The scans stay on the reader for the next connection; the tag processor takes live scans again. */
    public void postponeImport() {
        getNfcProcessor().reset();
    }

    private void disconnect() {
        LinkReader reader;
        synchronized (lock) {
            reader = session != null ? session.reader : null;
        }
        if (reader != null) {
            reader.disconnect();
        } else {
            setState(STATE_DISCONNECTED);
        }
    }

    private void setState(int newState) {
        synchronized (lock) {
            previousState = state;
            state = newState;
        }
        runOnUiThread(() -> {
            for (LinkListener listener : mListeners) {
                listener.onLinkStatusChanged();
            }
            getLinkLocationProvider().handleLinkStateChanged();
            if (mActive || mShowAllNotifications) {
                getContext().startService(new Intent().setClassName(getContext(), NOTIFICATION_SERVICE));
            }
        });
    }
}
