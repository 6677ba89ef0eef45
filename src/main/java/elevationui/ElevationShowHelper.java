package elevationui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.elevation.ElevationGraphView;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.setup.Prefs2;
import com.pelsatro.golfpad.utils.Utils;

import java.util.ArrayList;

import roundwrap.RoundServiceWrapper;

/**
 * The phone context's elevation display helper, handed out by the context mixin
 * (getElevationShowHelper): the round map's elevation panel, the graph of the hole's elevations
 * along its profile line with the player's place on it, and the rise or fall from the player to
 * the green. The map screen hands it its views.
 */
public class ElevationShowHelper extends ContextObjectCommon {

    public ElevationGraphView graphView;
    public TextView loadingView;
    public View profileView;
    public TextView diffText;
    public ImageView diffImage;
    public View deltaView;
    public View mapView;
    public boolean showElevation;
    public boolean showDelta;
    public Runnable loadingRunnable;
    public RoundServiceWrapper roundService;
    /** The profile line, from its first point to its last. */
    public ArrayList<Position> profilePoints;
    public Position greenPosition;
    public double holeLength = -1.0d;
    /** The hole's elevations. */
    public ElevationCurve elevationData;
    /** The elevations along the profile line. */
    public Float[] elevationProfile;
    public Position lastPosition;

    protected ElevationShowHelper() {
    }

    @Override
    public Prefs2 getPrefs() {
        return (Prefs2) super.getPrefs();
    }

    /** Shows the loading text while the elevations are still being read. */
    public void showLoading() {
        if (elevationData == null && showElevation) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    public void setGraphEnabled(boolean enabled) {
        profileView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    public void setDeltaEnabled(boolean enabled) {
        deltaView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** The elevations arrived (either may be null: none for the hole). */
    public void onElevations(ElevationCurve hole, ElevationCurve profile) {
        getThreadMixinDelegate().cancelDelayed(loadingRunnable);
        loadingView.setVisibility(View.GONE);
        elevationData = hole == null || hole.isEmpty() ? null : hole;
        elevationProfile = profile == null ? null : profile.getElevations();
        if (showElevation && elevationProfile != null) {
            graphView.setGraphData(elevationProfile, -1.0f);
            setGraphEnabled(true);
        } else {
            graphView.setGraphData(null, -1.0f);
            setGraphEnabled(false);
        }
        setPosition(lastPosition);
    }

    /** The player's place: its mark on the graph, and the rise or fall from it to the green. */
    public void setPosition(Position position) {
        lastPosition = position;
        if (position == null || profilePoints == null || profilePoints.size() < 2) {
            setDeltaEnabled(false);
            return;
        }
        if (elevationProfile != null && showElevation) {
            double length = 0;
            for (int i = 1; i < profilePoints.size(); i++) {
                length += GeoUtils.distance(profilePoints.get(i - 1), profilePoints.get(i));
            }
            double along = GeoUtils.distance(profilePoints.get(0), position);
            graphView.setGraphData(elevationProfile, length <= 0 ? -1.0f : (float) Math.min(1.0, along / length));
        }
        Float here = elevationData == null ? null : elevationData.getElevationAt(position);
        Float green = elevationData == null || greenPosition == null ? null : elevationData.getElevationAt(greenPosition);
        if (!showDelta || here == null || green == null) {
            setDeltaEnabled(false);
            return;
        }
        double delta = Utils.getElevation(green - here, getUnits());
        diffText.setText((delta > 0 ? "+" : "") + Math.round(delta) + Utils.getElevationUnits(getUnits()));
        diffImage.setRotation(delta >= 0 ? 0f : 180f);
        setDeltaEnabled(true);
    }
}
