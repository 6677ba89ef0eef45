package decoration;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;

/** A divider drawable between the rows of a vertical list. */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int drawableId) {
        super(context, VERTICAL);
        setDrawable(ContextCompat.getDrawable(context, drawableId));
    }
}
