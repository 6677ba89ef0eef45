/*
 * Keeps saved round history up to date in the background: every stored round is patched (players
 * trimmed to 18 holes, weather and stroke elevations refilled, CONGU-only tee ratings replaced by
 * WHS ratings, GTR data added, optional per-stroke edits) and changed rounds are saved from the UI
 * thread. processRounds runs that pass and, 60 seconds later, a handicap-index repair over the
 * same round list, which the user can also start through a confirmation dialog. mTeeUpdates and
 * mHandledCourses carry tee ratings and handled course ids across rounds for the life of the
 * instance, and server course loads are capped by a preference counter. updateShots separately
 * recomputes the owner's shot states, and repaired handicaps carry a marker in their low decimal
 * digits.
 */
package com.pelsatro.golfpad.history;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.course.CourseLoader;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;
import com.pelsatro.golfpad.handicap.calculators.gae.GTRGenerator;
import com.pelsatro.golfpad.location.GeoUtils;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.Course;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.stats.AdvancedShotStatFilter;
import com.pelsatro.golfpad.tee.TeeItem;
import com.pelsatro.golfpad.utils.PreferenceStoreCommon;
import com.pelsatro.golfpad.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Instances come from getInstance, which asks the context helper for one; the private constructor
 * keeps callers from building their own.
 */
public class HistoryUpdater extends ContextObjectCommon {

    private static final String LOG_TAG = "HistoryUpdater";
    /**
     * Preference keys for the number of server course loads and for the stamp that starts the
     * one-day window after which processRounds resets that number.
     */
    private static final String PREF_COURSE_LOAD_COUNT = "course_load_count";
    private static final String PREF_COURSE_LIMIT_EXPIRE = "course_load_expire";
    /**
     * At most this many server course loads are allowed per window; see extractTees.
     */
    private static final int COURSE_LOAD_LIMIT = 20;
    /**
     * Per-round weather counter limit: the count is stored under the round id, and once it reaches
     * 3 (failures, or an explicit "no better data") updateWeather stops asking.
     */
    private static final int WEATHER_REQ_MAX = 3;
    /**
     * Marker digits written by addMarker and checked by isMarked: 0b10011001 is 153, so a repaired
     * index ends in ...1531 at the sixth decimal place.
     */
    private static int HCPFIX_MARKER = 0b10011001;

    /**
     * Tee key to WHS rating, filled by extractTees from regular and server-loaded tee sets; the
     * first rating seen for a key is kept, later ones are ignored.
     */
    private final HashMap<String, TeeRating> mTeeUpdates = new HashMap<>();
    /**
     * Course ids whose tees extractTees has already scanned; membership decides whether a course
     * counts as a first load and may trigger a server fetch.
     */
    private final HashSet<String> mHandledCourses = new HashSet<>();
    /**
     * Owner contact read by processRounds or doFixHcp; fixHcp reads its gender, handicap source
     * and handicap data, so it must be set before that pass runs.
     */
    private Contact selfContact;

    private HistoryUpdater() {
    }

    public static HistoryUpdater getInstance(ContextHelperCommon contextHelper) {
        return contextHelper.simple(HistoryUpdater.class);
    }

    @Override
    protected void setupCommon() {
        super.setupCommon();

        getRequestContext();

        // Sets up each collaborator the update passes call: course loader, elevation and weather
        // providers, course and tee managers, and the handicap calculator factory.
        getCourseLoader().setup();
        getElevationProvider().setup();
        getWeatherProvider().setup();

        getCourseManager().setup();
        getTeeManager().setup();

        getHandicapCalculatorFactory().setup();
    }

    @Override
    public PreferenceStoreCommon getPreferenceStore() {
        // Weather request counters keyed by round id are kept in the history manager's preference
        // store, not in getPrefs.
        return getHistoryManager().getPreferenceStore();
    }

    /**
     * Each round is copied into a builder and wrapped in its own container, so the passes edit
     * these builders and nothing is stored until saveRounds receives them.
     */
    private List<RoundContainer> getRounds() {
        List<RoundContainer> result = new ArrayList<>();
        for (Round round : getHistoryManager().getRoundListSorted()) {
            result.add(RoundContainer.Single(round.toBuilder()));
        }
        return result;
    }

    /**
     * Returns early unless at least one update kind is enabled and a "self" contact exists. fixHcp
     * reads selfContact, so this guard sets it before that pass.
     */
    public void processRounds() {
        if (!doClubR12NUpdate() && !doConguUpdate() && !doExtraUpdate()) {
            return;
        }
        if ((selfContact = getContactHelper().readContact("self")) == null) {
            return;
        }

        // Once the expiry stamp is older than a day, the server-load counter starts again from
        // zero.
        if (getPrefs().isTimeUp(PREF_COURSE_LIMIT_EXPIRE, TimeUnit.DAYS.toMillis(1))) {
            getPrefs().putInt(PREF_COURSE_LOAD_COUNT, 0);
        }
        
        // The same list object feeds both passes, so builders already patched by process are the
        // ones fixHcp edits and saves again, keeping both sets of changes.
        runOnBgThread(() -> {
            List<RoundContainer> rounds = getRounds();
            process(rounds);
            // fix hcps after a 1 minute delay
            runDelayedOnUiThread(TimeUnit.SECONDS.toMillis(60), () -> {
                runOnBgThread(() -> {
                    // The handicap pass walks rounds in the opposite order of getRoundListSorted,
                    // both for the calculator and for the result table.
                    Collections.reverse(rounds);
                    fixHcp(rounds, false);
                    runOnUiThread(() -> {
                        getPrefs().putStamp("last_run_time");
                    });
                });
            });
        });
    }

    private void process(List<RoundContainer> rounds) {
        Log.d(LOG_TAG, "Starting data update");

        List<Round.Builder> roundsToSave = new ArrayList<>();

        // CONGU tee updates need both this remote flag and the premium check.
        boolean allowConguTeeUpdate = getRemoteConfig().getBoolean("android_allow_history_list_congu_tee_update");

        // Retries are shared by the whole run (10 in total). The interval starts at 2 seconds and
        // doubles after each failure, so failures in a row sleep 2, 4 and 8 seconds; the fourth
        // finds 16 > 10 and stops the loop. The failed round is not retried; the loop goes on to
        // the next one.
        int retry = 10;
        int retryInterval = 2;
        
        for (RoundContainer container : rounds) {
            try {
                CourseContainer courseContainer = container.getOwnerCourseContainer();
                // Rounds on uncharted courses have no course data to patch against and are
                // skipped.
                if (courseContainer.isUncharted()) {
                    continue;
                }

                // The owner round is the builder created in getRounds, so every pass below edits
                // the object that is later saved.
                Round.Builder roundBuilder = (Round.Builder) container.getOwnerRound();

                boolean updated = false;

                // The non-short-circuit |= makes each enabled pass run even after an earlier one
                // already reported a change.
                updated |= fixHole19(container, roundBuilder);

                if (doClubR12NUpdate()) {
                    updated |= updateWeather(roundBuilder, courseContainer.getPos());
                    updated |= updateElevations(courseContainer, roundBuilder);
                }
                if (allowConguTeeUpdate && doConguUpdate()) {
                    updated |= updateCongu(roundBuilder, courseContainer);
                }
                if (doExtraUpdate()) {
                    updated |= updateExtra(roundBuilder);
                }

                // GTR data is added whatever the premium and preference checks say.
                updated |= updateGTR(roundBuilder);

                if (updated) {
                    roundsToSave.add(roundBuilder);
                }

                // a successfully processed round resets the retry interval
                retryInterval = 2;

            } catch (IOException e) {
                // An IOException here comes from the elevation pass; updateWeather catches its own
                // provider errors.
                Log.e(LOG_TAG, "Exception: " + e.getMessage() + " retries left " + retry + " interval " + retryInterval, e);
                if (retry <= 0 || retryInterval > 10) {
                    break;
                }
                try {
                    Thread.sleep(TimeUnit.SECONDS.toMillis(retryInterval));
                    retry--;
                    retryInterval *= 2;
                } catch (InterruptedException ie) {
                    Log.d(LOG_TAG, "Thread interrupted");
                    break;
                }
            }
        }

        Log.d(LOG_TAG, "Saving updated rounds: " + roundsToSave.size());
        // Saving happens on the UI thread, even when the list is empty.
        runOnUiThread(() -> {
            getHistoryManager().saveRounds(roundsToSave, false);
        });
    }

    /**
     * Custom tee sets of the round's course also get GTR data, each saved separately on the UI
     * thread; the return value reports only whether the round itself changed.
     */
    private boolean updateGTR(Round.Builder roundBuilder) {
        CourseContainer container = CourseContainer.fromRound(roundBuilder);
        Map<String, TeeItem> customTeeSets = getTeeManager().getCustomTeesForCourse(container);
        for (TeeItem item : customTeeSets.values()) {
            CourseTeeSet.Builder teebuilder = item.getTees().toBuilder();
            if (GTRGenerator.addGTRtoTeeSetIfNeeded(teebuilder)) {
                runOnUiThread(() -> {
                    getTeeManager().saveTee(teebuilder, container, null, true);
                });
            }
        }
        return GTRGenerator.addGTRtoRoundIfNeeded(roundBuilder);
    }

    /**
     * Gated by a remote flag. Each player with more than 18 holes keeps only the first 18 hole
     * plays, e.g. a 19-hole card loses its 19th entry. The owner's holes go to the owner hole
     * list, other players replace their entry at their player index. map runs for every player
     * because reduce consumes the whole stream.
     */
    private boolean fixHole19(RoundContainer container, Round.Builder roundBuilder) {
        if (!getRemoteConfig().getBoolean("android_allow_history_list_fix_hole_19")) {
            return false;
        }
        return container.playerStream()
                .map(player -> {
                    if (player.getHoleCount() <= 18) {
                        return false;
                    }
                    Log.i(LOG_TAG, "perform 'fixHole19' on round " + container.getRoundId());
                    PlayerScore.Builder playerBuilder = player.getPlayerScore().toBuilder();
                    // getHoleList is read after clear and addAll, so target holds exactly the 18
                    // kept plays.
                    List<HolePlay> target = playerBuilder.clearHole().addAllHole(player.getHolePlays().subList(0, 18)).getHoleList();
                    if (player.isSelf()) {
                        roundBuilder.clearOwnerHole().addAllOwnerHole(target);
                    } else {
                        roundBuilder.setPlayer(player.getPlayerIndex(), playerBuilder);
                    }
                    return true;
                }).reduce(false, (a, b) -> a || b);
    }

    /**
     * Weather and elevation refresh needs premium plus the club recommendation preference.
     */
    protected boolean doClubR12NUpdate() {
        return isPremium() && getPrefs().isClubR12NEnabled();
    }

    protected boolean doConguUpdate() {
        return isPremium();
    }

    /**
     * Returns false here, so updateExtra runs only where an override returns true.
     */
    protected boolean doExtraUpdate() {
        return false;
    }

    private boolean updateWeather(Round.Builder roundBuilder, Position pos) throws IOException {
        // Without a course position there is nothing to query weather for.
        if (pos == null) {
            return false;
        }

        // rounds with more than one weather entry are left as they are
        if (roundBuilder.getWeatherCount() > 1) {
            return false;
        }

        // give up after WEATHER_REQ_MAX failed requests for this round
        if (getPreferenceStore().getCount(roundBuilder.getRoundId()) >= WEATHER_REQ_MAX) {
            return false;
        }

        Log.d(LOG_TAG, "Updating weather for round: " + roundBuilder.getRoundToken());

        try {
            List<Round.Weather> weather = getWeatherProvider().getWeather(
                    pos,
                    roundBuilder.getStartTimestampMs(),
                    roundBuilder.getFinishTimestampMs()
            );

            if (weather != null) {
                // Stored weather is replaced only when the provider returns more entries. With 0
                // stored, any non-empty answer is taken; with 1 stored and 1 returned, the counter
                // is set to the maximum and the round is never asked about again.
                if (weather.size() > roundBuilder.getWeatherCount()) {
                    roundBuilder.clearWeather().addAllWeather(weather);
                    return true;
                } else {
                    // no better weather available: stop requesting it for this round
                    getPreferenceStore().putInt(roundBuilder.getRoundId(), WEATHER_REQ_MAX);
                }
            }

        } catch (Exception e) {
            // Each failed request counts toward WEATHER_REQ_MAX, so a round stops being queried
            // after three failures.
            getPreferenceStore().increaseCount(roundBuilder.getRoundId());
            Log.e(LOG_TAG, e.getMessage(), e);
        }

        return false;
    }

    /**
     * Two phases per owner hole: first a scan decides whether the hole's stroke elevations look
     * broken, then every GPS stroke of that hole is re-read from the elevation curves. Curves are
     * loaded lazily, once per round, only when some hole needs them.
     */
    private boolean updateElevations(CourseContainer courseContainer, Round.Builder roundBuilder) throws IOException {

        boolean retVal = false;

        List<HolePlay> holePlays = roundBuilder.getOwnerHoleList();
        ElevationCurve[] curves = null;

        for (int holeIndex = 0; holeIndex < holePlays.size(); holeIndex++) {

            HolePlay holePlay = holePlays.get(holeIndex);
            HolePlay.Builder holePlayBuilder = holePlay.toBuilder();

            boolean needUpdate = false;

            List<Stroke> strokes = holePlay.getStrokeList();

            Stroke lastStroke = null;
            for (int strokeIndex = 0; strokeIndex < strokes.size(); strokeIndex++) {
                Stroke stroke = strokes.get(strokeIndex);

                if (!stroke.hasGpsState()) {
                    // A stroke without GPS breaks the chain, so the jump check below never
                    // compares strokes across it.
                    lastStroke = null;
                    continue;
                }

                // A missing elevation, or one within 0.001 of zero, counts as never filled in.
                if (!stroke.hasElevation() || Math.abs(stroke.getElevation()) < 0.001) {
                    needUpdate = true;
                    break;
                }

                // Only a typed, non-putt previous stroke with an elevation is compared.
                if (lastStroke != null && lastStroke.hasElevation() && lastStroke.hasType() && lastStroke.getType() != Stroke.StrokeType.PUTT) {
                    double distance = GeoUtils.distance(stroke.getGpsState().getPos(), lastStroke.getGpsState().getPos());
                    double residual = Math.abs(stroke.getElevation() - lastStroke.getElevation());

                    // an elevation change bigger than the distance between the shots is treated as broken data
                    if (!Double.isNaN(distance) && distance > 30.0 && residual > distance) {
                        needUpdate = true;
                        break;
                    }
                }

                lastStroke = stroke;
            }

            if (needUpdate) {
                for (int strokeIndex = 0; strokeIndex < strokes.size(); strokeIndex++) {
                    Stroke stroke = strokes.get(strokeIndex);

                    if (!stroke.hasGpsState()) {
                        continue;
                    }

                    // load the elevation curves on first use
                    if (curves == null) {
                        boolean allowUpdate = getRemoteConfig().getBoolean("android_allow_history_list_elevations_update");
                        curves = getElevationProvider().getElevations(courseContainer, allowUpdate);
                        // Curves are loaded at the first stroke that needs them, so no hole has
                        // been rewritten yet and returning false loses nothing.
                        if (curves == null) {
                            return false;
                        }
                    }

                    // The curve array is indexed by the owner hole index.
                    Float elevation = curves[holeIndex].getElevationAt(stroke.getGpsState().getPos());

                    if (elevation == null) {
                        // With no curve value the elevation is cleared; this counts as a change
                        // only if one was stored.
                        retVal |= stroke.hasElevation();
                        holePlayBuilder.setStroke(strokeIndex, stroke.toBuilder().clearElevation());
                    } else {
                        // A new value is always written, but a change of 0.1 or less is not
                        // reported, so such a round is not saved for it.
                        retVal |= !stroke.hasElevation() || Math.abs(elevation - stroke.getElevation()) > 0.1;
                        holePlayBuilder.setStroke(strokeIndex, stroke.toBuilder().setElevation(elevation));
                    }
                }
                roundBuilder.setOwnerHole(holeIndex, holePlayBuilder);
            }

        }

        if (retVal) {
            Log.d(LOG_TAG, "Elevation updated in round \"" + roundBuilder.getRoundToken() + "\"");
        }

        return retVal;
    }

    private boolean _isWHS(TeeRating rating) {
        // && binds tighter than ||: a rating is WHS when it has a positive slope or a positive
        // front USGA slope.
        return rating.hasSlope() && rating.getSlope() > 0 || rating.hasUsgaSlopeFront() && rating.getUsgaSlopeFront() > 0;
    }

    private boolean needUpdateCongu(TeeRating rating) {
        // Only ratings carrying a CONGU SSS and no WHS slope need replacing.
        if (!rating.hasConguSss() || _isWHS(rating))
            return false;
        return true;
    }

    // returns true the first time a course is handled
    private boolean extractTees(CourseContainer courseContainer, boolean always) {

        // Read before any add below, so the return value reflects whether the course was new on
        // entry.
        boolean firstLoadForId = !mHandledCourses.contains(courseContainer.getNewCourseId());

        Map<String, TeeItem> regularTees = getTeeManager().getTees(courseContainer, false, always);
        for (TeeItem item : regularTees.values()) {
            CourseTeeSet ctee = item.getTees();
            String id = courseContainer.getTeeKey(ctee);
            TeeRating regRating = ctee.getTeeRating();

            // WHS ratings become update sources for matching tee keys on custom tees and round
            // copies.
            if (_isWHS(regRating)) {
                if (!mTeeUpdates.containsKey(id)) {
                    mTeeUpdates.put(id, regRating);
                }
            } else if (needUpdateCongu(regRating) && firstLoadForId) {
                if (getPrefs().increaseCount(PREF_COURSE_LOAD_COUNT) < COURSE_LOAD_LIMIT) {
                    // When the stored count equals the limit, the expiry stamp is set, and
                    // processRounds resets the counter once a day has passed since then.
                    if (getPrefs().getCount(PREF_COURSE_LOAD_COUNT) == COURSE_LOAD_LIMIT) {
                        getPrefs().putStamp(PREF_COURSE_LIMIT_EXPIRE);
                    }

                    Course course = loadCourseFromServer(courseContainer);

                    // Marked handled before the recursive call, so if the loaded course has the
                    // same id the recursion only harvests WHS ratings and cannot load again.
                    mHandledCourses.add(courseContainer.getNewCourseId());

                    if (course != null) {
                        extractTees(CourseContainer.regular(course), false);
                    }
                    // After a load attempt the remaining tees of this course are not examined.
                    return firstLoadForId;
                }
            }
        }

        mHandledCourses.add(courseContainer.getNewCourseId());
        return firstLoadForId;
    }

    private boolean updateCongu(Round.Builder roundBuilder, CourseContainer courseContainer) {

        // Custom tees are patched only when the course is scanned for the first time; with remote
        // loading they are saved through the tee manager with any WHS rating found.
        if (extractTees(courseContainer, true)) {
            Map<String, TeeItem> customTees = getTeeManager().getCustomTeesForCourse(courseContainer);
            for (TeeItem customItem : customTees.values()) {

                CourseTeeSet customTee = customItem.getTees();
                String id = courseContainer.getTeeKey(customTee);
                TeeRating localRating = customTee.getTeeRating();

                if (!needUpdateCongu(localRating)) {
                    continue;
                }

                if (mTeeUpdates.containsKey(id)) {
                    getTeeManager().saveTee(customTee.toBuilder().setTeeRating(mTeeUpdates.get(id)), courseContainer, null);
                }
            }
        }

        // Index i is used both for the container's tee list and for the course builder's tee sets.
        Course.Builder courseBuilder = courseContainer.getCourse().toBuilder();
        List<CourseTeeSet> teeList = courseContainer.getTeeSetList();
        boolean updated = false;
        for (int i = 0; i < teeList.size(); i++) {

            CourseTeeSet tee = teeList.get(i);
            String id = courseContainer.getTeeKey(tee);
            TeeRating localRating = tee.getTeeRating();

            if (!needUpdateCongu(localRating)) {
                continue;
            }

            if (mTeeUpdates.containsKey(id)) {
                courseBuilder.setTeeSet(i, tee.toBuilder().setTeeRating(mTeeUpdates.get(id)).build());
                updated = true;
            }
        }

        if (updated) {
            // The round's course copy is replaced only when at least one tee rating changed.
            roundBuilder.setCourse(courseBuilder.build());
            Log.d(LOG_TAG, "Congu tee updated for whs in round \"" + roundBuilder.getRoundToken() + "\"");
        }

        return updated;
    }

    private Course loadCourseFromServer(CourseContainer courseContainer) {

        // wrapping course
        CourseList.Builder bld = CourseList.newBuilder();
        bld.addCourse(courseContainer.getCourse());
        if (courseContainer.getSecondCourse() != null) {
            bld.addCourse(courseContainer.getSecondCourse());
        }

        // A one-element array lets the anonymous delegate hand its result back; res[0] is read
        // right after loadCourseData returns, so the result is what the delegate stored by then,
        // or null.
        final Course[] res = new Course[1];

        getCourseLoader().loadCourseData(bld, new CourseLoader.Delegate() {
            @Override
            public void onCourseLoaderDataReceived(CourseList.Builder courseList) {
                if (!courseList.getCourseList().isEmpty()) {
                    // Only the first returned course is used.
                    res[0] = courseList.getCourse(0);
                }
            }
        });

        return res[0];
    }

    private boolean updateExtra(Round.Builder roundBuilder) {
        return extraUpdateRound(roundBuilder);
    }

    // applies extraUpdateHole to every owner hole; returns true if anything changed
    protected boolean extraUpdateRound(Round.Builder roundBuilder) {
        boolean updated = false;
        List<HolePlay> roundHoles = roundBuilder.getOwnerHoleList();
        for (int i = 0; i < roundHoles.size(); i++) {
            HolePlay hole = roundHoles.get(i);
            // The owner hole is replaced only when extraUpdateHole reports a change.
            HolePlay.Builder holeBuilder = hole.toBuilder();
            if (extraUpdateHole(holeBuilder)) {
                roundBuilder.setOwnerHole(i, holeBuilder);
                updated = true;
            }
        }
        return updated;
    }

    // applies extraUpdateStroke to every stroke of the hole; returns true if anything changed
    protected boolean extraUpdateHole(HolePlay.Builder holeBuilder) {
        boolean updated = false;
        List<Stroke> holeStrokes = holeBuilder.getStrokeList();
        for (int i = 0; i < holeStrokes.size(); i++) {
            Stroke stroke = holeStrokes.get(i);
            Stroke.Builder strokeBuilder = stroke.toBuilder();
            if (extraUpdateStroke(strokeBuilder)) {
                holeBuilder.setStroke(i, strokeBuilder);
                updated = true;
            }
        }
        return updated;
    }

    // subclasses may override to modify a stroke; returns true if it changed
    protected boolean extraUpdateStroke(Stroke.Builder strokeBuilder) {
        return false;
    }

    /**
     * Recomputes shot states for every played owner hole of every stored round via the advanced
     * shot filter, on a background thread. A hole is replaced when the new play differs by value
     * (proto equals), and rounds with at least one replaced hole are saved on the UI thread.
     */
    public void updateShots() {
        runOnBgThread(() -> {
            Log.d(LOG_TAG, "Starting data update");

            List<Round.Builder> roundsToSave = new ArrayList<>();

            AdvancedShotStatFilter shotStatFilter = getAdvancedShotStatFilter();

            int changedCount = 0;
            for (Round round : getHistoryManager().getRoundList(null)) {
                Round.Builder roundBuilder = round.toBuilder();
                boolean changed = false;
                RoundContainer roundContainer = RoundContainer.Single(round);
                for (HoleCursor cursor : roundContainer.getOwner().getPlayedHoles()) {
                    int holeIndex = cursor.getIndex();
                    HolePlay origPlay = cursor.getHolePlay();
                    HolePlay newPlay = shotStatFilter.recalculateHoleShotsStates(cursor, origPlay);
                    Log.d(LOG_TAG, "holeIndex=" + holeIndex);
                    if (!origPlay.equals(newPlay)) {
                        Log.d(LOG_TAG, "hole has changes, course=" + cursor.getCourseContainer() + " holeIndex=" + holeIndex);
                        // The cursor index is used directly as the owner hole index in the round
                        // builder.
                        roundBuilder.setOwnerHole(holeIndex, newPlay);
                        changed = true;
                        changedCount++;
                    }
                }
                if (changed) {
                    roundsToSave.add(roundBuilder);
                }
            }

            Log.d(LOG_TAG, "changed " + changedCount + " holes");
            runOnUiThread(() -> {
                getHistoryManager().saveRounds(roundsToSave, false);
            });
        });
    }

    // fix HCP

    public void fixHcp(Runnable onDone) {
        // Asks for confirmation first; only the Fix button starts doFixHcp, and Cancel does
        // nothing.
        getShell().makeAlert("Would you like to fix invalid handicap indices in your history rounds?\n(will skip tournament rounds)")
                .setNegativeButton("Cancel")
                .setPositiveButton("Fix", (d, i) -> {
                    doFixHcp(onDone);
                })
                .show();
    }

    private void doFixHcp(Runnable onDone) {
        // Reloads the owner contact because this path does not go through processRounds.
        selfContact = getContactHelper().readContact("self");
        getShell().showProgress("Fixing history...");
        runOnBgThread(() -> {
            List<RoundContainer> rounds = getRounds();
            Collections.reverse(rounds);
            // forced = true skips the "any broken index" pre-check and widens which rounds get
            // replaced.
            fixHcp(rounds, true);
            runOnUiThread(() -> {
                getShell().hideProgress();
                getShell().makeToast("Handicap indices fixed!", true);
                // onDone runs on the UI thread after the progress view is hidden.
                if (onDone != null) {
                    onDone.run();
                }
            });
        });
    }

    private void fixHcp(List<RoundContainer> rounds, boolean forced) {
        // Without a gender or a handicap source no index is recalculated.
        if (selfContact.getGender() == Gender.UNKNOWN) {
            Log.d(LOG_TAG, "Skip hcp fixing, no gender");
            return;
        }
        if (selfContact.getDeprecatedHandicapSource() == HandicapSystem.NONE) {
            Log.d(LOG_TAG, "Skip hcp fixing, no handicap source");
            return;
        }
        // An automatic run only proceeds when some round has a missing or invalid stored index;
        // see needToFixHcp.
        if (!forced && !needToFixHcp(rounds)) {
            Log.d(LOG_TAG, "Skip hcp fixing, no broken issues");
            return;
        }

        Log.i(LOG_TAG, "Hcp fixing required, starting job...");

        List<String> logSteps = new ArrayList<>();
        Map<String, Float> calcHcpMap = new HashMap<>();

        try {
            // The calculator gets the owner contact and the reversed rounds; its per-round results
            // are keyed by round id. Any exception aborts the pass before anything is saved.
            for (HandicapRoundItem item : getHandicapCalculatorFactory().create(selfContact, rounds).getRoundsList()) {
                calcHcpMap.put(item.getRoundContainer().getRoundId(), item.getCalculatedHandicap());
            }
        } catch (Exception e) {
            Log.e(LOG_TAG, "HCP fixing failed.", e);
            return;
        }

        logSteps.add("");
        logSteps.add("result table:");
        logSteps.add(logHead());

        List<Round.Builder> roundsToSave = new ArrayList<>();

        for (RoundContainer container : rounds) {

            boolean isTournament = container.hasIsTournament() && container.getIsTournament();

            Float calcHcp = calcHcpMap.get(container.getRoundId());
            // Rounds the calculator gave no value for keep their index and get no log row.
            if (calcHcp == null) {
                continue;
            }

            PlayerCursor player = container.getOwner();

            Float targetHcp, histHcp;
            histHcp = player.getHandicapIndex();

            // Replaced when: no stored index in a forced run; or the stored index is invalid,
            // tournament or not; or a forced, non-tournament round differs by more than 5.
            // Example: stored 10.0, calculated 16.2, forced, not a tournament, gives
            // addMarker(16.2).
            if (histHcp == null && forced
                    || histHcp != null && !Utils.isHandicapValid(histHcp)
                    || histHcp != null && forced && !isTournament && (Math.abs(calcHcp - histHcp)) > 5.0f) {
                targetHcp = addMarker(calcHcp);
                Round.Builder builder = (Round.Builder) container.getOwnerRound();
                // The new index goes into the owner contact of the same builder process patched,
                // so saving it keeps those edits.
                builder.setOwnerContact(builder.getOwnerContact().toBuilder().setHandicapIndex(targetHcp).build());
                roundsToSave.add(builder);
            } else {
                targetHcp = histHcp;
            }

            HoleRange range = player.getRangePlayed();

            logSteps.add(logStep(player, range, container.getRoundId(), histHcp, calcHcp, targetHcp, "%16.8f"));
        }

        logSumm(logSteps);

        // Rounds are saved from the UI thread after the whole table has been logged.
        runDelayedOnUiThread(() -> {
            getHistoryManager().saveRounds(roundsToSave, false);
        });
    }

    /**
     * Keeps two decimals and writes the marker below them. Example: 12.5 becomes 1250, then
     * 12,500,000, plus 153*10+1 = 1531 gives 12,501,531, so 12.501531 is returned.
     */
    private float addMarker(float hcp) {
        int result = (int) (hcp * 100); // truncate
        result *= 10000;    // shift fine points
        result += (HCPFIX_MARKER * 10 + 1);   // add marker
        return result / 1_000_000f;
    }

    private boolean isMarked(float hcp) {
        // Reads five decimals and checks the last three. Example: 12.501531 becomes 1250153, and
        // 1250153 % 1000 = 153 equals the marker.
        int result = (int) (hcp * 100000);
        return result % 1000 == HCPFIX_MARKER;
    }

    /**
     * True as soon as one round has no owner contact, no stored index, or an invalid one; an empty
     * list gives false.
     */
    private boolean needToFixHcp(List<RoundContainer> rounds) {
        for (RoundContainer container : rounds) {
            Float histHcp;
            Contact contact = container.getOwnerContact();
            if (contact != null && contact.hasHandicapIndex()) {
                histHcp = contact.getHandicapIndex();
                if (Utils.isHandicapValid(histHcp)) {
                    continue;
                }
            }
            return true;
        }
        return false;
    }

    private void logSumm(List<String> logSteps) {
        String summ = "";
        for (String s : logSteps) {
            summ += "\n" + s;
        }
        Log.d(LOG_TAG, "Hcp update table:" + summ);
    }

    /**
     * Column widths (20, four of 8, three of 16) match the rows logStep builds with "%16.8f".
     */
    private String logHead() {
        String headRow = "";
        headRow += String.format("%20s", "round_id");
        headRow += String.format("%8s", "holes");
        headRow += String.format("%8s", "allpar");
        headRow += String.format("%8s", "score");
        headRow += String.format("%8s", "delta");
        headRow += String.format("%16s", "hist_hcp");
        headRow += String.format("%16s", "calc_hcp");
        headRow += String.format("%16s", "result_hcp");
        return headRow;
    }

    private String logStep(PlayerCursor player, HoleRange range, String roundId, Float histHcp, Float calcHcp, Float targetHcp, String floatTemplate) {
        int all = player.getTotalPar(HoleRange.ALL);
        // The score is scaled to 18 holes: a 9-hole range with 45 strokes gives k = 2 and score
        // 90. The delta compares it with par over all holes.
        float k = 18f / range.getLength();
        int score = (int) (k * player.getTotalStrokes(range, ScoringHelper.BallPickUpRule.REAL_HOLE_RESULT));

        String result = "";
        result += String.format("%20s", roundId);
        result += String.format("%8d", range.getLength());
        result += String.format("%8d", all);
        result += String.format("%8d", score);
        result += String.format("%8d", score - all);

        result += histHcp != null
                ? String.format(floatTemplate, histHcp)
                : String.format("%16s", "N/A");
        result += calcHcp != null
                ? String.format(floatTemplate, calcHcp)
                : String.format("%16s", "N/A");
        result += targetHcp != null
                ? String.format(floatTemplate, targetHcp)
                : String.format("%16s", "N/A");

        return result;
    }

}
