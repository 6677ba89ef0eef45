package eventdata;

import com.pelsatro.golfpad.events.EventUtils;
import com.pelsatro.golfpad.events.dto.EventCompetition;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventCourse;
import com.pelsatro.golfpad.events.dto.EventTeeTimeSettings;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.history.HistoryManager;

import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.Round;

import java.text.SimpleDateFormat;
import java.util.EnumSet;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import com.pelsatro.golfpad.history.HistoryManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;

import util.TextHelper;

/**
 * Display texts of event documents, and the names the event screens use for the rules of
 * EventUtils (days on the UTC midnight grid of EventUtils.getCurrentDateUTC).
 */
public final class EventFormat {
    public static final long DAY_MILLIS = EventUtils.DAY_MILLIS;
    public static final SimpleDateFormat DATE_FORMAT = EventUtils.SHORT_DATE_FORMAT;
    public static final SimpleDateFormat TIME_FORMAT = EventUtils.SHORT_TIME_FORMAT;
    /** Letter of the first group sharing a start hole. */
    public static final int GROUP_LETTER_BASE = EventUtils.charA;
    /** Zero-based start holes of a shotgun start on all 18, the front nine and the back nine. */
    public static final List<Integer> HOLES_1_18 = Collections.unmodifiableList(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17));
    public static final List<Integer> HOLES_1_9 = HOLES_1_18.subList(0, 9);
    public static final List<Integer> HOLES_10_18 = HOLES_1_18.subList(9, 18);

    /** Letter of the first flight when flights are named by letters. */
    public static final int FLIGHT_LETTER_BASE = EventUtils.charA;

    /** An event's public id as its screens label it ("ID: AB12C"). */
    public static String formatPublicId(String publicId) {
        return String.format(com.pelsatro.golfpad.setup.Constants.PUBLIC_ID_FORMAT, publicId);
    }

    /** Whether a standing shows the same as before (EventUtils.equalScoringStates). */
    public static boolean isSameState(com.pelsatro.golfpad.events.dto.EventScoringState a, com.pelsatro.golfpad.events.dto.EventScoringState b) {
        return EventUtils.equalScoringStates(a, b);
    }

    /** Earliest tee time first; events without a tee time last. */
    public static final Comparator<EventTournament> START_COMPARATOR = EventUtils.TEE_TIME_COMPARATOR;

    private EventFormat() {
    }

    /** Today's supported events with a course that no round of history has started yet. */
    public static List<EventTournament> findActiveEvents(HistoryManager history, List<EventTournament> events) {
        return EventUtils.filterNotStartedTodayEvents(history, events);
    }

    public static long getStartTime(EventTournament event) {
        return EventUtils.utcDateOf(event);
    }

    /** The event's day: its date floored to whole days. */
    public static long getEventDay(EventTournament event) {
        long date = EventUtils.utcDateOf(event);
        return date - date % DAY_MILLIS;
    }

    public static long getTeeTimeStart(EventTeeTimeSettings teeTime) {
        return EventUtils.getLocalStartTime(teeTime);
    }

    public static int getHolesType(EventTournament event) {
        return EventUtils.holesTypeOf(event);
    }

    public static void sortCompetitions(List<EventCompetition> competitions) {
        EventUtils.sortCompetitions(competitions);
    }

    /** "best_ball" reads "Best Ball". */
    public static String getScoringLabel(String formatOrMode) {
        return formatOrMode == null ? "" : EventUtils.makeFriendlyString(formatOrMode, true);
    }

    /** The individual formats the scorecard scores, and the round scoring methods they come as. */
    public static final Set<String> SINGLE_FORMATS = EventUtils.SCORING_FORMAT_INDIVIDUAL;
    public static final Set<Round.ScoringMethod> SINGLE_METHODS = Collections.unmodifiableSet(EnumSet.of(
            Round.ScoringMethod.STROKE_PLAY, Round.ScoringMethod.STABLEFORD, Round.ScoringMethod.MODIFIED_STABLEFORD,
            Round.ScoringMethod.SKINS));
    public static final Set<String> TEAM_FORMATS = EventUtils.SCORING_FORMAT_TEAMS;

    public static EventContact findContact(List<EventContact> contacts, String contactId) {
        return EventUtils.findContactById(contacts, contactId);
    }

    /** The uids of the golfers whose scores someone reports. */
    public static Set<String> getReportedContactIds(List<EventContact> contacts) {
        Set<String> ids = new java.util.HashSet<>();
        for (EventContact contact : contacts) {
            if (!TextHelper.isBlank(contact.getReportedBy())) {
                ids.add(contact.getUid());
            }
        }
        return ids;
    }

    public static HandicapSystem handicapSystem(String name) {
        return EventUtils.parseHandicapSystem(name);
    }

    public static EventContact findMyContact(List<EventContact> contacts, Set<String> userIds) {
        return EventUtils.findSelfContact(contacts, userIds);
    }

    public static EventCompetition getMainFormat(List<EventCompetition> competitions) {
        return EventUtils.getMainCompetition(competitions);
    }

    public static boolean isTeamFormat(EventCompetition competition) {
        return EventUtils.isTeamFormat(competition);
    }

    public static boolean hasMainTeamSkins(List<EventCompetition> competitions) {
        return EventUtils.isMainTeamSkinsWithBestBall(competitions);
    }

    /** "Facility - Course" when the facility has its own name, else the course name; "" with no course. */
    public static String getCourseName(EventTournament event) {
        EventCourse course = event.getCourse();
        if (course == null) {
            return "";
        }
        String name = course.getName() == null ? "" : course.getName();
        String facility = course.getFacilityName();
        return TextHelper.isEmpty(facility) || facility.equals(name) ? name : facility + " - " + name;
    }

    /** The golfer's first and last name ("Last, First" when lastNameFirst), blank parts left out. */
    public static String getContactName(EventContact contact, boolean lastNameFirst) {
        String first = contact.getFirstName() == null ? "" : contact.getFirstName().trim();
        String last = contact.getLastName() == null ? "" : contact.getLastName().trim();
        if (first.isEmpty() || last.isEmpty()) {
            return first.isEmpty() ? last : first;
        }
        return lastNameFirst ? last + ", " + first : first + " " + last;
    }

    /** Events by their date, earliest first; same date by name. */
    public static final Comparator<EventTournament> EVENT_ORDER = Comparator
            .comparingLong(EventTournament::getDate)
            .thenComparing(event -> event.getName() == null ? "" : event.getName());

    /** The events dated today on this device's calendar (the history's rounds play no part). */
    public static List<EventTournament> filterToday(HistoryManager history, List<EventTournament> events) {
        Calendar today = Calendar.getInstance();
        Calendar date = Calendar.getInstance();
        List<EventTournament> out = new ArrayList<>();
        for (EventTournament event : events) {
            date.setTimeInMillis(event.getDate());
            if (date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                    && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR)) {
                out.add(event);
            }
        }
        return out;
    }

    /**
     * The round of the event's other golfers, to show beside the owner's round: the owner's
     * course, and per standing (the owner's own left out) a golfer named after the standing with
     * its hole scores as strokes, the first as the round's owner, the others as its players. Null
     * without standings.
     */
    public static Round buildRound(Round.Builder builder, com.pelsatro.golfpad.gameround.RoundService roundService, List<?> standings) {
        if (standings == null) {
            return null;
        }
        builder.setCourse(roundService.getOwnerRound().getCourse());
        String ownerEid = roundService.getRoundContainer().getOwner().getContactEid();
        for (Object standing : standings) {
            if (!(standing instanceof com.pelsatro.golfpad.events.dto.EventScoringState)) {
                continue;
            }
            com.pelsatro.golfpad.events.dto.EventScoringState state = (com.pelsatro.golfpad.events.dto.EventScoringState) standing;
            String eid = state.getContactInfo() == null || state.getContactInfo().getUid() == null ? "" : state.getContactInfo().getUid();
            if (!eid.isEmpty() && eid.equals(ownerEid)) {
                continue;
            }
            com.pelsatro.golfpad.proto.Contact contact = com.pelsatro.golfpad.proto.Contact.newBuilder()
                    .setName(String.join(", ", state.getNamesList())).setContactEid(eid).build();
            List<com.pelsatro.golfpad.proto.HolePlay> holes = new ArrayList<>();
            for (int score : state.getScoreList()) {
                holes.add(com.pelsatro.golfpad.proto.HolePlay.newBuilder().addAllStroke(roundService.populateScores(score, 0, 0)).build());
            }
            if (!builder.hasOwnerContact()) {
                builder.setOwnerContact(contact).addAllOwnerHole(holes);
            } else {
                builder.addPlayer(com.pelsatro.golfpad.proto.PlayerScore.newBuilder().setContact(contact).addAllHole(holes));
            }
        }
        return builder.build();
    }
}
