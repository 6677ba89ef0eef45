package eventdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.pelsatro.golfpad.R;
import com.pelsatro.golfpad.events.EventHelperCommon;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.gameround.RoundService;
import com.pelsatro.golfpad.proto.Round;
import com.pelsatro.golfpad.setup.Log;
import com.pelsatro.golfpad.setup.Shell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import base.ContextObjectDelegate;

/**
 * The phone's event helper: JSON of the event documents, and the event screens it opens. The
 * scorecard screens are opened by class name (they are built with the scorecard).
 */
public class EventHelper extends EventHelperCommon implements ContextObjectDelegate {
    /** Extra of a scanner result holding the text read from the QR code. */
    public static final String QR_RESULT_EXTRA = "qr_result";

    public final DocJson json = new DocJson();

    /** The phone's event data, as the phone helper hands it out. */
    @Override
    public EventDataProvider getEventDataProvider() {
        return (EventDataProvider) super.getEventDataProvider();
    }

    @Override
    protected <T> T fromJson(String text, Class<T> clazz) {
        return json.fromJson(text, clazz);
    }

    @Override
    protected String toJson(Object object) {
        return json.toJson(object);
    }

    @Override
    public void startFinishRoundActivity() {
        Activity activity = ((Shell) getShell()).getSafeForegroundActivity();
        activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.score.ScoreCardActivity"));
    }

    @Override
    public void startScoreConfirmActivity(List<EventContact> contacts, List<EventTeam> teams) {
        Activity activity = ((Shell) getShell()).getSafeForegroundActivity();
        Intent intent = new Intent().setClassName(activity, "com.pelsatro.golfpad.events.EventScoringConfirmationActivity");
        intent.putExtra("contacts", (Serializable) (contacts == null ? new ArrayList<>() : new ArrayList<>(contacts)));
        intent.putExtra("teams", (Serializable) (teams == null ? new ArrayList<>() : new ArrayList<>(teams)));
        activity.startActivity(intent);
    }

    /** The event ids this round's golfers stand under in the standings: their teams' in a scramble, else their own. */
    public Set<String> getOwnUids(RoundService roundService, List<EventContact> contacts, List<EventTeam> teams) {
        return roundService.getTeamMode() == Round.TeamMode.TEAM_SCRAMBLE
                ? roundService.getCurrentRoundTeamEIds() : roundService.getCurrentRoundEIds();
    }

    /** A link the app cannot follow: says so on the foreground screen; the callback learns it was not handled. */
    public void reportBadLink(Consumer<Boolean> callback) {
        Toast.makeText(getShell().getCurrentActivity(), getContext().getString(R.string.bad_link), Toast.LENGTH_SHORT).show();
        callback.accept(Boolean.FALSE);
    }

    /**
     * A scorecard invite link ("/scorecardInvites/..."): the app holds no screen or request for
     * scorecard invites, so the link is not handled and the intent goes on as a plain one.
     */
    public void processScorecardInviteLink(String path, Consumer<Boolean> callback) {
        Log.d(LOG_TAG, "Scorecard invite link not handled: " + path);
        callback.accept(Boolean.FALSE);
    }

    /**
     * A leaderboard link ("/leaderboards/<code>", the link a live leaderboard shares): when the
     * leaderboard is known, its invitation opens (the leaderboard as JSON); else a bad link.
     */
    public void processLeaderboardLink(String path, boolean scoutMode, Consumer<Boolean> callback) {
        List<String> segments = Uri.parse(path).getPathSegments();
        String code = segments.size() > 1 ? segments.get(1) : null;
        if (code == null || code.length() < 2) {
            reportBadLink(callback);
            return;
        }
        getEventDataProvider().getLeaderboard(code, leaderboard -> {
            if (leaderboard == null) {
                reportBadLink(callback);
                return;
            }
            Activity activity = getShell().getCurrentActivity();
            activity.startActivity(new Intent().setClassName(activity, "com.pelsatro.golfpad.leaderboards.LeaderboardInviteActivity").putExtra("leaderboard", json.toJson(leaderboard)));
            callback.accept(Boolean.TRUE);
        });
    }

    /**
     * Hands the code of a scanned QR code to the callback: the text itself, or the last path
     * segment when the code is a link. Nothing is handed on when the scan holds no text.
     */
    public void handleScanResult(Intent data, Consumer<? super String> callback) {
        String text = data == null ? null : data.getStringExtra(QR_RESULT_EXTRA);
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        Uri uri = Uri.parse(text.trim());
        callback.accept(uri.getScheme() != null && uri.getLastPathSegment() != null ? uri.getLastPathSegment() : text.trim());
    }
}
