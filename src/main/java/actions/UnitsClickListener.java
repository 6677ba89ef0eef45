package actions;

import android.app.AlertDialog;
import android.view.View;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.UnitPickerListener;
import com.pelsatro.golfpad.location.Units;

import uihelpers.Recycler;

/**
 * The units row of the settings list: a choice of the distance units, the current one checked;
 * the picked one is stored and shown in the row at position.
 */
public final class UnitsClickListener implements View.OnClickListener {
    private final PreferencesActivity mActivity;
    private final Recycler.Item mItem;
    private final int mPosition;

    public UnitsClickListener(PreferencesActivity activity, Recycler.Item item, int position) {
        mActivity = activity;
        mItem = item;
        mPosition = position;
    }

    @Override
    public void onClick(View view) {
        UnitPickerListener picker = new UnitPickerListener(mActivity, mItem, mPosition);
        Units[] options = Units.values();
        String[] labels = new String[options.length];
        for (int i = 0; i < options.length; i++) {
            labels[i] = picker.getOptionLabel(options[i]);
        }
        new AlertDialog.Builder(mActivity)
                .setSingleChoiceItems(labels, mActivity.getUnits().ordinal(), (dialog, which) -> {
                    dialog.dismiss();
                    picker.onPicked(options[which]);
                })
                .show();
    }
}
