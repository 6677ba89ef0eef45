package actions;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.utils.Utils;

import uihelpers.Recycler;

/** Shows the user's handicap system as the subtitle of the handicap system row. */
public final class HandicapItemRefresher implements Runnable {
    private final PreferencesActivity mActivity;
    private final Recycler.Item mItem;

    public HandicapItemRefresher(PreferencesActivity activity, Recycler.Item item, int id) {
        mActivity = activity;
        mItem = item;
    }

    @Override
    public void run() {
        mItem.subtitle = Utils.getHandicapSystemName(mActivity.getSelfContact().getHandicapSystem(), true);
    }
}
