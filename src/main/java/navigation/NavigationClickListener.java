/*
 * A click handler that passes the click, with the clicked view, to the scorecard activity's
 * onMapButtonClick.
 */
package navigation;

import android.view.View;

import com.pelsatro.golfpad.score.ScoreCardActivity;

/** The scorecard drawer's "Map" entry: opens the hole's map. */
public final class NavigationClickListener implements View.OnClickListener {
    private final ScoreCardActivity mActivity;

    public NavigationClickListener(ScoreCardActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        // Everything the map entry does is up to the activity; this handler only forwards the
        // view.
        mActivity.onMapButtonClick(view);
    }
}
