/*
 * An image view that loads a contact's avatar whenever the contact or the latest flag changes, and
 * that also serves as a ContextMixinDelegate by handing out shared services. Every service
 * property is a getter that resolves on each access, with no caching in this class. The delegate
 * properties form a chain that starts at the ContextHelper2 instance fetched for the view's
 * context: contextHelperCommon returns it, and contextMixinCommonDelegate,
 * contextMixinEngineDelegate, contextMixinDelegate and contextHelper cast that same object to
 * other interfaces. Most services are then read from contextMixinDelegate, while a few are built
 * from other services or from helper functions that take this view. Avatar loads go through
 * avatarHelper, so they also depend on that chain.
 */
package com.pelsatro.golfpad.customviews

import roundaccess.RsopHelper
import android.content.Context
import android.content.pm.PackageManager
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import licensing.LicenseManager2
import licensing.UpgradeManager
import licensing.packageManagerOf
import fileloading.FileLoader
import watch.WatchManager
import livesharing.LiveSharingController
import viewcontext.contextActivityOf
import viewcontext.eventRoundServiceOf
import com.pelsatro.golfpad.history.HistoryHelper2
import com.pelsatro.golfpad.history.HistoryManager2
import com.pelsatro.golfpad.history.HistoryUpdater2
import com.pelsatro.golfpad.login.LoginHelper2
import com.pelsatro.golfpad.nfc.SmartScreenLock
import com.pelsatro.golfpad.notification.NotificationController
import com.pelsatro.golfpad.notification.NotificationPanel
import com.pelsatro.golfpad.proto.Contact
import com.pelsatro.golfpad.proto.ContactOrBuilder
import com.pelsatro.golfpad.proto.ProtoFile
import com.pelsatro.golfpad.proto.RequestContext
import com.pelsatro.golfpad.setup.Analytics
import com.pelsatro.golfpad.setup.ClientRpc2
import com.pelsatro.golfpad.setup.FeaturesController2
import com.pelsatro.golfpad.setup.InstallContext2
import com.pelsatro.golfpad.setup.LogStream2
import com.pelsatro.golfpad.setup.PreferenceManager2
import com.pelsatro.golfpad.setup.Prefs2
import com.pelsatro.golfpad.setup.PropertyManager2
import com.pelsatro.golfpad.setup.Props2
import com.pelsatro.golfpad.setup.RemoteConfig
import com.pelsatro.golfpad.setup.Shell2
import com.pelsatro.golfpad.setup.SignalBus2
import com.pelsatro.golfpad.setup.UsageTracker2
import com.pelsatro.golfpad.share.SharingHelper2
import com.pelsatro.golfpad.utils.serialization.PreferenceStore2 as SerializationPreferenceStore2
import oncourse.ClubR12NController2
import oncourse.TrueDistanceController2
import oncourse.WeatherProvider2
import rounds.CurrentRoundService
import rounds.GameHelper2
import rounds.LiveRoundService3
import rounds.RoundManager2
import rounds.ServiceScoreHelper2
import rounds.UserNotificationController2
import stats.AdvancedShotStatFilter2
import stats.StatsHelper2
import clubs.ClubHelper2
import clubs.ClubManager2
import nfcsupport.NfcCompatibilityChecker
import nfcsupport.NfcHelper
import nfcsupport.NfcProcessor
import contacts.AvatarHelper
import contacts.ContactHelper
import contacts.ContactManager2
import ghin.GhinHelper2
import partners.PartnersPromoManager2
import wear.WearConnect2
import greens.GreenUndulationHelper
import handicap.HandicapCalculatorFactory2
import resources.Res2
import resources.ResourceColors2
import resources.ResourceStrings
import base.BaseActivity2
import base.ContextHelper2
import base.ContextHelperCommon2
import base.ContextMixinCommonDelegate
import base.ContextMixinDelegate
import base.ContextMixinEngineDelegate
import java.util.Objects
import grouprounds.GroupRoundLoader2
import courses.CourseLoader2
import courses.CourseManager2
import introtips.IntroTipsManager
import scoring.ShowScoreHelper
import customui.CustomUILoader
import link.LinkController
import link.LinkLocationProvider
import link.LinkOperationModeController
import link.LinkServiceModeController
import scorecard.ScoreDecorator2
import avatars.AvatarRefreshCallback
import sync.SyncController2
import location.DebugLocationProvider2
import location.DeviceLocationProvider2
import location.LocationManager2
import location.LocationProvider2
import location.Units2
import dataexport.DataExportController2
import elevation.ElevationProvider2
import elevation.ElevationShowHelper
import hazards.HazardsDiagramItemsProvider2
import tees.TeeManager
import eventrounds.EventDataProvider
import eventrounds.EventHelper
import eventrounds.EventRoundService
import platform.MiscHelper2
import platform.PermissionHelper2
import platform.PlatformHelper2
import platform.PreferenceStore2
import uihelpers.Recycler
import platform.ThreadHelper2
import platform.UiHelper

/**
 * DEFAULT_FLAGS is passed as the defStyleAttr argument of AppCompatImageView, and a value of 0
 * means no default style attribute is looked up, so only attrs and the view's own defaults style
 * it.
 */
class AvatarView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs, DEFAULT_FLAGS), ContextMixinDelegate {
    /**
     * Assigning a contact, including the same one again, always triggers a new avatar request.
     * Assigning null stores null and makes refreshAvatar issue no request.
     */
    var contact: ContactOrBuilder? = null
        set(value) {
            // The field is stored before the refresh so that refreshAvatar reads the new contact
            // rather than the old one.
            field = value
            refreshAvatar()
        }

    /**
     * Like contact, every assignment reloads the avatar. For example, setting contact and then
     * latest = true issues two loads: the first with latest false and the second with latest true.
     */
    var latest = false
        set(value) {
            // The field is updated first because refreshAvatar copies latest into the request.
            field = value
            refreshAvatar()
        }

    /**
     * Builds an AvatarRequest for the current contact, copies the latest flag into it, turns
     * caching on, and starts the load with a callback that holds this view. It can be called
     * directly to reload without changing either property.
     */
    fun refreshAvatar() {
        // With no contact set, the method returns without touching avatarHelper, so nothing is
        // loaded.
        contact?.let {
            avatarHelper.AvatarRequest(it).apply {
                // The qualified this is needed because inside apply an unqualified latest refers
                // to the request's own property.
                latest = this@AvatarView.latest
                // Caching is enabled on every request made here; the latest flag is the only
                // caller-controlled option.
                cacheEnabled = true
            }.load(AvatarRefreshCallback(this@AvatarView))
        }
    }

    /**
     * Holds the constant used as the style argument in the class header.
     */
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Fetched once, while the view is being constructed, from the context given to the
     * constructor. Every delegate and service getter below leads back to this value, so none of
     * them can be used before this initializer has run.
     */
    private val contextHelperInstance = ContextHelper2.getInstance(context)

    // region Singletons

    override val analytics: Analytics
        get() = contextMixinDelegate.analytics

    /**
     * refreshAvatar uses this helper to build requests, so avatar loading depends on the delegate
     * chain.
     */
    override val avatarHelper: AvatarHelper
        get() = contextMixinDelegate.avatarHelper

    override val contactHelper: ContactHelper
        get() = contextMixinDelegate.contactHelper

    /**
     * Casts the common helper, which is the same object as contextHelperInstance, back to
     * ContextHelper2. A ClassCastException is thrown if that object is not a ContextHelper2.
     */
    override val contextHelper: ContextHelper2
        get() = contextHelperCommon as ContextHelper2

    /**
     * The first link of the delegate chain returns the helper instance unchanged.
     */
    override val contextMixinCommonDelegate: ContextMixinCommonDelegate
        get() = contextHelperCommon

    /**
     * Casts the engine delegate, which is still the same helper object, to ContextMixinDelegate.
     * This is the object that most service getters read from.
     */
    override val contextMixinDelegate: ContextMixinDelegate
        get() = contextMixinEngineDelegate as ContextMixinDelegate

    /**
     * Casts the common delegate to ContextMixinEngineDelegate. This cast throws if the helper
     * object does not implement that interface.
     */
    override val contextMixinEngineDelegate: ContextMixinEngineDelegate
        get() = contextMixinCommonDelegate as ContextMixinEngineDelegate

    override val customUILoader: CustomUILoader
        get() = contextMixinDelegate.customUILoader

    override val deviceLocationProvider: DeviceLocationProvider2
        get() = contextMixinDelegate.deviceLocationProvider

    override val eventDataProvider: EventDataProvider
        get() = contextMixinDelegate.eventDataProvider

    override val eventHelper: EventHelper
        get() = contextMixinDelegate.eventHelper

    override val fileLoader: FileLoader
        get() = contextMixinDelegate.fileLoader

    override val greenUndulationHelper: GreenUndulationHelper
        get() = contextMixinDelegate.greenUndulationHelper

    override val linkLocationProvider: LinkLocationProvider
        get() = contextMixinDelegate.linkLocationProvider

    override val liveSharingController: LiveSharingController
        get() = contextMixinDelegate.liveSharingController

    override val nfcHelper: NfcHelper
        get() = contextMixinDelegate.nfcHelper

    override val nfcProcessor: NfcProcessor
        get() = contextMixinDelegate.nfcProcessor

    override val platformHelper: PlatformHelper2
        get() = contextMixinDelegate.platformHelper

    override val preferenceStore: PreferenceStore2
        get() = contextMixinDelegate.preferenceStore

    override val remoteConfig: RemoteConfig
        get() = contextMixinDelegate.remoteConfig

    override val resourceColors: ResourceColors2
        get() = contextMixinDelegate.resourceColors

    override val resourceStrings: ResourceStrings
        get() = contextMixinDelegate.resourceStrings

    override val roundManager: RoundManager2
        get() = contextMixinDelegate.roundManager

    override val showScoreHelper: ShowScoreHelper
        get() = contextMixinDelegate.showScoreHelper

    override val syncController: SyncController2
        get() = contextMixinDelegate.syncController

    override val teeManager: TeeManager
        get() = contextMixinDelegate.teeManager

    override val threadHelper: ThreadHelper2
        get() = contextMixinDelegate.threadHelper

    override val watchManager: WatchManager
        get() = contextMixinDelegate.watchManager

    override val shell: Shell2
        get() = contextMixinDelegate.shell

    override val userNotificationController: UserNotificationController2
        get() = contextMixinDelegate.userNotificationController

    // endregion

    // region Enginy

    override val activeRSop
        get() = RsopHelper.getActiveRSop(this)

    override val advancedShotStatFilter: AdvancedShotStatFilter2
        get() = contextMixinDelegate.advancedShotStatFilter

    override val clientRpc: ClientRpc2
        get() = contextMixinDelegate.clientRpc

    override val clubHelper: ClubHelper2
        get() = contextMixinDelegate.clubHelper

    override val clubManager: ClubManager2
        get() = contextMixinDelegate.clubManager

    override val clubR12NController: ClubR12NController2
        get() = contextMixinDelegate.clubR12NController

    override val contactManager: ContactManager2
        get() = contextMixinDelegate.contactManager

    /**
     * Resolved through contextActivityOf with this view rather than through the delegate, and
     * recomputed on every read.
     */
    override val contextActivity: BaseActivity2
        get() = contextActivityOf(this)

    /**
     * The root of the delegate chain, returning the helper stored at construction.
     */
    override val contextHelperCommon: ContextHelperCommon2
        get() = contextHelperInstance

    override val courseLoader: CourseLoader2
        get() = contextMixinDelegate.courseLoader

    override val courseManager: CourseManager2
        get() = contextMixinDelegate.courseManager

    /**
     * Takes two steps on each read: roundManager comes from the delegate, and the service comes
     * from that manager.
     */
    override val currentRoundService: CurrentRoundService
        get() = roundManager.currentRoundService

    override val dataExportController: DataExportController2
        get() = contextMixinDelegate.dataExportController

    override val debugLocationProvider: DebugLocationProvider2
        get() = contextMixinDelegate.debugLocationProvider

    override val elevationProvider: ElevationProvider2
        get() = contextMixinDelegate.elevationProvider

    override val elevationShowHelper: ElevationShowHelper
        get() = contextMixinDelegate.elevationShowHelper

    /**
     * Resolved through eventRoundServiceOf with this view, not through the delegate.
     */
    override val eventRoundService: EventRoundService
        get() = eventRoundServiceOf(this)

    override val featuresController: FeaturesController2
        get() = contextMixinDelegate.featuresController

    override val gameHelper: GameHelper2
        get() = contextMixinDelegate.gameHelper

    override val ghinHelper: GhinHelper2
        get() = contextMixinDelegate.ghinHelper

    override val groupRoundLoader: GroupRoundLoader2
        get() = contextMixinDelegate.groupRoundLoader

    override val handicapCalculatorFactory: HandicapCalculatorFactory2
        get() = contextMixinDelegate.handicapCalculatorFactory

    override val hazardsDiagramItemsProvider: HazardsDiagramItemsProvider2
        get() = contextMixinDelegate.hazardsDiagramItemsProvider

    override val historyHelper: HistoryHelper2
        get() = contextMixinDelegate.historyHelper

    override val historyManager: HistoryManager2
        get() = contextMixinDelegate.historyManager

    override val historyUpdater: HistoryUpdater2
        get() = contextMixinDelegate.historyUpdater

    override val installContext: InstallContext2
        get() = contextMixinDelegate.installContext

    /**
     * Read from installContext on every access, so it depends on that delegate being available.
     */
    override val installId: String
        get() = installContext.installId

    override val introTipsManager: IntroTipsManager
        get() = contextMixinDelegate.introTipsManager

    override val licenseManager: LicenseManager2
        get() = contextMixinDelegate.licenseManager

    override val linkController: LinkController
        get() = contextMixinDelegate.linkController

    override val linkOperationModeController: LinkOperationModeController
        get() = contextMixinDelegate.linkOperationModeController

    override val linkServiceModeController: LinkServiceModeController
        get() = contextMixinDelegate.linkServiceModeController

    override val liveRSop
        get() = RsopHelper.getLiveRSop(this)

    /**
     * Read from roundManager, like currentRoundService, rather than straight from the delegate.
     */
    override val liveRoundService: LiveRoundService3
        get() = roundManager.liveRoundService

    /**
     * Comes from the live round service's preference store, so it follows whichever service
     * roundManager returns at the time of the read.
     */
    override val livePrefs: SerializationPreferenceStore2
        get() = liveRoundService.preferenceStore

    override val locationManager: LocationManager2
        get() = contextMixinDelegate.locationManager

    /**
     * Taken from shell, which is itself read from the delegate.
     */
    override val logStream: LogStream2
        get() = shell.logStream

    override val loginHelper: LoginHelper2
        get() = contextMixinDelegate.loginHelper

    override val miscHelper: MiscHelper2
        get() = contextMixinDelegate.miscHelper

    override val nfcCompatibilityChecker: NfcCompatibilityChecker
        get() = contextMixinDelegate.nfcCompatibilityChecker

    /**
     * Read from the engine delegate rather than contextMixinDelegate. Both are the same helper
     * object, but this read needs only the engine interface.
     */
    override val notificationController: NotificationController
        get() = contextMixinEngineDelegate.notificationController

    override val notificationPanel: NotificationPanel
        get() = contextMixinDelegate.notificationPanel

    /**
     * Resolved by RsopHelper with this view, as are activeRSop, liveRSop and
     * pairedLocationProvider.
     */
    override val onboardLocationProvider: LocationProvider2
        get() = RsopHelper.getOnboardLocationProvider(this)

    /**
     * Resolved through packageManagerOf with this view instead of the delegate.
     */
    override val packageManager: PackageManager
        get() = packageManagerOf(this)

    override val pairedLocationProvider: LocationProvider2
        get() = RsopHelper.getPairedLocationProvider(this)

    override val partnersPromoManager: PartnersPromoManager2
        get() = contextMixinDelegate.partnersPromoManager

    /**
     * Like notificationController, this is read from the engine delegate.
     */
    override val permissionHelper: PermissionHelper2
        get() = contextMixinEngineDelegate.permissionHelper

    override val preferenceManager: PreferenceManager2
        get() = contextMixinDelegate.preferenceManager

    override val prefs: Prefs2
        get() = contextMixinDelegate.prefs

    override val propertyManager: PropertyManager2
        get() = contextMixinDelegate.propertyManager

    override val props: Props2
        get() = contextMixinDelegate.props

    override val protoFile: ProtoFile
        get() = contextMixinDelegate.protoFile

    override val recycler: Recycler
        get() = contextMixinDelegate.recycler

    /**
     * Comes from usageTracker, which is read from the delegate, so each access goes through two
     * lookups.
     */
    override val requestContext: RequestContext
        get() = usageTracker.requestContext

    override val res: Res2
        get() = contextMixinDelegate.res

    override val scoreDecorator: ScoreDecorator2
        get() = contextMixinDelegate.scoreDecorator

    /**
     * Calls getSelfContact(true) on contactManager on every read. Callers that need the value
     * repeatedly should keep the result rather than read this property again.
     */
    override val selfContact: Contact
        get() = contactManager.getSelfContact(true)

    override val serviceScoreHelper: ServiceScoreHelper2
        get() = contextMixinDelegate.serviceScoreHelper

    override val sharingHelper: SharingHelper2
        get() = contextMixinDelegate.sharingHelper

    override val signalBus: SignalBus2
        get() = contextMixinDelegate.signalBus

    override val smartScreenLock: SmartScreenLock
        get() = contextMixinDelegate.smartScreenLock

    override val statsHelper: StatsHelper2
        get() = contextMixinDelegate.statsHelper

    override val trueDistanceController: TrueDistanceController2
        get() = contextMixinDelegate.trueDistanceController

    override val uiHelper: UiHelper
        get() = contextMixinDelegate.uiHelper

    /**
     * Derived from prefs on each access, so it reflects whatever prefs returns at the time of the
     * read.
     */
    override val units: Units2
        get() = prefs.units

    override val upgradeManager: UpgradeManager
        get() = contextMixinDelegate.upgradeManager

    override val usageTracker: UsageTracker2
        get() = contextMixinDelegate.usageTracker

    /**
     * Like permissionHelper, this is read from the engine delegate.
     */
    override val wearConnect: WearConnect2
        get() = contextMixinEngineDelegate.wearConnect

    override val weatherProvider: WeatherProvider2
        get() = contextMixinDelegate.weatherProvider

    // endregion

    // region Platform

    final override val isRunningOnWearable: Boolean
        get() {
            // The shell must be available, but this view never runs on a wearable.
            Objects.requireNonNull(shell)
            // The result is a constant false. Callers that branch on it always take the
            // non-wearable path, but only after the shell lookup has succeeded.
            return false
        }

    // endregion
}
