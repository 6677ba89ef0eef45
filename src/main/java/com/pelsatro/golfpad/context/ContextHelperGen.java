/*
 * Adds accessors for notification, permission and wear-connection objects on top of
 * ContextHelperEngine. Each is resolved through the inherited getInstance caches, so it is built
 * or shared by the same rules as every other context object.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.notification.NotificationPanel;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.pelsatro.golfpad.wear.WearConnect;

public class ContextHelperGen
    extends ContextHelperEngine
{
    @Override
    public NotificationController getNotificationController()
    {
        return getInstance(NotificationController.class);
    }

    public NotificationPanel getNotificationPanel()
    {
        return getInstance(NotificationPanel.class);
    }

    @Override
    public PermissionHelper getPermissionHelper()
    {
        return getInstance(PermissionHelper.class);
    }

    @Override
    public WearConnect getWearConnect()
    {
        return getInstance(WearConnect.class);
    }
}
