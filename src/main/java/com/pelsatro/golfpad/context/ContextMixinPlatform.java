/*
 * Forwards each context accessor to another ContextMixinPlatform: the implementor supplies only
 * getContextMixinDelegate, and each default getter here calls the getter of the same name on that
 * object and returns its result unchanged. Round, club, location, notification, preference and
 * sync services are all reached through that one object, which may itself forward again. Nothing
 * is cached. Each call therefore adds one lookup through the chain and sees whatever the delegate
 * holds at that moment, so replacing the delegate changes every getter at once.
 */
package com.pelsatro.golfpad.context;

import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.clubr12n.ClubR12NController;
import com.pelsatro.golfpad.clubr12n.WeatherProvider;
import com.pelsatro.golfpad.clubs.ClubHelper;
import com.pelsatro.golfpad.clubs.ClubManager;
import com.pelsatro.golfpad.elevation.ElevationProvider;
import com.pelsatro.golfpad.gameround.GameHelper;
import com.pelsatro.golfpad.gameround.RoundManager;
import com.pelsatro.golfpad.gameround.ServiceScoreHelper;
import com.pelsatro.golfpad.gameround.UserNotificationController;
import com.pelsatro.golfpad.link.LinkLocationProviderCommon;
import com.pelsatro.golfpad.location.DebugLocationProvider;
import com.pelsatro.golfpad.location.DeviceLocationProvider;
import com.pelsatro.golfpad.location.LocationManager;
import com.pelsatro.golfpad.location.WHSLocationProvider;
import com.pelsatro.golfpad.map.HazardsDiagramItemsProvider;
import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.notification.NotificationPanel;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.resources.Res;
import com.pelsatro.golfpad.resources.ResourceColorsCommon;
import com.pelsatro.golfpad.setup.InstallContext;
import com.pelsatro.golfpad.setup.LogStreamCommon;
import com.pelsatro.golfpad.setup.PreferenceManager;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.setup.PropertyManager;
import com.pelsatro.golfpad.setup.Props;
import com.pelsatro.golfpad.setup.ShellWear;
import com.pelsatro.golfpad.setup.SignalBus;
import com.pelsatro.golfpad.sync.SyncControllerCommon;
import com.pelsatro.golfpad.utils.MiscHelper;
import com.pelsatro.golfpad.utils.PermissionHelper;
import com.pelsatro.golfpad.utils.PlatformHelper;
import com.pelsatro.golfpad.utils.PreferenceStoreCommon;
import com.pelsatro.golfpad.utils.ThreadHelperCommon;
import com.pelsatro.golfpad.wear.WearConnect;

/**
 * Overrides the engine mixin's accessors, so a platform-level context can stand in wherever the
 * engine mixin is expected while answering from its delegate.
 */
public interface ContextMixinPlatform extends ContextMixinEngine
{
    /**
     * Suppose this returns the object itself and that object does not override the getter being
     * called. The default getter then calls itself until the stack overflows. A null result makes
     * every default getter throw NullPointerException.
     */
    ContextMixinPlatform getContextMixinDelegate();


    /**
     * A subclass may override any single getter to answer locally, while the others keep
     * forwarding to the delegate.
     */
    default WHSLocationProvider getWhsLocationProvider() {
        return getContextMixinDelegate().getWhsLocationProvider();
    }
    @Override
    default HazardsDiagramItemsProvider getHazardsDiagramItemsProvider() {
        return getContextMixinDelegate().getHazardsDiagramItemsProvider();
    }
    @Override
    default LicenseManager getLicenseManager() {
        return getContextMixinDelegate().getLicenseManager();
    }
    @Override
    default ClubR12NController getClubR12NController() {
        return getContextMixinDelegate().getClubR12NController();
    }
    @Override
    default WeatherProvider getWeatherProvider() {
        return getContextMixinDelegate().getWeatherProvider();
    }
    @Override
    default ClubHelper getClubHelper() {
        return getContextMixinDelegate().getClubHelper();
    }
    @Override
    default ClubManager getClubManager() {
        return getContextMixinDelegate().getClubManager();
    }
    @Override
    default ElevationProvider getElevationProvider() {
        return getContextMixinDelegate().getElevationProvider();
    }
    @Override
    default GameHelper getGameHelper() {
        return getContextMixinDelegate().getGameHelper();
    }
    @Override
    default RoundManager getRoundManager() {
        return getContextMixinDelegate().getRoundManager();
    }
    @Override
    default ServiceScoreHelper getServiceScoreHelper() {
        return getContextMixinDelegate().getServiceScoreHelper();
    }
    @Override
    default UserNotificationController getUserNotificationController() {
        return getContextMixinDelegate().getUserNotificationController();
    }
    @Override
    default DebugLocationProvider getDebugLocationProvider() {
        return getContextMixinDelegate().getDebugLocationProvider();
    }
    @Override
    default DeviceLocationProvider getDeviceLocationProvider() {
        return getContextMixinDelegate().getDeviceLocationProvider();
    }
    @Override
    default LinkLocationProviderCommon getLinkLocationProvider() {
        return getContextMixinDelegate().getLinkLocationProvider();
    }
    @Override
    default LocationManager getLocationManager() {
        return getContextMixinDelegate().getLocationManager();
    }
    @Override
    default NotificationController getNotificationController() {
        return getContextMixinDelegate().getNotificationController();
    }
    /**
     * Nothing checks the result: whatever the delegate returns, null included, reaches the caller
     * as is.
     */
    default NotificationPanel getNotificationPanel() {
        return getContextMixinDelegate().getNotificationPanel();
    }
    /**
     * Resources come from the delegate on each call, so a context whose delegate is swapped picks
     * up the new resources on the next call, with nothing to invalidate.
     */
    @Override
    default Res getRes() {
        return getContextMixinDelegate().getRes();
    }
    @Override
    default ResourceColorsCommon getResourceColors() {
        return getContextMixinDelegate().getResourceColors();
    }
    @Override
    default InstallContext getInstallContext() {
        return getContextMixinDelegate().getInstallContext();
    }
    @Override
    default LogStreamCommon getLogStream() {
        return getContextMixinDelegate().getLogStream();
    }
    @Override
    default PreferenceManager getPreferenceManager() {
        return getContextMixinDelegate().getPreferenceManager();
    }
    @Override
    default PreferenceStoreCommon getPreferenceStore() {
        return getContextMixinDelegate().getPreferenceStore();
    }
    @Override
    default Prefs getPrefs() {
        return getContextMixinDelegate().getPrefs();
    }
    @Override
    default PropertyManager getPropertyManager() {
        return getContextMixinDelegate().getPropertyManager();
    }
    @Override
    default Props getProps() {
        return getContextMixinDelegate().getProps();
    }
    /**
     * Here the getter name differs from the returned type, as with getResourceColors and
     * getLogStream; the call goes to the delegate's method with the same getter name.
     */
    @Override
    default ShellWear getShell() {
        return getContextMixinDelegate().getShell();
    }
    @Override
    default SignalBus getSignalBus() {
        return getContextMixinDelegate().getSignalBus();
    }
    /**
     * Each call re-reads the delegate, so a controller stored elsewhere stays the old one even
     * after the delegate changes.
     */
    @Override
    default SyncControllerCommon getSyncController() {
        return getContextMixinDelegate().getSyncController();
    }
    @Override
    default MiscHelper getMiscHelper() {
        return getContextMixinDelegate().getMiscHelper();
    }
    @Override
    default PermissionHelper getPermissionHelper() {
        return getContextMixinDelegate().getPermissionHelper();
    }
    @Override
    default PlatformHelper getPlatformHelper() {
        return getContextMixinDelegate().getPlatformHelper();
    }
    @Override
    default ProtoFile getProtoFile() {
        return getContextMixinDelegate().getProtoFile();
    }
    @Override
    default ThreadHelperCommon getThreadHelper() {
        return getContextMixinDelegate().getThreadHelper();
    }
    /**
     * Any engine-mixin getter that has no matching default here is not forwarded, and each
     * implementor must supply it.
     */
    @Override
    default WearConnect getWearConnect() {
        return getContextMixinDelegate().getWearConnect();
    }
}
