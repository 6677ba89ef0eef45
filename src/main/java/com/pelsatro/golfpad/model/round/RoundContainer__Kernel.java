package com.pelsatro.golfpad.model.round;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.utils.func.Triplet;

import java.util.HashMap;
import java.util.List;

/**
 * Players from all rounds share one index space. Each round takes its player count plus one slot,
 * the extra slot being its own local SELF_INDEX owner; a later round without an owner contact
 * takes no extra slot. With counts 3 and 2, global -1..2 map to
 * round 0 locals -1..2, and global 3..5 map to round 1 locals -1..1.
 */
class RoundContainer__Kernel extends RoundContainer__Selfix {
  private final List<RoundOrBuilder> mRounds;
  private final List<CourseContainer> mCourses;
  /**
   * Null when no round list is given, as in Single, which overrides every method that reaches it.
   */
  private final HashMap<Integer, Triplet<Integer, RoundOrBuilder, CourseContainer>> mCache;

  protected RoundContainer__Kernel(List<RoundOrBuilder> rounds, List<CourseContainer> courses) {
    mCache = rounds != null ? new HashMap<>() : null;
    mRounds = rounds;
    mCourses = courses;
  }

  public boolean isRegularEvents() {
    return // regular events when it has two rounds
            mRounds != null && mRounds.size() == 2;
  }

  public RoundOrBuilder getSecondRound() {
    if (mRounds != null && mRounds.size() > 1) {
      return mRounds.get(1);
    }
    return null;
  }

  @Override public RoundOrBuilder getPlayerRound(int p) {
    return getPlayerIRC(p).betta;
  }

  @Override public RoundContainer.PlayerScoreProxy getPlayerScore(int p) {
    Triplet<Integer, RoundOrBuilder, CourseContainer> irc = getPlayerIRC(p);
    return getPlayerScore(irc.betta, irc.alpha);
  }

  /**
   * Exclusive upper bound of global indexes, which start at -1. Counts 3 and 2, both rounds with
   * owner contacts, give 4 + 3 - 1 = 6.
   */
  @Override public int getPlayerCount() {
    int sum = 0;
    for (int i = 0; i < mRounds.size(); i++) {
      sum += mRounds.get(i).getPlayerCount() + (i == 0 || mRounds.get(i).hasOwnerContact() ? 1 : 0);
    }
    return sum - 1;
  }

  @Deprecated
  public CourseContainer getPlayerCourseContainer(int p) {
    return getPlayerIRC(p).gamma;
  }

  /**
   * Built on first use and stored back, so mCourses must be mutable and as long as mRounds.
   */
  private CourseContainer getRoundCourseContainer(int i) {
    CourseContainer container = mCourses.get(i);
    if( container == null ) {
      container = CourseContainer.fromRound(mRounds.get(i));
      mCourses.set(i, container);
    }
    return container;
  }

  private Triplet<Integer, RoundOrBuilder, CourseContainer> getPlayerIRC(int i) {
    {
      Triplet<Integer, RoundOrBuilder, CourseContainer> part = mCache.get(i);
      if( part != null) {
        return part;
      }
    }

    int sum = i;
    for (int ri = 0; ri < mRounds.size(); ri++) {
      RoundOrBuilder round = mRounds.get(ri);
      if (ri > 0 && !round.hasOwnerContact()) {
        sum++;
      }
      if (sum < round.getPlayerCount()) {
        Triplet<Integer, RoundOrBuilder, CourseContainer> part = Triplet.of(sum, round, getRoundCourseContainer(ri));
        mCache.put(i, part);
        return part;
      }
      sum -= round.getPlayerCount() + 1;
    }

    // Indexes past the last round are not cached and get an empty round and an uncharted course.
    Log.d(LOG_TAG, "getPlayerIRC() player irc not found");
    return Triplet.of(sum, Round.getDefaultInstance(), CourseContainer.uncharted());
  }


}
