/*
 * Copies each new bitmap from the observed data into the round map's live location overlay as its
 * marker icon, then asks the overlay to redraw.
 */
package mapbase;

import android.graphics.Bitmap;

import androidx.lifecycle.Observer;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.pelsatro.golfpad.map.round.RoundMapActivity;

/** The player's image changed: the player's marker takes it. */
public final class ImageObserver implements Observer<Bitmap> {
    private final RoundMapActivity mActivity;

    public ImageObserver(RoundMapActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void onChanged(Bitmap image) {
        if (mActivity.liveLocationOverlay != null) {
            // A null bitmap clears the icon; before the overlay exists, updates are dropped.
            mActivity.liveLocationOverlay.image = image == null ? null : BitmapDescriptorFactory.fromBitmap(image);
            mActivity.liveLocationOverlay.refresh();
        }
    }
}
