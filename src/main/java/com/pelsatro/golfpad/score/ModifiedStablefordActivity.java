/*
 * Lets the user edit the seven modified Stableford point values, one for each score from three
 * under par to three over par, stored inside the scoring settings. onCreate loads the settings
 * from getProps, collects the views in editTextIds order and fills them, and reset refills them
 * from the message defaults without saving. Save reads all seven fields into the stored Stableford
 * message and writes the whole scoring settings back before finishing. Back finishes directly only
 * when no field differs from its stored value.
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

import handlers.DiscardShotsListener;

import java.util.ArrayList;

import callbacks.CancelDialogListener;
import callbacks.SettingsDialogListener;

public class ModifiedStablefordActivity extends settings.NumericSettingsActivity {
    public ScoringSettings scoringSettings;
    /**
     * Index i holds the view for editTextIds[i]: 0 is three under par, 3 is par and 6 is three
     * over par.
     */
    public ArrayList<EditText> editTexts = new ArrayList<>(7);

    /**
     * Reordering these ids changes which setting each view edits in populate, back-press and save
     * alike.
     */
    public static final int[] editTextIds = new int[]{
            R.id.editText0,
            R.id.editText1,
            R.id.editText2,
            R.id.editText3,
            R.id.editText4,
            R.id.editText5,
            R.id.editText6};

    /**
     * Needs all seven views in the list first; each value becomes text through string
     * concatenation before formatValue.
     */
    public final void populateStablefordFields(ScoringSettings.ModifiedStablefordSettings modifiedStablefordSettings) {
        editTexts.get(0).setText(formatValue(modifiedStablefordSettings.getStrokes3UnderPar() + ""));
        editTexts.get(1).setText(formatValue(modifiedStablefordSettings.getStrokes2UnderPar() + ""));
        editTexts.get(2).setText(formatValue(modifiedStablefordSettings.getStrokes1UnderPar() + ""));
        editTexts.get(3).setText(formatValue(modifiedStablefordSettings.getStrokesPar() + ""));
        editTexts.get(4).setText(formatValue(modifiedStablefordSettings.getStrokes1OverPar() + ""));
        editTexts.get(5).setText(formatValue(modifiedStablefordSettings.getStrokes2OverPar() + ""));
        editTexts.get(6).setText(formatValue(modifiedStablefordSettings.getStrokes3OverPar() + ""));
    }

    @Override
    public final void onBackPressed() {
        boolean showDialog = false;
        try {
            ScoringSettings.ModifiedStablefordSettings modifiedStablefordSettings = scoringSettings.getStableford();
            // Stops at the first mismatch; if only the par field (index 3) changed, fields 4 to 6
            // are never read.
            if ((modifiedStablefordSettings.getStrokes3UnderPar() != readValue(editTexts.get(0))) ||
                    (modifiedStablefordSettings.getStrokes2UnderPar() != readValue(editTexts.get(1))) ||
                    (modifiedStablefordSettings.getStrokes1UnderPar() != readValue(editTexts.get(2))) ||
                    (modifiedStablefordSettings.getStrokesPar() != readValue(editTexts.get(3))) ||
                    (modifiedStablefordSettings.getStrokes1OverPar() != readValue(editTexts.get(4))) ||
                    (modifiedStablefordSettings.getStrokes2OverPar() != readValue(editTexts.get(5))) ||
                    (modifiedStablefordSettings.getStrokes3OverPar() != readValue(editTexts.get(6)))) {
                showDialog = true;
            }
        } catch (Exception e) {
            // An unreadable field counts as unsaved, so the dialog appears instead of the screen
            // closing.
            showDialog = true;
        }
        if (showDialog) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Modified stableford");
            alertDialogBuilder.setMessage("You have unsaved changes");
            alertDialogBuilder.setCancelable(true);
            // The button handlers receive this activity and a number, and the actual save, cancel
            // or discard work happens inside those listeners.
            alertDialogBuilder.setPositiveButton("Save and close", new DiscardShotsListener(this, 4));
            alertDialogBuilder.setNeutralButton("Cancel", CancelDialogListener.INSTANCE);
            alertDialogBuilder.setNegativeButton("Discard and close", new SettingsDialogListener(this, 2));
            alertDialogBuilder.show();
        } else {
            finish();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modified_stableford);
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // get the proto data necessary to populate ui edit text fields
        scoringSettings = getProps().getScoringSettings();

        // init the editTexts list with the edit text views
        for (int id : editTextIds) {
            editTexts.add((EditText)findViewById(id));
        }

        // update edit text fields with the saved stableford settings
        populateStablefordFields(scoringSettings.getStableford());

        // set up each edit text field
        for (EditText editText : editTexts) {
            setUpField(editText);
        }
    }

    public void onResetButtonClick(View v) {
        // Changes only the fields, because stored settings change only through save; a back press
        // after a reset that altered a value therefore brings up the dialog.
        populateStablefordFields(ScoringSettings.ModifiedStablefordSettings.getDefaultInstance());
    }

    public void onSaveButtonClick(View v) {
        try {
            // Built from the stored Stableford message, so any of its fields not on this screen
            // are kept; a throwing readValue aborts before build and before anything is written.
            ScoringSettings.ModifiedStablefordSettings modifiedStablefordSettings =
                    scoringSettings.getStableford().toBuilder()
                            .setStrokes3UnderPar(readValue(editTexts.get(0)))
                            .setStrokes2UnderPar(readValue(editTexts.get(1)))
                            .setStrokes1UnderPar(readValue(editTexts.get(2)))
                            .setStrokesPar(readValue(editTexts.get(3)))
                            .setStrokes1OverPar(readValue(editTexts.get(4)))
                            .setStrokes2OverPar(readValue(editTexts.get(5)))
                            .setStrokes3OverPar(readValue(editTexts.get(6)))
                            .build();
            // Only the Stableford part is replaced, and the rest of the scoring settings is copied
            // over unchanged.
            scoringSettings = scoringSettings.toBuilder()
                    .setStableford(modifiedStablefordSettings)
                    .build();
            getProps().setScoringSettings(scoringSettings);
            finish();
        } catch (Exception exception) {
            // On failure the activity stays open with the user's input, and the stored settings
            // stay unchanged.
            Toast.makeText(this, "Enter a number in every field", Toast.LENGTH_SHORT).show();
        }
    }
}
