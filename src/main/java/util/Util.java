package util;

import android.view.View;

import uihelpers.Recycler;

/** Row taps of the item lists. */
public final class Util {
    private Util() {
    }

    /** Runs the tapped list item's own click action, if it has one. */
    public static void handleItemClick(Object item, View view) {
        View.OnClickListener onClick = ((Recycler.Item) item).onClick;
        if (onClick != null) {
            onClick.onClick(view);
        }
    }
}
