package utils;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/** Accepts a decimal number of at most the given digits before and after the point. */
public final class DecimalInputFilter implements InputFilter {
    private final Pattern mPattern;

    public DecimalInputFilter(int digitsBefore, int digitsAfter) {
        mPattern = Pattern.compile("[0-9]{0," + digitsBefore + "}(\\.[0-9]{0," + digitsAfter + "})?");
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                + dest.subSequence(dend, dest.length());
        return mPattern.matcher(result).matches() ? null : "";
    }
}
