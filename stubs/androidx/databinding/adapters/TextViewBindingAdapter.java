// Stand-in for androidx.databinding:databinding-adapters TextViewBindingAdapter (not served by any registry).
package androidx.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {
    /** Sets the text only when it differs, so the cursor and listeners are not disturbed needlessly. */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (text == oldText || (text == null && oldText.length() == 0)) return;
        if (text != null && TextUtils.equals(text, oldText) && !(text instanceof android.text.Spanned)) return;
        view.setText(text);
    }
}
