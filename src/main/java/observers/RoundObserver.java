package observers;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.pelsatro.golfpad.map.round.RoundMapActivity;

/** The player's image changed: which markers and labels show is worked out again. */
public final class RoundObserver implements Observer<Bitmap> {
    private final RoundMapActivity mActivity;

    public RoundObserver(RoundMapActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Bitmap image) {
        if (mActivity.mapDisplay != null) {
            mActivity.resolveMarkerOverlaps();
        }
    }
}
