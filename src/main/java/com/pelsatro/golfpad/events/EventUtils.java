/*
 * Static helpers that convert between the event model (competitions, contacts, teams, tees,
 * scoring formats) and the round model, and answer questions about event data. Competitions are
 * sorted in place by their order field, and the first one whose format is in the individual or
 * team format sets counts as the main competition. Participants come either from an "everyone"
 * flag with a gender filter or from an explicit id list, and flights split a handicap-sorted list
 * as evenly as possible. Builder methods turn contacts and course tees into EventContact and
 * EventTee values. The two rebuildProxy methods go the other way, refilling a Round.Builder's
 * owner, players, hole scores and tees from remote scoring states.
 */
package com.pelsatro.golfpad.events;

import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventContactInfo;
import com.pelsatro.golfpad.events.dto.EventScoringFormat;
import com.pelsatro.golfpad.events.dto.EventScoringState;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.events.dto.EventTeamScoringState;
import com.pelsatro.golfpad.events.dto.EventTee;
import com.pelsatro.golfpad.events.dto.EventTeeTimeSettings;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.history.HistoryManager;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.HoleRange;
import com.pelsatro.golfpad.model.HoleScore;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.HolePlay;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.proto.ProtoEqual;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;
import com.pelsatro.golfpad.proto.Stroke;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Utils;
import com.google.common.base.Strings;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.Maps;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class EventUtils {

  /**
   * Length of one day in milliseconds; getCurrentDateUTC truncates timestamps to a multiple of
   * this value.
   */
  public static final long DAY_MILLIS = TimeUnit.DAYS.toMillis(1);

  public static final String SKINS_INDIVIDUAL = "skins_individual";
  public static final String STROKEPLAY_FORMAT = "strokeplay";
  public static final String BEST_BALL = "best_ball";
  /**
   * Round-side counterpart of SCORING_FORMAT_INDIVIDUAL; isCompetitionScoringChangePossible checks
   * both sets together so a round and a competition agree on individual play.
   */
  private static final HashSet<Round.ScoringMethod> SCORING_METHODS_INDIVIDUAL;
  public static final String GROSS = "gross";
  public static final String NET = "net";
  /**
   * parseScoringMode tests with contains(NET), so both "net" and this combined "gross+net" value
   * enable net scoring.
   */
  public static final String NET_GROSS = "gross+net";
  /**
   * Together with SCORING_FORMAT_TEAMS this set defines which formats make a competition a main
   * competition; a format in neither set can never be main.
   */
  public static final Set<String> SCORING_FORMAT_INDIVIDUAL;
  public static final Set<String> SCORING_FORMAT_TEAMS;
  /**
   * Prefix that cleanLLPublicID strips from public ids.
   */
  public static final String LL_PREFIX = "LL-";
  public static final String LL_SOURCE = "app";

  // Competition gender
  public static final String COMP_GENDER_BOTH = "both";
  public static final String COMP_GENDER_MEN = "men";
  public static final String COMP_GENDER_WOMEN = "women";

  /**
   * Zero-based hole indices used as shotgun starting holes. getStartingHoles returns these list
   * instances themselves, so a caller that modified a returned list would change every later
   * result.
   */
  private static final List<Integer> HOLES_18;
  private static final List<Integer> HOLES_9;
  private static final List<Integer> HOLES_10_18;

  /**
   * Hole-selection codes stored on events. decodeHoleRange accepts all five codes, but
   * encodeHoleRange only ever produces the first three.
   */
  public static final int HOLES_18_CODE = 0;
  public static final int HOLES_FRONT_9_CODE = 1;
  public static final int HOLES_BACK_9_CODE = 2;
  public static final int HOLES_9_CODE = 3;
  public static final int HOLES_9_9_CODE = 4;

  public static final int MAX_NAME_LENGTH = 50;
  public static final String FLIGHTS_NAMING_MODE_LITERAL = "literal";
  public static final String FLIGHTS_NAMING_MODE_NUMERICAL = "numerical";
  /**
   * Formats handicaps with no forced decimals and at most one fraction digit, with an English
   * decimal point regardless of device locale: 12.0 gives "12" and 5.46 gives "5.5".
   */
  public static final DecimalFormat HANDICAP_FORMAT;

  public static final String BOTH = "both";
  public static final String MEN = "men";
  public static final String WOMEN = "women";
  public static final String TEE_GENDER_MALE = "male";
  public static final String TEE_GENDER_FEMALE = "female";
  public static final String STABLEFORD_FORMAT = "stableford";
  public static final String MODIFIED_STABLEFORD_FORMAT = "modified_stableford";
  public static final String SHOTGUN = "shotgun";
  public static final String CHAPMAN = "chapman";
  public static final String SCRAMBLE = "scramble";
  public static final String SKINS_TEAM = "skins_team";
  public static final String ALTERNATE_SHOT = "alternate_shot";
  public static final String DEADLINE_EXCEEDED = "DEADLINE_EXCEEDED";
  public static final String INTERNAL = "INTERNAL";
  public static final String MALE = "male";
  public static final String FEMALE = "female";
  /**
   * Starting-hole type values. HOLES1_18, HOLES1_9 and HOLES10_18 select shotgun hole lists, and
   * HOLE1 and HOLE10 select a single starting hole; HOLES_OTHER defers to the caller's advanced
   * list.
   */
  public static final String HOLES1_18 = "holes1_18";
  public static final String HOLES1_9 = "holes1_9";
  public static final String HOLES10_18 = "holes10_18";
  public static final String HOLES_OTHER = "other";
  public static final String HOLE1 = "hole1";
  public static final String HOLE10 = "hole10";

  static {
    HANDICAP_FORMAT = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.ENGLISH));
    HANDICAP_FORMAT.setMaximumFractionDigits(1);
    SCORING_FORMAT_INDIVIDUAL = new HashSet<>(Arrays.asList(STROKEPLAY_FORMAT, STABLEFORD_FORMAT,
            MODIFIED_STABLEFORD_FORMAT, SKINS_INDIVIDUAL));
    SCORING_METHODS_INDIVIDUAL = new HashSet<>(Arrays.asList(Round.ScoringMethod.STROKE_PLAY,
            Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD,
            Round.ScoringMethod.SKINS));
    SCORING_FORMAT_TEAMS = new HashSet<>(Arrays.asList(BEST_BALL, SCRAMBLE, ALTERNATE_SHOT,
            CHAPMAN, SKINS_TEAM));

    HOLES_18 = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15,
            16, 17));
    HOLES_9 = new ArrayList<>(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8));
    HOLES_10_18 = new ArrayList<>(Arrays.asList(9, 10, 11, 12, 13, 14, 15, 16, 17));
  }

  /**
   * Code point of 'A', used as the base for letters in shotgun tee tags and literal flight names.
   */
  public static int charA = 'A';

  /**
   * A null format means stroke play. Both the individual and team skins formats map to SKINS.
   * Every other value, including team formats such as best ball or scramble, falls through to
   * STROKE_PLAY.
   */
  public static Round.ScoringMethod parseScoringFormat(EventScoringFormat scoring) {
    if (scoring == null) {
      return Round.ScoringMethod.STROKE_PLAY;
    }
    switch (scoring.getFormat()) {
      case STABLEFORD_FORMAT:
        return Round.ScoringMethod.STABLEFORD;
      case MODIFIED_STABLEFORD_FORMAT:
        return Round.ScoringMethod.MODIFIED_STABLEFORD;
      case SKINS_INDIVIDUAL:
      case SKINS_TEAM:
        return Round.ScoringMethod.SKINS;
      default:
        return Round.ScoringMethod.STROKE_PLAY;
    }
  }

  /**
   * Net scoring applies when the mode string contains "net", so "net" and "gross+net" give true,
   * while "gross", an empty mode or a null format give false.
   */
  public static boolean parseScoringMode(EventScoringFormat scoring) {
    if (scoring == null || Strings.isNullOrEmpty(scoring.getMode())) {
      return false;
    } else {
      return scoring.getMode().contains(NET);
    }
  }

  // in the event model, ALL genders not equal to male are considered female!
  public static Gender parseGender(String gender) {
    // A null gender is treated as male as well.
    return gender == null || gender.equals(MALE) ? Gender.MALE : Gender.FEMALE;
  }

  /**
   * Enum names are matched exactly. Any unknown name falls back to WHS rather than failing.
   */
  public static HandicapSystem parseHandicapSystem(String handicapSystem) {
    try {
      return HandicapSystem.valueOf(handicapSystem);
    } catch (IllegalArgumentException e) {
      return HandicapSystem.WHS;
    }
  }

  /**
   * Example: a stored allowance of 80 becomes 0.8f.
   */
  public static float evalHandicapAllowance(int handicapAllowance) {
    // The event's scoring format stores the allowance as a whole percentage.
    return handicapAllowance/100f;
  }

  /**
   * A missing allowance means full allowance (1f). A present value is scaled like the int
   * overload, so 90 becomes 0.9f.
   */
  public static Float evalHandicapAllowance(Float handicapAllowance) {
    return handicapAllowance == null ? 1f : handicapAllowance/100f;
  }

  /**
   * The nine-hole code (3) decodes as the front nine, and the nine-plus-nine code (4) decodes as
   * all holes. Unknown codes also decode as all holes.
   */
  public static HoleRange decodeHoleRange(int holesType) {
    switch (holesType) {
      case HOLES_18_CODE:
        return HoleRange.ALL;
      case HOLES_FRONT_9_CODE:
        return HoleRange.OUT;
      case HOLES_BACK_9_CODE:
        return HoleRange.IN;
      case HOLES_9_CODE:
        return HoleRange.OUT;
      case HOLES_9_9_CODE:
        return HoleRange.ALL;
    }
    return HoleRange.ALL;
  }

  /**
   * Inverse of decodeHoleRange for ALL, OUT and IN only. Codes 3 and 4 do not round-trip: decoding
   * 4 and encoding the result gives 0.
   */
  public static int encodeHoleRange(HoleRange holeRange) {
    if (holeRange == HoleRange.ALL) return HOLES_18_CODE;
    else if (holeRange == HoleRange.OUT) return HOLES_FRONT_9_CODE;
    else if (holeRange == HoleRange.IN) return HOLES_BACK_9_CODE;
    return HOLES_18_CODE;
  }

  /**
   * "LL-123" returns "123". A null or empty id, an id without the prefix, or the bare prefix "LL-"
   * all return an empty string.
   */
  public static String cleanLLPublicID(String llPublicID) {
    if (!Strings.isNullOrEmpty(llPublicID) && llPublicID.startsWith(LL_PREFIX) &&
            llPublicID.length() > LL_PREFIX.length()) {
      return llPublicID.substring(LL_PREFIX.length());
    } else {
      return "";
    }
  }

  /**
   * With isFullText every space-separated word is capitalised: "best_ball" becomes "Best Ball".
   * Otherwise only the first character changes: "best_ball" becomes "Best ball". Repeated spaces
   * produce empty tokens, which upperFirstLetter returns unchanged, so the original spacing is
   * kept.
   */
  public static String makeFriendlyString(String s, Boolean isFullText) {
      StringBuilder res = new StringBuilder();
      if(isFullText) {
          String tmp = s.replace('_', ' ');
          String[] tmpArr = tmp.split(" ");
          int i = 0;
          while(i < tmpArr.length) {
              res.append(upperFirstLetter(tmpArr[i++]));
              if (i<tmpArr.length) {
                  res.append(' ');
              }
          }
          return res.toString();
      } else {
          return upperFirstLetter(s.replace('_', ' '));
      }
  }
    /**
     * Null and empty strings are returned as they are. Only the first character is upper-cased,
     * and the rest is left untouched.
     */
    public static String upperFirstLetter(String s) {
        if (Strings.isNullOrEmpty(s)) {
            return s;
        } else {
            return s.substring(0,1).toUpperCase()+s.substring(1);
        }
    }

    /**
     * Negative values are plus handicaps and are shown as "+" followed by the absolute value:
     * -2.3f gives "+2.3", while 0 gives "0".
     */
    public static String formatHandicap(float handicap) {
        if (handicap < 0) {
            return "+" + HANDICAP_FORMAT.format(-handicap);
        } else {
            return HANDICAP_FORMAT.format(handicap);
        }
    }

    /**
     * Utility method for quickly checking whether the event's tee time mode is regular
     */
    public static boolean isRegular(EventTournament e) {
        return e.getTeeTime().getMode().equals("regular");
    }

    /**
     * Sorts the caller's list in place by order, then returns the first competition whose format
     * is in either format set. Returns null for a null or empty list, or when no competition
     * qualifies.
     */
    public static EventCompetition getMainCompetition(List<EventCompetition> competitions) {
        if (competitions == null || competitions.size() == 0) {
            return null;
        }
        sortCompetitions(competitions);
        for (EventCompetition competition : competitions){
            String format = competition.getScoring().getFormat();
            if (SCORING_FORMAT_INDIVIDUAL.contains(format) || SCORING_FORMAT_TEAMS
                    .contains(format)) {
                return competition;
            }
        }
        return null;
    }

    /**
     * Walks the competitions in order. Non-main competitions before the first main one are
     * skipped. If that first main competition is not team skins, the answer is false at once.
     * After team skins, any later competition with best ball scoring gives true. Example: orders 1
     * skins_team and 2 best_ball give true; orders 1 best_ball and 2 skins_team give false.
     */
    public static boolean isMainTeamSkinsWithBestBall(List<EventCompetition> competitions) {
        if (competitions == null || competitions.size() == 0) {
            return false;
        }
        sortCompetitions(competitions);
        boolean previousTeamSkins = false;
        for (EventCompetition competition: competitions) {
            if (!previousTeamSkins) {
                if (isMainCompetition(competition)) {
                    if (competition.hasScoring() && SKINS_TEAM.equals(competition.getScoring().getFormat())) {
                        previousTeamSkins = true;
                    } else {
                        return false;
                    }
                }
            } else {
                if (competition.hasScoring() && BEST_BALL.equals(competition.getScoring().getFormat())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Main means the competition has scoring and its format is in either the individual or the
     * team set.
     */
    public static boolean isMainCompetition(EventCompetition eventComp) {
        if (eventComp == null || !eventComp.hasScoring()) {
            return false;
        }
        String format = eventComp.getScoring().getFormat();
        return SCORING_FORMAT_INDIVIDUAL.contains(format) || SCORING_FORMAT_TEAMS.contains(format);
    }

  /**
   * True for scramble, alternate shot, chapman and team skins, and false for best ball and all
   * individual formats.
   */
  public static boolean isTeamScoringExceptBestBall(EventCompetition eventComp) {
    if (eventComp == null || !eventComp.hasScoring()) {
      return false;
    }
    String format = eventComp.getScoring().getFormat();
    return SCORING_FORMAT_TEAMS.contains(format) && !format.equals(BEST_BALL);
  }

  public static boolean isBestBallCompetition(EventCompetition eventComp) {
    if (eventComp == null) {
      return false;
    }
    return eventComp.hasScoring() && BEST_BALL.equals(eventComp.getScoring().getFormat());
  }

    public static boolean isTeamFormat(EventCompetition eventComp) {
        return eventComp != null && eventComp.hasScoring() &&
                SCORING_FORMAT_TEAMS.contains(eventComp.getScoring().getFormat());
    }

    public static boolean isIndividualFormat(EventCompetition eventComp) {
        return eventComp != null && eventComp.hasScoring() &&
                SCORING_FORMAT_INDIVIDUAL.contains(eventComp.getScoring().getFormat());
    }

  /**
   * True when any contact's uid is in uidsOfSelf; null arguments give false.
   */
  public static boolean isSelfContact(List<EventContact> contacts, Set<String> uidsOfSelf) {
    return findSelfContact(contacts, uidsOfSelf) != null;
  }

  /**
   * Returns the first contact in list order whose uid is one of the self uids.
   */
  public static EventContact findSelfContact(List<EventContact> contacts, Set<String> uidsOfSelf) {
    if (contacts != null && uidsOfSelf != null) {
      for (EventContact contact : contacts) {
        if (uidsOfSelf.contains(contact.getUid())) {
          return contact;
        }
      }
    }
    return null;
  }

  /**
   * Returns the first team, in list order, whose contact ids include any self uid. A team is
   * matched by membership, not by its own uid.
   */
  public static EventTeam findSelfTeam(List<EventTeam> teams, Set<String> uidsOfSelf) {
    if (teams != null && uidsOfSelf != null) {
      for (EventTeam team : teams) {
        for (String contactId : team.getContactIdsList()) {
          if (uidsOfSelf.contains(contactId)) {
            return team;
          }
        }
      }
    }
    return null;
  }

  /**
   * Returns the first member id of the team that belongs to the self uids, or null when there is
   * none.
   */
  public static String findSelfContactId(EventTeam team, Set<String> uidsOfSelf) {
    if (team != null && uidsOfSelf != null) {
      for (String contactId : team.getContactIdsList()) {
        if (uidsOfSelf.contains(contactId)) {
          return contactId;
        }
      }
    }
    return null;
  }

    /**
     * Counts contacts whose reportedBy value is one of the self uids; null lists or sets give 0.
     */
    public static int evalReportedCount(List<EventContact> contacts, Set<String> uidsOfSelf) {
        int evalResult = 0;
        if (contacts != null && uidsOfSelf != null) {
            for (EventContact contact : contacts) {
                if (uidsOfSelf.contains(contact.getReportedBy())) {
                    evalResult++;
                }
            }
        }
        return evalResult;
    }

    /**
     * Counts teams whose own reportedBy value is a self uid.
     */
    public static int evalReportedTeamsCount(List<EventTeam> teams, Set<String> uidsOfSelf) {
        int evalResult = 0;
        if (teams != null && uidsOfSelf != null) {
            for (EventTeam team : teams) {
                if (uidsOfSelf.contains(team.getReportedBy())) {
                    evalResult++;
                }
            }
        }
        return evalResult;
    }

    /**
     * A team counts when any of its members was reported by a self uid. The break stops after the
     * first match, so each team adds at most 1. Member ids missing from contacts are skipped.
     */
    public static int evalBestBallReportedTeamsCount(List<EventTeam> teams, List<EventContact> contacts,
                                                     Set<String> uidsOfSelf) {
        int evalResult = 0;
        if (teams != null && contacts != null && uidsOfSelf != null) {
            for (EventTeam team : teams) {
                for (String contactId: team.getContactIdsList()) {
                  EventContact contact = findContactById(contacts, contactId);
                    if (contact != null && uidsOfSelf.contains(contact.getReportedBy())) {
                        evalResult++;
                        break;
                    }
                }
            }
        }
        return evalResult;
    }

    /**
     * Returns the first handicap percentage of the main competition, or 100 (full allowance) when
     * there is none. getMainCompetition also reorders the caller's list.
     */
    public static int evalHandicapAllowance(List<EventCompetition> competitions) {
        EventCompetition eventCompetition = getMainCompetition(competitions);
        return eventCompetition != null && eventCompetition.getScoring().getHandicapsCount() > 0 ?
                eventCompetition.getScoring().getHandicaps(0) : 100;
    }

    /**
     * Groups cycle over the starting holes: with 4 starting holes, group 5 starts at the hole in
     * slot 5 % 4 = 1.
     */
    public static int calcTeeTimeShotgunHole(int currentGroup, List<Integer> startingHoles) {
        int startingHoleForGroup = startingHoles.get(currentGroup % startingHoles.size());
        return startingHoleForGroup;
    }

    /**
     * Builds a shotgun tag from the one-based hole number and a letter for each pass over the
     * holes. With 18 starting holes, index 20 uses slot 20 % 18 = 2, which is hole 3, and pass 20
     * / 18 = 1, which is 'B', giving "3B". From pass 26 on, two letters are used: pass 26 gives
     * "AA", 27 gives "AB" and 52 gives "BA".
     */
    public static String calcTeeTimeShotgun(int index, List<Integer> startingHoles) {
        String teeTimeTag = "";
        int groupsPerHole = startingHoles.size();
        int holeNum = calcTeeTimeShotgunHole(index, startingHoles);

        int letterIndex = (int)Math.floor(index/(double)groupsPerHole);

        if (letterIndex < 26) {
            teeTimeTag += ((char)(charA + letterIndex));
        } else {
            letterIndex -= 26;
            teeTimeTag += ((char)(charA + letterIndex/26)); // * 26 offset
            teeTimeTag += ((char)(charA + letterIndex%26)); // 1-26 offset
        }
        holeNum++;
        return holeNum + teeTimeTag;
    }

  /**
   * Returns zero-based starting holes. The shotgun format gets a full list (a shared constant, or
   * the caller's own advanced list for "other"). Every other format gets a new single-element
   * list. When "other" has no advanced holes, or the type string is unrecognised, the result falls
   * back to the holes-type code.
   */
  public static List<Integer> getStartingHoles(String startingHoles, List<Integer> startingHolesAdvanced,
                                               int holesType, String format) {
    String startingHolesTypeAdapted = getStartingHolesType(startingHoles, holesType, format);
    if (format.equals(SHOTGUN)) {
      if (startingHolesTypeAdapted.equals(HOLES1_18)) {
        return HOLES_18;
      } else if (startingHolesTypeAdapted.equals(HOLES1_9)) {
        return HOLES_9;
      } else if (startingHolesTypeAdapted.equals(HOLES10_18)) {
        return HOLES_10_18;
      } else if (startingHolesTypeAdapted.equals(HOLES_OTHER) && startingHolesAdvanced != null &&
              startingHolesAdvanced.size() > 0) {
        return startingHolesAdvanced;
      } else {
        // Codes other than 18 holes and front nine, including 3 and 4, fall to the back-nine list
        // here.
        if (holesType == HOLES_18_CODE) {
          return HOLES_18;
        } else if (holesType == HOLES_FRONT_9_CODE) {
          return HOLES_9;
        } else {
          return HOLES_10_18;
        }
      }
    } else if (startingHolesTypeAdapted.equals(HOLE1)) {
      return new ArrayList<>(Collections.singletonList(0)); // hole 1
    } else if (startingHolesTypeAdapted.equals(HOLE10)) {
      return new ArrayList<>(Collections.singletonList(9)); // hole 10
    } else if (startingHolesTypeAdapted.equals(HOLES_OTHER) && startingHolesAdvanced != null &&
            startingHolesAdvanced.size() > 0) {
      // Non-shotgun "other" uses only the first advanced hole.
      return new ArrayList<>(Collections.singletonList(startingHolesAdvanced.get(0)));
    } else {
      if (holesType == HOLES_18_CODE || holesType == HOLES_FRONT_9_CODE) {
        return new ArrayList<>(Collections.singletonList(0)); // hole 1
      } else {
        return new ArrayList<>(Collections.singletonList(9)); // hole 10
      }
    }
  }
  /**
   * An explicit starting-holes value is returned unchanged. Otherwise one is derived from the
   * holes code: shotgun gets a hole-list type, and other formats get hole 1, or hole 10 for any
   * code other than 0 or 1.
   */
  private static String getStartingHolesType(String startingHoles, int holesType, String format) {
    if (format.equals(SHOTGUN)) {
      if (startingHoles != null && startingHoles.length() > 0) {
        return startingHoles;
      }
      if (holesType == HOLES_18_CODE) {
        return HOLES1_18;
      } else if (holesType == HOLES_FRONT_9_CODE) {
        return HOLES1_9;
      } else {
        return HOLES10_18;
      }
    } else {
      if (startingHoles != null && startingHoles.length() > 0) {
        return startingHoles;
      }
      if (holesType == HOLES_18_CODE || holesType == HOLES_FRONT_9_CODE) {
        return HOLE1;
      } else {
        return HOLE10;
      }
    }
  }

    /**
     * For "everyone" competitions, a missing or "both" gender returns a copy of all contacts,
     * while men or women keep only contacts with that exact gender value; any other gender value
     * yields an empty list. Otherwise the competition's ids are resolved in their own order, and
     * unknown ids are dropped. Guava's uniqueIndex throws IllegalArgumentException if two contacts
     * share a uid.
     */
    public static List<EventContact> participantsOfCompetition(EventCompetition competition, List<EventContact> allContacts) {
        List<EventContact> contacts;
        List<EventContact> result = new ArrayList<>();
        if (competition.getEveryone()) {
            if (!competition.hasCompetitionGender() || competition.getCompetitionGender().equals(COMP_GENDER_BOTH)) {
                contacts = new ArrayList<>(allContacts);
                return contacts;
            } else if (competition.getCompetitionGender().equals(COMP_GENDER_MEN)) {
                for (EventContact contact : allContacts) {
                    if (contact.getGender().equals("male")) {
                        result.add(contact);
                    }
                }
                return result;
            } else if (competition.getCompetitionGender().equals(COMP_GENDER_WOMEN)) {
                for (EventContact contact : allContacts) {
                    if (contact.getGender().equals("female")) {
                        result.add(contact);
                    }
                }
                return result;
            }
            return result;
        }
    ImmutableMap<String, EventContact> contactsById =
            Maps.uniqueIndex(allContacts, EventContact::getUid);

    if (competition.getContactIdsCount() > 0) {
      for (String contactId : competition.getContactIdsList()) {
        if (contactsById.containsKey(contactId)) {
          result.add(contactsById.get(contactId));
        }
      }
    }
    return result;
  }

    /**
     * Team counterpart of participantsOfCompetition. For men or women competitions, a team's
     * gender comes from teamGender, so mixed teams ("both") join neither. For non-everyone
     * competitions, the competition's contact ids are looked up as team uids, and only when the
     * format is a team format.
     */
    public static List<EventTeam> teamsOfCompetition(EventCompetition competition,
                                               Map<String,EventContact> contactsById,
                                               Map<String,EventTeam> teamsById) {
        List<EventTeam> teams = new ArrayList<>();
        if (competition.getEveryone()) {
            if (!competition.hasCompetitionGender() || competition.getCompetitionGender().equals(COMP_GENDER_BOTH)) {
                teams = new ArrayList<>(teamsById.values());
                return teams;
            } else if (competition.getCompetitionGender().equals(COMP_GENDER_MEN)) {
                for (EventTeam team : teamsById.values()) {
                    String teamGender = teamGender(team, contactsById);
                    if (MEN.equals(teamGender)) {
                        teams.add(team);
                    }
                }
                return teams;
            } else if (competition.getCompetitionGender().equals(COMP_GENDER_WOMEN)) {
                for (EventTeam team : teamsById.values()) {
                    String teamGender = teamGender(team, contactsById);
                    if (WOMEN.equals(teamGender)) {
                        teams.add(team);
                    }
                }
                return teams;
            }
        } else {
            if (competition.getContactIdsCount() > 0 && isTeamFormat(competition)) {
                for (String teamId : competition.getContactIdsList()) {
                    EventTeam team = teamsById.get(teamId);
                    if (team != null) {
                        teams.add(team);
                    }
                }
                return teams;
            } else {
                return teams;
            }
        }
        return teams;
    }

    /**
     * Hidden contacts and ids missing from the map are ignored. The loop stops as soon as both
     * genders are seen: [male, female] gives BOTH, [male, male] gives MEN. Null is returned when
     * the team has no ids or no counted member.
     */
    public static String teamGender(EventTeam team, Map<String,EventContact> contactsById) {
        if (team.getContactIdsCount() > 0) {
            boolean teamWithMen = false;
            boolean teamWithWomen = false;
            int men = 0;
            int women = 0;
            for (String id : team.getContactIdsList()) {
                EventContact contact = contactsById.get(id);
                if (contact == null || contact.getHidden()) {
                    continue;
                }
                if (MALE.equals(contact.getGender())) {
                    if (women > 0) {
                        teamWithMen = true;
                        teamWithWomen = true;
                        break;
                    }
                    teamWithMen = true;
                    men++;
                }
                if (FEMALE.equals(contact.getGender())) {
                    if (men > 0) {
                        teamWithMen = true;
                        teamWithWomen = true;
                        break;
                    }
                    teamWithWomen = true;
                    women++;
                }
            }
            if (teamWithMen && teamWithWomen) {
                return BOTH;
            } else if (teamWithMen) {
                return MEN;
            } else if (teamWithWomen) {
                return WOMEN;
            }
        }
        return null;
    }

    /**
     * A null team list gives 0. Without a gender filter the count is the whole list, and otherwise
     * teams are counted by teamGender, so mixed teams count for neither men nor women. Duplicate
     * contact uids make uniqueIndex throw.
     */
    public static int everyoneTeamCount(EventCompetition eventCompetition, List<EventContact> contactList,
                                        List<EventTeam> teamList) {
        if (teamList == null) {
            return 0;
        }
        int countEveryoneCompetition = 0;
        if (!eventCompetition.hasCompetitionGender() || eventCompetition.getCompetitionGender().equals(COMP_GENDER_BOTH)) {
            countEveryoneCompetition = teamList.size();
            return countEveryoneCompetition;
        }
        if (eventCompetition.getCompetitionGender().equals(COMP_GENDER_MEN)) {
            ImmutableMap<String, EventContact> contactsById =
                    Maps.uniqueIndex(contactList, EventContact::getUid);
            for (EventTeam team : teamList) {
                String teamGender = teamGender(team, contactsById);
                countEveryoneCompetition += MEN.equals(teamGender) ? 1 : 0;
            }
            return countEveryoneCompetition;
        } else if (eventCompetition.getCompetitionGender().equals(COMP_GENDER_WOMEN)) {
            ImmutableMap<String, EventContact> contactsById =
                    Maps.uniqueIndex(contactList, EventContact::getUid);
            for (EventTeam team : teamList) {
                String teamGender = teamGender(team, contactsById);
                countEveryoneCompetition += WOMEN.equals(teamGender) ? 1 : 0;
            }
            return countEveryoneCompetition;
        }
        return countEveryoneCompetition;
    }

    /**
     * Counts contacts by exact gender value. An unrecognised competition gender leaves the count
     * at 0.
     */
    public static int everyoneCount(EventCompetition eventCompetition, List<EventContact> contactList) {
        int countEveryoneCompetition = 0;
        if (!eventCompetition.hasCompetitionGender() || eventCompetition.getCompetitionGender().equals(COMP_GENDER_BOTH)) {
            countEveryoneCompetition = contactList.size();
        } else if (eventCompetition.getCompetitionGender().equals(COMP_GENDER_MEN)) {
            for (EventContact contact : contactList) {
                countEveryoneCompetition += contact.getGender().equals(MALE) ? 1 : 0;
            }
        } else if (eventCompetition.getCompetitionGender().equals(COMP_GENDER_WOMEN)) {
            for (EventContact contact : contactList) {
                countEveryoneCompetition += contact.getGender().equals(FEMALE) ? 1 : 0;
            }
        }
        return countEveryoneCompetition;
    }

    /**
     * For explicit competitions the id count is returned as stored, whether or not every id
     * resolves to a known contact or team.
     */
    public static int getParticipantsCount(EventCompetition eventComp, List<EventContact> contactList,
                                           List<EventTeam> teamList) {
        if (eventComp.getEveryone()) {
            if (isTeamFormat(eventComp)) {
                return everyoneTeamCount(eventComp, contactList, teamList);
            } else {
                return everyoneCount(eventComp, contactList);
            }
        } else {
            return eventComp.getContactIdsCount();
        }
    }

    // calc total participants for competition, and at the same time, get which index is used
    // for the specified contact locally, for finding relevant flight
    public static int getFlightOfContact(String uid, EventCompetition eventComp, List<EventContact> contactList) {
        // Flighting applies only with two or more flights. Participants are sorted by ascending
        // handicap index, so the lowest handicaps land in flight 1. A uid that is not a
        // participant leaves the index at -1, which findFlightByParticipantIndex turns into 0.
        if (eventComp == null || eventComp.getFlights() < 2 || uid == null || contactList == null) {
            return 0;
        }
        List<EventContact> contacts = participantsOfCompetition(eventComp, contactList);
        sortContacts(contacts);
        int currentContactIndex = -1;
        for (int i = 0; i < contacts.size(); i++) {
            if (contacts.get(i).getUid().equals(uid)) {
                currentContactIndex = i;
                break;
            }
        }
        return findFlightByParticipantIndex(eventComp, currentContactIndex, getParticipantsCount(eventComp, contactList, null));
    }

    // get flight number, based on team uid index
    public static int getFlightOfTeam(EventCompetition eventComp, List<EventContact> contactList,
                                      List<EventTeam> teamList, String uid) {
        if (!isTeamFormat(eventComp) || eventComp.getFlights() < 2 || contactList ==  null ||
                teamList == null || uid == null) {
            return 0;
        }
        int currentTeamIndex = -1;
        for (int i = 0; i < teamList.size(); i++) {
            if (uid.equals(teamList.get(i).getUid())) {
                currentTeamIndex = i;
                break;
            }
        }
        return findFlightByParticipantIndex(eventComp, currentTeamIndex, getParticipantsCount(eventComp, contactList, teamList));
    }

    /**
     * Each team's handicap is the average of its resolvable members' indexes. A team with no
     * resolvable member divides 0 by 0 and gets NaN, which Float.compare places after every
     * number. The competition's teams are then sorted ascending by that average. Null arguments
     * return null.
     */
    public static List<EventTeam> getSortedTeams(EventCompetition eventComp, List<EventContact> allContacts,
                                                 List<EventTeam> allTeams) {
        if (eventComp == null || allContacts == null || allTeams == null) {
            return null;
        }
        ImmutableMap<String, EventContact> contactsById =
                Maps.uniqueIndex(allContacts, EventContact::getUid);
        ImmutableMap<String, EventTeam> teamsById =
                Maps.uniqueIndex(allTeams, EventTeam::getUid);

        List<EventTeam> teams = EventUtils.teamsOfCompetition(eventComp, contactsById, teamsById);
        Map<String,Float> teamHandicapIndexes = new HashMap<>();
        for (EventTeam team : allTeams) {
            float sumHC = 0;
            int countTeamMembers = 0;
            for (String id : team.getContactIdsList()) {
                EventContact p = contactsById.get(id);

                if (p != null) {
                    sumHC += p.getHandicapIndex();
                    countTeamMembers++;
                }
            }

            teamHandicapIndexes.put(team.getUid(), sumHC / countTeamMembers);

        }
        Collections.sort(teams, ((o1, o2) -> {
            return Float.compare(teamHandicapIndexes.getOrDefault(o1.getUid(), 0f), teamHandicapIndexes.getOrDefault(o2.getUid(), 0f));
        }));
        return teams;
    }

    // find the flight number of the participant at the given index, spreading the participants
    // over the flights as evenly as possible
    public static int findFlightByParticipantIndex(EventCompetition eventComp, int currentParticipantIndex, int totalParticipants) {
        int flights = eventComp.getFlights();
        if (currentParticipantIndex < 0 || flights == 0) {
            return 0;    // should not happen
        }
        int flight = 1;
        int currentIndexCalc = 0;
        while (flight <= flights && currentIndexCalc < currentParticipantIndex) {
            currentIndexCalc += totalParticipants/flights + ((flight <= (totalParticipants%flights)) ? 1 : 0);
            if (currentIndexCalc <= currentParticipantIndex) {
                flight++;
            }
        }
        return flight;
    }

    /**
     * Literal mode turns flight 1 into "Flight A" and flight 2 into "Flight B"; any other mode
     * gives "Flight 1", "Flight 2" and so on.
     */
    public static String getFlightName(int flight, String flightsNamingMode) {
        return FLIGHTS_NAMING_MODE_LITERAL.equals(flightsNamingMode) ?
                String.format(Locale.US,"Flight %s", (char)(charA + flight - 1)) :
                String.format(Locale.US,"Flight %d", flight);
    }

    /**
     * Tees are stored in pairs per flight number: index 2*flightNum is the men's tee and
     * 2*flightNum+1 the women's, so flight 2 uses indices 4 and 5. A null or empty gender counts
     * as male. When a positive flight has no tee of its own, the pair at indices 0 and 1 is used
     * instead.
     */
    public static EventTee getFlightTee(EventCompetition eventComp, int flightNum, String gender) {
        boolean male = gender == null || gender.isEmpty() || gender.equals(TEE_GENDER_MALE);
        EventTee tee = male ? (eventComp.getTeesCount() > (2*flightNum) ? eventComp.getTees(2*flightNum) : null) :
                (eventComp.getTeesCount() > (2*flightNum + 1) ? eventComp.getTees(2*flightNum + 1) : null);
        if (flightNum > 0 && tee == null) {
            // fallback if tees are only for flight one
            tee = male ?  (eventComp.getTeesCount() > 0 ? eventComp.getTees(0) : null) :
                    (eventComp.getTeesCount() > 1 ? eventComp.getTees(1) : null);
        }
        return tee;
    }


  //get the relevant tee of an EventContact, using its gender and current flight
  public static EventTee getContactTee(EventContact contact, EventCompetition eventComp,
                                 List<EventContact> contactsList) {
    // A tee stored on the contact itself takes priority over any competition tee.
    if (contact != null && contact.hasTee()) {
      return contact.getTee();
    } else if (eventComp != null) {
      // With a null contact the uid is null, so the flight is 0 and the male tee of pair 0 is
      // chosen.
      int flight = getFlightOfContact(contact != null ? contact.getUid() : null, eventComp, contactsList);
      return (eventComp.getTeesCount() == 0) ? null :
              EventUtils
                    .getFlightTee(eventComp, flight, contact != null ? contact.getGender() : null);
    }
    return null;
  }

    public static EventTee getTeamTee(EventCompetition eventComp, List<EventContact> memberList) {
        // Picks the member tee with the highest rating; on equal ratings the earlier member's tee
        // is kept. An empty member list, or members with no tee, give null.
        EventTee teamTee = memberList.stream().map(member -> getContactTee(member, eventComp, memberList))
                .filter(Objects::nonNull)
                .reduce((tee1, tee2) -> ((tee2 != null) && tee1.getRating() < tee2.getRating() ? tee2 : tee1))
                .orElse(null);
        return teamTee;
    }

    /**
     * Maps "Blue Men" to "BLUE_MEN" and "Red-Front" to "RED_FRONT"; a null name becomes an empty
     * string.
     */
    private static String normalizeTeeName(String name) {
        String result = name == null ? "" : name.replaceAll(" ", "_");
        result = result.replaceAll("-", "_");
        result = result.toUpperCase();
        return result;
    }

    /**
     * Example: course id "c1" and tee "Blue Men" give "c1-BLUE_MEN". A null tee throws
     * IllegalArgumentException.
     */
    public static String getUniqueTeeId(EventTee tee, String courseEid) {
        if (tee == null) {
            throw new IllegalArgumentException("EventTee is null");
        }
        return courseEid + "-" + normalizeTeeName(tee.getName());
    }

    /**
     * Sorts the caller's list in place by order, then returns the first main competition that
     * includes the contact.
     */
    public static EventCompetition getCompetitionOfContact(List<EventCompetition> competitions, EventContact contact) {
        sortCompetitions(competitions);
        for (EventCompetition competition : competitions) {
            if (isMainCompetition(competition) && hasParticipant(competition, contact)) {
                return competition;
            }
        }
        return null;
    }

    /**
     * Unlike the other lookups this keeps the list order; it only asks whether any main
     * competition defines tees.
     */
    public static boolean isMainCompetitionWithTees(List<EventCompetition> competitions) {
        for (EventCompetition competition : competitions) {
            if (isMainCompetition(competition) && competition.getTeesCount() > 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Linear search by uid; returns the first match, or null for null arguments or no match.
     */
    public static EventContact findContactById(List<EventContact> contacts, String uid) {
        if (contacts != null && uid != null) {
            for (EventContact contact : contacts) {
                if (contact.getUid().equals(uid)) {
                    return contact;
                }
            }
        }
        return null;
    }

    public static EventTeam findTeamById(List<EventTeam> teams, String uid) {
        if (teams != null && uid != null) {
            for (EventTeam team : teams) {
                if (team.getUid().equals(uid)) {
                    return team;
                }
            }
        }
        return null;
    }

    /**
     * Returns each team that shares at least one member with the given contacts. The break adds a
     * team only once, and team order is kept.
     */
    public static List<EventTeam> findGroupTeams(List<EventTeam> teams, List<EventContact> contacts) {
        List<EventTeam> groupTeams = new ArrayList<>();
        if (teams != null && contacts != null) {
            Set<String> contactsId = contacts.stream().map(c -> c.getUid()).collect(Collectors.toCollection(HashSet::new));
            for (EventTeam team : teams) {
                for (String contactId: team.getContactIdsList()) {
                    if (contactsId.contains(contactId)) {
                        groupTeams.add(team);
                        break;
                    }
                }
            }
        }
        return groupTeams;
    }

    /**
     * Shifts the current time by the device's zone offset, then truncates to a whole day. The
     * result is the start of the local calendar day, expressed on the UTC day grid: at 23:30 UTC
     * with a +2h offset, the shifted time is 01:30 on the next day, which truncates to that next
     * day's midnight.
     */
    public static long getCurrentDateUTC() {
     long currentDateUTC = System.currentTimeMillis() +
              TimeZone.getDefault().getOffset(System.currentTimeMillis());
      return currentDateUTC - (currentDateUTC % DAY_MILLIS);
    }

  // build EventTee object for specified tee
  public static EventTee buildEventTee(CourseContainer courseContainer, CourseTeeSet courseTee) {
    // The uid comes from the course container, not from getUniqueTeeId in this class.
    String uniqeTeeId = CourseContainer.getUniqueTeeId(courseTee);
    List<Integer> hcp = new ArrayList<>();
    List<Integer> hcp2 = new ArrayList<>();
    List<Integer> pars = new ArrayList<>();
    for (int holeNumber = 0; holeNumber < 18; holeNumber++) {
      // For a plain nine-hole course only holes 0 to 8 are filled; compound and 18-hole courses
      // fill all 18.
      if (!courseContainer.isCompound() && courseContainer.isNineHole() && holeNumber >= 9) {
        continue;
      }
      // The flag passed on is true only for compound or 18-hole courses whose tee reports 0 or 9
      // holes.
      hcp.add(
          courseContainer.getTeeHoleHandicap(holeNumber, courseTee,
              (courseContainer.isCompound() || !courseContainer.isNineHole())
                  && (courseTee.getHoleCount() == 0 || courseTee.getHoleCount() == 9)));
      hcp2.add(courseContainer.getTeeHoleSecondaryHandicap(holeNumber, courseTee,
          (courseContainer.isCompound() || !courseContainer.isNineHole())
              && (courseTee.getHoleCount() == 0 || courseTee.getHoleCount() == 9)));
      pars.add(courseContainer.getTeeHolePar(holeNumber, courseTee));
    }
    EventTee tee = EventTee.newInstance();
    tee.setConguSss(0);
    tee.setUid(uniqeTeeId);
    tee.setName(courseTee.hasName() ? courseTee.getName() : TeeUtils.getTeeDisplayName(courseTee));
    // An unknown or missing tee gender leaves the event tee's gender unset.
    if (courseTee.hasGender() && !(courseTee.getGender() == Gender.UNKNOWN)) {
      tee.setGender(courseTee.getGender() == Gender.MALE ? MALE : FEMALE);
    }
    tee.addAllHandicap(hcp);
    tee.addAllHandicap2(hcp2);
    tee.addAllPar(pars);
    tee.setSlope(courseTee.getTeeRating().getSlope());
    // On a plain nine-hole course, a rating above the nine-hole maximum is halved. Ratings already
    // within the nine-hole range are kept as they are.
    float rating = (!courseContainer.isCompound() && courseContainer.isNineHole()
        && !(courseTee.getTeeRating().getRating() <= TeeUtils.MAX_RATING_OR_SSS_VALUE9))
        ? courseTee.getTeeRating().getRating()/2F : courseTee.getTeeRating().getRating();
    tee.setRating(rating);
    return tee;
  }

  /**
   *
   * Utility method for building an EventContact from a contact. The handicap index is calculated
   * from the course handicap override and tee rating when both are given, otherwise the contact's
   * own handicap index is used. Creates an EventTee object for the tee as well.
   *
   */
  public static EventContact buildEventContact(Contact contact, Integer courseHandicapOverride,
      int totalPar, CourseTeeSet tee, CourseContainer courseContainer, String installId,
      String token) {
    EventContact eventContact = EventContact.newInstance();
    eventContact.setUid(contact.getContactEid());
    eventContact.setLastName(contact.getName());
    eventContact.setEmail(contact.getEmail());
    // An unknown or missing gender is left unset on the event contact.
    if (contact.hasGender() && !(contact.getGender() == Gender.UNKNOWN)) {
      eventContact.setGender(contact.getGender() == Gender.MALE ? MALE : FEMALE);
    }

    // add HandicapIndex if it has been defined
    if (courseHandicapOverride != null && tee != null) {
      eventContact.setHandicapIndex(calcHandicapIndexFromPlayingHandicapIndex(contact, courseHandicapOverride, tee, totalPar));
    } else if (contact.hasHandicapIndex()) {
      eventContact.setHandicapIndex(contact.getHandicapIndex());
    }
    if (tee != null) {
      eventContact.setTee(buildEventTee(courseContainer, tee));
    }
    eventContact.setInstallId(installId);
    // A null or empty round token leaves the field unset.
    if (!Strings.isNullOrEmpty(token)) {
      eventContact.setRoundToken(token);
    }
    return eventContact;
  }

  /**
   * Builds the owner's contact first and then one per local player, so index 0 is always the
   * owner. When there are no local players, an immutable single-element list is returned.
   */
  public static List<EventContact> buildContactsList(EventRoundServiceCommon rs) {
    RoundService r = rs.getCurrentRoundService();
    Integer courseHandicapOverride = null;
    if (r.getRoundOwner().hasCourseHandicapOverride()) {
      courseHandicapOverride = r.getRoundOwner().getCourseHandicapOverride();
    }

    // get owner contact data
    EventContact ownerContact = EventUtils.buildEventContact(r.getSelfContact(),
        courseHandicapOverride,
        r.getRoundOwner().getTotalPar(r.getHoleRange()),
        r.getRoundOwner().getTee(),
        r.getCourseContainer(),
        r.getInstallId(),
        r.getCurrentRoundService().getRoundContainer().getRoundToken());

    if (r.getLocalPlayerCount() == 0) {
      return Collections.singletonList(ownerContact);
    }

    List<EventContact> contacts = new ArrayList<>();
    // add owner contact data
    contacts.add(ownerContact);

    Integer ownerCourseHandicap;
    for (int i = 0; i < r.getLocalPlayerCount(); i++) {
      ownerCourseHandicap = null;
      // Each player's course handicap override is read from the owner round container's cursor,
      // while the contact, par and tee come from the round service's own cursor.
      if (r.getOwnerRoundContainer().getPlayerCursor(i).hasCourseHandicapOverride()) {
        ownerCourseHandicap =
            r.getOwnerRoundContainer().getPlayerCursor(i).getCourseHandicapOverride();
      }
      contacts.add(EventUtils.buildEventContact(
          r.getPlayerCursor(i).getContact(),
          ownerCourseHandicap,
          r.getPlayerCursor(i).getTotalPar(r.getHoleRange()),
          r.getPlayerCursor(i).getTee(),
          r.getCourseContainer(),
          r.getInstallId(),
          r.getRoundContainer().getRoundToken()));
    }
    return contacts;
  }

  /**
   * Fills only the uid, the tee, and, when an override and a tee exist, the handicap index and
   * playing handicap. Par for the back-calculation uses all holes.
   */
  public static EventContact buildEventContactOnlyTeeOrHandicapOverride(
      CourseContainer courseContainer, PlayerCursor playerCursor) {
    EventContact eventContact = EventContact.newInstance();
    eventContact.setUid(playerCursor.getContact().getContactEid());
    CourseTeeSet tee = courseContainer.getTeeSetById(playerCursor.getTeeId());
    if (tee != null) {
      eventContact.setTee(buildEventTee(courseContainer, tee));
    }
    if (playerCursor.hasCourseHandicapOverride() && tee != null) {
      eventContact.setHandicapIndex(
          calcHandicapIndexFromPlayingHandicapIndex(playerCursor.getContact(),
              playerCursor.getCourseHandicapOverride(), tee,
              playerCursor.getTotalPar(HoleRange.ALL)));
      eventContact.setPlayingHandicap(playerCursor.getCourseHandicapOverride());
    }
    return eventContact;
  }

  /**
   * Marked hidden so that teamGender and isReportedGolferToAdd skip it; only the uid is set.
   */
  public static EventContact buildHiddenEventContact(Contact contact) {
    EventContact eventContact = EventContact.newInstance();
    eventContact.setUid(contact.getContactEid());
    eventContact.setHidden(true);
    return eventContact;
  }

  public static List<EventScoringState> getLimitedStandings(String userId, int limit,
                                                            List<EventScoringState> standings) {
    return new StandingsListLimiter(userId, limit, standings).getLimitedStandings();
  }

  /**
   * Orders contacts by handicap index; a descending sort order negates the result. A null on
   * either side counts as equal.
   */
  public static class HCPComparator implements Comparator<EventContact>
  {
    private Utils.SortOrder mSortOrder = Utils.SortOrder.ASC;

    @Override
    public int compare(EventContact one, EventContact other) {
		int nResVal = 0;
      if (one == null || other == null) return nResVal;
		
		if (one.getHandicapIndex() <  other.getHandicapIndex()) nResVal = -1;
		if (one.getHandicapIndex() > other.getHandicapIndex()) nResVal = 1;
		
		if (mSortOrder.equals(Utils.SortOrder.DESC)) nResVal = -nResVal;
		
	  return nResVal;
    }
  }

    /**
     * Ratings at or below the nine-hole maximum are doubled to the 18-hole scale first. Example:
     * course handicap 18, allowance 1.0, par 72, rating 72.0 and slope 130: 18 + 72 - 72 = 18,
     * then 18 * 113 / 130 = 15.646, rounded to 15.6.
     */
    public static float calcHandicapIndexFromPlayingHandicapIndex(Contact contact, Integer handicapIndex, CourseTeeSet tee, int totalPar) {
        // Converts the course handicap back to a handicap index: remove the handicap allowance,
        // for WHS systems adjust by par and course rating, then scale by the standard slope 113
        // over the tee slope, rounded to one decimal.
        float rating = tee.getTeeRating().getRating() <= TeeUtils.MAX_RATING_OR_SSS_VALUE9
                ? tee.getTeeRating().getRating() * 2f : tee.getTeeRating().getRating();
        float hiTemp =
                handicapIndex / PlayerCursor.getDefaultHandicapAllowance(contact);
        if (contact.getHandicapSystem() == HandicapSystem.WHS || contact.getHandicapSystem() == HandicapSystem.WHS_AU) {
            hiTemp = hiTemp + totalPar - rating;
        }

        float hi = Math.round(hiTemp * 113.f / tee.getTeeRating().getSlope() * 10f) / 10f;
        return hi;
    }

    /**
     * A usable individual state needs contact info with a non-empty uid and at least one contact.
     */
    private static boolean isValidScoringState(EventScoringState state) {
      return state != null &&
              state.hasContactInfo() &&
              !Strings.isNullOrEmpty(state.getContactInfo().getUid()) &&
              state.getContactInfo().getContactsCount() > 0;
    }

    /**
     * Team states must also carry the scored player entry, which rebuildProxyTeamRound hands to
     * fillScoredTeamsWithContacts.
     */
    private static boolean isValidTeamScoringState(EventTeamScoringState state) {
        return state != null &&
                state.hasPlayer() &&
                state.hasContactInfo() &&
                !Strings.isNullOrEmpty(state.getContactInfo().getUid()) &&
                state.getContactInfo().getContactsCount() > 0;
    }

    private static boolean isReportedGolferToAdd(EventScoringState state, RoundService roundService) {
        List<EventContact> list = state.getContactInfo().getContactsList();
        if (list.size() > 0 && list.get(0) != null) {
            // Add player only if it is not playing this round already, and if the round is part of
            // the leaderboard or the player was reported by one of the known self contacts.
            EventContact contact = list.get(0);
            String contactId = contact.getUid();
            // The first contact must be the state's own subject (its uid equals the contact info
            // uid). Hidden contacts and players already in the owner's round are rejected, which
            // avoids duplicates.
            if (Strings.isNullOrEmpty(contactId) ||
                !contactId.equals(state.getContactInfo().getUid()) ||
                contact.getHidden() ||
                roundService.getOwnerRoundContainer().hasPlayerWithEid(contactId)) {
                // don't add this player
                return false;
            } else if  (roundService.isPartOfLeaderboard()) {
                    return true;
            } else {
                Set<String> selfContactEids = roundService.getEventDataProvider().getKnownSelfContactEids();
                return contact.hasReportedBy() && selfContactEids.contains(contact.getReportedBy());
            }
        }
        return false;
    }

    /**
     *
     * Utility method for rebuilding the proxy round from the scoring state results sent to LL.
     */
    public static RoundOrBuilder rebuildProxyRound(Round.Builder round, RoundService roundService,
                                           List<EventScoringState> eventScoringResults) {

      // -------------------------------------------------------------------------
      // Copy the courses of the current round.
      // -------------------------------------------------------------------------
      round.setCourse(roundService.getRoundContainer().getCourse());
      // Courses are copied before the players so that the tee rebuild at the end works against the
      // current round's courses.
      round.setSecondCourse(roundService.getRoundContainer().getSecondCourse());

      // -------------------------------------------------------------------------
      // Define tees from tee info in eventScoringResults
      // -------------------------------------------------------------------------
      EventTournament event = null;
      // The set removes repeated tees when several players share one. teeUids is keyed by the
      // index in eventScoringResults, so skipped states leave gaps in the keys.
      Set<EventTee> eventTeeList = new HashSet<>();
      Map<Integer, String> teeUids = new HashMap<>();

      // Delete entire list of players
      round.clearPlayer();

      // setup player list
      int scoringResultsSize = eventScoringResults != null ? eventScoringResults.size() : 0;
      for (int ndx = 0; ndx < scoringResultsSize; ndx++) {
        EventScoringState state = eventScoringResults.get(ndx);
        // Invalid states and golfers that must not be added are skipped before anything is written
        // to the round.
        if (!isValidScoringState(state) || !isReportedGolferToAdd(state, roundService)) {
          continue;
        }

        // The event of the last accepted state is the one passed to rebuildCourseTees.
        event = state.getEvent();
        Contact.Builder player = Contact.newBuilder();
        EventContact contact = state.getContactInfo().getContacts(0);
        player.setContactEid(contact.getUid());
        player.setName(EventUtils.fullNameOf(contact, false));
        if (contact.hasHandicapIndex()) {
          player.setHandicapIndex(contact.getHandicapIndex());
        }
        player.setHandicapSystem(parseHandicapSystem(state.getEvent().getHandicapSystem()));
        if (state.getContactInfo().hasHandicapAllowance()) {
          player.setHandicapAllowance(
              EventUtils.evalHandicapAllowance(state.getContactInfo().getHandicapAllowance()));
        }
        player.setGender(parseGender(contact.getGender()));
        if (contact.hasEmail()) {
          player.setEmail(contact.getEmail());
        }

        //====================================================================
        // If the new player is the playing/ROUND OWNER of this tablet...
        //====================================================================
        if (!round.hasOwnerContact() ||
                (round.getOwnerContact().hasContactEid() &&
                        round.getOwnerContact().getContactEid().equals(state.getContactInfo().getUid()))
        ) {
          round.setOwnerContact(player);

          // Change the HI of the owner
          round.setOwnerCourseHandicapOverride(contact.getPlayingHandicap());

          // Change the holes of the owner player
          for (int holeNumber = 0; holeNumber < 18; holeNumber++) {
            // At most 18 holes are copied, and copying stops early at the state's score count.
            if (state.getScoreCount() <= holeNumber) {
              break;
            }
            round.addOwnerHole(buildHolePlay(state.getScore(holeNumber)));
          }

        } else {
          ///////////////////////////////////////////////////////////////////
          // Else if player is NOT the owner of this tablet...
          ///////////////////////////////////////////////////////////////////
          // --------------------------------------------------------
          // Create Player object for the round.
          // --------------------------------------------------------
          PlayerScore.Builder playerScore = PlayerScore.newBuilder();
          playerScore.setContact(player.build());
          playerScore.setCourseHandicapOverride(contact.getPlayingHandicap()).build();

          // Keep player hole scores
          for (int holeNumber = 0; holeNumber < 18; holeNumber++) {
            if (state.getScoreCount() <= holeNumber) {
              break;
            }
            playerScore.addHole(buildHolePlay(state.getScore(holeNumber)));
          }

          // Add player to round
          round.addPlayer(playerScore.build());
        }

        // --------------------------------------------------------
        // Update list of tees that will be associated with LL Player
        // --------------------------------------------------------
        if (state.getTee() != null) {
          if (contact.hasGender()) {
            state.getTee().setGender(contact.getGender());
          }
          eventTeeList.add(state.getTee());
          teeUids.put(ndx, state.getTee().getUid());
        }
      }

      // --------------------------------------------------------
      // Rebuild the course tees from the collected event tees.
      // --------------------------------------------------------
      roundService.getTeeManager().rebuildCourseTees(teeUids, round, event, new ArrayList<>(eventTeeList));

      return round.build();
    }

    /**
     *
     * Utility method for rebuilding the proxy team round from the team scoring state results sent
     * to LL. Adds the players of the given teams to the round and fills the scored teams with
     * their contacts.
     */
    public static RoundOrBuilder rebuildProxyTeamRound(Round.Builder round, RoundService roundService,
                                               List<EventTeamScoringState> eventTeamResults) {

      // -------------------------------------------------------------------------
      // Copy the courses of the current round.
      // -------------------------------------------------------------------------
      round.setCourse(roundService.getRoundContainer().getCourse());
      round.setSecondCourse(roundService.getRoundContainer().getSecondCourse());

      // -------------------------------------------------------------------------
      // Define tees from tee info in eventScoringResults
      // -------------------------------------------------------------------------

      EventTournament event = null;
      // Reassigned for every team, since each state may carry its own event and allowance.
      HandicapSystem system;
      float allowance;
      Set<EventTee> eventTeeList = new HashSet<>();
      Map<Integer, String> teeUids = new HashMap<>();
      // Collects the scored player entry of each accepted team; it is filled with contacts after
      // all players are added.
      List<EventTeam> scoresPlayers = new ArrayList<>();

      // Delete entire list of players
      round.clearPlayer();

      // delete also list of teams
      for (int i = round.getTeamCount() - 1; i >= 0; i--) {
        round.removeTeam(i);
      }

      // setup team list
      for (int ndx = 0; ndx < eventTeamResults.size(); ndx++) {
        EventTeamScoringState state = eventTeamResults.get(ndx);
        if (!isValidTeamScoringState(state) ||
                // skip teams with at least one player already locally (if this is showing locally, ignore
                // remote scores to avoid duplicates and inconsistencies)
                roundService.getOwnerRoundContainer().hasTeamWithEid(state.getContactInfo().getUid())) {
          continue;
        }

        event = state.getEvent();
        List<EventContact> teamContacts = state.getContactInfo().getContactsList();
        system = parseHandicapSystem(event.getHandicapSystem());
        // Without a stored allowance the team's players get full allowance (1f).
        allowance = state.getContactInfo().hasHandicapAllowance() ?
                evalHandicapAllowance(state.getContactInfo().getHandicapAllowance()) : 1f;

        scoresPlayers.add(state.getPlayer());
        // Every member of the team becomes a round player; the owner check runs per member, just
        // as in the individual rebuild.
        for (int i = 0; i < teamContacts.size(); i++) {
          Contact.Builder player = Contact.newBuilder();
          EventContact contact = teamContacts.get(i);
          player.setContactEid(contact.getUid());
          player.setContactId(contact.getUid());
          player.setName(EventUtils.fullNameOf(contact, false));
          if (contact.hasHandicapIndex()) {
            player.setHandicapIndex(contact.getHandicapIndex());
          }
          player.setHandicapSystem(system);
          player.setHandicapAllowance(allowance);
          player.setGender(parseGender(contact.getGender()));
          if (contact.hasEmail()) {
            player.setEmail(contact.getEmail());
          }

          //====================================================================
          // If the new player is the playing/ROUND OWNER of this tablet...
          //====================================================================
          if (!round.hasOwnerContact() ||
                  (round.getOwnerContact().hasContactEid() &&
                          round.getOwnerContact().getContactEid().equals(contact.getUid()))
          ) {
            round.setOwnerContact(player);

            // Change the HI of the owner
            round.setOwnerCourseHandicapOverride(contact.getPlayingHandicap());
          } else {
            ///////////////////////////////////////////////////////////////////
            // Else if player is NOT the owner of this tablet...
            ///////////////////////////////////////////////////////////////////
            // --------------------------------------------------------
            // Create Player object for the round.
            // --------------------------------------------------------
            PlayerScore.Builder playerScore = PlayerScore.newBuilder();
            playerScore.setContact(player.build());
            playerScore.setCourseHandicapOverride(contact.getPlayingHandicap()).build();

            // Add player to round
            round.addPlayer(playerScore.build());
          }

          // --------------------------------------------------------
          // Update list of tees that will be associated with LL Player
          // --------------------------------------------------------
          if (contact.hasGender()) {
            state.getTee().setGender(contact.getGender());
          }
          eventTeeList.add(state.getTee());
          // The key is the running count of added players, so every member gets an entry pointing
          // at the team's shared tee.
          teeUids.put(teeUids.size(), state.getTee().getUid());
        }
      }

      // --------------------------------------------------------
      // Fill the scored teams with their contacts.
      // --------------------------------------------------------
      roundService.fillScoredTeamsWithContacts(scoresPlayers, round);

      // --------------------------------------------------------
      // Rebuild the course tees from the collected event tees.
      // --------------------------------------------------------
      roundService.getTeeManager().rebuildCourseTees(teeUids, round, event, new ArrayList<>(eventTeeList));
      return round.build();
    }

    /**
     * Turns a stroke count into that many regular scorecard strokes: 4 gives four strokes, and
     * zero or a negative value gives a hole with none.
     */
    protected static HolePlay buildHolePlay(int strokes) {
      HolePlay.Builder newHole = HolePlay.newBuilder();
      List<Stroke> strokeList = new ArrayList<>();
      while (strokes > 0) {
        Stroke st = Stroke.newBuilder().setSource(Stroke.StrokeSource.SCORECARD).
          setType(Stroke.StrokeType.REGULAR).build();
        strokeList.add(st);
        strokes--;
      }
      newHole.addAllStroke(strokeList);
      return newHole.build();
    }

    /**
      * Returning List of events which starting date didn't yet pass and
      * round by this event was not started (unless skipRoundTokenFiltration is set)
      **/
    public static List<EventTournament> filterNotStartedUpcomingEvents(HistoryManager hm, List<EventTournament> events, boolean skipRoundTokenFiltration) {
      if (events != null) {
        // Events dated today are still upcoming, because the comparison is against the start of
        // the current day.
        long currentDateUTC = getCurrentDateUTC();;
        Predicate<EventTournament> startTimeUTC = (e) -> utcDateOf(e) >= currentDateUTC;
        // An event passes when token filtering is skipped, its round token is empty, or history
        // has no round for that token, and only if its date is today or later.
        return events.stream()
                .filter( e -> (skipRoundTokenFiltration
                        || Strings.isNullOrEmpty(e.getRoundToken())
                        || hm.getRoundByToken(e.getRoundToken()) == null)
                        && startTimeUTC.test(e))
                .collect(Collectors.toList());
      } else {
        return new ArrayList<>();
      }
    }

    /**
     * The date must equal today's getCurrentDateUTC value exactly. Events must also be supported,
     * have a course, and have no round already in history for their token.
     */
    public static List<EventTournament> filterNotStartedTodayEvents(HistoryManager hm, List<EventTournament> events) {
     long currentDateUTC = getCurrentDateUTC();
     return events.stream().filter(e ->isSupportedEvent(e)
               && utcDateOf(e) == currentDateUTC
               && (!e.hasRoundToken()
               || Strings.isNullOrEmpty(e.getRoundToken())
               || hm.getRoundByToken(e.getRoundToken())==null)
               && e.hasCourse())
               .collect(Collectors.toList());

    }

    static EventTournament findFirstNotStartedTodayEvent(HistoryManager hm, List<EventTournament> events) {
        if (events == null) {
            return null;
        }
        List<EventTournament> notStartedTodayEvents = filterNotStartedTodayEvents(hm, events);
        if(notStartedTodayEvents.size()>0) {
            // Picks the earliest tee time; events with a tee time come before those without.
            return Collections.min(notStartedTodayEvents, TEE_TIME_COMPARATOR);
        } else {
            return null;
        }
    }


    /**
     * The millisecond difference is reduced modulo Integer.MAX_VALUE before the int cast, so it
     * always fits and keeps its sign. A difference that is an exact multiple of Integer.MAX_VALUE
     * compares as equal. Events with a tee time sort before those without.
     */
    public static final Comparator<EventTournament> TEE_TIME_COMPARATOR = (tournament, tournament1) -> {
      if (tournament.hasTeeTime() && tournament1.hasTeeTime()) {
        return (int) ((tournament.getTeeTime().getStartTimeGmt() - tournament1.getTeeTime().getStartTimeGmt()) % Integer.MAX_VALUE);
      } else {
        return tournament.hasTeeTime() ? -1 : (tournament1.hasTeeTime() ? 1 : 0);
      }
    };


    /**
     * Requires an app competition with at least one non-null tee and a main scoring format;
     * anything else is unsupported.
     */
    public static boolean isSupportedEvent(EventTournament e) {
      if (e.hasAppCompetition()) {
        EventCompetition eventComp = e.getAppCompetition();
        if ((eventComp.getTeesCount() != 0) && (!eventComp.getTeesList().stream().allMatch(Objects::isNull))) {
          return isMainCompetition(eventComp);
        }
      }
      return false;
    }

  public static void setDocUid(Object proto, String uid) {
    try {
      // getDeclaredMethod looks only at the runtime class itself, not at superclasses. When no
      // such setter exists or the call fails, the object is left unchanged without any error.
      Method setUid = proto.getClass()
          .getDeclaredMethod("setUid", new Class[]{String.class});
      setUid.invoke(proto, new Object[]{uid});
    } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
      // ignore
    }
  }


  /**
   * A positive GMT start time is shifted by the device's current zone offset; otherwise the stored
   * local start time is used.
   */
  public static long getLocalStartTime(EventTeeTimeSettings eventTeeTimeSettings) {
    long currentDateUTC = System.currentTimeMillis();
    long offset = TimeZone.getDefault().getOffset(currentDateUTC);
    if (eventTeeTimeSettings.getStartTimeGmt() > 0) {
      return eventTeeTimeSettings.getStartTimeGmt() - offset;
    } else {
      return eventTeeTimeSettings.getStartTime();
    }
  }


  /**
   * Fixed US-locale patterns: day, short month name and four-digit year separated by dashes, and
   * 12-hour time with an am/pm marker.
   */
  public static final SimpleDateFormat SHORT_DATE_FORMAT = new SimpleDateFormat("d-MMM-yyyy", Locale.US);
  public static final SimpleDateFormat SHORT_TIME_FORMAT = new SimpleDateFormat("h:mm aaa", Locale.US);
  public static boolean isGross(EventScoringState e) {
    // Exact match only, so a "gross+net" mode does not count as gross.
    return e.getMode().equals(GROSS);
  }

  /**
   * The points table is indexed by how many strokes better than triple bogey the score is: a
   * triple bogey reads index 0, and each stroke better moves one index up.
   */
  public static int getStrokes(EventScoringFormat f, HoleScore score) {
    return f.getMstablefordPoints(HoleScore.TRIPLE_BOGEY.getOverPar() - score.getOverPar());
  }

  /**
   * Same values as NET and NET_GROSS, compared against the tournament's own scoring mode.
   */
  public static boolean isNetMode(EventTournament e) {
    return "net".equals(e.getScoring().getMode()) || "gross+net".equals(e.getScoring().getMode());
  }

  /**
   * A modified Stableford points table is accepted only with 7 or 8 entries.
   */
  public static boolean isModifiedStablefordPoints(EventScoringFormat f) {
    return f.getMstablefordPointsCount() == 7 || f.getMstablefordPointsCount() == 8;
  }

  /**
   * half 1 is the front nine, half 2 the back nine, and any other value the full round. A missing
   * half rating falls back to half the total. A missing total is rebuilt from the halves and
   * rounded to one decimal: 35.4 and 36.1 give 71.5.
   */
  public static float getRating(EventTee tee, int half) {
    return (half == 1) ? (tee.getRatingFront() > 0 ? tee.getRatingFront() : tee.getRating()/2f) :
          ((half == 2) ? (tee.getRatingBack() > 0 ? tee.getRatingBack() : tee.getRating()/2f) :
          (tee.getRating() > 0 ? tee.getRating() : ((float)(Math.round((tee.getRatingFront() + tee.getRatingBack()) * 10f)/10.0))));
  }

  /**
   * Unlike ratings, a missing half slope falls back to the full slope unchanged. A missing full
   * slope is the integer average of the halves: 120 and 125 give 122.
   */
  public static int getSlope(EventTee tee, int half) {
    return (half == 1) ? (tee.getSlopeFront() > 0 ? tee.getSlopeFront() : tee.getSlope()) :
            ((half == 2) ? (tee.getSlopeBack() > 0 ? tee.getSlopeBack() : tee.getSlope()) :
                    (tee.getSlope() > 0 ? tee.getSlope() : (tee.getSlopeFront() + tee.getSlopeBack()) / 2));
  }

  public static boolean hasParticipant(EventCompetition eventComp, EventContact contact) {
    // Everyone-competitions match on gender, and an unrecognised competition gender matches
    // nobody; explicit competitions match on the contact's uid.
    if (eventComp.getEveryone()) {
      if (!eventComp.hasCompetitionGender() || eventComp.getCompetitionGender().equals(COMP_GENDER_BOTH)) {
        return true;
      }
      if (eventComp.getCompetitionGender().equals(COMP_GENDER_MEN) &&
          MALE.equals(contact.getGender())) {
        return true;
      } else if (eventComp.getCompetitionGender().equals(COMP_GENDER_WOMEN) &&
          FEMALE.equals(contact.getGender())) {
        return true;
      }
    } else {
      if (eventComp.getContactIdsList().contains(contact.getUid())) {
        return true;
      }
    }
    return false;
  }

  public static void sortCompetitions(List<EventCompetition> competitions) {
    // Sorts in place by ascending order; Collections.sort is stable, so equal orders keep their
    // relative positions.
    Collections.sort(competitions, Comparator.comparing(EventCompetition::getOrder));
  }

  public static void sortContacts(List<EventContact> contacts) {
    // Ascending handicap index, so in flighting the lowest indexes come first; equal indexes keep
    // their order.
    Collections.sort(contacts, Comparator.comparing(EventContact::getHandicapIndex));
  }

  public static String fullNameOf(EventContact contact, boolean cityOrCourse) {
    // Gives "First Last", or just the last name; with cityOrCourse and a non-empty home course or
    // city, " (value)" is appended.
    String name = contact.hasFirstName() ? contact.getFirstName() + " " + contact.getLastName() :
            contact.getLastName();
  return cityOrCourse && contact.hasHomeCourseOrCity() &&
          !Strings.isNullOrEmpty(contact.getHomeCourseOrCity()) ? String.format("%s (%s)", name,
          contact.getHomeCourseOrCity()) : name;
  }

public static String fullComparisonContactName(EventContact contact){
    // First and last names are joined without a space, then all spaces are removed and the result
    // lower-cased, so "Ann" + "Lee" gives "annlee", the same key as a last name "Ann Lee".
    String fullName = contact.hasFirstName() ? contact.getFirstName() + contact.getLastName() :
            contact.getLastName();
    return fullName!=null?fullName.replace(" ", "").toLowerCase():null;
}

  /**
   * Joins the last names of the team's members in the order of the contacts list, separated by ",
   * ".
   */
  public static String getTeamPlayerNames(EventTeam team, List<EventContact> contacts) {
    Set<String> teamContactIds= new HashSet<>(team.getContactIdsList());
    return contacts.stream().filter(g -> teamContactIds.contains(g.getUid()))
        .map(g -> g.getLastName()).collect(Collectors.joining(", "));
  }

  public static List<EventContact> findTeamContacts(EventTeam team, List<EventContact> contacts) {
    // A contact belongs to the team either through its own team field or through the team's member
    // id list.
    return contacts.stream().filter(c -> (c.hasTeam() && c.getTeam().equals(team.getUid()) ||
            team.getContactIdsList().contains(c.getUid()))).collect(Collectors.toList());
  }

  public static int holesTypeOf(EventTournament event) {
    // A missing holes type is read as 0, the 18-hole code.
    return event.hasHolesType() ? event.getHolesType() : 0;
  }

  public static String courseNameOf(EventTournament event) {
    // With a facility name the result is the facility followed by out and in course names in
    // brackets. The comma appears only when both names are present: facility "F", out "Red" and in
    // "Blue" give "F (Red, Blue)", and only in "Blue" gives "F (Blue)". Without a facility name,
    // the course name or an empty string is returned.
    if (!event.hasCourse()) return "";
    return event.getCourse().hasFacilityName() &&
        !com.pelsatro.golfpad.utils.Strings.isNullOrEmpty(event.getCourse().getFacilityName()) ? event.getCourse()
        .getFacilityName() + (event.getCourse().hasInCourse() ||
        event.getCourse().hasOutCourse() ? String.format(" (%s%s%s)",
        event.getCourse().hasOutCourse() && !com.pelsatro.golfpad.utils.Strings
            .isNullOrEmpty(event.getCourse().getOutCourse().getName()) ? event.getCourse()
            .getOutCourse().getName() : "", event.getCourse().hasInCourse() && !com.pelsatro.golfpad.utils.Strings
            .isNullOrEmpty(event.getCourse().getInCourse().getName()) && event
            .getCourse().getOutCourse() != null && !com.pelsatro.golfpad.utils.Strings
            .isNullOrEmpty(event.getCourse().getOutCourse().getName()) ? ", " : "",
        event.getCourse().hasInCourse() && !com.pelsatro.golfpad.utils.Strings
            .isNullOrEmpty(event.getCourse().getInCourse().getName()) ? event.getCourse()
            .getInCourse().getName() : "") : "") : (event.getCourse().hasName() ? event.getCourse()
        .getName() : "");
  }

  public static long utcDateOf(EventTournament event) {
    // A positive GMT date takes priority over the local date field.
    return event.getDateGmt() > 0 ? event.getDateGmt() : event.getDate();
  }

  public static long localDateOf(EventTournament event) {
    // A positive GMT date is moved by the device's current zone offset; otherwise the stored local
    // date is returned unchanged.
    long currentDateUTC = System.currentTimeMillis();
    long offset = TimeZone.getDefault().getOffset(currentDateUTC);
    if (event.getDateGmt() > 0) {
      return event.getDateGmt() - offset;
    } else {
      return event.getDate();
    }
  }

  public static boolean equalScoringStates(EventScoringState a, EventScoringState b) {      // compare ignoring the excluded fields
    // Field numbers 1, 2, 5, 6 and 7 of EventScoringState are ignored, and nested EventContactInfo
    // values are compared on field number 1 only.
    return new ProtoEqual().exclude(
            EventScoringState.class, 1, 2, 5, 6, 7)
            .excludeAllBut(EventContactInfo.class, 1).test(a, b);
  }

    /**
     * Two passes: the first counts each normalised name, and the second collects the uid of every
     * contact whose name occurs more than once. With "Ann Lee", "ann lee" and "Bob Ray", both Ann
     * Lee uids are returned.
     */
    public static Set<String> getSameNameGolfersEIds(List<EventContact> contacts) {
        Set<String> idsSet = new HashSet<>();
        if (contacts == null || contacts.size() == 0) {
            return idsSet;
        }
        Map<String,Integer> map = new HashMap<>();
        for (EventContact G : contacts) {
            String key = fullComparisonContactName(G);
            if (key != null) {
                // put count
                map.put(key, map.getOrDefault(key, 0) + 1);
            }
        }
        for (EventContact G : contacts) {
            int id_count = map.getOrDefault(fullComparisonContactName(G), 0);
            if (id_count > 1) idsSet.add(G.getUid());
        }
        return idsSet;
    }

  // checks whether the round's scoring method and team mode fit the competition's scoring format
  public static boolean isCompetitionScoringChangePossible(Round.ScoringMethod scoringMethod,
                                                    Round.TeamMode teamMode, EventScoringFormat scoringFormat) {
    if (scoringFormat == null) {
      return false;
    }
    String formatName = scoringFormat.getFormat();
    if (formatName == null) {
      return false;
    }

    // Three combinations fit. An individual format needs an individual scoring method and no
    // teams. Best ball needs best-ball team mode. Any other team format needs scramble team mode.
    // Anything else, including a null format, gives false.
    return (SCORING_FORMAT_INDIVIDUAL.contains(formatName)
        && SCORING_METHODS_INDIVIDUAL.contains(scoringMethod)
        && teamMode == Round.TeamMode.NO_TEAMS)
        || (teamMode == Round.TeamMode.TEAM_BEST_BALL
        && formatName.equals(BEST_BALL))
        || (!formatName.equals(BEST_BALL)
        && teamMode == Round.TeamMode.TEAM_SCRAMBLE
        && SCORING_FORMAT_TEAMS.contains(formatName));
  }

  /**
   * Each group starts one interval after the previous one: a start of T and a 10-minute interval
   * put group 2 at T plus 20 minutes.
   */
  public static long calcTeeTimeRegular(long startTimeRound, long interval, int i) {
    return startTimeRound + interval * i;
  }

}
