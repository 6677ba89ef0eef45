package clubsupport;

import com.pelsatro.golfpad.clubs.EditClubActivity;

import java.util.List;

/** Suggested models: those known for the edited club's type and the make typed so far. */
public final class DriverItemsSource implements EditClubActivity.ItemsSource {
    private final EditClubActivity mActivity;

    public DriverItemsSource(EditClubActivity activity, int flag) {
        mActivity = activity;
    }

    @Override
    public List<String> getData() {
        return mActivity.getClubHelper().getClubModels(mActivity.club.getType(), mActivity.makeField.getValue());
    }
}
