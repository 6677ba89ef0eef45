/*
 * Reads, saves and deletes contacts while keeping the current round's player copies in step with
 * the contact store, and decides which handicap system the user's own contact uses. A round
 * player's contact is merged with the stored one on reads, and saves push the result back into the
 * round's player score. Handicap detection looks at the stored field, then the deprecated source
 * field, then round history. Legacy systems are moved to their WHS counterpart and persisted on
 * the self contact. The rest builds display text for ratings, team names and handicap round
 * subtitles, and handles handicap allowances, overrides, GHIN refreshes and event membership.
 */
package com.pelsatro.golfpad.contacts;

import android.graphics.Paint;

import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.events.dto.EventTournament;
import com.pelsatro.golfpad.ghin.GhinHelper;
import com.pelsatro.golfpad.handicap.calculators.HandicapCalculator;
import com.pelsatro.golfpad.handicap.calculators.HandicapRoundItem;
import com.pelsatro.golfpad.model.CourseContainer;
import com.pelsatro.golfpad.model.PlayerCursor;
import com.pelsatro.golfpad.model.TeamCursor;
import com.pelsatro.golfpad.model.round.RoundContainer;
import com.pelsatro.golfpad.proto.Contact;
import com.pelsatro.golfpad.proto.ContactOrBuilder;
import com.pelsatro.golfpad.proto.CourseList;
import com.pelsatro.golfpad.proto.CourseTeeSet;
import com.pelsatro.golfpad.proto.Gender;
import com.pelsatro.golfpad.proto.HandicapSource;
import com.pelsatro.golfpad.proto.HandicapSystem;
import com.pelsatro.golfpad.proto.PlayerScore;
import com.pelsatro.golfpad.resources.R;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.tee.TeeUtils;
import com.pelsatro.golfpad.utils.Strings;
import com.pelsatro.golfpad.utils.Utils;

import eventdata.EventDataProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class ContactHelperCommon extends ContextObjectCommon {

    protected static final String LOG_TAG = "ContactHelper";

    public Contact readContact(String contactId) {
        Log.d(LOG_TAG, "Received contact id " + contactId);
        Contact mockContact = null;
        // The round's copy is only consulted while a round is active and not part of a new event;
        // otherwise this is a plain store read.
        if (getRoundManager().hasActiveRound() && !getRoundManager().getCurrentRoundService().isPartOfNewEvent()) {
            RoundService service = getRoundManager().getCurrentRoundService();
            Integer playerIndex = service.getRoundContainer().getPlayerIndex(contactId);
            if (playerIndex != null) {
                mockContact = service.getPlayerCursor(playerIndex).getContact();
            }
        }
        Contact contact = getContactManager().readContact(contactId);
        if (mockContact == null) {
            return contact;
        }
        if (contact == null) {
            return mockContact;
        }

        // The round's copy keeps its scoring fields, but name, email and photo come from the
        // store, and the id is forced to the requested one even if the round copy differed.
        return mockContact.toBuilder()
                .setName(contact.getName())
                .setEmail(contact.getEmail())
                .setPhotoFileName(contact.getPhotoFileName())
                .setContactId(contactId)
                .build();
    }

    public Contact saveContact(Contact contact, boolean allowAddPlayer, boolean syncWithMockPlayer) {
        Contact out;
        if (getRoundManager().hasCurrentRound() && !getRoundManager().getCurrentRoundService().isPartOfNewEvent()) {
            RoundService service = getRoundManager().getCurrentRoundService();
            // In a historical round without mock sync, only name, email and photo are written onto
            // the stored contact (or onto the argument when nothing is stored), and the caller's
            // contact is returned rather than what was written.
            if (service.isHistoricalRound() && !syncWithMockPlayer) {
                Contact oldContact = getContactManager().readContact(contact.getContactId());
                if (oldContact == null) {
                    oldContact = contact;
                }
                Contact toWrite = oldContact.toBuilder()
                        .setName(contact.getName())
                        .setEmail(contact.getEmail())
                        .setPhotoFileName(contact.getPhotoFileName())
                        .build();
                getContactManager().writeContact(toWrite);
                out = contact;
            } else {
                Contact newContact = getContactManager().writeContact(contact);
                out = newContact;
            }
            RoundContainer container = service.getRoundContainer();
            // Whichever branch ran, a contact already playing in the round gets its player score
            // rebuilt with the new contact. A new player is added only when both
            // syncWithMockPlayer and allowAddPlayer are set.
            Integer playerIndex = container.getPlayerIndex(out.getContactId());
            if (playerIndex != null) {
                RoundContainer.PlayerScoreProxy oldScore = container.getPlayerCursor(playerIndex).getPlayerScore();
                PlayerScore.Builder newScore = oldScore.toBuilder()
                        .setContact(out);
                service.setPlayerScore(newScore, playerIndex);
            } else if (syncWithMockPlayer && allowAddPlayer) {
                PlayerScore newMockPlayer = PlayerScore.newBuilder().setContact(out).build();
                service.addPlayerScore(newMockPlayer);
            }
        } else {
            out = getContactManager().writeContact(contact);
        }

        return out;
    }

    public HandicapSystem safeSwitchToWHS(HandicapSystem handicapSystem) {
        boolean upgrade = false;
        // Each term compares against a different system, so at most one can hold, and it does so
        // only when that system's remote config flag is on.
        upgrade = upgrade || handicapSystem == HandicapSystem.USGA
                && getRemoteConfig().getBoolean("android_whs_default_for_usga");
        upgrade = upgrade || handicapSystem == HandicapSystem.EGA
                && getRemoteConfig().getBoolean("android_whs_default_for_ega");
        upgrade = upgrade || handicapSystem == HandicapSystem.CONGU
                && getRemoteConfig().getBoolean("android_whs_default_for_congu");
        upgrade = upgrade || handicapSystem == HandicapSystem.GA
                && getRemoteConfig().getBoolean("android_whs_default_for_ga");
        upgrade = upgrade || handicapSystem == HandicapSystem.SAGA
                && getRemoteConfig().getBoolean("android_whs_default_for_saga");

        if (upgrade) {
            Log.d(LOG_TAG, "will switch to WHS!");
            HandicapSystem whs = toWhs(handicapSystem);
            // The upgraded system is written to the self contact whatever contact the argument
            // came from, so callers passing another contact's system still change the user's own
            // record.
            Contact.Builder selfContact = getSelfContact().toBuilder();
            selfContact.setHandicapSystem(whs);
            getContactManager().writeContact(selfContact.build());

            return whs;

        }

        return handicapSystem;
    }

    public HandicapSystem forceSwitchToWHS(HandicapSystem handicapSystem) {
        boolean upgrade = false;
        // Unlike safeSwitchToWHS, no remote flag is consulted: any of these five legacy systems is
        // converted and persisted; every other value is returned unchanged and nothing is written.
        upgrade = upgrade || handicapSystem == HandicapSystem.USGA;
        upgrade = upgrade || handicapSystem == HandicapSystem.EGA;
        upgrade = upgrade || handicapSystem == HandicapSystem.CONGU;
        upgrade = upgrade || handicapSystem == HandicapSystem.GA;
        upgrade = upgrade || handicapSystem == HandicapSystem.SAGA;

        if (upgrade) {
            Log.d(LOG_TAG, "will force switch to WHS!");
            HandicapSystem whs = toWhs(handicapSystem);
            Contact.Builder selfContact = getSelfContact().toBuilder();
            selfContact.setHandicapSystem(whs);
            getContactManager().writeContact(selfContact.build());

            return whs;

        }

        return handicapSystem;
    }

    // Maps a legacy handicap system to its WHS counterpart
    private static HandicapSystem toWhs(HandicapSystem handicapSystem) {
        if (handicapSystem == HandicapSystem.CONGU) {
            return HandicapSystem.WHS_UK;
        }
        if (handicapSystem == HandicapSystem.GA) {
            return HandicapSystem.WHS_AU;
        }
        // USGA, EGA and SAGA (and any other value) all map to plain WHS.
        return HandicapSystem.WHS;
    }

    public HandicapSystem detectHandicapSystemOrDefault(HandicapSystem defaultHandicapSystem) {
        Contact selfContact = getSelfContact();
        //This is the default handicap system that we check first
        HandicapSystem handicapSystem = selfContact.getHandicapSystem();
        Log.d(LOG_TAG, "getHandicapSystem() 1 handicapSystem=" + handicapSystem.name());

        if (handicapSystem == HandicapSystem.NONE) {
            // migration from handicapSource field
            handicapSystem = selfContact.getDeprecatedHandicapSource();
            Log.d(LOG_TAG, "getHandicapSystem() migration... handicapSystem=" + handicapSystem.name());
            // A migrated value is written back so the next call finds it in the main field.
            if (handicapSystem != HandicapSystem.NONE) {
                selfContact = selfContact.toBuilder().setHandicapSystem(handicapSystem).build();
                getContactManager().writeContact(selfContact);
                Log.d(LOG_TAG, "getHandicapSystem() migration done!");
            }
        }

        Log.d(LOG_TAG, "getHandicapSystem() 2 handicapSystem=" + handicapSystem.name());
        if (handicapSystem != HandicapSystem.NONE) {
            if (handicapSystem == HandicapSystem.WHS ||
                    handicapSystem == HandicapSystem.WHS_AU ||
                    handicapSystem == HandicapSystem.WHS_UK ||
                    handicapSystem == HandicapSystem.WHS_SCT) {
                // WHS_SCT is reported as WHS_UK, but the stored field keeps WHS_SCT.
                if (handicapSystem == HandicapSystem.WHS_SCT) {
                    handicapSystem = HandicapSystem.WHS_UK;
                }
                Log.d(LOG_TAG, "getHandicapSystem() final handicapSystem=" + handicapSystem.name());
                return handicapSystem;
            }

            Log.d(LOG_TAG, "getHandicapSystem() will check for WHS switch...");
            //forcing upgrade on handicap system updates
            handicapSystem = forceSwitchToWHS(handicapSystem);

            return handicapSystem;
        }

        // try to detect from the contact history
        handicapSystem = getHandicapCalculatorFactory().getHandicapSourceFromHistory("self");
        Log.d(LOG_TAG, "getHandicapSystem() 3 handicapSystem=" + handicapSystem.name());

        if (handicapSystem != HandicapSystem.NONE) {
            selfContact = selfContact.toBuilder().setHandicapSystem(handicapSystem).build();
            getContactManager().writeContact(selfContact);
            // Once history yields a system it is stored and the method runs again, so the stored
            // value goes through the WHS checks above. If history also gives NONE, the default is
            // returned and nothing is written.
            return detectHandicapSystemOrDefault(defaultHandicapSystem);
        }

        return defaultHandicapSystem;
    }

    public HandicapSystem detectHandicapSystem() {
        return detectHandicapSystemOrDefault(HandicapSystem.WHS);
    }

    public HandicapSystem detectHandicapSystemForHistoricalRound(Contact contact, CourseContainer courseContainer) {
        //This is the default handicap system that we check first
        HandicapSystem handicapSystem = contact.getHandicapSystem();
        Log.d(LOG_TAG, "getHandicapSystem() 1 handicapSystem=" + handicapSystem.name());

        if (handicapSystem == HandicapSystem.NONE) {
            // migration from handicapSource field
            handicapSystem = contact.getDeprecatedHandicapSource();
            Log.d(LOG_TAG, "getHandicapSystem() migration... handicapSystem=" + handicapSystem.name());
            if (handicapSystem != HandicapSystem.NONE) {
                contact = contact.toBuilder().setHandicapSystem(handicapSystem).build();
                saveContact(contact, false, false);
                Log.d(LOG_TAG, "getHandicapSystem() migration done!");
            }
        }

        if (handicapSystem == HandicapSystem.NONE) {
            // Saves go through saveContact so a round player is updated too. An uncharted course
            // leaves the result NONE, and no WHS conversion is done here.
            if (!courseContainer.isUncharted()) {
                handicapSystem = Utils.detectHandicapSystem(courseContainer);
                contact = contact.toBuilder().setHandicapSystem(handicapSystem).build();
                saveContact(contact, false, false);
            }
        }

        return handicapSystem;
    }

    public Contact selectHandicapSystemForContact(HandicapSystem handicapSystem, Contact contact) {
        contact = contact.toBuilder().setHandicapSystem(handicapSystem).build();
        saveContact(contact, false, false);
        // The calculator step is skipped only while the current round is historical; with no
        // current round it always runs.
        if ((getRoundManager().hasCurrentRound())
                ? !getRoundManager().getCurrentRoundService().isHistoricalRound()
                : true) {
            if (shouldUseHandicapCalculator(contact)) {
                HandicapCalculator handicapCalculator = getHandicapCalculatorFactory().create(contact);
                // An index of -111 takes the same path as an unavailable handicap, so the stored
                // index is cleared instead of set. This second write goes to the contact manager
                // only, not through saveContact.
                if (handicapCalculator.isHandicapAvailable()
                        && handicapCalculator.getHandicapIndex() != -111.0f) {
                    contact = contact.toBuilder().setHandicapIndex(handicapCalculator.getHandicapIndex()).build();
                } else {
                    contact = contact.toBuilder().clearHandicapIndex().build();
                }
                getContactManager().writeContact(contact);
            }
        }
        return contact;
    }

    public boolean shouldUseHandicapCalculator(ContactOrBuilder contactOrBuilder) {
        // With the remote flag off, any non-NONE deprecated source selects the calculator. With it
        // on, GAE must be allowed and the contact's source must be GAE.
        if (!getRemoteConfig().isUsgaGaeEnabled()) {
            return contactOrBuilder.getDeprecatedHandicapSource() != HandicapSystem.NONE;
        }

        if (!getGhinHelper().isGaeAllowed()) {
            return false;
        }

        return contactOrBuilder.getHandicapSource() == HandicapSource.GAE;

    }

    public String getDisplayRating(PlayerCursor playerCursor, HandicapSystem handicapSystem, CourseTeeSet teeSet) {
        // The handicap part reads N/A when the tee has no rating or the player has no index,
        // unless a course handicap override exists.
        if ((!teeSet.hasTeeRating() || !playerCursor.hasHandicapIndex()) && !playerCursor.hasCourseHandicapOverride()) {
            return getCourseRatingString(playerCursor.getCourseContainer(), teeSet) + "\n" + Utils.getCourseHandicapString(handicapSystem) + ": " + "N/A";
        }

        return getCourseRatingString(playerCursor.getCourseContainer(), teeSet)
                + "\n"
                + Utils.getCourseHandicapString(handicapSystem)
                + ": "
                + Utils.handicapToShow(playerCursor.getCourseHandicap(teeSet, false), false, true);
    }

    public String getCourseRatingString(CourseContainer courseContainer, CourseTeeSet teeSet) {
        String distanceString = "";
        if (teeSet == null || courseContainer == null) {
            return "";
        }

        // The format follows the self contact's handicap system, not the player's, and detecting
        // it can write a migrated or converted system to the self contact.
        HandicapSystem handicapSystem = detectHandicapSystem();
        if (handicapSystem == HandicapSystem.CONGU) {
            if (teeSet.getTeeRating().hasConguSss()) {
                return "Standard Scratch Score: " + teeSet.getTeeRating().getConguSss();
            }

            return "Rating: " + String.format("%.1f", teeSet.getTeeRating().getRating())
                    + " Slope: " + teeSet.getTeeRating().getSlope();
        } else if (handicapSystem == HandicapSystem.GA) {
            return "Scratch Rating: " + String.format("%.1f", teeSet.getTeeRating().getRating())
                    + " Slope: " + teeSet.getTeeRating().getSlope();
        } else {
            if (teeSet.hasLength()) {
                // The length is converted to the user's units and rounded to whole units, then
                // followed by a space and a line break ahead of the rating line.
                float dist = (float) Utils.getDistance(teeSet.getLength(), getUnits());
                String unitSuffix = Utils.getDistanceUnits(getUnits());
                distanceString = String.format("%.0f%s ", dist, unitSuffix) + "\n";
            }
            if (teeSet.getTeeRating().hasRating()) {
                return distanceString + "Course Rating" + Strings.tmSymbol
                        + ": " + String.format("%.1f", teeSet.getTeeRating().getRating())
                        + " SLOPE" + Strings.rSymbol
                        + ": " + teeSet.getTeeRating().getSlope();
            }

            // With no course rating, the Standard Scratch Score is shown, read from the rating
            // even if unset.
            return distanceString + "Standard Scratch Score: " + teeSet.getTeeRating().getConguSss();
        }
    }

    public Contact setDefaultHandicapSystem(Contact contact) {
        contact = contact.toBuilder()
                .setHandicapSystem(HandicapSystem.USGA)
                .build();

        saveContact(contact, false, false);
        return contact;
    }

    public Contact updateHandicapSystem(Contact contact, List<CourseList.Builder> courseLists) {
        // An empty list yields null and nothing is saved; otherwise the system comes from the
        // first course of the first list, which must hold at least one course.
        if (courseLists.size() <= 0) {
            return null;
        }
        CourseContainer selectedCourse = CourseContainer.regular(courseLists.get(0).getCourse(0));
        HandicapSystem handicapSystem = Utils.detectHandicapSystem(selectedCourse);
        contact = contact.toBuilder()
                .setHandicapSystem(handicapSystem)
                .build();

        saveContact(contact, false, false);
        return contact;
    }

    public String getContactDisplayName(Contact contact, boolean silentMock) {
        // The stored contact is not looked up when silentMock is set or the current round belongs
        // to a new event.
        boolean noSync = getRoundManager().hasCurrentRound() && getRoundManager().getCurrentRoundService().isPartOfNewEvent();
        if (contact != null && !silentMock && !noSync) {
            Contact fullContact = getContactManager().readContact(contact.getContactId());
            if (fullContact != null) {
                // The stored contact wins, except its name is taken from the argument when the
                // stored name field is unset, or when it is empty and the argument's name is not.
                if (!fullContact.hasName()
                        || fullContact.getName().isEmpty() && contact.hasName() && !contact.getName().isEmpty()) {
                    contact = fullContact.toBuilder().setName(contact.getName()).build();
                } else {
                    contact = fullContact;
                }
            }
        }

        return Utils.getNameOrMock(contact, silentMock);
    }

    public String getContactDisplayName(Contact contact) {
        return getContactDisplayName(contact, false);
    }

    // Joins the display names of the team's players, optionally using only the first word of each
    public String getTeamContactNames(TeamCursor teamCursor, boolean foreUpperCase) {
        return teamCursor.playerStream()
                .map(c -> {
                    String name = getContactDisplayName(c.getContact(), false);
                    if (foreUpperCase) {
                        name = name.split(" ")[0];
                    }
                    return name;
                })
                .collect(Collectors.joining(" + "));
    }

    /**
     * A team's name for a view of the given width (px) and text size: its players' full names, or
     * their first names when fit is asked and the full names don't fit.
     */
    public String teamName(TeamCursor team, boolean fit, int width, int textSize) {
        String full = getTeamContactNames(team, false);
        if (!fit) {
            return full;
        }
        // The text is measured with a fresh Paint at the given size; if even the first names
        // overflow the width, they are still returned.
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        return paint.measureText(full) <= width ? full : getTeamContactNames(team, true);
    }

    public int getHcpAllowanceList(List<String> allowanceOptions, PlayerCursor playerCursor) {
        int selectedIndex = 0;
        // The allowance is compared as a whole percent, e.g. 0.93 becomes 93.
        int selectedAllowance = Math.round(playerCursor.getHandicapAllowanceOrDefault() * 100);
        // Options run 10% to 100% in steps of 5, with 93% inserted right after 90%, giving 20
        // entries. With 93 selected and an empty list, the index is 17. An allowance not in the
        // list leaves the index at 0.
        for (int i=2; i<=20; i++) {
            int val = i * 5;
            allowanceOptions.add(val + "%");
            if (val == selectedAllowance) {
                selectedIndex = allowanceOptions.size() - 1;
            }
            if (val == 90) {
                val = 93;
                allowanceOptions.add(val + "%");
                if (selectedAllowance == Math.round(93.f)) {
                    selectedIndex = allowanceOptions.size() - 1;
                }
            }
        }

        return selectedIndex;
    }

    public void saveHcpAllowance(String newAllowanceString, PlayerCursor playerCursor) {
        // The last character (the percent sign) is dropped, so "85%" becomes 0.85.
        float value = Float.parseFloat(newAllowanceString.substring(0, newAllowanceString.length() - 1)) / 100.0f;
        Log.d(LOG_TAG, "new allowance value=" + value);

        // An unchanged value skips the read and write.
        if (playerCursor.getHandicapAllowanceOrDefault() == value) {
            return;
        }

        String playerId = playerCursor.getContact().getContactId();
        // readContact merges the round's copy, so the saved contact keeps the player's round
        // fields.
        Contact contact = readContact(playerId);
        contact = contact.toBuilder()
                .setHandicapAllowance(value)
                .build();
        saveContact(contact, true, false);
    }

    public void setHcpOverride(String hcpOverrideString, int playerIndex) {
        int hcpOverride = -111;

        // A leading plus becomes a minus, so "+2" is parsed as -2.
        hcpOverrideString = hcpOverrideString.replace('+', '-');

        try {
            // Input that does not parse leaves -111, which is still passed on to the round
            // service.
            hcpOverride = (int)Utils.boundHandicap(Integer.parseInt(hcpOverrideString));
        } catch (NumberFormatException ignore) {
        }

        getRoundManager().getCurrentRoundService().setHcpOverride(hcpOverride, playerIndex);
    }

    /** A player takes part in the event when the contact joined it (has its event id and posts scores to it). */
    public boolean isEventParticipant(RoundService service, ContactOrBuilder contact, EventTournament event) {
        return event != null && !Strings.isNullOrEmpty(contact.getContactEid()) && contact.getPostScoreToEvents();
    }

    /** The round stops reporting the player's scores to the event: its golfer no longer names this round's owner as reporter. */
    public void removeFromEvent(RoundService service, ContactOrBuilder contact) {
        if (Strings.isNullOrEmpty(contact.getContactEid())) return;
        EventDataProvider events = (EventDataProvider) getEventDataProvider();
        // The lookup is asynchronous, and the reporter is cleared only when the golfer's
        // reportedBy equals the round owner's event id.
        String collection = "events/" + service.getMasterEventId() + "/contacts";
        String owner = service.getRoundOwner().getContactEid();
        events.fetchContact(collection, contact.getContactEid(), golfer -> {
            if (golfer != null && owner.equals(golfer.getReportedBy())) {
                events.writeDocument(collection, golfer.getUid(), golfer.setReportedBy(null));
            }
        });
    }

    public int getPlayingHandicap(PlayerCursor playerCursor, String uniqueSelectedTeeId, boolean applyAllowance) {
        // The tee is found by its unique id within the player's own course, and the allowance is
        // applied only when asked.
        CourseTeeSet teeSet = getTeeManager().getTeeSetByUniqueId(playerCursor.getCourseContainer(), uniqueSelectedTeeId);
        return playerCursor.getCourseHandicap(teeSet, applyAllowance);
    }

    public String restoreSelectedTeeIfNeeded(String uniqueSelectedTeeId, PlayerCursor player) {
        // An existing selection is returned as is. Otherwise the player's tee is used only when it
        // has a positive id and matches the contact's gender; else the result stays null.
        if (uniqueSelectedTeeId == null) {
            if (player.getTeeId() > 0) {
                CourseTeeSet teeSet = player.getTee();
                Gender gender = player.getContact().getGender();
                if (teeSet != null && TeeUtils.isGenderMatch(teeSet, gender)) {
                    uniqueSelectedTeeId = CourseContainer.getUniqueTeeId(teeSet);
                }
            }
        }

        return uniqueSelectedTeeId;
    }

    private List<String> createWhsSubtitle(HandicapRoundItem handicapRoundItem) {
        // The first entry joins the date and the item subtitle with an HTML line break. The
        // subtitle alone is added as a second entry only for items not marked correct.
        String leftText = handicapRoundItem.getDate() + ",<br>";
        String rightText = handicapRoundItem.getSubtitle();
        List<String> subtitles = new ArrayList<>();
        subtitles.add(leftText + rightText);
        if (!handicapRoundItem.isCorrect()) {
            subtitles.add(rightText);
        }
        return subtitles;
    }

    public List<String> createSubtitle(HandicapRoundItem handicapRoundItem) {
        // With the remote flag off, the WHS layout is used instead.
        if (!getRemoteConfig().isUsgaGaeEnabled()) {
            return createWhsSubtitle(handicapRoundItem);
        }
        PlayerCursor playerCursor = handicapRoundItem.getPlayerCursor();

        String leftText = "";
        String rightText = "";
        String reasonsText = "";
        List<String> subtitles = new ArrayList<>();

        // The summary is built piece by piece while each invalidation reason is also added as its
        // own entry, in the order tee not selected, invalid tee, not enough holes, excluded.
        if (playerCursor.getTee() == null
                || handicapRoundItem.getInvalidationReasons().contains(HandicapRoundItem.InvalidationReason.TEE_NOT_SELECTED)) {
            leftText += R.string.invalidation_reason_tee_not_selected();
            subtitles.add(leftText);
        } else {
            leftText += getResources().getString(R.string.tees, TeeUtils.getTeeDisplayName(playerCursor.getTee()));
        }
        if (handicapRoundItem.getInvalidationReasons().contains(HandicapRoundItem.InvalidationReason.INVALID_TEE)) {
            rightText += ", " + R.string.invalidation_reason_invalid_tee();
            subtitles.add(R.string.invalidation_reason_invalid_tee());
        }
        if (handicapRoundItem.getInvalidationReasons().contains(HandicapRoundItem.InvalidationReason.NOT_ENOUGH_HOLES)) {
            reasonsText += ", " + R.string.invalidation_reason_not_enough_holes();
            subtitles.add(R.string.invalidation_reason_not_enough_holes());
        }
        if (handicapRoundItem.getInvalidationReasons().contains(HandicapRoundItem.InvalidationReason.EXCLUDED)) {
            reasonsText += ", " + R.string.invalidation_reason_excluded();
            subtitles.add(R.string.invalidation_reason_excluded());
        }

        int score = playerCursor.getTotalStrokesAll();
        int numberOfHoles = playerCursor.getFinishedHolesCountAll();
        String holesText;
        // The hole count is shown only when it differs from 18.
        if (numberOfHoles == 18) {
            holesText = "";
        } else {
            holesText = ", " + R.string.getQuantityString(R.string.holes, numberOfHoles, numberOfHoles);
        }
        String out = "";
        out += handicapRoundItem.getDate();
        out += ", " + leftText;
        out += rightText;
        out += ", " + R.string.getString(R.string.score_with_value, score);
        out += holesText;
        out += reasonsText;
        // The summary goes in front last, so index 0 is always the full line and any reason
        // entries follow.
        subtitles.add(0, out);
        return subtitles;

    }

    public void deleteContact(ContactOrBuilder contactOrBuilder, String confirmString, Runnable callback) {
        // A non-empty confirmString only switches the dialog on; its text is not shown. Deletion
        // is bound to the negative DELETE button, and the callback runs only after a deletion.
        if (!confirmString.isEmpty()) {
            // confirm
            getShell().makeAlert("Do you want to permanently delete this contact?")
                    .setPositiveButton("CANCEL")
                    .setNegativeButton("DELETE", (dialog, which) -> {
                        deleteContactInt(contactOrBuilder);
                        callback.run();
                    })
                    .show();
        } else {
            deleteContactInt(contactOrBuilder);
            callback.run();
        }
    }

    public void updateUsgaHandicapIndex(ContactOrBuilder contactOrBuilder) {
        Log.d(LOG_TAG, "Trying to update usga handicap index for " + contactOrBuilder.getContactId());
        // When no refresh is due, nothing is requested. A failed refresh is only logged.
        if (!getGhinHelper().shouldRefresh(contactOrBuilder)) {
            return;
        }
        getGhinHelper().refreshHandicapIndex(contactOrBuilder, this::onGhinHandicapIndexResult,
                (e) -> Log.d(LOG_TAG, "Failed to update ghin handicap index for contact: " + contactOrBuilder.getContactId()));

    }

    private void onGhinHandicapIndexResult(GhinHelper.GhinHandicapIndexResult ghinHandicapIndexResult) {
        List<Contact> allContacts = getContactManager().getSortedRecipients(Collections.emptyList());
        Contact selfContact = getContactManager().readSelfContact(false);
        // Every stored recipient plus the self contact is checked. Only contacts whose GHIN
        // handicap id matches the result and whose handicap source is GHIN are updated, each saved
        // through saveContact so round players follow.
        Stream.concat(allContacts.stream(), Stream.of(selfContact))
                .filter(Contact::hasUsgaInfo)
                .filter(c -> c.getUsgaInfo().hasHandicapId())
                .filter(c -> Objects.equals(c.getUsgaInfo().getHandicapId(), ghinHandicapIndexResult.handicapId))
                .filter(c -> c.hasHandicapSource())
                .filter(c -> c.getHandicapSource() == HandicapSource.GHIN)
                .map(c -> c.toBuilder())
                .map(c -> {
                    ghinHandicapIndexResult.updateContact(c);
                    Log.d(LOG_TAG, "Updating usga handicap index for contact: " + c.getContactId() + " to " + c.getHandicapIndex());
                    return c.build();
                })
                .forEach(c -> saveContact(c, false, false));
    }

    protected void deleteContactInt(ContactOrBuilder contactOrBuilder) {
        if (contactOrBuilder.getContactId().isEmpty()) {
            return;
        }

        // The player is removed from the current round before the stored contact is deleted.
        if (getRoundManager().hasCurrentRound()) {
            RoundService currenRoundService = getRoundManager().getCurrentRoundService();
            Integer playerIndex = currenRoundService.getRoundContainer().getPlayerIndex(contactOrBuilder.getContactId());
            if (playerIndex != null) {
                currenRoundService.removePlayer(playerIndex);
            }
        }

        getContactManager().deleteContact(contactOrBuilder.getContactId());
    }

    /**
     * A contact edited during a live leaderboard round goes to the leaderboard's event once: when
     * the event is known and the contact has no event id yet.
     */
    public boolean shouldAddToEvent(RoundService service, Contact contact, EventTournament tournament) {
        return tournament != null && service.isPartOfLeaderboard() && contact.getContactEid().isEmpty();
    }
}
