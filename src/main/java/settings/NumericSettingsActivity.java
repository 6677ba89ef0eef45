package settings;

import android.text.InputType;
import android.widget.EditText;

import base.BaseActivity2;

/**
 * Base of the settings screens that edit a list of whole-number values (points per score, per
 * statistic) in EditText fields.
 */
public class NumericSettingsActivity extends BaseActivity2 {

    /** Text shown in a field for a stored value. */
    public String formatValue(String value) {
        return value.trim();
    }

    /** The whole number typed in a field; throws NumberFormatException when it holds none. */
    public int readValue(EditText editText) {
        return Integer.parseInt(editText.getText().toString().trim());
    }

    /** Lets a field take signed whole numbers, its text selected when it gets focus. */
    public void setUpField(EditText editText) {
        editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
        editText.setSelectAllOnFocus(true);
    }
}
