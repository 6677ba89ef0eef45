/*
 * Lets the user edit the thirteen numeric cuts-and-snips values stored inside the scoring
 * settings, with one EditText per value. onCreate loads the scoring settings from getProps,
 * collects the views in editTextIds order and fills them. Reset refills the views from the message
 * defaults without saving. Save reads every field into a copy of the stored message and writes the
 * whole scoring settings back through getProps before finishing. Back compares each field with the
 * stored value, then either finishes or asks about unsaved changes.
 */
package com.pelsatro.golfpad.score;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.ScoringSettings;

import handlers.ActivityDialogListener;

import java.util.ArrayList;

import callbacks.DismissDialogListener;
import callbacks.SettingsDialogListener;

public class CutsAndSnipsActivity extends settings.NumericSettingsActivity {

    /**
     * Last loaded or saved copy of all scoring settings; back-press compares the views against its
     * cuts-and-snips part, and save replaces it only after every field has been read.
     */
    public ScoringSettings scoringSettings;
    /**
     * Filled in onCreate in the same order as editTextIds, so in every method below index 0 is
     * fairway hit and index 12 is four-plus putts.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>(13);

    /**
     * Order matters: populate, back-press and save all address the views by position, so moving an
     * id here changes which setting that view edits.
     */
    public static final int[] editTextIds = new int[]{
            R.id.editText0,
            R.id.editText1,
            R.id.editText2,
            R.id.editText3,
            R.id.editText4,
            R.id.editText5,
            R.id.editText6,
            R.id.editText7,
            R.id.editText8,
            R.id.editText9,
            R.id.editText10,
            R.id.editText11,
            R.id.editText12,};

    /**
     * Writes each setting into its view by fixed index, turning the value into text with string
     * concatenation before formatValue; the list must already hold all 13 views or get throws.
     */
    public final void populateCutsAndSnipsFields(ScoringSettings.CutsAndSnipsSettings cutsAndSnipsSettings) {
        editTexts.get(0).setText(formatValue(cutsAndSnipsSettings.getFairwayHit() + ""));
        editTexts.get(1).setText(formatValue(cutsAndSnipsSettings.getGir() + ""));
        editTexts.get(2).setText(formatValue(cutsAndSnipsSettings.getGilr() + ""));
        editTexts.get(3).setText(formatValue(cutsAndSnipsSettings.getEagle() + ""));
        editTexts.get(4).setText(formatValue(cutsAndSnipsSettings.getBirdie() + ""));
        editTexts.get(5).setText(formatValue(cutsAndSnipsSettings.getPar() + ""));
        editTexts.get(6).setText(formatValue(cutsAndSnipsSettings.getBogey() + ""));
        editTexts.get(7).setText(formatValue(cutsAndSnipsSettings.getDoubleBogey() + ""));
        editTexts.get(8).setText(formatValue(cutsAndSnipsSettings.getTripleOrWorse() + ""));
        editTexts.get(9).setText(formatValue(cutsAndSnipsSettings.getSandSave() + ""));
        editTexts.get(10).setText(formatValue(cutsAndSnipsSettings.getChipIn() + ""));
        editTexts.get(11).setText(formatValue(cutsAndSnipsSettings.getPutt3() + ""));
        editTexts.get(12).setText(formatValue(cutsAndSnipsSettings.getPutt4Plus() + ""));
    }

    @Override
    public final void onBackPressed() {
        // Stays false only when every field reads back to exactly the stored value.
        boolean showDialog = false;
        try {
            ScoringSettings.CutsAndSnipsSettings cutsAndSnipsSettings = scoringSettings.getCutsAndSnips();
            // The || chain stops at the first field that differs, so an edited par field (index 5)
            // shows the dialog without reading fields 6 to 12.
            if ((cutsAndSnipsSettings.getFairwayHit() != readValue(editTexts.get(0))) ||
                    (cutsAndSnipsSettings.getGir() != readValue(editTexts.get(1))) ||
                    (cutsAndSnipsSettings.getGilr() != readValue(editTexts.get(2))) ||
                    (cutsAndSnipsSettings.getEagle() != readValue(editTexts.get(3))) ||
                    (cutsAndSnipsSettings.getBirdie() != readValue(editTexts.get(4))) ||
                    (cutsAndSnipsSettings.getPar() != readValue(editTexts.get(5))) ||
                    (cutsAndSnipsSettings.getBogey() != readValue(editTexts.get(6))) ||
                    (cutsAndSnipsSettings.getDoubleBogey() != readValue(editTexts.get(7))) ||
                    (cutsAndSnipsSettings.getTripleOrWorse() != readValue(editTexts.get(8))) ||
                    (cutsAndSnipsSettings.getSandSave() != readValue(editTexts.get(9))) ||
                    (cutsAndSnipsSettings.getChipIn() != readValue(editTexts.get(10))) ||
                    (cutsAndSnipsSettings.getPutt3() != readValue(editTexts.get(11))) ||
                    (cutsAndSnipsSettings.getPutt4Plus() != readValue(editTexts.get(12)))) {
                showDialog = true;
            }
        } catch (Exception e) {
            // A field that readValue fails on also counts as an unsaved change, so the user is
            // asked instead of the screen simply closing.
            showDialog = true;
        }
        if (showDialog) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Cuts and snips");
            alertDialogBuilder.setMessage("You have unsaved changes");
            // Cancelable, so pressing back again dismisses only the dialog and leaves the activity
            // open.
            alertDialogBuilder.setCancelable(true);
            // Each button handler receives this activity and a number; building and showing the
            // dialog changes no stored settings.
            alertDialogBuilder.setPositiveButton("Save and close", new SettingsDialogListener(this, 1));
            alertDialogBuilder.setNeutralButton("Cancel", DismissDialogListener.INSTANCE);
            alertDialogBuilder.setNegativeButton("Discard and close", new ActivityDialogListener(this, 1));
            alertDialogBuilder.show();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cuts_snips_settings);
        // Keeps the soft keyboard hidden when the screen opens, even though the layout is made up
        // of text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the proto data necessary to populate ui edit text fields
        scoringSettings = getProps().getScoringSettings();

        // init the editTexts list with the edit text views
        for (int id : editTextIds) {
            // Views are added in id order, which fixes the index-to-setting mapping used by every
            // other method.
            editTexts.add((EditText)findViewById(id));
        }

        // update edit text fields with the saved cuts and snips settings
        populateCutsAndSnipsFields(scoringSettings.getCutsAndSnips());

        // set up each edit text field
        for (EditText editText : editTexts) {
            setUpField(editText);
        }
    }

    public void onResetButtonClick(View v) {
        // Only refills the views with the message type's default values and stores nothing; a
        // later back press still compares against the stored values, so a reset that changed
        // anything brings up the unsaved-changes dialog.
        populateCutsAndSnipsFields(ScoringSettings.CutsAndSnipsSettings.getDefaultInstance());
    }

    public void onSaveButtonClick(View v) {
        try {
            // Starts from the stored cuts-and-snips message, so any of its fields not shown on
            // this screen keep their values.
            ScoringSettings.CutsAndSnipsSettings.Builder cutsAndSnipsSettingsBuilder =
                    scoringSettings.getCutsAndSnips().toBuilder();
            // If any readValue throws, control jumps to the catch and skips everything below,
            // leaving both the scoringSettings field and getProps untouched.
            cutsAndSnipsSettingsBuilder
                    .setFairwayHit(readValue(editTexts.get(0)))
                    .setGir(readValue(editTexts.get(1)))
                    .setGilr(readValue(editTexts.get(2)))
                    .setEagle(readValue(editTexts.get(3)))
                    .setBirdie(readValue(editTexts.get(4)))
                    .setPar(readValue(editTexts.get(5)))
                    .setBogey(readValue(editTexts.get(6)))
                    .setDoubleBogey(readValue(editTexts.get(7)))
                    .setTripleOrWorse(readValue(editTexts.get(8)))
                    .setSandSave(readValue(editTexts.get(9)))
                    .setChipIn(readValue(editTexts.get(10)))
                    .setPutt3(readValue(editTexts.get(11)))
                    .setPutt4Plus(readValue(editTexts.get(12)));
            // Rebuilds the whole scoring settings with the new cuts-and-snips part and copies
            // every other scoring section unchanged.
            scoringSettings = scoringSettings.toBuilder()
                    .setCutsAndSnips(cutsAndSnipsSettingsBuilder)
                    .build();
            getProps().setScoringSettings(scoringSettings);
            finish();
        } catch (Exception exception) {
            // On failure the screen stays open with the user's input still in the fields.
            Toast.makeText(this, "Every field needs a valid value before saving", Toast.LENGTH_SHORT).show();
        }
    }
}
