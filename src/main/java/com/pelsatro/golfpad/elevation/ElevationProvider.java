/*
 * Supplies per-hole elevation curves for a course, looking up a profile keyed on the MD5 of a
 * widened center line built around each hole. Lookups try the memory cache, then the disk cache,
 * then an RPC, but only when fromNetwork is true. The RPC reply is written to disk and triggers an
 * elevation sync. Request failures surface as IOException, while missing or empty data becomes
 * ElevationCurve.DATA_EMPTY. Background loaders wrap this lookup and report to a Listener on the
 * UI thread. getState and setState expose disk entries to sync by line hash.
 */
package com.pelsatro.golfpad.elevation;

import com.pelsatro.golfpad.cache.DiskCache;
import com.pelsatro.golfpad.cache.LastMemCache;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.location.Units;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.proto.ElevationProfile;
import com.pelsatro.golfpad.proto.ElevationProfileRequest;
import com.pelsatro.golfpad.proto.ElevationProfileResponse;
import com.pelsatro.golfpad.proto.Hole;
import com.pelsatro.golfpad.proto.HomeCourse;
import com.pelsatro.golfpad.proto.Line;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.PositionExt;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.pelsatro.golfpad.utils.Proto;
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ElevationProvider extends ContextObjectCommon {

  private static final String LOG_TAG = "ElevationProvider";

  public static final int CACHE_EXPIRATION_IN_DAYS = 365;

  /**
   * The disk cache is keyed by line hash and created in setupCommon, so lookups need setup to have
   * run first.
   */
  protected DiskCache mDiskCache;
  /**
   * The memory cache uses the same hash keys and is filled only with non-empty parsed curves.
   */
  protected LastMemCache<ElevationCurve> mMemoryCache = new LastMemCache<>();

  private ElevationProvider() {}

  @Override
  protected void setupCommon() {
    super.setupCommon();

    mDiskCache =  new DiskCache(getCacheDir(), getCacheExpiration());
    // The RPC client is set up only off the wearable, while the disk cache is created in both
    // cases.
    if (!isRunningOnWearable()) {
      getClientRpc().setup();
    }
  }

  protected long getCacheExpiration() {
    // Wearables use a fixed 365 days; elsewhere the remote config value decides.
    return isRunningOnWearable()? 365 : getRemoteConfig().getLong("android_elevation_profile_cache_days");
  }

  protected File getRootCacheDir() {
    return getPlatformHelper().getCacheDir();
  }

  protected String getFileDirName() {
    return "elevations";
  }

  protected File getCacheDir() {
    File rootCacheDir = getRootCacheDir();
    // This returns null if the root is unavailable or the directory can't be created, and reuses
    // an existing directory.
    if (rootCacheDir == null) {
      Log.e(LOG_TAG, "Cache root dir is unavailable");
      return null;
    }

    File cacheDir = new File(rootCacheDir, getFileDirName());
    if (Utils.checkExists(cacheDir)) {
      return cacheDir;
    }

    if (!cacheDir.mkdirs()) {
      Log.d(LOG_TAG, "Failed create 'elevations' cache directory");
      return null;
    }
    return cacheDir;
  }

  public ElevationCurve[] getElevations(CourseContainer container, boolean fromNetwork) throws IOException {
    // Here an uncharted course gives null, whereas the single-hole public overload gives
    // DATA_EMPTY.
    if (container.isUncharted()) {
      Log.d(LOG_TAG, "getElevations() course is uncharted");
      return null;
    }

    HoleRange range = HoleRange.ALL;
    ElevationCurve[] elevations = new ElevationCurve[range.getLength()];
    for (int holeIndex = range.getStartIndex(); holeIndex < range.getEndIndex(); holeIndex++) {
      // Each result is stored at its hole index, and an IOException from any hole aborts the whole
      // loop.
      elevations[holeIndex] = getElevations(container, holeIndex, fromNetwork);
    }
    return elevations;
  }

  public ElevationCurve getElevations(CourseContainer container, int holeIndex) {
    // This overload never uses the network and turns IOException into DATA_EMPTY, so callers see
    // no exception.
    if (container.isUncharted()) {
      Log.d(LOG_TAG, "getElevations() course is uncharted");
      return ElevationCurve.DATA_EMPTY;
    }

    try {
      return getElevations(container, holeIndex, false);
    } catch (IOException e) {
      return ElevationCurve.DATA_EMPTY;
    }
  }

  private ElevationCurve getElevations(CourseContainer container, int holeIndex, boolean fromNetwork) throws IOException {
    // A hole without tees has no line to hash, so it returns DATA_EMPTY before any cache lookup.
    if (container.getHole(holeIndex).getTeeCount() == 0) {
      return ElevationCurve.DATA_EMPTY;
    }

    Line line = getExtCenterLine(container.getHole(holeIndex));
    String lineHash = getLineHash(line);
    // The distance runs from the first tee to the green middle; the request later sends three
    // times this value.
    return getElevations(container,
        holeIndex,
        line,
        lineHash,
        (float)GeoUtils.distance(container.getHole(holeIndex).getTee(0).getPos(), container.getHole(holeIndex).getGreen().getMiddle()),
        fromNetwork);
  }

  private void printExtendedCenterLine(Line extCenterLine){
    Log.d(LOG_TAG, "---------extCenterLine----->");
    for(Position point: extCenterLine.getPointList()){
      double lat = point.getLat();
      double lng = point.getLon();
      Log.d(LOG_TAG, "{lat: "+point.getLat()+", lng:"+point.getLon()+"},");
    }
    Log.d(LOG_TAG, "<---------extCenterLine-----");
  }

  private ElevationCurve getElevations(CourseContainer container,
                                       int holeIndex,
                                       Line line,
                                       String lineHash,
                                       float teeToGreenDistance,
                                       boolean fromNetwork) throws IOException {

    // A memory hit skips both disk and network.
    if (lineHash != null) {
      ElevationCurve ec = mMemoryCache.get(lineHash);
      if (ec != null) {
        return ec;
      }
    }
    // load elevation profile
    ElevationProfile profile;
    try {
      profile = getElevationProfile(container, holeIndex, line, lineHash, teeToGreenDistance, fromNetwork);
    } catch (UncheckedIOException e) {
      // The profile loader can't throw checked exceptions, so it wraps IOException. Unwrapping
      // here restores this method's declared IOException.
      throw e.getCause();
    }
    // Request errors throw; other failures return DATA_EMPTY without touching the memory cache, so the next call tries again.
    if (profile == null) {
      return ElevationCurve.DATA_EMPTY;
    }
    // parse elevation profile
    ElevationCurve curve = parseData(profile);
    if (curve == null) {
      return ElevationCurve.DATA_EMPTY;
    }
      // cache elevation data
    if (lineHash != null) {
      mMemoryCache.cache(lineHash, curve);
      Log.v(LOG_TAG, "getElevations() put to memory cache");
    }
    return curve;
  }

  private ElevationProfile getElevationProfile(CourseContainer container,
                                               int holeIndex,
                                               Line line,
                                               String lineHash,
                                               float teeToGreenDistance,
                                               boolean fromNetwork) {
    // Without a hash there is neither a cache key nor a request key.
    if (lineHash == null) {
      return null;
    }

    //check disk cache for elevation data
    byte[] cachedElevations = mDiskCache.getCache(lineHash);
    if (cachedElevations != null) {
      Log.v(LOG_TAG, "found in disk cache");
      // A disk hit is returned even when fromNetwork is false.
      return (ElevationProfile) Proto.read(cachedElevations, ElevationProfile.newBuilder());
    }

    if (!fromNetwork) {
      Log.v(LOG_TAG, "Not allowed to download elevations, return null");
      return null;
    }

    try {
      ElevationProfile reply = null;
      try {
        Log.d(LOG_TAG, "sending elevation request....");
        ElevationProfileRequest req = ElevationProfileRequest.newBuilder()
            .setCenterLineExtended(line)
            .setKey(lineHash)
            .setTeeToGreenDistance3X(3*teeToGreenDistance)
            .setCourseId(container.getFullId())
            .setHoleIndex(holeIndex)
            .build();
        ElevationProfileResponse resp = (ElevationProfileResponse) makeRequestRpc(GlobalConfig.servletUrl("elp"), req).execute();

        Log.d(LOG_TAG, "got response....");
        if (resp == null) {
          Log.d(LOG_TAG, "reply=NULL");
          return null;
        }
        reply = resp.getElevationProfile();
      } catch (Exception e) {
        Log.e(LOG_TAG, "", e);
        // Any exception raised while requesting, checked or not, leaves as an UncheckedIOException
        // around an IOException.
        throw new UncheckedIOException(e instanceof IOException ? (IOException) e : new IOException(e));
      }

      // Only a reply with points is cached and returned. An empty reply falls through to null and
      // is requested again next time.
      if (reply != null && reply.getPointCount() > 0) { // save to local disk cache
        // The entry is stored under the same hash used as the request key, and then an elevation
        // sync starts on the UI thread.
        mDiskCache.cache(lineHash, Proto.toBytes(reply));
        Log.d(LOG_TAG, "put to disk cache");

        //sync the disk cache (new elevations were fetched)
        runOnUiThread(() -> getSyncController().syncElevations());
        return reply;
      }
    } catch (UncheckedIOException e) {
      throw e;
    } catch (Exception e) {
      Log.e(LOG_TAG, "", e);
    }

    return null;
  }

  private ElevationCurve parseData(ElevationProfile profile) {
    // Null or zero points give null, which the caller turns into DATA_EMPTY.
    if (profile == null || profile.getPointCount() == 0) {
      return null;
    }

    ElevationCurve elevations = new ElevationCurve(profile.getPointCount());
    for (int i = 0; i < profile.getPointCount(); i++) {
      PositionExt point = profile.getPoint(i);
      // Points keep the profile's order and the elevation stays as the profile holds it;
      // getLineElevations converts units later.
      elevations.set(i, GeoUtils.makePos(point.getLatlon().getLat(),
          point.getLatlon().getLon()),
          point.getElevation());
    }
    return elevations;
  }

  private void printElevationCurve(ElevationProfile profile) {
    Log.d(LOG_TAG, "---------elevation profile---------------->");
    for(PositionExt point: profile.getPointList()){
      Log.d(LOG_TAG, "{lat:"+point.getLatlon().getLat()+", lng:"+point.getLatlon().getLon()+"},");
    }
    Log.d(LOG_TAG, "<---------elevation profile----------------");
  }

  private static Line getExtCenterLine(Hole hole) {
    // Sequence of points defining a short "wide" line representing the hole's center line
    List<Position> line;
    // The stored center line is used only for holes above par 3 that have at least two points.
    // Other holes get a two-point line from the green middle to the first tee.
    if (hole.getPar()>3 && hole.hasCenterLine() && hole.getCenterLine().getPointCount()>1){
      line = hole.getCenterLine().getPointList();
    }
    else if (hole.getTeeCount() == 0){
      return Line.newBuilder().build();
    }
    else{
      line = Arrays.asList(hole.getGreen().getMiddle(), hole.getTee(0).getPos());
    }

    // the width of the "wide line"
    double width = 10.0;
    List<Position> extCenterLine = new ArrayList<>();
    // There is one bearing per segment, and the last point reuses the last segment's bearing.
    double[] bearing = new double[line.size()-1];
    // add line points offset to one side of the line
    for (int i = 0; i < line.size()-1; i++) {
      bearing[i] = GeoUtils.bearing(line.get(i), line.get(i+1));
      // Each point is shifted width along its bearing plus 90 degrees; the second pass below uses
      // minus 90.
      extCenterLine.add(GeoUtils.positionAtDistance(line.get(i), bearing[i]+90.0, width));
      if (i == line.size()-2) {
        // repeat the last point
        extCenterLine.add(GeoUtils.positionAtDistance(line.get(i+1), bearing[i]+90.0, width));
      }
    }
    // add the line points themselves in reverse order
    for (int i = 0; i < line.size(); i++) {
      // For n points the result has 3n. With green G, tee T and bearing b, the order is G+90,
      // T+90, T, G, G-90, T-90, which loops around the line.
      extCenterLine.add(line.get(line.size()-1-i));
    }
    // add line points offset to the other side of the line
    for (int i = 0; i < line.size()-1; i++) {
      extCenterLine.add(GeoUtils.positionAtDistance(line.get(i), bearing[i]-90.0, width));
      if (i == line.size()-2) {
        // repeat the last point
        extCenterLine.add(GeoUtils.positionAtDistance(line.get(i+1), bearing[i]-90.0, width));
      }
    }

    // Any change to this geometry, the width or the point order changes the hash, so existing
    // cached profiles stop matching.
    return Line.newBuilder().addAllPoint(extCenterLine).build();
  }

  private static String getLineHash(Line line) {
    // The hash of the serialized line is the key for memory, disk, the server request and sync
    // atoms.
    return Utils.getMd5Hash(Proto.toBytes(line));
  }

  public void loadCenterLineElevations(CourseContainer container,
                                       int holeIndex,
                                       List<Position> centerLine,
                                       Units units,
                                       boolean fromNetwork,
                                       Listener listener) {
    // Loading, including any network request, runs on a background thread, and the listener is
    // called only on the UI thread.
    runOnBgThread(() -> {
      try {
        ElevationCurve elevations = getElevations(container, holeIndex, fromNetwork);
        // DATA_EMPTY has no samples, so getLineElevations returns null and the listener gets a
        // failure.
        elevations = elevations.getLineElevations(getCenterLinePoints(centerLine), units);

        final ElevationCurve theElevations = elevations;
        runOnUiThread(() -> {
          if (theElevations == null || theElevations.isEmpty()) {
            listener.onCenterLineElevationsFailed(holeIndex);
          } else {
            listener.onCenterLineElevationsLoaded(theElevations, holeIndex);
          }
        });
      } catch (IOException e) {
        runOnUiThread(() -> {
          listener.onCenterLineElevationsFailed(holeIndex);
        });
      }
    });
  }

  private List<Position> getCenterLinePoints(List<Position> centerLine) {
    List<Position> allPoints = new ArrayList<>();
    // centerLine must hold at least one point.
    allPoints.add(centerLine.get(0));
    // interpolate the central line if there are points too far apart
    for (int i = 1; i < centerLine.size(); i++) {
      Position lastAddedPoint = allPoints.get(allPoints.size() - 1);
      Position nextInputPoint = centerLine.get(i);
      // Gaps over 10 are filled in steps of 10. For two points 25 apart, the output is start, +10,
      // +20, end: after +20 the remaining 5 stops the loop.
      while (GeoUtils.distance(lastAddedPoint, nextInputPoint) > 10.0) {
        lastAddedPoint = GeoUtils.positionAtDistance(lastAddedPoint, nextInputPoint, 10.0);
        allPoints.add(lastAddedPoint);
      }
      allPoints.add(centerLine.get(i));
    }
    return allPoints;
  }

  public void loadElevations(CourseContainer container, Listener listener) {
    if (container == null || container.isUncharted()) {
      return;
    }

    runOnUiThread(() -> listener.onCenterLineElevationsStatus("Loading elevations...", 0));

    runOnBgThread(() -> {
      // There are up to two attempts, retried only on IOException. Any normal return, even
      // DATA_EMPTY, ends the loop as success.
      int tries = 2;
      ElevationCurve curve;
      while (tries > 0) {
        curve = null;
        try {
          curve = getElevations(container, 0, true);
          final ElevationCurve elevation = curve;
          runOnUiThread(() -> {
            Float homeAltitude = elevation.getAny();
            // The altitude is the first sample's elevation, or 0 for an empty curve.
            HomeCourse homeCourse = HomeCourse.newBuilder().setName(container.toString()).setAltitude(homeAltitude==null? 0 : homeAltitude).build();
            getProps().setProto("homeCourse", homeCourse);
            listener.onCenterLineElevationsLoaded(elevation, 0);
          });
          return;
        } catch (IOException e) {
          tries--;
        }
      }
      runOnUiThread(() -> {
        listener.onCenterLineElevationsStatus("Can't load elevation for now", 0);
        listener.onCenterLineElevationsFailed(0);
      });
    });
  }

  /**
   * This class makes every Listener call through runOnUiThread.
   */
  public interface Listener {
    void onCenterLineElevationsLoaded(ElevationCurve elevations, int holeIndex);
    void onCenterLineElevationsFailed(int holeIndex);
    void onCenterLineElevationsStatus(String status, int holeIndex);
  }

  public List<SyncDispatcher.SyncAtom> getState(CourseContainer container, List<String> reqHashes) {
    // Without requested hashes, every hole's line hash is computed and the atoms carry only a name
    // and timestamp. With requested hashes, the atoms also carry the cached bytes.
    Stream<String> reqLineHashes = reqHashes != null? reqHashes.stream() : container.holeStream().map(hole -> getLineHash(getExtCenterLine(hole)));
    return reqLineHashes.map(it -> Pair.of(it, mDiskCache.getFile(it, true)))
        .filter(it -> it.val !=null)
        .map(it -> new SyncDispatcher.SyncAtom(it.key, reqHashes != null? mDiskCache.getCache(it.key) : null, it.val.lastModified()))
        .collect(Collectors.toList());
  }
  
  public void setState(List<SyncDispatcher.SyncAtom> items) {
    // This writes to disk only, so a curve already in memory for that hash is still served first.
    items.stream().forEach(it -> mDiskCache.cache(it.getName(), it.getData()));
  }
}
