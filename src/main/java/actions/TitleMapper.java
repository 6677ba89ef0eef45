package actions;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.map.round.RoundMapActivity;

import mapmodel.MapMode;

/**
 * The round map's reactions: 8 the view mode changed (the view is built again once the map is
 * ready); 5 the shot's place changed (labels are laid out again).
 */
public final class TitleMapper implements Observer<MapMode>, Runnable {
    private final RoundMapActivity mActivity;
    private final int mId;

    public TitleMapper(RoundMapActivity activity, int id) {
        mActivity = activity;
        mId = id;
    }

    @Override
    public void onChanged(MapMode mode) {
        if (mActivity.mapReady) {
            mActivity.initMapView(true);
        }
    }

    @Override
    public void run() {
        mActivity.resolveMarkerOverlaps();
    }
}
