package recycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import uihelpers.Recycler;

/**
 * A list of texts for a spinner or a text field's suggestions (filtered by what is typed), its rows
 * and drop-down rows made by the given binders.
 */
public class HoleHandicapAdapter extends ArrayAdapter<String> {

    /** Makes or refills the row view of one text. */
    public interface RowBinder {
        View bindRow(View convertView, ViewGroup parent, String item);

        Context getContext();
    }

    private final RowBinder mRowBinder;
    private final RowBinder mDropDownBinder;

    public HoleHandicapAdapter(Recycler recycler, List<String> items, RowBinder rowBinder, RowBinder dropDownBinder) {
        super(rowBinder.getContext(), 0, new ArrayList<>(items));
        mRowBinder = rowBinder;
        mDropDownBinder = dropDownBinder;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return mRowBinder.bindRow(convertView, parent, getItem(position));
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return mDropDownBinder.bindRow(convertView, parent, getItem(position));
    }
}
