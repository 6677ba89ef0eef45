/*
 * Supplies elevation curves for a course's holes. Each hole's center line is widened into a
 * polygon and hashed, and the hash is looked up in a memory cache, then a disk cache, then a
 * server request when downloading is allowed. Downloaded profiles are written to disk and trigger
 * an elevation sync, and parsed curves are kept in memory. Background loaders report results or
 * failures to a Listener on the UI thread, and loadElevations also saves a home course built from
 * the first hole's elevation. getState and setState expose disk cache entries as sync atoms keyed
 * by line hash.
 */
package com.pelsatro.golfpad.elevation;

import com.pelsatro.golfpad.cache.DiskCache;
import com.pelsatro.golfpad.cache.LastMemCache;
import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.location.GeoPoint;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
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
import com.pelsatro.golfpad.utils.Utils;
import com.pelsatro.golfpad.utils.func.Pair;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

public class ElevationProviderCommon extends BaseSingletonCommon
{
    private static final String LOG_TAG = "ElevationProvider";
    /**
     * Static, so one loaded home course is shared by all instances until saveHomeCourse replaces
     * it.
     */
    private static HomeCourse sHomeCourse;

    /**
     * Returned by getCacheExpiration, which subclasses can override, and passed to DiskCache in
     * setupCommon.
     */
    public static final int CACHE_EXPIRATION_IN_DAYS = 365;

    protected DiskCache mDiskCache;
    protected LastMemCache<ElevationCurve> mMemoryCache;

    protected ElevationProviderCommon() {
        super();
    }

    @Override
    protected void setupCommon() {
        // Both caches stay null until this runs, so it must come before any lookup; getCacheDir
        // may return null, and that value goes to DiskCache unchanged.
        mDiskCache = new DiskCache(getCacheDir(), getCacheExpiration());
        mMemoryCache = new LastMemCache<ElevationCurve>();
    }

    protected File getRootCacheDir() {
        return getPlatformHelper().getCacheDir();
    }

    /**
     * Reuses an existing directory; returns null when the platform has no cache root or the
     * subdirectory cannot be created.
     */
    protected File getCacheDir() {
        File rootCacheDir = getRootCacheDir();
        if (rootCacheDir == null) {
            Log.e(LOG_TAG, "Cache root dir is unavailable");
            return null;
        }
        File cacheDir = new File(rootCacheDir, getFileDirName());
        if (!cacheDir.exists()) {
            if (!cacheDir.mkdirs()) {
                Log.d(LOG_TAG, "Failed create 'elevations' cache directory");
                return null;
            }
        }
        return cacheDir;
    }


    /**
     * Returns null for an uncharted course, where the single-hole overload returns DATA_EMPTY;
     * there is one slot per hole in HoleRange.ALL, and the first IOException aborts the whole
     * loop.
     */
    public ElevationCurve[] getElevations(CourseContainer cc, boolean download) throws IOException {
        if (cc.isUncharted()) {
            Log.d(LOG_TAG, "getElevations() course is uncharted");
            return null;
        }
        ElevationCurve[] elevationCurves = new ElevationCurve[HoleRange.ALL.getCount()];
        for (int i : HoleRange.ALL.getIndices()) {
            elevationCurves[i] = getElevations(cc, i, download);
        }
        return elevationCurves;
    }


    /**
     * download is false here, so only the caches are read, and an IOException is turned into
     * DATA_EMPTY.
     */
    public ElevationCurve getElevations(CourseContainer cc, int index) {
        if (cc.isUncharted()) {
            Log.d(LOG_TAG, "getElevations() course is uncharted");
            return ElevationCurve.DATA_EMPTY;
        }

        try {
            return getElevations(cc, index, false);
        } catch (IOException e) {
            return ElevationCurve.DATA_EMPTY;
        }
    }

    private ElevationCurve getElevations(CourseContainer cc, int index, boolean download) throws IOException {
        Line extCenterLine = getExtCenterLine(cc.getHole(index));
        String lineHash = getLineHash(extCenterLine);

        // Straight-line distance from the first tee to the green middle; the request sends it
        // multiplied by three.
        float teeToGreenDistance = (float)GeoUtilsCommon.distance(cc.getHole(index).getTee(0).getPos(), cc.getHole(index).getGreen().getMiddle());
        return getElevations(cc, index, extCenterLine, lineHash, teeToGreenDistance, download);
    }

    /**
     * Logs each point of the widened line as a {lat, lng} entry.
     */
    private void printExtendedCenterLine(Line extCenterLine) {
        Log.d(LOG_TAG, "---------extCenterLine----->");

        for (Position p : extCenterLine.getPointList()) {
            double lat = p.getLat();
            double lng = p.getLon();
            Log.d(LOG_TAG, "{lat: "+p.getLat()+", lng:"+p.getLon()+"},");
        }
        Log.d(LOG_TAG, "<---------extCenterLine-----");
    }

    private ElevationCurve getElevations(CourseContainer cc, int index, Line extCenterLine, String lineHash, float teeToGreenDistance, boolean download) throws IOException {
        // Memory cache
        ElevationCurve ed = null;
        // A null hash skips both caches; getElevationProfile then returns null, so the result is
        // DATA_EMPTY.
        if (lineHash != null) {
            ed = mMemoryCache.get(lineHash);
            if (ed != null) {
                return ed;
            }
        }

        ElevationProfile elevationProfile;
        // getElevationProfile cannot throw checked exceptions, so it wraps network IOExceptions;
        // unwrapping here rethrows the original IOException to the caller.
        try {
            elevationProfile = getElevationProfile(cc, index, extCenterLine, lineHash, teeToGreenDistance, download);
        } catch (UncheckedIOException e) {
            throw e.getCause();
        }
        // An empty result is returned without going into the memory cache, so a later call tries
        // again.
        if (elevationProfile == null) {
            return ElevationCurve.DATA_EMPTY;
        }

        // parse data
        ed = parseData(elevationProfile, Units.METERS);
        if (ed == null) {
            return ElevationCurve.DATA_EMPTY;
        }

        if (lineHash != null) {
            mMemoryCache.cache(lineHash, ed);
            Log.d(LOG_TAG, "getElevations() put to memory cache");
        }

        return ed;
    }

    private ElevationProfile getElevationProfile(CourseContainer cc, int index, Line extCenterLine, String lineHash, float teeToGreenDistance, boolean download) {
        // Disk cache
        if (lineHash == null) return null;

        // A disk hit is decoded as a protobuf; if parsing fails, the error is logged and the code
        // goes on to the download path as if the entry were missing.
        byte[] buff = mDiskCache.getCache(lineHash);
        if (buff != null) {
            Log.d(LOG_TAG, "found in disk cache");
            try {
                return ElevationProfile.newBuilder().mergeFrom(buff).build();
            } catch (InvalidProtocolBufferException e) {
                Log.e(LOG_TAG, "", e);
            }
        }

        // When downloading is not allowed, a disk miss ends with null.
        if (!download) {
            Log.d(LOG_TAG, "Not allowed to download elevations, return null");
            return null;
        }

        try {
            Log.d(LOG_TAG, "sending elevation request....");
            // The request carries the widened line, its hash as the key, three times the
            // tee-to-green distance, the course id and the hole index.
            ElevationProfileRequest request = ElevationProfileRequest.newBuilder()
                    .setCenterLineExtended(extCenterLine)
                    .setKey(lineHash)
                    .setTeeToGreenDistance3X(teeToGreenDistance * 3)
                    .setCourseId(cc.getFullId())
                    .setHoleIndex(index)
                    .build();

            ElevationProfileResponse response = (ElevationProfileResponse) makeRequestRpc(GlobalConfig.servletUrl("elp"), request).execute();
            Log.d(LOG_TAG, "got response....");

            if (response != null) {
                // Only a profile with at least one point is stored and returned; an empty profile
                // falls through to null and leaves the disk cache untouched.
                if (response.getElevationProfile().getPointCount() > 0) {
                    mDiskCache.cache(lineHash, response.getElevationProfile().toByteArray());
                    Log.d(LOG_TAG, "put to disk cache");
                    // The elevation sync is posted to the UI thread after the disk write.
                    runOnUiThread(() -> getSyncController().syncElevations());
                    return response.getElevationProfile();
                }
            }
            else
                Log.d(LOG_TAG, "reply=NULL");
        } catch (Exception e) {
            // Network errors are passed on to the caller; every other failure ends as a null
            // return.
            Log.e(LOG_TAG, "", e);
            if (e instanceof IOException) {
                throw new UncheckedIOException((IOException) e);
            }
        }

        return null;
    }

    private ElevationCurve parseData(ElevationProfile elevationProfile, Units units) {
        // Null or zero points give null, which the caller maps to DATA_EMPTY.
        if (elevationProfile == null || elevationProfile.getPointCount() == 0) return null;

        ElevationCurve ec = new ElevationCurve(elevationProfile.getPointCount());
        for (int i = 0; i < elevationProfile.getPointCount(); ++i) {
            PositionExt pp = elevationProfile.getPoint(i);
            // Each point's elevation is converted to the requested units and stored with its
            // lat/lon at the same index.
            float e = (float)Utils.getElevation(pp.getElevation(), units);
            ec.set(i, new GeoPoint(pp.getLatlon().getLat(), pp.getLatlon().getLon()), e);
        }

        return ec;
    }

    private void printElevationCurve(ElevationProfile elevationProfile) {
        Log.d(LOG_TAG, "---------elevation profile---------------->");

        for (PositionExt p : elevationProfile.getPointList()) {
            Log.d(LOG_TAG, "{lat:"+p.getLatlon().getLat()+", lng:"+p.getLatlon().getLon()+"},");
        }
        Log.d(LOG_TAG, "<---------elevation profile----------------");
    }

    /**
     * Builds a band around the center line. It takes points offset 10 to the bearing+90 side of
     * each center point, then the center points reversed, then points offset 10 to the bearing-90
     * side. Example: the two-point green-to-tee line gives 2 + 2 + 2 = 6 points.
     */
    private static Line getExtCenterLine(Hole h) {
        List<Position> centerLine;

        // Only holes above par 3 whose center line has at least two points use it; all others use
        // green middle then first tee.
        if (h.getPar() > 3 && h.hasCenterLine() && h.getCenterLine().getPointCount() > 1)
            centerLine = h.getCenterLine().getPointList();
        else
            centerLine = Arrays.asList(
                h.getGreen().getMiddle(),
                h.getTee(0).getPos()
            );

        List<Position> extendedLine = new ArrayList<>();
        // One bearing per segment; the last center point reuses the final segment's bearing
        // because no point follows it.
        double[] bearings = new double[centerLine.size() - 1];
        for (int i = 0; i < centerLine.size() - 1; ++i) {
            bearings[i] = GeoUtilsCommon.bearing(centerLine.get(i), centerLine.get(i + 1));
            extendedLine.add(GeoUtilsCommon.positionAtDistance(centerLine.get(i), bearings[i] + 90, 10));
            if (i == centerLine.size() - 2) {
                extendedLine.add(GeoUtilsCommon.positionAtDistance(centerLine.get(i + 1), bearings[i] + 90, 10));
            }
        }

        // Walks the center line from its last point back to its first, between the two offset
        // sides.
        for (int i = 0; i < centerLine.size(); ++i) {
            extendedLine.add(centerLine.get(centerLine.size() - 1 - i));
        }

        // Reuses the same bearings to offset each point to the opposite side, again in forward
        // order.
        for (int i = 0; i < centerLine.size() - 1; ++i) {
            extendedLine.add(GeoUtilsCommon.positionAtDistance(centerLine.get(i), bearings[i] - 90, 10));
            if (i == centerLine.size() - 2) {
                extendedLine.add(GeoUtilsCommon.positionAtDistance(centerLine.get(i + 1), bearings[i] - 90, 10));
            }
        }

        return Line.newBuilder().addAllPoint(extendedLine).build();
    }

    private static String getLineHash(Line line) {
        // The MD5 of the serialized widened line is the key for memory, disk and sync, so any
        // change in hole geometry gives a new key.
        return Utils.getMd5Hash(line.toByteArray());
    }

    /**
     * Runs on a background thread, resamples the hole's curve onto the given points, and posts
     * either the resampled curve or a failure to the UI thread.
     */
    public void loadCenterLineElevations(CourseContainer cc, int index, List<Position> points, Units units, boolean download, Listener listener) {
        runOnBgThread(() -> {
            try {

                ElevationCurve centerLineElevations = getElevations(cc, index, download);

                // points must be non-empty, since getCenterLinePoints reads its first element.
                ElevationCurve lineElevations = centerLineElevations.getLineElevations(GeoUtilsCommon.toPoints(getCenterLinePoints(points)), units);
                runOnUiThread(() -> {
                    if (lineElevations == null || lineElevations.isEmpty()) {
                        listener.onCenterLineElevationsFailed(index);
                    }
                    else {
                        listener.onCenterLineElevationsLoaded(lineElevations, index);
                    }
                });
            }
            catch (IOException e) {
                runOnUiThread(() -> listener.onCenterLineElevationsFailed(index));
            }
        });
    }

    /**
     * Densifies the path so no gap exceeds 10: between each pair, points are stepped 10 toward the
     * next input point. Example: two points 25 apart give points at 10 and 20 plus the endpoint,
     * so the gaps are 10, 10 and 5.
     */
    private List<Position> getCenterLinePoints(List<Position> points) {
        List<Position> smoothed = new ArrayList<>();
        smoothed.add(points.get(0));

        for (int i = 1; i < points.size(); ++i) {
            Position p = smoothed.get(smoothed.size() - 1);
            Position pp = points.get(i);

            double distance = GeoUtilsCommon.distance(p, pp);
            while (distance > 10) {
                p = GeoUtilsCommon.positionAtDistance(p, pp, 10);
                smoothed.add(p);
                distance = GeoUtilsCommon.distance(p, pp);
            }
            smoothed.add(points.get(i));
        }

        return smoothed;
    }

    public HomeCourse getHomeCourse() {
        // Read from the property manager only on the first call, then served from the static
        // field.
        if (sHomeCourse == null) {
            sHomeCourse = (HomeCourse) getPropertyManager().getProto("homeCourse", HomeCourse.newBuilder());
        }
        return sHomeCourse;
    }

    public void saveHomeCourse(HomeCourse homeCourse) {
        // A null argument is ignored and the previous home course is kept.
        if (homeCourse != null) {
            getPropertyManager().setProto("homeCourse", homeCourse);
            sHomeCourse = homeCourse;
        }
    }

    public void loadElevations(CourseContainer cc, Listener listener) {
        // A null or uncharted course returns without any listener callback.
        if (cc == null || cc.isUncharted())
            return;

        runOnUiThread(() -> listener.onCenterLineElevationsStatus("Loading elevations...", 0));

        runOnBgThread(() -> {
            // Only hole 0 is loaded, with up to two attempts; each IOException uses one, and any
            // other outcome ends on the first try.
            int tries = 2;
            while (tries > 0) {
                try {
                    ElevationCurve centerLineElevations = getElevations(cc, 0, true);
                    runOnUiThread(() -> {
                        // getAny may give null, in which case the altitude falls back to 0; the
                        // home course is named with cc.toString().
                        Float any = centerLineElevations.getAny(Units.METERS);
                        HomeCourse home = HomeCourse.newBuilder()
                                .setName(cc.toString())
                                .setAltitude(any == null ? 0 : any)
                                .build();
                        saveHomeCourse(home);
                        listener.onCenterLineElevationsLoaded(centerLineElevations, 0);
                    });
                    return;
                } catch (IOException e) {
                    --tries;
                }
            }
            runOnUiThread(() -> {
                listener.onCenterLineElevationsStatus("Can't load elevation for now", 0);
                listener.onCenterLineElevationsFailed(0);
            });
        });
    }

    public List<SyncDispatcher.SyncAtom> getState(CourseContainer cc, List<String> hashList) {
        // Keys come from the given hash list, or from every hole's widened center line when the
        // list is null. Hashes without a disk file are dropped. Data bytes are included only for
        // an explicit list; otherwise each atom carries just the name and modification time.
        return (hashList != null? hashList.stream() : cc.makeHoleStream().map(h -> getLineHash(getExtCenterLine(h))))
                .map(hash -> new Pair<>(hash, mDiskCache.getFile(hash, true)))
                .filter(v -> v.getVal() != null)
                .map(v -> new SyncDispatcher.SyncAtom(v.getKey(), hashList != null? mDiskCache.getCache(v.getKey()) : null, v.getVal().lastModified()))
                .collect(Collectors.toList());
    }

    /**
     * Writes each atom's data to the disk cache under its name; the memory cache is left alone.
     */
    public void setState(List<SyncDispatcher.SyncAtom> atoms) {
        atoms.stream()
                .forEach(atom -> mDiskCache.cache(atom.getName(), atom.getData()));

    }
    /**
     * Overridable; read once in setupCommon when the disk cache is created.
     */
    protected long getCacheExpiration() {
        return CACHE_EXPIRATION_IN_DAYS;
    }

    /**
     * Overridable name of the subdirectory created under the platform cache root.
     */
    protected String getFileDirName() {
        return "elevations";
    }

    /**
     * The loaders above post every callback to the UI thread; index is the hole index, which
     * loadElevations always sends as 0.
     */
    public interface Listener {
        void onCenterLineElevationsLoaded(ElevationCurve elevationCurve, int index);
        void onCenterLineElevationsFailed(int index);
        void onCenterLineElevationsStatus(String message, int index);
    }
}
