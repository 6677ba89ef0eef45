/*
 * Runs Bluetooth LE discovery through whichever platform scanning API the running SDK level
 * supports, and reports each recognised advertiser to a Parent. create picks one of three nested
 * scanners by SDK level. Each one implements startDiscovery and stopDiscovery against the default
 * adapter, and passes each accepted advertisement to Parent.onDiscoveryResult with its name,
 * device, signal strength, sensor type and optional parsed advertising data. On the oldest path
 * the sensor type comes from the raw scan record bytes. On the newer paths it comes from the
 * advertised service UUIDs, and otherwise from the device name through onScanResultNameOnly, which
 * reports without advertising data. Stop must be called on the same scanner instance that started
 * the scan, because the platform identifies the scan by the callback object that instance holds.
 */
package com.ralrevio.connector.conn.stacks.btle;

import android.Manifest.permission;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Build;
import android.os.ParcelUuid;

import com.ralrevio.common.android.BTAdapter;
import com.ralrevio.common.android.PermissionChecker;
import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorTypes.SensorType;
import com.ralrevio.connector.conn.connections.params.ProductType;
import com.ralrevio.connector.conn.devices.btle.BTLEStrings;
import com.ralrevio.connector.listeners.discovery.DiscoveryResult.DiscoveryResultCode;
import com.ralrevio.connector.util.btle.BTLEChecker;

import java.util.ArrayList;
import java.util.List;

public abstract class BTLEStackScanner {

    private final Parent mParent;

    /**
     * Picks the newest implementation the device supports: API 23 (M) and above gets Sdk23 with
     * location checks, 21–22 gets Sdk21 using BluetoothLeScanner, and anything older gets Sdk18
     * with the adapter's legacy LE scan. For example, a device on API 22 fails the M test and
     * passes the LOLLIPOP test, so it gets Sdk21.
     */
    public static BTLEStackScanner create(Parent parent) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return new Sdk23(parent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return new Sdk21(parent);
        } else {
            return new Sdk18(parent);
        }
    }

    /**
     * Receiver of scan output. No deduplication is done in this class, so each advertisement the
     * platform delivers and the filters accept produces its own onDiscoveryResult call, including
     * repeats from one device.
     */
    public interface Parent {

        /**
         * Read only by Sdk23, for its permission and location-service checks before scanning.
         */
        Context getContext();

        /**
         * advData can be null: the name-only path always passes null, and Sdk21/Sdk23 pass null
         * when the record has no raw bytes.
         */
        void onDiscoveryResult(String name, BluetoothDevice btd,
                               int rssi, SensorType type,
                               BTLEAdvData advData);

    }

    /**
     * Private, so only the nested scanners can extend this type, and instances come only from
     * create.
     */
    private BTLEStackScanner(Parent parent) {
        mParent = parent;
    }

    public Parent getParent() {
        return mParent;
    }

    /**
     * Returns SUCCESS only when the platform accepted the scan request; every other code means no
     * scan was started by this call.
     */
    public abstract DiscoveryResultCode startDiscovery();

    /**
     * Returns quietly when there is no adapter, and does not report whether a scan was actually
     * running.
     */
    public abstract void stopDiscovery();

    public static class Sdk18 extends BTLEStackScanner {

        private static final Logger L = new Logger("BTLEStackScanner.Sdk18");

        /**
         * Kept in a field so that stopLeScan receives the same callback object startLeScan
         * registered; the platform matches the scan by that instance.
         */
        private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {

            @Override
            public void onLeScan(BluetoothDevice btd, int rssi, byte[] scanRecord) {
                // The type is derived from the raw bytes first. Records that map to no sensor type
                // are dropped here, so unlike the newer scanners there is no name-only fallback on
                // this path.
                SensorType type = BTLEScanRecord.getSensorTypeFromScanRecord(scanRecord);

                if (type == null)
                    return;

                BTLEAdvData advData = BTLEScanRecord.getAdvDataFromScanRecord(type, scanRecord);

                // The name comes from the BluetoothDevice rather than the advertisement, and an
                // unnamed device is dropped even when its type is known.
                String name = btd.getName();
                if (name != null) {
                    L.v("onLeScan", name, rssi);
                    getParent().onDiscoveryResult(name, btd, rssi, type, advData);
                } else {
                    L.e("onLeScan no name");
                }
            }
        };

        private Sdk18(Parent parent) {
            super(parent);
        }

        @Override
        public DiscoveryResultCode startDiscovery() {

            BTAdapter adapter = BTAdapter.getDefaultAdapter();

            // A missing adapter and a disabled adapter both map to HARDWARE_NOT_ENABLED, so
            // callers cannot tell them apart from the code alone.
            if (adapter == null) {
                L.e("startDiscovery no adapter");
                return DiscoveryResultCode.HARDWARE_NOT_ENABLED;
            }

            if (!adapter.isEnabled()) {
                L.w("startDiscovery not enabled");
                return DiscoveryResultCode.HARDWARE_NOT_ENABLED;
            }

            if (adapter.startLeScan(mLeScanCallback)) {
                L.i("startDiscovery startLeScan OK");
                return DiscoveryResultCode.SUCCESS;
            } else {
                L.e("startDiscovery startLeScan FAILED");
                return DiscoveryResultCode.FAILED;
            }
        }

        @Override
        public void stopDiscovery() {

            BTAdapter adapter = BTAdapter.getDefaultAdapter();

            if (adapter == null) {
                L.e("stopDiscovery no adapter");
                return;
            }

            L.i("stopDiscovery");
            adapter.stopLeScan(mLeScanCallback);
        }

    }

    public static class Sdk21 extends BTLEStackScanner {

        private static final Logger L = new Logger("BTLEStackScanner.Sdk21");

        private final ScanCallback mScanCallback;

        private Sdk21(Parent parent) {
            super(parent);

            // ScanCallback does not exist before LOLLIPOP. create never builds this class below
            // that level, so reaching this throw means it was constructed some other way.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

            // Built in the constructor rather than in a field initialiser, so the SDK check above
            // runs before any ScanCallback is created; a field initialiser would run first.
            mScanCallback = new ScanCallback() {

                @Override
                public void onScanFailed(int errorCode) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        return;
                    }
                    // An already-started error is handled by stopping and then starting again on
                    // this same callback. Any other error code is only logged, and nothing is
                    // reported to the Parent.
                    if (errorCode == ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                        L.i("onScanFailed", BTLEStrings.scanCallbackErrorCode(errorCode), "restarting");
                        stopDiscovery();
                        startDiscovery();
                    } else {
                        L.e("onScanFailed", BTLEStrings.scanCallbackErrorCode(errorCode));
                    }
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                        throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

                    if (result == null) {
                        L.e("onScanResult result null");
                        return;
                    }

                    ScanRecord scanRecord = result.getScanRecord();
                    if (scanRecord == null) {
                        L.e("onScanResult scanRecord null", result);
                        return;
                    }

                    // Uses the name carried in the advertisement, unlike Sdk18. Results with no
                    // record, no name or no device are each dropped before any type lookup.
                    String name = scanRecord.getDeviceName();
                    if (name == null) {
                        L.e("onScanResult Name null", result);
                        return;
                    }

                    BluetoothDevice btd = result.getDevice();
                    if (btd == null) {
                        L.e("onScanResult Device null", result);
                        return;
                    }

                    int rssi = result.getRssi();

                    // Without service UUIDs the type cannot come from the advertisement, so the
                    // name alone is tried through onScanResultNameOnly.
                    List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
                    if (serviceUuids == null) {
                        L.v("onScanResult ServiceUuids null", result);
                        onScanResultNameOnly(getParent(), btd, name, rssi);
                        return;
                    }

                    // UUIDs that match no sensor type fall back to the same name lookup.
                    SensorType type = BTLEScanRecord.getSensorTypeFromServiceUuids(serviceUuids);
                    if (type == null) {
                        onScanResultNameOnly(getParent(), btd, name, rssi);
                        return;
                    }

                    // Advertising data is parsed only once a type is known, because the parser
                    // takes the type; a record without raw bytes leaves advData null.
                    BTLEAdvData advData = null;
                    byte[] scanBytes = scanRecord.getBytes();
                    if (scanBytes != null) {
                        advData = BTLEScanRecord.getAdvDataFromScanRecord(type, scanBytes);
                    }

                    // Only ALL_MATCHES results are reported here, and that is the builder's
                    // default since startDiscovery never sets a callback type. The name-only
                    // returns above skip this check, so they report for any callback type.
                    if (callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES) {
                        L.v("onScanResult ALL_MATCHES", name, rssi);
                        getParent().onDiscoveryResult(name, btd, rssi, type, advData);
                    } else {
                        L.e("onScanResult unexpected callbackType", callbackType);
                    }
                }

            };
        }

        @Override
        public DiscoveryResultCode startDiscovery() {
            L.i("startDiscovery");

            BTAdapter adapter = BTAdapter.getDefaultAdapter();

            if (adapter == null) {
                L.e("startDiscovery no adapter");
                return DiscoveryResultCode.HARDWARE_NOT_ENABLED;
            }

            if (!adapter.isEnabled()) {
                L.w("startDiscovery not enabled");
                return DiscoveryResultCode.HARDWARE_NOT_ENABLED;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

            // Balanced mode with an empty filter list: every nearby advertiser is delivered, and
            // all filtering happens in onScanResult.
            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            ScanSettings scanSettings = builder.build();

            List<ScanFilter> scanFilters = new ArrayList<>();

            // getBluetoothLeScanner can return null when Bluetooth is off, so it is checked even
            // though isEnabled passed just before.
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                L.e("startDiscovery no scanner");
                return DiscoveryResultCode.FAILED;
            }

            // startScan can throw, for example a SecurityException when permissions are missing;
            // any exception is turned into FAILED.
            try {
                scanner.startScan(scanFilters, scanSettings, mScanCallback);
            } catch (Exception e) {
                L.e("startDiscovery Exception", e);
                e.printStackTrace();
                return DiscoveryResultCode.FAILED;
            }

            return DiscoveryResultCode.SUCCESS;
        }

        /**
         * Unlike startDiscovery, this does not check isEnabled. A null scanner or an exception
         * from stopScan is logged and swallowed, so the caller never learns of it.
         */
        @Override
        public void stopDiscovery() {

            BTAdapter adapter = BTAdapter.getDefaultAdapter();

            if (adapter == null) {
                L.e("stopDiscovery no adapter");
                return;
            }

            L.i("stopDiscovery");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
                throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                L.e("stopDiscovery no scanner");
                return;
            }

            try {
                scanner.stopScan(mScanCallback);
            } catch (Exception e) {
                L.e("stopDiscovery Exception", e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Same scanning as Sdk21, but startDiscovery first requires location permission and enabled
     * location services, which BLE scanning needs from API 23 on.
     */
    public static class Sdk23 extends BTLEStackScanner {

        private static final Logger L = new Logger("BTLEStackScanner.Sdk23");

        private final ScanCallback mScanCallback;

        private Sdk23(Parent parent) {
            super(parent);

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

            mScanCallback = new ScanCallback() {

                @Override
                public void onScanFailed(int errorCode) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return;
                    }
                    if (errorCode == ScanCallback.SCAN_FAILED_ALREADY_STARTED) {
                        L.i("onScanFailed", BTLEStrings.scanCallbackErrorCode(errorCode), "restarting");
                        stopDiscovery();
                        startDiscovery();
                    } else {
                        L.e("onScanFailed", BTLEStrings.scanCallbackErrorCode(errorCode));
                    }
                }

                @Override
                public void onScanResult(int callbackType, ScanResult result) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                        throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

                    if (result == null) {
                        L.e("onScanResult result null");
                        return;
                    }

                    ScanRecord scanRecord = result.getScanRecord();
                    if (scanRecord == null) {
                        L.e("onScanResult scanRecord null", result);
                        return;
                    }

                    // Unnamed advertisements are dropped without logging here, where Sdk21 logs
                    // them.
                    String name = scanRecord.getDeviceName();
                    if (name == null) {
                        return;
                    }

                    BluetoothDevice btd = result.getDevice();
                    if (btd == null) {
                        L.e("onScanResult Device null", result);
                        return;
                    }

                    int rssi = result.getRssi();

                    List<ParcelUuid> serviceUuids = scanRecord.getServiceUuids();
                    if (serviceUuids == null) {
                        L.v("onScanResult ServiceUuids null", result);
                        onScanResultNameOnly(getParent(), btd, name, rssi);
                        return;
                    }

                    SensorType type = BTLEScanRecord.getSensorTypeFromServiceUuids(serviceUuids);
                    if (type == null) {
                        onScanResultNameOnly(getParent(), btd, name, rssi);
                        return;
                    }

                    BTLEAdvData advData = null;
                    byte[] scanBytes = scanRecord.getBytes();
                    if (scanBytes != null) {
                        advData = BTLEScanRecord.getAdvDataFromScanRecord(type, scanBytes);
                    }

                    if (callbackType == ScanSettings.CALLBACK_TYPE_ALL_MATCHES) {
                        L.v("onScanResult ALL_MATCHES", name, rssi);
                        getParent().onDiscoveryResult(name, btd, rssi, type, advData);
                    } else {
                        L.e("onScanResult unexpected callbackType", callbackType);
                    }
                }

            };
        }

        @Override
        public DiscoveryResultCode startDiscovery() {
            L.i("startDiscovery");

            BTAdapter adapter = BTAdapter.getDefaultAdapter();

            if (adapter == null) {
                L.e("startDiscovery no adapter");
                return DiscoveryResultCode.HARDWARE_NOT_ENABLED;
            }

            if (!adapter.isEnabled()) {
                L.w("startDiscovery not enabled");
                return DiscoveryResultCode.HARDWARE_NOT_ENABLED;
            }

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

            // Either fine or coarse location permission is enough. This check runs after the
            // adapter checks, so a disabled adapter reports HARDWARE_NOT_ENABLED even when
            // permissions are also missing.
            Context context = getParent().getContext();
            if (!PermissionChecker.hasAny(context, permission.ACCESS_FINE_LOCATION, permission.ACCESS_COARSE_LOCATION)) {
                L.e("startDiscovery insufficient permissions");
                return DiscoveryResultCode.INSUFFICIENT_PERMISSIONS;
            }

            // BTLEChecker decides whether location services are on as BLE scanning requires; if
            // not, the method returns without starting a scan.
            if (!BTLEChecker.isLocationServiceForBtleOk(context)) {
                L.e("startDiscovery location services disabled");
                return DiscoveryResultCode.LOCATION_SERVICES_DISABLED;
            }

            ScanSettings.Builder builder = new ScanSettings.Builder();
            builder.setScanMode(ScanSettings.SCAN_MODE_BALANCED);
            ScanSettings scanSettings = builder.build();

            List<ScanFilter> scanFilters = new ArrayList<>();

            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                L.e("startDiscovery no scanner");
                return DiscoveryResultCode.FAILED;
            }

            try {
                scanner.startScan(scanFilters, scanSettings, mScanCallback);
            } catch (Exception e) {
                L.e("startDiscovery Exception", e);
                e.printStackTrace();
                return DiscoveryResultCode.FAILED;
            }

            return DiscoveryResultCode.SUCCESS;
        }

        @Override
        public void stopDiscovery() {

            BTAdapter adapter = BTAdapter.getDefaultAdapter();

            if (adapter == null) {
                L.e("stopDiscovery no adapter");
                return;
            }

            L.i("stopDiscovery");

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
                throw new AssertionError("SDK=" + Build.VERSION.SDK_INT);

            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
            if (scanner == null) {
                L.e("stopDiscovery no scanner");
                return;
            }

            try {
                scanner.stopScan(mScanCallback);
            } catch (Exception e) {
                L.e("stopDiscovery Exception", e);
                e.printStackTrace();
            }
        }

    }

    /**
     * Fallback used when the advertisement yields no usable type. ProductType.fromName maps the
     * name to a product, and the product to a sensor type; a null at either step drops the result
     * silently. Reports with null advertising data because nothing was parsed.
     */
    private static void onScanResultNameOnly(Parent parent,
                                             BluetoothDevice btd, String name, int rssi) {

        ProductType productType = ProductType.fromName(name);
        if (productType == null) {
            return;
        }

        SensorType type = productType.getSensorType();
        if (type == null) {
            return;
        }

        parent.onDiscoveryResult(name, btd, rssi, type, null);
    }

}
