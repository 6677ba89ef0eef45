/*
 * Edits the details of one Club that is read from the "extra_club" intent extra, and finishes at
 * once if none is present. onCreate builds a ClubTextField for each make, model, shaft and grip
 * value, plus a loft spinner that is shown only for drivers. The make, shaft make and grip make
 * fields each drive a dependent model field through bindDataSource and ClubTextWatcher. The club
 * field decides whether inputs are editable, since they are enabled only while the club is in the
 * bag. Back and the Save item rebuild a Club from the inputs, then either save it directly or ask
 * whether to apply it to other clubs. An NFC tag delivered through onNewIntent assigns the tag id
 * to the club.
 */
package com.pelsatro.golfpad.clubs;

import android.content.Intent;
import android.nfc.Tag;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.ProtoEqual;
import com.pelsatro.golfpad.setup.Log;

import handlers.GripItemsSource;

import notifications.NotificationType;

import clubsupport.ClubDeletedCallback;
import clubsupport.DeleteClubClickListener;
import clubsupport.DriverItemsSource;
import clubsupport.DropDownDismissListener;
import clubsupport.DropDownRowBinder;
import clubsupport.SaveClubCallback;
import clubsupport.SaveOnlyClickListener;
import clubsupport.SelectClubsClickListener;
import clubsupport.ShaftItemsSource;

import com.pelsatro.golfpad.nfc.NfcHelperCommon;

import util.TextHelper;

import base.BaseActivity2;
import base.ProtoBundles;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

import clicks.NavigationClickListener;

import databinding.ActivityEditClubBinding;

import recycler.HoleHandicapAdapter;

public class EditClubActivity extends BaseActivity2 {

    public static final int UNSET_VALUE = 0;
    public ActivityEditClubBinding binding;
    public ClubTextField makeField;
    public ClubTextField modelField;
    /**
     * Starts false, so the first onResume collapses the "more" section.
     */
    public boolean moreExpanded;
    /**
     * Replaced with a new instance, never mutated, whenever in-bag state or the NFC id changes.
     * Every updateEnabledState call reads it.
     */
    public Club club;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_club);
        // A null result means no club was passed, and the activity closes before any view is
        // touched.
        club = (Club) ProtoBundles.readFromBundle("extra_club", getIntent().getExtras(), Club.newBuilder());
        if (club == null) {
            finish();
            return;
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.club_details, ClubUtils.getTypeFullName(club)));
        }

        // ClubTextField looks up its views by id, so it must be created after setContentView.
        ClubTextField makeField = new ClubTextField(R.id.clubMake,
                getString(R.string.club_make),club.getMake());
        this.makeField = makeField;
        ClubTextField modelField = new ClubTextField(R.id.clubModel,
                getString(R.string.club_model),club.getModel());
        this.modelField = modelField;

        // "Not selected" is index 0, which LoftField falls back to when the club's loft is not in
        // the list.
        LoftField loftField = new LoftField(getString(R.string.club_loft),club.getLoft(),
                Arrays.asList(new String[]{"Not selected", "7\u00c2\u00b0", "7.5\u00c2\u00b0", "8\u00c2\u00b0",
                        "8.5\u00c2\u00b0", "9\u00c2\u00b0", "9.5\u00c2\u00b0", "10\u00c2\u00b0", "10.5\u00c2\u00b0",
                        "11\u00c2\u00b0", "11.5\u00c2\u00b0", "12\u00c2\u00b0", "12.5\u00c2\u00b0", "13\u00c2\u00b0",
                        "13.5\u00c2\u00b0", "14\u00c2\u00b0", "14.5\u00c2\u00b0", "15\u00c2\u00b0"}));
        this.loftField = loftField;

        // Suggest the makes already used by clubs of the same type group
        ClubHelper clubHelper = getClubHelper();
        // Make suggestions come only from clubs whose type maps to the same group. The
        // case-insensitive TreeSet sorts them alphabetically and collapses "Abc" and "abc" into
        // whichever was added first.
        Club.ClubType typeGroup = ClubHelper.fixTypeForModelOrMake(club.getType());
        ArrayList<Club> allClubs = clubHelper.getClubMakersList();
        TreeSet<String> makes = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (Club other : allClubs) {
            if (typeGroup == ClubHelper.fixTypeForModelOrMake(other.getType()) && !other.getMake().isEmpty()) {
                makes.add(other.getMake());
            }
        }
        makeField.setDropDownItems(new ArrayList<>(makes));
        // The model field starts disabled when the make is empty, and DriverItemsSource supplies
        // its suggestions.
        makeField.bindDataSource(modelField, new DriverItemsSource(this, 0));
        loftField.loftRow.setVisibility(club.getType() == Club.ClubType.DRIVER ? View.VISIBLE : View.GONE);

        // Putters get shaft fields too, but hidden. This keeps all four fields non-null for
        // updateViews and onBackPressed.
        if (club.getType() != Club.ClubType.PUTTER) {
            setupShaftFields(true);
        } else {
            setupShaftFields(false);
        }

        ClubTextField gripMakeField = new ClubTextField(R.id.gripMake,
                getString(R.string.grip_make),club.getGripMake());
        this.gripMakeField = gripMakeField;
        ClubTextField gripModelField = new ClubTextField(R.id.gripModel,
                getString(R.string.grip_model),club.getGripModel());
        this.gripModelField = gripModelField;
        // The grip make starts with an empty list, so its drop-down button is hidden.
        gripMakeField.setDropDownItems(Collections.emptyList());
        gripMakeField.bindDataSource(gripModelField, new GripItemsSource(this, 1));

        // Runs last because it reads every field assigned above; any field still null would throw.
        updateViews();
    }

    public ClubTextField shaftMakeField;
    public ClubTextField shaftModelField;
    public ClubTextField shaftStiffnessField;
    public ClubTextField shaftMaterialField;

    public final void setupShaftFields(boolean enabled) {
        ClubTextField shaftMakeField = new ClubTextField(R.id.shaftMake,
                getString(R.string.shaft_make),club.getShaftMake());
        this.shaftMakeField = shaftMakeField;
        ClubTextField shaftModelField = new ClubTextField(R.id.shaftModel,
                getString(R.string.shaft_model),club.getShaftModel());
        this.shaftModelField = shaftModelField;
        ClubTextField shaftStiffnessField = new ClubTextField(R.id.shaftStiffness,
                getString(R.string.shaft_stiff),club.getShaftStiffness());
        this.shaftStiffnessField = shaftStiffnessField;
        ClubTextField shaftMaterialField = new ClubTextField(R.id.shaftMaterial,
                getString(R.string.shaft_mater),club.getShaftMaterial());
        this.shaftMaterialField = shaftMaterialField;

        if (enabled) {
            shaftMakeField.setDropDownItems(Collections.emptyList());
            shaftMakeField.bindDataSource(shaftModelField, new ShaftItemsSource(this, 0));

            // "Not selected" entries are mapped to an empty string by getValue, so picking one
            // clears that value on save.
            shaftStiffnessField.setDropDownItems(Arrays.asList(new String[]{"Not selected", "Ladies", "Senior",
                    "Regular", "Stiff", "Extra-stiff", "Uniflex"}));
            shaftMaterialField.setDropDownItems(Arrays.asList(new String[]{"Not selected", "Graphite", "Steel",
                    "Hybrid"}));
        } else {
            shaftMakeField.rootView.setVisibility(View.GONE);
            shaftModelField.rootView.setVisibility(View.GONE);
            shaftStiffnessField.rootView.setVisibility(View.GONE);
            shaftMaterialField.rootView.setVisibility(View.GONE);
        }
    }

    public ClubTextField gripMakeField;
    public ClubTextField gripModelField;

    public final void updateViews() {
        binding.addRemoveButton.setText(getString(club.getInBag() ? R.string.retire : R.string.to_bag));

        makeField.updateEnabledState();
        modelField.updateEnabledState();
        // The spinner has no separate enabled flag; it follows only the in-bag state.
        loftField.loftSpinner.setEnabled(club.getInBag());
        shaftMakeField.updateEnabledState();
        shaftModelField.updateEnabledState();
        shaftStiffnessField.updateEnabledState();
        shaftMaterialField.updateEnabledState();
        gripMakeField.updateEnabledState();
        gripModelField.updateEnabledState();
    }

    /**
     * Builds the change from the stored club, not from the inputs, so unsaved text edits are not
     * part of this save. Removing the club from the bag closes the screen; adding it back
     * re-enables the inputs.
     */
    public void onAddRemoveClick(View view) {
        ClubHelper clubHelper = getClubHelper();
        Club updatedClub = club.toBuilder().setInBag(!club.getInBag()).build();
        clubHelper.getClubManager().saveClub(updatedClub);
        clubHelper.getShell().makeToast(updatedClub.getInBag() ? "Added to bag" : "Removed from bag", false);
        club = updatedClub;
        if (!club.getInBag()) {
            finish();
        } else {
            updateViews();
        }
    }

    public void onDeleteClick(View view) {
        ClubHelper clubHelper = getClubHelper();
        ClubDeletedCallback onDeleted = new ClubDeletedCallback(this, 0);
        // The actual deletion is left to DeleteClubClickListener, which also gets
        // ClubDeletedCallback to run afterwards.
        clubHelper.getShell().makeAlert("Club delete", "Do you want to permanently delete this club?")
                .setNegativeButton("Cancel")
                .setPositiveButton("Delete", new DeleteClubClickListener(clubHelper, club, onDeleted, 0)).show();
    }

    public final class ClubTextField {

        public final View rootView;
        public final AutoCompleteTextView editText;
        /**
         * Cleared by the parent field's watcher or by bindDataSource when the parent is empty. The
         * input is usable only while this flag is set and the club is in the bag.
         */
        public boolean enabled = true;
        public long lastValue;
        public final View dropDownButton;

        public ClubTextField(int viewId, String title, String value) {
            this.rootView = EditClubActivity.this.findViewById(viewId);
            this.editText = rootView.findViewById(R.id.editText);
            editText.setText(value);
            ((TextView)rootView.findViewById(R.id.title)).setText(title);
            dropDownButton = rootView.findViewById(R.id.dropDownButton);
            dropDownButton.setOnClickListener(new NavigationClickListener(this, 3));
            editText.setOnDismissListener(new DropDownDismissListener(this));
        }

        /**
         * Each call installs a new adapter. An empty list hides the drop-down button.
         */
        public final void setDropDownItems(List<String> items) {
            DropDownRowBinder rowBinder = new DropDownRowBinder(EditClubActivity.this);
            editText.setAdapter(new HoleHandicapAdapter(getRecycler(), items, rowBinder, rowBinder));
            dropDownButton.setVisibility(items.size() > 0 ? View.VISIBLE : View.GONE);
        }

        /**
         * Sets the target's starting state from this field's current text. The watcher then
         * repeats the same update on every change, so the target's suggestions are loaded once now
         * and again after each edit.
         */
        public final void bindDataSource(ClubTextField target, ItemsSource itemsSource) {
            target.enabled = editText.length() != 0;
            target.updateEnabledState();
            List<String> items = itemsSource.getData();
            target.setDropDownItems(items);
            editText.addTextChangedListener(new ClubTextWatcher(target, itemsSource));
        }

        public final void updateEnabledState() {
            this.editText.setEnabled(enabled && club.getInBag());
            this.dropDownButton.setEnabled(enabled && club.getInBag());
        }

        public final String getValue() {
            // Angle brackets become spaces before trimming, and "Not selected" in any case becomes
            // "". For example, " <Steel> " gives "Steel", and "not selected" gives "".
            String value = editText.getText().toString().replaceAll("[<>]", " ").trim();
            return value.equalsIgnoreCase("Not selected") ? "" : value;
        }
    }

    /**
     * Supplies a dependent field's suggestion list. It is called once at bind time and again after
     * every change to the parent field.
     */
    public interface ItemsSource {

        List<String> getData();
    }

    public LoftField loftField;

    public final class LoftField {

        public final View loftRow;
        public final Spinner loftSpinner;

        public LoftField(String title, String value, List<String> items) {
            loftRow = findViewById(R.id.clubLoft);
            loftSpinner = loftRow.findViewById(R.id.editTextSpinner);

            DropDownRowBinder rowBinder = new DropDownRowBinder(EditClubActivity.this);
            HoleHandicapAdapter adapter = new HoleHandicapAdapter(getRecycler(), items, rowBinder, rowBinder);
            loftSpinner.setAdapter(adapter);
            // An unknown or empty loft gives indexOf -1, which is clamped to 0, the "Not selected"
            // entry.
            loftSpinner.setSelection(Math.max(0, items.indexOf(value)));
            TextView titleTextView = loftRow.findViewById(R.id.title);
            titleTextView.setText(title);
        }
    }

    @Override
    public final void onBackPressed() {
        // Starts from an empty builder, not from toBuilder. Only type, in-bag state, name, uid and
        // NFC id are copied from the stored club; everything else comes from the inputs, so
        // clearing an input drops that value.
        Club.Builder builder = Club.newBuilder().setType(club.getType()).setInBag(club.getInBag());
        if (club.hasName()) {
            builder.setName(club.getName());
        }

        if (club.hasUid()) {
            builder.setUid(club.getUid());
        }

        if (club.hasNfcId()) {
            builder.setNfcId(club.getNfcId());
        }

        if (!makeField.getValue().isEmpty()) {
            builder.setMake(makeField.getValue());
        }

        if (!modelField.getValue().isEmpty()) {
            builder.setModel(modelField.getValue());
        }

        if (club.getType() == Club.ClubType.DRIVER) {
            String selectedItem = (String) loftField.loftSpinner.getSelectedItem();
            // Loft is written only for drivers, and only when a real value is selected rather than
            // "Not selected".
            if (!(selectedItem.equalsIgnoreCase("Not selected")
                    ? "" : selectedItem).isEmpty()) {
                String selectedItem2 = (String) loftField.loftSpinner.getSelectedItem();
                builder.setLoft(selectedItem2.equalsIgnoreCase("Not selected")
                        ? "" : selectedItem2);
            }
        }

        if (!shaftMakeField.getValue().isEmpty()) {
            builder.setShaftMake(shaftMakeField.getValue());
        }

        if (!shaftModelField.getValue().isEmpty()) {
            builder.setShaftModel(shaftModelField.getValue());
        }

        if (!shaftMaterialField.getValue().isEmpty()) {
            builder.setShaftMaterial(shaftMaterialField.getValue());
        }

        if (!shaftStiffnessField.getValue().isEmpty()) {
            builder.setShaftStiffness(shaftStiffnessField.getValue());
        }

        if (!gripMakeField.getValue().isEmpty()) {
            builder.setGripMake(gripMakeField.getValue());
        }

        if (!gripModelField.getValue().isEmpty()) {
            builder.setGripModel(gripModelField.getValue());
        }

        Club editedClub = builder.build();
        ClubHelper clubHelper = getClubHelper();
        SaveClubCallback onSaved = new SaveClubCallback(this, editedClub, 0);
        // Unchanged input reaches the callback with FALSE and no save. When either of the
        // ProtoEqual checks that follow passes, the club is saved directly. Otherwise the user is
        // asked whether to apply the details to more clubs: "No" saves only this club, and "Yes"
        // goes to club selection.
        if (ProtoEqual.are(editedClub, club)) {
            onSaved.accept(Boolean.FALSE);
        } else if (club.getType() == Club.ClubType.DRIVER && ProtoEqual.are(club, editedClub, 22)) {
            clubHelper.getClubManager().saveClub(editedClub);
            onSaved.accept(Boolean.FALSE);
        } else if (new ProtoEqual().excludeAllBut(Club.class, 20, 21).test(club, editedClub)) {
            clubHelper.getClubManager().saveClub(editedClub);
            onSaved.accept(Boolean.FALSE);
        } else {
            clubHelper.getShell().makeAlert("Use the same make and model for more clubs in your bag?")
                    .setNegativeButton("No", new SaveOnlyClickListener(clubHelper, editedClub, onSaved))
                    .setPositiveButton("Yes, select clubs", new SelectClubsClickListener(onSaved, 0)).show();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Uses id 0 for Save. onOptionsItemSelected treats any selected item as Save.
        android.view.MenuItem item = menu.add(0, 0, 0, "Save");
        // Always shown, which keeps Save in the action bar.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        item.setIcon(R.drawable.ic_done_white);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        onBackPressed();
        return true;
    }

    public void onMoreBtnClick(View view) {
        ViewGroup.LayoutParams layoutParams;

        layoutParams = binding.moreLayout.getLayoutParams();
        // Reads the old flag, then flips it at the end. For example, with moreExpanded false the
        // height becomes WRAP_CONTENT, the arrow turns to 0 degrees over 500 ms, and the flag
        // becomes true.
        layoutParams.height = moreExpanded ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        binding.moreLayout.setLayoutParams(layoutParams);
        binding.moreArrow.animate().rotation(moreExpanded ? -90 : 0).setDuration(500);

        moreExpanded = !moreExpanded;
    }

    @Override
    public final void onResume() {
        super.onResume();

        ViewGroup.LayoutParams layoutParams;
        layoutParams = binding.moreLayout.getLayoutParams();
        // Applies the current flag without animation, using the same heights and angles as
        // onMoreBtnClick.
        layoutParams.height = moreExpanded ? ViewGroup.LayoutParams.WRAP_CONTENT : 0;
        binding.moreLayout.setLayoutParams(layoutParams);
        binding.moreArrow.setRotation(moreExpanded ? 0 : -90);
        binding.nfcTagStatus.setText(getString(club.hasNfcId() ? R.string.tag_assigned : R.string.not_assigned));
        binding.setNfcState(getNfcHelper().getNfcState(getNfcHelper().isNfcEnabled()));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        Parcelable extra = intent.getParcelableExtra("android.nfc.extra.TAG");
        // The tag id is turned into hex text; an empty id is passed to the superclass as an
        // ordinary intent.
        String tagId = NfcHelperCommon.byteArrayToHex(((Tag) extra).getId());
        Log.debug("BaseActivity__AdMob", "onNewIntent() nfc action parsed, tagId=" + tagId);
        boolean isTagIdValid = !(TextHelper.isEmpty(tagId));

        if (isTagIdValid) {
            ClubManager clubManager = getClubManager();
            // After the tag is handed to ClubManager, the local copy also gets the NFC id, so a
            // later onBackPressed build carries it.
            clubManager.setNfcTag(tagId, club);
            club = club.toBuilder().setNfcId(tagId).build();
            binding.nfcTagStatus.setText(R.string.tag_assigned);
            getUserNotificationController().markSeen(NotificationType.NFC);
            Toast.makeText(getApplicationContext(), R.string.tag_assigned_success, Toast.LENGTH_LONG).show();
            Log.debug("BaseActivity__AdMob", "onNewIntent() club tagId updated");
        } else {
            super.onNewIntent(intent);
        }
    }
}
