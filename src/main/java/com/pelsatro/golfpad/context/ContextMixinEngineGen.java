/*
 * Adds engine-only getters for notifications, permissions and the wear link, each forwarded to
 * getContextMixinEngineDelegate just as the common getters forward to theirs.
 * ContextMixinEngineLite obtains that delegate by casting the common delegate, so both resolve to
 * one object.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.pelsatro.golfpad.wear.WearConnect;

/** Accessors that forward to the engine delegate. */
@SuppressWarnings("ALL")
public interface ContextMixinEngineGen extends ContextMixinCommon {

  default NotificationController getNotificationController() {
    return getContextMixinEngineDelegate().getNotificationController();
  }

  default PermissionHelper getPermissionHelper() {
    return getContextMixinEngineDelegate().getPermissionHelper();
  }

  default WearConnect getWearConnect() {
    return getContextMixinEngineDelegate().getWearConnect();
  }

  ContextMixinEngineGen getContextMixinEngineDelegate();
}
