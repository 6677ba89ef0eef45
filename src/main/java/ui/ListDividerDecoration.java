package ui;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/** The line between the rows of a vertical list, drawn with the given drawable. */
public class ListDividerDecoration extends DividerItemDecoration {
    public ListDividerDecoration(Context context, int drawableRes) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableRes));
    }
}
