/*
 * Adapter that shows CourseData.Interval items in a spinner. It keeps the same list it hands to
 * ArrayAdapter, so getInterval and the row views index the same items as the adapter. The closed
 * spinner and its drop-down rows both use the list_item_stats_options layout, labelled with the
 * preset name or with the date range of a custom interval.
 */
package com.pelsatro.golfpad.statistics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Utils;

import java.util.ArrayList;

public class SpinnerIntervalAdapter extends ArrayAdapter<CourseData.Interval> {

    // Activity used to inflate the rows
    private Activity context;
    // Intervals shown in the spinner
    ArrayList<CourseData.Interval> intervals;

    /**
     * The list is named contacts here but holds the intervals. textViewResourceId only goes to the
     * superclass, since both overrides inflate their own layout.
     */
    public SpinnerIntervalAdapter(Activity context, int textViewResourceId, final ArrayList<CourseData.Interval> contacts) {
        super(context, textViewResourceId, contacts);
        this.context = context;
        this.intervals = contacts;
    }
    
    /**
     * Indexes the list directly, so a position outside it throws IndexOutOfBoundsException.
     */
    public CourseData.Interval getInterval(int pos) {
      return intervals.get(pos);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A recycled row is reused; a new one is inflated only when none is given, and
        // attachToRoot is false because the spinner adds it to the parent itself.
        if (row == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            row = inflator.inflate(R.layout.list_item_stats_options, parent, false);
        }

        CourseData.Interval interval = intervals.get(position);

        TextView label = (TextView)row.findViewById(R.id.textViewCheckable);
        if (interval.hasPreset()) {
          label.setText(Utils.getPresetName(interval.getPreset()));
        } else {
          // Custom ranges are formatted with the device's short date format.
          java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
          label.setText(Utils.getIntervalName(interval, dateFormat));
        }

        return row;
    }
    
    /**
     * Builds drop-down rows the same way as getView, so the open list matches the closed spinner.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater inflator = context.getLayoutInflater();
            row = inflator.inflate(R.layout.list_item_stats_options, parent, false);
        }

        CourseData.Interval interval = intervals.get(position);
        
        TextView label = (TextView)row.findViewById(R.id.textViewCheckable);
        // Drop-down labels use the preset name, or the date range for custom intervals.
        if (interval.hasPreset()) {
          label.setText(Utils.getPresetName(interval.getPreset()));
        } else {
          java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(context);
          label.setText(Utils.getIntervalName(interval, dateFormat));
        }

        return row;
    }
}
