/*
 * Gathers the connector's usage events under fixed categories such as BTLE, DeviceError,
 * FirmwareUpgradeDfu, RunCalibration and Spindown. Each public method builds a category, an action
 * (mostly the product type as text) and a label, and passes them to the private event. event
 * writes them as one info line through the class logger.
 */
package com.ralrevio.connector.util.log;

import android.content.Context;

import com.ralrevio.common.log.Logger;
import com.ralrevio.connector.HardwareConnectorEnums;
import com.ralrevio.connector.conn.connections.params.ProductType;

import java.util.Arrays;

/**
 * The connector's usage events (connections, errors, firmware upgrades, calibrations). This
 * program sends them to no analytics service; each event is written to the log.
 */
public final class GoogleAnalytics {

    private static final Logger L = new Logger("GoogleAnalytics");

    private GoogleAnalytics() {
    }

    /**
     * Every public method in this class routes through here, so this is the one place that decides
     * where the events go.
     */
    private static void event(String category, String action, Object label) {
        L.i("event", category, action, label);
    }

    public static void btConnected(Context context, ProductType productType) {
        event("BTLE", "connected", productType);
    }

    /**
     * String.valueOf turns a null product type into the text "null" rather than throwing, so the
     * action is never null.
     */
    public static void deviceError(Context context, ProductType productType, HardwareConnectorEnums.SensorConnectionError error) {
        event("DeviceError", String.valueOf(productType), error);
    }

    /**
     * Arrays.toString flattens the varargs into one label, e.g. labels 3 and "x" give "[3, x]",
     * and no labels give "[]".
     */
    public static void error(Context context, String category, String action, Object... label) {
        event(category, action, Arrays.toString(label));
    }

    public static void firmwareUpgradeResultCp(Context context, ProductType productType, String result) {
        event("FirmwareUpgradeCp", String.valueOf(productType), result);
    }

    /**
     * The result and both counts are joined into one label, e.g. "ok misses=2 retries=1".
     */
    public static void firmwareUpgradeResultDfu(Context context, ProductType productType, String result, int dfuMisses, int retries) {
        event("FirmwareUpgradeDfu", String.valueOf(productType), result + " misses=" + dfuMisses + " retries=" + retries);
    }

    public static void firmwareUpgradeTime(Context context, ProductType productType, long timeMs) {
        event("FirmwareUpgradeTime", String.valueOf(productType), timeMs);
    }

    public static void rflktLoadResult(Context context, ProductType productType, Object result) {
        event("RflktLoad", String.valueOf(productType), result);
    }

    public static void runCalibrationResult(Context context, Object result) {
        event("RunCalibration", "result", result);
    }

    public static void runCalibrationValue(Context context, double value) {
        event("RunCalibration", "value", value);
    }

    public static void spindownComplete(Context context, ProductType productType, long timeMs) {
        event("Spindown", String.valueOf(productType), timeMs);
    }
}
