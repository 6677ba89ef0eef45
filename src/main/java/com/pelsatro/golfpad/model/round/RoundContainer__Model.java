/*
 * Builds player and team cursors over the container and walks them as iterables, streams and
 * callbacks. Players run from SELF_INDEX up to getPlayerCount() - 1, and teams from 0 up to
 * getTeamCount() - 1. Each of these counts is read once, when the iterable is created. Team-based
 * walks chain each team's own player iterator, so players come out grouped by team.
 */
package com.pelsatro.golfpad.model.round;

import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleCursor;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.utils.func.Funcs;

import java.util.Iterator;
import java.util.function.Consumer;
import java.util.stream.Stream;

class RoundContainer__Model extends RoundContainer__Proto {

  public PlayerCursor getPlayerCursor(int p) {
    // The cast succeeds for instances built as RoundContainer; cursors take the full container.
    return new PlayerCursor((RoundContainer) this, p);
  }

  /**
   * The counter starts at SELF_INDEX, so the owner comes first and limit + 1 cursors are produced.
   */
  private Iterable<PlayerCursor> getPlayers(int limit) {
    return () -> new Iterator<PlayerCursor>() {
      private final int[] i = new int[] { SELF_INDEX };

      @Override
      public boolean hasNext() {
        return i[0] < limit;
      }

      @Override
      public PlayerCursor next() {
        // next does not check the bound, so callers rely on hasNext.
        return getPlayerCursor(i[0]++);
      }
    };
  }

  public Iterable<PlayerCursor> getPlayers() {
    // With rounds of 3 and 2 players where the second has an owner contact, the kernel counts 4 +
    // 3 - 1 = 6, so indices -1 through 5 give seven cursors.
    return getPlayers(getPlayerCount());
  }

  public Stream<PlayerCursor> playerStream() {
    return Funcs.makeStream(getPlayers());
  }

  public void forEachPlayer(Consumer<PlayerCursor> playerCursorConsumer) {
    playerStream().forEach(playerCursorConsumer);
  }

  public PlayerCursor getOwner() {
    return getPlayerCursor(SELF_INDEX);
  }

  public HoleCursor getOwnerHoleCursor(int hole) {
    return getOwner().getHoleCursor(hole);
  }

  public CourseContainer getOwnerCourseContainer() {
    return getOwner().getCourseContainer();
  }

  public TeamCursor getTeamCursor(int p) {
    return new TeamCursor((RoundContainer) this, p);
  }

  /**
   * Teams start at 0. The limit is fixed when this is called.
   */
  public Iterable<TeamCursor> getTeams() {
    final int limit = getTeamCount();
    return () -> new Iterator<TeamCursor>() {
      private final int[] i = new int[] { 0 };

      @Override
      public boolean hasNext() {
        return i[0] < limit;
      }

      @Override
      public TeamCursor next() {
        return getTeamCursor(i[0]++);
      }
    };
  }

  public Stream<TeamCursor> teamStream() {
    return Funcs.makeStream(getTeams());
  }

  public void forEachTeam(Consumer<TeamCursor> team) {
    teamStream().forEach(team);
  }

  public void forEachTeamLeader(Consumer<PlayerCursor> playerCursorConsumer) {
    forEachTeam(team -> {
      // Empty teams are skipped, since they have no leader to hand out.
      if (!team.isEmpty()) {
        playerCursorConsumer.accept(team.getLeader());
      }
    });
  }

  /**
   * Players come in team order.
   */
  public Iterable<PlayerCursor> getAllTeamPlayers() {
    return new Iterable<PlayerCursor>() {
      @Override
      public Iterator<PlayerCursor> iterator() {
        return new Iterator<PlayerCursor>() {
          Iterator<TeamCursor> teamIter = getTeams().iterator();
          Iterator<PlayerCursor> playerIter[] = new Iterator[] { null };

          @Override public boolean hasNext() {
            // The current team's iterator is replaced by the next team's when it is absent or
            // exhausted; next relies on hasNext having done this first.
            if (playerIter[0] == null || !playerIter[0].hasNext()) {
              if (teamIter.hasNext()) {
                playerIter[0] = teamIter.next().getPlayers().iterator();
              } else {
                return false;
              }
            }
            return playerIter[0].hasNext();
          }

          @Override public PlayerCursor next() {
            return playerIter[0].next();
          }
        };
      }
    };
  }

  public void forAllTeamPlayers(Consumer<PlayerCursor> player) {
    for( PlayerCursor p: getAllTeamPlayers()) {
      player.accept(p);
    }
  }

}
