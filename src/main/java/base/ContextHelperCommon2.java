/*
 * Gives the phone app one place to get its shared objects: each accessor below either asks the
 * inherited getInstance for a phone class or, for the LINK operation mode, reads the current LINK
 * session. Because the helper implements ContextMixinDelegate and names itself as every delegate,
 * a fragment, receiver or shared object that forwards a getter ends up in one of these methods.
 * Whether getInstance builds a new object or returns a kept one is settled in ContextHelper, not
 * here. Concrete helpers such as ContextHelper2 supply the constructor and duplicate().
 */
package base;

import android.content.Context;

import com.pelsatro.golfpad.context.ContextHelper;
import com.pelsatro.golfpad.location.DeviceLocationProvider;
import com.pelsatro.golfpad.location.PairedLocationProvider;
import com.pelsatro.golfpad.nfc.NfcProcessor;
import com.pelsatro.golfpad.resources.ResourceColors;
import com.pelsatro.golfpad.score.ShowScoreHelperCommon;
import com.pelsatro.golfpad.setup.Analytics;
import com.pelsatro.golfpad.setup.ClientRpc2;
import com.pelsatro.golfpad.setup.FeaturesController2;
import com.pelsatro.golfpad.setup.InstallContext2;
import com.pelsatro.golfpad.setup.PreferenceManager2;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.PropertyManager2;
import com.pelsatro.golfpad.setup.Props2;
import com.pelsatro.golfpad.setup.RemoteConfig;
import com.pelsatro.golfpad.setup.Shell2;
import com.pelsatro.golfpad.setup.SignalBus2;
import com.pelsatro.golfpad.setup.UsageTracker2;

import watch.WatchManager;
import nfc.NfcCompatibilityChecker;
import eventapi.EventManager;
import res.ResourceStrings;
import link.LinkController;
import link.LinkLocationProvider;
import partners.PartnersPromoManager2;
import eventdata.EventDataProvider;
import eventdata.EventHelper;
import introtips.IntroTipsManager;
import scoring.ShowScoreHelper;

/**
 * Context helper of the phone: hands out the phone's own kinds of the shared objects, the way the
 * watch's ContextHelperPlatform hands out ShellWear. It is its own mixin delegate.
 */
public abstract class ContextHelperCommon2 extends ContextHelper implements ContextMixinDelegate {
    /**
     * Protected, and the class is abstract, so a helper comes from a subclass factory such as
     * ContextHelper2.getInstance, which also runs setup(context) on the new helper.
     */
    protected ContextHelperCommon2(final Context context) {
        super(context);
    }

    /** The common, engine and phone delegates are this helper itself. */
    @Override
    public ContextHelperCommon2 getContextMixinCommonDelegate() {
        return this;
    }

    @Override
    public ContextHelperCommon2 getContextMixinEngineDelegate() {
        return this;
    }

    /**
     * Returning this works only because this class overrides the mixin getters it is asked for: a
     * ContextMixinDelegate default with no class implementation here or in ContextHelper would
     * call itself through this delegate without end.
     */
    @Override
    public ContextHelperCommon2 getContextMixinDelegate() {
        return this;
    }

    /**
     * From here on, the requested class decides which object a caller gets; e.g. getProps() asks
     * for Props2.class, so a BaseFragment's getProps() call lands on getInstance(Props2.class) of
     * the helper made for its context.
     */
    @Override
    public Analytics getAnalytics() {
        return getInstance(Analytics.class);
    }

    @Override
    public ClientRpc2 getClientRpc() {
        return getInstance(ClientRpc2.class);
    }

    @Override
    public EventDataProvider getEventDataProvider() {
        return getInstance(EventDataProvider.class);
    }

    @Override
    public EventHelper getEventHelper() {
        return getInstance(EventHelper.class);
    }

    /** The phone's score helper, which draws in the scorecard screen's table. */
    @Override
    public ShowScoreHelperCommon getShowScoreHelper() {
        // Asks for the phone's ShowScoreHelper class, while callers see it through the common
        // ShowScoreHelperCommon return type.
        return getInstance(ShowScoreHelper.class);
    }

    @Override
    public EventManager getEventManager() {
        return getInstance(EventManager.class);
    }

    @Override
    public FeaturesController2 getFeaturesController() {
        return getInstance(FeaturesController2.class);
    }

    @Override
    public InstallContext2 getInstallContext() {
        return getInstance(InstallContext2.class);
    }

    @Override
    public IntroTipsManager getIntroTipsManager() {
        return getInstance(IntroTipsManager.class);
    }

    @Override
    public PreferenceManager2 getPreferenceManager() {
        return getInstance(PreferenceManager2.class);
    }

    @Override
    public Prefs2 getPrefs() {
        return getInstance(Prefs2.class);
    }

    @Override
    public PropertyManager2 getPropertyManager() {
        return getInstance(PropertyManager2.class);
    }

    @Override
    public Props2 getProps() {
        return getInstance(Props2.class);
    }

    @Override
    public Shell2 getShell() {
        return getInstance(Shell2.class);
    }

    @Override
    public SignalBus2 getSignalBus() {
        return getInstance(SignalBus2.class);
    }

    @Override
    public DeviceLocationProvider getDeviceLocationProvider() {
        // The device, paired and LINK location providers are kept apart, each requested by its own
        // class.
        return getInstance(DeviceLocationProvider.class);
    }

    @Override
    public PairedLocationProvider getPairedLocationProvider() {
        return getInstance(PairedLocationProvider.class);
    }

    @Override
    public LinkLocationProvider getLinkLocationProvider() {
        return getInstance(LinkLocationProvider.class);
    }

    @Override
    public LinkController getLinkController() {
        return getInstance(LinkController.class);
    }

    @Override
    public NfcProcessor getNfcProcessor() {
        return getInstance(NfcProcessor.class);
    }

    @Override
    public NfcCompatibilityChecker getNfcCompatibilityChecker() {
        return getInstance(NfcCompatibilityChecker.class);
    }

    @Override
    public elevationui.ElevationShowHelper getElevationShowHelper() {
        return getInstance(elevationui.ElevationShowHelper.class);
    }

    /** The connected LINK reader's operation mode; null while no reader is connected. */
    @Override
    public link.LinkOperationModeController getLinkOperationModeController() {
        // Read at every call rather than kept, so the answer follows the session field of the
        // current LinkController; getLinkController() itself goes through getInstance like the
        // other accessors.
        link.LinkSession session = getLinkController().session;
        return session != null ? session.operationModeController : null;
    }

    @Override
    public link.LinkServiceModeController getLinkServiceModeController() {
        // Unlike the operation-mode controller, the service-mode controller comes through
        // getInstance and does not depend on a session.
        return getInstance(link.LinkServiceModeController.class);
    }

    @Override
    public com.pelsatro.golfpad.nfc.SmartScreenLock getSmartScreenLock() {
        return getInstance(com.pelsatro.golfpad.nfc.SmartScreenLock.class);
    }

    @Override
    public uihelpers.UiHelper getUiHelper() {
        return getInstance(uihelpers.UiHelper.class);
    }

    @Override
    public PartnersPromoManager2 getPartnersPromoManager() {
        return getInstance(PartnersPromoManager2.class);
    }

    @Override
    public fileloader.FileLoader getFileLoader() {
        return getInstance(fileloader.FileLoader.class);
    }

    @Override
    public RemoteConfig getRemoteConfig() {
        return getInstance(RemoteConfig.class);
    }

    @Override
    public ResourceStrings getResourceStrings() {
        return getInstance(ResourceStrings.class);
    }

    @Override
    public ResourceColors getResourceColors() {
        return getInstance(ResourceColors.class);
    }

    @Override
    public WatchManager getWatchManager() {
        return getInstance(WatchManager.class);
    }

    @Override
    public UsageTracker2 getUsageTracker() {
        return getInstance(UsageTracker2.class);
    }
}
