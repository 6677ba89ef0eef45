package scorecard;

import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

import java.util.List;

import uihelpers.Recycler;

/** Adds the scorecard drawer's entries, in order, to its list. */
public final class ActionMenuBuilder {
    private final ScoreCardActivity mActivity;
    private final List<Object> mItems;

    @SuppressWarnings("unchecked")
    public ActionMenuBuilder(ScoreCardActivity activity, List<?> items) {
        mActivity = activity;
        mItems = (List<Object>) items;
    }

    /** An entry with its icon, title and action; the entry is returned for further marks (divider, help). */
    public Object add(int icon, String title, View.OnClickListener action) {
        Recycler.Item item = mActivity.getRecycler().createItem(icon, title);
        item.onClick = action;
        mItems.add(item);
        return item;
    }
}
