package eventdata;

import com.pelsatro.golfpad.events.dto.EventReportedScores;
import com.pelsatro.golfpad.events.dto.EventScores;

import java.util.List;
import java.util.function.Consumer;

/**
 * A score collection of an event read as its JSON documents (none when absent): code 0, reported
 * scores; code 1, live scores. The listener gets the list.
 */
public final class ScoreDataCallback implements Consumer<String> {
    private final EventDataProvider mProvider;
    private final Consumer<? super List<?>> mListener;
    private final int mCode;

    public ScoreDataCallback(EventDataProvider provider, Consumer<? super List<?>> listener, int code) {
        mProvider = provider;
        mListener = listener;
        mCode = code;
    }

    @Override
    public void accept(String text) {
        Class<?> cls = mCode == 0 ? EventReportedScores.class : EventScores.class;
        mListener.accept(mProvider.parseList(text, cls));
    }
}
