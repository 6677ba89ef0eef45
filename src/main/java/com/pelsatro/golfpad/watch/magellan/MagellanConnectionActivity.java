/*
 * Screen shown while a Magellan Echo watch connects during an active round. onCreate closes it
 * unless a round is active and both a Bluetooth adapter and an Echo session exist. onStart closes
 * it if the Echo helper is disabled; otherwise it requests permissions or goes straight to
 * ensureBluetoothEnabled, which starts connecting and offers to turn Bluetooth on. onResume closes
 * the screen if the session is already connected, else registers a receiver whose connected
 * broadcast closes it, and onPause unregisters that receiver.
 */
package com.pelsatro.golfpad.watch.magellan;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.pelsatro.golfpad.watch.WatchManagerCommon.WatchType;
import com.google.common.eventbus.Subscribe;

import base.BaseActivity;

public class MagellanConnectionActivity extends BaseActivity {

    public static final int NO_CODE = 0;

    public MagellanSession session;
    public BluetoothAdapter bluetoothAdapter;

    /**
     * Any broadcast matching the filter set in onResume closes the screen; the intent's contents
     * are not read.
     */
    class ConnectedReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            finish();
        }
    }
    /**
     * A single instance is reused on every resume and pause, so each unregister targets the object
     * that was registered.
     */
    public final ConnectedReceiver connectedReceiver = new ConnectedReceiver();

    // Delivered once the permission request started in onStart() has been answered.
    @SuppressWarnings("unused")
    @Subscribe
    private void onPermissionHelperSignal(PermissionHelper.PermSignal result) {
        // On Android 13 and later, only the FN_LOCATION group decides the result. Earlier versions
        // check the MAGELLAN group that onStart requested.
        boolean granted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            granted = PermissionHelper.areGranted(result.permissions, result.grantResults,
                    PermissionHelper.Permissions.FN_LOCATION.getStrKeys());
        else
            granted = PermissionHelper.areGranted(result.permissions, result.grantResults,
                    PermissionHelper.Permissions.MAGELLAN.getStrKeys());
        if (granted) {
            ensureBluetoothEnabled();
        } else {
            // On denial, Cancel closes the screen while OK only dismisses the dialog, leaving the
            // screen open with no connection attempt.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("Permission denied");
            builder.setMessage("Connection to Magellan Echo watches requires access to your location and media storage.");
            builder.setNegativeButton("Cancel", (dialogInterface, i) -> finish());
            builder.setPositiveButton("OK", (dialogInterface, i) -> {});
            builder.show();
        }
    }

    public final void ensureBluetoothEnabled() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The connection attempt starts before the Bluetooth state is checked, so it runs even
        // when the prompt below follows.
        session.doConnect();
        // The prompt cannot be dismissed without a choice. After "Yes", the result code is not
        // handled; on return from settings, onStart runs again and repeats this check.
        if (adapter.getState() != BluetoothAdapter.STATE_ON) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("Bluetooth is not enabled.\nWould you like to enable it?");
            builder.setNegativeButton("No", (dialogInterface, i) -> finish());
            builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                startActivityForResult(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS), NO_CODE);
            });
            builder.setCancelable(false);
            builder.show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_magellan_connection);
        // With no active round, finish here means no session or adapter is looked up.
        if (!getRoundManager().hasActiveRound()) {
            finish();
        } else {
            session = (MagellanSession) getWatchManager().getHelper(WatchType.ECHO).getSession();
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
            if (bluetoothAdapter == null || session == null) {
                Toast.makeText(this, "Magellan Echo watch is not supported by your phone", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Restarts the session with disconnect then connect, and closes without waiting for the new
     * connection.
     */
    public void onCancelClick(View view) {
        session.disconnect();
        session.connect();
        finish();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Unregistering a receiver that was never registered throws. This happens when onResume
        // found the session connected and skipped registration, so the exception is swallowed.
        try { unregisterReceiver(connectedReceiver); } catch (Exception ignored) {}
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (session.isConnected()) {
            finish();
        } else {
            IntentFilter intentFilter = new IntentFilter("com.pelsatro.golfpad.action_magellan_connected");
            // Android 14 and later require an export flag for runtime receivers.
            // RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                registerReceiver(connectedReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            else
                registerReceiver(connectedReceiver, intentFilter);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (!getWatchManager().getHelper(WatchType.ECHO).isEnabled()) {
            finish();
        } else {
            // If permissions are missing, the request's answer arrives in
            // onPermissionHelperSignal, which then continues the flow.
            if (!getPermissionHelper().checkSelf(PermissionHelper.Permissions.MAGELLAN)) {
                getPermissionHelper().request(PermissionHelper.Permissions.MAGELLAN);
            } else {
                ensureBluetoothEnabled();
            }
        }
    }
}
