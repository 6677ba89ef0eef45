package round;

import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.proto.RoundOrBuilder;

import selection.CourseSelection;

/** The current round's scoring and courses, as an event made during it takes them over. */
public class ScoringSettings {
    public final RoundOrBuilder round;
    private final RoundService mService;

    public ScoringSettings(RoundService service) {
        mService = service;
        round = service.getOwnerRound();
    }

    public Round.ScoringMethod getScoringMethod() {
        return round.getScoringMethod();
    }

    public boolean isScoringNet() {
        return round.getScoringNet();
    }

    public CourseSelection getCourseSelection() {
        return new CourseSelection(mService.getCourseContainer());
    }
}
