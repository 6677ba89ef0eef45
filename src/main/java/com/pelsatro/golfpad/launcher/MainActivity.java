package com.pelsatro.golfpad.launcher;

import accessory.AddAccessoryDialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import backup.ClearDataListener;

import base.BaseActivity2;
import base.ContextHelper2;
import base.ProtoBundles;
import base.ShellActivity;

import com.pelsatro.golfpad.FirstRunActivity;
import com.pelsatro.golfpad.LoginPromptActivity;
import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventExtendedListActivity;
import com.pelsatro.golfpad.events.EventSlidesActivity;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.history.HistoryActivity;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.leaderboards.LeaderboardJoinActivity;
import com.pelsatro.golfpad.proto.RequestContext;
import com.pelsatro.golfpad.round.RoundSummaryActivity;
import com.pelsatro.golfpad.round.settings.RoundSettingsActivity;
import com.pelsatro.golfpad.score.ScoreCardActivity;
import com.pelsatro.golfpad.settings.GolfTagsSettingsActivity;
import com.pelsatro.golfpad.setup.Analytics;
import com.pelsatro.golfpad.setup.DialogBuilder;
import com.pelsatro.golfpad.setup.FeaturesController;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.setup.Shell;
import com.pelsatro.golfpad.setup.Shell2;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.analytics.FirebaseAnalytics;

import deeplinks.LinkResultCallback;

import event.ContactResponseHandler;
import eventdata.EventDataProvider;
import event.EventDates;
import eventdata.EventHelper;
import event.EventInfoCallback;
import event.InviteContactCallback;
import event.UpcomingEventFilter;

import fd.e_2;

import ia.h2_2;
import ia.h_2;
import ia.i2_2;
import ia.k2_2;
import ia.q0_2;
import ia.q2_2;


import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;
import java.util.stream.Collectors;


import license.LicenseTypes;

import listeners.EventClickListener;

import mainmenu.DeepLinkDialogListener;
import mainmenu.DeepLinkErrorListener;
import mainmenu.RemoteConfigFetchListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;


import promo.UrlClickListener;

import review.LoveItClickListener;
import review.NotNowClickListener;
import review.NotSoMuchClickListener;
import review.ReviewCancelListener;
import review.ReviewPrompt;

import storage.Callables;
import storage.PrefsEditor;


import tips.ShowTipsCommand;

import ui.ClickActions;

import util.RsopHelper;

/**
 * Main menu activity
 */
public class MainActivity
        extends BaseActivity2
        implements ShellActivity.Listener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    private static final String TAG = "MainActivity";
    /**
     * Sixty minutes expressed in milliseconds, 3,600,000.
     */
    public final static long ONE_HOUR_MILLIS = TimeUnit.MINUTES.toMillis(60);
    public static String eventsPromoWizardKey = "events_promo_wizard";

    /**
     * Set in onCreate and replaced in each onResume with the instance returned by of.b_2.c().
     * updatePromoBanner reads flags and strings from it, so it has to be assigned before that
     * method runs.
     */
    public of.b_2 remoteConfig;
    /**
     * A new instance is built in each onResume and posted once. onPause passes the current
     * instance to cancelDelayed so a refresh that has not yet run is dropped.
     */
    public Runnable eventListUpdater;
    /**
     * True from onResume until the next onPause.
     */
    public boolean isResumed;
    /**
     * Set after a button starts another screen and cleared in onResume. It stops a second tap from
     * stacking a second screen.
     */
    public boolean isNavigating;
    /**
     * True while handleDeepLink waits for the link lookup. It is cleared on failure, when no link
     * data is found, and in onPause.
     */
    public boolean isProcessingDeepLink = false;

    /**
     * Intent that relaunches the main menu
     */
    public static Intent createRelaunchIntent(Context ctx) {
        Intent intent = new Intent(ctx, MainActivity.class);
        // CLEAR_TOP together with SINGLE_TOP reuses a menu instance already on top and delivers
        // the intent to onNewIntent instead of creating another. NEW_TASK lets a non-activity
        // context start it. The isSelfRelaunch extra is what onCreate checks before restarting as
        // task root.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("isSelfRelaunch", true);
        return intent;
    }

    /** Intent that starts the main menu from outside a screen (a new task). */
    public static Intent getStartIntent(Context ctx) {
        return new Intent(ctx, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    /**
     * Setup extras for relaunch intent using intent maker
     */
    public static void setupExtras(Shell.IntentMaker<?> intentMaker, Boolean justSavedRound) {
        // Applies the same flags and marker extra as createRelaunchIntent through the intent
        // maker. justSavedRound is added only when non-null, and wasRoundJustSaved reads a missing
        // value as false.
        intentMaker.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intentMaker.putExtra("isSelfRelaunch", true);
        if (justSavedRound != null) {
            intentMaker.putExtra("justSavedRound", justSavedRound);
        }
    }

    /**
     * Resolves a link intent in two stages: first a connectivity check, then an asynchronous
     * lookup of the link data. Offline, it shows a non-cancelable dialog whose OK listener
     * receives the original intent, and it returns without setting isProcessingDeepLink. Online,
     * it sets the flag and dispatches the resolved path. If no link data comes back it routes the
     * intent normally.
     */
    public final void handleDeepLink(final Intent initalIntent) {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // devices without a mobile radio report no network info for it
        NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // Offline here means neither the mobile nor the Wi-Fi entry reports CONNECTED. A null
        // entry counts as not connected, so a device with no mobile radio and Wi-Fi off takes this
        // branch.
        if ((mobileInfo == null || mobileInfo.getState() != NetworkInfo.State.CONNECTED)
                && (wifiInfo == null || wifiInfo.getState() != NetworkInfo.State.CONNECTED)) {
            Shell2.Dialog dialogBuilder = getShell()
                    .messageDialog(getString(R.string.deeplink_connection_error)
                    );
            DeepLinkDialogListener dialogClickListener = new DeepLinkDialogListener(this, initalIntent, 0);
            ((DialogBuilder) dialogBuilder).positiveButton(R.string.ok, dialogClickListener)
                    .setCancelable(Boolean.FALSE).show();
            return;
        }
        // Set before the asynchronous lookup starts, so that an onConnected arriving meanwhile
        // skips routing and routeIntent leaves event registration alone.
        isProcessingDeepLink = true;
        Class<ie.a_2> dynamicLinksClass = ie.a_2.class;
        ie.a_2 dynamicLinks;
        // Fetches the instance registered for ie.a_2 from the container returned by e_2.d(), while
        // holding the class's monitor.
        synchronized (dynamicLinksClass) {
            e_2 components = e_2.d();
            synchronized (dynamicLinksClass) {
                dynamicLinks = components.b(dynamicLinksClass);
            }
        }
        // The listeners are registered with this activity, so the Tasks API drops them once the
        // activity stops and no result arrives at a stopped menu.
        dynamicLinks.a(initalIntent).addOnSuccessListener(this, new OnSuccessListener<ie.b_2>() {
            @Override
            public void onSuccess(ie.b_2 pendingDynamicLinkData) {
                // Skipped when finishing, because every branch below shows toasts or starts
                // screens from this activity.
                if (!isFinishing()) {
                    Log.debug(TAG, "onNewIntent getDynamicLink onSuccess will process deepLink");
                    Uri deepLink = null;
                    // The link string sits in field b of field a. If either is null, deepLink
                    // stays null and the code takes the no-link branch at the end.
                    if (pendingDynamicLinkData != null) {
                        je.a_2 b = pendingDynamicLinkData.a;
                        String s = b != null ? b.b : null;
                        if (s != null) {
                            deepLink = Uri.parse(s);
                        }
                    }
                    if (deepLink != null) {
                        // Process deep link.
                        Log.debug(TAG, String.format("deeplink data found...%s", pendingDynamicLinkData.toString()));
                        // The same string is parsed a second time. It cannot be null here, because
                        // it just produced a non-null deepLink.
                        Uri link = null;
                        je.a_2 b = pendingDynamicLinkData.a;
                        String s = b != null ? b.b : null;
                        if (s != null) {
                            link = Uri.parse(s);
                        }
                        Log.debug(TAG, "processDeepLink. link path: " + link);
                        // Makes sure the event data provider is registered before the event
                        // lookups below use it.
                        if (!getEventDataProvider().isRegistered()) {
                            getEventDataProvider().register();
                        }
                        EventHelper eventHelper = getEventHelper();
                        String path = link.getPath();
                        // Each branch below either passes this callback on to an asynchronous
                        // handler or calls it directly with FALSE for a bad link.
                        LinkResultCallback callback = new LinkResultCallback(MainActivity.this, initalIntent, 4);
                        Log.debug("EventHelper", "Received link " + path);
                        // Paths are matched by substring in a fixed order: event invites,
                        // scorecard invites, event info, then leaderboards. The first match wins,
                        // so a path containing two markers goes to the earlier branch.
                        if (path != null && path.contains("/eventInvites/")) {
                            Log.debug("EventHelper", "Received link " + path);
                            if (!path.contains("/eventInvites/")) {
                                Log.debug("EventHelper", "Bad event invite link");
                                Toast.makeText(eventHelper.getShell().getCurrentActivity(),
                                        eventHelper.getContext().getString(R.string.bad_link),
                                        Toast.LENGTH_SHORT).show();
                                callback.accept(Boolean.FALSE);
                                return;
                            }
                            // Only the path is parsed. When the marker is the first segment,
                            // segment 1 is the event id and segment 2 the contact id; for example,
                            // /eventInvites/ab12/cd34 yields eventId ab12 and contactId cd34.
                            List<String> pathSegments = Uri.parse(path).getPathSegments();
                            String eventId = pathSegments.size() > 1 ? pathSegments.get(1) : null;
                            Log.debug("EventHelper", "processLink eventId: " + eventId);
                            // An event id that is missing or shorter than two characters is
                            // treated as a bad link: a toast is shown and the callback gets FALSE.
                            if (eventId != null && eventId.length() >= 2) {
                                String contactId = pathSegments.size() > 2 ? pathSegments.get(2) : null;
                                Log.debug("EventHelper", "processLink contactId: " + contactId);
                                // The contact id follows the same two-character minimum. With only
                                // /eventInvites/ab12, contactId is null and the link is rejected.
                                if (contactId != null && contactId.length() >= 2) {
                                    FirebaseAnalytics.getInstance(eventHelper.getContext())
                                            .logEvent("events_invite_opened", null);
                                    EventDataProvider eventDataProvider = eventHelper.getEventDataProvider();
                                    InviteContactCallback contactCallback =
                                            new InviteContactCallback(eventHelper, callback, eventId, contactId);
                                    // The contact is fetched from the event's golfers contacts
                                    // collection. The handler passes the result to
                                    // InviteContactCallback, which also holds both ids and the
                                    // link callback.
                                    eventDataProvider.fetchContact(String.format("/event-golfers/%s/contacts", eventId),
                                            contactId, new ContactResponseHandler(eventDataProvider, contactCallback, 2));
                                    return;
                                }
                                Log.debug("EventHelper", "Wrong link");
                                Toast.makeText(eventHelper.getShell().getCurrentActivity(),
                                        eventHelper.getContext().getString(R.string.bad_link),
                                        Toast.LENGTH_SHORT).show();
                                callback.accept(Boolean.FALSE);
                                return;
                            }
                            Log.debug("EventHelper", "Wrong link");
                            Toast.makeText(eventHelper.getShell().getCurrentActivity(),
                                    eventHelper.getContext().getString(R.string.bad_link),
                                    Toast.LENGTH_SHORT).show();
                            callback.accept(Boolean.FALSE);
                            return;
                        }
                        // Scorecard invite paths are handed over whole, together with the
                        // callback.
                        if (path != null && path.contains("/scorecardInvites/")) {
                            eventHelper.processScorecardInviteLink(path, callback);
                            return;
                        }
                        if (path != null && path.contains("/eventInfo/")) {
                            Log.debug("EventHelper", "Received link " + path);
                            if (!path.contains("/eventInfo/")) {
                                Log.debug("EventHelper", "Bad event link");
                                Toast.makeText(eventHelper.getShell().getCurrentActivity(),
                                        eventHelper.getContext().getString(R.string.bad_link),
                                        Toast.LENGTH_SHORT).show();
                                callback.accept(Boolean.FALSE);
                                return;
                            }
                            // Uses the same segment rule as invites, but only the event id is
                            // needed; for example, /eventInfo/ab12 fetches event ab12.
                            List<String> pathSegments = Uri.parse(path).getPathSegments();
                            String eventId = pathSegments.size() > 1 ? pathSegments.get(1) : null;
                            Log.debug("EventHelper", "processLink eventId: " + eventId);
                            if (eventId != null && eventId.length() >= 2) {
                                FirebaseAnalytics.getInstance(eventHelper.getContext())
                                        .logEvent("events_info_opened", null);
                                eventHelper.getEventDataProvider().fetchEvent(eventId,
                                        new EventInfoCallback(eventHelper, callback, 1));
                                return;
                            }
                            Log.debug("EventHelper", "Wrong link");
                            Toast.makeText(eventHelper.getShell().getCurrentActivity(),
                                    eventHelper.getContext().getString(R.string.bad_link),
                                    Toast.LENGTH_SHORT).show();
                            callback.accept(Boolean.FALSE);
                            return;
                        }
                        // Leaderboard paths are also handed over whole, with the callback.
                        if (path != null && path.contains("/leaderboards/")) {
                            eventHelper.processLeaderboardLink(path, false, callback);
                            return;
                        }
                        // Any other path reports FALSE without a toast.
                        Log.debug("EventHelper", "Bad link");
                        callback.accept(Boolean.FALSE);
                    } else {
                        // No link data was found: the flag is cleared first, so routeIntent may
                        // re-initialise event registration, and then the intent is routed as it
                        // would be on create.
                        Log.debug(TAG, "onNewIntent getDynamicLink deeplink data not found. will process initial intent...");
                        isProcessingDeepLink = false;
                        routeIntent(initalIntent, true, true);
                    }
                }
            }
        }).addOnFailureListener(this, new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // On lookup failure the flag is cleared and a non-cancelable error dialog is
                // shown. Its OK listener receives the original intent.
                isProcessingDeepLink = false;
                DialogBuilder dialogBuilder = (DialogBuilder) getShell()
                        .messageDialog(getString(R.string.deeplink_processing_error));
                dialogBuilder.positiveButton(R.string.ok, new DeepLinkErrorListener(MainActivity.this, initalIntent));
                dialogBuilder.cancelable = Boolean.FALSE;
                dialogBuilder.show();
            }
        });
    }

    /**
     * Overwrites the extra with false rather than removing it, so wasRoundJustSaved reads false
     * from then on. It runs on restore in onCreate and again in onPause and onStop, so a recreated
     * or returning menu does not offer the post-save prompts a second time.
     */
    public final void clearJustSavedRoundExtra() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        intent.putExtra("justSavedRound", false);
    }

    /**
     * Evaluates one promo condition token. Null or empty matches, surrounding spaces are trimmed,
     * a leading ! negates the result, and the remaining name is compared case-insensitively
     * against five known names. An unknown name returns false even when negated. Trimming happens
     * before the ! is removed, so "! premium" leaves " premium", which is unknown and gives false.
     * Example: on a premium install, " !Premium " becomes "Premium", isPremium gives true, and the
     * negation returns false. "watch" is true when any one of four device features is enabled.
     */
    public final boolean matchesFeatureCondition(String cond) {
        boolean result = false;
        if (cond == null || cond.isEmpty()) {
            return true;
        }
        cond = cond.trim();
        boolean shouldNotHave = false;
        if (cond.startsWith("!")) {
            shouldNotHave = true;
            cond = cond.substring(1, cond.length());
        }
        if (cond.equalsIgnoreCase("premium")) {
            result = isPremium();
        }
        else if (cond.equalsIgnoreCase("tags")) {
            result = getFeaturesController().isEnabled(RequestContext.Feature.GOLF_TAGS);
        }
        else if (cond.equalsIgnoreCase("link")) {
            result = getFeaturesController().isEnabled(RequestContext.Feature.LINK);
        }
        else if (cond.equalsIgnoreCase("watch")) {
            result = getFeaturesController().isEnabled(RequestContext.Feature.PEBBLE)
                    || getFeaturesController().isEnabled(RequestContext.Feature.WEAR)
                    || getFeaturesController().isEnabled(RequestContext.Feature.GEAR)
                    || getFeaturesController().isEnabled(RequestContext.Feature.ECHO);
        }
        else if (cond.equalsIgnoreCase("events")) {
            result = shouldShowEvents();
        }
        else {
            Log.debug(TAG, "Unknown feature found...");
            return false;
        }

        return shouldNotHave ? (result != true) : result;
    }

    /**
     * Events count as wanted when the remote flag is on or at least one event has been joined. The
     * provider's isEventsVisible then makes the final call from that value.
     */
    public final boolean shouldShowEvents() {
        boolean enabled = of.b_2.c().b("android_is_new_events_enabled")
                || ((HashSet) getEventDataProvider().getJoinedEvents()).size() > 0;
        return getEventDataProvider().isEventsVisible(enabled);
    }

    /**
     * Returns false when there is no intent, no extras bundle, or no justSavedRound key.
     */
    public final boolean wasRoundJustSaved() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        return extras.getBoolean("justSavedRound", false);
    }

    /**
     * Decides where an intent leads, in priority order. A tag link comes first. On create only,
     * the order is then a historical round edit, an unfinished round, then a created round.
     * Otherwise the menu is shown, and a launch without data gets at most one of: the first-run
     * screen, the premium expiry dialog, the accessory dialog or the review prompt, followed by
     * tips. Every caller in this activity passes true for both onCreate and animate.
     */
    public final void routeIntent(Intent intent, boolean onCreate, boolean animate) {
        // While a link is being resolved, registration is left untouched; handleDeepLink registers
        // the provider itself.
        if (getEventDataProvider().isRegistered() && !isProcessingDeepLink) {
            getEventDataProvider().reinitRegistration();
        }
        Uri uri = intent.getData();

        // A tag URL takes precedence over round state. With tags enabled the scan goes to the tag
        // processor and a running round's screen stays in front; otherwise the tags settings
        // screen opens instead.
        if (uri != null && uri.toString().contains("/tags?uid=")) {
            Log.debug(TAG, "processIntent uri=" + uri + " opening GolfTagsSettingsActivity");
            String tag = uri.getQueryParameter("uid");
            Log.debug(TAG, "processIntent uri=" + uri + " tag=" + tag);
            if (getNfcHelper().isTagsEnabled()) {
                getNfcHelper().onNewIntent(new com.pelsatro.golfpad.nfc.NfcAdapterController(intent));
                // With the round finished, the code falls through and shows the menu as usual.
                if (!getRoundManager().isRoundFinished()) {
                    finish();
                    return;
                }
            } else {
                Log.debug(TAG, "tags not enabled, will start GolfTagsSettingsActivity");
                startActivityOfClass(GolfTagsSettingsActivity.class);
                return;
            }
        } else if (onCreate) {
            Log.debug(TAG, "processIntent=" + intent + " " + this);
            // The round checks run in this order, so a historical edit wins over an unfinished
            // round.
            if (getRoundManager().isEditingHistorical()) {
                Log.debug(TAG, "processIntent historical round");
                startActivityOfClass(RoundSummaryActivity.class);
                return;
            }

            // A saved round whose sync is still in progress keeps the user on the menu. No screen
            // opens and the code falls through.
            if (getRoundManager().isRoundSaved() &&
                    RsopHelper.getBoolean((PrefsEditor) getSettingsStore(), "is_round_sync_in_progress", Boolean.FALSE)) {
                Log.debug(TAG, "processIntent found uploading round");
            } else if (!getRoundManager().isRoundFinished()) {
                Log.debug(TAG, "processIntent found not finished round, will show scorecard");
                getRoundManager().reloadService();
                startActivityOfClass(ScoreCardActivity.class);
                return;
            } else if (getRoundManager().isRoundCreated()) {
                Log.debug(TAG, "processIntent isRoundCreated=true");
                startActivityOfClass(RoundSettingsActivity.class);
                return;
            }
        }
        // Every path that did not leave above ends here, including a tag scan with the round
        // finished and a saved round still uploading.
        getRoundManager().reloadService();

        Log.debug(TAG, "Round finished, attempt to clear notification");
        getContextMixinDelegate().getNotificationPanel().clear();
        Log.debug(TAG, "showMenuButtons() animate=" + animate);
        View buttonsHolderView = findViewById(R.id.buttonsHolder);
        // The views are missing while the layout is emptied (onStop empties it, onStart inflates it
        // again), hence the null checks.
        if (buttonsHolderView != null) {
            buttonsHolderView.setVisibility(View.VISIBLE);
            // The fade sets alpha to 0 and then animates alphaBy(1) over 2000 ms, so the buttons
            // end fully opaque.
            if (animate) {
                buttonsHolderView.setAlpha(0);
                buttonsHolderView.animate().setDuration(2000).alphaBy(1).start();
            }
            View eventListView = findViewById(R.id.eventsListBlock);
            if (eventListView != null) {
                // Re-evaluated on each routing pass, so the events block follows the current
                // remote flag and the joined events.
                eventListView.setVisibility(shouldShowEvents() ? View.VISIBLE : View.GONE);
            }
        }

        // Prompts run only on a create-style route with no data URI, so link and tag launches
        // never trigger them.
        if (onCreate && uri == null) {
            boolean appNeedsToBeLoggedIn = !isLoggedIn();

            boolean alreadyShow = false;
            Prefs2 firstRunPrefs = getPrefs();
            // isFirstRun defaults to true and is cleared on the first pass whether or not the
            // first-run screen opens. A user already logged in on first run goes straight on to
            // the prompts below.
            if (RsopHelper.getBoolean(firstRunPrefs, "isFirstRun", Boolean.TRUE)) {
                getPrefs().putBoolean("isFirstRun", false);
                if (appNeedsToBeLoggedIn) {
                    Intent i = new Intent(this, FirstRunActivity.class);
                    startActivity(i);
                    alreadyShow = true;
                }
            }
            if (alreadyShow) {
                return;
            }

            // Premium flag was saved but the license is no longer premium: the fallback dialog
            // shows once per downgrade.
            boolean premiumFallBackDialogShown = getLicenseManager().showPostExpirationDialogIfNeeded();

            // dialogShown records whether a dialog is already up, so that the review prompt stays
            // away when it is.
            boolean dialogShown;
            if (!premiumFallBackDialogShown) {
                if (wasRoundJustSaved()) {
                    // show accessory dialog
                    AddAccessoryDialog.Companion companion = AddAccessoryDialog.Companion;
                    FragmentManager manager = getSupportFragmentManager();
                    FeaturesController featuresController = getFeaturesController();
                    Prefs2 accessoryPrefs = getPrefs();
                    boolean accessoryShown;
                    // An existing fragment with this tag counts as shown, so a recreated activity
                    // does not add a second copy.
                    if (manager.findFragmentByTag("ADD_ACCESSORY_DIALOG") != null) {
                        accessoryShown = true;
                    } else {
                        // Shown only when all of these hold: the user does not already have tags
                        // together with either of two watch features, has not opted out, and
                        // isTimeUp reports the 14-day interval (1,209,600,000 ms) as elapsed for
                        // the reminder key. For example, with tags enabled but neither watch
                        // feature, the first clause holds.
                        accessoryShown = !(featuresController.isEnabled(RequestContext.Feature.GOLF_TAGS)
                                && (featuresController.isEnabled(RequestContext.Feature.WEAR)
                                || featuresController.isEnabled(RequestContext.Feature.GEAR)))
                                && !RsopHelper.getBoolean(accessoryPrefs, "prop_do_not_show_accessory_wizard_again", Boolean.FALSE)
                                && accessoryPrefs.isTimeUp("prop_remind_accessory_wizard",
                                TimeUnit.DAYS.toMillis(14L));
                        if (accessoryShown) {
                            companion.newInstance(false, false).show(manager, "ADD_ACCESSORY_DIALOG");
                        }
                    }
                    dialogShown = accessoryShown;
                } else {
                    dialogShown = false;
                }
            } else {
                dialogShown = true;
            }

            if (!dialogShown) {
                // Review prompt
                ContextHelper2 contextHelper = getContextHelper();
                Prefs2 reviewPrefs = contextHelper.getPrefs();
                // lastPostReviewWarning defaults to 0, meaning never shown. -1 stops the prompt
                // for good. Any other value is compared as the time it was last shown.
                long lastWarning = RsopHelper.getLong(reviewPrefs, "lastPostReviewWarning", 0L);
                if (lastWarning != -1L) {
                    String installId = contextHelper.getInstallContext().getInstallId();
                    // The two counts are read from indexes 0 and 1. Index 1 reaching 2 stores -1,
                    // so the prompt is never offered again.
                    int[] roundCounts = contextHelper.getHistoryManager().getCompletedRoundsCount(installId);
                    if (roundCounts[1] >= 2) {
                        reviewPrefs.putLong("lastPostReviewWarning", -1L);
                    } else {
                        long now = System.currentTimeMillis();
                        int roundCount = roundCounts[0];
                        // First showing: lastWarning is 0 and at least 2 rounds are counted, and
                        // the second clause holds since 0 <= 0. With 1 round nothing is shown.
                        // Later showings: lastWarning is positive, so REMIND_INTERVAL_MILLIS must
                        // have passed since it and at least 3 rounds must be counted.
                        if ((lastWarning != 0L || roundCount >= 2)
                                && (lastWarning <= 0L
                                || now - lastWarning >= ReviewPrompt.REMIND_INTERVAL_MILLIS && roundCount >= 3)) {
                            LayoutInflater inflater = getLayoutInflater();
                            View dialogView = inflater.inflate(R.layout.custom_alert_dialog_review, null);
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setView(dialogView);
                            AlertDialog reviewDialog = builder.show();
                            reviewDialog.setOwnerActivity(this);
                            // ColorDrawable(0) is fully transparent, so only the inflated layout
                            // is drawn.
                            reviewDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                            reviewDialog.setOnCancelListener(new ReviewCancelListener(lastWarning, reviewPrefs));
                            dialogView.findViewById(R.id.loveItHolder)
                                    .setOnClickListener(new LoveItClickListener(this, inflater, lastWarning,
                                    reviewPrefs, reviewDialog));
                            dialogView.findViewById(R.id.notSoMuchHolder)
                                    .setOnClickListener(new NotSoMuchClickListener(this, inflater, lastWarning,
                                    reviewPrefs, contextHelper, reviewDialog));
                            Button notNowButton = (Button) dialogView.findViewById(R.id.notNow);
                            // Once a stamp exists, the Not now button is relabelled as a permanent
                            // opt-out. Its listener also receives lastWarning.
                            if (lastWarning > 0L) {
                                notNowButton.setText("DON'T ASK AGAIN");
                            }
                            NotNowClickListener notNowListener = new NotNowClickListener(lastWarning, reviewPrefs, reviewDialog);
                            // Wraps the listener so the press is logged to analytics before it is
                            // delegated.
                            notNowButton.setOnClickListener(v -> {
                                FirebaseAnalytics.getInstance(this).logEvent("not_now_pressed", null);
                                notNowListener.onClick(v);
                            });
                            // Stamped when the dialog opens rather than when it is answered, so
                            // the remind interval counts from the showing.
                            reviewPrefs.putStamp("lastPostReviewWarning");
                        }
                    }
                }
            }

            // Tips are requested on every create-style pass without data, whether or not a prompt
            // above is showing.
            ShowTipsCommand showTipsCommand = new ShowTipsCommand(this);
            getIntroTipsManager().show(showTipsCommand, false);
            // A just-saved round while logged out opens the first-run screen here as well,
            // independent of any dialog shown above.
            boolean showMySGFDialog = wasRoundJustSaved() && !isLoggedIn();
            if (showMySGFDialog) {
                Log.debug(TAG, "starting FirstRunActivity");
                startActivity(new Intent(this, FirstRunActivity.class));
            }
        }
    }

    /**
     * Hides the upgrade button for the license types flagged as isSmartWatch or isTablet, and for
     * premium. The promo link appears only when the remote flag is on, the license is neither of
     * those two, and every comma-separated condition passes matchesFeatureCondition. Example:
     * "premium, !tags" shows the promo only on a premium install without tags enabled. An empty
     * condition string imposes no conditions.
     */
    public final void updatePromoBanner() {
        boolean isSmartWatch = LicenseTypes.code(getLicenseManager().getLicenseType()) == 5;
        boolean isTablet = LicenseTypes.code(getLicenseManager().getLicenseType()) == 6;
        View buttonUpgrade = findViewById(R.id.imageButtonUpgrade);
        if (isSmartWatch || isTablet) {
            // These license types show the powered-by text in place of the upgrade button.
            buttonUpgrade.setVisibility(View.GONE);
            findViewById(R.id.textViewPoweredBy).setVisibility(View.VISIBLE);

        }
        if (isPremium()) {
            buttonUpgrade.setVisibility(View.GONE);
        }

        boolean enabled = remoteConfig.b("android_main_menu_promo_enabled");
        String condition = remoteConfig.e("android_main_menu_promo_condition");
        Log.debug(TAG, "isMatchingConditions() str=" + condition);
        boolean matchPromoConditions = true;
        if (!condition.isEmpty()) {
            // Conditions are ANDed and the loop stops at the first failure. Each token is trimmed
            // again inside matchesFeatureCondition, so spaces after commas do no harm.
            for (String cond : condition.trim().split(",")) {
                Log.debug(TAG, "isMatchingConditions() " + cond + "=" + matchesFeatureCondition(cond));
                if (!matchesFeatureCondition(cond)) {
                    matchPromoConditions = false;
                    break;
                }
            }
        }
        Log.debug(TAG, "matchPromoConditions=" + matchPromoConditions);
        boolean shouldShowPromo = !isSmartWatch && !isTablet && enabled && matchPromoConditions;

        TextView promoLink = (TextView) findViewById(R.id.promoLink);

        if (shouldShowPromo) {
            String promoText = remoteConfig.e("android_main_menu_promo_text");
            String promoLinkUrl = remoteConfig.e("android_main_menu_promo_url");
            // Decoded twice so text stored with escaped markup still renders as markup.
            if (!promoText.isEmpty()) {
                // Decoded twice so text stored with escaped markup still renders:
                // "&lt;b&gt;Hi&lt;/b&gt;" becomes "<b>Hi</b>" and then bold Hi.
                promoLink.setText(Html.fromHtml(Html.fromHtml(promoText).toString()));
                // The tap listener receives the configured URL together with this activity.
                promoLink.setOnClickListener(new UrlClickListener(this, promoLinkUrl, 5));
            }
        }
        // Visibility follows the computed decision even when the configured text is empty.
        promoLink.setVisibility(shouldShowPromo ? View.VISIBLE : View.GONE);
        // Seen preferences dot
        findViewById(R.id.seen_preferences_dot).setVisibility(getRemoteConfig().hasUnseenPreferences() ? View.VISIBLE : View.GONE);
    }

    /**
     * Starts the screen only while this activity is in the foreground and the shell's current
     * activity is not already of that class. CLEAR_TOP with SINGLE_TOP brings an existing instance
     * forward instead of stacking another. Callers return right after this call, so a skipped
     * start also skips showing the menu buttons.
     */
    public final void startActivityOfClass(Class<? extends BaseActivity2> activityClass) {
        ShellActivity currActivity = getShell().getCurrentActivity();
        if (isInForeground() && (currActivity == null || currActivity.getClass() != activityClass)) {
            getShell().intentFor(activityClass).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
            Log.debug(TAG, "Starting " + activityClass.getName());
        } else {
            Log.debug(TAG, "Skip launch activity of same type " + activityClass.getName());
        }
    }

    /**
     * Counts the cached tournaments that pass UpcomingEventFilter for today. Three matches show
     * "3" on the primary badge. With none, the badge is hidden when events have been joined, and
     * otherwise shows the "new" label on the green badge.
     */
    public final void updateEventsBadge() {
        // Events badge
        HistoryManager historyManager = getHistoryManager();
        List<EventTournament> events = getEventDataProvider().getTournaments();
        long today = EventDates.todayMillis();
        long eventsCount = ((List) events.stream()
                .filter(new UpcomingEventFilter(historyManager, today))
                .collect(Collectors.toList())).size();

        TextView textEventListBadge = (TextView) findViewById(R.id.eventsCountBadge);
        Log.debug(TAG, "updateEventListBanner: eventsCount=" + eventsCount + ", textEventListBadge=" + (textEventListBadge != null));
        // The badge view is absent while onStop has emptied the layout.
        if (textEventListBadge != null) {
            if (eventsCount > 0) {
                textEventListBadge.setText(String.valueOf(eventsCount));
                textEventListBadge.setVisibility(View.VISIBLE);
                textEventListBadge.setBackgroundResource(R.drawable.shape_badge_primary);
            } else if (((HashSet) getEventDataProvider().getJoinedEvents()).size() > 0) {
                textEventListBadge.setVisibility(View.INVISIBLE);
            } else {
                textEventListBadge.setText(getString(R.string.new1));
                textEventListBadge.setVisibility(View.VISIBLE);
                textEventListBadge.setBackgroundResource(R.drawable.shape_badge_green);
            }
        }
    }

    /**
     * Routes the current intent once the client connects, unless a link is being resolved. In that
     * case handleDeepLink routes the intent itself when no link data is found.
     */
    @Override
    public final void onConnected(Bundle connectionHint) {
        Log.debug(TAG, "onConnected");
        if (!isProcessingDeepLink) {
            routeIntent(getIntent(), true, true);
        }
    }

    /**
     * A connection failure is logged and the menu is still routed, so the screen does not wait on
     * Play services.
     */
    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        Log.error(TAG, "Unrecoverable play services error", new Exception(
                result.getErrorMessage()));
        routeIntent(getIntent(), true, true);
    }

    /**
     * The order of steps matters. Restore handling and the backup check come first, then the
     * task-root relaunch, then the Play services client, refreshes and remote config defaults.
     * Last, initScreen inflates the layout before routing, because routeIntent looks up the
     * buttons and events views.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the just-saved flag is cleared so the post-save prompts are not offered
        // again.
        if (savedInstanceState != null) {
            clearJustSavedRoundExtra();
        }

        Log.debug(TAG, "onCreate()");
        try {
            // Compares the package's first install time with the value stored on an earlier
            // launch. A stored 0 means none was saved yet, so it is saved now. An equal value
            // needs nothing. A different value means the preferences came from another install, as
            // after a backup restore.
            PackageInfo packageInfo = getContext().getPackageManager()
                    .getPackageInfo(getPackageName(), 0);
            long firstInstallTime = packageInfo.firstInstallTime;
            Log.debug(TAG, "firstInstallTime=" + new Date(firstInstallTime));
            Prefs2 installPrefs = getPrefs();
            long savedInstallTime = ((PrefsEditor) installPrefs.getStore()).getLong(
                    "first_install_time", 0L);
            Log.debug(TAG, "savedInstallTime=" + new Date(savedInstallTime));
            if (savedInstallTime == 0) {
                Log.debug(TAG, "never saved install time before...");
                Prefs2 prefs = getPrefs();
                ((PrefsEditor) prefs.getSaveArchiveMixinDelegate())
                        .putLong("first_install_time", firstInstallTime);
            } else if (firstInstallTime != savedInstallTime) {
                Log.warn(TAG, "Looks like we were restored from backup");
                // The dialog is non-cancelable and ClearDataListener runs on OK. With the remote
                // flag off, only a warning is logged.
                if (getRemoteConfig().getBoolean("android_clear_data_after_backup_restore")) {
                    Log.warn(TAG, "need to clear data, will show dialog first");
                    DialogBuilder dialogBuilder = (DialogBuilder) getShell()
                            .messageDialog(getString(R.string.restored_from_backup_message)
                            );
                    dialogBuilder.positiveButton(R.string.ok, new ClearDataListener(this, 1));
                    dialogBuilder.cancelable = Boolean.FALSE;
                    dialogBuilder.show();
                } else {
                    Log.warn(TAG, "clearing data skipped because of remote config");
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup of this app's own package info is logged and onCreate carries on.
            Log.error(TAG, "", e);
        }

        // A self-relaunch that is not the task root finishes every activity in the task's affinity
        // and starts a fresh menu. The rest of onCreate is skipped for this instance.
        if (!isTaskRoot() && getIntent().hasExtra("isSelfRelaunch")) {
            Log.debug(TAG, "onCreate(), NOT taskRoot!");
            ActivityCompat.finishAffinity(this);
            startActivity(createRelaunchIntent(this));
            return;
        }

        Log.debug(TAG, "onCreate(), already root...");
        // Play services API client, auto-managed by this activity
        Set mScopes = new HashSet<>();
        Set mRequiredScopes = new HashSet<>();
        ArrayMap mOptionsMap = new ArrayMap<>();
        ArrayMap mApis = new ArrayMap<>();
        GoogleApiAvailability mGaApi = GoogleApiAvailability.getInstance();
        // mPlusApi is passed to the client constructor below.
        fb.b_2 mPlusApi = fb.e_2.a;

        // The listeners.
        ArrayList mConnectedListeners = new ArrayList<>();
        ArrayList mFailedListeners = new ArrayList<>();
        Looper mainLooper = getMainLooper();

        String mPackageName = getPackageName();
        String mClientName = getClass().getName();

        ia.g googleApiFragment = new ia.g(this);
        // This activity is the only connected listener, which is how onConnected gets called.
        mConnectedListeners.add(this);

        // One API, taken from v9.a_2.b, is added with no options. Its implied scopes fill both the
        // requested and the required scope sets.
        com.google.android.gms.common.api.a_2 apiOptions = v9.a_2.b;
        Preconditions.checkNotNull(apiOptions, "Api must not be null");
        mApis.put(apiOptions, null);
        com.google.android.gms.common.api.a_2.e_2 builder = apiOptions.a;
        Preconditions.checkNotNull(builder, "Base client builder must not be null");
        List impliedScopes = builder.getImpliedScopes(null);
        mRequiredScopes.addAll(impliedScopes);
        mScopes.addAll(impliedScopes);

        // This check always passes here, since one API was put into the map just above.
        Preconditions.checkArgument(!mApis.isEmpty(), "must call addApi() to add at least one API");

        // The map holds only that one API, so the sign-in configuration falls back to fb.a_2.b
        // unless that API is fb.e_2.c.
        fb.a_2 signInConfig = mApis.containsKey(fb.e_2.c) ? (fb.a_2) mApis.getOrDefault(fb.e_2.c, null) : fb.a_2.b;
        ka.d_2 signInOptions = new ka.d_2(null, mScopes, mOptionsMap,
                mPackageName, mClientName, signInConfig);

        com.google.android.gms.common.api.a_2 plusApi = null;
        boolean noProfileScope = false;
        Map options = signInOptions.d;
        ArrayMap flagOfApis = new ArrayMap<>();
        ArrayMap clients = new ArrayMap<>();
        // simple clients
        ArrayList mInner = new ArrayList<>();

        // For each API, this records whether the options map has an entry for it, wraps it in
        // q2_2, builds its client on the main looper and stores the client under the API's b
        // field. Only one API may provide sign-in; a second one throws.
        for (Object key : mApis.keySet()) {
            com.google.android.gms.common.api.a_2 current = (com.google.android.gms.common.api.a_2) key;
            Object optionsObj = mApis.getOrDefault(current, null);
            boolean flag = options.get(current) != null;
            flagOfApis.put(current, flag);
            q2_2 simpleClient = new q2_2(current, flag);

            mInner.add(simpleClient);

            com.google.android.gms.common.api.a_2.a_3 builder2 = current.a;
            Objects.requireNonNull(builder2, "null reference");
            com.google.android.gms.common.api.a_2.f_2 client = builder2.buildClient(this,
                    mainLooper, signInOptions, optionsObj, simpleClient, simpleClient);
            clients.put(current.b, client);

            if (builder2.getPriority() == 1) {
                noProfileScope = optionsObj != null;
            }
            if (client.providesSignIn()) {
                if (plusApi != null) {
                    throw new IllegalStateException(current.c + " cannot be used with " + plusApi.c);
                }
                plusApi = current;
            }
        }

        if (plusApi != null) {
            if (noProfileScope) {
                throw new IllegalStateException("With using " + plusApi.c
                        + ", GamesOptions can only be specified within GoogleSignInOptions.Builder");
            }
            // Holds here because both scope sets received the same implied scopes.
            Preconditions.checkState(mScopes.equals(mRequiredScopes),
                    "Must not set scopes in GoogleApiClient.Builder when using %s. Set account in"
                            + " GoogleSignInOptions.Builder"
                            + " instead.", plusApi.c);
        }

        int q = q0_2.q(clients.values(), true);
        q0_2 mGoogleApiClient = new q0_2(this, new ReentrantLock(),
                mainLooper, signInOptions, mGaApi, mPlusApi,
                flagOfApis, mConnectedListeners,
                mFailedListeners, clients, 0, q, mInner);

        // The new client is added to the shared static set while holding that set's lock.
        Set allClients = com.google.android.gms.common.api.c_2.a;
        synchronized (allClients) {
            allClients.add(mGoogleApiClient);
        }
        h_2 lifecycleFragment =
                h_2.getFragment(googleApiFragment);
        // The lifecycle fragment keeps a single helper tagged AutoManageHelper, created when
        // absent. Id 0 must not already be managed, so building a second client on the same
        // fragment fails this check.
        i2_2 autoManageHelper = lifecycleFragment.c("AutoManageHelper", i2_2.class);
        if (autoManageHelper == null) {
            autoManageHelper = new i2_2(lifecycleFragment);
        }
        Preconditions.checkState(autoManageHelper.o.indexOfKey(0) < 0,
                "Already managing a GoogleApiClient with id 0");
        k2_2 pendingFailure = autoManageHelper.b.get();
        android.util.Log.d("AutoManageHelper", "starting AutoManage for client 0 " + autoManageHelper.a + " " + pendingFailure);
        h2_2 managedClient = new h2_2(autoManageHelper, 0, mGoogleApiClient, this);
        mGoogleApiClient.c.b(managedClient);
        autoManageHelper.o.put(0, managedClient);
        // The client connects immediately only when the helper's a flag is set and no failure is
        // pending.
        if (autoManageHelper.a && pendingFailure == null) {
            android.util.Log.d("AutoManageHelper", "connecting ".concat(mGoogleApiClient.toString()));
            mGoogleApiClient.a();
        }

        Prefs2 inventoryPrefs = getPrefs();
        // At most once per 60 minutes (3,600,000 ms), as judged by isTimeUp, the upgrade refresh
        // is scheduled 2000 ms later on the UI thread.
        long nextAllowedPull = TimeUnit.MINUTES.toMillis(60L);
        if (inventoryPrefs.isTimeUp("last_inventory_refresh", nextAllowedPull)) {
            runDelayedOnUiThread(2000L, () -> getUpgradeManager().refresh());
        }
        getMiscHelper().syncToServer(false);

        of.b_2 firebaseRemoteConfig = of.b_2.c();
        // The instance is stored in the field before the defaults below read it back through
        // this.remoteConfig.
        remoteConfig = firebaseRemoteConfig;
        of.c_2 configSettings = new of.c_2(new of.c_2.a_2());
        Tasks.call(firebaseRemoteConfig.c, new Callables(firebaseRemoteConfig, configSettings, 2));
        getPartnersPromoManager().refresh();

        // Setup default values
        of.b_2 config = this.remoteConfig;
        Context configContext = config.a;

        // Reads the entry elements of R.xml.remote_config_defaults into a key-to-value map. Each
        // start tag remembers its name, text events fill key or value, and each closing entry adds
        // the pair when both were seen. Example: an entry holding key k and value v maps k to v.
        // An entry lacking a value is logged and dropped, and its partial key is discarded.
        HashMap hashMap = new HashMap<>();
        try {
            Resources resources = configContext.getResources();
            if (resources == null) {
                android.util.Log.e("FirebaseRemoteConfig", "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlPullParser xml = resources.getXml(R.xml.remote_config_defaults);
                String currentTag = null;
                String key = null;
                String value = null;
                // The event codes are the standard XmlPullParser ones: 1 is END_DOCUMENT and ends
                // the loop, 2 START_TAG, 3 END_TAG and 4 TEXT.
                for (int event = xml.getEventType(); event != 1; event = xml.next()) {
                    if (event == 2) {
                        currentTag = xml.getName();
                    } else if (event == 3) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                hashMap.put(key, value);
                            } else {
                                android.util.Log.w("FirebaseRemoteConfig", "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Clearing the tag on every end tag makes text that follows a closed
                        // element, such as whitespace after a key, be ignored by the text branch.
                        currentTag = null;
                    } else if (event == 4 && currentTag != null) {
                        int lastTag;
                        // The switch picks a case from the tag name's hash and then confirms it
                        // with equals. Any name other than key or value gets -1 and a warning.
                        switch (currentTag.hashCode()) {
                            case 106079:
                                if (currentTag.equals("key")) {
                                    lastTag = 0;
                                    break;
                                }
                                lastTag = -1;
                                break;
                            case 111972721:
                                if (currentTag.equals("value")) {
                                    lastTag = 1;
                                    break;
                                }
                                lastTag = -1;
                                break;
                            default:
                                lastTag = -1;
                                break;
                        }
                        if (lastTag == 0) {
                            key = xml.getText();
                        } else if (lastTag != 1) {
                            android.util.Log.w("FirebaseRemoteConfig", "Encountered an unexpected tag while parsing the defaults XML.");
                        } else {
                            value = xml.getText();
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            android.util.Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            new JSONObject();
            java.util.Date fetchTime = pf.d_2.h;
            JSONArray abtExperiments = new JSONArray();
            JSONObject personalizationMetadata = new JSONObject();
            JSONArray rolloutMetadata = new JSONArray();
            // The parsed map becomes the configs of a container with empty experiment,
            // personalization and rollout data and the fetch time from pf.d_2.h, which is then
            // passed to f.d.
            JSONObject configs = new JSONObject(hashMap);
            pf.d_2 defaultsContainer = new pf.d_2(configs, fetchTime, abtExperiments, personalizationMetadata, 0L, rolloutMetadata);
            config.f.d(defaultsContainer).onSuccessTask(sd.m_2.INSTANCE, z6.b_2.r);
        } catch (JSONException e) {
            android.util.Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            Tasks.forResult(null);
        }


        // The flag is stored as the string "true" or "false".
        FirebaseAnalytics.getInstance(this).setUserProperty("premium", "" + isPremium());

        getShell().cancelNotification("resume_round");
        // The layout has to exist before routing, since routeIntent looks up the buttons and
        // events views.
        initScreen();
        Intent intent = getIntent();

        // Only intents whose data host contains this marker go through handleDeepLink; every other
        // intent is routed directly.
        if (intent.getData() != null &&
                intent.getData().getHost() != null &&
                intent.getData().getHost().contains("birdiebook")) {
            handleDeepLink(intent);
        } else {
            routeIntent(intent, true, true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * The first tap ever opens the intro slides with an extra set for events. show_events_slides
     * is cleared before the start, so later taps open the event list directly. Both paths use the
     * same transition pair.
     */
    public void onEventListButtonClick(View v) {
        if (!isNavigating) {
            Prefs2 slidesPrefs = getPrefs();
            if (RsopHelper.getBoolean(slidesPrefs, "show_events_slides", Boolean.TRUE)) {
                Prefs2 prefs = getPrefs();
                prefs.putBoolean("show_events_slides", false);
                startActivity(new Intent(this, EventSlidesActivity.class)
                        .putExtra("extra_put_to_events", true));
                overridePendingTransition(R.anim.left_to_right, R.anim.same_to_same);
            } else {
                startActivity(new Intent(this, EventExtendedListActivity.class));
                overridePendingTransition(R.anim.left_to_right, R.anim.same_to_same);
            }
            // Set after the start and cleared in onResume, so taps in between are ignored.
            isNavigating = true;
        }
    }

    public void onJoinButtonClick(View v) {
        // Logs the tap before opening the join screen. The same isNavigating guard applies.
        if (!isNavigating) {
            ((Analytics.Event) getAnalytics().newEvent("main_join_round_click")).log();
            startActivity(new Intent(this, LeaderboardJoinActivity.class));
            isNavigating = true;
        }
    }

    /**
     * A uri_gp extra, or failing that a uri extra, marks a promo notification: the URI is opened
     * and the menu finishes. Otherwise a link on the marker host that is not a tag URL goes to
     * handleDeepLink, and anything else to routeIntent. getIntent() is not replaced here, so later
     * calls such as onConnected route the intent the activity was created with.
     */
    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String uri = intent.getStringExtra("uri_gp");
        if (uri == null) {
            uri = intent.getStringExtra("uri");
        }
        if (uri != null) {
            Log.debug(TAG, "promo push clicked uri=" + uri);
            FirebaseAnalytics.getInstance(this).logEvent("promo_push_click", null);
            openUri(uri);
            finish();
        } else {
            Log.debug(TAG, "onNewIntent(), check if it running with deeplink...");
            if (intent.getData() != null &&
                    intent.getData().getHost() != null &&
                    intent.getData().getHost().contains("birdiebook") &&
                    !intent.getData().toString().contains("/tags?uid=")) {
                handleDeepLink(intent);
            } else {
                routeIntent(intent, true, true);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.preferences) {
            Intent settingsIntent = new Intent(getApplicationContext(), PreferencesActivity.class);
            // CLEAR_TOP returns to an existing preferences screen in the task rather than stacking
            // another.
            settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(settingsIntent);
            return true;
        }
        if (id == R.id.itemRemoveAds) {
            showUpgrade();
            return true;
        }

        if (id == R.id.itemExit) {
            // Finishes only this activity.
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clears the just-saved flag before the superclass pause, so post-save prompts are not offered
     * on return. It also cancels a pending event refresh and resets isResumed and
     * isProcessingDeepLink.
     */
    @Override
    public final void onPause() {
        clearJustSavedRoundExtra();
        super.onPause();
        Log.debug(TAG, "onPause()");

        // While a round is running, the link controller stays active even with the menu paused.
        if (getRoundManager().isRoundFinished()) {
            if (getNfcHelper().isLinkEnabled()) {
                getLinkController().setActive(false);
            }
        }

        cancelDelayed(eventListUpdater);

        isResumed = false;
        isProcessingDeepLink = false;
    }

    public void onPlayingHistoryButtonClick(View v) {
        if (!isNavigating) {
            startActivity(new Intent(this, HistoryActivity.class));
            isNavigating = true;
        }
    }

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        Log.debug(TAG, "onPrepareOptionsMenu called");
        // Runs each time the menu is prepared, so the remove-ads item disappears as soon as the
        // install becomes premium.
        if (isPremium()) {
            menu.removeItem(R.id.itemRemoveAds);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Runs on every return to the menu. It clears isNavigating so the buttons work again, re-reads
     * the remote config, rebuilds and posts the event refresh, and updates the promo banner. It
     * may also send a premium user who is not logged in to the login prompt, then starts a config
     * fetch handled by RemoteConfigFetchListener.
     */
    @Override
    public final void onResume() {
        super.onResume();
        Log.debug(TAG, "onResume()");

        isResumed = true;
        isNavigating = false;

        remoteConfig = of.b_2.c();
        eventListUpdater = new Runnable() {

            @Override
            public void run() {
                Log.debug(TAG, "EventList Updater...");
                getEventDataProvider().refreshEvents(new EventClickListener(MainActivity.this, 8));
            }
        };
        updatePromoBanner();

        findViewById(R.id.imageViewHelpIcon).setOnClickListener(new ClickActions(this, 7));

        // Checked on every resume, so the login prompt reopens each time until the user logs in.
        if (isPremium() && !isLoggedIn()) {
            Log.debug(TAG, "isPremium=" + isPremium() + " isLoggedIn()=" + isLoggedIn());
            startActivity(new Intent(this, LoginPromptActivity.class));
        }

        Runnable r2 = this.eventListUpdater;
        getThreadMixinDelegate().runAsyncOnUiThread(r2);

        remoteConfig.a().addOnCompleteListener(new RemoteConfigFetchListener(this));

        // Hide events count badge until we receive actual value
        findViewById(R.id.eventsCountBadge).setVisibility(View.INVISIBLE);

        // Recomputed at once from the cached tournaments, so the badge may reappear straight after
        // being hidden.
        updateEventsBadge();
    }

    /* Open main settings */
    public void onSettingsButtonClick(View v) {
        Intent settingsIntent = new Intent(getApplicationContext(), PreferencesActivity.class);
        settingsIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(settingsIntent);
    }

    /**
     * First inflation of the menu's layout, so routing from onCreate finds its views; onStart
     * inflates it again on every start.
     */
    public final void initScreen() {
        setContentView(R.layout.activity_main_menu);
    }

    /**
     * Inflates the layout again on each start, because onStop empties it. It then shows the custom
     * logo when its file decodes, and the default logo otherwise.
     */
    @Override
    public final void onStart() {
        super.onStart();
        Configuration configuration = getResources().getConfiguration();
        int hightDp = configuration.screenHeightDp;
        Log.debug(TAG, "onStart() height=" + hightDp);
        setContentView(R.layout.activity_main_menu);

        // On Android 10 and later, force dark is turned off for the whole view tree.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            findViewById(android.R.id.content).getRootView().setForceDarkAllowed(false);
        }

        CustomUILoaderCommon customUILoader = getCustomUILoader();
        String logoName = customUILoader.getLogoFileName();
        BitmapDrawable customLogo = null;
        // Any missing step falls back to the default logo: no file name, no URI, or a file that
        // does not decode.
        if (logoName != null) {
            Uri logoUri = ProtoBundles.toUri(customUILoader.getLogoURI(logoName));
            if (logoUri != null) {
                Log.debug("CustomUILoader", "nimbus custom logo found");
                Bitmap bitmap = BitmapFactory.decodeFile(logoUri.getPath());
                if (bitmap != null) {
                    customLogo = new BitmapDrawable(getResources(), bitmap);
                }
            }
        }
        if (customLogo != null) {
            Log.debug(TAG, "show custom logo");
            // INVISIBLE keeps the default logo's space in the layout while the background image
            // takes over.
            findViewById(R.id.logo).setVisibility(View.INVISIBLE);
            ImageView mainBackground = (ImageView) findViewById(R.id.mainBackground);
            // The custom logo fills the layout.
            mainBackground.setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT));
            mainBackground.setImageDrawable(customLogo);
        } else {
            Log.debug(TAG, "show default logo");
            ImageView logo = (ImageView) findViewById(R.id.logo);
            logo.setVisibility(View.VISIBLE);
            Drawable res = ContextCompat.getDrawable(this, R.drawable.main_logo_2020);
            logo.setImageDrawable(res);
        }
    }

    /* Start new round button */
    public void onStartNewRoundButtonClick(View v) {
        // Logs the tap, then opens round settings. The isNavigating guard blocks a second start.
        if (!isNavigating) {
            ((Analytics.Event) getAnalytics().newEvent("main_start_round_click")).log();
            startActivity(new Intent(this, RoundSettingsActivity.class));
            isNavigating = true;
        }
    }

    /* Statistics button*/
    public void onStatisticsButtonClick(View v) {
        if (!isNavigating) {
            // The shell opens the statistics screen, with null passed as its argument.
            getShell().openStatistics(null);
            isNavigating = true;
        }
    }

    /**
     * Empties the main layout and removes its background on every stop. The views are gone until
     * onStart inflates them again, which is why lookups in routeIntent and updateEventsBadge check
     * for null.
     */
    @Override
    public final void onStop() {
        clearJustSavedRoundExtra();
        super.onStop();
        Log.debug(TAG, "onStop()");
        ConstraintLayout view = (ConstraintLayout) findViewById(R.id.mainLayout);
        view.removeAllViews();
        view.setBackgroundResource(0);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            super.onActivityResult(requestCode, resultCode, intent);
        } catch (NullPointerException npe) {
        }
    }

    @Override
    public final void onConnectionSuspended(int arg0) {
        // unused
    }

    public void onTagsConfigClick(View v) {
        // Opens tag settings without the isNavigating guard.
        startActivity(new Intent(this, GolfTagsSettingsActivity.class));
    }

    public void onUpgradeButtonClick(View v) {
        // Shares showUpgrade with the remove-ads menu item.
        showUpgrade();
    }
}
