package mapmodel;

import com.google.android.gms.maps.model.LatLng;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.map.round.RoundMapActivity;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Stroke;

import mapview.MapDisplay;
import rounddata.CourseHolder;
import rounddata.CourseWrapper;
import roundwrap.RoundCursor;
import roundwrap.RoundServiceWrapper;

/** What the map's overlays share: the screen, the round, the map, and the place picked by a tap. */
public final class MapParams {
    public final RoundMapActivity activity;
    public final RoundService roundService;
    public final MapDisplay display;
    public final RoundServiceWrapper wrapper;
    public final boolean nonLiveRound;
    public final RoundCursor cursor;
    public final Session session = new Session();

    /** The stroke the map edits: -1 adds a new stroke. */
    public int selectedStrokeIndex = -1;
    public MapState mapState = MapState.DEFAULT_GPS_VIEW;
    /** The stroke (its place) picked on the map; null until a tap. */
    public Stroke selectedStroke;

    public MapParams(RoundMapActivity activity, RoundService roundService, MapDisplay display,
                     RoundServiceWrapper wrapper, boolean nonLiveRound) {
        this.activity = activity;
        this.roundService = roundService;
        this.display = display;
        this.wrapper = wrapper;
        this.nonLiveRound = nonLiveRound;
        this.cursor = new RoundCursor(roundService);
    }

    /**
     * Picks a place: the selected stroke moved there (a new stroke when none of the hole is
     * selected).
     */
    public Stroke selectPosition(LatLng place) {
        Stroke.Builder builder;
        if (selectedStroke != null) {
            builder = selectedStroke.toBuilder();
        } else if (selectedStrokeIndex >= 0 && selectedStrokeIndex < roundService.getHoleData().getStrokeCount()) {
            builder = roundService.getHoleData().getStroke(selectedStrokeIndex).toBuilder();
        } else {
            builder = Stroke.newBuilder().setType(Stroke.StrokeType.REGULAR).setSource(Stroke.StrokeSource.MAP_TAP);
        }
        GpsEvent gps = builder.getGpsState().toBuilder().setPos(LatLngUtils.toPosition(place))
                .setType(GpsEvent.EventType.READING).build();
        selectedStroke = builder.setGpsState(gps).build();
        return selectedStroke;
    }

    /** The round and course the map shows. */
    public final class Session {
        public final State state = new State();
    }

    public final class State {
        public CourseWrapper getCourse() {
            return roundService.getCourseHolder().getCourse();
        }

        /** teeId -1 takes the owner's tee. */
        public CourseHolder getCourseHolder(int teeId) {
            return new CourseHolder(roundService, teeId);
        }

        /** Forgets the place picked on the map. */
        public void clearSelection() {
            selectedStroke = null;
        }
    }
}
