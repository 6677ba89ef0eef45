/*
 * Lets any phone class reach the shared objects by implementing just getContextMixinDelegate():
 * each default getter here calls that method and asks the returned object for the same thing.
 * Implementers reach a helper in different ways: ContextHelperCommon2 returns itself, BaseReceiver
 * returns the helper it bound in onReceive, and ContextObjectDelegate casts its
 * getContextHelperCommon() to ContextHelperCommon2. For example, a receiver's getProps() becomes
 * mContextHelper.getProps(), which is getInstance(Props2.class) on that helper.
 */
package base;

import com.pelsatro.golfpad.notification.NotificationPanel;
import com.pelsatro.golfpad.setup.Analytics;
import com.pelsatro.golfpad.setup.ClientRpc2;
import com.pelsatro.golfpad.setup.FeaturesController2;
import com.pelsatro.golfpad.setup.InstallContext2;
import com.pelsatro.golfpad.setup.PreferenceManager2;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.PropertyManager2;
import com.pelsatro.golfpad.setup.Props2;
import com.pelsatro.golfpad.setup.Shell2;
import com.pelsatro.golfpad.setup.SignalBus2;
import com.pelsatro.golfpad.setup.UsageTracker2;

import eventdata.EventDataProvider;
import eventdata.EventHelper;
import introtips.IntroTipsManager;
import link.LinkController;

/**
 * The phone's context mixin: every accessor forwards to getContextMixinDelegate(), which ends at
 * the phone helper (ContextHelperCommon2), and returns the phone's kind of the object.
 */
public interface ContextMixinDelegate extends ContextMixinEngineDelegate {
    /**
     * Must not return null by the time a getter is used; in BaseReceiver it is null until
     * onReceive has run, so a getter called earlier throws NullPointerException. The returned
     * object must itself have class implementations of these getters, otherwise forwarding loops
     * back into the same default.
     */
    ContextMixinDelegate getContextMixinDelegate();

    /**
     * Every default here has the same one-line shape; a new shared object needs a getter here and
     * a matching implementation on the delegate's class, such as an override in
     * ContextHelperCommon2.
     */
    @Override
    default Analytics getAnalytics() {
        return getContextMixinDelegate().getAnalytics();
    }

    @Override
    default ClientRpc2 getClientRpc() {
        return getContextMixinDelegate().getClientRpc();
    }

    @Override
    default EventDataProvider getEventDataProvider() {
        return getContextMixinDelegate().getEventDataProvider();
    }

    @Override
    default EventHelper getEventHelper() {
        return getContextMixinDelegate().getEventHelper();
    }

    @Override
    default FeaturesController2 getFeaturesController() {
        return getContextMixinDelegate().getFeaturesController();
    }

    @Override
    default InstallContext2 getInstallContext() {
        return getContextMixinDelegate().getInstallContext();
    }

    default IntroTipsManager getIntroTipsManager() {
        return getContextMixinDelegate().getIntroTipsManager();
    }

    default LinkController getLinkController() {
        return getContextMixinDelegate().getLinkController();
    }

    default elevationui.ElevationShowHelper getElevationShowHelper() {
        return getContextMixinDelegate().getElevationShowHelper();
    }

    /**
     * Forwards unchanged, so the null that ContextHelperCommon2 returns when there is no LINK
     * session reaches the caller too.
     */
    default link.LinkOperationModeController getLinkOperationModeController() {
        return getContextMixinDelegate().getLinkOperationModeController();
    }

    default link.LinkServiceModeController getLinkServiceModeController() {
        return getContextMixinDelegate().getLinkServiceModeController();
    }

    default nfc.NfcCompatibilityChecker getNfcCompatibilityChecker() {
        return getContextMixinDelegate().getNfcCompatibilityChecker();
    }

    default com.pelsatro.golfpad.nfc.SmartScreenLock getSmartScreenLock() {
        return getContextMixinDelegate().getSmartScreenLock();
    }

    default uihelpers.UiHelper getUiHelper() {
        return getContextMixinDelegate().getUiHelper();
    }

    default NotificationPanel getNotificationPanel() {
        return getContextMixinDelegate().getNotificationPanel();
    }

    @Override
    default PreferenceManager2 getPreferenceManager() {
        return getContextMixinDelegate().getPreferenceManager();
    }

    @Override
    default Prefs2 getPrefs() {
        return getContextMixinDelegate().getPrefs();
    }

    @Override
    default PropertyManager2 getPropertyManager() {
        return getContextMixinDelegate().getPropertyManager();
    }

    @Override
    default Props2 getProps() {
        return getContextMixinDelegate().getProps();
    }

    @Override
    default fileloader.FileLoader getFileLoader() {
        return getContextMixinDelegate().getFileLoader();
    }

    @Override
    default Shell2 getShell() {
        return getContextMixinDelegate().getShell();
    }

    @Override
    default SignalBus2 getSignalBus() {
        return getContextMixinDelegate().getSignalBus();
    }

    @Override
    default UsageTracker2 getUsageTracker() {
        return getContextMixinDelegate().getUsageTracker();
    }
}
