/*
 * Concrete notification controller that only adds a protected no-argument constructor.
 */
package com.pelsatro.golfpad.gameround;

public class UserNotificationController extends UserNotificationControllerCommon {
    protected UserNotificationController() {
    }
}
