package com.pelsatro.golfpad.push;

import a8.TimerUtils;

import android.content.Context;
import android.os.Build;

import b0.TokenRunnable;

import b4.LicenseManager2;
import b4.UpgradeManager;

import b8.WatchManager;

import com.pelsatro.golfpad.history.HistoryUpdater2;
import com.pelsatro.golfpad.login.LoginHelper2;
import com.pelsatro.golfpad.notification.NotificationController;
import com.pelsatro.golfpad.proto.ProtoFile;
import com.pelsatro.golfpad.setup.Analytics;
import com.pelsatro.golfpad.setup.InstallContext2;
import com.pelsatro.golfpad.setup.Props2;
import com.pelsatro.golfpad.setup.RemoteConfig;
import com.pelsatro.golfpad.setup.Shell2;
import com.pelsatro.golfpad.setup.SignalBus2;
import com.pelsatro.golfpad.setup.UsageTracker2;
import com.pelsatro.golfpad.setup.ClientRpc2;
import com.pelsatro.golfpad.setup.FeaturesController2;
import com.pelsatro.golfpad.setup.PreferenceManager2;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.PropertyManager2;
import com.google.firebase.messaging.FirebaseMessagingService;

import d4.TrueDistanceController2;
import d4.WeatherProvider2;
import d4.ClubR12NController2;

import d5.ServiceScoreHelper2;
import d5.UserNotificationController2;
import d5.CurrentRoundService;

import d7.AdvancedShotStatFilter2;

import e4.ClubHelper2;
import e4.ClubManager2;

import e6.NfcHelper;

import f4.AvatarHelper;
import f4.ContactHelper;
import f4.ContactManager;

import f6.PartnersPromoManager2;

import g5.GreenUndulationHelper;

import i6.Res2;
import i6.ResourceColors2;
import i6.ResourceStrings;

import base.BaseActivity2;
import base.ContextHelper2;
import j4.ContextHelperCommon2;
import j4.ContextProvider;
import j4.ContextMixinCommonDelegate;
import j4.ContextMixinEngineDelegate;
import j4.ContextMixinDelegate;

import java.util.Objects;

import l5.IntroTipsManager;

import l6.ShowScoreHelper;

import lf.v_2;

import m5.CustomUILoader;

import n1.MessageRunnable;

import o5.LinkController;
import o5.LinkOperationModeController;
import o5.LinkServiceModeController;

import r6.ScoreDecorator2;

import u5.Units2;

import v4.DataExportController2;

import w4.ElevationProvider2;

import w5.HazardsDiagramItemsProvider2;

import eventdata.EventHelper;
import y4.EventRoundService;
import eventdata.EventDataProvider;

import y7.MiscHelper2;
import y7.PermissionHelper2;
import y7.ThreadHelper2;
import y7.ThreadMixin;
import y7.UiHelper;
import y7.Recycler;

/**
 * Push service that also acts as a ContextProvider. Almost every getter forwards to one delegate
 * object reached through contextHelper, so none of them work before onCreate has run.
 */
public class MessagingService extends FirebaseMessagingService implements ContextProvider, ThreadMixin {
	// 0x10000000, plus 0x04000000 on API 31 and later
	public static final int pendingIntentFlags = 268435456 | (Build.VERSION.SDK_INT < 31 ? 0 : 67108864);
	/**
	 * Stays null until onCreate. Every delegate lookup starts from this field.
	 */
	public ContextHelper2 contextHelper;


	/**
	 * The incoming message is not handled on the calling thread. It is wrapped with mode 3 and
	 * queued on the UI thread through the thread delegate.
	 */
	@Override
	public final void e(v_2 remoteMessage) {
		MessageRunnable runnable = new MessageRunnable(this, remoteMessage, 3);
		getThreadMixinDelegate().runOnUiThread(runnable);
	}

	/**
	 * This getter and the plain getters below only forward to the context delegate. They add no
	 * caching or null checks of their own.
	 */
	@Override
	public final AdvancedShotStatFilter2 getAdvancedShotStatFilter() {
		return getContextMixinDelegate().getAdvancedShotStatFilter();
	}

	@Override
	public final ClientRpc2 getClientRpc() {
		return getContextMixinDelegate().getClientRpc();
	}

	@Override
	public final ClubHelper2 getClubHelper() {
		return getContextMixinDelegate().getClubHelper();
	}

	@Override
	public final ClubManager2 getClubManager() {
		return getContextMixinDelegate().getClubManager();
	}

	@Override
	public final ClubR12NController2 getClubR12NController() {
		return getContextMixinDelegate().getClubR12NController();
	}

	@Override
	public final Context getContext() {
		return getContextHelper().context;
	}

	@Override
	public final l4.CourseLoader2 getCourseLoader() {
		return getContextMixinDelegate().getCourseLoader();
	}

	@Override
	public final l4.CourseManager2 getCourseManager() {
		return getContextMixinDelegate().getCourseManager();
	}

	/**
	 * Resolved through the round manager rather than the delegate, so the result follows whatever
	 * round the manager currently holds.
	 */
	@Override
	public final CurrentRoundService getCurrentRoundService() {
		return getRoundManager().getCurrentRoundService();
	}

	@Override
	public final DataExportController2 getDataExportController() {
		return getContextMixinDelegate().getDataExportController();
	}

	@Override
	public final u5.DebugLocationProvider2 getDebugLocationProvider() {
		return getContextMixinDelegate().getDebugLocationProvider();
	}

	@Override
	public final ElevationProvider2 getElevationProvider() {
		return getContextMixinDelegate().getElevationProvider();
	}

	@Override
	public final w4.ElevationShowHelper getElevationShowHelper() {
		return getContextMixinDelegate().getElevationShowHelper();
	}

	@Override
	public final FeaturesController2 getFeaturesController() {
		return getContextMixinDelegate().getFeaturesController();
	}

	@Override
	public final d5.GameHelper2 getGameHelper() {
		return getContextMixinDelegate().getGameHelper();
	}

	@Override
	public final f5.GhinHelper2 getGhinHelper() {
		return getContextMixinDelegate().getGhinHelper();
	}

	@Override
	public final k5.GroupRoundLoader2 getGroupRoundLoader() {
		return getContextMixinDelegate().getGroupRoundLoader();
	}

	@Override
	public final h5.HandicapCalculatorFactory2 getHandicapCalculatorFactory() {
		return getContextMixinDelegate().getHandicapCalculatorFactory();
	}

	@Override
	public final HazardsDiagramItemsProvider2 getHazardsDiagramItemsProvider() {
		return getContextMixinDelegate().getHazardsDiagramItemsProvider();
	}

	@Override
	public final com.pelsatro.golfpad.history.HistoryHelper2 getHistoryHelper() {
		return getContextMixinDelegate().getHistoryHelper();
	}

	@Override
	public final com.pelsatro.golfpad.history.HistoryManager2 getHistoryManager() {
		return getContextMixinDelegate().getHistoryManager();
	}

	@Override
	public final HistoryUpdater2 getHistoryUpdater() {
		return getContextMixinDelegate().getHistoryUpdater();
	}

	@Override
	public final IntroTipsManager getIntroTipsManager() {
		return getContextMixinDelegate().getIntroTipsManager();
	}

	@Override
	public final LinkController getLinkController() {
		return getContextMixinDelegate().getLinkController();
	}

	@Override
	public final LinkOperationModeController getLinkOperationModeController() {
		return getContextMixinDelegate().getLinkOperationModeController();
	}

	@Override
	public final LinkServiceModeController getLinkServiceModeController() {
		return getContextMixinDelegate().getLinkServiceModeController();
	}

	@Override
	public final u5.LocationManager2 getLocationManager() {
		return getContextMixinDelegate().getLocationManager();
	}

	@Override
	public final MiscHelper2 getMiscHelper() {
		return getContextMixinDelegate().getMiscHelper();
	}

	@Override
	public final e6.NfcCompatibilityChecker getNfcCompatibilityChecker() {
		return getContextMixinDelegate().getNfcCompatibilityChecker();
	}

	@Override
	public final com.pelsatro.golfpad.notification.NotificationPanel getNotificationPanel() {
		return getContextMixinDelegate().getNotificationPanel();
	}

	@Override
	public final PartnersPromoManager2 getPartnersPromoManager() {
		return getContextMixinDelegate().getPartnersPromoManager();
	}

	/**
	 * The engine delegate and the context delegate are the same object (see the cast chain below),
	 * so either lookup reaches the same instance.
	 */
	@Override
	public final PermissionHelper2 getPermissionHelper() {
		return getContextMixinEngineDelegate().getPermissionHelper();
	}

	@Override
	public final PreferenceManager2 getPreferenceManager() {
		return getContextMixinDelegate().getPreferenceManager();
	}

	@Override
	public final PropertyManager2 getPropertyManager() {
		return getContextMixinDelegate().getPropertyManager();
	}

	@Override
	public final ProtoFile getProtoFile() {
		return getContextMixinDelegate().getProtoFile();
	}

	@Override
	public final Recycler getRecycler() {
		return getContextMixinDelegate().getRecycler();
	}

	@Override
	public final Res2 getRes() {
		return getContextMixinDelegate().getRes();
	}

	@Override
	public final ScoreDecorator2 getScoreDecorator() {
		return getContextMixinDelegate().getScoreDecorator();
	}

	@Override
	public final ServiceScoreHelper2 getServiceScoreHelper() {
		return getContextMixinDelegate().getServiceScoreHelper();
	}

	@Override
	public final com.pelsatro.golfpad.share.SharingHelper2 getSharingHelper() {
		return getContextMixinDelegate().getSharingHelper();
	}

	@Override
	public final com.pelsatro.golfpad.nfc.SmartScreenLock getSmartScreenLock() {
		return getContextMixinDelegate().getSmartScreenLock();
	}

	@Override
	public final d7.StatsHelper2 getStatsHelper() {
		return getContextMixinDelegate().getStatsHelper();
	}

	@Override
	public final TrueDistanceController2 getTrueDistanceController() {
		return getContextMixinDelegate().getTrueDistanceController();
	}

	@Override
	public final UiHelper getUiHelper() {
		return getContextMixinDelegate().getUiHelper();
	}

	@Override
	public final UpgradeManager getUpgradeManager() {
		return getContextMixinDelegate().getUpgradeManager();
	}

	@Override
	public final f8.WearConnect2 getWearConnect() {
		return getContextMixinEngineDelegate().getWearConnect();
	}

	@Override
	public final WeatherProvider2 getWeatherProvider() {
		return getContextMixinDelegate().getWeatherProvider();
	}

	/**
	 * Always false for this service. getShell() is still called first, so a missing shell throws
	 * NullPointerException instead of being silently skipped.
	 */
	@Override
	public final boolean isRunningOnWearable() {
		Objects.requireNonNull(getShell());
		return false;
	}

	@Override
	public final void onCreate() {
		super.onCreate();
		// Uses the application context, so the helper is shared rather than tied to this service
		// instance.
		contextHelper = ContextHelper2.getInstance(getApplicationContext());
	}

	@Override
	public final Analytics getAnalytics() {
		return getContextMixinDelegate().getAnalytics();
	}

	@Override
	public final AvatarHelper getAvatarHelper() {
		return getContextMixinDelegate().getAvatarHelper();
	}

	@Override
	public final ContactHelper getContactHelper() {
		return getContextMixinDelegate().getContactHelper();
	}

	/**
	 * Cannot fail: getContextHelperCommon returns the field, which is already declared as
	 * ContextHelper2.
	 */
	@Override
	public final ContextHelper2 getContextHelper() {
		return (ContextHelper2)getContextHelperCommon();
	}

	/**
	 * Fails fast with NullPointerException when called before onCreate, instead of handing a null
	 * delegate to the casts below.
	 */
	@Override
	public final ContextMixinCommonDelegate getContextMixinCommonDelegate() {
		ContextHelperCommon2 contextHelperCommon = getContextHelperCommon();
		Objects.requireNonNull(contextHelperCommon);
		return contextHelperCommon;
	}

	/**
	 * The three delegate getters cast one and the same helper object in turn: common, then engine,
	 * then full. The helper must implement all three interfaces, or these getters throw
	 * ClassCastException.
	 */
	@Override
	public final ContextMixinDelegate getContextMixinDelegate() {
		return (ContextMixinDelegate)getContextMixinEngineDelegate();
	}

	@Override
	public final ContextMixinEngineDelegate getContextMixinEngineDelegate() {
		return (ContextMixinEngineDelegate)getContextMixinCommonDelegate();
	}

	@Override
	public final CustomUILoader getCustomUILoader() {
		return getContextMixinDelegate().getCustomUILoader();
	}

	@Override
	public final u5.DeviceLocationProvider2 getDeviceLocationProvider() {
		return getContextMixinDelegate().getDeviceLocationProvider();
	}

	@Override
	public final EventDataProvider getEventDataProvider() {
		return getContextMixinDelegate().getEventDataProvider();
	}

	@Override
	public final EventHelper getEventHelper() {
		return getContextMixinDelegate().getEventHelper();
	}

	@Override
	public final b5.FileLoader getFileLoader() {
		return getContextMixinDelegate().getFileLoader();
	}

	@Override
	public final GreenUndulationHelper getGreenUndulationHelper() {
		return getContextMixinDelegate().getGreenUndulationHelper();
	}

	@Override
	public final o5.LinkLocationProvider getLinkLocationProvider() {
		return getContextMixinDelegate().getLinkLocationProvider();
	}

	@Override
	public final c7.LiveSharingController getLiveSharingController() {
		return getContextMixinDelegate().getLiveSharingController();
	}

	@Override
	public final NfcHelper getNfcHelper() {
		return getContextMixinDelegate().getNfcHelper();
	}

	@Override
	public final e6.NfcProcessor getNfcProcessor() {
		return getContextMixinDelegate().getNfcProcessor();
	}

	@Override
	public final y7.PlatformHelper2 getPlatformHelper() {
		return getContextMixinDelegate().getPlatformHelper();
	}

	@Override
	public final y7.PreferenceStore2 getPreferenceStore() {
		return getContextMixinDelegate().getPreferenceStore();
	}

	@Override
	public final RemoteConfig getRemoteConfig() {
		return getContextMixinDelegate().getRemoteConfig();
	}

	@Override
	public final ResourceColors2 getResourceColors() {
		return getContextMixinDelegate().getResourceColors();
	}

	@Override
	public final ResourceStrings getResourceStrings() {
		return getContextMixinDelegate().getResourceStrings();
	}

	@Override
	public final d5.RoundManager2 getRoundManager() {
		return getContextMixinDelegate().getRoundManager();
	}

	@Override
	public final ShowScoreHelper getShowScoreHelper() {
		return getContextMixinDelegate().getShowScoreHelper();
	}

	@Override
	public final t7.SyncController2 getSyncController() {
		return getContextMixinDelegate().getSyncController();
	}

	@Override
	public final w7.TeeManager getTeeManager() {
		return getContextMixinDelegate().getTeeManager();
	}

	@Override
	public final y7.ThreadHelper2 getThreadHelper() {
		return getContextMixinDelegate().getThreadHelper();
	}

	@Override
	public final UserNotificationController2 getUserNotificationController() {
		return getContextMixinDelegate().getUserNotificationController();
	}

	@Override
	public final WatchManager getWatchManager() {
		return getContextMixinDelegate().getWatchManager();
	}

	@Override
	public final Shell2 getShell() {
		return getContextMixinDelegate().getShell();
	}

	@Override
	public final void cancelDelayed(Runnable r) {
		getThreadMixinDelegate().cancelDelayed(r);
	}


	/**
	 * The string is handed over with mode 3 and posted through TimerUtils, not through the thread
	 * delegate used for messages.
	 */
	@Override
	public final void f(String s) {
		TokenRunnable runnable = new TokenRunnable(this,s, 3);
		TimerUtils.post(this,runnable);
	}

	@Override
	public final ContactManager getContactManager() {
		return getContextMixinDelegate().getContactManager();
	}

	@Override
	public final BaseActivity2 getContextActivity() { return c8.ActivityHelpersKt.asBaseActivity(this);}

	/**
	 * Returns null before onCreate. Callers reach it through getContextMixinCommonDelegate, which
	 * rejects that case.
	 */
	@Override
	public final ContextHelperCommon2 getContextHelperCommon() {return contextHelper; }

	@Override
	public final EventRoundService getEventRoundService() {
		return c8.ActivityHelpersKt.asEventRoundService(this);
	}

	@Override
	public final InstallContext2 getInstallContext() {
		return getContextMixinDelegate().getInstallContext();
	}

	@Override
	public final LicenseManager2 getLicenseManager() {
		return getContextMixinDelegate().getLicenseManager();
	}

	/**
	 * Like getCurrentRoundService, this goes through the round manager on every call and is never
	 * stored here.
	 */
	@Override
	public final d5.LiveRoundService3 getLiveRoundService() {
		return getRoundManager().getLiveRoundService();
	}

	@Override
	public final LoginHelper2 getLoginHelper() {
		return getContextMixinDelegate().getLoginHelper();
	}

	@Override
	public final NotificationController getNotificationController() {
		return getContextMixinEngineDelegate().getNotificationController();
	}

	@Override
	public final Prefs2 getPrefs() {
		return getContextMixinDelegate().getPrefs();
	}

	@Override
	public final Props2 getProps() {
		return getContextMixinDelegate().getProps();
	}

	@Override
	public final SignalBus2 getSignalBus() {
		return getContextMixinDelegate().getSignalBus();
	}

	/**
	 * All thread helpers in this class (run, delay, cancel, isRunningOnUiThread) depend on this
	 * lookup. A missing thread helper throws NullPointerException here and not later inside a
	 * queued task.
	 */
	@Override
	public final ThreadMixin getThreadMixinDelegate() {
		ThreadHelper2 threadHelper = getThreadHelper();
		Objects.requireNonNull(threadHelper);
		return threadHelper;
	}

	/**
	 * Units come from the stored preferences on each call, so a change there is seen at once.
	 */
	@Override
	public final Units2 getUnits() {
		return getPrefs().getUnits();
	}

	@Override
	public final UsageTracker2 getUsageTracker() {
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
		// The delay value is forwarded unchanged; its unit and any handling of negative values are
		// up to the thread helper.
		getThreadMixinDelegate().runDelayedOnUiThread(l, r);
	}

	@Override
	public final void runOnBgThread(Runnable r) {
		getThreadMixinDelegate().runOnBgThread(r);
	}

	@Override
	public final void runOnUiThread(Runnable r) {
		getThreadMixinDelegate().runOnUiThread(r);
	}
}
