/*
 * Builds a per-club distance table from shots in past and current rounds, and uses it to recommend
 * a club for a target. Shots are collected per club type, trimmed, and padded with shots derived
 * from bootstrap data. An offset and a scale applied to the default club distances are then fitted
 * to these shots, separately for woods and for all other clubs. The resulting list is cached in
 * mGrid, built lazily by getGrid or getClubForDistance, and cleared by resetGrid; setState can
 * replace it and saveGrid writes it out. getClub turns a from/to pair into a plays-like distance
 * and picks from the clubs on either side of it.
 */
package com.pelsatro.golfpad.clubr12n;

import com.pelsatro.golfpad.context.BaseSingletonCommon;
import com.pelsatro.golfpad.elevation.ElevationCurve;
import com.pelsatro.golfpad.location.GeoUtilsCommon;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Bootstrap;
import com.pelsatro.golfpad.proto.Club;
import com.pelsatro.golfpad.proto.HomeCourse;
import com.pelsatro.golfpad.proto.Position;
import com.pelsatro.golfpad.proto.Property;
import com.pelsatro.golfpad.proto.PropertyList;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.sync.SyncDispatcher;
import com.google.protobuf.InvalidProtocolBufferException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Collectors;

public class ClubR12NControllerCommon extends BaseSingletonCommon {

	private static final String CLUBR12N_FILE = "club_r12n";

	private static final String LOG_TAG = "ClubR12NController";

	// Shots shorter than this are not taken into account for stats and recommendations.
	public static final int MIN_SHOT_DISTANCE_THRESHOLD_M = 30;

    /**
     * Encodes each grid entry as a sync atom: the club type name, the serialized club only when
     * includeClubs is set, and the distance's raw double bits in the hash slot, so setState can
     * restore the distance exactly.
     */
    public List<SyncDispatcher.SyncAtom> getState(boolean includeClubs) {
        List<ClubData> clubRecommendations = getGrid();
        return clubRecommendations.stream().map(record -> new SyncDispatcher.SyncAtom(
            record.getType().toString(),
            includeClubs && record.getClub() != null ? record.getClub().toByteArray() : null,
            Double.doubleToLongBits(record.getDistance())
        )).collect(Collectors.toList());
    }

    /**
     * Replaces the cached grid wholesale with the decoded atoms, reversing getState; entries are
     * kept in the order received and are not re-sorted here.
     */
    public void setState(List<SyncDispatcher.SyncAtom> data) {
	    mGrid = data.stream().map(record -> {
            Club club = null;
            try {
                // Data is null when the state was taken without clubs.
                if (record.getData() != null) {
                    club = Club.newBuilder().mergeFrom(record.getData()).build();
                }
            } catch (InvalidProtocolBufferException e) {
                // A club that fails to parse is left null, but the entry still keeps its type and
                // distance.
                e.printStackTrace();
            }
            return new ClubData(club, Club.ClubType.valueOf(record.getName()), Double.longBitsToDouble(record.getHash()));
        }).collect(Collectors.toList());
    }
	
	/**
	 * Cached club table, sorted by calculateClubGrid; null means it is rebuilt on the next access
	 * through getGrid or getClubForDistance.
	 */
	private List<ClubData> mGrid;
	
	/**
	 * Set when the last rebuild saw fewer than 50 shots, counting any bootstrap shots; resetGrid
	 * then discards the grid even in the middle of a round.
	 */
	private boolean mNotEnoughShots;
	
	public enum Feedback {
		NA,
		OK,
		WRONG,
		LONG,
		SHORT,
	}
	
	protected ClubR12NControllerCommon() {}
	
	/**
	 * Returns null when no round is in progress.
	 */
	private RoundContainer getCurrentRound() {
        RoundContainer round = null;
		if (getRoundManager().hasCurrentRound()) {
            round = getRoundManager().getCurrentRoundService().getRoundContainer();
		}
        return round;
	}

	/**
	 * Measures the straight-line distance and converts it to a plays-like distance from course
	 * elevation, home altitude, bearing, weather and optionally wind, then asks getClubForDistance
	 * for a club. A NaN distance or no matching club gives an empty recommendation, which still
	 * carries the measurements set below. Unless raw is set, a driver pick is replaced by an empty
	 * one on par-3 holes and whenever the hole's stroke count is nonzero.
	 */
	public ClubR12N getClub(int holeNum, Position from, Position to, boolean raw) {
		double distance = GeoUtilsCommon.distance(from, to);
		if (Double.isNaN(distance)) {
			return new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
		}
		final RoundContainer round = getCurrentRound();
		ElevationCurve ec = getElevationProvider().getElevations(round.getOwnerCourseContainer(), holeNum);
		Float elevation = ec.getAny();
		Float fromElev = ec.getElevationAt(from);
		Float toElev = ec.getElevationAt(to);

		float elevationF = elevation == null ? 0.0f : elevation.floatValue();
		// The change is only computed when both ends have a known elevation; otherwise 0 is used
		// in the calculation and null is reported to the caller.
		float elevationChange = fromElev != null && toElev != null ? (toElev - fromElev) : 0.0f;
		long now = System.currentTimeMillis();
		final TrueDistanceDetails details = new TrueDistanceDetails();
		final HomeCourse homeCourse = getProps().getHomeCourse();
		// A missing home course or altitude counts as 0.
		float homeAltitude = homeCourse != null && homeCourse.hasAltitude() ? homeCourse.getAltitude() : 0.0f;
		double bearing = GeoUtilsCommon.bearing(from, to);
		double playsLikeDistance = TrueDistance.getTrueDistance(round, distance, elevationF, elevationChange, homeAltitude, bearing,
				getPreferencesManager().getBoolean("clubRecommendationsWind", true) , now, null, false , details);
		ClubR12N clubR12N = getClubForDistance(playsLikeDistance);
		if (clubR12N == null) {
			clubR12N = new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
		} else {
			if (!raw && clubR12N.getClub() !=  null && clubR12N.getClub().getType() == Club.ClubType.DRIVER) {
				final HoleCursor hc = round.getOwnerHoleCursor(holeNum);
				if (hc.getPar() == 3) {
					clubR12N = new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
				}
				if (hc.getStrokes() != 0) {
					clubR12N = new ClubR12N(null, ClubR12N.Strength.NORMAL, null, null);
				}
			}
		}
		clubR12N.setWeather(TrueDistance.getWeather(round, now, false));
		clubR12N.setAltitude(elevation);
		clubR12N.setHomeAltitude(homeAltitude);
		clubR12N.setElevationChange(fromElev != null && toElev != null ? Float.valueOf(elevationChange) : null);
		clubR12N.setDistance(distance);
		clubR12N.setPlaysLikeDistance(playsLikeDistance);
		clubR12N.setTrueDistanceDetails(details);
		return clubR12N;
	}

	private static ClubData findNextInBag(List<ClubData> clubs, int index, int step) {
		if (clubs != null) {
			while (index >= 0 && index < clubs.size()) {
				if (clubs.get(index).isInBag()) {
					return clubs.get(index);
				}
				index += step;
			}
		}
		return null;
	}
	
	/**
	 * Chooses between the nearest in-bag clubs on either side of the target: longestInBag is the
	 * in-bag club at or below the target, and shortestInBag is the first in-bag club above it. The
	 * scan assumes that grid distances ascend.
	 */
	private synchronized ClubR12N getClubForDistance(double distance) {
		if (mGrid == null) {
			mGrid = calculateClubGrid();
		}

        int i = 0;
        for (i = 0; i < getGrid().size(); ++i) {
            if (mGrid.get(i).mDistance > distance) {
                break;
            }
        }
		// Now, i is the index of the longer club, i - 1 is the index of the shorter club.

		final ClubData longestInBag = findNextInBag(mGrid, i - 1, -1);
		final ClubData shortestInBag = findNextInBag(mGrid, i, 1);

		// A missing lower club counts as 0 m and a missing upper club as unbounded. With either
		// club missing, the interval is fixed at 10 m, which also keeps the snap block below from
		// running, since that block needs both clubs.
		final double shortDist = longestInBag == null ? 0.0 : longestInBag.mDistance;
		final double longDist = shortestInBag == null ? Double.MAX_VALUE : shortestInBag.mDistance;
		final double interval = shortestInBag != null && longestInBag != null ? longDist - shortDist : 10.0;
		// When the two clubs are under 10 m apart, a target within 3 m of either club snaps to it.
		if (interval < 10.0) {
			if (distance - longestInBag.mDistance < 3.0) {
				return createClub(longestInBag, shortestInBag, longestInBag, ClubR12N.Strength.NORMAL);
			} else if (shortestInBag.mDistance - distance < 3.0) {
				return createClub(longestInBag, shortestInBag, shortestInBag, ClubR12N.Strength.NORMAL);
			}
		}

		// Otherwise the interval is split into bands: below 15% gives the lower club at normal
		// strength, below 30% the lower club hit strong, above 80% the upper club at normal
		// strength, and above 30% the upper club hit soft. For clubs at 140 and 150 m: 141 gives
		// lower normal, 142 lower strong, 145 upper soft, and 149 upper normal.
		final double epsilon = interval * 0.15 + shortDist;
		if (distance < epsilon) {
			return createClub(longestInBag, shortestInBag, longestInBag, ClubR12N.Strength.NORMAL);
		}
		if (distance < shortDist + interval * 0.3) {
			return createClub(longestInBag, shortestInBag, longestInBag, ClubR12N.Strength.STRONG);
		}
		if (distance > longDist - interval * 0.2) {
			return createClub(longestInBag, shortestInBag, shortestInBag, ClubR12N.Strength.NORMAL);
		}
		if (distance > longDist - interval * 0.7) {
			return createClub(longestInBag, shortestInBag, shortestInBag, ClubR12N.Strength.SOFT);
		}
		// Reached when the target is more than 3 m past the longest in-bag club (the upper side is
		// then unbounded), or lies exactly on the 30% boundary.
		return null;
	}
	
	/**
	 * Returns null when the chosen side has no club; the bracketing pair is passed through
	 * ClubData.clone.
	 */
	private static ClubR12N createClub(ClubData longest, ClubData shortest, ClubData recommend, ClubR12N.Strength strength) {
		if (recommend == null) {
			return null;
		} else {
			final ClubR12N club = new ClubR12N(recommend, strength,
					ClubData.clone(longest), ClubData.clone(shortest));
			return club;
		}
	}

	/**
	 * Candidate offset and scale with their deviation; ordering by deviation lets a sort put the
	 * best candidate first.
	 */
	private static class Data implements Comparable<Data> {
		private double value;
		private double offset;
		private double scale;
		
		@Override
		public int compareTo(Data o) {
			return Double.compare(value, o.value);
		}
		
		public void set(double off, double scl, double val) {
			value = val;
			offset = off;
			scale = scl;
		}
	}

	/**
	 * Requests a club-recommendation sync on the UI thread, then rebuilds the grid from scratch.
	 * Initial coefficients are estimated from all shots, and then woods and other clubs are fitted
	 * independently from that same start, so each group gets its own offset and scale. Clubs not
	 * in the bag stay in the grid but are marked, so that findNextInBag can skip them.
	 */
	protected synchronized List<ClubData> calculateClubGrid() {
		runAsyncOnUiThread(() -> getSyncController().syncClubR12N());
		List<ClubData> grid = new ArrayList<>();
		List<Club> bag = getClubManager().getClubs(true);
		List<Shot> shots = getShots(true);
		// The count includes any bootstrap shots added by addFakeShots.
		mNotEnoughShots = shots.size() < 50;
		double[] coeffs = getInitialCoefficients(shots);
		double off = coeffs[0];
		double scale = coeffs[1];

		Map<Club.ClubType, ClubData> woodsGrid = ClubGrid.getWoodsGrid();
		adjustGrid(woodsGrid, shots, off, scale);
		grid.addAll(woodsGrid.values());

		Map<Club.ClubType, ClubData> nonWoodsGrid = ClubGrid.getOthersGrid();
		adjustGrid(nonWoodsGrid, shots, off, scale);
		grid.addAll(nonWoodsGrid.values());

		ClubGrid.markNotInBag(grid, bag);
		Collections.sort(grid);


		return grid;
	}

	/**
	 * Greedy search: each round tries offset ±1 and scale ±0.1, moves to the best of the four only
	 * if it lowers the deviation, and stops at the first round with no improvement. The final
	 * offset and scale are then applied in place to every distance in this map. If no shot belongs
	 * to this group, every deviation is 0 and only the starting coefficients are applied.
	 */
	private static void adjustGrid(Map<Club.ClubType, ClubData> grid, List<Shot> shots, double off, double scale) {
		final Data[] offContainers = new Data[4];
		for (int i = 0; i < 4; ++i) {
			offContainers[i] = new Data();
		}

		double value = getDeviationFunc(grid, shots, off, scale);

		while (true) {
			offContainers[0].set(off - 1.0, scale, getDeviationFunc(grid, shots, off - 1.0, scale));
			offContainers[1].set(off + 1.0, scale, getDeviationFunc(grid, shots, off + 1.0, scale));
			offContainers[2].set(off, scale - 0.1, getDeviationFunc(grid, shots, off, scale - 0.1));
			offContainers[3].set(off, scale + 0.1, getDeviationFunc(grid, shots, off, scale + 0.1));

			Arrays.sort(offContainers);

			if (offContainers[0].value < value) {
				value = offContainers[0].value;
				scale = offContainers[0].scale;
				off = offContainers[0].offset;
			} else {
				break;
			}
		}

		for (ClubData clubRecommendation : grid.values()) {
			clubRecommendation.mDistance = clubRecommendation.mDistance * scale + off;
		}
	}

	/**
	 * Calculate offset & scale coeffs to approximate shots distances by the formula
	 * {@code default_club_distance * scale + offset}.
	 * @param shots - all available shots
	 * @return array of two coefficients - offset and scale
	 */
	private static double[] getInitialCoefficients(List<Shot> shots) {
		// With no shots, the identity transform (offset 0, scale 1) keeps the default distances.
		final int total = shots.size();
		if (total == 0) {
			return new double[]{0.0, 1.0};
		}

		double weDef = ClubGrid.getClubDefaultDistance(Club.ClubType.WEDGE_PITCHING);
		double drDef = ClubGrid.getClubDefaultDistance(Club.ClubType.DRIVER);
		double resW = 0.0;
		double resD = 0.0;

		// Each shot is rescaled to what it would be for a pitching wedge and for a driver, using
		// its ratio to its own club's default.
		for (Shot shot : shots) {
            double def = ClubGrid.getClubDefaultDistance(shot.mClubType) ;
			double dist = shot.mDistance;
			resW += weDef * dist / def;
			resD += drDef * dist / def;
		}
		double val = resW / total;
		double off = val - weDef;
		// Averaging makes scale equal to the mean ratio of shot distance to club default, and
		// makes offset equal to the wedge default times that ratio minus one. For example, if
		// every shot is 10% longer than default, scale is 1.1 and offset is 0.1 times the wedge
		// default.
		double scale = (resD / total - val) / (drDef - weDef);
		return new double[]{off, scale};
	}

	/**
	 * Sums, over the shots whose club is in this grid, the squared error between the transformed
	 * default and the shot distance, weighted by shot age. Shots for clubs in the other grid are
	 * skipped, which is what keeps the two fits separate.
	 */
	private static double getDeviationFunc(Map<Club.ClubType, ClubData> grid, List<Shot> shots, double off, double scale) {
		double sum = 0.0;
		for (Shot shot : shots) {
			final ClubData cr = grid.get(shot.mClubType);
			if (cr == null) {
				continue;
			}

			double value = cr.mDistance;
			double distance = shot.mDistance;

			double error = value * scale + off - distance;
			error = error * error * getAgeCoefficient(shot.mTimestamp);
			sum += error;
		}
		return sum;
	}

	// Shot age coefficient is:
	// - 1.0 if it's new
	// - 0.0 if it's older than 2 years.
	private static double getAgeCoefficient(long timestamp) {
		long t = System.currentTimeMillis();
		// Linear decay over 730 days, so a shot from one year ago weighs 0.5.
		return Math.max(0, 1.0 - (t - timestamp) / 1000.0 / 3600 / 24 / (365 * 2));
	}

	/**
	 * Linear scan of the grid, building it first if needed; returns 0.0 when the type has no
	 * entry.
	 */
	public synchronized double getClubComputedDistance(final Club.ClubType clubType) {
		List<ClubData> grid = getGrid();
		for (ClubData cr : grid) {
			if (cr.mType == clubType) {
				return cr.mDistance;
			}
		}
		return 0.0;
	}

	/**
	 * Collects shots per club type from history rounds, then appends the current round last so it
	 * is not counted twice. With little set, each club's list is trimmed and bootstrap shots are
	 * added; without it, every accepted shot is returned. The TreeMap keeps club types in enum
	 * order.
	 */
	public List<Shot> getShots(boolean little) {
		Map<Club.ClubType, List<Shot>> shots = new TreeMap<>();
		final List<RoundContainer> rounds = getHistoryManager().getRounds();
		final RoundContainer currentRound = getCurrentRound();
		final HomeCourse homeCourse = getProps().getHomeCourse();
		final float homeAltitude = homeCourse != null && homeCourse.hasAltitude() ? homeCourse.getAltitude() : 0.0f;
		final boolean considerWind = getPreferencesManager().getBoolean("clubRecommendationsWind", true);
		for (RoundContainer roundContainer : rounds) {
			if (currentRound != null) {
				// The current round will be added at the end of the method.
				if (roundContainer.getRoundId().equals(currentRound.getRoundId())) {
					continue;
				}
			}
			addShotsFromRound(roundContainer, shots, homeAltitude, considerWind);
		}
		if (currentRound != null) {
			addShotsFromRound(currentRound, shots, homeAltitude, considerWind);
		}
		List<Shot> list = excludeShort(shots, little);
		if (little) {
			addFakeShots(list);
		}
		return list;
	}

	private static void addShotsFromRound(RoundContainer round, Map<Club.ClubType, List<Shot>> map,
			final float homeAltitude, final boolean windEnabled ) {
		// Every shot in a round takes the round's start time, so age weighting applies per round.
		final long roundTime = round.getStartTimestampMs();
		round.getOwner().forAllHoles(hc -> {
			List<Stroke> strokes = hc.getHolePlay().getStrokeList();
			for (int i = 0; i < strokes.size(); ++i) {
				Stroke stroke = strokes.get(i);
				Club.ClubType type = stroke.getClub().getType();
				Double deflt = ClubGrid.getClubDefaultDistance(type);
				if (deflt == null) {
					// Club types without a default distance cannot be placed in the grid.
					continue;
				}
				Position from = stroke.getGpsState().getPos();
				Position to = hc.getNextGpsShotPosition(i);
				double distance = GeoUtilsCommon.distance(from, to);
				// A NaN distance passes this test and is rejected only by the isNaN check further
				// down.
				if (distance < MIN_SHOT_DISTANCE_THRESHOLD_M) {
					continue;
				}
				double trueDist = TrueDistance.getTrueDistance(hc, i, distance, homeAltitude, windEnabled);
				// Implausible true distances are ignored.
				if (trueDist > 2.0 * distance) {
					// The -1 marker makes the raw distance be used instead of dropping the shot.
					trueDist = -1;
				}
				
				if (!Double.isNaN(distance) && 	hc.includeShotInStats(i, distance)) {
					List<Shot> list = map.get(type);
					if (list == null) {
						list = new ArrayList<>();
						map.put(type, list);
					}
					Shot shot = new Shot(type, trueDist < 0 ? distance : trueDist, roundTime);
					list.add(shot);
				}
			}
		});
	}

	/**
	 * With short1 set, a club with at least 4 shots keeps only its 50 newest, then its longest two
	 * thirds, rounded: 9 shots keep 6, and 4 shots keep 3. Clubs with fewer shots keep everything,
	 * as does every club when short1 is false. Sorting reorders the map's own lists.
	 */
	private static List<Shot> excludeShort(Map<Club.ClubType, List<Shot>> map, boolean short1) {
		List<Shot> list = new ArrayList<>();
		Collection<List<Shot>> cshots = map.values();
		for (List<Shot> shots : cshots) {
			int size = shots.size();
			if (short1 && size >= 4) {
				if (shots.size() > 50) {
					// Puts the newest shots first, via the reversed age comparator.
					Collections.sort(shots, Collections.reverseOrder(new Shot.AgeComparator()));
					shots = shots.subList(0, 50);
				}
				Collections.sort(shots, Collections.reverseOrder());
				list.addAll(shots.subList(0, (int) (shots.size() * 2.0f / 3.0f + 0.5f)));
			} else {				
				list.addAll(shots);
			}
		}
		return list;
	}
	
	/**
	 * Adds 5 copies each of driver, 9-wood, pitching wedge and hybrid-2 shots, built from the
	 * bootstrap driver and wedge lengths. They are dated at the bootstrap's modification time, so
	 * they fade with age like real shots. The 9-wood length scales the driver length, and the
	 * hybrid-2 length scales the wedge length, each by the ratio of default distances.
	 */
	private void addFakeShots(List<Shot> list) {
		Bootstrap bootstrap = getProps().getBootstrap();
		if (bootstrap == null) {
			return;
		}
		long time = bootstrap.getModificationTime();
		int iWoodLen;
		int iPwLen;
		try {
			iWoodLen = bootstrap.getDriverLength();
			iPwLen = bootstrap.getPwLength();
		} catch (NumberFormatException e) {
			return;
		}

		double drvDef = ClubGrid.getClubDefaultDistance(Club.ClubType.DRIVER);
		double pwDef = ClubGrid.getClubDefaultDistance(Club.ClubType.WEDGE_PITCHING);
		double w9Def = ClubGrid.getClubDefaultDistance(Club.ClubType.WOOD_9);
		double h2Def = ClubGrid.getClubDefaultDistance(Club.ClubType.HYBRID_2);

		double wood9Len = w9Def / drvDef * iWoodLen;
		double hybrid2Len = h2Def / pwDef * iPwLen;
		
		for (int i = 0; i < 5; ++i) {
			list.add(new Shot(Club.ClubType.DRIVER, (double)iWoodLen, time));
			list.add(new Shot(Club.ClubType.WOOD_9, wood9Len, time));
			list.add(new Shot(Club.ClubType.WEDGE_PITCHING, (double)iPwLen, time));
			list.add(new Shot(Club.ClubType.HYBRID_2, hybrid2Len, time));
		}
	}
	
	/**
	 * Shots are ordered by distance; AgeComparator orders them by timestamp, oldest first.
	 */
	private static class Shot implements Comparable<Shot>{
		private Club.ClubType mClubType;
		private double mDistance;
		private long mTimestamp;
		
		

		public Shot(Club.ClubType clubType, double distance, long timestamp) {
			mClubType = clubType;
			mDistance = distance;
			mTimestamp = timestamp;
		}

		@Override
		public int compareTo(Shot another) {
			return Double.compare(mDistance, another.mDistance);
		}

		public static class AgeComparator implements Comparator<Shot> {
			@Override
			public int compare(Shot lhs, Shot rhs) {
				return lhs.mTimestamp < rhs.mTimestamp ? -1 : (lhs.mTimestamp == rhs.mTimestamp ? 0 : 1);
			}
		}
	}


	/**
	 * A grid built from enough shots is kept for the rest of the round; it is dropped here only on
	 * a new round or while shots are scarce.
	 */
	public synchronized void resetGrid(boolean onNewRound) {
		// The grid is recalculated on the next access.
		if (mNotEnoughShots || onNewRound) {
			mGrid = null;
		}
	}

    /**
     * Stores each entry in a Property by reusing its fields: commitTs holds the club type ordinal,
     * modTs holds the distance's double bits, and the value bytes hold the serialized club when
     * there is one.
     */
    protected void saveGrid() {
        List<ClubData> grid = getGrid();
        PropertyList.Builder propListBuilder = PropertyList.newBuilder();

        propListBuilder.addAllProperty(grid.stream().map(rec -> {
            Property.Builder propBuilder = Property.newBuilder();
            propBuilder.setCommitTs(rec.getType().ordinal());
            propBuilder.setModTs(Double.doubleToLongBits(rec.getDistance()));
            if (rec.getClub() != null) {
                propBuilder.setValueBytes(rec.getClub().toByteString());
            }
            return propBuilder.build();
        }).collect(Collectors.toList()));

        getProtoArchive().saveToFile(CLUBR12N_FILE, propListBuilder.build());
    }

	/**
	 * Reverses saveGrid, reading commitTs as the club type number. A file that is missing or
	 * cannot be loaded gives an empty list, and a club that cannot be parsed is left null.
	 */
	protected synchronized List<ClubData> loadGrid() {
        PropertyList.Builder o = PropertyList.newBuilder();
        if (!getProtoArchive().loadFromFile(CLUBR12N_FILE, o)) {
            return new ArrayList<>();
        }

        return o.getPropertyList().stream().map(rec -> {
            Club club = null;
            if (rec.hasValue()) {
                try {
                    club = Club.newBuilder()
                            .mergeFrom(rec.getValueBytes())
                            .build();
                } catch (InvalidProtocolBufferException e) {
                    e.printStackTrace();
                }
            }
            return new ClubData(club, Club.ClubType.forNumber((int)rec.getCommitTs()), Double.longBitsToDouble(rec.getModTs()));
        }).collect(Collectors.toList());
    }

	public synchronized List<String> getGridDebug() {
		List<String> strings = new ArrayList<>();
		List<ClubData> grid = getGrid();
		for (ClubData cr : grid) {
			strings.add(cr.toString());
		}
		return strings;
	}

	public interface Delegate {
        void updateProgressBar(String color, int barfill, String label);
    }

	public synchronized List<ClubData> getGrid() {
		if (mGrid == null) {
			mGrid = calculateClubGrid();
		}
		return mGrid;
	}

	/**
	 * Rates how much data backs the grid. Under 20 shots without bootstrap data is N/A, with an
	 * empty bar when there are no shots and 25 otherwise. 20–39 shots, or bootstrap data with
	 * under 20 shots, is Fair; 40–98 is Good; 99 or more is Excellent.
	 */
	public void updateProgressBar(Bootstrap bootstrap, int n_shots, Delegate delegate) {
		if (n_shots < 20 && !bootstrap.hasModificationTime()) {
			delegate.updateProgressBar("#444444", n_shots == 0 ? 0 : 25, "N/A");
		} else if (n_shots >= 20 && n_shots < 40 || n_shots < 20 && bootstrap.hasModificationTime()) {
			delegate.updateProgressBar("#BFBD30", 50, "Fair");
		} else if (n_shots >= 40 && n_shots < 99) {
			delegate.updateProgressBar("#8FB52D", 75, "Good");
		} else {
			delegate.updateProgressBar("#41DB00", 100, "Excellent");
		}
	}
}
