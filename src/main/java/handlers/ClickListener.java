package handlers;

import android.view.View;

import com.pelsatro.golfpad.map.round.RoundMapActivity;

/** A tap on the round map's elevation graph or delta: the map settings open. */
public final class ClickListener implements View.OnClickListener {
    private final RoundMapActivity mActivity;

    public ClickListener(RoundMapActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onClick(View view) {
        mActivity.onElevationClick(view);
    }
}
