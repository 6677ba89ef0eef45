/*
 * Backfills stored history rounds and then repairs their handicap indices. processRounds copies
 * every round into a builder. On a background thread it adds weather, recomputes suspicious stroke
 * elevations, swaps CONGU-only tee ratings for WHS ratings and runs subclass stroke hooks, then
 * saves the rounds that changed. A minute later it runs a non-forced handicap pass over the same
 * builders. The tee-rating cache, the handled-course set and the server-load counter belong to the
 * singleton and carry over between runs. updateShots recalculates shot states separately, and
 * fixHcp lets the user force the handicap pass after confirming.
 */
package com.pelsatro.golfpad.history;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.course.CourseLoaderCommon;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.location.Units;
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
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.proto.TeeRating;
import com.pelsatro.golfpad.scoring.ScoringHelper;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.stats.AdvancedShotStatFilterCommon;
import com.pelsatro.golfpad.tee.TeeItem;
import com.pelsatro.golfpad.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class HistoryUpdaterCommon extends BaseSingletonCommon {
    private static final String LOG_TAG = "HistoricalDataLoader";
    /**
     * Folded into the low decimal digits of a rewritten handicap by addMarker, and recognised
     * again by isMarked.
     */
    private static int HCPFIX_MARKER = 0x99;
    private static final int COURSE_LOAD_LIMIT = 20;
    /**
     * WHS tee ratings keyed by CourseContainer.getTeeKey; the first rating stored for a key wins
     * and later ones are ignored.
     */
    private HashMap<String, TeeRating> mTeeUpdates = new HashMap<>();
    /**
     * Ids of courses extractTees has already scanned; only the first scan of a course may request
     * it from the server.
     */
    private HashSet<String> mHandledCourses = new HashSet<>();
    /**
     * Incremented only when every other load condition already holds, so at most COURSE_LOAD_LIMIT
     * (20) server loads happen over the instance's lifetime.
     */
    private int mLoadedCoursesCount = 0;
    /**
     * One minute in milliseconds: the pause between the data update and the handicap pass.
     */
    private static final long MIN_MS = 1000 * 60;

    protected HistoryUpdaterCommon() {}

    /**
     * Rounds are wrapped as builders so the update steps edit them in place and the same objects
     * can go straight to saveRounds.
     */
    private List<RoundContainer> getRounds() {
        List<RoundContainer> rounds = new ArrayList<>();
        for (Round round : getHistoryManager().getRoundListSorted()) {
            rounds.add(RoundContainer.Single(round.toBuilder()));
        }
        return rounds;
    }

    public void processRounds(final Runnable cb) {
        // When none of the three updates applies, it returns at once and cb is never run.
        if (!doClubR12NUpdate() && !doConguUpdate() && !doExtraUpdate()) {
            return;
        }
        // Read on the calling thread; process and fixHcp share this list, so fields process edited
        // on the builders are what the handicap pass reads.
        final List<RoundContainer> rounds = getRounds();
        runOnBgThread(() -> {
            process(rounds);
            runDelayedOnUiThread(MIN_MS, () -> runOnBgThread(() -> {
                // fix hcp (if needed)
                Collections.reverse(rounds);
                fixHcp(rounds, false);
                runOnUiThread(cb);
            }));
        });
    }

    /**
     * Runs each enabled update on every charted round and saves the rounds whose builder reports a
     * change in one batch, including after an early break.
     */
    private void process(List<RoundContainer> rounds) {
        Log.d(LOG_TAG, "Starting data update");

        List<Round.Builder> updatedRounds = new ArrayList<>();

        // Read once per run, so a change to the remote flag takes effect only on the next run.
        boolean useCongu = getRemoteConfig().getBoolean("android_allow_history_list_congu_tee_update");

        // the retry budget is shared by all rounds, a failed round is skipped after the pause
        int retryCount = 10;
        // Pause in seconds, doubled after each failure and reset after a success. Consecutive
        // failures sleep 2, 4 and 8 s; a fourth in a row finds delay 16 > 10 and ends the loop.
        int delay = 2;

        for (RoundContainer rc : rounds) {
            try {
                CourseContainer cc = rc.getOwnerCourseContainer();

                if (cc.isUncharted()) {
                    continue;
                }

                // The cast holds because getRounds wraps builders, so edits land on the object
                // that is later saved.
                Round.Builder round = (Round.Builder) rc.getOwnerRound();

                boolean isUpdated = false;

                if (doClubR12NUpdate()) {
                    // splitted in two separate operations to avoid operations order in "or" clause
                    boolean weatherIsUpdated = updateWeather(round, cc.getPos());
                    boolean elevationsIsUpdated = updateElevations(cc, round);
                    isUpdated = elevationsIsUpdated || weatherIsUpdated;
                }

                if (useCongu && doConguUpdate()) {
                    // The update call comes first in the "or" so it still runs when isUpdated is
                    // already true.
                    isUpdated = updateCongu(round, cc) || isUpdated;
                }

                if (doExtraUpdate()) {
                    isUpdated = updateExtra(round) || isUpdated;
                }

                if (isUpdated) {
                    updatedRounds.add(round);
                }
                delay = 2;
            } catch (IOException e) {
                Log.e(LOG_TAG, "Exception: " + e.getMessage() + " retries left " + retryCount + " interval " + delay, e);

                // Stops on the first failure once the shared budget is used up or the pause would
                // exceed 10 s.
                if (retryCount <= 0 || delay > 10) {
                    break;
                }

                try {
                    // Blocks the background thread; after the pause the loop moves on to the next
                    // round.
                    Thread.sleep(delay * 1000);
                } catch (InterruptedException e1) {
                    Log.d(LOG_TAG, "Thread interrupted");
                    break;
                }

                retryCount--;
                delay *= 2;
            }
        }

        Log.d(LOG_TAG, "Saving updated rounds: " + updatedRounds.size());
        getHistoryManager().saveRounds(updatedRounds, false);
    }

    protected boolean doClubR12NUpdate() {
        // Overridable gate; all three update gates are checked again per round inside process.
        return isPremium() && getPreferencesManager().isClubR12NEnabled();
    }

    protected boolean doConguUpdate() {
        return isPremium();
    }

    private boolean updateWeather(Round.Builder round, Position point) throws IOException {
        // try to load weather if round has one or less weather interval
        if (round.getWeatherCount() <= 1 && point != null) {
            Log.d(LOG_TAG, "Updating weather for round: " + round.getRoundToken());
            try {
                List<Round.Weather> weather = getWeatherProvider().getWeather(point, round.getStartTimestampMs(),
                        round.getFinishTimestampMs());
                // A null or empty answer leaves the existing weather untouched and reports no
                // change.
                if (weather != null && weather.size() > 0) {
                    round.clearWeather().addAllWeather(weather);
                    return true;
                }
            } catch (Exception e) {
                Log.e(LOG_TAG, e.getMessage(), e);
            }
        }
        return false;
    }

    /**
     * First scans a hole for suspect elevations, then rewrites every GPS stroke of that hole from
     * the course's elevation curves. It returns true only if some stored value actually changed.
     */
    private boolean updateElevations(CourseContainer cc, Round.Builder round) throws IOException {
        boolean result = false;

        HolePlay.Builder holePlay;
        Stroke stroke;
        boolean shouldFixElevation;
        Stroke lastStroke;

        List<HolePlay> holePlays = round.getHoleList();
        ElevationCurve[] elevations = null;

        for (int holeIndex = 0; holeIndex < holePlays.size(); holeIndex++) {
            holePlay = holePlays.get(holeIndex).toBuilder();

            lastStroke = null;
            shouldFixElevation = false;

            List<Stroke> strokes = holePlays.get(holeIndex).getStrokeList();
            for (int strokeIndex = 0; strokeIndex < strokes.size(); strokeIndex++) {
                stroke = strokes.get(strokeIndex);
                if (stroke.hasGpsState()) {
                    // Values within 0.001 of zero count as missing.
                    if (!stroke.hasElevation() || Math.abs(stroke.getElevation()) < 0.001) {
                        shouldFixElevation = true;
                        break;
                    }

                    // Compares only consecutive GPS strokes whose earlier stroke has a type other
                    // than PUTT.
                    if (lastStroke != null && lastStroke.hasElevation() && lastStroke.hasType() && lastStroke.getType() != Stroke.StrokeType.PUTT) {
                        double gpsDistance = GeoUtilsCommon.distance(stroke.getGpsState().getPos(),
                                lastStroke.getGpsState().getPos());
                        double elevationDelta = Math.abs(stroke.getElevation() - lastStroke.getElevation());

                        // Example: strokes 40 m apart at 10 m and 60 m give a delta of 50 > 40, so
                        // the hole is rewritten; below 30 m no check is made.
                        if (!Double.isNaN(gpsDistance) && gpsDistance > 30 && elevationDelta > gpsDistance) {
                            // 1 meter distance should not change elevation on 1 meter
                            shouldFixElevation = true;
                            break;
                        }
                    }

                    lastStroke = stroke;
                } else {
                    // A stroke without GPS breaks the chain, so the next GPS stroke has nothing to
                    // compare against.
                    lastStroke = null;
                }
            }

            if (shouldFixElevation) {
                for (int i = 0; i < strokes.size(); i++) {
                    stroke = strokes.get(i);
                    if (stroke.hasGpsState()) {
                        // Curves are fetched lazily, at most once per round, and only when some
                        // hole needs fixing.
                        if (elevations == null) {
                            boolean useRemoteElevation = getRemoteConfig().getBoolean(
                                    "android_allow_history_list_elevations_update");
                            elevations = getElevationProvider().getElevations(cc, useRemoteElevation);
                            if (elevations == null) {
                                // Returns false even if earlier holes were already rewritten on
                                // the builder, so those edits count as no change for this round.
                                return false;
                            }
                        }

                        // Indexes the curves by the round's hole index, so the array must line up
                        // with the round's holes.
                        Float holeElevation = elevations[holeIndex].getElevationAt(GeoUtilsCommon.toPoint(stroke
                                .getGpsState().getPos()), Units.METERS);
                        if (holeElevation == null) {
                            // With no elevation at that point the stored value is cleared; this
                            // counts as a change only if one existed.
                            result = result || stroke.hasElevation();
                            holePlay.setStroke(i, stroke.toBuilder().clearElevation());
                        } else {
                            // Differences of 0.1 or less are written back but not reported as a
                            // change.
                            result = result || !stroke.hasElevation()
                                    || Math.abs(holeElevation - stroke.getElevation()) > 0.1;
                            holePlay.setStroke(i, stroke.toBuilder().setElevation(holeElevation.floatValue()));
                        }
                    }
                }
                round.setHole(holeIndex, holePlay);
            }
        }

        if (result) {
            Log.d(LOG_TAG, "Elevation updated in round \"" + round.getRoundToken() + "\"");
        }

        return result;
    }

    private boolean _isWHS(TeeRating teeRating) {
        // A rating counts as WHS when either its slope or its front USGA slope is positive.
        return (teeRating.hasSlope() && teeRating.getSlope() > 0)
                || (teeRating.hasUsgaSlopeFront() && teeRating.getUsgaSlopeFront() > 0);
    }

    private boolean needUpdateCongu(TeeRating rating) {
        // congu sss present but no whs slope
        return rating.hasConguSss() && !_isWHS(rating);
    }

    /**
     * Collects WHS ratings for the course's tees into mTeeUpdates. It returns true only on the
     * first visit to a course id. When a tee still has only a CONGU rating, it may load the course
     * from the server once and rescan the result.
     */
    private boolean extractTees(CourseContainer cc, boolean useCustom) {

        boolean canRequestCourse = !mHandledCourses.contains(cc.getNewCourseId());

        Map<String, TeeItem> teeItems = getTeeManager().getTees(cc, false, useCustom);

        for (TeeItem tee : teeItems.values()) {
            CourseTeeSet tees = tee.getTees();
            String key = cc.getTeeKey(tees);
            TeeRating current = tees.getTeeRating();

            if (_isWHS(current) && !mTeeUpdates.containsKey(key)) {
                mTeeUpdates.put(key, current);
            } else if (needUpdateCongu(current) && canRequestCourse && mLoadedCoursesCount++ < COURSE_LOAD_LIMIT) {
                Course c = loadCourseFromServer(cc);
                // Marked before the recursive call so a loaded course with the same id cannot
                // trigger another request.
                mHandledCourses.add(cc.getNewCourseId()); /* already loaded */
                if (c != null) {
                    extractTees(CourseContainer.regular(c), false);
                }
                // Returns right after the first load, so the remaining tees of this course are not
                // scanned locally.
                return canRequestCourse;
            }
        }

        mHandledCourses.add(cc.getNewCourseId());
        return canRequestCourse;
    }

    private boolean updateCongu(Round.Builder round, CourseContainer cc) {
        // Custom tees are rewritten only on the first visit to a course, when extractTees reports
        // it could request it.
        if (extractTees(cc, true)) {
            // update custom tees first
            Map<String, TeeItem> customTees = getTeeManager().getCustomTeesForCourse(cc);
            for (TeeItem teeItem : customTees.values()) {
                CourseTeeSet tee = teeItem.getTees();
                String key = cc.getTeeKey(tee);
                if (needUpdateCongu(tee.getTeeRating()) && mTeeUpdates.containsKey(key)) {
                    getTeeManager().saveTee(tee.toBuilder().setTeeRating(mTeeUpdates.get(key)), cc, null);
                }
            }
        }

        // Patches the round's own copy of the course; the shared course data is left alone.
        Course.Builder course = cc.getCourse().toBuilder();

        List<CourseTeeSet> teeSets = cc.getTeeSetList();
        boolean changed = false;

        for (int i = 0; i < teeSets.size(); i++) {
            CourseTeeSet set = teeSets.get(i);
            String key = cc.getTeeKey(set);

            // A tee set is replaced only if it still lacks WHS data and a cached rating exists for
            // its key.
            if (needUpdateCongu(set.getTeeRating()) && mTeeUpdates.containsKey(key)) {
                course.setTeeSet(i, set.toBuilder().setTeeRating(mTeeUpdates.get(key)).build());
                changed = true;
            }
        }

        if (changed) {
            round.setCourse(course.build());
            Log.d(LOG_TAG, "Congu tee updated for whs in round \"" + round.getRoundToken() + "\"");
        }

        return changed;
    }

    private Course loadCourseFromServer(CourseContainer cc) {
        final CourseList.Builder cl = CourseList.newBuilder();
        cl.addCourse(cc.getCourse());
        if (cc.getSecondCourse() != null) {
            cl.addCourse(cc.getSecondCourse());
        }

        // A one-element array lets the anonymous listener store a result the enclosing method can
        // read.
        final Course[] res = new Course[1];

        getCourseLoader().loadCourseData(cl, new CourseLoaderCommon.Listener() {
            @Override
            public void onCourseLoaderShowStatus(String title, String content, Runnable callback) {

            }

            @Override
            public void onCourseLoaderDataReceived(CourseList.Builder courses) {
                if (!courses.getCourseList().isEmpty()) {
                    res[0] = courses.getCourse(0);
                }
            }

            @Override
            public void onCourseLoaderListReceived(List<CourseList.Builder> courses) {

            }

            @Override
            public void onCourseLoaderRequestFailed() {

            }
        });

        // Null unless onCourseLoaderDataReceived stored a course before loadCourseData returned;
        // only the first returned course is used.
        return res[0];
    }

    private boolean updateExtra(Round.Builder round) {
        return extraUpdateRound(round);
    }

    /**
     * Copies each hole, lets extraUpdateHole edit the copy, and writes it back only when a stroke
     * changed; extraUpdateHole does the same per stroke.
     */
    protected boolean extraUpdateRound(Round.Builder round) {
        boolean result = false;
        List<HolePlay> holePlays = round.getHoleList();
        for (int holeIndex = 0; holeIndex < holePlays.size(); holeIndex++) {
            HolePlay.Builder holePlay = holePlays.get(holeIndex).toBuilder();
            if (extraUpdateHole(holePlay)) {
                round.setHole(holeIndex, holePlay);
                result = true;
            }
        }
        return result;
    }

    protected boolean extraUpdateHole(HolePlay.Builder holePlay) {
        boolean result = false;
        List<Stroke> strokes = holePlay.getStrokeList();
        for (int i = 0; i < strokes.size(); i++) {
            Stroke.Builder stroke = strokes.get(i).toBuilder();
            if (extraUpdateStroke(stroke)) {
                holePlay.setStroke(i, stroke);
                result = true;
            }
        }
        return result;
    }

    /**
     * Recalculates shot states for every played hole of every stored round on a background thread
     * and saves only rounds with at least one changed hole.
     */
    public void updateShots() {
        runOnBgThread(() -> {
            Log.d(LOG_TAG, "Starting data update");
            List<Round.Builder> updatedRounds = new ArrayList<>();
            AdvancedShotStatFilterCommon advancedShotStatFilter = getAdvancedShotStatFilter();
            int holesChanged = 0;
            for (Round round : getHistoryManager().getRoundList(null)) {
                Round.Builder updatedRound = round.toBuilder();
                RoundContainer roundContainer = RoundContainer.Single(round);
                boolean updatedFlag = false;
                for (HoleCursor holeCursor : roundContainer.getOwner().getPlayedHoles()) {
                    int holeIndex = holeCursor.getIndex();
                    HolePlay holePreFilter = holeCursor.getHolePlay();

                    HolePlay holePlay = advancedShotStatFilter.recalculateHoleShotsStates(holeCursor, holePreFilter);
                    Log.d(LOG_TAG, "holeIndex=" + holeIndex);
                    // An unchanged hole is not written back, so rounds without differences are
                    // never saved.
                    if (holePreFilter.equals(holePlay)) {
                        continue;
                    }
                    Log.d(LOG_TAG, "hole has changes, course=" + holeCursor.getCourseContainer() + " holeIndex="
                            + holeIndex);
                    updatedRound.setHole(holeIndex, holePlay);
                    holesChanged++;
                    updatedFlag = true;
                }
                if (updatedFlag) {
                    updatedRounds.add(updatedRound);
                }
            }
            Log.d(LOG_TAG, "changed " + holesChanged + " holes");
            getHistoryManager().saveRounds(updatedRounds, false);
        });
    }

    /*
     * fix handicap functional
     */
    public void fixHcp(final Runnable cb) {
        // Asks for confirmation; "Fix" starts the forced pass through doFixHcp, while "Cancel"
        // does nothing and cb is not run.
        getShell()
                .makeAlert("Would you like to fix invalid handicap indices in your history rounds?\n(will skip tournament rounds)")
                .setNegativeButton("Cancel")
                .setPositiveButton("Fix", () -> doFixHcp(cb))
                .show();
    }

    /**
     * Shows progress, runs the forced handicap pass in the background, then hides progress, shows
     * a toast and runs cb if given.
     */
    private void doFixHcp(final Runnable cb) {
        getShell().showProgress("Fixing history...");
        final List<RoundContainer> rounds = getRounds();
        runOnBgThread(() -> {
            Collections.reverse(rounds);
            fixHcp(rounds, true);
            runOnUiThread(() -> {
                getShell().hideProgress();
                getShell().makeToast("Handicap indices fixed!", true);
                if (cb != null) {
                    cb.run();
                }
            });
        });
    }

    /**
     * Recalculates handicaps over all rounds and rewrites the owner's stored index where it is
     * invalid or, on a forced run, missing or far off. A result table is logged for every round
     * the calculator covers.
     */
    private void fixHcp(List<RoundContainer> rounds, boolean forceFix) {
        Contact contact = getContactHelper().readContact("self");
        // Without a known gender for the "self" contact nothing is calculated or saved.
        if (contact.getGender() == Gender.UNKNOWN) {
            Log.d(LOG_TAG, "Skip hcp fixing, no gender");
            return;
        }
        // A non-forced run proceeds only if some round holds an invalid index.
        if (!forceFix && !needToFixHcp(rounds)) {
            Log.d(LOG_TAG, "Skip hcp fixing, no broken issues");
            return;
        }

        Log.i(LOG_TAG, "Hcp fixing required, starting job...");
        List<String> summ = new ArrayList<>();

        // calculate handicap
        HandicapCalculator calculator = getHandicapCalculatorFactory().create(contact, rounds);
        Map<String, Float> adjusted = new HashMap<>();

        for (HandicapRoundItem item : calculator.getRoundsList()) {
            adjusted.put(item.getRoundContainer().getRoundId(), item.getCalculatedHandicap());
        }

        summ.add("");
        summ.add("result table:");
        summ.add(logHead());

        List<Round.Builder> updatedRounds = new ArrayList<>();

        for (RoundContainer round : rounds) {
            boolean skipTournament = round.hasIsTournament() && round.getIsTournament();
            Float calcHcp = adjusted.get(round.getRoundId());
            // Rounds absent from the calculator's list are neither logged nor changed.
            if (calcHcp == null) {
                continue;
            }
            PlayerCursor player = round.getOwner();
            Float histHcp = player.getHandicapIndex();
            Float resultHcp;

            // Rewrites when the index is invalid. On a forced run it also rewrites a missing
            // index, or a non-tournament index off by more than 5: stored 10.0 against calculated
            // 16.2 is replaced.
            if ((histHcp == null && forceFix) || (histHcp != null && !Utils.isHandicapValid(histHcp))
                    || (histHcp != null && forceFix && !skipTournament && Math.abs(calcHcp - histHcp) > 5.0f)) {
                // The stored value is the calculated one plus the marker digits, not the bare
                // result.
                resultHcp = addMarker(calcHcp);
                Round.Builder updatedRound = (Round.Builder) round.getOwnerRound();
                updatedRound.setPrimaryContact(updatedRound.getPrimaryContact().toBuilder()
                        .setHandicapIndex(resultHcp).build());
                updatedRounds.add(updatedRound);
            } else {
                resultHcp = histHcp;
            }
            summ.add(logStep(player, player.getRangePlayed(), round.getRoundId(), histHcp, calcHcp, resultHcp, "%16.8f"));
        }
        logSumm(summ);
        getHistoryManager().saveRounds(updatedRounds, false);
    }

    /**
     * Keeps two decimals and appends the marker: 12.3 gives ipart 1230, then (12300000 + 1530 + 1)
     * / 1e6 ≈ 12.301531.
     */
    private float addMarker(float hcp) {
        int ipart = (int) (hcp * 100.0f);
        return (ipart * 10000 + 10 * HCPFIX_MARKER + 1) / 1000000.0f;
    }

    private boolean isMarked(float hcp) {
        // Reads digits three to five after the point: 12.301531 × 100000 truncates to 1230153, and
        // 1230153 % 1000 = 153 = 0x99.
        int fpart = (int) (hcp * 100000.0f);
        return fpart % 1000 == (int) (HCPFIX_MARKER);
    }

    private boolean needToFixHcp(List<RoundContainer> rounds) {
        for (RoundOrBuilder round : rounds) {
            Contact contact = round.getPrimaryContact();
            // One round whose primary contact has an index that fails Utils.isHandicapValid is
            // enough.
            if (contact != null && contact.hasHandicapIndex() && !Utils.isHandicapValid(contact.getHandicapIndex())) {
                return true;
            }
        }
        return false;
    }

    private void logSumm(List<String> summ) {
        String summary = "";
        for (String line : summ) {
            summary = summary + "\n" + line;
        }
        Log.d(LOG_TAG, "Hcp update table:" + summary);
    }

    private String logHead() {
        String res = "";
        res += String.format("%20s", "round_id");
        res += String.format("%8s", "holes");
        res += String.format("%8s", "allpar");
        res += String.format("%8s", "score");
        res += String.format("%8s", "delta");
        res += String.format("%16s", "hist_hcp");
        res += String.format("%16s", "calc_hcp");
        res += String.format("%16s", "result_hcp");
        return res;
    }

    private String logStep(PlayerCursor player, HoleRange range,
                                 String round_id, Float histHcp, Float calcHcp,
                                 Float resultHcp, String fmt) {
        // Par covers all holes, while the score below counts only the played range.
        int allpar = player.getTotalPar(HoleRange.ALL);
        // Scales the score to 18 holes: 45 strokes over 9 played holes gives fix_k 2.0 and a
        // logged score of 90.
        float fix_k = 18.0f / range.getCount();
        int allscore = (int) (player.getTotalStrokes(range,
                ScoringHelper.ResultForBallPickUp.REAL_HOLE_RESULT) * fix_k);
        String res = "";
        res += String.format("%20s", round_id);
        res += String.format("%8d", range.getCount());
        res += String.format("%8d", allpar);
        res += String.format("%8d", allscore);
        res += String.format("%8d", allscore - allpar);
        res += histHcp != null ? String.format(fmt, histHcp) : String.format("%16s", "N/A");
        res += calcHcp != null ? String.format(fmt, calcHcp) : String.format("%16s", "N/A");
        res += resultHcp != null ? String.format(fmt, resultHcp) : String.format("%16s", "N/A");
        return res;
    }

    // protected hooks
    protected boolean doExtraUpdate() {
        // Default off, so updateExtra never runs unless a subclass overrides this.
        return false;
    }

    protected boolean extraUpdateStroke(Stroke.Builder stroke) {
        // Subclasses edit the stroke builder and return true when it changed, so the hole and
        // round are written back.
        return false;
    }
}
