package handlers;

import com.pelsatro.golfpad.clubs.EditClubActivity;

import java.util.List;

/** Suggested grip models for the grip make typed so far. */
public final class GripItemsSource implements EditClubActivity.ItemsSource {
    private final EditClubActivity mActivity;

    public GripItemsSource(EditClubActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public List<String> getData() {
        return mActivity.getClubHelper().getGripModels(mActivity.gripMakeField.getValue());
    }
}
