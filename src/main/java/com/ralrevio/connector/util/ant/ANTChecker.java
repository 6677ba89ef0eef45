package com.ralrevio.connector.util.ant;

import android.content.Context;

import java.util.Arrays;
import java.util.List;

/**
 * Whether ANT can be used: the ANT radio service and the ANT+ plugins service must be installed.
 */
public final class ANTChecker {

    public enum ANTStatus {
        SUPPORTED,
        MISSING_SERVICES,
        NOT_SUPPORTED
    }

    private static final List<AppInstallStatus> REQUIRED = Arrays.asList(
            new AppInstallStatus("ANT Radio Service", "com.dsi.ant.service.socket"),
            new AppInstallStatus("ANT+ Plugins Service", "com.dsi.ant.plugins.antplus"));

    private static final List<AppInstallStatus> ADD_ON = Arrays.asList(
            new AppInstallStatus("ANT USB Service", "com.dsi.ant.usbservice"));

    private ANTChecker() {
    }

    /** @return SUPPORTED if every required service is installed, MISSING_SERVICES otherwise */
    public static ANTStatus checkStatus(Context context) {
        for (AppInstallStatus status : REQUIRED) {
            if (!status.isInstalled(context)) {
                return ANTStatus.MISSING_SERVICES;
            }
        }
        return ANTStatus.SUPPORTED;
    }

    public static List<AppInstallStatus> getRequiredServicesStatus(Context context) {
        return REQUIRED;
    }

    public static List<AppInstallStatus> getAddOnServicesStatus(Context context) {
        return ADD_ON;
    }
}
