/*
 * Lets the user edit a custom date range and stores it under "interval" in the app prefs as start
 * and end timestamps with no preset. onResume loads the range, or seeds a new one, and fills the
 * views. The date pickers and the "now" checkbox change fromMillis and toMillis, and each display
 * update reruns the validity check behind the error text. Leaving by back saves only a valid
 * range, after stretching it to whole days.
 */
package com.pelsatro.golfpad.statistics.options;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.proto.Interval;

import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.utils.Utils;

import base.BaseActivity;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CustomDateActivity extends BaseActivity {

	/**
	 * Start of the range in epoch milliseconds.
	 */
	public long fromMillis;
	/**
	 * End of the range; 0 means open-ended, shown by a ticked "now" box and a hidden end date.
	 */
	public long toMillis;
	public Interval interval;


	/**
	 * An open-ended range fails only when its start is in the future; a closed range fails when
	 * its end is before its start. Equal ends pass.
	 */
	public final boolean isRangeValid() {
		if(toMillis == 0L && fromMillis > System.currentTimeMillis()) {
			return false;
		}else if(toMillis != 0L && toMillis < fromMillis) {
			return false;
		}
		return true;
	}

	/**
	 * Widens the range to whole days in the device's time zone: the start moves to 00:00:00.000 of
	 * its day and a nonzero end to 23:59:59.000 of its day, so picking the same day for both
	 * covers that day. The fields are overwritten, and the stored interval has no preset,
	 * replacing any preset entry.
	 */
	public final void saveInterval() {
		Calendar calendar = Calendar.getInstance();
		
		calendar.setTimeInMillis(fromMillis);
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);

		fromMillis = calendar.getTimeInMillis();

		if(toMillis != 0L) {
			calendar.setTimeInMillis(toMillis);
			calendar.set(Calendar.HOUR_OF_DAY, 23);
			calendar.set(Calendar.MINUTE, 59);
			calendar.set(Calendar.SECOND, 59);
			calendar.set(Calendar.MILLISECOND, 0);

			toMillis = calendar.getTimeInMillis();
		}

		Interval interval = Interval.newBuilder()
				.setStartTs(fromMillis)
				.setEndTs(toMillis)
				.build();


		getPrefs().putProto("interval", interval);
	}

	public final void showFromDate(long ts) {

		TextView textViewFromDate = (TextView) findViewById(R.id.textViewFromDate);

		java.text.DateFormat format = DateFormat.getDateFormat(this.getApplicationContext());
		textViewFromDate.setText(format.format(new Date(ts)));

		updateErrorMessage();
	}
	
	public final void showToDate(long ts) {

		TextView textViewToDate = (TextView) findViewById(R.id.textViewToDate);
		CheckBox checkBoxNow = (CheckBox) findViewById(R.id.checkBoxNow);
		
		// A zero end hides the date and ticks "now"; any other value shows the date and clears the
		// box.
		if(ts != 0L) {
			java.text.DateFormat format = DateFormat.getDateFormat(this.getApplicationContext());
			textViewToDate.setVisibility(View.VISIBLE);
			textViewToDate.setText(format.format(new Date(ts)));
			checkBoxNow.setChecked(false);
		}else {
			textViewToDate.setVisibility(View.GONE);
			checkBoxNow.setChecked(true);
			updateErrorMessage();
		}

		updateErrorMessage();
	}

	@Override
	public void onBackPressed() {

		// For an invalid range, "Edit" keeps the screen open and "Cancel" leaves without saving,
		// so the stored interval stays as it was.
		if(!isRangeValid()) {
			new AlertDialog.Builder(this)
			.setTitle("Custom range")
			.setMessage("Selected range is not valid.")
			.setCancelable(true)
			.setPositiveButton("Edit", (DialogInterface dialog, int id) -> dialog.dismiss())
			.setNegativeButton("Cancel", (DialogInterface dialog, int id) -> {
				dialog.dismiss();
				CustomDateActivity.this.finish();
			}).show();
			
		}else {
			saveInterval();
			this.finish();
		}


	}

	public void onCheckBoxClick(View view) {

		CheckBox checkBox = (CheckBox) view;
		// Unticking "now" restores the end loaded in onResume, or the current time when that end
		// was open too.
		if(!checkBox.isChecked()){

			toMillis = interval.getEndTs();
			if(toMillis == 0L) {
				toMillis = System.currentTimeMillis();
			}
		}else {
			toMillis = 0L;
		}

		showToDate(toMillis);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.custom_date_range_picker);
	}

	public void onFromDateClick(View view) {

		// The picked day keeps the current time of day; saveInterval later moves it to midnight.
		DatePickerDialog.OnDateSetListener dateListener = (DatePicker datePicker, int year, int month, int day) -> {

				Calendar calendar = Calendar.getInstance();
				calendar.set(year, month, day);
				
				fromMillis = calendar.getTimeInMillis();
				showFromDate(fromMillis);
			
		};

		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(fromMillis);
		new DatePickerDialog(CustomDateActivity.this, dateListener, calendar
				.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH)).show();

	}

	@Override
	public void onResume() {

		super.onResume();
		interval = (Interval) getPrefs().getProto("interval", Interval.newBuilder());
		// With nothing stored, the default instance has a start of 0, so it takes the seeding path
		// below.
		if(interval == null) interval = Interval.getDefaultInstance();

		// A preset, or a missing start, gives no dates to edit. A new open-ended range is built
		// from the oldest round (the last of a descending query), or from now when there are no rounds. It is
		// saved at once, replacing the stored preset.
		if(interval.hasPreset() || interval.getStartTs() == 0L) {
			List<RoundContainer> rounds = getHistoryManager().getRounds(new HistoryManager.Options().setSortOrder(Utils.SortOrder.DESC));

			if (rounds.size() > 0) {
				fromMillis = rounds.get(rounds.size() - 1).getStartTimestampMs();
			} else {
				fromMillis = System.currentTimeMillis();
			}

			toMillis = 0L;
			saveInterval();
		}else{
			fromMillis = interval.getStartTs();
			toMillis = interval.getEndTs();
		}

		showFromDate(fromMillis);
		showToDate(toMillis);
	}

	public void onToDateClick(View view) {

		DatePickerDialog.OnDateSetListener dateListener = (DatePicker datePicker, int year, int month, int day) -> {

				Calendar calendar = Calendar.getInstance();
				calendar.set(year, month, day);

				// The end keeps the current time of day until saveInterval moves it to 23:59:59.
				toMillis = calendar.getTimeInMillis();
				showToDate(toMillis);
		};


		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(toMillis);
		new DatePickerDialog(CustomDateActivity.this, dateListener, calendar
				.get(Calendar.YEAR), calendar
				.get(Calendar.MONTH), calendar
				.get(Calendar.DAY_OF_MONTH)).show();

	}

	/**
	 * Shows the error text whenever isRangeValid fails and hides it otherwise.
	 */
	public final void updateErrorMessage() {

		TextView textViewErrorMessage = (TextView) findViewById(R.id.textViewErrorMessage);
		if(!isRangeValid()) {
			textViewErrorMessage.setVisibility(View.VISIBLE);
		}else {
			textViewErrorMessage.setVisibility(View.GONE);
		}

	}
}
