/*
 * Lets the user pick a custom date range for statistics and stores it as a CourseData.Interval
 * under the "interval" preference key. onResume loads that interval. A preset interval, or one
 * with no start, becomes a custom range that starts at the oldest round and is open at the end,
 * and it is saved at once. The start and end fields are shared by the date pickers, the Now
 * checkbox and the label updaters, which re-check the range after each change. Leaving via back
 * saves the range only if it is valid; otherwise a dialog lets the user edit again or leave
 * without saving.
 */
package com.pelsatro.golfpad.statistics;

import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.utils.PrefUtil;

import java.util.Calendar;
import java.util.Date;

import org.holoeverywhere.ThemeManager;
import org.holoeverywhere.app.Activity;
import org.holoeverywhere.app.AlertDialog;
import org.holoeverywhere.widget.CheckBox;
import org.holoeverywhere.widget.TextView;
import org.holoeverywhere.widget.datetimepicker.date.DatePickerDialog;

public class CustomDate extends Activity {
  public static String LOG_TAG = "CustomDate";
  
  /**
   * The interval as read in onResume; onCheckBoxClick reads its end timestamp to bring back an
   * earlier end date.
   */
  private CourseData.Interval mSelectedInterval;
  
  /**
   * Epoch milliseconds; rounded to the start of its day only when saveIntervalToPrefs runs.
   */
  private long mStartDateMs;
  /**
   * Epoch milliseconds, where 0 means an open end (now) rather than a real date.
   */
  private long mEndDateMs;
  
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // The theme is swapped before super.onCreate and setContentView, so the layout is inflated
    // with the light, no-action-bar theme.
    ThemeManager.removeTheme(this);
    setTheme(ThemeManager.NO_ACTION_BAR | ThemeManager.LIGHT, false);

    super.onCreate(savedInstanceState);
    
    getWindow().getAttributes().format = PixelFormat.RGBA_8888;
    setContentView(R.layout.custom_date_range_picker);
    
  }

  @Override
  public void onResume() {
    // Loading happens here, not in onCreate, so the stored interval is read again each time the
    // screen comes back.
    super.onResume();
    
    // Set current interval
    mSelectedInterval = (CourseData.Interval)PrefUtil.getProto(
        getApplicationContext(), "interval", CourseData.Interval.newBuilder());
    
    // A preset interval, or one with no start, is turned into a custom one here. The start comes
    // from the oldest round (the last of the list sorted DESC), or from today if there are no rounds.
    if (mSelectedInterval.hasPreset() || mSelectedInterval.getStartTs() == 0) {
      Log.d(LOG_TAG, "onResume() has preset");
      // Lookup date of last entry in descending order
      HistoryManager history = HistoryManager.getInstance(getApplicationContext());
      CourseData.RoundList sortedList = history.getSortedRounds(Utils.SortOrder.DESC);
      if (sortedList.getRoundCount() > 0) {
        // The list is sorted newest first, so the last index holds the oldest round; with 3 rounds
        // that is index 2.
        mStartDateMs = sortedList.getRound(sortedList.getRoundCount() - 1).getStartTimestampMs();
      } else {
        // No data, just move "From" to today
        mStartDateMs = System.currentTimeMillis();
      }
      // Set end date to zero (NOW) 
      mEndDateMs = 0;
      // In this case, immediately save the interval as custom to prefs
      saveIntervalToPrefs();
    } else {
      Log.d(LOG_TAG, "onResume() has no");
      // A custom interval keeps its stored timestamps, including an end of 0.
      mStartDateMs = mSelectedInterval.getStartTs();
      mEndDateMs = mSelectedInterval.getEndTs();
    }
    
    // Both fields are set before either label is drawn, so each validity check sees the full
    // range.
    updateFromLabel(mStartDateMs);
    updateToLabel(mEndDateMs);
  }
  
  /**
   * Shows the start in the device's short date format, then refreshes the error message.
   */
  public void updateFromLabel(long date) {
    TextView tvFromDate = (TextView)findViewById(R.id.textViewFromDate);
    
    java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());
    
    tvFromDate.setText(dateFormat.format(new Date(date)));
    
    checkSelectedPeriod();
  }
  
  /**
   * A nonzero end shows the date and clears Now; 0 hides the date text and checks Now.
   */
  public void updateToLabel(long date) {
    TextView tvToDate = (TextView)findViewById(R.id.textViewToDate);
    CheckBox checkBoxNow = (CheckBox)findViewById(R.id.checkBoxNow);
    
    // 0 means end is last data
    if (date != 0) {
      java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getApplicationContext());

      tvToDate.setVisibility(View.VISIBLE);
      tvToDate.setText(dateFormat.format(new Date(date)));
      checkBoxNow.setChecked(false);
    } else {
      tvToDate.setVisibility(View.GONE);
      checkBoxNow.setChecked(true);
      checkSelectedPeriod();
    }
    
    checkSelectedPeriod();
  }
  
  public void checkSelectedPeriod() {
    // Set visibility of error message
    TextView tvError = (TextView)findViewById(R.id.textViewErrorMessage);
    if (!isSelectedDateRangeValid()) {
      tvError.setVisibility(View.VISIBLE);
    } else {
      tvError.setVisibility(View.GONE);
    }
  }

  /**
   * Compares raw milliseconds: with no end, a start later than now is invalid; with an end, an end
   * before the start is invalid. A start of Jan 10 and an end of Jan 5 fails, and equal values
   * pass.
   */
  private boolean isSelectedDateRangeValid() {
      // Startdate in future
      if ((mEndDateMs == 0 && mStartDateMs > System.currentTimeMillis()) ||
      // If enddate is set, then it must not be before startdate 
          (mEndDateMs != 0 && mEndDateMs < mStartDateMs) ) {
        return false;
      }
    return true;
  }
  
  public void onCheckBoxClick(View v) {
    CheckBox cbNow = ((CheckBox)v);
    // Unchecking Now needs a real end date: the loaded interval's end is used, or today's time
    // when that is also 0.
    if (!cbNow.isChecked()) {
      // Get previous end date or initial end date
      mEndDateMs = mSelectedInterval.getEndTs();
      if (mEndDateMs == 0) {
        // If still zero then initialize to today
        mEndDateMs = System.currentTimeMillis();
      }
    } else {
      mEndDateMs = 0; // 0 = today / now
    }
    updateToLabel(mEndDateMs);
  }
  
  public void onFromDateClick(View v) {
    
    DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
      
      @Override
      public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
          int dayOfMonth) {
        // Set start date
        Calendar calendar = Calendar.getInstance();
        // Only year, month and day change, so the current time of day stays in the value until
        // saving rounds it.
        calendar.set(year, monthOfYear, dayOfMonth);
        
        mStartDateMs = calendar.getTimeInMillis();
        
        updateFromLabel(mStartDateMs);
        
      }
    };
    
    Calendar cal = Calendar.getInstance();
    // The picker opens on the current start date.
    cal.setTimeInMillis(mStartDateMs);

    DatePickerDialog datePickerDlg = new DatePickerDialog();
    datePickerDlg.setDate(
        cal.get(Calendar.YEAR), 
        cal.get(Calendar.MONTH), 
        cal.get(Calendar.DAY_OF_MONTH));
    
    datePickerDlg.setOnDateSetListener(callBack);
    
    datePickerDlg.show(this);
  }
  
  public void onToDateClick(View v) {
    
    DatePickerDialog.OnDateSetListener callBack = new DatePickerDialog.OnDateSetListener() {
      
      @Override
      public void onDateSet(DatePickerDialog datePickerDialog, int year, int monthOfYear,
          int dayOfMonth) {
        // Set end date
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, monthOfYear, dayOfMonth);
        
        mEndDateMs = calendar.getTimeInMillis();
        
        updateToLabel(mEndDateMs);
      }
    };
    
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(mEndDateMs);

    DatePickerDialog datePickerDlg = new DatePickerDialog();
    datePickerDlg.setDate(
        cal.get(Calendar.YEAR), 
        cal.get(Calendar.MONTH), 
        cal.get(Calendar.DAY_OF_MONTH));
    
    datePickerDlg.setOnDateSetListener(callBack);
    
    datePickerDlg.show(this);
  }
  
  @Override
  public void onBackPressed() {
    // The system back key goes through the same check and save as the on-screen button.
    onButtonBackClick(null);
  }
  
  public void onButtonBackClick(View v) {
    if (!isSelectedDateRangeValid()) {
      AlertDialog.Builder builder = new AlertDialog.Builder(this);
      builder.setMessage("Selected range is not valid.")
          .setCancelable(true)
          .setPositiveButton("Edit", new DialogInterface.OnClickListener() {
              public void onClick(DialogInterface dialog, int id) {
                  dialog.dismiss();
              }
          })
          .setNegativeButton("Cancel",new DialogInterface.OnClickListener() {
              // Leaves without saving this edit; the prefs keep whatever was last saved, such as
              // the interval converted in onResume.
              public void onClick(DialogInterface dialog, int id) {
                   dialog.dismiss();
                   CustomDate.this.finish();
              }
          });
      builder.setTitle("Custom range");
      AlertDialog alert = builder.create();
      alert.show();
    } else {
      // Ok, save settings after back
      saveIntervalToPrefs();
      finish();
    }
  }

  /**
   * Rounds the fields in place and writes them out. A start at 14:30 becomes 00:00:00.000 that
   * day, and an end at 09:15 becomes 23:59:59.000 that day, so rounds on both edge days fall
   * inside the range.
   */
  private void saveIntervalToPrefs() {
    // Save start date at first second (millis 0) in day
    Calendar cal = Calendar.getInstance();
    cal.setTimeInMillis(mStartDateMs);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.set(Calendar.MINUTE, 0);
    cal.set(Calendar.SECOND, 0);
    cal.set(Calendar.MILLISECOND, 0);
    mStartDateMs = cal.getTimeInMillis();

    // Unless end date is explicitly NOW/NULL, save end date as last second of day
    if (mEndDateMs != 0) {
      cal.setTimeInMillis(mEndDateMs);
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
      cal.set(Calendar.MILLISECOND, 0);
      mEndDateMs = cal.getTimeInMillis();
    }
    
    // Save the custom dates to prefs
    CourseData.Interval interval = CourseData.Interval.newBuilder()
        .setStartTs(mStartDateMs)
        .setEndTs(mEndDateMs)
        .build();
    PrefUtil.putProto(this, "interval", interval);
  }
}
