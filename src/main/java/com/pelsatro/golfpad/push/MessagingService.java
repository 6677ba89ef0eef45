/*
 * Receives Firebase Cloud Messaging callbacks and passes them on: an incoming message becomes a
 * MessageRunnable and a new token a TokenRunnable, each built with this service and mode 3 and
 * handed to the thread helper. The rest of the class fulfils the app's context mixin by forwarding
 * each getter to a shared delegate. That delegate chain starts at contextHelper, which onCreate
 * fills in, so every getter and thread call needs onCreate to have run first; before that the
 * chain ends in a NullPointerException. The common, engine and mixin delegates are one object cast
 * to three interfaces.
 */
package com.pelsatro.golfpad.push;

import android.content.Context;
import android.os.Build;

import push.TokenRunnable;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.pelsatro.golfpad.utils.ThreadMixin;

import base.ContextMixinDelegate;
import base.ContextMixinEngineDelegate;

import java.util.Objects;

import push.MessageRunnable;

public class MessagingService extends FirebaseMessagingService implements ContextMixinDelegate, ThreadMixin {
	// 0x10000000, plus 0x04000000 on API 31 and later
	public static final int pendingIntentFlags = 268435456 | (Build.VERSION.SDK_INT < 31 ? 0 : 67108864);
	/**
	 * Root of all delegation. It stays null until onCreate assigns it, and getContextHelperCommon
	 * returns it unchecked, so a getter called earlier fails in getContextMixinCommonDelegate.
	 */
	public base.ContextHelper2 contextHelper;


	@Override
	public final void onMessageReceived(RemoteMessage remoteMessage) {
		// The RemoteMessage is handed over whole and handled inside MessageRunnable. Unlike
		// onNewToken, which uses runAsyncOnUiThread, this passes the runnable to runOnUiThread of
		// the thread helper.
		MessageRunnable runnable = new MessageRunnable(this, remoteMessage, 3);
		getThreadMixinDelegate().runOnUiThread(runnable);
	}

	@Override
	public final com.pelsatro.golfpad.stats.AdvancedShotStatFilter getAdvancedShotStatFilter() {
		// Like most getters below, a single forward to the mixin delegate. Each call walks the
		// whole cast chain again, and nothing is cached in this class.
		return getContextMixinDelegate().getAdvancedShotStatFilter();
	}

	@Override
	public final com.pelsatro.golfpad.setup.ClientRpc2 getClientRpc() {
		return getContextMixinDelegate().getClientRpc();
	}

	@Override
	public final com.pelsatro.golfpad.clubs.ClubHelper getClubHelper() {
		return getContextMixinDelegate().getClubHelper();
	}

	@Override
	public final com.pelsatro.golfpad.clubs.ClubManager getClubManager() {
		return getContextMixinDelegate().getClubManager();
	}

	@Override
	public final com.pelsatro.golfpad.clubr12n.ClubR12NController getClubR12NController() {
		return getContextMixinDelegate().getClubR12NController();
	}

	@Override
	public final Context getContext() {
		// Returns the helper's context rather than this Service itself, so it needs contextHelper
		// set by onCreate.
		return getContextHelper().getContext();
	}

	@Override
	public final com.pelsatro.golfpad.course.CourseLoader getCourseLoader() {
		return getContextMixinDelegate().getCourseLoader();
	}

	@Override
	public final com.pelsatro.golfpad.course.CourseManager getCourseManager() {
		return getContextMixinDelegate().getCourseManager();
	}

	@Override
	public final com.pelsatro.golfpad.gameround.RoundService getCurrentRoundService() {
		// The round services, this one and getLiveRoundService, come through the RoundManager
		// rather than straight from the delegate, so each call returns what that manager holds at
		// that moment.
		return getRoundManager().getCurrentRoundService();
	}

	@Override
	public final com.pelsatro.golfpad.dataexport.DataExportController getDataExportController() {
		return getContextMixinDelegate().getDataExportController();
	}

	@Override
	public final com.pelsatro.golfpad.location.DebugLocationProvider getDebugLocationProvider() {
		return getContextMixinDelegate().getDebugLocationProvider();
	}

	@Override
	public final com.pelsatro.golfpad.elevation.ElevationProvider getElevationProvider() {
		return getContextMixinDelegate().getElevationProvider();
	}

	@Override
	public final elevationui.ElevationShowHelper getElevationShowHelper() {
		return getContextMixinDelegate().getElevationShowHelper();
	}

	@Override
	public final com.pelsatro.golfpad.setup.FeaturesController2 getFeaturesController() {
		return getContextMixinDelegate().getFeaturesController();
	}

	@Override
	public final com.pelsatro.golfpad.gameround.GameHelper getGameHelper() {
		return getContextMixinDelegate().getGameHelper();
	}

	@Override
	public final com.pelsatro.golfpad.ghin.GhinHelper getGhinHelper() {
		return getContextMixinDelegate().getGhinHelper();
	}

	@Override
	public final com.pelsatro.golfpad.history.GroupRoundLoader getGroupRoundLoader() {
		return getContextMixinDelegate().getGroupRoundLoader();
	}

	@Override
	public final com.pelsatro.golfpad.handicap.HandicapCalculatorFactory getHandicapCalculatorFactory() {
		return getContextMixinDelegate().getHandicapCalculatorFactory();
	}

	@Override
	public final com.pelsatro.golfpad.map.HazardsDiagramItemsProvider getHazardsDiagramItemsProvider() {
		return getContextMixinDelegate().getHazardsDiagramItemsProvider();
	}

	@Override
	public final com.pelsatro.golfpad.history.HistoryHelper getHistoryHelper() {
		return getContextMixinDelegate().getHistoryHelper();
	}

	@Override
	public final com.pelsatro.golfpad.history.HistoryManager getHistoryManager() {
		return getContextMixinDelegate().getHistoryManager();
	}

	@Override
	public final com.pelsatro.golfpad.history.HistoryUpdater getHistoryUpdater() {
		return getContextMixinDelegate().getHistoryUpdater();
	}

	@Override
	public final introtips.IntroTipsManager getIntroTipsManager() {
		return getContextMixinDelegate().getIntroTipsManager();
	}

	@Override
	public final link.LinkController getLinkController() {
		return getContextMixinDelegate().getLinkController();
	}

	@Override
	public final link.LinkOperationModeController getLinkOperationModeController() {
		return getContextMixinDelegate().getLinkOperationModeController();
	}

	@Override
	public final link.LinkServiceModeController getLinkServiceModeController() {
		return getContextMixinDelegate().getLinkServiceModeController();
	}

	@Override
	public final com.pelsatro.golfpad.location.LocationManager getLocationManager() {
		return getContextMixinDelegate().getLocationManager();
	}

	@Override
	public final com.pelsatro.golfpad.utils.MiscHelper getMiscHelper() {
		return getContextMixinDelegate().getMiscHelper();
	}

	@Override
	public final nfc.NfcCompatibilityChecker getNfcCompatibilityChecker() {
		return getContextMixinDelegate().getNfcCompatibilityChecker();
	}

	@Override
	public final com.pelsatro.golfpad.notification.NotificationPanel getNotificationPanel() {
		return getContextMixinDelegate().getNotificationPanel();
	}

	@Override
	public final com.pelsatro.golfpad.partnership.PartnersPromoManager getPartnersPromoManager() {
		return getContextMixinDelegate().getPartnersPromoManager();
	}

	@Override
	public final com.pelsatro.golfpad.utils.PermissionHelper getPermissionHelper() {
		// Read from the engine view of the delegate, as are getWearConnect and
		// getNotificationController. Since getContextMixinDelegate only casts that same object,
		// all getters reach one object and differ only in which interface declares them.
		return getContextMixinEngineDelegate().getPermissionHelper();
	}

	@Override
	public final com.pelsatro.golfpad.setup.PreferenceManager2 getPreferenceManager() {
		return getContextMixinDelegate().getPreferenceManager();
	}

	@Override
	public final com.pelsatro.golfpad.setup.PropertyManager2 getPropertyManager() {
		return getContextMixinDelegate().getPropertyManager();
	}

	@Override
	public final com.pelsatro.golfpad.proto.ProtoFile getProtoFile() {
		return getContextMixinDelegate().getProtoFile();
	}

	@Override
	public final uihelpers.Recycler getRecycler() {
		return getContextMixinDelegate().getRecycler();
	}

	@Override
	public final com.pelsatro.golfpad.resources.Res getRes() {
		return getContextMixinDelegate().getRes();
	}

	@Override
	public final com.pelsatro.golfpad.scorecard.ScoreDecorator getScoreDecorator() {
		return getContextMixinDelegate().getScoreDecorator();
	}

	@Override
	public final com.pelsatro.golfpad.gameround.ServiceScoreHelper getServiceScoreHelper() {
		return getContextMixinDelegate().getServiceScoreHelper();
	}

	@Override
	public final com.pelsatro.golfpad.share.SharingHelper getSharingHelper() {
		return getContextMixinDelegate().getSharingHelper();
	}

	@Override
	public final com.pelsatro.golfpad.nfc.SmartScreenLock getSmartScreenLock() {
		return getContextMixinDelegate().getSmartScreenLock();
	}

	@Override
	public final com.pelsatro.golfpad.stats.StatsHelper getStatsHelper() {
		return getContextMixinDelegate().getStatsHelper();
	}

	@Override
	public final com.pelsatro.golfpad.clubr12n.TrueDistanceController getTrueDistanceController() {
		return getContextMixinDelegate().getTrueDistanceController();
	}

	@Override
	public final uihelpers.UiHelper getUiHelper() {
		return getContextMixinDelegate().getUiHelper();
	}

	@Override
	public final com.pelsatro.golfpad.billing.UpgradeManager getUpgradeManager() {
		return getContextMixinDelegate().getUpgradeManager();
	}

	@Override
	public final com.pelsatro.golfpad.wear.WearConnect getWearConnect() {
		return getContextMixinEngineDelegate().getWearConnect();
	}

	@Override
	public final com.pelsatro.golfpad.clubr12n.WeatherProvider getWeatherProvider() {
		return getContextMixinDelegate().getWeatherProvider();
	}

	@Override
	public final boolean isRunningOnWearable() {
		// Always returns false here, but first requires a non-null shell. It throws
		// NullPointerException if the delegate yields no shell or the chain is not yet set up.
		Objects.requireNonNull(getShell());
		return false;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// Every delegate getter needs this assignment. The helper is requested with the
		// application context rather than with this Service.
		contextHelper = base.ContextHelper2.getInstance(getApplicationContext());
	}

	@Override
	public final com.pelsatro.golfpad.setup.Analytics getAnalytics() {
		return getContextMixinDelegate().getAnalytics();
	}

	@Override
	public final com.pelsatro.golfpad.contacts.AvatarHelperCommon getAvatarHelper() {
		return getContextMixinDelegate().getAvatarHelper();
	}

	@Override
	public final com.pelsatro.golfpad.contacts.ContactHelperCommon getContactHelper() {
		return getContextMixinDelegate().getContactHelper();
	}

	@Override
	public final base.ContextHelper2 getContextHelper() {
		// The field is declared as ContextHelper2, so casting it back from the common type cannot
		// fail, and a null field comes back as null.
		return (base.ContextHelper2)getContextHelperCommon();
	}

	@Override
	public final base.ContextMixinCommonDelegate getContextMixinCommonDelegate() {
		// Fails fast with NullPointerException while contextHelper is still null, that is, before
		// onCreate. The engine and mixin views both pass through here.
		base.ContextHelperCommon2 contextHelperCommon = getContextHelperCommon();
		Objects.requireNonNull(contextHelperCommon);
		return contextHelperCommon;
	}

	@Override
	public final base.ContextMixinDelegate getContextMixinDelegate() {
		// Cast of the engine view. The helper object must also implement ContextMixinDelegate, or
		// every mixin getter throws ClassCastException.
		return (ContextMixinDelegate)getContextMixinEngineDelegate();
	}

	@Override
	public final base.ContextMixinEngineDelegate getContextMixinEngineDelegate() {
		// Cast of the common view, which is contextHelper itself. The chain is
		// getContextMixinDelegate, then this, then getContextMixinCommonDelegate, then the field,
		// with no new objects.
		return (ContextMixinEngineDelegate)getContextMixinCommonDelegate();
	}

	@Override
	public final com.pelsatro.golfpad.launcher.CustomUILoaderCommon getCustomUILoader() {
		return getContextMixinDelegate().getCustomUILoader();
	}

	@Override
	public final com.pelsatro.golfpad.location.DeviceLocationProviderCommon getDeviceLocationProvider() {
		return getContextMixinDelegate().getDeviceLocationProvider();
	}

	@Override
	public final eventdata.EventDataProvider getEventDataProvider() {
		return getContextMixinDelegate().getEventDataProvider();
	}

	@Override
	public final eventdata.EventHelper getEventHelper() {
		return getContextMixinDelegate().getEventHelper();
	}

	@Override
	public final fileloader.FileLoader getFileLoader() {
		return getContextMixinDelegate().getFileLoader();
	}

	@Override
	public final com.pelsatro.golfpad.greenundulation.GreenUndulationHelperCommon getGreenUndulationHelper() {
		return getContextMixinDelegate().getGreenUndulationHelper();
	}

	@Override
	public final com.pelsatro.golfpad.link.LinkLocationProviderCommon getLinkLocationProvider() {
		return getContextMixinDelegate().getLinkLocationProvider();
	}

	@Override
	public final com.pelsatro.golfpad.share.LiveSharingControllerCommon getLiveSharingController() {
		return getContextMixinDelegate().getLiveSharingController();
	}

	@Override
	public final com.pelsatro.golfpad.nfc.NfcHelperCommon getNfcHelper() {
		return getContextMixinDelegate().getNfcHelper();
	}

	@Override
	public final com.pelsatro.golfpad.nfc.NfcProcessorCommon getNfcProcessor() {
		return getContextMixinDelegate().getNfcProcessor();
	}

	@Override
	public final com.pelsatro.golfpad.utils.PlatformHelper getPlatformHelper() {
		return getContextMixinDelegate().getPlatformHelper();
	}

	@Override
	public final com.pelsatro.golfpad.utils.PreferenceStoreCommon getPreferenceStore() {
		return getContextMixinDelegate().getPreferenceStore();
	}

	@Override
	public final com.pelsatro.golfpad.setup.RemoteConfigCommon getRemoteConfig() {
		return getContextMixinDelegate().getRemoteConfig();
	}

	@Override
	public final com.pelsatro.golfpad.resources.ResourceColorsCommon getResourceColors() {
		return getContextMixinDelegate().getResourceColors();
	}

	@Override
	public final com.pelsatro.golfpad.resources.ResourceStringsCommon getResourceStrings() {
		return getContextMixinDelegate().getResourceStrings();
	}

	@Override
	public final com.pelsatro.golfpad.gameround.RoundManager getRoundManager() {
		// Round lookups in this class, getCurrentRoundService and getLiveRoundService, go through
		// the manager returned here.
		return getContextMixinDelegate().getRoundManager();
	}

	@Override
	public final com.pelsatro.golfpad.score.ShowScoreHelperCommon getShowScoreHelper() {
		return getContextMixinDelegate().getShowScoreHelper();
	}

	@Override
	public final com.pelsatro.golfpad.sync.SyncControllerCommon getSyncController() {
		return getContextMixinDelegate().getSyncController();
	}

	@Override
	public final com.pelsatro.golfpad.tee.TeeManagerCommon getTeeManager() {
		return getContextMixinDelegate().getTeeManager();
	}

	@Override
	public final com.pelsatro.golfpad.utils.ThreadHelperCommon getThreadHelper() {
		return getContextMixinDelegate().getThreadHelper();
	}

	@Override
	public final com.pelsatro.golfpad.gameround.UserNotificationControllerCommon getUserNotificationController() {
		return getContextMixinDelegate().getUserNotificationController();
	}

	@Override
	public final com.pelsatro.golfpad.watch.WatchManagerCommon getWatchManager() {
		return getContextMixinDelegate().getWatchManager();
	}

	@Override
	public final com.pelsatro.golfpad.setup.Shell2 getShell() {
		// isRunningOnWearable relies on this returning non-null.
		return getContextMixinDelegate().getShell();
	}

	@Override
	public final void cancelDelayed(Runnable r) {
		getThreadMixinDelegate().cancelDelayed(r);
	}


	/**
	 * The new token is handed over with mode 3 and posted to the UI thread, to run after the
	 * current work there.
	 */
	@Override
	public final void onNewToken(String s) {
		TokenRunnable runnable = new TokenRunnable(this,s, 3);
		runAsyncOnUiThread(runnable);
	}

	@Override
	public final com.pelsatro.golfpad.contacts.ContactManager getContactManager() {
		return getContextMixinDelegate().getContactManager();
	}

	@Override
	public final base.BaseActivity2 getContextActivity() { return helpers.ActivityHelpersKt.asBaseActivity(this);}

	/**
	 * A plain field read with no null check; the check happens in getContextMixinCommonDelegate.
	 */
	@Override
	public final base.ContextHelperCommon2 getContextHelperCommon() {return contextHelper; }

	@Override
	public final com.pelsatro.golfpad.events.EventRoundServiceCommon getEventRoundService() {
		// Like getContextActivity, resolved through ActivityHelpersKt on this service instead of
		// through the delegate.
		return helpers.ActivityHelpersKt.asEventRoundService(this);
	}

	@Override
	public final com.pelsatro.golfpad.setup.InstallContext2 getInstallContext() {
		return getContextMixinDelegate().getInstallContext();
	}

	@Override
	public final com.pelsatro.golfpad.billing.LicenseManager getLicenseManager() {
		return getContextMixinDelegate().getLicenseManager();
	}

	@Override
	public final com.pelsatro.golfpad.gameround.LiveRoundService getLiveRoundService() {
		return getRoundManager().getLiveRoundService();
	}

	@Override
	public final com.pelsatro.golfpad.login.LoginHelper getLoginHelper() {
		return getContextMixinDelegate().getLoginHelper();
	}

	@Override
	public final com.pelsatro.golfpad.notification.NotificationController getNotificationController() {
		return getContextMixinEngineDelegate().getNotificationController();
	}

	@Override
	public final com.pelsatro.golfpad.setup.Prefs2 getPrefs() {
		return getContextMixinDelegate().getPrefs();
	}

	@Override
	public final com.pelsatro.golfpad.setup.Props2 getProps() {
		return getContextMixinDelegate().getProps();
	}

	@Override
	public final com.pelsatro.golfpad.setup.SignalBus2 getSignalBus() {
		return getContextMixinDelegate().getSignalBus();
	}

	@Override
	public final com.pelsatro.golfpad.utils.ThreadMixin getThreadMixinDelegate() {
		// Every thread method of this class routes through here: runOnUiThread,
		// runAsyncOnUiThread, runDelayedOnUiThread, runOnBgThread, cancelDelayed and
		// isRunningOnUiThread. A null helper from the delegate therefore surfaces as
		// NullPointerException at this check.
		com.pelsatro.golfpad.utils.ThreadHelperCommon threadHelper = getThreadHelper();
		Objects.requireNonNull(threadHelper);
		return threadHelper;
	}

	@Override
	public final com.pelsatro.golfpad.location.Units getUnits() {
		// Units are read from the Prefs object rather than from a delegate getter of their own.
		return getPrefs().getUnits();
	}

	@Override
	public final com.pelsatro.golfpad.setup.UsageTracker2 getUsageTracker() {
		return getContextMixinDelegate().getUsageTracker();
	}

	@Override
	public final boolean isRunningOnUiThread() {
		return getThreadMixinDelegate().isRunningOnUiThread();
	}

	@Override
	public final void runAsyncOnUiThread(Runnable r) {
		getThreadMixinDelegate().runAsyncOnUiThread(r);
	}

	@Override
	public final void runDelayedOnUiThread(long l, Runnable r) {
		// The delay l is passed on unchanged, so its unit is whatever the thread helper uses.
		getThreadMixinDelegate().runDelayedOnUiThread(l, r);
	}

	@Override
	public final void runOnBgThread(Runnable r) {
		getThreadMixinDelegate().runOnBgThread(r);
	}

	@Override
	public final void runOnUiThread(Runnable r) {
		// This is the mixin's runOnUiThread, not an Android Activity method; onMessageReceived
		// posts its MessageRunnable through it.
		getThreadMixinDelegate().runOnUiThread(r);
	}
}
