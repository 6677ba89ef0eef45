/*
 * Gets a device address from an external bound service and reports that device through
 * onTimexDiscovered. startDiscovery binds to a fixed component, and once it is connected the
 * ServiceConnection registers mIncomingMessenger as reply target and requests the address.
 * IncomingHandler turns a valid address into a BluetoothDevice stored in mTimexDevice and reports
 * it, and while bound a RunPoller re-reports that device on each run. mContext doubles as the
 * started flag, so startDiscovery and stopDiscovery each do nothing when already in that state.
 */
package com.ralrevio.connector.conn.stacks.btle;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.ralrevio.common.android.BTAdapter;
import com.ralrevio.common.log.Logger;
import com.ralrevio.common.threading.Handler;
import com.ralrevio.common.threading.RunPoller;

/**
 * Check to see if the device is connected to the Timex native app.
 */
abstract class TimexChecker {

    private static final Logger L = new Logger("TimexChecker");

    /**
     * Message codes shared with the remote service. UNREGISTER_CLIENT and GET_ADDRESS also come
     * back as incoming messages handled in handleMessage.
     */
    private static final int IDE_BTS_MSG_REGISTER_CLIENT = 111;
    private static final int IDE_BTS_MSG_UNREGISTER_CLIENT = 112;
    private static final int IDE_BTS_MSG_GET_ADDRESS = 113;

    /**
     * Fixed name passed with every discovery, since the service supplies only an address.
     */
    private static final String DEVICE_NAME = "RUNx50 " + "abcd";
    private Context mContext;

    /**
     * Null until a valid address arrives, and cleared by stopDiscovery.
     */
    public BluetoothDevice mTimexDevice;
    /**
     * Reply target attached to every outgoing message; replies are handled by IncomingHandler.
     */
    private final Messenger mIncomingMessenger = new Messenger(new IncomingHandler("Timex"));
    /**
     * Does nothing until an address has arrived, then re-reports the same device on each run; it
     * is started only after a successful bind.
     */
    private final RunPoller mPoller = RunPoller.main(1000, "TimexChecker", new Runnable() {
        @Override
        public void run() {
            if (mTimexDevice != null) {
                onTimexDiscovered(DEVICE_NAME, mTimexDevice);
            }
        }
    });
    /**
     * Non-null only between onServiceConnected and onServiceDisconnected; stopDiscovery checks it
     * before sending the unregister message.
     */
    private Messenger mTimexConnectedService = null;
    private final ServiceConnection mTimexConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            L.i("onServiceConnected");
            mTimexConnectedService = new Messenger(service);
            try {
                // Registration is sent before the address request, and both carry
                // mIncomingMessenger as replyTo so replies reach IncomingHandler.
                Message message = Message.obtain(null, IDE_BTS_MSG_REGISTER_CLIENT);
                message.replyTo = mIncomingMessenger;
                mTimexConnectedService.send(message);

                message = Message.obtain(null, IDE_BTS_MSG_GET_ADDRESS);
                message.replyTo = mIncomingMessenger;
                mTimexConnectedService.send(message);
            } catch (RemoteException e) {
                L.e("onServiceConnected RemoteException", e.getMessage());
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            // Only the messenger is dropped here; the binding and mContext stay, so a bind made
            // with BIND_AUTO_CREATE can reconnect and run registration again.
            L.e("onServiceDisconnected");
            mTimexConnectedService = null;
        }

    };

    public TimexChecker() {
    }

    public abstract void onTimexDiscovered(String name, BluetoothDevice btd);

    public void startDiscovery(Context context) {
        // mContext is set only after bindService succeeds, so a failed bind leaves the checker
        // stopped and a later call tries again.
        if (mContext == null) {
            boolean res = false;
            Intent intent = new Intent();
            intent.setComponent(
                    new ComponentName("com.timex.TimexConnected", "com.idevicesllc.bluetooth.smart.IDE_BTS_Service"));
            intent.setAction("com.idevicesllc.bluetooth.smart.IDE_BTS_Service.action_bind_external");
            try {
                // bindService can throw, for example a SecurityException; that is logged and
                // treated as a failed bind.
                res = context.bindService(intent, mTimexConnection, Context.BIND_AUTO_CREATE);
            } catch (Exception e) {
                L.e("startDiscovery Exception", e.getMessage());
                e.printStackTrace();
            }
            if (res) {
                L.i("startDiscovery bindService OK");
                mContext = context;
                mPoller.start();
            } else {
                L.w("startDiscovery bindService NOK");
            }
        } else {
            L.i("startDiscovery already started");
        }
    }

    public void stopDiscovery() {
        if (mContext != null) {
            if (mTimexConnectedService != null) {
                try {
                    Message message = Message.obtain(null, IDE_BTS_MSG_UNREGISTER_CLIENT);
                    message.replyTo = mIncomingMessenger;
                    mTimexConnectedService.send(message);
                } catch (RemoteException e) {
                    L.e("stopDiscovery RemoteException", e.getMessage());
                    e.printStackTrace();
                }
            }
            L.i("stopDiscovery OK");
            // Unbinds with the stored context, the one that made the binding.
            mContext.unbindService(mTimexConnection);
            mContext = null;
            // The device is cleared before the poller stops, so any run that still fires finds
            // null and reports nothing.
            mTimexDevice = null;
            mPoller.stop();
        } else {
            L.i("stopDiscovery already stopped");
        }
    }

    public class IncomingHandler extends Handler {

        public IncomingHandler(String msg) {
            super(msg);
        }

        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {

                // The service can tell this client to unregister; that runs the full
                // stopDiscovery, including the unbind.
                case IDE_BTS_MSG_UNREGISTER_CLIENT:
                    L.i("handleMessage IDE_BTS_MSG_UNREGISTER_CLIENT");
                    stopDiscovery();
                    break;

                case IDE_BTS_MSG_GET_ADDRESS:
                    L.i("handleMessage IDE_BTS_MSG_GET_ADDRESS");
                    try {
                        // The address is read from the reply's data Bundle. checkBluetoothAddress
                        // returns false for null or malformed values, so only a well-formed
                        // address creates a device and triggers a report.
                        String address = msg.getData().getString("com.idevicesllc.bluetooth.smart.IDE_BTS_Service.bluetooth_mac_address");
                        if (BluetoothAdapter.checkBluetoothAddress(address)) {
                            mTimexDevice = BTAdapter.getDefaultAdapter().getRemoteDevice(address);
                            onTimexDiscovered(DEVICE_NAME, mTimexDevice);
                        }
                    } catch (Exception e) {
                        L.e("handleMessage Exception", e.getMessage());
                        e.printStackTrace();
                    }
                    break;

                // Any other code, including replies to REGISTER_CLIENT, goes to the base handler.
                default:
                    super.handleMessage(msg);
                    break;
            }

        }
    }

}
