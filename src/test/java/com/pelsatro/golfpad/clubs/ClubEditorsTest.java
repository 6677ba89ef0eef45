/*
 * Robolectric tests that drive the club screens (bag editor, club editor, bag list, tag
 * assignment) and then read the stored clubs back through ClubManager. Every check goes through
 * clubs(), which asks ContextHelper2 for the application's manager each time, so a test sees
 * exactly what a screen saved. club() and withClub() prepare a saved club and the intent that
 * opens an editor on it. rowWithText() finds a row by its visible title, and layOut() gives a
 * RecyclerView a size so that it creates rows to search. The last five tests cover the grouping,
 * tag and retiring rules the editors rest on.
 */
package com.pelsatro.golfpad.clubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.nfc.ClubTagAssignmentActivity;
import com.pelsatro.golfpad.nfc.NfcAction;
import com.pelsatro.golfpad.proto.Club;

import java.util.ArrayList;
import java.util.List;

import base.ContextHelper2;
import clubtree.ClubNode;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The club bag and its editors: what is done on them is in the bag the app reads afterwards. */
@RunWith(RobolectricTestRunner.class)
public class ClubEditorsTest {

    /**
     * Fetched anew on each call rather than kept in a field, so reads after a screen acts go to
     * the same manager the screen wrote to.
     */
    private static ClubManager clubs() {
        return ContextHelper2.getInstance(RuntimeEnvironment.getApplication()).getClubManager();
    }

    /**
     * Saves the club before returning the built proto, not a re-read copy; later lookups use
     * ClubUtils.getClubId(club) to reach the stored version.
     */
    private static Club club(Club.ClubType type, int uid) {
        Club club = Club.newBuilder().setType(type).setUid(uid).setInBag(true).build();
        clubs().saveClub(club);
        return club;
    }

    /**
     * The club travels as serialized proto bytes under "extra_club", the same key the tests read
     * back from result and started intents.
     */
    private static Intent withClub(Class<? extends Activity> screen, Club club) {
        return new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("extra_club", club.toByteArray());
    }

    /**
     * Only direct children are scanned, so the rows of an opened group must be children of the
     * list itself. A RecyclerView has children only after layOut(). A miss throws AssertionError
     * naming the text, which fails the test.
     */
    private static View rowWithText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row can be a bare TextView or a layout holding a TextView with id title; a row
            // with neither is skipped because title is null.
            TextView title = row instanceof TextView ? (TextView) row : row.findViewById(R.id.title);
            if (title != null && title.getText().toString().equals(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /**
     * Measured at exactly 1080 px wide and at most 4000 px tall, then laid out in that box, so the
     * RecyclerView binds only the rows that fit in 4000 px.
     */
    private static void layOut(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, 4000);
    }

    @Test
    public void clubTickedOnTheAddClubsScreenIsInTheBag() throws Exception {
        // Counted before acting because the shared manager may already hold 1 irons, so the later
        // check asks for exactly one more rather than exactly one.
        long ones = clubs().getClubs(true).stream().filter(c -> c.getType() == Club.ClubType.IRON_1).count();
        club(Club.ClubType.IRON_6, 17);
        // Counted after club(IRON_6, 17), so this total includes that 6 iron. The check at the end
        // proves that tapping its greyed row added none.
        long sixes = clubs().getClubs(true).stream().filter(c -> c.getType() == Club.ClubType.IRON_6).count();
        EditClubBagActivity activity = Robolectric.buildActivity(EditClubBagActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.clubList);
        // Opening the group adds its type rows, such as "6 iron", as children of the same list.
        rowWithText(rows, "Irons").performClick();
        // The 6 iron already in the bag shows greyed and takes no tick.
        View six = rowWithText(rows, "6 iron").findViewById(R.id.label);
        assertFalse(six.isEnabled());
        six.performClick();
        rowWithText(rows, "1 iron").findViewById(R.id.label).performClick();
        // Leaving with back commits the ticks: the 1 iron is saved to the bag and handed back in
        // the result intent.
        activity.onBackPressed();

        List<Club> bag = clubs().getClubs(true);
        assertEquals(ones + 1, bag.stream().filter(c -> c.getType() == Club.ClubType.IRON_1).count());
        assertEquals(sixes, bag.stream().filter(c -> c.getType() == Club.ClubType.IRON_6).count());
        // The result intent carries the new club as proto bytes under "extra_club", parsed here to
        // check its type and that it is in the bag.
        Club added = Club.parseFrom(Shadows.shadowOf(activity).getResultIntent().getByteArrayExtra("extra_club"));
        assertEquals(Club.ClubType.IRON_1, added.getType());
        assertTrue(clubs().isClubInBag(added));
    }

    @Test
    public void makeTypedOnTheClubEditorIsStoredOnTheClub() {
        Club driver = club(Club.ClubType.DRIVER, 11);
        EditClubActivity activity = Robolectric.buildActivity(EditClubActivity.class,
                withClub(EditClubActivity.class, driver)).setup().get();
        ((AutoCompleteTextView) activity.findViewById(R.id.clubMake).findViewById(R.id.editText)).setText("<Acme>");
        activity.onBackPressed();
        // A new make asks whether more clubs get it: "No" saves this club only.
        ShadowLooper.idleMainLooper();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs what the "No" click posted, so the save and finish have happened before the
        // asserts.
        ShadowLooper.idleMainLooper();

        assertEquals("Acme", clubs().getClub(ClubUtils.getClubId(driver)).getMake());
        assertTrue(activity.isFinishing());
        // No next screen: the editor only finishes.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void bagListShowsTheBagAndOpensAClubInTheEditor() throws Exception {
        // Saves a sand wedge (uid 12) into the bag so that the list has a "Sand wedge" row.
        club(Club.ClubType.WEDGE_SAND, 12);
        ClubBagListActivity activity = Robolectric.buildActivity(ClubBagListActivity.class).setup().get();
        // Lets the list's posted updates run before the layout that creates its rows.
        ShadowLooper.idleMainLooper();
        RecyclerView list = activity.findViewById(R.id.clubList);
        layOut(list);
        rowWithText(list, "Sand wedge").performClick();

        // The click started the editor, and the intent's "extra_club" bytes parse to the tapped
        // club.
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(EditClubActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(Club.ClubType.WEDGE_SAND, Club.parseFrom(opened.getByteArrayExtra("extra_club")).getType());
    }

    @Test
    public void scannedTagGivenToAClubOnTheAssignmentScreenFindsThatClub() {
        // The name "Blade" is set because the row is found by that title.
        Club putter = Club.newBuilder().setType(Club.ClubType.PUTTER).setUid(13).setName("Blade").setInBag(true).build();
        clubs().saveClub(putter);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClubTagAssignmentActivity.class)
                .putExtra("action", NfcAction.fromNfc("04a1b2c3d4e5f6", null));
        ClubTagAssignmentActivity activity = Robolectric.buildActivity(ClubTagAssignmentActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.clubList);
        layOut(list);
        rowWithText(list, "Blade").performClick();

        // After the tap, the manager resolves the tag id to the putter, and the screen finishes.
        assertEquals(ClubUtils.getClubId(putter), ClubUtils.getClubId(clubs().getClubByNfcTag("04a1b2c3d4e5f6")));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theMakeAndModelOfABagClubAreOfferedForAnotherClubOfItsKind() {
        // A 7 iron in the bag with make "Forge" and model "F7" is the source of the suggestions.
        clubs().saveClub(Club.newBuilder().setType(Club.ClubType.IRON_7).setUid(18).setInBag(true)
                .setMake("Forge").setModel("F7").build());
        // The 8 iron has a make but no model, so "F7" can only come from the 7 iron.
        Club eight = Club.newBuilder().setType(Club.ClubType.IRON_8).setUid(19).setInBag(true).setMake("Forge").build();
        clubs().saveClub(eight);
        EditClubActivity activity = Robolectric.buildActivity(EditClubActivity.class,
                withClub(EditClubActivity.class, eight)).setup().get();

        assertTrue(offered(activity.makeField).contains("Forge"));
        assertTrue(offered(activity.modelField).contains("F7"));
    }

    /**
     * Copies every item of the field's adapter; it expects the AutoCompleteTextView to have an
     * adapter set.
     */
    private static List<Object> offered(EditClubActivity.ClubTextField field) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < field.editText.getAdapter().getCount(); i++) {
            items.add(field.editText.getAdapter().getItem(i));
        }
        return items;
    }

    // ---- rules the editors rest on

    @Test
    public void clubsByLoftSpreadTheLoftsOverTheTypesOfTheirKind() {
        // Woods WOOD_2 to WOOD_9 spread over lofts 7 to 30 degrees.
        ClubNode.Builder woods = new ClubNode.Builder("Woods by loft");
        woods.addLoftRange(Club.ClubType.WOOD_2, Club.ClubType.WOOD_9, 7, 30);
        List<ClubNode> leaves = woods.getChildren();
        // One leaf per whole degree: 30 − 7 + 1 = 24, with the first (7°) on WOOD_2 and the last
        // (30°) on WOOD_9.
        assertEquals(24, leaves.size());
        assertEquals("7\u00b0 wood", leaves.get(0).getTitle());
        assertEquals(Club.ClubType.WOOD_2, leaves.get(0).getClubType().getType());
        assertEquals(Club.ClubType.WOOD_9, leaves.get(23).getClubType().getType());
        // A titled group starts collapsed, while a builder with a null title starts expanded.
        assertFalse(woods.isExpanded());
        assertTrue(new ClubNode.Builder(null).isExpanded());
    }

    @Test
    public void closingAGroupDropsTheRowsOfItsOpenSubgroups() {
        EditClubBagActivity activity = Robolectric.buildActivity(EditClubBagActivity.class).setup().get();
        ViewGroup rows = activity.findViewById(R.id.clubList);
        // The row count with every group closed, used as the baseline for the counts below.
        int closed = rows.getChildCount();
        rowWithText(rows, "Other").performClick();
        rowWithText(rows, "Irons by loft").performClick();
        // Opening "Other" adds its 4 rows, and opening its subgroup "Irons by loft" adds 41 more.
        assertEquals(closed + 4 + 41, rows.getChildCount());
        rowWithText(rows, "Other").performClick();
        // Closing the parent also removes the 41 rows of its open subgroup, not only its own 4.
        assertEquals(closed, rows.getChildCount());
        // Reopened, the subgroup starts closed again.
        rowWithText(rows, "Other").performClick();
        assertEquals(closed + 4, rows.getChildCount());
    }

    @Test
    public void tagReadOnTheClubEditorMovesFromTheClubThatHadIt() {
        // Re-read from the manager, so seven is the stored club and its id finds it again below.
        Club seven = clubs().getClub(ClubUtils.getClubId(club(Club.ClubType.IRON_7, 14)));
        // Tag "0aff" starts on the 7 iron.
        clubs().setNfcTag("0aff", seven);
        Club eight = club(Club.ClubType.IRON_8, 15);
        EditClubActivity activity = Robolectric.buildActivity(EditClubActivity.class,
                withClub(EditClubActivity.class, eight)).setup().get();
        // A mock tag with id bytes {0x0a, 0xff}, which the assertions below look up as the hex
        // string "0aff".
        android.nfc.Tag tag = android.nfc.Tag.createMockTag(new byte[] {0x0a, (byte) 0xff}, new int[0], new android.os.Bundle[0], 0L);
        // Delivered the way NFC delivers it: an intent carrying the tag under the platform's tag
        // extra key.
        activity.onNewIntent(new Intent().putExtra("android.nfc.extra.TAG", tag));

        assertEquals(Club.ClubType.IRON_8, clubs().getClubByNfcTag("0aff").getType());
        // The tag now belongs to the 8 iron, and the 7 iron has no tag id left.
        assertFalse(clubs().getClub(ClubUtils.getClubId(seven)).hasNfcId());
        assertEquals(activity.getString(R.string.tag_assigned),
                ((TextView) activity.findViewById(R.id.nfcTagStatus)).getText().toString());
    }

    @Test
    public void retiringAClubTakesItOutOfTheBagAndClosesTheEditor() {
        Club nine = club(Club.ClubType.IRON_9, 16);
        EditClubActivity activity = Robolectric.buildActivity(EditClubActivity.class,
                withClub(EditClubActivity.class, nine)).setup().get();
        // On a club that is in the bag, this button takes it out.
        activity.findViewById(R.id.addRemoveButton).performClick();

        assertFalse(clubs().isClubInBag(nine));
        // Still stored: getClubs(false) lists the retired club by its uid 16, while isClubInBag
        // says it is out.
        assertTrue(clubs().getClubs(false).stream().anyMatch(c -> c.getUid() == 16));
        assertTrue(activity.isFinishing());
    }
}
