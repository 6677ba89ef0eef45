package eventdata;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pelsatro.golfpad.events.EventHelperCommon;
import com.pelsatro.golfpad.events.dto.EventContact;
import com.pelsatro.golfpad.events.dto.EventTeam;
import com.pelsatro.golfpad.setup.Shell;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/**
 * The phone's event helper: JSON of the event documents, and the event screens it opens. The
 * screens are named by class name, as the phone's NfcProcessor names its own: the helper is one of
 * the shared objects the phone context hands out, and shared objects import no screens.
 */
public class EventHelper extends EventHelperCommon {
    private static final String SCORECARD = "com.pelsatro.golfpad.score.ScoreCardActivity";
    private static final String SCORING_CONFIRMATION = "com.pelsatro.golfpad.events.EventScoringConfirmationActivity";

    /** Extra of a scanner result holding the text read from the QR code. */
    public static final String QR_RESULT_EXTRA = "qr_result";

    public final DocJson json = new DocJson();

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
        activity.startActivity(new Intent().setClassName(activity, SCORECARD));
    }

    @Override
    public void startScoreConfirmActivity(List<EventContact> contacts, List<EventTeam> teams) {
        Activity activity = ((Shell) getShell()).getSafeForegroundActivity();
        Intent intent = new Intent().setClassName(activity, SCORING_CONFIRMATION);
        intent.putExtra("contacts", (Serializable) new ArrayList<>(contacts));
        intent.putExtra("teams", (Serializable) new ArrayList<>(teams));
        activity.startActivity(intent);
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
