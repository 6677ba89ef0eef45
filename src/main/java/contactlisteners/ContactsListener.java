package contactlisteners;

import com.pelsatro.golfpad.history.HistoryActivity;
import com.pelsatro.golfpad.history.HistoryManager;

import java.util.function.Consumer;

/** The history screen's sync listener: when a sync ends, the pull-to-refresh stops and the list is read again. */
public final class ContactsListener implements Consumer<HistoryManager.HistSignal> {
    private final HistoryActivity mActivity;

    public ContactsListener(HistoryActivity activity, int id) {
        mActivity = activity;
    }

    @Override
    public void accept(HistoryManager.HistSignal signal) {
        mActivity.getBinding().refresh.setRefreshing(false);
        mActivity.populateRounds();
    }
}
