/*
 * Chooses the wear-side classes for location, shell, notification and colour services by
 * overriding accessors to look them up instead. The onboard location provider comes from
 * WHSLocationProvider, and the constructor only forwards the Android Context to ContextHelper.
 */
package com.pelsatro.golfpad.context;

import android.content.Context;

import com.pelsatro.golfpad.gameround.UserNotificationControllerWear;
import com.pelsatro.golfpad.link.LinkLocationProviderCommon;
import com.pelsatro.golfpad.location.FusedLocationProvider;
import com.pelsatro.golfpad.location.WHSLocationProvider;
import com.pelsatro.golfpad.resources.ResourceColors;
import com.pelsatro.golfpad.setup.ShellWear;

public class ContextHelperPlatform
    extends ContextHelper
{
    protected ContextHelperPlatform(final Context context)
    {
        super(context);
    }

    @Override
    public WHSLocationProvider getOnboardLocationProvider()
    {
        return getInstance(WHSLocationProvider.class);
    }

    @Override
    public FusedLocationProvider getDeviceLocationProvider()
    {
        return getInstance(FusedLocationProvider.class);
    }

    @Override
    public ShellWear getShell()
    {
        return getInstance(ShellWear.class);
    }

    @Override
    public UserNotificationControllerWear getUserNotificationController()
    {
        return getInstance(UserNotificationControllerWear.class);
    }

    @Override
    public ResourceColors getResourceColors()
    {
        return getInstance(ResourceColors.class);
    }

    @Override
    public LinkLocationProviderCommon getLinkLocationProvider()
    {
        // Callers must handle null here: no lookup happens and nothing is cached.
        return null;
    }
}
