package com.pelsatro.golfpad.events.dto;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mutable tournament record. Object fields use null to mean unset, and primitive getters return 0
 * or false when unset, so call the has method to tell a stored value from a missing one.
 * handicapSystem and roundToken start non-null, so their has methods are true on a new instance.
 * Java serialization of this object also writes course, teeTime, scoring, appCompetition and the
 * tees elements, so their types must be serializable whenever they are set.
 */
public class EventTournament implements Serializable {

    /**
     * Private, so instances come only from newInstance.
     */
    private EventTournament() {
    }

    public static EventTournament newInstance() {
        return new EventTournament();
    }


    /**
     * field id
     */
    public static final int UID_FIELD_NUMBER = 1;
    private String id;

    /**
     * get id
     * <p>
     * Tournament unique Id
     */
    public String getUid() {
        return hasUid() ? this.id : null;
    }

    /**
     * @see #getUid
     */
    @Deprecated
    public String getId() {
        // Deprecated alias returning the same value as getUid.
        return getUid();
    }

    /**
     * set id
     * <p>
     * Tournament unique Id
     */
    public EventTournament setUid(String id) {
        // Null here makes hasUid false, exactly like clearUid.
        this.id = id;
        return this;
    }

    /**
     * check if id is set
     * <p>
     * (Tournament unique Id)
     */
    public boolean hasUid() {
        return this.id != null;
    }

    /*
     * clear id
     * <p>
     * Tournament unique Id
     */
    public EventTournament clearUid() {
        this.id = null;
        return this;
    }





    /**
     * field name
     */
    public static final int NAME_FIELD_NUMBER = 2;
    private String name;

    /**
     * get name
     * <p>
     * Tournament name
     */
    public String getName() {
        return hasName() ? this.name : null;
    }

    /**
     * set name
     * <p>
     * Tournament name
     */
    public EventTournament setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * check if name is set
     * <p>
     * (Tournament name)
     */
    public boolean hasName() {
        return this.name != null;
    }

    /*
     * clear name
     * <p>
     * Tournament name
     */
    public EventTournament clearName() {
        this.name = null;
        return this;
    }





    /**
     * field publicId
     */
    public static final int PUBLIC_ID_FIELD_NUMBER = 3;
    private String publicId;

    /**
     * get publicId
     * <p>
     * Tournament external public id
     */
    public String getPublicId() {
        return hasPublicId() ? this.publicId : null;
    }

    /**
     * set publicId
     * <p>
     * Tournament external public id
     */
    public EventTournament setPublicId(String publicId) {
        this.publicId = publicId;
        return this;
    }

    /**
     * check if publicId is set
     * <p>
     * (Tournament external public id)
     */
    public boolean hasPublicId() {
        return this.publicId != null;
    }

    /*
     * clear publicId
     * <p>
     * Tournament external public id
     */
    public EventTournament clearPublicId() {
        this.publicId = null;
        return this;
    }





    /**
     * field userId
     */
    public static final int USER_ID_FIELD_NUMBER = 4;
    private String userId;

    /**
     * get userId
     * <p>
     * Tournament owner user id
     */
    public String getUserId() {
        return hasUserId() ? this.userId : null;
    }

    /**
     * set userId
     * <p>
     * Tournament owner user id
     */
    public EventTournament setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /**
     * check if userId is set
     * <p>
     * (Tournament owner user id)
     */
    public boolean hasUserId() {
        return this.userId != null;
    }

    /*
     * clear userId
     * <p>
     * Tournament owner user id
     */
    public EventTournament clearUserId() {
        this.userId = null;
        return this;
    }





    /**
     * field userName
     */
    public static final int USER_NAME_FIELD_NUMBER = 5;
    private String userName;

    /**
     * get userName
     * <p>
     * Tournament owner user name (full name)
     */
    public String getUserName() {
        return hasUserName() ? this.userName : null;
    }

    /**
     * set userName
     * <p>
     * Tournament owner user name (full name)
     */
    public EventTournament setUserName(String userName) {
        this.userName = userName;
        return this;
    }

    /**
     * check if userName is set
     * <p>
     * (Tournament owner user name (full name))
     */
    public boolean hasUserName() {
        return this.userName != null;
    }

    /*
     * clear userName
     * <p>
     * Tournament owner user name (full name)
     */
    public EventTournament clearUserName() {
        this.userName = null;
        return this;
    }





    /**
     * field userEmail
     */
    public static final int USER_EMAIL_FIELD_NUMBER = 6;
    private String userEmail;

    /**
     * get userEmail
     * <p>
     * Tournament owner email
     */
    public String getUserEmail() {
        return hasUserEmail() ? this.userEmail : null;
    }

    /**
     * set userEmail
     * <p>
     * Tournament owner email
     */
    public EventTournament setUserEmail(String userEmail) {
        this.userEmail = userEmail;
        return this;
    }

    /**
     * check if userEmail is set
     * <p>
     * (Tournament owner email)
     */
    public boolean hasUserEmail() {
        return this.userEmail != null;
    }

    /*
     * clear userEmail
     * <p>
     * Tournament owner email
     */
    public EventTournament clearUserEmail() {
        this.userEmail = null;
        return this;
    }





    /**
     * field date
     */
    public static final int DATE_FIELD_NUMBER = 7;
    private Long date;

    /**
     * get date
     * <p>
     * Event date
     */
    public long getDate() {
        // Unset reads as 0; hasDate tells that apart from a stored 0.
        return hasDate() ? this.date : 0l;
    }

    /**
     * set date
     * <p>
     * Event date
     */
    public EventTournament setDate(long date) {
        this.date = date;
        return this;
    }

    /**
     * check if date is set
     * <p>
     * (Event date)
     */
    public boolean hasDate() {
        return this.date != null;
    }

    /*
     * clear date
     * <p>
     * Event date
     */
    public EventTournament clearDate() {
        this.date = null;
        return this;
    }





    /**
     * field dateUTC
     */
    public static final int DATE_GMT_FIELD_NUMBER = 8;
    private Long dateUTC;

    /**
     * get dateUTC
     * <p>
     * Event date
     */
    public long getDateGmt() {
        // The Gmt methods read and write the dateUTC field; getDateUTC is an alias of this getter.
        return hasDateGmt() ? this.dateUTC : 0l;
    }

    /**
     * @see #getDateGmt
     */
    @Deprecated
    public long getDateUTC() {
        return getDateGmt();
    }

    /**
     * set dateUTC
     * <p>
     * Event date
     */
    public EventTournament setDateGmt(long dateGmt) {
        this.dateUTC = dateGmt;
        return this;
    }

    /**
     * check if dateUTC is set
     */
    public boolean hasDateGmt() {
        return this.dateUTC != null;
    }

    /*
     * clear dateUTC
     * <p>
     * Event date
     */
    public EventTournament clearDateGmt() {
        this.dateUTC = null;
        return this;
    }





    /**
     * field registrationDeadLine
     */
    public static final int REGISTRATION_DEAD_LINE_FIELD_NUMBER = 9;
    private Long registrationDeadLine;

    /**
     * get registrationDeadLine
     * <p>
     * Dead line for registration
     */
    public long getRegistrationDeadLine() {
        // Unset reads as 0; check hasRegistrationDeadLine before comparing against it.
        return hasRegistrationDeadLine() ? this.registrationDeadLine : 0l;
    }

    /**
     * set registrationDeadLine
     * <p>
     * Dead line for registration
     */
    public EventTournament setRegistrationDeadLine(long registrationDeadLine) {
        this.registrationDeadLine = registrationDeadLine;
        return this;
    }

    /**
     * check if registrationDeadLine is set
     * <p>
     * (Dead line for registration)
     */
    public boolean hasRegistrationDeadLine() {
        return this.registrationDeadLine != null;
    }

    /*
     * clear registrationDeadLine
     * <p>
     * Dead line for registration
     */
    public EventTournament clearRegistrationDeadLine() {
        this.registrationDeadLine = null;
        return this;
    }





    /**
     * field holesType
     */
    public static final int HOLES_TYPE_FIELD_NUMBER = 10;
    private Integer holesType;

    /**
     * get holesType
     * <p>
     * Holes type (18 in 1, or 9/18/36 in sequence)
     */
    public int getHolesType() {
        return hasHolesType() ? this.holesType : 0;
    }

    /**
     * set holesType
     * <p>
     * Holes type (18 in 1, or 9/18/36 in sequence)
     */
    public EventTournament setHolesType(int holesType) {
        this.holesType = holesType;
        return this;
    }

    /**
     * check if holesType is set
     * <p>
     * (Holes type (18 in 1, or 9/18/36 in sequence))
     */
    public boolean hasHolesType() {
        return this.holesType != null;
    }

    /*
     * clear holesType
     * <p>
     * Holes type (18 in 1, or 9/18/36 in sequence)
     */
    public EventTournament clearHolesType() {
        this.holesType = null;
        return this;
    }





    /**
     * field teamSize
     */
    public static final int TEAM_SIZE_FIELD_NUMBER = 11;
    private Integer teamSize;

    /**
     * get teamSize
     * <p>
     * Team size
     */
    public int getTeamSize() {
        // Unset reads as 0; check hasTeamSize before treating 0 as a real team size.
        return hasTeamSize() ? this.teamSize : 0;
    }

    /**
     * set teamSize
     * <p>
     * Team size
     */
    public EventTournament setTeamSize(int teamSize) {
        this.teamSize = teamSize;
        return this;
    }

    /**
     * check if teamSize is set
     * <p>
     * (Team size)
     */
    public boolean hasTeamSize() {
        return this.teamSize != null;
    }

    /*
     * clear teamSize
     * <p>
     * Team size
     */
    public EventTournament clearTeamSize() {
        this.teamSize = null;
        return this;
    }





    /**
     * field deleted
     */
    public static final int DELETED_FIELD_NUMBER = 12;
    private Boolean deleted;

    /**
     * get deleted
     */
    public boolean getDeleted() {
        // Unset reads as false, so a record that never had deleted set looks the same as one
        // explicitly set to false unless hasDeleted is checked.
        return hasDeleted() ? this.deleted : false;
    }

    /**
     * set deleted
     */
    public EventTournament setDeleted(boolean deleted) {
        this.deleted = deleted;
        return this;
    }

    /**
     * check if deleted is set
     */
    public boolean hasDeleted() {
        return this.deleted != null;
    }

    /*
     * clear deleted
     */
    public EventTournament clearDeleted() {
        this.deleted = null;
        return this;
    }





    /**
     * field eventGender
     */
    public static final int EVENT_GENDER_FIELD_NUMBER = 13;
    private String eventGender;

    /**
     * get eventGender
     * <p>
     * Event gender: <b>WOMEN</b> or <b>MEN</b>
     */
    public String getEventGender() {
        return hasEventGender() ? this.eventGender : null;
    }

    /**
     * set eventGender
     * <p>
     * Event gender: <b>WOMEN</b> or <b>MEN</b>
     */
    public EventTournament setEventGender(String eventGender) {
        this.eventGender = eventGender;
        return this;
    }

    /**
     * check if eventGender is set
     * <p>
     * (Event gender: <b>WOMEN</b> or <b>MEN</b>)
     */
    public boolean hasEventGender() {
        return this.eventGender != null;
    }

    /*
     * clear eventGender
     * <p>
     * Event gender: <b>WOMEN</b> or <b>MEN</b>
     */
    public EventTournament clearEventGender() {
        this.eventGender = null;
        return this;
    }





    /**
     * field handicapSystem
     */
    public static final int HANDICAP_SYSTEM_FIELD_NUMBER = 14;
    /**
     * Defaults to "WHS", so a new instance already reports hasHandicapSystem true and returns
     * "WHS" without any setter call.
     */
    private String handicapSystem = "WHS";

    /**
     * get handicapSystem
     * <p>
     * <p>
     * <p>
     * Event handicap system: <b>WHS</b> or <b>EGA</b>
     */
    public String getHandicapSystem() {
        return hasHandicapSystem() ? this.handicapSystem : null;
    }

    /**
     * set handicapSystem
     * <p>
     * <p>
     * <p>
     * Event handicap system: <b>WHS</b> or <b>EGA</b>
     */
    public EventTournament setHandicapSystem(String handicapSystem) {
        this.handicapSystem = handicapSystem;
        return this;
    }

    /**
     * check if handicapSystem is set
     * <p>
     * (<p>
     * <p>
     * Event handicap system: <b>WHS</b> or <b>EGA</b>)
     */
    public boolean hasHandicapSystem() {
        return this.handicapSystem != null;
    }

    /*
     * clear handicapSystem
     * <p>
     * <p>
     * <p>
     * Event handicap system: <b>WHS</b> or <b>EGA</b>
     */
    public EventTournament clearHandicapSystem() {
        // After clearing, getHandicapSystem returns null rather than the "WHS" default; only
        // setHandicapSystem restores a value.
        this.handicapSystem = null;
        return this;
    }





    /**
     * field course
     */
    public static final int COURSE_FIELD_NUMBER = 15;
    private EventCourse course;

    /**
     * get course
     * <p>
     * Event course
     */
    public EventCourse getCourse() {
        // Returns the stored reference, not a copy, so changes made through it alter this
        // tournament.
        return hasCourse() ? this.course : null;
    }

    /**
     * set course
     * <p>
     * Event course
     */
    public EventTournament setCourse(EventCourse course) {
        // Stores the reference as given, so later changes by the caller to that object show up
        // here.
        this.course = course;
        return this;
    }

    /**
     * check if course is set
     * <p>
     * (Event course)
     */
    public boolean hasCourse() {
        return this.course != null;
    }

    /*
     * clear course
     * <p>
     * Event course
     */
    public EventTournament clearCourse() {
        this.course = null;
        return this;
    }





    /**
     * field teeTime
     */
    public static final int TEE_TIME_FIELD_NUMBER = 16;
    private EventTeeTimeSettings teeTime;

    /**
     * get teeTime
     * <p>
     * Event tee time information
     */
    public EventTeeTimeSettings getTeeTime() {
        return hasTeeTime() ? this.teeTime : null;
    }

    /**
     * set teeTime
     * <p>
     * Event tee time information
     */
    public EventTournament setTeeTime(EventTeeTimeSettings teeTime) {
        // Held by reference like course, so editing the settings object after this call edits this
        // tournament's tee times.
        this.teeTime = teeTime;
        return this;
    }

    /**
     * check if teeTime is set
     * <p>
     * (Event tee time information)
     */
    public boolean hasTeeTime() {
        return this.teeTime != null;
    }

    /*
     * clear teeTime
     * <p>
     * Event tee time information
     */
    public EventTournament clearTeeTime() {
        this.teeTime = null;
        return this;
    }




    /**
     * field leaderboard
     */
    public static final int LEADERBOARD_FIELD_NUMBER = 17;
    private Boolean leaderboard;

    /**
     * get leaderboard
     * <p>
     * Enable or disable the leaderboard
     */
    public boolean getLeaderboard() {
        // Unset reads as false, the same as a leaderboard explicitly disabled.
        return hasLeaderboard() ? this.leaderboard : false;
    }

    /**
     * set leaderboard
     * <p>
     * Enable or disable the leaderboard
     */
    public EventTournament setLeaderboard(boolean leaderboard) {
        this.leaderboard = leaderboard;
        return this;
    }

    /**
     * check if leaderboard is set
     * <p>
     * (Enable or disable the leaderboard)
     */
    public boolean hasLeaderboard() {
        return this.leaderboard != null;
    }

    /*
     * clear leaderboard
     * <p>
     * Enable or disable the leaderboard
     */
    public EventTournament clearLeaderboard() {
        this.leaderboard = null;
        return this;
    }




    /**
     * field badgeUrl
     */
    public static final int BADGE_URL_FIELD_NUMBER = 18;
    private String badgeUrl;

    /**
     * get badgeUrl
     * <p>
     * Badge url
     */
    public String getBadgeUrl() {
        return hasBadgeUrl() ? this.badgeUrl : null;
    }

    /**
     * set badgeUrl
     * <p>
     * Badge url
     */
    public EventTournament setBadgeUrl(String badgeUrl) {
        this.badgeUrl = badgeUrl;
        return this;
    }

    /**
     * check if badgeUrl is set
     * <p>
     * (Badge url)
     */
    public boolean hasBadgeUrl() {
        return this.badgeUrl != null;
    }

    /*
     * clear badgeUrl
     * <p>
     * Badge url
     */
    public EventTournament clearBadgeUrl() {
        this.badgeUrl = null;
        return this;
    }




    /**
     * field bannerUrl
     */
    public static final int BANNER_URL_FIELD_NUMBER = 19;
    private String bannerUrl;

    /**
     * get bannerUrl
     * <p>
     * Banner url
     */
    public String getBannerUrl() {
        return hasBannerUrl() ? this.bannerUrl : null;
    }

    /**
     * set bannerUrl
     * <p>
     * Banner url
     */
    public EventTournament setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
        return this;
    }

    /**
     * check if bannerUrl is set
     * <p>
     * (Banner url)
     */
    public boolean hasBannerUrl() {
        return this.bannerUrl != null;
    }

    /*
     * clear bannerUrl
     * <p>
     * Banner url
     */
    public EventTournament clearBannerUrl() {
        this.bannerUrl = null;
        return this;
    }






    /**
     * field scoring
     */
    public static final int SCORING_FIELD_NUMBER = 20;
    private EventScoringFormat scoring;

    /**
     * get scoring
     * <p>
     * Scoring format (Stableford/Medal/...)
     */
    public EventScoringFormat getScoring() {
        return hasScoring() ? this.scoring : null;
    }

    /**
     * set scoring
     * <p>
     * Scoring format (Stableford/Medal/...)
     */
    public EventTournament setScoring(EventScoringFormat scoring) {
        this.scoring = scoring;
        return this;
    }

    /**
     * check if scoring is set
     * <p>
     * (Scoring format (Stableford/Medal/...))
     */
    public boolean hasScoring() {
        return this.scoring != null;
    }

    /*
     * clear scoring
     * <p>
     * Scoring format (Stableford/Medal/...)
     */
    public EventTournament clearScoring() {
        this.scoring = null;
        return this;
    }




    /**
     * field tees
     */
    public static final int TEES_FIELD_NUMBER = 21;
    /**
     * Never null. It starts empty and clearTees empties it, so there is no hasTees and an empty
     * list is the unset state.
     */
    private List<EventTee> tees = new ArrayList<EventTee>();

    /**
     * get tees
     * <p>
     * Disabled tees
     */
    public List<EventTee> getTeesList() {
        // Shallow copy. Adding or removing in the result leaves this list unchanged, but the
        // EventTee elements are shared, so changing one changes it here too.
        return new ArrayList<EventTee>(this.tees);
    }

    /**
     * @see #getTeesList
     */
    @Deprecated
    public List<EventTee> getTees() {
        return getTeesList();
    }

    /**
     * get tees subitem count
     */
    public int getTeesCount() {
        return this.tees.size();
    }

    /**
     * get tees subitem
     * <p>
     * Disabled tees
     */
    public EventTee getTees(int index) {
        // Throws IndexOutOfBoundsException for an index outside 0..getTeesCount()-1.
        return this.tees.get(index);
    }

    /**
     * set tees subitem
     * <p>
     * Disabled tees
     */
    public EventTournament setTees(int index, EventTee value) {
        // Replaces an existing entry only; index must be below getTeesCount.
        this.tees.set(index, value);
        return this;
    }

    /**
     * add tees subitem
     * <p>
     * Disabled tees
     */
    public EventTournament addTees(int index, EventTee value) {
        // Inserts and shifts later entries right; index may equal the count, which appends.
        this.tees.add(index, value);
        return this;
    }

    /**
     * add tees subitem
     * <p>
     * Disabled tees
     */
    public EventTournament addTees(EventTee value) {
        // No null or duplicate check, so the same tee may appear more than once.
        this.tees.add(value);
        return this;
    }

    /**
     * add all tees items (values)
     */
    public EventTournament addAllTees(Collection<EventTee> values) {
        // Appends in iteration order; a null collection throws NullPointerException.
        this.tees.addAll(values);
        return this;
    }

    /*
     * clear tees
     * <p>
     * Disabled tees
     */
    public EventTournament clearTees() {
        this.tees.clear();
        return this;
    }

    /*
     * remove tees subitem
     * <p>
     * Disabled tees
     */
    public EventTournament removeTees(int index) {
        // Removes by position and shifts later entries left. When removing several entries by
        // index, go from highest to lowest.
        this.tees.remove(index);
        return this;
    }




    /**
     * field roundToken
     */
    public static final int ROUND_TOKEN_FIELD_NUMBER = 22;
    /**
     * Starts non-null, so hasRoundToken is true on a new instance; only clearRoundToken or
     * setRoundToken(null) make it false.
     */
    private String roundToken = "";

    /**
     * get roundToken
     * <p>
     * Round token, used to join round by any group that belongs by same token
     */
    public String getRoundToken() {
        // Returns null only after an explicit clear or a null set; a fresh instance returns the
        // initial non-null value.
        return hasRoundToken() ? this.roundToken : null;
    }

    /**
     * set roundToken
     * <p>
     * Round token, used to join round by any group that belongs by same
     * token
     */
    public EventTournament setRoundToken(String roundToken) {
        this.roundToken = roundToken;
        return this;
    }

    /**
     * check if roundToken is set
     * <p>
     * (Round token, used to join round by any group that belongs by same token)
     */
    public boolean hasRoundToken() {
        return this.roundToken != null;
    }

    /*
     * clear roundToken
     * <p>
     * roundToken
     */
    public EventTournament clearRoundToken() {
        this.roundToken = null;
        return this;
    }




    /**
     * field appCompetition
     */
    public static final int APP_COMPETITION_FIELD_NUMBER = 23;
    private EventCompetition appCompetition;

    /**
     * get appCompetition
     * <p>
     * <p>
     * <p>
     * Competition to which that tournament is assigned app competition
     */
    public EventCompetition getAppCompetition() {
        return hasAppCompetition() ? this.appCompetition : null;
    }

    /**
     * set appCompetition
     * <p>
     * <p>
     * <p>
     * Competition to which that tournament is assigned app competition
     */
    public EventTournament setAppCompetition(EventCompetition appCompetition) {
        // Held by reference like course and teeTime, so later changes to the passed object show up
        // here.
        this.appCompetition = appCompetition;
        return this;
    }

    /**
     * check if appCompetition is set
     * <p>
     * (<p>
     * <p>
     * Competition to which that tournament is assigned app competition)
     */
    public boolean hasAppCompetition() {
        return this.appCompetition != null;
    }

    /*
     * clear appCompetition
     * <p>
     * <p>
     * <p>
     * Competition to which that tournament is assigned app competition
     */
    public EventTournament clearAppCompetition() {
        this.appCompetition = null;
        return this;
    }
}
