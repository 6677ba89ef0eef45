/*
 * Lets the user view and edit a custom start and end date for the statistics interval; an endTime
 * of 0 means the range has no fixed end and the "current" checkbox is ticked. onResume either
 * posts a DateRangeLoader right away or shows loading and defers it until the round repository is
 * loaded. loadInterval fills the fields from the stored interval, replacing a preset or missing
 * start with the first round's date and saving at once. Date pickers report back through
 * DateSetListener (mode 0 for start, 1 for end), and the checkbox toggles the open end. Leaving
 * with a valid range snaps both ends to whole days and saves; an invalid range shows a dialog and
 * does not save.
 */
package com.pelsatro.golfpad.stats.options;

import callbacks.PendingAction;

import optionhandlers.CancelRangeListener;
import optionhandlers.DateRangeLoader;
import optionhandlers.DateSetListener;
import optionhandlers.EditRangeListener;

import statsbase.StatisticsBaseActivity;

import statutils.DateFormatter;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelsatro.golfpad.proto.Interval;

import i.e_2;

import java.util.Calendar;
import java.util.List;

import rounds.StoredRound;

/**
 * Display and ability to change the custom date interval.
 */
public class CustomDateActivity extends StatisticsBaseActivity {

    public static final int INITIAL_ZERO = 0;
    /**
     * Epoch milliseconds; saveRange rewrites startTime to midnight and a nonzero endTime to
     * 23:59:59 of its day.
     */
    public long startTime;
    public long endTime;
    /**
     * The interval as loaded; onCheckBoxClick reads its end back when the open end is turned off.
     */
    public Interval interval;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131558448);
    }

    @Override
    public final void onResume() {
        super.onResume();
        final Handler handler = new Handler();
        // Either loads now or shows a loading state and queues a PendingAction that runs through
        // the handler once the repository has loaded.
        final boolean shouldRunNow = services.getRoundRepository().isLoaded();
        if (shouldRunNow) {
            handler.post(new DateRangeLoader(this, 0));
        } else {
            showLoading();
            services.getRoundRepository().whenLoaded(new PendingAction(16, this, handler));
        }
    }

    public final void loadInterval() {
        interval = getQueries().getInterval();

        if (interval == null) {
            // The default instance has a start timestamp of 0, so the next branch replaces it with
            // a concrete start date.
            interval = Interval.getDefaultInstance();
        }

        if (interval.hasPreset() || interval.getStartTs() == 0) {
            // Set start time to date of first round.
            List loaded = getQueries().findRounds(null, 2, null, false);
            if (loaded.size() > 0) {
                startTime = ((StoredRound) loaded.get(0)).getStartTime();
            } else {
                startTime = System.currentTimeMillis();
            }
            // An open end is used, and the result is saved immediately so the stored interval
            // becomes a custom range instead of a preset.
            endTime = 0;
            saveRange();
        } else {
            startTime = interval.getStartTs();
            endTime = interval.getEndTs();
        }
        // Update startTime view
        final TextView startTimeField = (TextView) findViewById(2131362474);
        final DateFormatter roundRepository = services.getDateFormatter();
        long startValue = startTime;
        String startDate = roundRepository.format(startValue);
        startTimeField.setText(startDate);

        updateValidityWarning();

        // Update endTime view
        updateEndDateView(endTime);
    }

    /**
     * With an open end the range is invalid only when the start lies in the future; with a fixed
     * end it must not precede the start, for example start 1000 and end 500 is invalid.
     */
    public final boolean isRangeValid() {
        if (endTime == 0 && startTime > System.currentTimeMillis())
            return false;
        if (!(endTime == 0 || endTime >= startTime))
            return false;
        return true;
    }

    public final void updateValidityWarning() {
        final TextView warningField = (TextView) findViewById(2131362472);
        if (isRangeValid())
            warningField.setVisibility(View.GONE);
        else
            warningField.setVisibility(View.VISIBLE);
    }

    public final void updateEndDateView(long newEndTs) {
        final TextView endTimeField = (TextView) findViewById(2131362486);
        final CheckBox currentCheckBox = (CheckBox) findViewById(2131361948);
        // A fixed end shows its date and unticks "current"; 0 hides the date and ticks it.
        if (newEndTs != 0) {
            endTimeField.setVisibility(View.VISIBLE);
            final DateFormatter roundRepository = services.getDateFormatter();
            String endDate = roundRepository.format(newEndTs);
            endTimeField.setText(endDate);
            currentCheckBox.setChecked(false);
        } else {
            endTimeField.setVisibility(View.GONE);
            currentCheckBox.setChecked(true);
            updateValidityWarning();
        }

        updateValidityWarning();
    }

    public final void saveRange() {
        // Compute start of day
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(startTime);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();
        if (endTime != 0) {
            // Compute end of day
            calendar.setTimeInMillis(endTime);
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.MILLISECOND, 0);
            endTime = calendar.getTimeInMillis();
        }
        Interval interval = Interval.newBuilder().setStartTs(startTime).setEndTs(endTime).build();
        // Save the new interval
        services.getStatisticsSettings().setInterval(interval);
    }

    @Override
    public final void onBackPressed() {
        // An invalid range is never saved; the dialog offers Edit or Cancel instead.
        if (!isRangeValid()) {
            final e_2 alert = new e_2(this).setTitle("Custom range");
            final i.b_2 params = alert.a;
            params.f = "Selected range is not valid.";
            params.g = "Edit";
            params.h = new EditRangeListener();
            params.i = "Cancel";
            params.j = new CancelRangeListener(this);
            alert.create().show();
        } else {
            saveRange();
            finish();
        }
    }

    public void onFromDateClick(View view) {
        final DateSetListener onDateSetListener = new DateSetListener(this, 0);
        Calendar calendar = Calendar.getInstance();
        // The picker opens on the current start day; mode 0 tells DateSetListener to update the
        // start.
        calendar.setTimeInMillis(startTime);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, onDateSetListener, year, month, day).show();

    }

    public void onToDateClick(View view) {
        // Mode 1 tells DateSetListener to update the end.
        final DateSetListener onDateSetListener = new DateSetListener(this, 1);
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(endTime);
        final int year = calendar.get(Calendar.YEAR);
        final int month = calendar.get(Calendar.MONTH);
        final int day = calendar.get(Calendar.DAY_OF_MONTH);
        new DatePickerDialog(this, onDateSetListener, year, month, day).show();

    }

    public void onCheckBoxClick(View view) {
        final CheckBox checkBox = (CheckBox) view;
        // Unticking restores the loaded interval's end, or today when it had none; ticking sets
        // the open end 0.
        if (!checkBox.isChecked()) {
            endTime = this.interval.getEndTs();
            if (endTime == 0) {
                endTime = System.currentTimeMillis();
            }
        } else {
            endTime = 0;
        }
        updateEndDateView(endTime);
    }

}
