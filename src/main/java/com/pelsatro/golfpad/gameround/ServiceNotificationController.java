/*
 * Lazy singleton for service notifications; creation is synchronized, and each getInstance call
 * rebinds the context helper, so the most recent caller's helper is used.
 */
package com.pelsatro.golfpad.gameround;

import com.pelsatro.golfpad.context.ContextHelper;

public class ServiceNotificationController extends ServiceNotificationControllerCommon {
    private static ServiceNotificationController sInstance;

    private ServiceNotificationController() {}

    public static synchronized ServiceNotificationController getInstance(ContextHelper helper) {
        if (sInstance == null) {
            sInstance = new ServiceNotificationController();
        }
        sInstance.setContextHelper(helper);
        return sInstance;
    }

}
