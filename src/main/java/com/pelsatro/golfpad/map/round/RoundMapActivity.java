/*
 * Shows one hole of the current round on a Google map and lets the user view GPS distances or edit
 * a shot or flag position. onCreate resolves the round service and requests the map. onMapReady
 * then builds the shared MapParams, every marker group and the elevation helper, and calls
 * refreshSettings, which applies display preferences and calls initMapView. initMapView picks the
 * layout and overlays for the current MapState and ends in record, which places the camera, starts
 * the elevation profile and resolves label overlaps. GPS and round-service events and the buttons
 * re-enter through updatePosition or initMapView, and the navigation, OK, reset and fly handlers
 * return early until mapReady is set at the end of onMapReady.
 */
package com.pelsatro.golfpad.map.round;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import actions.ActionConsumer;
import actions.HasButtonMapper;
import actions.TitleMapper;

import bindings.ActivityMapBinding;
import bindings.MapBottomBinding;

import com.google.common.eventbus.Subscribe;

import com.pelsatro.golfpad.PreferencesActivity;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.clubr12n.ClubR12N;
import com.pelsatro.golfpad.elevation.ElevationGraphView;
import com.pelsatro.golfpad.elevation.ElevationProvider;
import com.pelsatro.golfpad.gameround.LiveRoundService;
import com.pelsatro.golfpad.gameround.RoundEventResult;
import com.pelsatro.golfpad.gameround.RoundEventSource;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.location.LatLngUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.proto.GpsEvent;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.settings.MapSettingsActivity;
import com.pelsatro.golfpad.setup.DialogBuilder;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Shell2;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.common.base.Preconditions;

import elevationui.CourseFilter;
import elevationui.ElevationCallback;
import elevationui.ElevationTask;

import geometry.PositionEncoder;

import handlers.ClickListener;
import handlers.MarkerConsumer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import labels.LabelState;

import listeners.ClickListener2;

import mapbase.BaseMapActivity;
import mapbase.ImageObserver;

import mapitems.Marker;
import mapitems.MarkerGroup;

import mapmodel.MapConfig;
import mapmodel.MapMode;
import mapmodel.MapParams;
import mapmodel.MapState;

import mapview.FlyOverlay;
import mapview.FlyPathBuilder;
import mapview.MapDisplay;

import markers.CenterMarkers;
import markers.FlagMarkers;
import markers.FlagOverlay;
import markers.GreenOverlay;
import markers.HoleMarker;
import markers.LiveLocationOverlay;
import markers.MarkerUtils;
import markers.ShotLine;
import markers.ShotMarker;
import markers.StrokeMarkers;
import markers.StrokeOverlay;
import markers.TeeMarkers;
import markers.ZOrderComparator;

import observers.ActionCallback;
import observers.RoundObserver;

import overlay.OverlayProvider;

import storage.PrefsEditor;

import rounddata.CourseHolder;
import rounddata.CourseWrapper;
import rounddata.RoundData;

import roundwrap.RoundCursor;
import roundwrap.RoundServiceWrapper;

import shared.EventDataCallback;
import shared.ZOrderMapper;

import support.RsopHelper;

import text.TextHelper;

import tips.TipsHelper;

import elevationui.ElevationShowHelper;

import android.util.Pair;

/**
 * From here the user can edit the round map and set the current shot and flag position
 */
public class RoundMapActivity extends BaseMapActivity implements OnMapReadyCallback {

    public static final int INITIAL_STATE = 0;
    /**
     * Created in onMapReady and null until the map exists, so onLiveRoundServiceGpsEvent and
     * refreshSettings test it before touching markers or the camera.
     */
    public MapDisplay mapDisplay;
    public ElevationShowHelper elevationHelper;
    /**
     * Shared by every marker group and overlay built in onMapReady; its mapState and
     * selectedStrokeIndex decide what initMapView and record draw. It is null until the map is
     * ready, which the round signal handlers check.
     */
    public MapParams mapParams;
    public boolean mapReady; // True while the map accepts button clicks
    public RoundService roundService; // The current round service, the live round service when one is running
    /**
     * Null in non-live rounds; each reader here checks nonLiveRound or null first, either itself
     * or through its caller.
     */
    public LiveRoundService liveRoundService; 
    public RoundServiceWrapper roundServiceWrapper;
    public TipsHelper tipsHelper;
    public boolean nonLiveRound; // True if the current round service is not a live round service
    /**
     * Display style read from preferences in onMapReady and refreshSettings and pushed into each
     * marker group.
     */
    public int displayStyle;
    public ActivityMapBinding binding;
    public RoundMapViewModel viewModel;
	
	public TeeMarkers teeMarkers = null;
    public CenterMarkers centerMarkers = null;
    public FlagMarkers flagMarkers = null;

    public ShotMarker shotMarker = null;
	/**
	 * Two stroke marker groups built with the arguments 1 and 2 in onMapReady; both slots stay
	 * null until then, so code that can run earlier checks each slot.
	 */
	public StrokeMarkers[] strokeMarkers = new StrokeMarkers[2];

    /**
     * Rebuilt in the GPS branch of initMapView to hold one StrokeOverlay created with -1.
     */
    public ArrayList strokeOverlays = new ArrayList<>();
    public FlagOverlay flagOverlay = null;
    public GreenOverlay greenOverlay = null;
    /**
     * Tile overlay the map returns for the fly overlay; map.clear() in initMapView removes it from
     * the map before a new one is added.
     */
    public TileOverlay groupOverlay = null;
    /**
     * Fly overlays feeding the tile provider; setFlyOverlaysEnabled toggles them and clears the
     * tile cache so the change shows.
     */
    public ArrayList flyOverlays = new ArrayList<>();
    public LiveLocationOverlay liveLocationOverlay = null;
	
	public Position currentPosition = null; // Current gps position
	public Position teePosition = null; // Position of the first tee of the current hole
    /**
     * Set when the hole changes, by the next and previous buttons, and in refreshSettings, so that
     * record frames tee to green instead of following the player.
     */
    public boolean ignoreGpsPosition = false; // True if the camera should not be placed by the gps position

    /**
     * Finishes at once when there is no current round, because every later step reads it.
     * Otherwise it registers observers on the view model, initializes the Maps SDK with the latest
     * renderer, inflates the layout with data binding, resolves the round service and asks for the
     * map asynchronously. The setup that needs the map continues in onMapReady.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (!getRoundManager().hasCurrentRound()) {
            Log.d("RoundMapActivity", "onCreate() no current round found, finishing()");
            finish();
            return;
        }

        // The view model comes from ViewModelProvider, so it survives configuration changes and
        // the LiveData observed below keeps its values.
        viewModel = new ViewModelProvider(this).get(RoundMapViewModel.class);

        // Start listening to changes
        viewModel.getImage().observe(this, new RoundObserver(this, 9));

        viewModel.getMapMode().observe(this, new TitleMapper(this, 8));

        viewModel.getImage().observe(this, new ImageObserver(this, 5));


        MapsInitializer.initialize(getApplicationContext(), MapsInitializer.Renderer.LATEST, MapConfig.INSTANCE);

        LayoutInflater layoutInflater = getLayoutInflater();
        binding = (ActivityMapBinding) DataBindingUtil.inflate(layoutInflater, R.layout.activity_map, null, false);
        // Needed so that LiveData bound in the layout updates with this activity's lifecycle.
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // Fixed five-stop colour ramp for the legend, drawn left to right.
        binding.legend.gradientView.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{-4984327, -7223307, -6188325, -4827242, -6020297}));

        setContentView(binding.mRoot);
        RoundService currentRoundService = getRoundManager().getCurrentRoundService();
        roundService = currentRoundService;
        // Fails fast with NullPointerException if the manager reports a round but returns no
        // service for it.
        Objects.requireNonNull(currentRoundService);
         
        // A live round swaps roundService for the manager's live round service, so roundService
        // and liveRoundService then hold the same object. In other rounds liveRoundService stays
        // null.
        nonLiveRound = !(currentRoundService instanceof LiveRoundService);
        if (!nonLiveRound) {
            LiveRoundService liveService = getRoundManager().getLiveRoundService();
            roundService = liveService;
            liveRoundService = liveService;
        }
        
        // Button handlers ignore clicks until onMapReady sets this back to true.
        mapReady = false;
        
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // onMapReady runs later on the main thread with the map handle.
        mapFragment.getMapAsync(this);
    }

	/**
	 * Handles a new location from the live round service.
	 */
    @Subscribe
    private void onLiveRoundServiceGpsEvent(GpsEvent gpsEvent) {
        // Ignores fixes until the map exists, while a dialog is open, or when the event carries no
        // position. Otherwise updatePosition moves the player marker, the elevation readout and
        // the center-line markers.
        if (mapDisplay != null && !isDialogOpen() && gpsEvent.hasPos()) {
            updatePosition(gpsEvent.getPos());
        }
    }

	/**
	 * Update the view if the hole of the service has changed.
	 */
    @Subscribe
    private void onRoundServiceHoleSignal(RoundService.HoleSignal holeSignal) {
        // Hole and shot signals are only followed in live rounds, once the map is ready.
        if (nonLiveRound || mapParams == null) {
            return;
        }

        // Ignoring GPS makes record frame the new hole from tee to green back instead of around
        // the player. The value -1 drops any stroke selection left from the previous hole.
        ignoreGpsPosition = true;
        mapParams.selectedStrokeIndex = -1;
        MapState mapState = MapState.DEFAULT_GPS_VIEW;
        mapParams.mapState = mapState;
        viewModel.setMapState(mapState);

        initMapView(true);
    }

	/**
	 * Update the map when the current shot gets updated
	 */
    @Subscribe
    private void onRoundServiceShotSignal(RoundService.ShotSignal shotSignal) {
        if (nonLiveRound || mapParams == null) {
            return;
        }
        // Rebuilds the whole view so that new strokes appear with their markers and shot line.
        initMapView(true);
    }

    /**
     * Places the center-line markers past the player. The distance is the span from the first tee
     * to the player plus 50 when ClubR12N names no club, or plus 0.7 times its distance otherwise
     * (0.7 as a float, hence the long literal). For example, a player 150 from the tee with a club
     * distance of 200 gives 150 + 140 = 290, and pointAlong walks that far along a copy of the
     * hole's center line from the tee. Callers run this only in live rounds with a position near
     * the hole, so liveRoundService and currentPosition are non-null here.
     */
    public final void updateCenterLineMarkers() {
        ClubR12N roundInfo = liveRoundService.getClubR12N(currentPosition);
        Hole hole = roundService.getHoleData().getHole();
        Position pos = hole.getTee(0).getPos();
        double d = PositionEncoder.distance(pos, currentPosition) + (roundInfo.getClub() == null ? 50.0d : roundInfo.getDistance() * 0.699999988079071);
        Position position = PositionEncoder.pointAlong(new ArrayList<>(hole.getCenterLine().getPointList()), hole.getTee(0).getPos(), d);
        // Each center marker gets the computed point and the tee position through MarkerConsumer;
        // combine is given no single markers here.
        MarkerUtils.combine(Collections.singletonList(centerMarkers), new ArrayList<>()).forEach(new MarkerConsumer(position, pos, 4));
    }

    /**
     * Hides markers whose labels overlap on screen. The tee and center groups, the shot marker and
     * both stroke groups become (marker, screen rectangle) pairs sorted by ZOrderComparator.
     * Stroke and shot markers are first shown or hidden depending on whether the view model holds
     * an image. Each visible label is then compared with the later visible ones; when two
     * rectangles intersect the lower priority loses, and on equal priority the later entry loses.
     */
    public final void resolveMarkerOverlaps() {
        List groups = Arrays.asList(teeMarkers, centerMarkers);
        ShotMarker shotMarker = this.shotMarker;
        StrokeMarkers[] strokeMarkers = this.strokeMarkers;
        // The first element of each pair is the marker and the second the screen rectangle tested
        // for overlap, as the casts below use them.
        List labelPairs = (List) MarkerUtils.combine(groups, Arrays.asList(shotMarker, strokeMarkers[0], strokeMarkers[1])).stream().map(ZOrderMapper.INSTANCE).sorted(Comparator.comparingInt(ZOrderComparator.INSTANCE)).collect(Collectors.toList());
        // With an image present the stroke groups are hidden and only the shot marker's label
        // goes, so the shot marker itself stays on the map.
        if (viewModel.getImage().getValue() == null) {
            StrokeMarkers[] strokeMarkers2 = this.strokeMarkers;
            if (strokeMarkers2[0] != null) {
                strokeMarkers2[0].setVisible(true);
            }
            StrokeMarkers[] strokeMarkers3 = this.strokeMarkers;
            if (strokeMarkers3[1] != null) {
                strokeMarkers3[1].setVisible(true);
            }
            ShotMarker shotMarker2 = this.shotMarker;
            if (shotMarker2 != null) {
                shotMarker2.setVisible(true);
            }
        } else {
            StrokeMarkers[] strokeMarkers4 = this.strokeMarkers;
            if (strokeMarkers4[0] != null) {
                strokeMarkers4[0].setVisible(false);
            }
            StrokeMarkers[] strokeMarkers5 = this.strokeMarkers;
            if (strokeMarkers5[1] != null) {
                strokeMarkers5[1].setVisible(false);
            }
            ShotMarker shotMarker3 = this.shotMarker;
            if (shotMarker3 != null) {
                LabelState label = shotMarker3.label;
                if (label != null) {
                    label.setVisible(false);
                }
            }
        }
        for (int i = 0; i < labelPairs.size(); i++) {
            Pair pair = (Pair) labelPairs.get(i);
            // Only markers whose label is still visible compete, so a marker that already lost is
            // not compared again.
            if (((Marker) pair.first).label.visible) {
                for (int j = i + 1; j < labelPairs.size(); j++) {
                    Pair pair2 = (Pair) labelPairs.get(j);
                    if (((Marker) pair2.first).label.visible) {
                        if (Rect.intersects((Rect) pair.second, (Rect) pair2.second)) {
                            
                            // The marker with the lower priority gives way
                            if (((Marker) pair.first).label.priority < ((Marker) pair2.first).label.priority) {

                                // Hole markers only lose their label, other markers are hidden
                                if (pair.first instanceof HoleMarker) {
                                    ((Marker) pair.first).updateLabel(null, false);
                                } else {
                                    ((Marker) pair.first).setVisible(false);
                                }
                                // The earlier marker lost and can no longer hide later ones, so
                                // the scan moves on to the next outer entry.
                                break;

                            } else {
                                // Hole markers only lose their label, other markers are hidden
                                if (pair2.first instanceof HoleMarker) {
                                    ((Marker) pair2.first).updateLabel(null, false);
                                } else {
                                    ((Marker) pair2.first).setVisible(false);
                                }
                            }

                        } else if (((Rect) pair.second).bottom < ((Rect) pair2.second).top) {
                            // Stops the inner scan once a later rectangle starts below the bottom
                            // of the current one, so the scan relies on the sort placing
                            // rectangles from top to bottom. For example, a rectangle spanning
                            // rows 100 to 140 is not checked against anything after a rectangle
                            // whose top is 150.
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps a shot marker only while the hole has a flag position or no stroke matches
     * CourseFilter; otherwise the field becomes null. The new marker's listener is a TitleMapper
     * built with 5. initMapView calls this each time it builds the GPS view, so the rule is
     * checked again after strokes change.
     */
    public final void createShotMarker() {
        RoundData roundData = roundService.getHoleData();
        if (roundData.getFlagPosition() != null || !roundData.getStrokes().stream().anyMatch(CourseFilter.INSTANCE)) {
            shotMarker = new ShotMarker(mapParams, displayStyle);
            shotMarker.listener = new TitleMapper(this, 5);
            return;
        }
        shotMarker = null;
    }

    /**
     * Does nothing until initMapView has added the tile overlay and at least one fly overlay
     * exists. Clearing the tile cache makes the map request tiles again, so the new enabled flag
     * shows at once.
     */
    public final void setFlyOverlaysEnabled(boolean enabled) {
        if (groupOverlay != null && flyOverlays.size() > 0) {
            Iterator it = flyOverlays.iterator();
            while (it.hasNext()) {
                ((FlyOverlay) it.next()).enabled = enabled;
            }
            TileOverlay groupOverlay = this.groupOverlay;
            Objects.requireNonNull(groupOverlay);
            groupOverlay.clearTileCache();
        }
    }

    /**
     * GPS controls and edit controls are exclusive: true shows the bottom, side, GPS and hole-info
     * panels and hides the edit buttons and hint, and false does the reverse. updateHoleInfo may
     * hide the hole-info panel again afterwards.
     */
    public final void setGpsControlsVisible(boolean visible) {
        int gpsVisibility = visible ? View.VISIBLE : View.GONE;
        int editVisibility = visible ? View.GONE : View.VISIBLE;

        binding.mapBottom.bottomControls.setVisibility(gpsVisibility);
        binding.mapBottom.sideControls.setVisibility(gpsVisibility);
        binding.editControls.setVisibility(editVisibility);
        binding.hintText.setVisibility(editVisibility);
        binding.gpsPanel.setVisibility(gpsVisibility);
        binding.mapBottom.holeInfoPanel.setVisibility(gpsVisibility);
    }
	
	/**
	 * Acts only in the flag location view. There OK is enabled in white for a live round with a
	 * current fix and greyed out otherwise; in other views the button keeps its state.
	 */
	public final void updateFlagButtons() {
		if (mapParams.mapState == MapState.FLAG_LOCATION_VIEW) {
			if (nonLiveRound || liveRoundService == null || liveRoundService.getPosition() == null) {
				binding.okButton.setEnabled(false);
				binding.okButton.setTextColor(Color.GRAY);
			}
			else {
				binding.okButton.setEnabled(true);
				binding.okButton.setTextColor(Color.WHITE);
			}
		}
	}
	
	/**
	 * Fills the hole number and par in the bottom panel, and returns without touching the panel if
	 * the layout lacks either text view. The panel is hidden for historical rounds and in any
	 * state other than DEFAULT_GPS_VIEW. The number is the zero-based hole index plus one, so
	 * index 4 shows 5. Par is 0 when the course is missing or empty.
	 */
	public final void updateHoleInfo() {
		MapBottomBinding mapBottomBinding = binding.mapBottom;
        TextView textView = mapBottomBinding.holeNumberText;
        TextView textView2 = mapBottomBinding.parText;

        if (textView == null || textView2 == null) {
            return;
        }

        View view = mapBottomBinding.holeInfoPanel;
        if (roundService.isHistoricalRound() || mapParams.mapState != MapState.DEFAULT_GPS_VIEW) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        int holeNumber = roundService.getCurrentHoleIndex() + 1;
        CourseHolder courseHolder = roundService.getCourseHolder();

        int holeIndex = roundService.getCurrentHoleIndex();

        // Par is looked up for this hole together with the course holder's tee index.
        int par = courseHolder.getCourse() != null && !courseHolder.getCourse().isEmpty() ? courseHolder.getCourse().getPar(holeIndex, courseHolder.getTeeIndex()) : 0;
        textView.setText(Integer.toString(holeNumber));
        textView.requestLayout();
        textView2.setText(Integer.toString(par));
    }

    /**
     * Builds everything that needs the map: the MapDisplay, a RoundServiceWrapper around the
     * current round service, the shared MapParams and each marker group and overlay. Intent extras
     * may preset the selected stroke and the MapState before any marker is created. It then wires
     * the elevation helper to the layout, bumps the map-opened tip counter, shows the intro tips
     * and calls refreshSettings, which draws the map through initMapView. mapReady is set only at
     * the end, so the buttons stay inert until all of this exists.
     */
    @Override
    public final void onMapReady(GoogleMap googleMapHandle) {
        View mapView = getFragmentManager().findFragmentById(R.id.map).getView();
        mapDisplay = new MapDisplay(googleMapHandle, mapView, binding.overlayContainer);
        roundServiceWrapper = new RoundServiceWrapper(getRoundManager().getCurrentRoundService());
        mapParams = new MapParams(this, roundService, mapDisplay, roundServiceWrapper, nonLiveRound);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A value of -1 means no stroke is selected, so a missing extra makes OK add a new
            // stroke rather than replace one.
            int i = extras.getInt("selectedStrokeIndex", -1);
            mapParams.selectedStrokeIndex = i;
            // MapState.valueOf throws IllegalArgumentException for a name that is not a MapState
            // constant; a missing extra falls back to DEFAULT_GPS_VIEW.
            MapState mapState = MapState.valueOf(extras.getString("mapState", MapState.DEFAULT_GPS_VIEW.name()));
            mapParams.mapState = mapState;
            viewModel.setMapState(mapState);
        }

        // Read before createShotMarker and the marker groups below because each of them is built
        // with it.
        displayStyle = getPrefs().getDisplayStyle();

        createShotMarker();

        liveLocationOverlay = new LiveLocationOverlay(mapParams);
        Bitmap bitmap = viewModel.getImage().getValue();
        // The live location overlay shows the view model's current image, or none when the image
        // has no value yet.
        liveLocationOverlay.image = bitmap != null ? BitmapDescriptorFactory.fromBitmap(bitmap) : null;
        liveLocationOverlay.refresh();
        teeMarkers = new TeeMarkers(mapParams, displayStyle);
        centerMarkers = new CenterMarkers(mapParams, displayStyle);
        greenOverlay = new GreenOverlay(mapParams);
        // The stroke marker groups are built with 1 and 2; resolveMarkerOverlaps and
        // refreshSettings address them by these two slots.
        strokeMarkers[0] = new StrokeMarkers(mapParams, 1, displayStyle);
        strokeMarkers[1] = new StrokeMarkers(mapParams, 2, displayStyle);
        flagMarkers = new FlagMarkers(mapParams, displayStyle);
        tipsHelper = new TipsHelper(this, mapParams.mapState, false);
        flagMarkers.listener = new HasButtonMapper(this, 2);
        flagOverlay = new FlagOverlay(mapParams, displayStyle);

        ElevationShowHelper elevationShowHelper = getElevationShowHelper();
        View view = binding.elevationView;
        ClickListener clickListener = new ClickListener(this, 12);
        elevationShowHelper.graphView = (ElevationGraphView) view.findViewById(R.id.elevation_graph);
        elevationShowHelper.loadingView = (TextView) view.findViewById(R.id.elevation_loading);
        elevationShowHelper.profileView = view.findViewById(R.id.elevation_profile);
        elevationShowHelper.diffText = (TextView) view.findViewById(R.id.elevation_diff);
        elevationShowHelper.diffImage = (ImageView) view.findViewById(R.id.elevation_img);
        elevationShowHelper.deltaView = view.findViewById(R.id.elevation_delta);
        elevationShowHelper.profileView.setOnClickListener(clickListener);
        elevationShowHelper.deltaView.setOnClickListener(clickListener);
        elevationShowHelper.mapView = view.findViewById(R.id.map);
        // The display interval is 30 in fast mode and 100 otherwise, the same rule refreshSettings
        // applies again.
        elevationShowHelper.graphView.setDisplayInterval(RsopHelper.isFastMode(elevationShowHelper) ? 30 : 100);

        elevationShowHelper.showElevation = elevationShowHelper.getPrefs().isElevationGraphEnabled();
        elevationShowHelper.showDelta = elevationShowHelper.getPrefs().isElevationDeltaEnabled();
        // The graph starts disabled; record later starts loading a profile for the hole.
        elevationShowHelper.setGraphEnabled(false);
        // record schedules this runnable 500 ms after it starts an elevation request.
        elevationShowHelper.loadingRunnable = elevationShowHelper::showLoading;
        elevationHelper = elevationShowHelper;


        TipsHelper tipsHelper = this.tipsHelper;
        if (!tipsHelper.isDismissed()) {
            Integer valueOf = 0;
            // Counts map openings while the tips are not dismissed, and the count stops growing at
            // 4: a stored 3 becomes 4, while a stored 4 stays 4.
            int openCount = ((PrefsEditor) tipsHelper.getPrefs().getStore()).getInt("map_tip_map_was_opened", valueOf);
            if (openCount < 4) {
                ((PrefsEditor) tipsHelper.getPrefs().getSaveArchiveMixinDelegate()).putInt("map_tip_map_was_opened", openCount + 1);
            }
        }
        getIntroTipsManager().show(this.tipsHelper, false);
        // refreshSettings draws the map for the first time. mapReady is set after it so that no
        // click runs against a half-built view.
        refreshSettings();
        mapReady = true;
    }

    /**
     * Positions the camera and starts the per-hole work. The hole path runs when the round is not
     * historical or no stroke is selected. A historical round with a selected stroke instead
     * centers at zoom 17 on that stroke's GPS position, and does nothing if the index is past the
     * last stroke or the stroke has no GPS state.
     */
    public final void record(boolean animate) {
        RoundData roundData = roundService.getHoleData();
        if (!roundService.isHistoricalRound() || mapParams.selectedStrokeIndex < 0) {
            Hole hole = roundData.getHole();
            // Without a hole or a green there is nothing to frame, so the method returns without
            // moving the camera.
            if (hole != null && hole.getGreen() != null) {
                // The green center is the reference for framing and for the distance check below.
                Position position = roundData.getGreenCenter(true);
                if (hole.getTeeCount() > 0) {
                    teePosition = hole.getTee(0).getPos();
                } else {
                    teePosition = null;
                }

                // The flag view frames the green against the first tee, or just centers on the
                // green when the hole has no tee. It returns before the elevation and marker
                // steps.
                if (mapParams.mapState == MapState.FLAG_LOCATION_VIEW) {

                    if (teePosition != null) {
                        mapDisplay.showGreen(position, teePosition, position, false, 20.0f);
                    }
                    else {
                        mapDisplay.centerOn(position, animate);
                    }
                    mapDisplay.showRound(roundServiceWrapper);
                    return;
                }

                // The player's position counts only in a live round with GPS not ignored;
                // otherwise pos is null and the framing falls back to tee and green.
                Position pos = (ignoreGpsPosition || nonLiveRound || liveRoundService == null) ? null : liveRoundService.getPosition();

                double d = PositionEncoder.distance(pos, position);

                // The green back comes from the session's course for the current hole; a missing
                // back, or one without latitude, falls back to the green center.
                Position back = mapParams.session.state.getCourse().getHole(roundService.getCurrentHoleIndex()).getGreen().getBack();
                if (back == null || !back.hasLat()) {
                    back = position;
                }

                // Green mode fits the green's back and front, then calls showGreen with animation
                // always on, whatever animate says.
                if (mapParams.mapState == MapState.DEFAULT_GPS_VIEW && viewModel.getMapMode().getValue() == MapMode.Green) {
                    mapDisplay.fitBounds(roundData.getGreenInfo().getBack(), roundData.getGreenInfo().getFront(), animate);
                    if (hole.getTeeCount() > 0) {
                        teePosition = hole.getTee(0).getPos();
                    }
                    if (teePosition != null) {
                        mapDisplay.showGreen(position, teePosition, position, true, 20.0f);
                    } else {
                        mapDisplay.centerOn(position, true);
                    }
                } else if (Double.isNaN(d) || d > 1000.0d || ignoreGpsPosition) {
                    if (teePosition != null) {
                        mapDisplay.fitBounds(back, teePosition, animate);
                    } else {
                        mapDisplay.centerOn(position, animate);
                    }
                }

                else {
                    // Near case: frames the green back and the player, and only this branch stores
                    // the player's position in currentPosition.
                    mapDisplay.fitBounds(back, pos, animate);
                    currentPosition = pos;
                }

                mapDisplay.showRound(roundServiceWrapper);

                ElevationShowHelper elevationShowHelper2 = elevationHelper;
                RoundServiceWrapper wrapper = roundServiceWrapper;
                // Clears the previous hole's profile, target, length and data before deciding
                // whether to load a new profile; -1 marks an unknown hole length.
                elevationShowHelper2.roundService = wrapper;
                elevationShowHelper2.profilePoints = null;
                elevationShowHelper2.greenPosition = null;
                elevationShowHelper2.holeLength = -1.0d;
                elevationShowHelper2.elevationData = null;

                if (wrapper == null) {
                    Log.d("ElevationController", "Service is null, returning..");
                    elevationShowHelper2.graphView.setGraphData(null, -1.0f);

                } else {
                    // Elevation is loaded only when the graph or the delta readout is enabled and
                    // the hole has a tee, a tee position and a green middle.
                    if (elevationShowHelper2.showDelta || elevationShowHelper2.showElevation) {
                        Hole hole2 = wrapper.getHole();
                        if (hole2.getTeeCount() != 0 && hole2.getGreen().hasMiddle() && hole2.getTee(0).hasPos()) {
                            elevationShowHelper2.greenPosition = wrapper.getTargetPosition();
                            Position pos2 = wrapper.getTee().getPos();
                            Position position2 = elevationShowHelper2.greenPosition;
                            if (position2 != null && pos2 != null) {
                                // The distance from the tee to the target position is kept as
                                // holeLength.
                                elevationShowHelper2.holeLength = PositionEncoder.distance(pos2, position2);
                                List pointList = wrapper.getHole().getCenterLine().getPointList();
                                Position pos3 = wrapper.getTee().getPos();
                                Position middle = wrapper.getGreen().getMiddle();
                                ArrayList reverseCopy;
                                // With fewer than two center-line points the profile is just the
                                // tee and the green middle. Otherwise it is the center line in
                                // reverse order, built in a new list so the hole's own list keeps
                                // its order.
                                if (pointList.size() < 2) {
                                    reverseCopy = new ArrayList<>();
                                    reverseCopy.add(pos3);
                                    reverseCopy.add(middle);
                                } else {
                                    reverseCopy = new ArrayList<>(pointList);
                                    Collections.reverse(reverseCopy);
                                }
                                elevationShowHelper2.profilePoints = reverseCopy;
                                // Schedules the loading indicator to run after 500 ms on the UI
                                // thread.
                                elevationShowHelper2.getThreadMixinDelegate().runDelayedOnUiThread(500L, elevationShowHelper2.loadingRunnable);
                                ElevationProvider elevationProvider = elevationShowHelper2.getElevationProvider();
                                CourseWrapper courseWrapper = wrapper.getCourse();
                                int holeIndex = wrapper.getHoleIndex();
                                ArrayList profilePoints = elevationShowHelper2.profilePoints;
                                Units units = elevationShowHelper2.getUnits();
                                ElevationCallback elevationCallback = new ElevationCallback(elevationShowHelper2);
                                Objects.requireNonNull(elevationProvider);
                                // The profile is computed on a background thread by ElevationTask,
                                // which hands its result to ElevationCallback for this helper.
                                elevationProvider.runOnBgThread(new ElevationTask(elevationProvider, courseWrapper, holeIndex, profilePoints, units, elevationCallback));
                            } else {
                                Log.w("ElevationController", "There is no green or tee pos");
                                elevationShowHelper2.graphView.setGraphData(null, -1.0f);
                            }
                        }
                    }
                }

                // Only the GPS view shows the player's position on the map and in the elevation
                // readout.
                if (mapParams.mapState == MapState.DEFAULT_GPS_VIEW) {
                    mapDisplay.setCurrentPosition(currentPosition);
                    elevationHelper.setPosition(currentPosition);
                }
                // Center-line markers move only in a live round with the player within 50 of the
                // hole.
                if (!nonLiveRound && isNearHole(roundData.getHole(), currentPosition)) {
                    updateCenterLineMarkers();
                }
                resolveMarkerOverlaps();
                return;
            }
            return;
        }
        
        int strokeCount = roundData.getStrokeCount();
        int strokeIndex = mapParams.selectedStrokeIndex;
        if (strokeCount <= strokeIndex) {
            return;
        }
        
        Stroke stroke = roundData.getStroke(strokeIndex);
        if (stroke.hasGpsState()) {
            mapDisplay.showPosition(stroke.getGpsState().getPos(), 17, false);
            mapDisplay.showRound(roundServiceWrapper);
        }
    }

    /**
     * Stores a new GPS fix, or clears it on null, and passes it to the map and the elevation
     * helper. It then refreshes the OK button, the center-line markers and the label overlaps. The
     * hole is read from the course holder's course at the current index.
     */
    public final void updatePosition(Position position) {
        if (position == null) {
            mapDisplay.setCurrentPosition(null);
            elevationHelper.setPosition(null);
            currentPosition = null;
        } else {
            currentPosition = position;
            mapDisplay.setCurrentPosition(currentPosition);
            elevationHelper.setPosition(currentPosition);
        }
        updateFlagButtons();
        Hole hole = roundService.getCourseHolder().getCourse().getHole(roundService.getCurrentHoleIndex());
        // updateCenterLineMarkers needs a position and a live service, and both conditions here
        // guarantee them.
        if (!nonLiveRound && isNearHole(hole, currentPosition)) {
            updateCenterLineMarkers();
        }
        resolveMarkerOverlaps();
    }
	
	/**
	 * Initializes the different map views.
	 * 
	 * @param animate True if animations are allowed, false otherwise
	 */
	public final void initMapView(boolean animate) {
		// The state's ordinal chooses the layout: 0 builds the full GPS view, 1 and 2 the shot and
		// flag editing views, and any other ordinal changes nothing. Each branch that does work
		// ends with updateHoleInfo and record, so the camera follows the new overlays.
		int index = mapParams.mapState.ordinal();
		
		if (index != 0) {
			// 1 is the shot location view, 2 the flag location view
			if (index == 1 || index == 2) {
				setGpsControlsVisible(false);
				// The edit views drop all marker overlays but do not clear the GoogleMap itself.
				mapDisplay.clearOverlays();
				
				index = mapParams.mapState.ordinal();
				
				if (index != 1) {
					if (index == 2) {
						mapDisplay.addOverlay(flagOverlay);
						mapDisplay.addOverlay(greenOverlay);
					}
					binding.hintText.setText("Tap to set flag position");
					// REMOVE replaces the secondary button's label only when the hole already has
					// a flag; otherwise the button keeps its layout text.
					if (roundService.getHoleData().getFlagPosition() != null) {
						binding.secondaryButton.setText("REMOVE");
					}
					binding.secondaryButton.setVisibility(View.VISIBLE);
					binding.okButton.setVisibility(View.VISIBLE);
					updateFlagButtons();
				}
				else {
					// The shot view shows the flag overlay for reference and the shot marker the
					// user moves.
					binding.hintText.setText("Tap to set shot position");
					mapDisplay.addOverlay(flagOverlay);
					mapDisplay.addOverlay(shotMarker);
				}
				updateHoleInfo();
				record(animate);
			}
		}
        else {
            setGpsControlsVisible(true);
            GoogleMap mapHandle = mapDisplay.map;
            // clear() removes everything drawn on the map, including the previous fly tile
            // overlay, before the overlays are added again.
            mapHandle.clear();
            mapDisplay.clearOverlays();
            // Created again because whether a shot marker exists depends on the current flag and
            // strokes.
            createShotMarker();
            mapDisplay.addOverlay(shotMarker);
            mapDisplay.addOverlay(liveLocationOverlay);
            MapDisplay mapDisplay = this.mapDisplay;
            StrokeMarkers[] strokeMarkersArr = strokeMarkers;
            Objects.requireNonNull(mapDisplay);
            for (StrokeMarkers strokeMarkers : strokeMarkersArr) {
                // Both stroke marker groups are added, so onMapReady must have filled both slots
                // before this runs.
                mapDisplay.addOverlay(strokeMarkers);
            }
            // The green overlay is shown only in live rounds, and the tee and center markers only
            // with premium.
            if (!nonLiveRound) {
                this.mapDisplay.addOverlay(greenOverlay);
            }
            if (hasPremium()) {
                this.mapDisplay.addOverlay(teeMarkers);
                this.mapDisplay.addOverlay(centerMarkers);
            }
            this.mapDisplay.addOverlay(flagMarkers);
            // Any selection from an edit view is cleared so the GPS view starts without one.
            mapParams.session.state.clearSelection();
            ArrayList arrayList = strokeOverlays;
            arrayList.clear();
            // Each build keeps one stroke overlay built with -1 and one fly overlay, replacing
            // those from the previous build.
            arrayList.add(new StrokeOverlay(mapParams, -1));
            FlyOverlay flyOverlay = new FlyOverlay(mapParams);
            flyOverlays.clear();
            flyOverlays.add(flyOverlay);
            GoogleMap googleMapHandle = this.mapDisplay.map;
            TileOverlayOptions overlayOptions = new TileOverlayOptions();
            overlayOptions.tileProvider(new OverlayProvider(flyOverlay));
            Objects.requireNonNull(googleMapHandle);

            // The fly overlay is added to the map through an overlay provider. The map can
            // return no overlay, which leaves groupOverlay null and makes
            // setFlyOverlaysEnabled do nothing.
            this.groupOverlay = googleMapHandle.addTileOverlay(overlayOptions);

            Iterator it = strokeOverlays.iterator();
            while (it.hasNext()) {
                this.mapDisplay.addOverlay((StrokeOverlay) it.next());
            }
            // The shot line is drawn only when the round service enables it.
            if (roundService.isShotLineEnabled()) {
                this.mapDisplay.addOverlay(new ShotLine(mapParams));
            }
            updateHoleInfo();
            record(animate);
        }
    }
	
	/**
	 * Applies preferences again after onMapReady and on each onResume, and does nothing until the
	 * map exists. The display style goes into every marker group and the flag overlay's markers.
	 * The elevation graph and delta settings are read again and switched off when disabled. It
	 * then sets ignoreGpsPosition, rebuilds the map with initMapView without animation and, in
	 * live rounds, feeds in the latest fix.
	 */
	public final void refreshSettings() {
		if (mapDisplay == null) {
			return;
		}
		
		int displayStyle = getPrefs().getDisplayStyle();
		this.displayStyle = displayStyle;

		ShotMarker shotMarker = this.shotMarker;
		if (shotMarker != null) {
			shotMarker.displayStyle = displayStyle;
			shotMarker.refresh();
		}

		TeeMarkers teeMarkers = this.teeMarkers;
		if (teeMarkers != null) {
			teeMarkers.displayStyle = displayStyle;
			teeMarkers.markers.stream().forEach(new EventDataCallback(teeMarkers, 12));
		}

		CenterMarkers centerMarkers = this.centerMarkers;
		if (centerMarkers != null) {
			centerMarkers.displayStyle = displayStyle;
			centerMarkers.markers.stream().forEach(new ActionConsumer(centerMarkers, 9));
		}

		StrokeMarkers[] strokeMarkersArr = strokeMarkers;
		if (strokeMarkersArr[0] != null) {
			StrokeMarkers strokeMarkers = strokeMarkersArr[0];
			strokeMarkers.displayStyle = displayStyle;
			strokeMarkers.refresh();
		}
		StrokeMarkers[] strokeMarkersArr2 = strokeMarkers;
		if (strokeMarkersArr2[1] != null) {
			StrokeMarkers strokeMarkers2 = strokeMarkersArr2[1];
			strokeMarkers2.displayStyle = displayStyle;
			strokeMarkers2.refresh();
		}

		FlagMarkers flagMarkers = this.flagMarkers;
        if (flagMarkers != null) {
            flagMarkers.displayStyle = displayStyle;
            flagMarkers.refresh();
        }
        FlagOverlay flagOverlay = this.flagOverlay;
        if (flagOverlay != null) {
            MarkerGroup markerGroup = flagOverlay.markers;
            markerGroup.displayStyle = displayStyle;
            markerGroup.refresh();
        }
        ElevationShowHelper elevationShowHelper = elevationHelper;
        elevationShowHelper.graphView.setDisplayInterval(RsopHelper.isFastMode(elevationShowHelper) ? 30 : 100);
        elevationShowHelper.showElevation = elevationShowHelper.getPrefs().isElevationGraphEnabled();
        elevationShowHelper.showDelta = elevationShowHelper.getPrefs().isElevationDeltaEnabled();
        if (!elevationShowHelper.showElevation) {
            elevationShowHelper.elevationProfile = null;
            elevationShowHelper.setGraphEnabled(false);
        }
        if (!elevationShowHelper.showDelta) {
            elevationShowHelper.setDeltaEnabled(false);
        }
        // Applies the last known position again so the elevation readout matches the new settings.
        elevationShowHelper.setPosition(elevationShowHelper.lastPosition);
        if (nonLiveRound) {
            // Non-live rounds never follow GPS. Live rounds stop following it once the hole has at
            // least one shot: with 0 shots the camera can frame the player, while with 2 shots it
            // frames tee to green.
            ignoreGpsPosition = true;
            updateHoleInfo();
            initMapView(false);
        } else {
            ignoreGpsPosition = roundService.getHoleData().getShotCount() > 0;
            updateHoleInfo();
            initMapView(false);
            // Runs after initMapView so the fresh overlays get the current fix; a null fix clears
            // the position.
            updatePosition(liveRoundService.getPosition());
        }
        // The tips button gets a TipsHelper for the current state built with true, unlike the one
        // built with false in onMapReady.
        TipsHelper tipsHelper = new TipsHelper(this, mapParams.mapState, true);
        binding.tipsButton.setOnClickListener(new ClickListener2(this, tipsHelper, 1));
    }

    /**
     * Reverts the current hole with APP as the source and closes the map. Unlike the other
     * buttons, it works before the map is ready.
     */
    public void onButtonCancelClick(View view) {
        RoundService currentRoundService = roundService;
        RoundEventSource roundSourceApp = RoundEventSource.APP;
        currentRoundService.revertHole(currentRoundService.getCurrentHoleIndex(), roundSourceApp);
        finish();
    }

    /**
     * Flies the camera from the tee along the hole to the green.
     */
    public void onButtonFlyClick(View view) {

        // Builds a list of camera moves with durations, from the tee along the center line to the
        // pin, and plays them in order. The handler ignores clicks until the map is ready and
        // clicks from any other view. Nothing happens without a hole in the cursor, and the hole
        // needs a green and a tee before any move is built.
        if (!mapReady) {
            return;
        }

        if (view.getId() == R.id.buttonFly) {

            setFlyOverlaysEnabled(false);

            MapParams p = mapParams;
            FlyPathBuilder flyPathBuilder = new FlyPathBuilder(this, mapDisplay, p, new ActionCallback(this, 6));
            RoundCursor cursor = p.cursor;

            Hole hole;
            if (cursor != null && (hole = cursor.getHole()) != null) {
                ArrayList<CameraUpdate> updates = new ArrayList<>();
                ArrayList<Integer> durations = new ArrayList<>();
                ArrayList<LatLng> path = new ArrayList<>();
                ArrayList<LatLng> controls = new ArrayList<>();
                boolean changedSelectedHole;

                if (hole.hasGreen() && hole.getTeeCount() >= 1) {
                    int holeIndex = p.cursor.getHoleIndex();
                    CourseHolder courseHolder = p.session.state.getCourseHolder(-1);
                    // The target is this hole's pin position, taken from a RoundData built on the
                    // session's course holder.
                    Position position = new RoundData(courseHolder, holeIndex).getPinPosition();

                    LatLng pin = LatLngUtils.toLatLng(position);
                    LatLng tee = LatLngUtils.toLatLng(hole.getTee(0).getPos());
                    double length = LatLngUtils.distance(pin, tee);
                    // The tee-to-pin distance is cut into steps of about 75. For example, 400
                    // gives 5 steps of 80 and points at 320, 240, 160 and 80 along the center line
                    // in that order, then the pin. A distance under 75 gives 0 steps, the loop
                    // adds nothing, and the path becomes tee then pin.
                    int steps = (int) (length / 75.0);
                    double dsteps = steps;
                    float stepLength = (float) (length / dsteps);
                    for (int i = steps - 1; i > 0; i--) {
                        LatLng point = LatLngUtils.toLatLng(PositionEncoder.pointOnCenterLine(hole, i * stepLength));
                        // Points the center line cannot supply are skipped, so the path may hold
                        // fewer points than there are steps.
                        if (point != null) {
                            path.add(point);
                        }
                    }
                    path.add(LatLngUtils.toLatLng(position));
                    // Bearings need two points, so the tee is put in front when only the pin is
                    // present.
                    if (path.size() < 2) {
                        path.add(0, tee);
                    }
                    int size = path.size();
                    LatLng previous = path.get(0);
                    float totalBearing = FlyPathBuilder.bearingBetween(previous, path.get(path.size() - 1));
                    boolean straight;
                    int pointIndex = 1;
                    // Checks whether the path is straight: each leg's bearing is compared with the
                    // bearing from the first point to the last, and a difference above 5 marks the
                    // path as curved.
                    while (true) {
                        if (pointIndex >= path.size()) {
                            straight = true;
                            break;
                        }
                        LatLng next = path.get(pointIndex);
                        float bearing = FlyPathBuilder.bearingBetween(previous, next);
                        StringBuilder builder = new StringBuilder("");
                        float diff = bearing - totalBearing;
                        Log.d("fly", builder.append(Math.abs(diff)).toString());
                        if (Math.abs(diff) > 5.0f) {
                            straight = false;
                            break;
                        }
                        pointIndex++;
                        previous = next;
                    }

                    // Curved paths on holes other than par 3 fly through segments with control
                    // points; straight paths and par 3 holes get a single straight move.
                    if (!straight && hole.getPar() != 3) {
                        int last = size - 2;
                        // Control points of a curve through every inner point of the path
                        for (int i = 0; i < last; i++) {
                            LatLng start = path.get(i);
                            LatLng middle = path.get(i + 1);
                            LatLng end = path.get(i + 2);
                            double pow = Math.pow(middle.latitude - start.latitude, 2.0);
                            double firstLength = Math.sqrt(Math.pow(middle.longitude - start.longitude, 2.0) + pow);
                            double pow1 = Math.pow(end.latitude - middle.latitude, 2.0);
                            double firstWeight = firstLength * 0.33 / (firstLength + Math.sqrt(Math.pow(end.longitude - middle.longitude, 2.0) + pow1));
                            double secondWeight = 0.33 - firstWeight;
                            double latitude = middle.latitude;
                            double deltaLatitude = start.latitude - end.latitude;
                            double longitude = middle.longitude;
                            double deltaLongitude = start.longitude - end.longitude;
                            controls.addAll(Arrays.asList(new LatLng(deltaLatitude * firstWeight + latitude, firstWeight * deltaLongitude + longitude),
                                    new LatLng(latitude - deltaLatitude * secondWeight, longitude - deltaLongitude * secondWeight)));
                        }

                        // The flight starts at the first path point.
                        flyPathBuilder.lastTarget = path.get(0);

                        // The first segment has only one control point: controls[0], the
                        // start-side control of path[1].
                        flyPathBuilder.addSegment(path.get(0),
                                controls.get(0),
                                null,
                                path.get(1),
                                updates,
                                durations
                        );

                        // Inner segment i joins path[i] to path[i+1], using the end-side control
                        // of path[i] at 2i-1 and the start-side control of path[i+1] at 2i.
                        for (int i = 1; i < last; i++) {
                            flyPathBuilder.addSegment(path.get(i),
                                    controls.get((i * 2) - 1),
                                    controls.get((i * 2)),
                                    path.get(i + 1),
                                    updates,
                                    durations
                            );
                        }
                        // The last segment uses only the end-side control of the last inner point.
                        // With size points there are 2*(size-2) controls, so its index is
                        // 2*size-5; for example, 5 points give controls 0 to 5 and this segment
                        // uses 5.
                        flyPathBuilder.addSegment(path.get(last),
                                controls.get(size * 2 - 5),
                                null,
                                path.get(size - 1),
                                updates,
                                durations);
                    } else {
                        // Straight flight: a 2000 ms move to the first point at zoom 19 and tilt
                        // 90, facing the second point. Then one move to the last point whose
                        // duration is the distance times 1000 / 70, so 350 gives 5000 ms; that
                        // move is dropped when it would last 10 ms or less.
                        Preconditions.checkNotNull(flyPathBuilder.map.getCameraPosition(), "previous must not be null.");
                        LatLng location = path.get(0);
                        Preconditions.checkNotNull(location, "location must not be null.");
                        float startBearing = FlyPathBuilder.bearingBetween(path.get(0), path.get(1));
                        updates.add(CameraUpdateFactory.newCameraPosition(new CameraPosition(location, 19.0f, 90.0f, startBearing)));
                        durations.add(Integer.valueOf(2000));
                        LatLng first = path.get(0);
                        LatLng lastPoint = path.get(path.size() - 1);
                        // Stores the final bearing and target, which the closing moves below read.
                        float pathBearing = flyPathBuilder.lastBearing = FlyPathBuilder.bearingBetween(first, lastPoint);
                        flyPathBuilder.lastTarget = lastPoint;
                        int duration = (int) (LatLngUtils.distance(first, lastPoint) * 1000.0 / 70.0);
                        if (duration > 10) {
                            durations.add(Integer.valueOf(duration));
                            updates.add(CameraUpdateFactory.newCameraPosition(new CameraPosition(lastPoint, 19.0f, 90.0f, pathBearing)));
                        }
                    }

                    changedSelectedHole = true;
                } else {
                    changedSelectedHole = false;
                }

                // Both paths end the same way: a 2000 ms tilt down to 2 at the last target, then a
                // 2000 ms move to the camera that frames the green middle and the tee.
                if (changedSelectedHole) {
                    float lastBearing = flyPathBuilder.lastBearing;
                    LatLng lastTarget = flyPathBuilder.lastTarget;
                    Preconditions.checkNotNull(lastTarget, "location must not be null.");
                    durations.add(Integer.valueOf(2000));
                    updates.add(CameraUpdateFactory.newCameraPosition(new CameraPosition(lastTarget, 19.0f, 2.0f, lastBearing)));
                    LatLng green = LatLngUtils.toLatLng(hole.getGreen().getMiddle());
                    LatLng teeLatLng = LatLngUtils.toLatLng(hole.getTee(0).getPos());
                    CameraPosition.Builder cameraBuilder = flyPathBuilder.display.cameraBuilder(green, teeLatLng);
                    cameraBuilder.tilt(2.0f);
                    durations.add(Integer.valueOf(2000));
                    updates.add(CameraUpdateFactory.newCameraPosition(cameraBuilder.build()));
                    // Setting mapReady to false makes the other buttons ignore clicks during the
                    // flight, and the display is marked as flying.
                    flyPathBuilder.activity.mapReady = false;
                    flyPathBuilder.display.flying = true;
                    GoogleMap map = flyPathBuilder.map;
                    CameraPosition cameraPosition = map.getCameraPosition();
                    Preconditions.checkNotNull(cameraPosition, "previous must not be null.");
                    LatLng target = cameraPosition.target;
                    float zoom = cameraPosition.zoom;
                    float bearing = cameraPosition.bearing;
                    // The camera first jumps to tilt 2 at its current spot, so the first animated
                    // move starts from a low tilt.
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(target, zoom, 2.0f, bearing)));
                    // Start the animation
                    flyPathBuilder.animate(updates, durations, 0);
                }
            }
        }
    }

    /**
     * Moves to the next hole with GPS ignored, so the new hole is framed from tee to green. In the
     * shot location view the hole index is left alone and only the view is rebuilt.
     */
    public void onButtonNextClick(View view) {
        if (!mapReady) {
            return;
        }
        int i = roundService.getCurrentHoleIndex() + 1;
        ignoreGpsPosition = true;
        if (mapParams.mapState != MapState.SHOT_LOCATION_VIEW) {
            roundService.setCurrentHoleIndex(i, RoundEventSource.APP);
        }
        initMapView(true);
    }

    /**
     * Saves the edit and closes the map. In the shot view the selected stroke is stored with its
     * elevation cleared, typed as a putt when the map_add_super_put extra is true; it is added as
     * a new stroke when the selected index is -1 and replaces that stroke otherwise. In the flag
     * view the selected stroke's GPS position becomes the flag, and any result other than SUCCESS
     * keeps the map open. Either view without a selection shows a toast and stays open.
     */
    public void onButtonOkClick(View view) {
        if (!mapReady) {
            return;
        }
        if (mapParams.mapState == MapState.SHOT_LOCATION_VIEW) {
            if (mapParams.selectedStroke != null) {
                Bundle extras = getIntent().getExtras();
                Stroke.Builder builderNewBuilder = mapParams.selectedStroke.toBuilder().clearElevation();
                if (extras != null && extras.getBoolean("map_add_super_put", false)) {
                    builderNewBuilder.setType(Stroke.StrokeType.PUTT);
                }
                if (mapParams.selectedStrokeIndex == -1) {
                    roundService.addStroke(builderNewBuilder.build(), roundService.getCurrentHoleIndex(), RoundEventSource.APP);
                } else {
                    roundService.setStroke(roundService.getCurrentHoleIndex(), builderNewBuilder.build(), mapParams.selectedStrokeIndex);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Please tap map to select shot position.", Toast.LENGTH_LONG).show();
                return;
            }
        }
        if (mapParams.mapState == MapState.FLAG_LOCATION_VIEW) {
            if (mapParams.selectedStroke == null) {
                Toast.makeText(getApplicationContext(), "Please tap map to select flag position.", Toast.LENGTH_LONG).show();
                return;
            }
            Position pos = mapParams.selectedStroke.getGpsState().getPos();

            RoundService currentRoundService = roundService;
            RoundEventResult setResult = currentRoundService.setFlagPosition(pos, RoundEventSource.APP);
            if (setResult != RoundEventResult.SUCCESS) {
                Toast.makeText(getApplicationContext(), "Wrong flag position", Toast.LENGTH_LONG).show();
                return;
            }
        }

        finish();
    }

    /**
     * Works like onButtonNextClick with the hole index minus one: GPS is ignored, and the index is
     * unchanged in the shot location view.
     */
    public void onButtonPrevClick(View view) {

        if (!mapReady) {
            return;
        }
        int i = roundService.getCurrentHoleIndex() - 1;
        ignoreGpsPosition = true;

        if (mapParams.mapState != MapState.SHOT_LOCATION_VIEW) {
            roundService.setCurrentHoleIndex(i, RoundEventSource.APP);
        }
        initMapView(true);


    }

    /**
     * Rebuilds the current view, which also frames the camera again through record.
     */
    public void onButtonResetClick(View view) {
        if (!mapReady) {
            return;
        }
        initMapView(true);
    }

    /**
     * Returning true shows the inflated menu.
     */
    @Override 
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    /**
     * Opens the map settings; on return, onResume calls refreshSettings so changed elevation
     * options take effect.
     */
    public void onElevationClick(View v) {
        startActivity(new Intent(this, MapSettingsActivity.class));
    }

    /**
     * A showing intro tip is dismissed first, so that press does not leave the map.
     */
    @Override
    public final void onBackPressed() {
        if (getIntroTipsManager().isShowing()) {
            getIntroTipsManager().dismiss();
            return;
        }
        super.onBackPressed();
    }

    /**
     * Handled items return true; other items go to the base activity.
     */
    @Override 
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        if (itemId == R.id.preferences) {
            startActivity(new Intent(getApplicationContext(), PreferencesActivity.class));
            return true;
        }
        else if (itemId == R.id.itemRemoveAds) {
            removeAds();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Exit is never offered here, and remove-ads is hidden for premium users.
     */
    @Override 
    public final boolean onPrepareOptionsMenu(Menu menu) {
        menu.removeItem(R.id.itemExit);
        if (hasPremium()) {
            menu.removeItem(R.id.itemRemoveAds);
        }
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Ads are attached unless the activity was opened with linkShotsImport set to true.
     * refreshSettings runs on every resume but returns at once before the map is ready, because
     * onMapReady does the first refresh itself.
     */
    @Override
    public final void onResume() {
        super.onResume();

        Bundle extras = getIntent().getExtras();
        if (extras == null || !extras.getBoolean("linkShotsImport", false)) { 
            getAdManager().attach(binding.adContainer);
        }
        refreshSettings();

    }

    /**
     * Shows a dialog with the no-undulation text and one positive button; it requires a non-null
     * shell.
     */
    public void openNoUndulationAlert(View view) {
        Shell2 shell = getShell();
        Objects.requireNonNull(shell);
        new DialogBuilder(shell).description(R.string.no_undulation_data_alert_text).positive(R.string.no_undulation_data_alert_positive_button).show();
    }

    /**
     * Moves the flag overlay to the player's live position, and does nothing without a live round
     * or a fix.
     */
    public void setToCurrentLocation(View view) {
        if (liveRoundService != null && liveRoundService.getPosition() != null) {
            LatLng latLng = new LatLng(liveRoundService.getPosition().getLat(), this.liveRoundService.getPosition().getLon());
            flagOverlay.moveTo(latLng);
        }
    }

    /**
     * Near means a known position less than 50 from the hole, as TextHelper.distanceToHole
     * measures it; a null hole or position is never near.
     */
    public static boolean isNearHole(Hole hole, Position position) {
        return position != null && hole != null && TextHelper.distanceToHole(hole, position) < 50.0d;
    }
}
