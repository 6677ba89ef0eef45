/*
 * Declares a broad set of navigation destinations under one NavigationPath root, grouped as
 * Dialog, Overlay and Screen kinds. Their arguments include course settings, event and leaderboard
 * ids, round history filters and args objects. A destination is chosen by constructing one of the
 * final classes, and its kind comes from the nested interface it implements. Arguments sit in
 * public final fields that the constructor sets once. ApplyPremiumCode adds a no-argument
 * constructor that supplies a default, and four round-history filter classes force
 * RoundHistoryFilter.DEFAULT to load when they initialize. No class overrides equals or hashCode,
 * so instances compare by identity.
 */
package com.pelsatro.golfpad;

import app.club15.model.Course;
import app.club15.model.EventId;
import app.club15.model.FacilityCompound;
import app.club15.model.LeaderboardId;
import app.club15.model.roundsettings.CourseSettings;
import app.club15.model.roundsettings.RoundSettings;
import app.club15.model.roundsettings.StablefordParameters;

import unnamed.ContactBindingArgs;
import unnamed.EventContactArgs;
import unnamed.EventInvitationArgs;
import unnamed.EventLinkArgs;
import unnamed.EventRegistrationArgs;
import unnamed.HoleLayoutArgs;
import unnamed.HoleOrderArgs;
import unnamed.JoinLeaderboardArgs;
import unnamed.LeaderboardInvitationArgs;
import unnamed.NavigationPath;
import unnamed.PremiumCodeArgs;
import unnamed.RoundHistoryFilter;
import unnamed.ScoringHelpArgs;
import unnamed.ScoringSettingsArgs;
import unnamed.UsgaPostingArgs;

/**
 * Callers classify a general destination by testing it against the three nested kinds; no shown
 * class implements this root directly.
 */
public interface Path$General extends NavigationPath {

    /**
     * Nine dialog kinds: three are markers and the other six each wrap one argument.
     */
    interface Dialog extends Path$General {

        final class CourseIncorrect implements Path$General.Dialog {

            /**
             * Takes a CourseSettings from the round-settings model rather than a dedicated args
             * type, so the dialog holds the same object the caller passed.
             */
            public final CourseSettings courseSettings;

            public CourseIncorrect(CourseSettings courseSettings) {
                this.courseSettings = courseSettings;
            }
        }

        final class EventInvitation implements Path$General.Dialog {

            public final EventInvitationArgs eventInvitation;

            public EventInvitation(EventInvitationArgs eventInvitation) {
                this.eventInvitation = eventInvitation;
            }
        }

        final class JoinCompetition implements Path$General.Dialog {
        }

        final class JoinEvent implements Path$General.Dialog {
        }

        final class JoinLeaderboard implements Path$General.Dialog {

            public final JoinLeaderboardArgs leaderboardJoin;

            public JoinLeaderboard(JoinLeaderboardArgs leaderboardJoin) {
                this.leaderboardJoin = leaderboardJoin;
            }
        }

        final class LeaderboardInvitation implements Path$General.Dialog {

            public final LeaderboardInvitationArgs leaderboardInvitation;

            public LeaderboardInvitation(LeaderboardInvitationArgs leaderboardInvitation) {
                this.leaderboardInvitation = leaderboardInvitation;
            }
        }

        final class LeaderboardSettings implements Path$General.Dialog {

            /**
             * Holds only the leaderboard's id, not any leaderboard data.
             */
            public final LeaderboardId leaderboardId;

            public LeaderboardSettings(LeaderboardId leaderboardId) {
                this.leaderboardId = leaderboardId;
            }
        }

        final class ProcessEventLink implements Path$General.Dialog {

            public final EventLinkArgs eventLink;

            public ProcessEventLink(EventLinkArgs eventLink) {
                this.eventLink = eventLink;
            }
        }

        final class UsgaEmailAuthorization implements Path$General.Dialog {
        }
    }

    interface Overlay extends Path$General {

        final class ApplyPremiumCode implements Path$General.Overlay {

            public final PremiumCodeArgs premiumCode;

            public ApplyPremiumCode(PremiumCodeArgs premiumCode) {
                this.premiumCode = premiumCode;
            }

            /**
             * Delegates to the one-argument constructor with a PremiumCodeArgs built from null. On
             * this path premiumCode itself is therefore never null; only the explicit constructor
             * can store a null field.
             */
            public ApplyPremiumCode() {
                this(new PremiumCodeArgs(null));
            }
        }

        final class PowerButtonPressed implements Path$General.Overlay {
        }

        /**
         * Its three sibling round-history filter destinations are Screens, but this one is an
         * Overlay. A kind check therefore places it differently despite the identical shape.
         */
        final class RoundHistoryFilterDate implements Path$General.Overlay {

            public final RoundHistoryFilter dateFilter;

            static {
                // Touches the default filter so it is initialized with this class.
                RoundHistoryFilter defaultFilter = RoundHistoryFilter.DEFAULT;
            }

            public RoundHistoryFilterDate(RoundHistoryFilter dateFilter) {
                this.dateFilter = dateFilter;
            }
        }

        final class StrokesGainedBaselineSelector implements Path$General.Overlay {
        }

        final class TagScanningHelp implements Path$General.Overlay {
        }

        final class TagScanningTutorial implements Path$General.Overlay {
        }

        final class TagScanningTutorialCongratulation implements Path$General.Overlay {
        }

        final class Upgrade implements Path$General.Overlay {
        }
    }

    /**
     * Screen kinds, mostly wrapping model objects or args. EditCourseHoleData, EditCourseHoleOrder
     * and EditCourseName all hold a Course.
     */
    interface Screen extends Path$General {

        final class CompoundCourseConfiguration implements Path$General.Screen {

            public final FacilityCompound facility;

            public CompoundCourseConfiguration(FacilityCompound facility) {
                this.facility = facility;
            }
        }

        final class CourseSearch implements Path$General.Screen {
        }

        /**
         * Carries both the event id and the round settings, taken in that order and stored without
         * checks.
         */
        final class CurrentEventRoundSettings implements Path$General.Screen {

            public final EventId eventId;

            public final RoundSettings roundSettings;

            public CurrentEventRoundSettings(EventId eventId, RoundSettings roundSettings) {
                this.eventId = eventId;
                this.roundSettings = roundSettings;
            }
        }

        final class EditCourseHoleData implements Path$General.Screen {

            public final Course course;

            public EditCourseHoleData(Course course) {
                this.course = course;
            }
        }

        final class EditCourseHoleLayout implements Path$General.Screen {

            public final HoleLayoutArgs holeLayout;

            public EditCourseHoleLayout(HoleLayoutArgs holeLayout) {
                this.holeLayout = holeLayout;
            }
        }

        /**
         * Pairs the course with hole-order args. The only constructor takes both, so neither can
         * be supplied alone.
         */
        final class EditCourseHoleOrder implements Path$General.Screen {

            public final Course course;

            public final HoleOrderArgs holeOrder;

            public EditCourseHoleOrder(Course course, HoleOrderArgs holeOrder) {
                this.course = course;
                this.holeOrder = holeOrder;
            }
        }

        final class EditCourseName implements Path$General.Screen {

            public final Course course;

            public EditCourseName(Course course) {
                this.course = course;
            }
        }

        /**
         * Holds two independent args objects, event contact first and contact binding second,
         * matching the constructor's parameter order.
         */
        final class EventContactBinding implements Path$General.Screen {

            public final EventContactArgs eventContact;

            public final ContactBindingArgs contactBinding;

            public EventContactBinding(EventContactArgs eventContact, ContactBindingArgs contactBinding) {
                this.eventContact = eventContact;
                this.contactBinding = contactBinding;
            }
        }

        final class EventInfo implements Path$General.Screen {

            public final EventId eventId;

            public EventInfo(EventId eventId) {
                this.eventId = eventId;
            }
        }

        final class EventList implements Path$General.Screen {
        }

        final class EventOrganizers implements Path$General.Screen {
        }

        /**
         * Shares EventRegistrationArgs with EventRegistrationInfo. Only the class and the field
         * name distinguish the two destinations.
         */
        final class EventRegistration implements Path$General.Screen {

            public final EventRegistrationArgs registration;

            public EventRegistration(EventRegistrationArgs registration) {
                this.registration = registration;
            }
        }

        final class EventRegistrationInfo implements Path$General.Screen {

            public final EventRegistrationArgs registrationInfo;

            public EventRegistrationInfo(EventRegistrationArgs registrationInfo) {
                this.registrationInfo = registrationInfo;
            }
        }

        final class EventsIntroduction implements Path$General.Screen {
        }

        final class LicenseDetails implements Path$General.Screen {
        }

        final class PremiumCongratulation implements Path$General.Screen {
        }

        final class QrCodeScanner implements Path$General.Screen {
        }

        /**
         * Same shape as the Date, Courses and Filters variants. Choosing the class is what selects
         * the destination, since the argument type is shared.
         */
        final class RoundHistoryFilterBuddies implements Path$General.Screen {

            public final RoundHistoryFilter buddiesFilter;

            static {
                // Touches the default filter so it is initialized with this class.
                RoundHistoryFilter defaultFilter = RoundHistoryFilter.DEFAULT;
            }

            public RoundHistoryFilterBuddies(RoundHistoryFilter buddiesFilter) {
                this.buddiesFilter = buddiesFilter;
            }
        }

        final class RoundHistoryFilterCourses implements Path$General.Screen {

            public final RoundHistoryFilter coursesFilter;

            static {
                // Touches the default filter so it is initialized with this class.
                RoundHistoryFilter defaultFilter = RoundHistoryFilter.DEFAULT;
            }

            public RoundHistoryFilterCourses(RoundHistoryFilter coursesFilter) {
                this.coursesFilter = coursesFilter;
            }
        }

        /**
         * Like the other filter destinations, it keeps the filter reference as given. Its static
         * block only forces the default filter to load, so the default is not used to fill in this
         * field.
         */
        final class RoundHistoryFilters implements Path$General.Screen {

            public final RoundHistoryFilter historyFilters;

            static {
                // Touches the default filter so it is initialized with this class.
                RoundHistoryFilter defaultFilter = RoundHistoryFilter.DEFAULT;
            }

            public RoundHistoryFilters(RoundHistoryFilter historyFilters) {
                this.historyFilters = historyFilters;
            }
        }

        final class ScoringHelp implements Path$General.Screen {

            public final ScoringHelpArgs scoringHelp;

            public ScoringHelp(ScoringHelpArgs scoringHelp) {
                this.scoringHelp = scoringHelp;
            }
        }

        final class ScoringSettings implements Path$General.Screen {

            public final ScoringSettingsArgs scoringSettings;

            public ScoringSettings(ScoringSettingsArgs scoringSettings) {
                this.scoringSettings = scoringSettings;
            }
        }

        /**
         * Takes the StablefordParameters model object directly instead of an args wrapper.
         */
        final class StablefordSettings implements Path$General.Screen {

            public final StablefordParameters stablefordParameters;

            public StablefordSettings(StablefordParameters stablefordParameters) {
                this.stablefordParameters = stablefordParameters;
            }
        }

        /**
         * Holds only the event id, whereas CurrentEventRoundSettings also carries round settings.
         */
        final class StartEventRoundSettings implements Path$General.Screen {

            public final EventId eventId;

            public StartEventRoundSettings(EventId eventId) {
                this.eventId = eventId;
            }
        }

        final class Upsell implements Path$General.Screen {
        }

        final class UsgaFullAuthorization implements Path$General.Screen {
        }

        final class UsgaPosting implements Path$General.Screen {

            public final UsgaPostingArgs posting;

            public UsgaPosting(UsgaPostingArgs posting) {
                this.posting = posting;
            }
        }
    }
}
