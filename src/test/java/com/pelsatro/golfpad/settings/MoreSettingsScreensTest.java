/*
 * Drives the help, partner program, handicap system, rules compliance, layup, watch and promotions
 * screens, reaching most of them through SettingsScreensTest's helpers that open the main menu,
 * the settings list and whatever a tap starts. A row is found by laying a RecyclerView out at
 * phone width and matching the text of its title or subtitle. Content that arrives off the main
 * thread is polled with await, or with a real-time loop for the promotions fetch. The promotions
 * case starts a BackendServer on LocalBackend's port and sets a remote config flag, and it undoes
 * both in finally. All tests share the application's ContextHelper2, so assertions compare against
 * values read before each change.
 */
package com.pelsatro.golfpad.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.promotions.PromotionsActivity;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.server.BackendServer;
import com.pelsatro.golfpad.server.LocalBackend;
import com.pelsatro.golfpad.setup.Prefs;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.watch.WatchHelper;

import base.ContextHelper2;
import partners.PartnersPromoManager2;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The settings screens the settings list and the launcher open: help, handicap system, ... */
@RunWith(RobolectricTestRunner.class)
public class MoreSettingsScreensTest {
    /** The row of a list laid out on a phone-sized screen whose title is text; null when none. */
    static View row(RecyclerView list, String text) {
        // Measuring at 1080 px wide with up to 8000 px of height, then laying out, makes the
        // RecyclerView bind and attach every row that fits. Without this getChildCount would be
        // zero, and a row placed past 8000 px is never searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = child.findViewById(R.id.textSummaryAction);
            TextView subtitle = child.findViewById(R.id.textSummaryActionBottom);
            // Children without the title view are not summary rows and are skipped. Matching the
            // subtitle too lets a row be found by the value it shows, such as the support id.
            if (title != null && (text.contentEquals(title.getText()) || text.contentEquals(subtitle.getText()))) {
                return child;
            }
        }
        // Null instead of a failure lets callers assert that a row is absent or poll for it with
        // await.
        return null;
    }

    /** Runs the main looper until the condition holds (the store answers off the main thread). */
    static void await(java.util.function.BooleanSupplier condition) {
        // At most 200 rounds of 20 ms, about 4 s of clock time. Each round sleeps and then runs
        // the work queued on the main looper, and the loop stops as soon as the condition holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            SystemClock.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The condition is checked once more, so a timeout fails here and not at a later, less
        // clear step.
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void helpListsVersionAndSupportIdAndItsRowsOpenTheirTargets() {
        Application app = RuntimeEnvironment.getApplication();
        // fromSettings opens the settings list from the main menu and taps the row with this
        // title.
        HelpActivity activity = (HelpActivity) SettingsScreensTest.fromSettings(R.string.help_title).get();
        RecyclerView list = activity.findViewById(R.id.list);
        // Without a licence the rows come once the store has answered (here: cannot be reached).
        await(() -> row(list, "Version") != null);
        // The id is computed again from the install context, and the list must show this same
        // value as a row.
        String supportId = ContextHelper2.getInstance(app).getInstallContext().generateSupportId();
        assertTrue(row(list, supportId) != null);
        // No ads privacy row is offered in this setup.
        assertTrue(row(list, "Ads privacy settings") == null);

        // Tapping the support id row copies the id to the system clipboard.
        row(list, "Support id").performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(supportId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        row(list, "Question or problem?").performClick();
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // start that the rating row makes.
        Intent feedback = shadowOf(activity).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
        assertEquals("CONFUSED", feedback.getStringExtra("UserFeelings"));
        row(list, "Like Golf Pad?").performClick();
        // The rating row opens the store page built from the app's own package name.
        assertEquals("market://details?id=" + app.getPackageName(),
                shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void supportersRowOpensThePartnerProgramWhoseRowsEmailThePartnerAddress() {
        Application app = RuntimeEnvironment.getApplication();
        HelpActivity help = (HelpActivity) SettingsScreensTest.fromSettings(R.string.help_title).get();
        // Supporters appears only once the store has answered, like the rows in the test above.
        await(() -> row(help.findViewById(R.id.list), "Supporters") != null);
        row(help.findViewById(R.id.list), "Supporters").performClick();
        Intent opened = shadowOf(help).getNextStartedActivity();
        assertEquals("com.pelsatro.golfpad.PartnerGolfPadActivity", opened.getComponent().getClassName());

        // The screen is built with the captured intent so it gets the same extras the tap sent.
        Activity partner = Robolectric.buildActivity(com.pelsatro.golfpad.PartnerGolfPadActivity.class, opened).setup().get();
        RecyclerView list = partner.findViewById(R.id.partnerProgramList);
        assertTrue(row(list, "Grow your product sales") != null);
        assertTrue(row(list, "Become a distributor, reseller or an affiliate. Make money selling Golf Pad's popular TAGS tracking system.") != null);

        row(list, "Make money selling Golf Pad products").performClick();
        // This start is read from the application's shadow, not the partner activity's, which is
        // where it is recorded.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The mail intent travels inside the chooser's EXTRA_INTENT, and its first recipient must
        // be the configured partner address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(com.pelsatro.golfpad.setup.GlobalConfig.PARTNER_EMAIL(), mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).startsWith("Interested in selling"));
    }

    @Test
    public void handicapSystemPickedIsSavedToTheUserAndShownOnTheSettingsList() {
        Application app = RuntimeEnvironment.getApplication();
        ContextHelper2 helper = ContextHelper2.getInstance(app);
        PreferencesActivity settings = (PreferencesActivity) SettingsScreensTest.settingsList();
        String title = settings.getString(R.string.handicap_system_title);
        // opens taps the row and builds whatever activity that tap started.
        HandicapSystemSettingsActivity activity =
                (HandicapSystemSettingsActivity) SettingsScreensTest.opens(row(settings.findViewById(R.id.recyclerView), title)).get();
        // Tapping the radio saves at once: it sets the self contact's system and the
        // handicap_system_was_set_by_user flag.
        activity.findViewById(R.id.radioWhsUk).performClick();
        assertEquals(HandicapSystem.WHS_UK, helper.getSelfContact().getHandicapSystem());
        assertTrue(helper.getPrefs().getBoolean("handicap_system_was_set_by_user", false));

        // A changed choice shows the saved note instead of closing; its button closes.
        activity.onBackPressed();
        // Back with a changed choice does not finish, because the screen shows a note first.
        assertFalse(activity.isFinishing());
        androidx.appcompat.app.AlertDialog note = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        note.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the work the dialog button posted, so finishing is checked after that work
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A second visit shows the stored choice, and back finishes at once because nothing
        // changed this time.
        activity = (HandicapSystemSettingsActivity) SettingsScreensTest.opens(row(settings.findViewById(R.id.recyclerView), title)).get();
        assertTrue(((RadioButton) activity.findViewById(R.id.radioWhsUk)).isChecked());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());

        // A new settings list is built because rows read the stored system when they are made. The
        // row text comes from Utils.getHandicapSystemName with its second argument true.
        settings = (PreferencesActivity) SettingsScreensTest.settingsList();
        assertTrue(row(settings.findViewById(R.id.recyclerView), Utils.getHandicapSystemName(HandicapSystem.WHS_UK, true)) != null);
    }

    @Test
    public void rulesComplianceChosenWithoutARoundIsStoredAndShownAgain() {
        ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
        RulesComplianceActivity activity = Robolectric.buildActivity(RulesComplianceActivity.class).setup().get();
        CompoundButton rules = activity.findViewById(R.id.rulesSwitch);
        // The stored value is not fixed between tests, so the check compares against the negated
        // starting state.
        boolean was = rules.isChecked();
        rules.performClick();
        assertEquals(!was, helper.getPrefs().isLastRulesComplianceEnabled());
        // A new instance reads the switch state back from the stored preference.
        activity = Robolectric.buildActivity(RulesComplianceActivity.class).setup().get();
        assertEquals(!was, ((CompoundButton) activity.findViewById(R.id.rulesSwitch)).isChecked());
    }

    @Test
    public void layupsStayUnchangedWithoutALicenseAndOfferTheUpgrade() {
        ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
        // The stored distance is read first so it can be compared after back.
        int distance = helper.getPrefs().getLayupDistance(HoleLayup.SECOND);
        LayupSettingsActivity activity = Robolectric.buildActivity(LayupSettingsActivity.class).setup().get();
        View second = activity.findViewById(R.id.secondLayup);
        // Without a licence the layup box is disabled and unticked, and the label shows the stored
        // distance.
        assertFalse(second.findViewById(R.id.layupCheck).isEnabled());
        assertFalse(((CompoundButton) second.findViewById(R.id.layupCheck)).isChecked());
        assertEquals(String.valueOf(distance), ((TextView) second.findViewById(R.id.layupLabel)).getText().toString());
        ((SeekBar) second.findViewById(R.id.layupSeekBar)).setProgress(2);
        // The label follows the seek bar even here, and progress 2 reads 40, but nothing is saved.
        assertEquals("40", ((TextView) second.findViewById(R.id.layupLabel)).getText().toString());
        assertEquals(activity.getString(R.string.main_menu_upgrade), ((TextView) activity.findViewById(R.id.upgradeText)).getText().toString());
        activity.onBackPressed();
        // Back without a licence leaves the stored distance as it was.
        assertEquals(distance, helper.getPrefs().getLayupDistance(HoleLayup.SECOND));

        activity = Robolectric.buildActivity(LayupSettingsActivity.class).setup().get();
        // A new screen is built to tap the upgrade button, which must start UpgradeActivity.
        activity.findViewById(R.id.upgradeButton).performClick();
        assertEquals("com.pelsatro.golfpad.UpgradeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void watchReportStyleAndEchoSoundAreStoredAndWatchesNeedALicense() {
        ContextHelper2 helper = ContextHelper2.getInstance(RuntimeEnvironment.getApplication());
        WatchesSettingsActivity activity = (WatchesSettingsActivity) SettingsScreensTest.fromSettings(R.string.smartwatch_sync_title).get();
        // Without the licence no watch is on and the boxes cannot be ticked.
        CompoundButton gear = activity.findViewById(R.id.checkBoxGear);
        // Without a licence the watch box is off and cannot be ticked, and the premium link is
        // shown.
        assertFalse(gear.isChecked());
        assertFalse(gear.isEnabled());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.premiumLink).getVisibility());
        // The standalone mode is off while its remote flag is: the GPS stays on the phone.
        assertEquals(View.GONE, activity.findViewById(R.id.from_watch).getVisibility());
        // getWatchSession holds the settings this screen edits, and its GPS source stays on the
        // phone.
        assertEquals(WatchHelper.WatchGpsSettings.FROM_PHONE, activity.getWatchSession().getGpsSettings());

        activity.findViewById(R.id.totalScore).performClick();
        // The total score radio sets the session's shot tracking to TOTAL_SCORES.
        assertEquals(Prefs.WatchShotTrackingSettings.TOTAL_SCORES, activity.getWatchSession().getShotTrackingSettings());
        // The echo sound choice is read under its raw key, with false as the default, before and
        // after the click.
        boolean sound = helper.getPrefs().getBoolean("isMagellanSoundEnabled", false);
        activity.findViewById(R.id.checkBoxEchoSound).performClick();
        assertEquals(!sound, helper.getPrefs().getBoolean("isMagellanSoundEnabled", false));

        activity = (WatchesSettingsActivity) SettingsScreensTest.fromSettings(R.string.smartwatch_sync_title).get();
        // A reopened screen shows the stored report style ticked.
        assertTrue(((CompoundButton) activity.findViewById(R.id.totalScore)).isChecked());
        activity.findViewById(R.id.premiumLink).performClick();
        assertEquals("com.pelsatro.golfpad.UpgradeActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Sets the remote config's values (only its defaults hold here). */
    static void remoteConfig(JSONObject values) throws Exception {
        of.b_2.c().f.d(new pf.d_2(values, pf.d_2.h, new JSONArray(), new JSONObject(), 0, new JSONArray()));
    }

    @Test
    public void promoItemOpensTheBackendsPromotionsAndThoseShownStayViewed() throws Exception {
        // The port comes from LocalBackend's setting, so the app's backend address reaches this
        // server.
        BackendServer server = new BackendServer(LocalBackend.port()).start();
        try {
            // The launcher fetches the promotions on its start; the flag is set over the defaults it sets.
            Activity menu = SettingsScreensTest.mainMenu();
            remoteConfig(new JSONObject().put("android_partners_promos_enabled", "true"));
            PreferencesActivity settings = (PreferencesActivity) SettingsScreensTest.opens(menu.findViewById(R.id.buttonSettings)).get();
            // The manager owns the promotions list that the settings list's promo card shows.
            PartnersPromoManager2 manager = settings.getPartnersPromoManager();
            // The fetch takes real time: SystemClock.sleep (await) does not wait here.
            for (int i = 0; i < 250 && manager.promotions.size() != 2; i++) {
                // Up to 250 rounds of 20 ms of wall time. Each round runs the main looper's queued
                // work and asks the manager to load again, and the loop stops once exactly 2
                // promotions are held.
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idle();
                manager.loadPromotions();
            }
            RecyclerView list = settings.findViewById(R.id.recyclerView);
            // The text "-" is meant to match no row. The call is made only so that the list is
            // measured and laid out.
            row(list, "-"); // lays the list out
            View card = null;
            // The first attached row that contains a promo card is the one tapped.
            for (int i = 0; i < list.getChildCount() && card == null; i++) {
                card = list.getChildAt(i).findViewById(R.id.promoCard);
            }
            card.performClick();
            Intent opened = shadowOf(settings).getNextStartedActivity();
            assertEquals(PromotionsActivity.class.getName(), opened.getComponent().getClassName());

            PromotionsActivity promotions = Robolectric.buildActivity(PromotionsActivity.class, opened).setup().get();
            // Room for the first card only: scrolled into view it is shown, the other stays unseen.
            RecyclerView rows = promotions.findViewById(R.id.list);
            // The viewport is the first card's height plus 40 px, so only the first card fits
            // whole. For example, a 500 px card gives a 540 px list.
            int height = rows.getChildAt(0).getHeight() + 40;
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, height);
            // A one-pixel scroll fires the list's scroll handling, which marks the shown card as
            // viewed.
            rows.scrollBy(0, 1);
            View first = rows.getChildAt(0);
            assertEquals("Range Finder Shop", ((TextView) first.findViewById(R.id.promotionTitle)).getText().toString());
            assertTrue(((ImageView) first.findViewById(R.id.promotionImage)).getDrawable() != null);
            // One of the two promotions is still unseen, which the header reports.
            assertEquals("1 new", ((TextView) promotions.findViewById(R.id.unseenCount)).getText().toString());

            // The card's results button opens the partner results screen.
            first.findViewById(R.id.resultsButton).performClick();
            assertEquals("com.pelsatro.golfpad.promotions.PartnerResultsActivity",
                    shadowOf(promotions).getNextStartedActivity().getComponent().getClassName());
            promotions.onBackPressed();
            // Loading again after leaving reads the viewed flags back from storage: the first is
            // viewed and the second is not.
            manager.loadPromotions();
            assertTrue(manager.promotions.get(0).viewed);
            assertFalse(manager.promotions.get(1).viewed);
        } finally {
            // An empty config puts the remote values back to their defaults for later tests, and
            // the server is stopped even when an assertion failed.
            remoteConfig(new JSONObject());
            server.stop();
        }
    }
}
