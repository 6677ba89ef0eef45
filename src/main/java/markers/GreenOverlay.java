/*
 * Draws the current hole's green as a translucent green circle and lays its slope image over it as
 * a ground overlay. refresh removes both map objects, rebuilds the circle from the green's middle,
 * front and back, then asks for the slope image. The image is downloaded on a background thread
 * and cached by file name in mImageKey and mImage, so a refresh on the same hole reuses it. remove
 * clears the map objects and drops the display, after which refresh draws nothing.
 */
package markers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.greenundulation.GreenUndulationHelperCommon;
import com.pelsatro.golfpad.greenundulation.ImageId;
import com.pelsatro.golfpad.greenundulation.ImageType;
import com.pelsatro.golfpad.greenundulation.UndulationImage;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.proto.Green;
import com.pelsatro.golfpad.proto.Position;

import mapmodel.MapParams;
import mapview.MapDisplay;
import mapview.MapLayer;

/**
 * The green of the current hole: a ring around its middle out to its front and back, and the
 * green's undulation (its slope image from the server) laid on it; when the server has none for
 * the green, the no-undulation button shows.
 */
public final class GreenOverlay implements MapLayer {
    public final MapParams params;
    private MapDisplay mDisplay;
    private Circle mCircle;
    private GroundOverlay mUndulation;
    private String mImageKey;
    private UndulationImage mImage;

    public GreenOverlay(MapParams params) {
        this.params = params;
    }

    @Override
    public void draw(MapDisplay display) {
        mDisplay = display;
        refresh();
    }

    @Override
    public void refresh() {
        clear();
        Green green = params.roundService.getHoleData().getGreenInfo();
        if (mDisplay == null || !green.hasMiddle()) {
            return;
        }
        // The radius falls back to 15 when front or back is missing. With both, the front-to-back
        // distance is the diameter, so a green 30 long gives radius 15.
        double radius = 15.0;
        if (green.hasFront() && green.hasBack()) {
            radius = GeoUtils.distance(green.getFront(), green.getBack()) / 2.0;
        }
        mCircle = mDisplay.map.addCircle(new CircleOptions().center(LatLngUtils.toLatLng(green.getMiddle()))
                .radius(radius).strokeColor(Color.WHITE).strokeWidth(3f).fillColor(Color.argb(50, 0, 255, 0)));
        loadUndulation(green.getMiddle());
    }

    private void loadUndulation(Position middle) {
        ImageId id = new ImageId(params.roundService.getCourseContainer().getId(), params.roundService.getCurrentHoleIndex(), ImageType.SLOPE);
        String key = id.getFileName();
        // The same file name as last time reuses the cached image. That image is still null while
        // its download runs, so nothing is drawn until the callback arrives.
        if (key.equals(mImageKey)) {
            showUndulation(mImage, middle);
            return;
        }
        // Setting the key before the download starts marks it as the wanted one. A later refresh
        // for another hole changes the key, and the check on the UI thread then drops this stale
        // result.
        mImageKey = key;
        mImage = null;
        params.activity.getThreadMixinDelegate().runOnBgThread(() -> {
            UndulationImage image = GreenUndulationHelperCommon.download(id);
            // Map objects and views must be touched on the UI thread, so the result is handed back
            // there.
            params.activity.getThreadMixinDelegate().runOnUiThread(() -> {
                if (key.equals(mImageKey)) {
                    mImage = image;
                    showUndulation(image, middle);
                }
            });
        });
    }

    private void showUndulation(UndulationImage image, Position middle) {
        View noData = params.activity.findViewById(R.id.buttonUndulation);
        if (noData != null) {
            // A null image, which is still loading, or any result other than NoData hides the
            // button.
            noData.setVisibility(image != null && image.result == UndulationImage.Result.NoData ? View.VISIBLE : View.GONE);
        }
        // After remove, mDisplay is null, so a download that finishes late is not drawn.
        if (mDisplay == null || image == null || image.result != UndulationImage.Result.Success) {
            return;
        }
        Bitmap bitmap = BitmapFactory.decodeByteArray(image.data, 0, image.data.length);
        if (bitmap == null) {
            return;
        }
        // Removing the earlier slope image keeps at most one on the map.
        if (mUndulation != null) {
            mUndulation.remove();
        }
        // The image is centred on the green's middle, with the width the helper gives for that
        // place; 0.2 transparency keeps the map visible beneath it.
        mUndulation = mDisplay.map.addGroundOverlay(new GroundOverlayOptions().image(BitmapDescriptorFactory.fromBitmap(bitmap))
                .position(LatLngUtils.toLatLng(middle), GreenUndulationHelperCommon.getWidthAt(middle)).transparency(0.2f));
    }

    private void clear() {
        if (mCircle != null) {
            mCircle.remove();
            mCircle = null;
        }
        if (mUndulation != null) {
            mUndulation.remove();
            mUndulation = null;
        }
    }

    @Override
    public void remove() {
        clear();
        mDisplay = null;
    }
}
