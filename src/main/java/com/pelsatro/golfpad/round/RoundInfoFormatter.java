/*
 * Formats the current round's date, total distance, scoring method, duration and course name as
 * display strings, each read from the round manager's current round service. Every getter checks
 * noService first and returns null when there is no current round, so callers must handle null.
 * getInstance requests the screenshot subclass when GlobalConfig.SCREENSHOT is set and the plain
 * formatter otherwise, both through the context's singlePerInstance lookup.
 */
package com.pelsatro.golfpad.round;

import com.pelsatro.golfpad.context.ContextHelperCommon;
import com.pelsatro.golfpad.context.ContextObjectCommon;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.GlobalConfig;
import com.pelsatro.golfpad.utils.DistanceFormat;
import com.pelsatro.golfpad.utils.Utils;

public class RoundInfoFormatter extends ContextObjectCommon {

    /**
     * The flag is read on every call, so which class is requested follows GlobalConfig.SCREENSHOT
     * at the moment of the call.
     */
    public static RoundInfoFormatter getInstance(ContextHelperCommon context) {
        return GlobalConfig.SCREENSHOT
                ? context.singlePerInstance(ScreenshotRoundInfoFormatter.class)
                : context.singlePerInstance(RoundInfoFormatter.class);
    }

    private RoundService getService() {
        return getRoundManager().getCurrentRoundService();
    }

    /**
     * Checks for a current round rather than for a service, so every getter's null result means no
     * round is in progress.
     */
    private boolean noService() {
        return !getRoundManager().hasCurrentRound();
    }

    public String getDate() {
        return noService() ? null
                : getService().getPlatformHelper().getFormattedDate(getService().getRoundStartTime());
    }

    public String getDistance() {
        return noService() ? null
                : Utils.getRoundedDistance(getService().getTotalDistanceM(), getUnits(),
                DistanceFormat.ALL_DIGITS, true);
    }

    public String getScoringMethod() {
        if (noService()) return null;

        // Without teams, the plain scoring method name is used; any team mode switches to the HTML
        // team name, which also needs the team mode and team count.
        return (getService().getTeamMode() == Round.TeamMode.NO_TEAMS)
                ? Utils.getScoringMethodName(getService().getScoringMethod(), getService().getScoringNet(),
                getService().getIsTournament(), true)
                : Utils.getTeamScoringMethodNameHtml(getService().getScoringMethod(),
                getService().getTeamMode(), getService().getScoringNet(),
                getService().getTeamCount(),
                getService().getIsTournament(), true);
    }

    public String getDuration() {
        return noService() ? null : Utils.getHoursMinsDuration(getService().getRoundContainer().getRoundDuration());
    }

    public String getCourseName() {
        return noService() ? null : getService().getCourseContainer().toString();
    }
}
