/*
 * Drives the hole elevation UI: a profile graph along the hole's center line, and a details badge
 * showing the height difference between the player and the green. setService resets state and
 * starts a path request for the chosen hole. When that result arrives, loaded stores the green
 * elevation and feeds the graph, and only then can setPlayerPosition place the player and request
 * single-point elevations. Both kinds of request go through ElevationDataLoader, which calls back
 * loaded or error with a request id that tells path results from point results. Premium status and
 * two shared-preference flags decide which parts are active, and updateFromSettings reapplies
 * them.
 */
package com.pelsatro.golfpad.map.elevation;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelsatro.golfpad.CourseData;
import com.pelsatro.golfpad.Log;
import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.Units;
import com.pelsatro.golfpad.Utils;
import com.pelsatro.golfpad.gameround.GameRoundInterface;
import com.pelsatro.golfpad.map.MapUtils;
import com.pelsatro.golfpad.utils.ProtoUtils;
import com.pelsatro.golfpad.utils.UtilsGolfPad;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

import org.holoeverywhere.app.Activity;
import org.holoeverywhere.widget.TextView;

public class ElevationController implements ElevationDataLoader.DataLoaderListener {

    /**
     * Meters the averaged player position must move before the graph marker and the point
     * elevation are refreshed.
     */
    private static final float ELEVATION_UPDATE_DISTANCE = 5.0f;

    private static final String LOG_TAG = "Elevation";

    /**
     * Request ids passed to the loader and echoed back to loaded and error, so path results can be
     * told from point results.
     */
    private static final int REQUEST_PATH_ID = 1;
    private static final int REQUEST_POINT_ID = 2;

    private static final String GRAPH_ENABLED = "isElevationGraphEnabled";
    private static final String DETAILS_ENABLED = "isElevationDetailsEnabled";

    /**
     * Graph grid spacing; getDisplayInterval picks one of these from the current units.
     */
    private static final int DISPLAY_INTERVAL_FT = 100;
    private static final int DISPLAY_INTERVAL_M = 30;

    /**
     * Milliseconds to wait before showing the loading message, so a fast or cached load never
     * flashes it.
     */
    private static final long LOADING_DELAY = 500;

    /**
     * Meters from a center line segment within which the player counts as on the hole.
     */
    private static final double THRESHOLD = 30.0;

    private final View mapView;

    private final TextView elevationProfileMessageView;
    private final ImageView elevationChangesImgView;

    private final View elevationProfileContainer;

    private final TextView elevationChangesView;
    private final View elevationDetailsView;

	private final ElevationGraphicView elevationProfileView;

	private final Runnable showLoadingAction;

    private final Context mContext;

    /**
     * Position of the last point request; setPlayerPosition skips updates within 5 m of it.
     */
    private LatLng lastElevationUpdate;
    private LatLng lastPlayerPosition;

    /**
     * Green elevation in current units from the last path result. It stays null until that result
     * arrives, and while null it blocks all player-position work.
     */
    private Float mGreenElevation;

    /**
     * Straight tee-to-green distance in meters, set to -1 by clear.
     */
    private double mTeeGreenDist;
    private LatLng mGreenPos;
    private LatLng[] mCenterLine;

    private Units mUnits;

    private boolean profileEnabled;
    private boolean detailsEnabled;

    /**
     * Sign of the last shown green-minus-player difference, so the arrow image is only reworked
     * when that sign changes.
     */
    private int currentSign = 0;
    /**
     * Elevation path loading task
     */
	private ElevationDataLoader mPathLoader;
    /**
     * Elevation point loading task
     */
	private ElevationDataLoader mPointLoader;

	public ElevationController(Activity context) {
        
		mContext = context;
		
		elevationProfileView = (ElevationGraphicView) context.findViewById(R.id.elevation_graphic);
        elevationProfileMessageView = (TextView) context.findViewById(R.id.elevation_loading);
        elevationProfileContainer = context.findViewById(R.id.elevation_profile);

        elevationChangesView = (TextView) context.findViewById(R.id.elevation_diff);
        elevationChangesImgView = (ImageView) context.findViewById(R.id.elevation_img);
        elevationDetailsView = context.findViewById(R.id.elevation_details);

        mapView = context.findViewById(R.id.map);
        
        updateUnits();

        profileEnabled = getProfileEnabled(context);
        detailsEnabled = getDetailsEnabled(context);
        
        // Details stay hidden until a point elevation is shown.
        setDetailsVisible(false);
        
        // Posted with a delay by setService and removed by loaded or error; it empties the graph
        // and shows the loading message.
        showLoadingAction = new Runnable() {

            @Override
            public void run() {
                elevationProfileView.updateElevations(null, -1);
                elevationProfileMessageView.setVisibility(View.VISIBLE);
            }
        };
    }

    /**
     * Switches to a hole. It cancels any running path load and its pending loading message, then
     * resets hole state. If a service exists and either part is enabled, it builds the
     * tee-to-green center line and starts a cached path request.
     */
    public void setService(GameRoundInterface service, int currentHoleId) {
        if(mPathLoader != null) {
            mPathLoader.cancel(true);
            elevationProfileMessageView.removeCallbacks(showLoadingAction);
            elevationProfileMessageView.setVisibility(View.GONE);
        }

        clear();

        if(service == null) {
            Log.d(LOG_TAG, "Service is null, returning..");
            elevationProfileView.updateElevations(null, -1);
            return;
        } else if(!profileEnabled && !detailsEnabled) {
            return;
        }

        final CourseData.Hole hole = service.getHole(currentHoleId);
        // The green middle and the first tee are the end points, and the tee-to-green distance
        // later scales the player's relative position.
        mGreenPos = ProtoUtils.positionToGeoPoint(hole.getGreen().getMiddle());
        final LatLng tee = ProtoUtils.positionToGeoPoint(hole.getTee(0).getPos());

        if(mGreenPos == null || tee == null) {
            Log.e(LOG_TAG, "There is no green or tee pos");
            elevationProfileView.updateElevations(null, -1);
            return;
        }

        mTeeGreenDist = MapUtils.distanceMeters(tee, mGreenPos);  
        
        final List<CourseData.Position> line = hole.getCenterLine().getPointList();     
        final int size = line.size();
        
        // With fewer than two center line points, the path falls back to the straight tee-to-green
        // pair.
        if(size < 2) {
        	mCenterLine = new LatLng[2];
        	mCenterLine[0] = tee;
        	mCenterLine[1] = mGreenPos;
        } else {
        	mCenterLine = new LatLng[size];
        	for(int i = 0; i < size; i++) {
        		//reverse the center line so the path starts at the tee
        		mCenterLine[size - i - 1] = ProtoUtils.positionToGeoPoint(line.get(i));
        	}
        }

        elevationProfileMessageView.postDelayed(showLoadingAction, LOADING_DELAY);
        // The key "<containerId>_<holeId>" names the loader's cache file, so each hole's profile
        // is reused from the cache while it lasts.
        final String id = service.getCourseContainer().getCourseContainerId() + "_" + currentHoleId;
        mPathLoader = new ElevationDataLoader(mContext, REQUEST_PATH_ID, this, mUnits, id);
        mPathLoader.execute(mCenterLine); 
    }

    /**
     * Records the averaged position. Once the path has loaded, it moves the graph marker and, with
     * details on, requests the elevation at that point.
     */
    public void setPlayerPosition(LatLng avgPos, LatLng lastPos) {
    	lastPlayerPosition = avgPos;
    	
    	if(mGreenElevation == null) return;
    	
    	// A move of 5 m or less from the last requested point is ignored; a NaN distance counts as
    	// having moved.
    	final double movedDistaince = MapUtils.distanceMeters(lastElevationUpdate, avgPos);
    	if(!Double.isNaN(movedDistaince) && movedDistaince <= ELEVATION_UPDATE_DISTANCE) {
    		return;
    	}

    	elevationProfileView.updatePlayerPosition(getPlayerPosition(avgPos));

    	// Only the newest point request matters, so a running one is cancelled; the loader then
    	// drops its result.
    	if(mPointLoader != null) {
    		mPointLoader.cancel(true);
    	}

    	if(detailsEnabled) {
    		if(avgPos != null) {
    			mPointLoader = new ElevationDataLoader(mContext, REQUEST_POINT_ID, this, mUnits);
    			mPointLoader.execute(avgPos);
    		} else {
    			setDetailsVisible(false);
    		}

    		lastElevationUpdate = avgPos;
    	}
    }
    
    /**
     * Reads the unit setting and pushes the matching grid interval to the graph; loaders created
     * afterwards convert elevations to these units.
     */
    private void updateUnits() {
    	mUnits = UtilsGolfPad.getUnits(mContext);
        
        elevationProfileView.setDisplayInterval(getDisplayInterval(mUnits));
    }

    /**
     * Reapplies units and enabled flags. The profile is shown again only if a path result exists.
     * The final call with the last known position refreshes the marker and details under the new
     * settings.
     */
    public void updateFromSettings() {
    	updateUnits();
    	
        profileEnabled = getProfileEnabled(mContext);
        detailsEnabled = getDetailsEnabled(mContext);
        
        if(!profileEnabled) {
        	setProfileVisible(false);
        } else if(mGreenElevation != null) {
        	setProfileVisible(true);
        }
        
        if(!detailsEnabled) {
        	lastElevationUpdate = null;
        	setDetailsVisible(false);
        }
        
        setPlayerPosition(lastPlayerPosition, lastPlayerPosition);
    }

    /**
     * Resets hole state; with the green elevation null, setPlayerPosition and showDetails do
     * nothing until a new path loads.
     */
    private void clear() {
        mCenterLine = null;
        mGreenPos = null;
        mTeeGreenDist = -1;
        mGreenElevation = null;
    }

    /**
     * Relative position of the player between tee (0) and green (1),
     * or -1 if the player is too far from the center line.
     */
    private float getPlayerPosition(LatLng pos) {
        // The mTeeGreenDist check under 1 m also catches the -1 set by clear, and keeps the later
        // division away from zero.
        if(pos == null || mGreenElevation == null || mTeeGreenDist < 1 || mCenterLine == null) {
            return -1.0f;
        }
        
        boolean isOnTheLine = false;
        // a carries the player's distance to the previous vertex, so each vertex distance is
        // computed once.
        double a = MapUtils.distanceMeters(pos, mCenterLine[0]);
        double b, c;     
        for(int i = 1; i < mCenterLine.length; i++) {
        	 b = MapUtils.distanceMeters(pos, mCenterLine[i]);
        	 c = MapUtils.distanceMeters(mCenterLine[i - 1], mCenterLine[i]);
        	 
        	 // Being within 1 m of a vertex counts as on the line. Segments shorter than 1 m are
        	 // skipped, which keeps c away from zero for the division below.
        	 if(a < 1 || b < 1) {
        		 isOnTheLine = true;
        		 break;
        	 }
        	 if(c < 1) {
        		 a = b;
        		 continue;
        	 }
        	 
        	 // Heron's formula gives the triangle area from its three sides, and twice the area
        	 // over the base c is the player's distance to the line through the two vertices.
        	 // Example: a = 3, b = 4, c = 5 gives p = 6, area 6 and distance 12 / 5 = 2.4 m, which
        	 // is within THRESHOLD.
        	 double p = (a + b + c) / 2;
        	 double distanceToCenterLine = 2 * Math.sqrt(p * (p - a) * (p - b) * (p - c)) / c;
        	 Log.d(LOG_TAG, "Distance to centerline:" + distanceToCenterLine);        	 
        	 if(distanceToCenterLine < THRESHOLD) {
        		 isOnTheLine = true;
        		 break;
        	 }
        	 a = b;
        }
        
        // The position comes from the straight distance to the green, not from progress along the
        // line. Example: tee-green 400 m and the player 100 m from the green gives 0.25, returned
        // as 0.75; more than 400 m from the green returns -1.
        if(isOnTheLine) {
            double d = MapUtils.distanceMeters(pos, mGreenPos);
            float playerPos = (float)(d/mTeeGreenDist);
            return playerPos > 1 ? -1 : 1 - playerPos;
        } else {
        	return -1.0f;
        }
    }
    
    private void setDetailsVisible(boolean isVisible) {
    	elevationDetailsView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
    
    /**
     * Hiding uses INVISIBLE, and the early return skips relayout when nothing changes. Params
     * built from the map's params keep only its size, so the ABOVE rule is added when shown and
     * dropped when hidden. The details background is black while the profile shows and translucent
     * otherwise.
     */
    private void setProfileVisible(boolean isVisible) {
    	final int visibility = isVisible ? View.VISIBLE : View.INVISIBLE;
    	if(visibility == elevationProfileContainer.getVisibility()){
    		return;
    	}
    	
    	RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(mapView.getLayoutParams());
    	if(isVisible) {
    		newParams.addRule(RelativeLayout.ABOVE, R.id.elevation_panel);
    		elevationDetailsView.setBackgroundResource(android.R.color.black);
    	} else {
    		elevationDetailsView.setBackgroundResource(R.color.transparent_black);
    	}
    	mapView.setLayoutParams(newParams);
    	elevationProfileContainer.setVisibility(visibility);
    }

    private void showDetails(float elevation) {    	
    	if(mGreenElevation == null) {
    		return;
    	}
    	
    	// Positive means the green is higher than the player. Example: green 105.3, player 100.0
    	// gives Math.round(5.3) = 5.
    	final int altitudeDiff = Math.round(mGreenElevation - elevation);
    	
    	// The number shown is unsigned; the arrow carries the direction.
    	elevationChangesView.setText(getElevationText(Math.abs(altitudeDiff), mUnits));
    	
    	setDetailsVisible(true);
    	
    	final int currentSignDiff = (int)Math.signum(altitudeDiff);
    	// Example: green 2 below the player gives sign -1, a down arrow pinned to the bottom.
    	// Fresh params drop the earlier top or bottom rule.
    	if(currentSign != currentSignDiff) {
    		currentSign = currentSignDiff;
    		if(currentSignDiff == 0) {
    			elevationChangesImgView.setVisibility(View.INVISIBLE);
    		} else {
    			elevationChangesImgView.setImageResource(currentSignDiff < 0 ? R.drawable.elevation_arrow_down: R.drawable.elevation_arrow_top);
    			final RelativeLayout.LayoutParams newParams = new RelativeLayout.LayoutParams(elevationChangesImgView.getLayoutParams());
    			newParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    			newParams.addRule(currentSignDiff < 0 ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
    			elevationChangesImgView.setVisibility(View.VISIBLE);
    			elevationChangesImgView.setLayoutParams(newParams);
    		}
    	}
    }

    /**
     * A point result updates the details from its single elevation. A path result cancels the
     * loading message and takes the last sample as the green elevation, since the path was sent
     * tee first. Only then does it refresh the marker, details and graph.
     */
    @Override
    public void loaded(long id, ElevationDataLoader.ElevationData data) {
        if(id == REQUEST_POINT_ID) {
        	showDetails(data.elevations[0]);
            mPointLoader = null;
        } else {
	        elevationProfileMessageView.removeCallbacks(showLoadingAction);
	        elevationProfileMessageView.setVisibility(View.GONE);
	        mPathLoader = null;
	        
	        mGreenElevation = data.elevations[data.elevations.length - 1];
	        
	        // Resetting the reference point before setPlayerPosition bases the first marker and
	        // details update on the fresh path data, not on a point requested earlier.
	        lastElevationUpdate = null;
	        setPlayerPosition(lastPlayerPosition, null);
	
	        elevationProfileView.updateElevations(data.elevations, getPlayerPosition(lastPlayerPosition));
	        setProfileVisible(profileEnabled);
        }
    }

    /**
     * A failed point request hides the details. A failed path request empties the graph, cancels
     * the loading message and resets hole state, so player updates stop.
     */
    @Override
    public void error(long id) {
    	if(id == REQUEST_POINT_ID) {
    		setDetailsVisible(false);
    	} else {
	        elevationProfileView.updateElevations(null, -1);
	        elevationProfileMessageView.removeCallbacks(showLoadingAction);
	        elevationProfileMessageView.setVisibility(View.GONE);
	        clear();
    	}
    }
    
    /**
     * Any units other than METERS get the feet interval.
     */
    public static int getDisplayInterval(Units units) {
    	return units == Units.METERS ? DISPLAY_INTERVAL_M : DISPLAY_INTERVAL_FT;
    }
    
    /**
     * The number is shown at 26 dip and the unit label after it at 18 dip; the first span covers
     * the number and the second covers the rest.
     */
    public static SpannableStringBuilder getElevationText(int elevation, Units units) {
    	final String roundedElevation = Utils.getRoundedElevation(elevation, Utils.CutDistanceFormat.THREE_DIGITS);
    	final SpannableStringBuilder text = new SpannableStringBuilder(roundedElevation);
        text.setSpan(new AbsoluteSizeSpan(26, true), 0, roundedElevation.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        text.append(Utils.getElevationUnits(units));
        text.setSpan(new AbsoluteSizeSpan(18, true), roundedElevation.length(), text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    	return text;
    }
    
    /**
     * commit writes synchronously; getProfileEnabled and getDetailsEnabled read these keys.
     */
    public static void writeSettings(Context context, boolean showElevations, boolean showDetails) {
    	final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
    	preferences.edit().putBoolean(GRAPH_ENABLED, showElevations).putBoolean(DETAILS_ENABLED, showDetails).commit();
    }

    /**
     * Both parts need premium status, and a flag that was never written defaults to true.
     */
    public static boolean getProfileEnabled(Context context) {
        return UtilsGolfPad.isPremium(context) && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(GRAPH_ENABLED, true);
    }

    public static boolean getDetailsEnabled(Context context) {
    	return UtilsGolfPad.isPremium(context) && PreferenceManager.getDefaultSharedPreferences(context).getBoolean(DETAILS_ENABLED, true);
    }
}
