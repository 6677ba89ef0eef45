/*
 * Lets the user set typical driver and pitching wedge distances with two seek bars and stores them
 * in the proto store under the "bootstrap" key. onCreate loads the stored lengths, converts them
 * to display units rounded to a multiple of 5 and clamped to 30 to 400, and maps each onto a bar.
 * Dragging a bar writes the new length into the shared builder and relabels it. Releasing a bar
 * runs validateLengths, which shows a warning when the wedge exceeds the driver. A back press
 * saves only valid lengths, converted back from display units with a modification time, then
 * finishes with RESULT_OK.
 */
package com.pelsatro.golfpad.clubrecommendation;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Bootstrap;

import base.BaseActivity;
import app.base.core.ProtoStoreProvider;
import app.base.core.binding.ActivityBootstrapBinding;
import app.base.core.shots.data.ShotRepository;
import app.base.core.storage.ProtoStore;
import helpers.ActivityHelper;
import app.base.core.units.StatContext;
import app.base.core.util.UnitConverter;

/**
 * The ClubRecommendationBootstrapActivity class lets the user enter typical driver and pitching wedge lengths.
 */
public class ClubRecommendationBootstrapActivity extends BaseActivity {

    /**
     * Working copy of the lengths, held in display units while the screen is open and converted
     * back only in onBackPressed; both bar listeners and validateLengths read and write it.
     */
    public Bootstrap.Builder                 bootstrapBuilder;
    public ActivityBootstrapBinding          binding;
    /**
     * Replaced in onCreate by the user's distance units; used for the labels and for both unit
     * conversions.
     */
    public StatContext                       units                   = StatContext.YARDS;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_club_bootstrap);
        this.units = ActivityHelper.getDistanceUnits(getApplicationContext());

        /* Initialize the view elements. */
        ProtoStore store = ProtoStoreProvider.get(getApplicationContext());
        Bootstrap.Builder builder = Bootstrap.newBuilder();
        store.load("bootstrap", builder);
        // A missing length reads as 0 and becomes the default, so a first visit starts at 200 for
        // the driver and 100 for the wedge.
        int driverLength = roundLength(builder.getDriverLength(), 200);
        builder.setDriverLength(driverLength);
        int wedgeLength = roundLength(builder.getPwLength(), 100);
        builder.setPwLength(wedgeLength);
        this.bootstrapBuilder = builder;

        final SeekBar driverBar = binding.driverSeekBar;
        // Bar positions step by 5 from 30: a length of 200 gives progress (200 - 30) / 5 = 34, and
        // the maximum 74 gives 30 + 74 * 5 = 400, matching the clamp in roundLength.
        driverBar.setProgress((bootstrapBuilder.getDriverLength() - 30) / 5);
        driverBar.setMax(74);
        final TextView driverLabel = binding.driverLabel;
        driverLabel.setText(new StringBuilder().append("Driver ").append(bootstrapBuilder.getDriverLength()).append(UnitConverter.unitLabel(units)).toString());
        driverBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Inverse of the mapping used for the initial progress; progress 34 gives 200.
                int length = progress * 5 + 30;
                bootstrapBuilder.setDriverLength(length);
                driverLabel.setText("Driver " + length + UnitConverter.unitLabel(units));
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                // Validation runs only on release, so the warning updates after each drag rather
                // than while dragging.
                validateActivity(ClubRecommendationBootstrapActivity.this);
            }
        });

        final SeekBar pwBar = binding.wedgeSeekBar;
        pwBar.setProgress((bootstrapBuilder.getPwLength() - 30) / 5);
        pwBar.setMax(74);
        final TextView pwLabel = binding.wedgeLabel;
        pwLabel.setText(new StringBuilder().append("Pitching Wedge ").append(bootstrapBuilder.getPwLength()).append(UnitConverter.unitLabel(units)).toString());
        pwBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int length = progress * 5 + 30;
                pwLabel.setText("Pitching Wedge " + length + UnitConverter.unitLabel(units));
                bootstrapBuilder.setPwLength(length);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) {}
            @Override public void onStopTrackingTouch(SeekBar seekBar) {
                validateActivity(ClubRecommendationBootstrapActivity.this);
            }
        });
    }


    /**
     * Saves the entered lengths and closes the activity, unless the lengths are invalid.
     */
    @Override
    public void onBackPressed() {

        // Don't save invalid changes.
        if(!validateLengths()) return;

        /* Save the length settings. */
        ProtoStore store = ProtoStoreProvider.get(getApplicationContext());

        // Each length is converted from display units to stored units and rounded to a whole
        // number, so onCreate's toDisplayUnits call can reverse it on the next visit.
        int metricWood = (int) Math.round(UnitConverter.fromDisplayUnits(bootstrapBuilder.getDriverLength(), units));
        bootstrapBuilder.setDriverLength(metricWood);
        int metricWedge = (int) Math.round(UnitConverter.fromDisplayUnits(bootstrapBuilder.getPwLength(), units));
        bootstrapBuilder.setPwLength(metricWedge);

        // The settings screen treats a nonzero modification time as lengths having been entered,
        // showing the date and raising the quality rating.
        bootstrapBuilder.setModificationTime(System.currentTimeMillis());
        store.save("bootstrap", bootstrapBuilder.build(), false);

        ShotRepository.getInstance(getApplicationContext()).setDirty(true);

        /* Indicate that activity was successful. */
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Equal lengths pass; only a wedge longer than the driver is invalid, and the warning's
     * visibility follows the result on every call.
     */
    public final boolean validateLengths() {

        int driverLen = bootstrapBuilder.getDriverLength();
        int pwLen = bootstrapBuilder.getPwLength();

        boolean valid = (driverLen >= pwLen);
        binding.lengthWarning.setVisibility(valid ? View.GONE : View.VISIBLE);

        return valid;
    }

    /**
     * Example: a stored value that converts to 183.4 display units gives round(36.68) = 37, times
     * 5 = 185. A default is used as given, without conversion, but still passes through the 30 to
     * 400 clamp.
     */
    public final int roundLength(final int length, int defaultLength) {
        int newLength = length;

        // Use the default value when no length is stored.
        if(newLength == 0) {
            newLength = defaultLength;
        }
        // Convert to display units and round to a multiple of 5.
        else {
            newLength = (int) Math.round(UnitConverter.toDisplayUnits(newLength, units) / 5.0) * 5;
        }

        // Enforce limits
        newLength = Math.min(Math.max(newLength, 30), 400);

        return newLength;
    }

    /**
     * Static wrapper the seek bar listeners call with the outer activity; they ignore the returned
     * flag.
     */
    public static boolean validateActivity(ClubRecommendationBootstrapActivity activity) {
        return activity.validateLengths();
    }
}
