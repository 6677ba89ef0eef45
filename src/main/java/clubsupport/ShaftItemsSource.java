package clubsupport;

import com.pelsatro.golfpad.clubs.EditClubActivity;

import java.util.List;

/** Suggested shaft models for the shaft make typed so far. */
public final class ShaftItemsSource implements EditClubActivity.ItemsSource {
    private final EditClubActivity mActivity;

    public ShaftItemsSource(EditClubActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public List<String> getData() {
        return mActivity.getClubHelper().getShaftModels(mActivity.shaftMakeField.getValue());
    }
}
