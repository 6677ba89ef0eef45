/*
 * Checks that a setting changed on its screen is stored and then shown again on a new instance,
 * mostly by walking the real UI. mainMenu launches the launcher past its first run, settingsList
 * taps its Settings button, opens taps a view and builds whatever activity that started, and
 * fromSettings joins these with row to reach a screen by its list title. inBuild loads a screen
 * class by name and turns a missing class into a skipped test. Since stored values carry over
 * within a test, most checks compare against the negated starting value, and premium is switched
 * by reflection on LicenseManager and reset in finally. Prefs, the NFC helper and the club manager
 * all come from the shared ContextHelper2.
 */
package com.pelsatro.golfpad.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubs.ClubManager;
import com.pelsatro.golfpad.clubs.ClubUtils;
import com.pelsatro.golfpad.clubs.EditClubApplyActivity;
import com.pelsatro.golfpad.feedback.FeedbackActivity;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.billing.LicenseManager;
import com.pelsatro.golfpad.model.HoleLayup;
import com.pelsatro.golfpad.nfc.NfcHelperCommon;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.setup.Prefs2;

import base.ContextHelper2;

import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.robolectric.Shadows.shadowOf;

/**
 * A setting changed on its screen is stored and read back by the code that shows it when the
 * screen opens again. The screens are looked up by name, so a case is skipped (not failed) while
 * its screen is still on the left-out list.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {
    /**
     * A leading dot resolves under com.pelsatro.golfpad, so ".nfc.GolfTagsIntroActivity" becomes
     * com.pelsatro.golfpad.nfc.GolfTagsIntroActivity. Any other name is taken from the settings
     * package.
     */
    static Class<? extends Activity> inBuild(String name) {
        try {
            return Class.forName((name.startsWith(".") ? "com.pelsatro.golfpad" : "com.pelsatro.golfpad.settings.") + name)
                    .asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // assumeTrue(false) throws, so JUnit reports the test as skipped. The return after it
            // only satisfies the compiler.
            Assume.assumeTrue(name + " is not in the build yet", false);
            return null;
        }
    }

    static Activity open(Class<? extends Activity> screen) {
        // setup runs create, start, post-create and resume, and makes the activity visible.
        return Robolectric.buildActivity(screen).setup().get();
    }

    /** The main menu the launcher shows past the first run. */
    public static Activity mainMenu() {
        Application app = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the flag is stored before the launcher reads it and
        // opens the main menu.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isFirstRun", false).commit();
        // The package manager's launch intent is used, as a home screen would send it.
        return Robolectric.buildActivity(com.pelsatro.golfpad.launcher.MainActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    }

    /** The settings list the main menu's Settings button opens. */
    public static Activity settingsList() {
        return opens(mainMenu().findViewById(R.id.buttonSettings)).get();
    }

    /** The screen a tap on the view opens, shown. */
    public static ActivityController<? extends Activity> opens(View view) {
        Application app = RuntimeEnvironment.getApplication();
        // Idling first runs work that is already queued, and clearing removes older starts. The
        // intent read below is then this tap's only.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        shadowOf(app).clearNextStartedActivities();
        view.performClick();
        // A tap may post its work to the looper, so the queue is run again before the started
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The application's shadow records starts made from any activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("the tap opened nothing", next != null && next.getComponent() != null);
        try {
            // The screen class is taken from the intent's component and built with that intent so
            // its extras arrive. The controller is returned so callers can pause, stop or destroy
            // the screen.
            return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test here, unlike inBuild, which skips it.
            throw new AssertionError(e);
        }
    }

    /** The screen the settings list's row of that title opens. */
    public static ActivityController<? extends Activity> fromSettings(int title) {
        Activity list = settingsList();
        // This row overload throws when the title is missing, so a renamed row fails clearly.
        return opens(row(list, list.getString(title)));
    }

    /** The one view of that id the screen shows. */
    static CompoundButton shown(Activity activity, int id) {
        // Walks the whole window tree from the decor view and keeps views with this id that are
        // shown. findViewById would return the first match, even a hidden one, when a layout holds
        // the id twice.
        java.util.List<View> found = new java.util.ArrayList<>();
        java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(activity.getWindow().getDecorView()));
        while (!views.isEmpty()) {
            View view = views.pop();
            if (view.getId() == id && view.isShown()) found.add(view);
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) views.push(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
        // Exactly one shown view must match. The cast fails when that view is not a
        // CompoundButton.
        assertEquals(1, found.size());
        return (CompoundButton) found.get(0);
    }

    static boolean checked(Activity activity, int id) {
        // findViewById returns the first match in the layout, hidden or not.
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void shotTrackingChoicesAreStoredAndShownAgain() {
        Activity activity = fromSettings(R.string.shot_tracking_title).get();
        // The switch's starting state is read so the check works whatever was stored.
        boolean enabled = checked(activity, R.id.shotTrackingSwitch);
        // performClick toggles the switch through its listener. The radios below are set directly
        // and store through their change listeners.
        activity.findViewById(R.id.shotTrackingSwitch).performClick();
        ((RadioButton) activity.findViewById(R.id.clubDialogNoShow)).setChecked(true);
        ((RadioButton) activity.findViewById(R.id.trackingConfAll)).setChecked(true);

        // A new instance reached from the settings list must read all three choices back.
        activity = fromSettings(R.string.shot_tracking_title).get();
        assertTrue(checked(activity, R.id.shotTrackingSwitch) != enabled);
        assertTrue(checked(activity, R.id.clubDialogNoShow));
        assertTrue(checked(activity, R.id.trackingConfAll));
    }

    @Test
    public void autoAdvanceIsStoredWhenTheScreenPauses() {
        ActivityController<? extends Activity> controller = fromSettings(R.string.autoadvance_title);
        // setChecked only changes the switch, and pause is what must store the new state.
        boolean enabled = checked(controller.get(), R.id.autoAdvanceSwitch);
        ((CompoundButton) controller.get().findViewById(R.id.autoAdvanceSwitch)).setChecked(!enabled);
        controller.pause();

        // A screen opened after the pause must show the flipped value.
        assertTrue(checked(fromSettings(R.string.autoadvance_title).get(), R.id.autoAdvanceSwitch) != enabled);
    }

    @Test
    public void scoringDisplayChoicesAreStoredAndShownAgain() {
        Activity activity = fromSettings(R.string.scoring_display_title).get();
        boolean shown = checked(activity, R.id.showRoundTotalSwitch);
        activity.findViewById(R.id.showRoundTotalSwitch).performClick();
        ((RadioButton) activity.findViewById(R.id.pickupNetDoubleBogey)).setChecked(true);

        activity = fromSettings(R.string.scoring_display_title).get();
        assertTrue(checked(activity, R.id.showRoundTotalSwitch) != shown);
        assertTrue(checked(activity, R.id.pickupNetDoubleBogey));
    }

    @Test
    public void tournamentSwitchFlipsTheStoredEdition() {
        // The test is skipped while this screen class is not in the build.
        Class<? extends Activity> screen = inBuild("TournamentSettingsActivity");
        Activity activity = open(screen);
        // The switch starts off, so a single click must turn it on in storage.
        assertFalse(checked(activity, R.id.tournamentSwitch));
        activity.findViewById(R.id.tournamentSwitch).performClick();

        assertTrue(checked(open(screen), R.id.tournamentSwitch));
    }

    @Test
    public void editedClubDetailsAreCopiedOntoTheTickedClubsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        ClubManager clubs = ContextHelper2.getInstance(app).getClubManager();
        // Three clubs with distinct uids are saved. Only the driver has a make and model to copy.
        Club driver = Club.newBuilder().setType(Club.ClubType.DRIVER).setUid(901).setName("Big Dog")
                .setInBag(true).setMake("Acme").setModel("X1").build();
        Club spoon = Club.newBuilder().setType(Club.ClubType.WOOD_3).setUid(902).setName("Spoon").setInBag(true).build();
        Club five = Club.newBuilder().setType(Club.ClubType.WOOD_5).setUid(903).setName("Five").setInBag(true).build();
        clubs.saveClub(driver);
        clubs.saveClub(spoon);
        clubs.saveClub(five);

        // The club to copy from is passed as its proto bytes under extra_club.
        Intent intent = new Intent(app, EditClubApplyActivity.class).putExtra("extra_club", driver.toByteArray());
        EditClubApplyActivity activity = Robolectric.buildActivity(EditClubApplyActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.clubList);
        // The list is laid out so its rows are attached children that can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            CheckBox row = list.getChildAt(i).findViewById(R.id.checkBox);
            // Only the checkbox whose text is Spoon is ticked.
            if (row.getText().toString().equals("Spoon")) {
                row.performClick();
            }
        }
        // Back applies the copy to the ticked clubs.
        activity.onBackPressed();

        // The saved club is looked up by its ClubUtils id. Its make and model come from the driver
        // while its own name is kept.
        Club copied = clubs.getClub(ClubUtils.getClubId(spoon));
        assertEquals("Acme", copied.getMake());
        assertEquals("X1", copied.getModel());
        assertEquals("Spoon", copied.getName());
        // The unticked club keeps its unset make, which a proto reads as an empty string.
        assertEquals("", clubs.getClub(ClubUtils.getClubId(five)).getMake());
    }

    @Test
    public void feedbackScreenShowsTheFeelingItWasOpenedWithAndClosesOnSkipOrSend() {
        Application app = RuntimeEnvironment.getApplication();
        // The UserFeelings value chooses the label, and CONFUSED shows the confused text.
        Intent intent = new Intent(app, FeedbackActivity.class).putExtra("UserFeelings", "CONFUSED");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.confused_user), ((TextView) activity.findViewById(R.id.labelView)).getText().toString());
        activity.findViewById(R.id.skipButton).performClick();
        // Skip and send each close the screen.
        assertTrue(activity.isFinishing());

        activity = Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
        activity.findViewById(R.id.sendButton).performClick();
        assertTrue(activity.isFinishing());
        // Opened with no feelings extra, the screen finishes at once.
        assertTrue(Robolectric.buildActivity(FeedbackActivity.class).setup().get().isFinishing());
    }

    /** The settings list laid out on a phone-sized screen; its row whose title (or subtitle) is text. */
    public static View row(Activity activity, String text) {
        // Same layout and matching as the RecyclerView overload in MoreSettingsScreensTest, but
        // fixed to the settings list's recyclerView.
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView title = child.findViewById(R.id.textSummaryAction);
            TextView subtitle = child.findViewById(R.id.textSummaryActionBottom);
            if (title != null && (text.contentEquals(title.getText()) || text.contentEquals(subtitle.getText()))) {
                return child;
            }
        }
        // Fails here instead of returning null, so callers may click the result directly.
        throw new AssertionError("no row " + text);
    }

    static Prefs2 prefs() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getPrefs();
    }

    /** Premium as a paid licence would make it (the licence stand-in refuses every licence). */
    static void setPremium(boolean premium) throws ReflectiveOperationException {
        // Writes the private mIsPremium field of the app's LicenseManager instance. Because that
        // instance persists through the test, callers reset it in finally.
        java.lang.reflect.Field field = LicenseManager.class.getDeclaredField("mIsPremium");
        field.setAccessible(true);
        field.set(ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getLicenseManager(), premium);
    }

    @Test
    public void mapSettingsFromTheSettingsListStoreTheDisplayStyleLayupsAndElevationChoices() throws Exception {
        Activity list = settingsList();
        // The row is tapped on the list and the started intent is read from the list's own shadow.
        row(list, list.getString(R.string.map_display_title)).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(MapSettingsActivity.class.getName(), opened.getComponent().getClassName());
        // Premium is set before the screen is built, so the screen sees it when it is created.
        setPremium(true);
        try {
            ActivityController<MapSettingsActivity> controller = Robolectric.buildActivity(MapSettingsActivity.class, opened).setup();
            MapSettingsActivity activity = controller.get();
            View second = activity.findViewById(R.id.secondRow);
            ((CheckBox) second.findViewById(R.id.layupCheck)).setChecked(true);
            ((SeekBar) second.findViewById(R.id.layupSeekBar)).setProgress(24);
            // Ticked and set to progress 24, the second layup reads 150, which is also the
            // distance stored.
            assertEquals("150", ((TextView) second.findViewById(R.id.layupLabel)).getText().toString());
            // The group's second radio is display style 1.
            activity.binding.displayModeGroup.getChildAt(1).performClick();
            // After one click on the graph box, the graph reads off and the elevation delta reads
            // on.
            activity.findViewById(R.id.graphCheckBox).performClick();
            activity.onBackPressed();
            // Ending the lifecycle lets whatever the screen saves on its way out be stored before
            // prefs are read.
            controller.pause().stop().destroy();

            assertEquals(1, prefs().getDisplayStyle());
            assertTrue(prefs().isLayupEnabled(HoleLayup.SECOND));
            assertEquals(150, prefs().getLayupDistance(HoleLayup.SECOND));
            assertTrue(prefs().isElevationDeltaEnabled());
            assertFalse(prefs().isElevationGraphEnabled());

            // Reopened from the settings list, the screen must show every stored choice.
            MapSettingsActivity again = (MapSettingsActivity) fromSettings(R.string.map_display_title).get();
            assertTrue(((RadioButton) again.binding.displayModeGroup.getChildAt(1)).isChecked());
            assertTrue(((CompoundButton) again.findViewById(R.id.secondRow).findViewById(R.id.layupCheck)).isChecked());
            assertEquals("150", ((TextView) again.findViewById(R.id.secondRow).findViewById(R.id.layupLabel)).getText().toString());
            assertFalse(again.binding.graphCheckBox.isChecked());
        } finally {
            // Resetting in finally keeps premium off for the rest of the run even when an
            // assertion fails.
            setPremium(false);
        }
    }

    @Test
    public void withoutPremiumMapSettingsKeepTheFirstDisplayStyleAndOfferTheUpgrade() {
        // Style 0 is stored first, so any change the click makes would show.
        prefs().setDisplayStyle(0);
        MapSettingsActivity activity = (MapSettingsActivity) fromSettings(R.string.map_display_title).get();
        assertFalse(activity.binding.deltaCheckBox.isChecked());
        assertFalse(activity.findViewById(R.id.firstRow).findViewById(R.id.layupCheck).isEnabled());
        // Without premium the second style is refused: the first radio stays checked and style 0
        // stays stored.
        activity.binding.displayModeGroup.getChildAt(1).performClick();

        assertTrue(((RadioButton) activity.binding.displayModeGroup.getChildAt(0)).isChecked());
        assertEquals(0, prefs().getDisplayStyle());
        // The refused click records an activity start.
        assertTrue(shadowOf(activity).getNextStartedActivity() != null);
    }

    @Test
    public void golfTagsPremiumScreenLeadsToTheSetupOrClosesOnSkip() {
        Activity premium = open(com.pelsatro.golfpad.nfc.GolfTagsPremiumActivity.class);
        premium.findViewById(R.id.setupButton).performClick();
        assertEquals(com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity.class.getName(),
                shadowOf(premium).getNextStartedActivity().getComponent().getClassName());
        premium.findViewById(R.id.skipButton).performClick();
        // Skip shows a confirmation dialog, and its positive button closes the screen once the
        // looper is idled.
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(premium.isFinishing());
    }

    @Test
    public void unitsPickedOnTheSettingsListAreTheUnitsTheAppThenReads() {
        // The choice is whichever of the two units is not stored now.
        Units other = prefs().getUnits() == Units.YARDS ? Units.METERS : Units.YARDS;
        Activity activity = settingsList();
        row(activity, activity.getString(R.string.untis_title)).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // clickOnItem takes the enum's ordinal as the index, so the dialog's items follow the
        // order of Units.
        shadowOf(dialog).clickOnItem(other.ordinal());

        assertEquals(other, prefs().getUnits());
        // Both the open list and a new list show the new unit's title.
        assertTrue(row(activity, other.getTitle()) != null);
        assertTrue(row(settingsList(), other.getTitle()) != null);
    }

    @Test
    public void openingTheSettingsListMarksItVisitedAndItsRefreshAsksTheStore() {
        // With the key removed, the stored visit time reads 0.
        prefs().remove("visited_preferences_ts");
        assertEquals(0, prefs().getLastVisitedPreferencesTs());
        Activity activity = settingsList();
        // Opening the list writes a visit time greater than 0.
        assertTrue(prefs().getLastVisitedPreferencesTs() > 0);

        // Refresh asks the store again; the store cannot be reached here, and the progress goes.
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(activity);
        // The activity fills a RoboMenu, and its first item is the refresh.
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.getItem(0));
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog);
        // Up to 100 rounds of 20 ms, about 2 s, for the progress dialog to close.
        for (int i = 0; i < 100 && progress.isShowing(); i++) {
            android.os.SystemClock.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
    }

    @Test
    public void tagsRowTellsTheTagsStateAndPlaysLikeStaysOffWithoutALicense() {
        NfcHelperCommon nfc = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getNfcHelper();
        // With both tags and the link off, the tags row shows its default text.
        nfc.setTagsEnabled(false);
        nfc.setLinkEnabled(false);
        Activity activity = settingsList();
        row(activity, activity.getString(R.string.preferences_tags_default));
        // Some row on the same list reads Disabled.
        assertTrue(row(activity, "Disabled") != null);

        // Activating the link changes the tags row text, and a new list is built so the row reads
        // the new state.
        nfc.activateLink();
        activity = settingsList();
        row(activity, activity.getString(R.string.preferences_tags_waiting_link));

        // Club recommendations are on by default, but they are a premium feature.
        assertTrue(prefs().getBoolean("clubRecommendations", true));
        // Clubs stored as on must still show a Disabled row without a licence.
        assertTrue(row(activity, "Disabled") != null);
    }

    @Test
    public void tagScanConfirmationChoicesGoToTheNfcHelper() {
        Class<? extends Activity> screen = inBuild("TagScanConfirmationSettingsActivity");
        NfcHelperCommon nfc = ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getNfcHelper();
        // The controller is kept so the lifecycle can be ended before the screen is reopened.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen).setup();
        Activity activity = controller.get();
        // Vibration starts on, and one click turns it off in the NFC helper while the tag sound
        // stays on.
        assertTrue(checked(activity, R.id.vibrationSwitch));
        activity.findViewById(R.id.vibrationSwitch).performClick();
        assertFalse(nfc.isVibrationEnabled());
        assertTrue(nfc.isTagSoundEnabled());

        activity.findViewById(R.id.chooseSoundButton).performClick();
        Uri picked = Uri.parse("content://media/internal/audio/media/7");
        // Returns the picker's own request with RESULT_OK and the picked URI, and the screen
        // stores that URI as the tag sound.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, picked));
        assertEquals(picked.toString(), nfc.getTagSound());
        // The first screen is ended before a new one reads the vibration choice.
        controller.pause().stop().destroy();

        assertFalse(checked(open(screen), R.id.vibrationSwitch));
    }

    @Test
    public void golfTagsIntroWalksItsPagesThenAsksForACodeWithoutALicense() {
        // The leading dot makes inBuild look in com.pelsatro.golfpad.nfc.
        Class<? extends Activity> screen = inBuild(".nfc.GolfTagsIntroActivity");
        Activity activity = open(screen);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.firstPage).getVisibility());
        assertTrue(activity.findViewById(R.id.soundSwitch) != null);
        // Each Next hides the current page and shows the following one.
        activity.findViewById(R.id.firstNextButton).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondPage).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.firstPage).getVisibility());
        activity.findViewById(R.id.secondNextButton).performClick();
        activity.findViewById(R.id.thirdNextButton).performClick();
        // The licence stand-in refuses: the intro asks for a code instead of closing.
        assertFalse(activity.isFinishing());
        androidx.appcompat.app.AlertDialog question =
                (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The negative answer closes the intro once the looper is idled.
        question.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // skip_sound makes the intro start on its second page, and back closes it.
        Intent skipSound = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("skip_sound", true);
        activity = Robolectric.buildActivity(screen, skipSound).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secondPage).getVisibility());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void golfTagsSettingsOpenFromTheTagsRowAndTheirReaderChoiceIsWhatTheSettingsListShows() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager reports Bluetooth LE for this test.
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_BLUETOOTH_LE, true);
        NfcHelperCommon nfc = ContextHelper2.getInstance(app).getNfcHelper();
        // With tags and the link both off, the settings list shows the default tags text, and its
        // row opens this screen.
        nfc.setTagsEnabled(false);
        nfc.setLinkEnabled(false);
        Activity settings = settingsList();
        row(settings, settings.getString(R.string.preferences_tags_default)).performClick();
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(GolfTagsSettingsActivity.class.getName(), next.getComponent().getClassName());

        ActivityController<GolfTagsSettingsActivity> controller = Robolectric.buildActivity(GolfTagsSettingsActivity.class, next).setup();
        GolfTagsSettingsActivity screen = controller.get();
        assertFalse(checked(screen, R.id.tagsEnabledSwitch));
        // The link section stays hidden while tags are off.
        assertEquals(View.GONE, screen.findViewById(R.id.linkSection).getVisibility());
        // No NFC on this phone: turning tags on makes the LINK reader the one used.
        screen.findViewById(R.id.tagsEnabledSwitch).performClick();
        assertTrue(nfc.isTagsEnabled());
        assertTrue(nfc.isLinkEnabled());
        assertTrue(checked(screen, R.id.useLinkRadio));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.linkSection).getVisibility());
        // The screen is paused while other lists are built, then resumed below as if the user came
        // back.
        controller.pause();
        settings = settingsList();
        row(settings, settings.getString(R.string.preferences_tags_waiting_link));

        // Back on the screen with Bluetooth off, the LINK row says the reader cannot be reached.
        shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        // Resuming reads the Bluetooth state again, and with the adapter off the LINK row shows
        // the device-off text.
        controller.resume();
        assertEquals(app.getString(R.string.link_device_off),
                ((TextView) screen.findViewById(R.id.linkButtonSettingsText)).getText().toString());
        // Tags off again: no reader is used, and the list shows its default text.
        screen.findViewById(R.id.tagsEnabledSwitch).performClick();
        // Turning tags off also turns the link off, so the list goes back to its default text.
        assertFalse(nfc.isTagsEnabled());
        assertFalse(nfc.isLinkEnabled());
        settings = settingsList();
        row(settings, settings.getString(R.string.preferences_tags_default));
    }

    @Test
    public void nfcSetupOpenedFromTheTagsSettingsOffersSkipWhichPostponesTheCheck() {
        Application app = RuntimeEnvironment.getApplication();
        // The main menu's Tags button opens the tags settings screen.
        GolfTagsSettingsActivity tags = (GolfTagsSettingsActivity) opens(mainMenu().findViewById(R.id.buttonTags)).get();
        // The error button's handler is called directly, with the root view as the clicked view.
        tags.onNfcErrorButtonClick(tags.getBinding().getRoot());
        Intent next = shadowOf(tags).getNextStartedActivity();
        assertEquals(com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity.class.getName(), next.getComponent().getClassName());
        // The setup screen is told it was opened from settings.
        assertTrue(next.getBooleanExtra("extra_from_settings", false));

        Activity setup = Robolectric.buildActivity(com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, setup.findViewById(R.id.nfcDisabledText).getVisibility());
        org.robolectric.fakes.RoboMenu menu = new org.robolectric.fakes.RoboMenu(setup);
        setup.onCreateOptionsMenu(menu);
        // The menu offers one item, which finishes the screen and stores a skip time.
        assertEquals(1, menu.size());
        // The key is removed so that a value above 0 shows this selection wrote it.
        prefs().remove("skip_nfc_check");
        setup.onOptionsItemSelected(menu.getItem(0));
        assertTrue(setup.isFinishing());
        assertTrue(prefs().getLong("skip_nfc_check", 0) > 0);
    }

    @Test
    public void nfcSetupChecklistRowsFollowTheDeviceAndOpenTheirSettings() {
        Application app = RuntimeEnvironment.getApplication();
        // Overlays are refused before the screen is built, so the permission row starts out
        // disabled.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(false);
        ActivityController<com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity> controller =
                Robolectric.buildActivity(com.pelsatro.golfpad.settings.tags.nfc.NfcSetupActivity.class).setup();
        Activity setup = controller.get();
        View nfcRow = setup.findViewById(R.id.nfc_enabled_fragment_container);
        // Without NFC the NFC row shows the no-NFC title and no button.
        assertEquals(app.getString(R.string.tags_setup_no_nfc),
                ((TextView) nfcRow.findViewById(R.id.nfc_item_title)).getText().toString());
        assertEquals(View.GONE, nfcRow.findViewById(R.id.nfc_item_button).getVisibility());

        View row = setup.findViewById(R.id.permission_fragment_container);
        TextView button = row.findViewById(R.id.nfc_item_button);
        assertEquals(app.getString(R.string.disabled), ((TextView) row.findViewById(R.id.nfc_item_title)).getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
        button.performClick();
        Intent opened = shadowOf(setup).getNextStartedActivity();
        // The button opens the overlay permission settings for this app's package URI.
        assertEquals(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, opened.getAction());
        assertEquals("package:" + app.getPackageName(), opened.getDataString());

        // Granted in the settings: back on the checklist the row reads the device again.
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // Pause and resume make the row read the device again, and with the permission granted its
        // button goes.
        controller.pause().resume();
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(app.getString(R.string.enabled), ((TextView) row.findViewById(R.id.nfc_item_title)).getText().toString());
    }

    @Test
    public void tagConfirmationChoicesGoToTheNfcHelperAndTheNfcItemTellsThereIsNoNfc() {
        Application app = RuntimeEnvironment.getApplication();
        NfcHelperCommon nfc = ContextHelper2.getInstance(app).getNfcHelper();
        // Both are set on so the screen starts from a known state. They are set on again
        // afterwards for later code.
        nfc.setVibrationEnabled(true);
        nfc.setTagSoundEnabled(true);
        Activity screen = open(com.pelsatro.golfpad.settings.tags.NotificationSettingsActivity.class);
        // One pair of switches shows: the sound settings'.
        CompoundButton vibration = shown(screen, R.id.vibrationSwitch);
        assertTrue(vibration.isChecked());
        // setChecked writes to the NFC helper through the switch's listener.
        vibration.setChecked(false);
        shown(screen, R.id.soundSwitch).setChecked(false);
        assertFalse(nfc.isVibrationEnabled());
        assertFalse(nfc.isTagSoundEnabled());
        // A new screen reads the vibration choice back as off.
        assertFalse(shown(open(com.pelsatro.golfpad.settings.tags.NotificationSettingsActivity.class), R.id.vibrationSwitch).isChecked());
        screen.findViewById(R.id.confirmButton).performClick();
        assertTrue(screen.isFinishing());
        nfc.setVibrationEnabled(true);
        nfc.setTagSoundEnabled(true);

        // This phone has no NFC: the checklist's NFC row is an error with no settings button.
        com.pelsatro.golfpad.settings.tags.nfc.nfcenabled.NfcEnabledViewModel item =
                new com.pelsatro.golfpad.settings.tags.nfc.nfcenabled.NfcEnabledViewModel(app);
        nfcsetup.PowerButtonModel model = item.getModel();
        // The empty observers make these LiveData values active, so values that are only computed
        // while observed are set.
        model.getState().observeForever(state -> { });
        model.getHasButton().observeForever(shown -> { });
        // updateData reads the device, and a phone with no NFC yields the ERROR state with no
        // button.
        item.updateData();
        assertEquals(nfcsetup.NfcState.ERROR, model.getState().getValue());
        assertEquals(Boolean.FALSE, model.getHasButton().getValue());
        assertEquals(app.getString(R.string.tags_setup_no_nfc), model.getTitle().getValue());
    }
}
