/*
 * Gives the round owner's score, held in the round's owner_* fields, and a listed player's
 * PlayerScore the same PlayerScoreProxy face, chosen by comparing the index with SELF_INDEX. The
 * reflective checks throw IllegalStateException when RoundContainer or the delegate interface
 * lacks a public method for a method an OrBuilder declares, so a proto field without a forwarding
 * method is caught.
 */
package com.pelsatro.golfpad.model.round;

import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.RoundOrBuilder;

import java.lang.reflect.Method;
import java.util.List;

/**
 * The owner's score is kept in the round's owner_* fields and every other player's in a
 * PlayerScore of the round's player list. This layer gives both the one PlayerScore face.
 */
public class RoundContainer__Selfix extends RoundContainer__Model {

  /** The read side of PlayerScoreOrBuilder, answered from whichever place holds the score. */
  public interface PlayerScoreOrBuilderDelegate {
    boolean hasContact();

    Contact getContact();

    List<HolePlay> getHoleList();

    HolePlay getHole(int index);

    int getHoleCount();

    boolean hasTeeId();

    int getTeeId();

    boolean hasCourseHandicapOverride();

    int getCourseHandicapOverride();

    /** Throws when this interface misses one of the methods the OrBuilder declares. */
    static void checkDeclaredConforms(Class<?> orBuilder) {
      checkConforms(PlayerScoreOrBuilderDelegate.class, orBuilder);
    }
  }

  /** Throws when RoundContainer misses one of the methods the OrBuilder declares. */
  public static void checkDeclaredConforms(Class<?> orBuilder) {
    checkConforms(RoundContainer.class, orBuilder);
  }

  /**
   * Matches on name and parameter types among public methods, inherited ones included; return
   * types are not compared, and only the OrBuilder's own declared methods are checked, not ones it
   * inherits.
   */
  static void checkConforms(Class<?> clz, Class<?> orBuilder) {
    for (Method m : orBuilder.getDeclaredMethods()) {
      try {
        clz.getMethod(m.getName(), m.getParameterTypes());
      } catch (NoSuchMethodException e) {
        throw new IllegalStateException(clz.getSimpleName() + " lacks " + m.getName() + " of " + orBuilder.getSimpleName());
      }
    }
  }

  protected RoundContainer.PlayerScoreProxy getPlayerScore(final RoundOrBuilder round, final int index) {
    // Any index other than SELF_INDEX is a position in the round's player list.
    if (index != SELF_INDEX) {
      // The player's score is read once here, so this proxy answers from that message even if
      // round is a builder changed later.
      final PlayerScore score = round.getPlayer(index);
      return new RoundContainer.PlayerScoreProxy() {
        @Override public boolean hasContact() { return score.hasContact(); }
        @Override public Contact getContact() { return score.getContact(); }
        @Override public List<HolePlay> getHoleList() { return score.getHoleList(); }
        @Override public HolePlay getHole(int i) { return score.getHole(i); }
        @Override public int getHoleCount() { return score.getHoleCount(); }
        @Override public boolean hasTeeId() { return score.hasTeeId(); }
        @Override public int getTeeId() { return score.getTeeId(); }
        @Override public boolean hasCourseHandicapOverride() { return score.hasCourseHandicapOverride(); }
        @Override public int getCourseHandicapOverride() { return score.getCourseHandicapOverride(); }
        @Override public PlayerScore.Builder toBuilder() { return score.toBuilder(); }
      };
    }
    // The owner proxy reads round on every call, so when round is a builder it follows later
    // changes.
    return new RoundContainer.PlayerScoreProxy() {
      @Override public boolean hasContact() { return round.hasOwnerContact(); }
      @Override public Contact getContact() { return round.getOwnerContact(); }
      @Override public List<HolePlay> getHoleList() { return round.getOwnerHoleList(); }
      @Override public HolePlay getHole(int i) { return round.getOwnerHole(i); }
      @Override public int getHoleCount() { return round.getOwnerHoleCount(); }
      @Override public boolean hasTeeId() { return round.hasOwnerTeeId(); }
      @Override public int getTeeId() { return round.getOwnerTeeId(); }
      @Override public boolean hasCourseHandicapOverride() { return round.hasOwnerCourseHandicapOverride(); }
      @Override public int getCourseHandicapOverride() { return round.getOwnerCourseHandicapOverride(); }

      @Override public PlayerScore.Builder toBuilder() {
        // Builds a new PlayerScore from the owner_* fields, copying optional fields only when set,
        // so an unset owner tee id stays unset instead of becoming 0; edits to the builder do not
        // reach the round.
        PlayerScore.Builder builder = PlayerScore.newBuilder().addAllHole(round.getOwnerHoleList());
        if (round.hasOwnerContact()) builder.setContact(round.getOwnerContact());
        if (round.hasOwnerTeeId()) builder.setTeeId(round.getOwnerTeeId());
        if (round.hasOwnerCourseHandicapOverride()) builder.setCourseHandicapOverride(round.getOwnerCourseHandicapOverride());
        return builder;
      }
    };
  }
}
