package common;

import android.view.View;

import uihelpers.Recycler;

/** A tap on a drawer entry runs its action, then its help action when it has one. */
public final class MenuActions {
    private MenuActions() {
    }

    public static void run(Object entry, View view) {
        Recycler.Item item = (Recycler.Item) entry;
        if (item.onClick != null) {
            item.onClick.onClick(view);
        }
        if (item.helpListener != null) {
            item.helpListener.onClick(view);
        }
    }
}
